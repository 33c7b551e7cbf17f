/*
 * Draws onto an opaque target through a Platform device taken from DeviceInfo when the painter is
 * built. translate changes an offset that drawing, clipping and fill calls add to their
 * coordinates and that getClipX and getClipY subtract, so callers translate to a component origin,
 * draw in local coordinates and translate back. Colour is held as a 24-bit RGB value and mirrored
 * to the device, and lighten and darken derive a new colour from it. Text goes through the
 * device's native font unless the font is a CachedTextRenderer, which then draws the characters
 * itself through this painter.
 */
package unnamed;


/**
 * Wraps a Platform device and a target object. Every public drawing call adds the current
 * translation (offsetX, offsetY) to its coordinates before passing them to the device.
 */
public class Painter {

    /**
     * Passed unchanged as the first argument of every device call; setTarget can swap it without
     * touching the offset.
     */
    private Object target;

    private int offsetX, offsetY;

    private Platform device;

    /**
     * Last value given to setColor, already masked to 24 bits; lighten and darken read it through
     * getColor.
     */
    private int color;

    /**
     * Starts as the default font but is not sent to the device until setFont is called.
     */
    private Font font = Font.getDefault();

    public final void fillRect(int x, int y, int width, int height) {
        device.fillRect(target, x + offsetX, y + offsetY, width, height);
    }

    public final void drawChar(char ch, int x, int y) {
        drawString("" + ch, x, y);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        device.drawLine(target, x1 + offsetX, y1 + offsetY, x2 + offsetX, y2
                + offsetY);
    }

    public final void clipRect(int x, int y, int width, int height) {
        device.clipRect(target, x + offsetX, y + offsetY, width, height);
    }

    public final void drawString(String str, int x, int y) {
        drawString(str, x, y, 0);
    }

    public final void fillArc(int x, int y, int width, int height) {
        device.fillArc(target, x + offsetX, y + offsetY, width, height);
    }

    public final void setClip(int x, int y, int width, int height) {
        device.setClip(target, x + offsetX, y + offsetY, width, height);
    }

    final void setTarget(Object target) {
        this.target = target;
    }

    final Object getTarget() {
        return target;
    }

