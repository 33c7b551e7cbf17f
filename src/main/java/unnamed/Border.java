/*
 * Outlines a component, either as a square frame of nested one-pixel rectangles or as one
 * round-rectangle line when an arc is set. Component.paintComponent calls paint after the
 * background and content, so the border lies on top.
 */
package unnamed;

/**
 * A component's border: a line of the given thickness, or a round rectangle outline.
 */
public final class Border {

	private final int thickness;
	private final int arcWidth;
	private final int arcHeight;
	private final int color;

	private Border(int thickness, int arcWidth, int arcHeight, int color) {
		this.thickness = thickness;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
		this.color = color;
	}

	public static Border create(int thickness, int color) {
		return new Border(thickness, 0, 0, color);
	}

	/**
	 * A rounded border is always one pixel thick; a positive arc width alone picks the
	 * round-rectangle branch in paint.
	 */
	public static Border create(int arcWidth, int arcHeight, int color) {
		return new Border(1, arcWidth, arcHeight, color);
	}

	final int getThickness() {
		return thickness;
	}

	final void paint(Painter p, int x, int y, int w, int h) {
		p.setColor(color);
		if (arcWidth > 0) {
			p.drawRoundRect(x, y, w - 1, h - 1, arcWidth, arcHeight);
		} else {
			// Pass i draws all four sides inset by i, so thickness 2 on a 10x10 box covers edges
			// 0..9 and 1..8.
			for (int i = 0; i < thickness; i++) {
				p.drawLine(x + i, y + i, x + w - 1 - i, y + i);
				p.drawLine(x + i, y + h - 1 - i, x + w - 1 - i, y + h - 1 - i);
				p.drawLine(x + i, y + i, x + i, y + h - 1 - i);
				p.drawLine(x + w - 1 - i, y + i, x + w - 1 - i, y + h - 1 - i);
			}
		}
	}
}
