/*
 * Implements Platform on MIDP. init shows a MenuCanvas on the MIDlet's Display, and the static
 * handle methods pass the canvas's key, pointer, size and show events to DeviceInfo. flush paints
 * every shown screen into the canvas graphics and then flushes once. A TextBox whose commands go
 * to the canvas is used for text editing. Drawing casts the Object target to lcdui Graphics and
 * adds alpha fills and gradients.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDP side of the toolkit: shows MenuCanvas on the MIDlet's display, hands its key, pointer,
 * size and show/hide calls to DeviceInfo, edits text in an lcdui TextBox and draws on lcdui
 * Graphics.
 */
final class DefaultPlatform implements Platform {

	static Display display;
	static final Command okCommand = new Command("确定", Command.OK, 1);
	private static final Command cancelCommand = new Command("取消", Command.CANCEL, 2);
	private static final Object LOCK = new Object();

	/**
	 * Set while a native text box is open; setCommands checks it so that the canvas does not take
	 * the display away from the box.
	 */
	TextBox textBox;
	Object editedField;
	private MenuCanvas canvas;
	/**
	 * An opacity from 0 to 255; of the drawing methods, only fillRect reads it.
	 */
	private int alpha = 255;

	public final void init(Object midlet) {
		display = Display.getDisplay((MIDlet) midlet);
		canvas = new MenuCanvas(this);
		display.setCurrent(canvas);
	}

	public final int getScreenWidth() {
		return canvas.getWidth();
	}

	public final int getScreenHeight() {
		return canvas.getHeight();
	}

	public final void flush(Screen[] screens) {
		Graphics g = canvas.getGraphics();
		g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
		for (int i = 0; i < screens.length; i++) {
			Painter painter = new Painter(g);
			screens[i].paintScreen(painter);
			// Resetting the clip after each screen keeps one screen's clipping from cutting into
			// the next; screens are painted bottom first, so a modal one lands on top.
			g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
		}
		canvas.flushGraphics();
	}

	/** The commands of the screen shown; the canvas replaces the splash on the display. */
	public final void setCommands(Vector buttons) {
		canvas.setCommands(buttons);
		if (display.getCurrent() != canvas && textBox == null) {
			display.setCurrent(canvas);
		}
	}

	public final void editString(TextPanel field, int maxLength, int constraints, String text) {
		editedField = field;
		textBox = new TextBox("", text, maxLength, constraints);
		textBox.addCommand(okCommand);
		textBox.addCommand(cancelCommand);
		textBox.setCommandListener(canvas);
		canvas.setRunning(false);
		display.setCurrent(textBox);
	}

	public final int getGameAction(int keyCode) {
		// getGameAction throws IllegalArgumentException for a key code that is not valid, and 0
		// then stands for no game action.
		try {
			return canvas.getGameAction(keyCode);
		} catch (IllegalArgumentException ex) {
			return 0;
		}
	}

	static Object getLock() {
		return LOCK;
	}

	static Canvas getCanvas(DefaultPlatform platform) {
		return platform.canvas;
	}

	/**
	 * A key press goes to DeviceInfo, which queues it for the dispatch thread; of the pointer
	 * events only release is passed on, and key release is ignored.
	 */
	static void handleKeyPressed(DefaultPlatform platform, int keyCode) {
		DeviceInfo.getInstance().keyPressed(keyCode);
	}

	static void handleKeyReleased(DefaultPlatform platform, int keyCode) {
	}

	static void handlePointerPressed(DefaultPlatform platform, int x, int y) {
	}

	static void handlePointerDragged(DefaultPlatform platform, int x, int y) {
	}

	static void handlePointerReleased(DefaultPlatform platform, int x, int y) {
		DeviceInfo.getInstance().pointerReleased(x, y);
	}

	/**
	 * A size change or the canvas being shown only requests a repaint; nothing is laid out again
	 * here.
	 */
	static void handleSizeChanged(DefaultPlatform platform, int w, int h) {
		DeviceInfo.getInstance().repaint();
	}

	static void handleShowNotify(DefaultPlatform platform) {
		DeviceInfo.getInstance().repaint();
	}

	static void handleHideNotify(DefaultPlatform platform) {
	}

	// ==== drawing on lcdui Graphics

	public final void fillRect(Object target, int x, int y, int w, int h) {
		Graphics g = (Graphics) target;
		// At full opacity the plain fill is enough. Otherwise a row of ARGB pixels in the current
		// colour is drawn h times with drawRGB, because fillRect has no alpha. Alpha 128 with
		// colour 0xFF0000 gives 0x80FF0000. An empty or negative size draws nothing.
		if (alpha >= 255) {
			g.fillRect(x, y, w, h);
		} else if (w > 0 && h > 0) {
			int[] row = new int[w];
			int argb = (alpha << 24) | (g.getColor() & 0xFFFFFF);
			for (int i = 0; i < w; i++) {
				row[i] = argb;
			}
			for (int j = 0; j < h; j++) {
				g.drawRGB(row, 0, w, x, y + j, w, 1, true);
			}
		}
	}

