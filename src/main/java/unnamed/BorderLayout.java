/*
 * Places up to five components in a container, one per region. North and south span the full inner
 * width at the top and bottom, the two side components fill the height left between them, and the
 * center takes the rectangle that remains. addLayoutComponent stores each component in its region
 * field, and layoutContainer reads them back and shrinks a shared set of top, bottom, left and
 * right edges as each region is placed. preferredSize adds the side and center widths in one row
 * and stacks north and south above and below it. Invisible components are skipped, and padding and
 * margin sides are indexed 0 top, 1 left, 2 bottom, 3 right.
 */
package unnamed;

public final class BorderLayout extends Layout {

	/**
	 * One slot per region; a null or invisible slot takes no space in layout or in preferred size.
	 */
	private Component northComponent;
	private Component southComponent;
	private Component centerComponent;
	private Component westComponent;
	private Component eastComponent;

	/**
	 * Constraints must equal one of the five region names exactly, case included; null or any
	 * other value throws before any slot changes. Adding to an occupied region replaces its
	 * component and removes the old one from the container, but re-adding the same component to
	 * its own region removes nothing.
	 */
	public final void addLayoutComponent(Object constraints, Component comp, Container container) {
		if (constraints == null) {
			throw new IllegalArgumentException(
					"Cannot add component to BorderLayout Container without constraint parameter");
		}
		Component oldValue = null;

		if ("Center".equals(constraints)) {
			oldValue = centerComponent;
			centerComponent = comp;
		} else if ("North".equals(constraints)) {
			oldValue = northComponent;
			northComponent = comp;
		} else if ("South".equals(constraints)) {
			oldValue = southComponent;
			southComponent = comp;
		} else if ("East".equals(constraints)) {
			oldValue = eastComponent;
			eastComponent = comp;
		} else if ("West".equals(constraints)) {
			oldValue = westComponent;
			westComponent = comp;
		} else {
			throw new IllegalArgumentException("cannot add to layout: unknown constraint: " + constraints);
		}
		if (oldValue != null && oldValue != comp) {
			container.removeItem(oldValue);
		}
	}

	/**
	 * Clears only the first slot holding this exact instance, checked in the order center, north,
	 * south, east, west; a component in no slot leaves every slot unchanged.
	 */
	public final void removeLayoutComponent(Component comp) {

		if (comp == this.centerComponent) {
			this.centerComponent = null;
			return;
		}

		if (comp == this.northComponent) {
			this.northComponent = null;
			return;
		}
		if (comp == this.southComponent) {
			this.southComponent = null;
			return;
		}

		if (comp == this.eastComponent) {
			this.eastComponent = null;
			return;
		}

		if (comp == this.westComponent) {
			this.westComponent = null;
			return;
		}
	}

	/**
	 * Returns the region name the component was added under, matched by identity in the same order
	 * as removal, or null when it occupies no slot.
	 */
	public final Object getConstraints(Component comp) {

		if (comp == this.centerComponent)
			return "Center";

		if (comp == this.northComponent)
			return "North";

		if (comp == this.southComponent)
			return "South";

		if (comp == this.eastComponent)
			return "East";

		if (comp == this.westComponent)
			return "West";

		return null;
	}

