/*
 * Lays children out on a fixed grid filled row by row, either stretching each child to its cell or
 * centering it at its preferred size, and estimates the grid's preferred size. A GridConstraints
 * registered through addLayoutComponent for the first child can give column 0 a percentage of the
 * width. prepareLayout stores that width in firstWidth, which columnWidth and columnX read, so it
 * must run before them on each pass; layoutContainer and preferredSize each call it with their own
 * width.
 */
package unnamed;

/**
 * 网格布局
 * 
 */
public final class GridLayout extends Layout {
	private int rows;
	private int columns;
	private boolean stretchCells;
	private boolean cyclic = true;
	private final java.util.Hashtable constraints = new java.util.Hashtable();
	/**
	 * Width of column 0 from the last prepareLayout call, shared by columnWidth and columnX.
	 */
	private int firstWidth;

	public GridLayout(int rows, int columns) {
		super();
		this.stretchCells = true;
		this.rows = rows;
		this.columns = columns;
		if (rows <= 0 || columns <= 0) {
			throw new IllegalArgumentException(
					"rows and columns must be greater then zero");
		}
	}

	/**
	 * A width share (percent) given to the first child's constraint sizes the first column; the
	 * other columns share the rest.
	 */
	private void prepareLayout(Container container, int width) {
		// With width 300 and 3 columns, each column gets 100. If the first child's constraint
		// gives 50 percent, column 0 gets 150 and the others get (300 - 150) / 2 = 75, so column 2
		// starts at 150 + 75 = 225.
		firstWidth = width / this.columns;
		GridConstraints first = container.getComponentCount() == 0 ? null
				: (GridConstraints) constraints.get(container.getComponent(0));
		if (first != null && first.getWidth() > 0 && this.columns > 1) {
			firstWidth = width * first.getWidth() / 100;
		}
	}

	private int columnWidth(int column, int width) {
		// With one column the index is always 0, so the division by columns - 1 is never reached.
		return column == 0 ? firstWidth : (width - firstWidth) / (this.columns - 1);
	}

	private int columnX(int column, int width) {
		return column == 0 ? 0 : firstWidth + (column - 1) * columnWidth(column, width);
	}

	public final void addLayoutComponent(Object constraint, Component component, Container container) {
		if (constraint instanceof GridConstraints) {
			constraints.put(component, constraint);
		}
	}

	public final void removeLayoutComponent(Component component) {
		constraints.remove(component);
	}

	public final void layoutContainer(Container container) {
		int width = (container.getViewportWidth() - container.getScrollbarWidth() - container
				.getStyle().getPadding(false, 3))
				- container.getStyle().getPadding(false, 1);
		int height = (container.getViewportHeight() - container.getScrollbarHeight() - container
				.getStyle().getPadding(false, 2))
				- container.getStyle().getPadding(false, 0);
		int n = container.getComponentCount();
		prepareLayout(container, width);
		int x = container.getStyle().getPadding(container.isRTL(), 1);
		int y = container.getStyle().getPadding(false, 0);
		boolean isRTL = container.isRTL();
		if (isRTL)
			x += container.getScrollbarWidth();
		int cols = this.columns;
		int cellWidth = width / this.columns;
		int cellHeight;
		// More children than cells adds rows: rows 2, columns 3 and 7 children give 7 / 3 + 1 = 3
		// rows, each a third of the height.
		if (n > this.rows * this.columns)
			cellHeight = height / (n / this.columns + (n % this.columns != 0 ? 1 : 0));
		else
			cellHeight = height / this.rows;
		int row = 0;
		for (int i = 0; i < n; i++) {
			Component widget = container.getComponent(i);
			MessageData wd = widget.getStyle();
			int cx = wd.getMargin(container.isRTL(), 1);
			int cy = wd.getMargin(false, 0);
			if (this.stretchCells) {
				widget.setWidth(columnWidth(i % cols, width) - cx
						- wd.getMargin(container.isRTL(), 3));
				widget.setHeight(cellHeight - cy
						- wd.getMargin(false, 2));
				// Right-to-left mirrors the column index using the even cell width rather than the
				// first-column share.
				if (isRTL)
					widget.setX(x + (cols - 1 - i % cols) * cellWidth
							+ cx);
				else
					widget.setX(x + columnX(i % cols, width) + cx);
				widget.setY(y + row * cellHeight + cy);
			} else {
				// Without stretching, each child keeps its preferred size and is centered in an
				// even-width cell.
				Dimension preferredSize = widget.getPreferredSize();
				widget.setWidth(preferredSize.getWidth());
				widget.setHeight(preferredSize.getHeight());
				if (isRTL)
					widget.setX(x + (cols - 1 - i % cols) * cellWidth + cx
							+ (cellWidth - widget.getWidth()) / 2);
				else
					widget.setX(x + i % cols * cellWidth + cx
							+ (cellWidth - widget.getWidth()) / 2);
				widget.setY(y + row * cellHeight + cy
						+ (cellHeight - widget.getHeight()) / 2);
			}
			if ((i + 1) % this.columns == 0)
				row++;
		}

	}

	/**
	 * Takes the largest child's preferred size with margins as one cell, then multiplies the width
	 * by the column count and the height by the same row count layoutContainer uses. It also
	 * refreshes firstWidth from the container's current width.
	 */
	public final Dimension preferredSize(Container container) {
		int width = 0;
		int height = 0;
		int n = container.getComponentCount();
		for (int i = 0; i < n; i++) {
			Component widget = container.getComponent(i);
			width = Math.max(width, widget.getPreferredWidth()
					+ widget.getStyle().getMargin(false, 1)
					+ widget.getStyle().getMargin(false, 3));
			height = Math.max(height, widget.getPreferredHeight()
					+ widget.getStyle().getMargin(false, 0)
					+ widget.getStyle().getMargin(false, 2));
		}

		prepareLayout(container, container.getWidth());
		if (this.columns > 1)
			width *= this.columns;
		if (this.rows > 1 || n > this.columns)
			if (n > this.rows * this.columns)
				height *= n / this.columns + (n % this.columns != 0 ? 1 : 0);
			else
				height *= this.rows;
		return new Dimension(width
				+ container.getStyle().getPadding(false, 1)
				+ container.getStyle().getPadding(false, 3), height
				+ container.getStyle().getPadding(false, 0)
				+ container.getStyle().getPadding(false, 2));
	}

	public final String toString() {
		return "GridLayout";
	}

	public final boolean equals(Object obj) {
		if (super.equals(obj)) {
			GridLayout layout = (GridLayout) obj;
			if (layout.rows == rows && layout.columns == columns)
				return true;
		}
		return false;
	}

	public static GridConstraints newConstraints() {
		return new GridConstraints();
	}

	/** Whether moving past the last cell comes back to the first. */
	public final void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public final void setStretchCells(boolean stretch) {
		stretchCells = stretch;
	}
}
