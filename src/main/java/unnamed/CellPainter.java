/*
 * Paints a component's rectangle from the component's style. When a fallback painter is present,
 * it only asks the target screen, if one is set, to paint itself. Otherwise it reads the owner's
 * style. Without an image it fills a gradient or a solid colour. With an image it draws it scaled,
 * tiled or placed according to the style's mode, in most modes over a background fill. A zero or
 * negative width or height draws nothing.
 */
package unnamed;

final class CellPainter implements RectPainter {
  private Screen target;
  /**
   * Only tested for null: when present, it sends paint down the target-screen path.
   */
  private RectPainter fallback;
  private final Component owner;
  public CellPainter(Component owner) {
    this.owner = owner;
  }
  public CellPainter(Component owner, RectPainter fallback) {
    this.owner = owner;
    this.fallback = fallback;
  }
  /**
   * May stay null, in which case the fallback path draws nothing.
   */
  public final void setTarget(Screen target) {
    this.target = target;
  }
  public final Screen getTarget() {
    return target;
  }
  public final void paint(Painter painter, Rect bound)
  {
    if (fallback != null) {
      if (target != null) {
        target.paint(painter);
      }
    }
    else {
      MessageData style = owner.getStyle();

      int x = bound.getLeft();
      int y = bound.getTop();
      int width = bound.getSize().getWidth();
      int height = bound.getSize().getHeight();
      if ((width <= 0) || (height <= 0))
      {
        return;
      }

      CarSource image = style.getImage();
      if (image == null) {
        // Without an image, mode 6 fills a vertical gradient, mode 7 a horizontal one and mode 8
        // a radial one. Any other mode, including unlisted ones of 6 or above, falls through to
        // the plain fill.
        if (style.getMode() >= 6) {
          switch (style.getMode()) {
          case 6:
            painter.fillLinearGradient(style
              .getStartColor(), style
              .getEndColor(), x, y, width, height, false);
            return;
          case 7:
            painter.fillLinearGradient(style
              .getStartColor(), style
              .getEndColor(), x, y, width, height, true);
            return;
          case 8:
            painter.fillRadialGradient(style
              .getStartColor(), style
              .getEndColor(), x, y, width, height, style
              .getGradientX(), style
              .getGradientY(), style
              .getGradientSize());

            return;
          }
        }
        // Reached with no image when the mode is below 6 or is an unlisted mode; the style's
        // opacity is passed to the fill.
        painter.setColor(style.getBackgroundColor());

        painter.fillRect(x, y, width, height, style
          .getOpacity()); return;
      }

      int imageWidth = image.getWidth();
      int imageHeight = image.getHeight();
      // With an image, mode 1 stretches it, 2 tiles both axes, 3 and 4 tile a column or a row, 5
      // places it by the style's alignment, and 20 to 32 place or tile it over a background fill.
      // Any other mode draws nothing.
      switch (style.getMode()) {
      case 1:
        // The scaled copy replaces the style's image, so later paints at the same size skip
        // scaling; a new size scales again from the stored copy.
        if ((imageWidth != width) || (imageHeight != height)) {
          style.setImage(image.scale(width, height), true);
        }

        // The image is read back from the style so that the freshly scaled copy is the one drawn.
        painter.drawSprite(style
          .getImage(), x, y);
        break;
      case 2:
        // The loops run while the offset is at most the width or height, so the last tile can
        // overhang the bound. With width 50 and an image 20 wide, tiles go at 0, 20 and 40.
        for (int dx = 0; dx <= width; dx += imageWidth) {
          for (int dy = 0; dy <= height; dy += imageHeight)
            painter.drawSprite(style.getImage(), x + 
              dx, y + dy);
        }
        break;
      case 3:
        // The background is filled first so that the column of tiles down the left edge lands on
        // top of it.
        painter.setColor(style.getBackgroundColor());

        painter.fillRect(x, y, width, height, style
          .getOpacity());
        for (int dy = 0; dy <= height; dy += imageHeight)
          painter.drawSprite(style.getImage(), x, y + dy);
        break;
      case 4:
        painter.setColor(style.getBackgroundColor());

        painter.fillRect(x, y, width, height, style
          .getOpacity());
        for (int dx = 0; dx <= width; dx += imageWidth)
          painter.drawSprite(style.getImage(), x + dx, y);
        break;
      case 5:
        painter.setColor(style.getBackgroundColor());

        painter.fillRect(x, y, width, height, style
          .getOpacity());
        // Alignment codes -95 to -91 place the image at top right, bottom right, left middle,
        // right middle and centre. Any other code leaves only the fill.
        switch (style.getAlignment()) {
        case -95:
          painter.drawSprite(style
            .getImage(), x + width - imageWidth, y);
          break;
        case -94:
          painter.drawSprite(style
            .getImage(), x + width - imageWidth, y + (height - imageHeight));
          break;
        case -93:
          painter.drawSprite(style
            .getImage(), x, y + (height / 2 - imageHeight / 2));
          break;
        case -92:
          painter.drawSprite(style
            .getImage(), x + width - imageWidth, y + (height / 2 - imageHeight / 2));
          break;
        case -91:
          // Centring uses integer halves: width 101 and image width 30 give an x offset of 50 - 15
          // = 35.
          painter.drawSprite(style
            .getImage(), x + (width / 2 - imageWidth / 2), y + (height / 2 - imageHeight / 2));
          break;
        }
        break;
      // Modes 20 to 24 draw at the same positions as alignments -95 to -91 in mode 5.
      case 20:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        painter.drawSprite(style.getImage(), x + width - imageWidth, y);
        break;
      case 21:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        painter.drawSprite(style.getImage(), x + width - imageWidth, y + (height - imageHeight));
        break;
      case 22:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        painter.drawSprite(style.getImage(), x, y + (height / 2 - imageHeight / 2));
        break;
      case 23:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        painter.drawSprite(style.getImage(), x + width - imageWidth, y + (height / 2 - imageHeight / 2));
        break;
      case 24:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        painter.drawSprite(style.getImage(), x + (width / 2 - imageWidth / 2), y + (height / 2 - imageHeight / 2));
        break;
      // Modes 25 to 28 pin the image to the top-left, top-right, bottom-left and bottom-right
      // corners.
      case 25:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        painter.drawSprite(style.getImage(), x, y);
        break;
      case 26:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        painter.drawSprite(style.getImage(), x + width - imageWidth, y);
        break;
      case 27:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        painter.drawSprite(style.getImage(), x, y + (height - imageHeight));
        break;
      case 28:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        painter.drawSprite(style.getImage(), x + width - imageWidth, y + (height - imageHeight));
        break;
      // Modes 29 and 30 tile a row at the vertical centre and at the bottom; 31 and 32 tile a
      // column at the horizontal centre and at the right edge.
      case 29:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        for (int dx = 0; dx <= width; dx += imageWidth)
          painter.drawSprite(style.getImage(), x + dx, y + (height / 2 - imageHeight / 2));
        break;
      case 30:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        for (int dx = 0; dx <= width; dx += imageWidth)
          painter.drawSprite(style.getImage(), x + dx, y + (height - imageHeight));
        break;
      case 31:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        for (int dy = 0; dy <= height; dy += imageHeight)
          painter.drawSprite(style.getImage(), x + (width / 2 - imageWidth / 2), y + dy);
        break;
      case 32:
        painter.setColor(style.getBackgroundColor());
        painter.fillRect(x, y, width, height, style.getOpacity());
        for (int dy = 0; dy <= height; dy += imageHeight)
          painter.drawSprite(style.getImage(), x + width - imageWidth, y + dy);
        break;
      default:
        break;
      }
    }
  }
}