	// ==== LAYOUT SIZES ====
	public final void layoutContainer(Container container) {
		// These four values bound the free area still to be filled; each placed region moves one
		// edge inward so that later regions fit inside it.
		int leftX, rightX, topY, bottomY;
		MessageData insets;

		insets = container.getStyle();
		topY = insets.getPadding(false, 0); // NORTH
		bottomY = container.getViewportHeight() - container.getScrollbarHeight()
				- insets.getPadding(false, 2); // SOUTH
		leftX = insets.getPadding(container.isRTL(), 1); // WEST
		rightX = container.getViewportWidth() - container.getScrollbarWidth()
				- insets.getPadding(container.isRTL(), 3); // EAST

		Component comp;

		int containerW = container.getWidth();
		int containerH = container.getHeight();

		boolean rtl = container.isRTL();

		if (rtl) { // right-to-left: leave the scrollbar room on the left
			leftX += container.getScrollbarWidth();
		}

		Component east = getEastComponent();
		Component west = getWestComponent();
		Component north = getNorthComponent();
		Component south = getSouthComponent();
		Component center = getCenterComponent();

		// ==== NORTH
		if (north != null && north.isVisible()) {
			comp = north;
			setHorizontalBounds(container, comp, rightX, leftX, containerH);
			// The top margin shifts the component down, and topY then moves past its height plus
			// both vertical margins, so the sides and center start below it.
			comp.setY(topY + comp.getStyle().getMargin(false, 0));
			topY += comp.getHeight() + comp.getStyle().getMargin(false, 0) + comp.getStyle().getMargin(false, 2);
		}

		// ==== SOUTH
		if (south != null && south.isVisible()) {
			comp = south;
			setHorizontalBounds(container, comp, rightX, leftX, containerH);
			// Placed upward from bottomY so its bottom margin stays clear; bottomY then moves
			// above it by its height plus both vertical margins.
			comp.setY(bottomY - comp.getHeight() - comp.getStyle().getMargin(false, 2));
			bottomY -= comp.getHeight() + comp.getStyle().getMargin(false, 0) + comp.getStyle().getMargin(false, 2);
		}

		Component right, left;

		// In right-to-left layout the west component takes the right edge and the east component
		// takes the left.
		if (rtl) {
			right = west;
			left = east;
		} else {
			right = east;
			left = west;
		}

		// ==== RIGHT
		if (right != null && right.isVisible()) {
			comp = right;
			setVerticalBounds(comp, containerW, bottomY, topY);
			// Sits flush against rightX less its right margin, and rightX then moves left by its
			// full width plus margins so the center ends before it.
			comp.setX(rightX - comp.getWidth() - comp.getStyle().getMargin(container.isRTL(), 3));
			rightX -= comp.getWidth() + comp.getStyle().getMargin(false, 1) + comp.getStyle().getMargin(false, 3);
		}

		// ==== LEFT
		if (left != null && left.isVisible()) {
			comp = left;
			setVerticalBounds(comp, containerW, bottomY, topY);
			comp.setX(leftX + comp.getStyle().getMargin(container.isRTL(), 1));
			leftX += comp.getWidth() + comp.getStyle().getMargin(false, 1) + comp.getStyle().getMargin(false, 3);
		}

		// ==== CENTER
		if (center != null && center.isVisible()) {
			comp = center;
			// Example with no padding, margins or scrollbars in a 200 by 100 viewport: a north of
			// preferred height 20 leaves topY 20, a south of 10 leaves bottomY 90, an east of
			// preferred width 30 leaves rightX 170 and a west of 40 leaves leftX 40. The center
			// then gets width 130 and height 70 at (40, 20).
			int cw = rightX - leftX - comp.getStyle().getMargin(false, 1) - comp.getStyle().getMargin(false, 3);
			int ch = bottomY - topY - comp.getStyle().getMargin(false, 0) - comp.getStyle().getMargin(false, 2);
			int cx = leftX + comp.getStyle().getMargin(container.isRTL(), 1);
			int cy = topY + comp.getStyle().getMargin(false, 0);
			comp.setWidth(cw);
			comp.setHeight(ch);
			comp.setX(cx);
			comp.setY(cy);
		}
	}

	/**
	 * Sizes a side component: width is its preferred width capped at maxWidth, height fills the
	 * band between topY and bottomY less its vertical margins, and y sits below its top margin;
	 * the caller sets x.
	 */
	private static void setVerticalBounds(Component comp, int maxWidth, int bottomY, int topY) {

		int w = Math.min(maxWidth, comp.getPreferredWidth());
		comp.setWidth(w);
		w = bottomY - topY - comp.getStyle().getMargin(false, 0) - comp.getStyle().getMargin(false, 2);
		comp.setHeight(w);
		comp.setY(topY + comp.getStyle().getMargin(false, 0));

	}

