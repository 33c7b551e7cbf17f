/*
 * Places a container's children left to right in rows, wrapping to a new row when the next child
 * would reach the available width, and mirrors x positions for right-to-left containers.
 * layoutContainer sizes each child and gives it a provisional position. Each time a row closes, it
 * passes that row's index range, free space and height to alignLine, which shifts the row
 * horizontally and places each child vertically. preferredSize estimates the same wrapping from
 * preferred sizes without moving anything.
 */
package unnamed;

/**
 * 流式布局
 * 
 */
public final class ColumnLayout extends Layout {
	/**
	 * Horizontal row alignment: 3 shifts a row by all its free space, 4 by half of it, and any
	 * other value leaves the row where it is; the no-argument constructor picks 1.
	 */
	private int alignment;
	/**
	 * Vertical placement inside a row: 4 centers the child, 2 puts it at the bottom, and any other
	 * value puts it at its top margin.
	 */
	private int distribution;

	public ColumnLayout() {
		alignment = 1;
		distribution = 0;
	}

	public ColumnLayout(int align) {
		distribution = 0;
		alignment = align;
	}

	/**
	 * Available width is the viewport minus the scrollbar and both horizontal paddings (sides 1
	 * and 3 here; sides 0 and 2 are vertical). A row closes when the cursor has left the leading
	 * padding and the cursor plus the preferred width reaches that width. For example, with width
	 * 100, no margins or padding and three 40-wide children, the third would end at 120, so
	 * children 0 and 1 are aligned with 20 free and the third starts the next row.
	 */
	public final void layoutContainer(Container container) {
		int align_pos = container.getStyle().getPadding(container.isRTL(), 1);
		int align_size = (container.getViewportWidth() - container.getScrollbarWidth() - container
				.getStyle().getPadding(container.isRTL(), 3))
				- align_pos;
		boolean isRTL = container.isRTL();
		if (isRTL)
			align_pos += container.getScrollbarWidth();
		int start = align_pos;
		int other_pos = container.getStyle().getPadding(false, 0);
		int other_size = 0;
		int part_start = 0;
		int num = container.getComponentCount();
		for (int i = 0; i < num; i++) {
			Component widget = container.getComponent(i);
			MessageData wd = widget.getStyle();
			int width = Math.min(align_size
					- (wd.getMargin(false, 1) + wd.getMargin(false, 3)),
					widget.getPreferredWidth());
			widget.setWidth(width);
			widget.setHeight(widget.getPreferredHeight());
			if (align_pos != container.getStyle().getPadding(isRTL, 1)
					&& align_pos + widget.getPreferredWidth() >= align_size) {
				int diff = align_size - align_pos;
				alignLine(container,
						container.getStyle().getPadding(isRTL, 1), other_pos, diff,
						other_size, part_start, i);
				part_start = i;
				align_pos = (start + widget.getStyle().getMargin(false, 1));
				other_pos += other_size;
				if (isRTL)
					widget.setX(Math.max(align_size + start
							- (align_pos - start) - widget.getPreferredWidth(),
							wd.getMargin(false, 1)));
				else
					widget.setX(align_pos);
				widget.setY(other_pos + widget.getStyle().getMargin(false, 0));
				other_size = (widget.getPreferredHeight() + widget.getStyle().getMargin(
						false, 0) + widget.getStyle().getMargin(false, 2));
				align_pos += widget.getPreferredWidth() + widget.getStyle().getMargin(false, 3);
			} else {
				align_pos += widget.getStyle().getMargin(false, 1);
				if (isRTL)
					widget.setX(Math.max(align_size + start
							- (align_pos - start) - widget.getPreferredWidth(),
							wd.getMargin(false, 1)));
				else
					widget.setX(align_pos);
				widget.setY(other_pos
						+ widget.getStyle().getMargin(widget.isRTL(), 0));
				align_pos += widget.getPreferredWidth() + widget.getStyle().getMargin(false, 3);
				// Row height grows to the tallest child plus its vertical margins, and alignLine
				// uses it for vertical placement.
				other_size = Math.max(other_size, widget.getPreferredHeight()
						+ widget.getStyle().getMargin(false, 0)
						+ widget.getStyle().getMargin(false, 2));
			}
		}

		// Closes the last row, from the final part_start to the end.
		alignLine(container, container.getStyle().getPadding(
				container.isRTL(), 1), other_pos, align_size - align_pos,
				other_size, part_start, num);
	}

