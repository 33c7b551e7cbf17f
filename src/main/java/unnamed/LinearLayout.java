/*
 * Places visible children in a row or column inside the container's padding, shifting each by its
 * own margins. It also adds up their preferred sizes and the padding to give the container's
 * preferred size. Axis 2 stacks downward, and any other value lays children across. Hidden
 * children take no space in either method.
 */
package unnamed;

/**
 * Lays children one after another along an axis (1 across, 2 down), each at its preferred size
 * along the axis and stretched across it.
 */
public final class LinearLayout extends Layout {

	private final int axis;

	public LinearLayout(int axis) {
		this.axis = axis;
	}

	public final void layoutContainer(Container container) {
		MessageData style = container.getStyle();
		// Side indexes are 0 top, 1 left, 2 bottom, 3 right, so x starts after the left padding
		// and y after the top padding.
		int x = style.getPadding(1);
		int y = style.getPadding(0);
		int innerW = container.getWidth() - x - style.getPadding(3);
		int innerH = container.getHeight() - y - style.getPadding(2);
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponent(i);
			if (!c.isVisible()) {
				continue;
			}
			MessageData m = c.getStyle();
			if (axis == 2) {
				c.setWidth(innerW - m.getMargin(1) - m.getMargin(3));
				c.setHeight(c.getPreferredHeight());
				c.setX(x + m.getMargin(1));
				c.setY(y + m.getMargin(0));
				y += c.getHeight() + m.getMargin(0) + m.getMargin(2);
			} else {
				// Width is the larger of the current and preferred widths, capped by the space
				// left to the inner right edge and never below 0. For example, with left padding
				// 2, innerW 100, x at 62 and zero margins, the cap is 2+100-62 = 40.
				c.setWidth(Math.min(Math.max(c.getWidth(), c.getPreferredWidth()), Math.max(0, style.getPadding(1) + innerW - x - m.getMargin(1) - m.getMargin(3))));
				c.setHeight(innerH - m.getMargin(0) - m.getMargin(2));
				c.setX(x + m.getMargin(1));
				c.setY(y + m.getMargin(0));
				x += c.getWidth() + m.getMargin(1) + m.getMargin(3);
			}
		}
	}

	public final Dimension preferredSize(Container container) {
		int w = 0;
		int h = 0;
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponent(i);
			if (!c.isVisible()) {
				continue;
			}
			MessageData m = c.getStyle();
			int cw = c.getPreferredWidth() + m.getMargin(1) + m.getMargin(3);
			int ch = c.getPreferredHeight() + m.getMargin(0) + m.getMargin(2);
			if (axis == 2) {
				w = Math.max(w, cw);
				h += ch;
			} else {
				w += cw;
				h = Math.max(h, ch);
			}
		}
		MessageData style = container.getStyle();
		return new Dimension(w + style.getPadding(1) + style.getPadding(3), h + style.getPadding(0) + style.getPadding(2));
	}
}