    public final void translate(int dx, int dy) {
        // Adds to the offset rather than replacing it, so nested translates stack; each one must
        // be undone with the negated values, as HomeScreen and PriceItemRenderer do at the end of
        // paint.
        offsetX += dx;
        offsetY += dy;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final int getColor() {
        return color;
    }

    public final void drawRoundRect(int x, int y, int width, int height,
                                 int arcWidth, int arcHeight) {
        device.drawRoundRect(target, x + offsetX, y + offsetY, width,
                height, arcWidth, arcHeight);
    }

    /**
     * Adds tune to each 8-bit channel and caps it at 0xFF: 0x33F000 lightened by 0x20 gives r
     * 0x53, g 0xF0 + 0x20 = 0x110 capped to 0xFF, and b 0x20, so 0x53FF20.
     */
    public final void lighten(int tune) {
        int near_r = getColor();
        int near_g = getColor();
        int near_b = getColor();
        near_r = (near_r >> 16) & 0x000000FF;
        near_g = (near_g >> 8) & 0x000000FF;
        near_b = near_b & 0x000000FF;
        near_r += tune;
        near_g += tune;
        near_b += tune;
        if (near_r > 0xFF) {
            near_r = 0xFF;
        }
        if (near_g > 0xFF) {
            near_g = 0xFF;
        }
        if (near_b > 0xFF) {
            near_b = 0xFF;
        }
        int near_color = 0;
        near_color = near_color | ((near_r << 16) & 0x00FF0000);
        near_color = near_color | ((near_g << 8) & 0x0000FF00);
        near_color = near_color | (near_b & 0x000000FF);
        setColor(near_color);
    }

    /**
     * Mirror of lighten: subtracts tune from each channel and floors it at 0, so 0x204010 darkened
     * by 0x30 gives 0x001000.
     */
    public final void darken(int tune) {
        int near_r = getColor();
        int near_g = getColor();
        int near_b = getColor();
        near_r = (near_r >> 16) & 0x000000FF;
        near_g = (near_g >> 8) & 0x000000FF;
        near_b = near_b & 0x000000FF;
        near_r -= tune;
        near_g -= tune;
        near_b -= tune;
        if (near_r < 0x00) {
            near_r = 0x00;
        }
        if (near_g < 0x00) {
            near_g = 0x00;
        }
        if (near_b < 0x00) {
            near_b = 0x00;
        }
        int near_color = 0;
        near_color = near_color | ((near_r << 16) & 0x00FF0000);
        near_color = near_color | ((near_g << 8) & 0x0000FF00);
        near_color = near_color | (near_b & 0x000000FF);
        setColor(near_color);
    }

    /**
     * The clip's x and y, less the current offset, so they are in this painter's translated
     * coordinates.
     */
    public final int getClipX() {
        return device.getClipX(target) - offsetX;
    }

    public final int getClipY() {
        return device.getClipY(target) - offsetY;
    }

    /**
     * Width and height are sizes, so the offset does not change them.
     */
    public final int getClipWidth() {
        return device.getClipWidth(target);
    }

    public final int getClipHeight() {
        return device.getClipHeight(target);
    }

    public final Font getFont() {
        return font;
    }

    public final void setFont(Font font) {
        this.font = font;
        // A CachedTextRenderer draws its own glyphs in drawString, so the device font is left
        // unchanged for it.
        if (!(font instanceof CachedTextRenderer)) {
            device.setFont(target, font.getNativeFont());
        }
    }

    public final void setColor(int color) {
        // Drops the top byte, so 0xFF123456 becomes 0x123456 and any alpha in the argument is
        // ignored; setAlpha or the opacity fillRect handle transparency.
        this.color = 0x00FFFFFF & color;
        device.setColor(target, this.color);
    }


    final void drawImage(Object image, int x, int y, int anchor) {
        // An anchor of 0 selects the device overload that takes no anchor argument.
        if (anchor != 0) {
            device.drawImage(target, image, offsetX + x, offsetY + y,
                    anchor);
        } else {
            device.drawImage(target, image, offsetX + x, offsetY
                    + y);
        }
    }

    // The offset argument is not passed on; the pixels are always read from index 0.
    final void drawRGB(int[] array, int offset, int x, int y,
                       int width, int height, boolean processAlpha) {
        device.drawRGB(target, array, 0, offsetX + x, offsetY
                + y, width, height, processAlpha);
    }

    public final void fillRadialGradient(int startColor, int endColor, int x, int y, int width,
                                      int height, float relativeX, float relativeY, float relativeSize) {
        device.fillRadialGradient(target, startColor, endColor, offsetX + x, offsetY + y,
                width, height, relativeX, relativeY, relativeSize);
    }

    public final void fillLinearGradient(int startColor, int endColor, int x, int y, int width,
                                      int height, boolean horizontal) {
        device.fillLinearGradient(target, startColor, endColor, offsetX + x, offsetY + y,
                width, height, horizontal);
    }

    public final void fillRoundRect(int x, int y, int width, int height,
                                    int arcWidth, int arcHeight) {
        device.fillRoundRect(target, offsetX + x, offsetY + y, width, height,
                arcWidth, arcHeight);
    }

    // Bits 1, 2 and 4 of decoration add a line under, through and over the text.
    public final void drawString(String str, int x, int y, int decoration) {
        // Native fonts get translated coordinates here, while the cached renderer is given the
        // untranslated x and y and this painter rather than the device.
        if (!(font instanceof CachedTextRenderer)) {
            device.drawString(target, str, offsetX + x, offsetY + y);
        } else {
            char[] chs = str.toCharArray();
            font.drawChars(this, chs, 0, chs.length, x, y);
        }

        if ((decoration & 1) != 0) {
            // Decoration lines go through drawLine, which adds the offset, so they take local x
            // and y. With a font height of 16, an underline sits at y + 15 and a strike-through at
            // y + 8.
            drawLine(x, y + font.getHeight() - 1, x + font.stringWidth(str), y
                    + font.getHeight() - 1);
        }
        if ((decoration & 2) != 0) {
            drawLine(x, y + font.getHeight() / 2, x + font.stringWidth(str), y
                    + font.getHeight() / 2);
        }
        if ((decoration & 4) != 0) {
            drawLine(x, y, x + font.stringWidth(str), y);
        }
    }

    public final void setAlpha(int alpha) {
        // Sets the device alpha for all later drawing until it is changed again, unlike the
        // opacity fillRect, which restores it.
        device.setAlpha(alpha);
    }

    public final void drawSprite(CarSource sprite, int x, int y) {
        // Coordinates are passed unchanged, the offset is not added here, and the sprite gets both
        // this painter and the raw target.
        sprite.draw(this, target, x, y);
    }

    // Fills the rectangle with the given opacity set as the device alpha for this call only; an
    // opacity of 0 draws nothing.
    public final void fillRect(int x, int y, int width, int height,
                                   byte opacity) {
        if (opacity != 0) {
            // Turns the signed byte into 0 to 255, so (byte) 0x80 gives 128 and (byte) -1 gives
            // 255.
            int alpha = opacity & 0x000000FF;
            // The device alpha is saved and restored so the new alpha affects only this rectangle.
            int savedAlpha = device.getAlpha();
            device.setAlpha(alpha);
            device.fillRect(target, x + offsetX, y + offsetY, width,
                    height);
            device.setAlpha(savedAlpha);
        }

    }

    Painter(Object target) {
        this.target = target;
        // The device is looked up once here and kept for the painter's life.
        device = DeviceInfo.getInstance().getPlatform();

    }

}