	private void alignLine(Container container, int align_pos,
			int other_pos, int space, int other_size, int part_start, int part_end) {
		switch (alignment) {
		case 3:
			align_pos += space;
			break;

		case 4:
			if (container.isRTL())
				align_pos -= space / 2;
			else
				align_pos += space / 2;
			break;
		}
		MessageData m = container.getStyle();
		int borderWidth = m.getBorderWidth(1) + m.getBorderWidth(3);

		for (int i = part_start; i < part_end; i++) {
			Component widget = container.getComponent(i);
			MessageData wd = widget.getStyle();
			int marginWidth = wd.getMargin(false, 1)
					+ wd.getMargin(false, 3);
			// A child that, with its margins, is not narrower than the container minus its side
			// borders keeps its x unshifted.
			if (widget.getWidth() + marginWidth < container.getWidth() - borderWidth) {
				widget.setX(widget.getX() + align_pos);

			}
			int topMargin = widget.getStyle().getMargin(false, 0);
			switch (distribution) {
			case 4:
				widget.setY(other_pos
						+ Math.max(topMargin,
								(other_size - widget.getHeight()) / 2));
				break;

			case 2:
				widget.setY(other_pos
						+ Math.max(topMargin, other_size - widget.getHeight()));
				break;

			default:
				widget.setY(other_pos + topMargin);
				break;
			}
		}

	}

	/**
	 * Sums preferred widths with margins in order. The sum wraps only when the container's width
	 * exceeds its side borders and the sum reaches that width, and never on the first child.
	 */
	public final Dimension preferredSize(Container container) {
		int width = container.getWidth();
		if (width == 0)
			container.updateSize();
		int maxRowWidth = 0;
		int height = 0;
		int rowWidth = 0;
		int num = container.getComponentCount();
		MessageData m = container.getStyle();
		int fillLimit = m.getBorderWidth(1) + m.getBorderWidth(3);
		for (int i = 0; i < num; i++) {
			Component widget = container.getComponent(i);
			height = Math.max(height, widget.getPreferredHeight()
					+ widget.getStyle().getMargin(false, 0)
					+ widget.getStyle().getMargin(false, 2));
			int childWidth = widget.getPreferredWidth()
					+ widget.getStyle().getMargin(false, 3)
					+ widget.getStyle().getMargin(false, 1);
			rowWidth += childWidth;
			if (width > fillLimit && rowWidth >= width && i > 0) {
				height += widget.getPreferredHeight()
						+ widget.getStyle().getMargin(false, 0)
						+ widget.getStyle().getMargin(false, 2);
				// The recorded sum includes the child that caused the wrap, which then starts the
				// new row's sum.
				maxRowWidth = Math.max(rowWidth, maxRowWidth);
				rowWidth = childWidth;
			}
		}

		maxRowWidth = Math.max(rowWidth, maxRowWidth);
		return new Dimension(maxRowWidth
				+ container.getStyle().getPadding(false, 1)
				+ container.getStyle().getPadding(false, 3), height
				+ container.getStyle().getPadding(false, 0)
				+ container.getStyle().getPadding(false, 2));
	}

	public final String toString() {
		return "FlowLayout";
	}

	public final void setDistribution(int distribution) {
		this.distribution = distribution;
	}

	public final boolean equals(Object obj) {
		if (super.equals(obj)) {
			ColumnLayout layout = (ColumnLayout) obj;
			if (layout.alignment == alignment
					&& layout.distribution == distribution)
				return true;
		}
		return false;
	}
}