	public final void fillArc(Object target, int x, int y, int w, int h) {
		((Graphics) target).fillArc(x, y, w, h, 0, 360);
	}

	public final void drawImage(Object target, Object image, int x, int y) {
		drawImage(target, image, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public final void drawImage(Object target, Object image, int x, int y, int anchor) {
		((Graphics) target).drawImage((Image) image, x, y, anchor);
	}

	public final void drawLine(Object target, int x1, int y1, int x2, int y2) {
		((Graphics) target).drawLine(x1, y1, x2, y2);
	}

	public final void drawRGB(Object target, int[] rgb, int offset, int x, int y, int w, int h,
			boolean alpha) {
		((Graphics) target).drawRGB(rgb, offset, w, x, y, w, h, alpha);
	}

	public final void clipRect(Object target, int x, int y, int w, int h) {
		((Graphics) target).clipRect(x, y, w, h);
	}

	public final void setClip(Object target, int x, int y, int w, int h) {
		((Graphics) target).setClip(x, y, w, h);
	}

	public final void drawRoundRect(Object target, int x, int y, int w, int h, int arcW, int arcH) {
		((Graphics) target).drawRoundRect(x, y, w, h, arcW, arcH);
	}

	public final void fillRoundRect(Object target, int x, int y, int w, int h, int arcW,
			int arcH) {
		((Graphics) target).fillRoundRect(x, y, w, h, arcW, arcH);
	}

	public final void drawString(Object target, String text, int x, int y) {
		((Graphics) target).drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public final void fillLinearGradient(Object target, int startColor, int endColor, int x, int y,
			int w, int h, boolean horizontal) {
		Graphics g = (Graphics) target;
		// Draws one line per pixel along the axis, each in the blend for its step, so the end
		// colour itself is never reached. From 0x000000 to 0x0000FF over 4 lines, blue goes 0, 63,
		// 127, 191.
		int steps = horizontal ? w : h;
		for (int i = 0; i < steps; i++) {
			g.setColor(blend(startColor, endColor, i, steps));
			if (horizontal) {
				g.drawLine(x + i, y, x + i, y + h - 1);
			} else {
				g.drawLine(x, y + i, x + w - 1, y + i);
			}
		}
	}

	public final void fillRadialGradient(Object target, int startColor, int endColor, int x, int y,
			int w, int h, float relativeX, float relativeY, float relativeSize) {
		Graphics g = (Graphics) target;
		// The box is filled with endColor first. Then circles shrinking by two pixels are drawn
		// around the relative centre, and blend at r of size makes the outer circle endColor and
		// the inner ones near startColor. For a 100x60 box with size 0.5, circles start at
		// diameter 50.
		g.setColor(endColor);
		g.fillRect(x, y, w, h);
		int size = (int) (Math.max(w, h) * relativeSize);
		int cx = x + (int) (w * relativeX);
		int cy = y + (int) (h * relativeY);
		// concentric circles from the outer colour to the centre colour
		for (int r = size; r > 0; r -= 2) {
			g.setColor(blend(startColor, endColor, r, size));
			g.fillArc(cx - r / 2, cy - r / 2, r, r, 0, 360);
		}
	}

	/**
	 * Blends the blue, green and red bytes apart (shifts 0, 8, 16), drops alpha, and uses Math.max
	 * to avoid dividing by zero. Step 1 of 2 from 0x000000 to 0xFF8000 gives 0x7F4000.
	 */
	private static int blend(int from, int to, int step, int steps) {
		int result = 0;
		for (int shift = 0; shift <= 16; shift += 8) {
			int a = (from >> shift) & 0xFF;
			int b = (to >> shift) & 0xFF;
			result |= (a + (b - a) * step / Math.max(1, steps)) << shift;
		}
		return result;
	}

	public final int getClipX(Object target) {
		return ((Graphics) target).getClipX();
	}

	public final int getClipY(Object target) {
		return ((Graphics) target).getClipY();
	}

	public final int getClipWidth(Object target) {
		return ((Graphics) target).getClipWidth();
	}

	public final int getClipHeight(Object target) {
		return ((Graphics) target).getClipHeight();
	}

	public final int getAlpha() {
		return alpha;
	}

	public final void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public final void setColor(Object target, int color) {
		((Graphics) target).setColor(color);
	}

	public final void setFont(Object target, Object font) {
		((Graphics) target).setFont((Font) font);
	}
}