	/**
	 * Sizes a north or south component: width fills the band between leftX and rightX less its
	 * horizontal margins, height is its preferred height capped at maxHeight, and x follows the
	 * left margin; the caller sets y. The container is read only for its direction.
	 */
	private static void setHorizontalBounds(Component container, Component comp, int rightX, int leftX, int maxHeight) {

		int w = rightX - leftX - comp.getStyle().getMargin(false, 1) - comp.getStyle().getMargin(false, 3);
		comp.setWidth(w);
		int h = Math.min(maxHeight, comp.getPreferredHeight());
		comp.setHeight(h);
		comp.setX(leftX + comp.getStyle().getMargin(container.isRTL(), 1));
	}

	/**
	 * Side and center widths with margins add up across one row whose height is the tallest of the
	 * three; north and south then widen the result only if they are wider, and each adds its
	 * height. Example, ignoring margins and padding: east 30x50, west 40x60 and center 100x80 give
	 * 170x80, then a north of 150x20 and a south of 150x10 make it 170x110. Container padding on
	 * all four sides is added last.
	 */
	public final Dimension preferredSize(Container container) {

		Component comp, east, west, south, north, center;
		Dimension d = new Dimension(0, 0);

		east = getEastComponent();
		west = getWestComponent();
		south = getSouthComponent();
		north = getNorthComponent();
		center = getCenterComponent();

		if ((east != null) && east.isVisible()) {
			comp = east;
			d.setWidth(comp.getPreferredWidth() + comp.getStyle().getMargin(false, 1) + comp.getStyle().getMargin(false, 3));
			d.setHeight(Math.max(comp.getPreferredHeight() + comp.getStyle().getMargin(false, 0)
					+ comp.getStyle().getMargin(false, 2), d.getHeight()));
		}

		if ((west != null) && west.isVisible()) {
			comp = west;
			d.setWidth(d.getWidth() + comp.getPreferredWidth() + comp.getStyle().getMargin(false, 1)
					+ comp.getStyle().getMargin(false, 3));
			d.setHeight(Math.max(comp.getPreferredHeight() + comp.getStyle().getMargin(false, 0)
					+ comp.getStyle().getMargin(false, 2), d.getHeight()));
		}

		if ((center != null) && center.isVisible()) {
			comp = center;
			d.setWidth(d.getWidth() + comp.getPreferredWidth() + comp.getStyle().getMargin(false, 1)
					+ comp.getStyle().getMargin(false, 3));
			d.setHeight(Math.max(comp.getPreferredHeight() + comp.getStyle().getMargin(false, 0)
					+ comp.getStyle().getMargin(false, 2), d.getHeight()));
		}

		if ((north != null) && north.isVisible()) {
			comp = north;
			d.setWidth(Math.max(comp.getPreferredWidth() + comp.getStyle().getMargin(false, 1)
					+ comp.getStyle().getMargin(false, 3), d.getWidth()));
			d.setHeight(d.getHeight() + comp.getPreferredHeight() + comp.getStyle().getMargin(false, 0)
					+ comp.getStyle().getMargin(false, 2));
		}

		if ((south != null) && south.isVisible()) {
			comp = south;
			d.setWidth(Math.max(comp.getPreferredWidth() + comp.getStyle().getMargin(false, 1)
					+ comp.getStyle().getMargin(false, 3), d.getWidth()));
			d.setHeight(d.getHeight() + comp.getPreferredHeight() + comp.getStyle().getMargin(false, 0)
					+ comp.getStyle().getMargin(false, 2));
		}
		d.setWidth(d.getWidth() + container.getStyle().getPadding(false, 1) + container.getStyle().getPadding(false, 3));
		d.setHeight(d.getHeight() + container.getStyle().getPadding(false, 0) + container.getStyle().getPadding(false, 2));

		return d;

	}

	private Component getSouthComponent() {

		return this.southComponent;
	}

	private Component getCenterComponent() {

		return this.centerComponent;
	}

	private Component getNorthComponent() {

		return this.northComponent;
	}

	private Component getEastComponent() {

		return this.eastComponent;
	}

	private Component getWestComponent() {

		return this.westComponent;
	}

	public final String toString() {
		return "BorderLayout";
	}

	/**
	 * Equality is whatever the superclass decides; this override adds no condition.
	 */
	public final boolean equals(Object obj) {
		if (super.equals(obj)) {
			return true;
		}
		return false;
	}
}
