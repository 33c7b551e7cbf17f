/*
 * Shows model items as stacked rows. Each row's height comes from laying out its cell at the
 * list's width. The list scrolls so the selected row stays visible. Cells come from the renderer,
 * or from one reused text cell when no renderer is set. Up and down move selectedIndex within
 * bounds. Fire on a valid item, or a tap on a row, sends an Event with the list as its source.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A list of the items of a model Vector, drawn row by row by a renderer; up and down move the
 * selection, fire or a tap on a row tells the listeners.
 */
public final class ListBox extends Component {

	private final Vector model;
	private CellRenderer renderer;
	private int selectedIndex;
	/**
	 * Pixel offset of the list's content above its top edge. paint adjusts it, and pointerReleased
	 * uses it to map a tap to a row.
	 */
	private int scrollTop;
	private final ListenerDispatcher listeners = new ListenerDispatcher();
	/**
	 * Created on first need and shared by every row, so its text and focus are set again before
	 * each use.
	 */
	private TextItemBase defaultCell;

	public ListBox(Vector model) {
		this.model = model;
		setFocusable(true);
	}

	String getUIID() {
		return "List";
	}

	public final void setRenderer(CellRenderer renderer) {
		this.renderer = renderer;
	}

	public final void setListener(CallbackListener listener) {
		listeners.addListener(listener);
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	public final void setSelectedIndex(int index) {
		this.selectedIndex = index;
		repaint();
	}

	public final Object getSelectedItem() {
		return selectedIndex >= 0 && selectedIndex < model.size() ? model.elementAt(selectedIndex) : null;
	}

	private Component cell(int index) {
		// The selected row is drawn highlighted only while the list itself has focus.
		boolean selected = index == selectedIndex && isFocused();
		if (renderer != null) {
			return renderer.bindView(this, model.elementAt(index), index, selected);
		}
		if (defaultCell == null) {
			defaultCell = new MenuButton();
			defaultCell.setAlignment(1);
		}
		defaultCell.setText(String.valueOf(model.elementAt(index)));
		defaultCell.setFocused(selected);
		return defaultCell;
	}

	private int rowHeight(int index) {
		Component c = cell(index);
		// The width is set before measuring so the preferred height matches the list's width.
		c.setWidth(getWidth());
		return c.getPreferredHeight();
	}

	protected Dimension calcPreferredSize() {
		int h = 0;
		for (int i = 0; i < model.size(); i++) {
			h += rowHeight(i);
		}
		return new Dimension(getWidth(), h);
	}

	/**
	 * False for up on the first row and down on the last row, where handleKey would not move the
	 * selection.
	 */
	boolean handlesKey(int gameAction) {
		return (gameAction == Canvas.UP && selectedIndex > 0)
				|| (gameAction == Canvas.DOWN && selectedIndex < model.size() - 1);
	}

	public final void handleKey(int gameAction) {
		if (gameAction == Canvas.UP && selectedIndex > 0) {
			selectedIndex--;
		} else if (gameAction == Canvas.DOWN && selectedIndex < model.size() - 1) {
			selectedIndex++;
		} else if (gameAction == Canvas.FIRE && getSelectedItem() != null) {
			listeners.fireCallback(new Event(this));
		}
		repaint();
	}

	void pointerReleased(int x, int y) {
		// Row tops start at minus the scroll offset, so y is measured from the list's own top.
		int top = -scrollTop;
		for (int i = 0; i < model.size(); i++) {
			int h = rowHeight(i);
			if (y >= top && y < top + h) {
				selectedIndex = i;
				handleKey(Canvas.FIRE);
				return;
			}
			top += h;
		}
	}

	public final void paint(Painter p) {
		int[] heights = new int[model.size()];
		int selectedTop = 0;
		for (int i = 0; i < heights.length; i++) {
			heights[i] = rowHeight(i);
			if (i < selectedIndex) {
				selectedTop += heights[i];
			}
		}
		// keeps the selected row inside the list
		if (selectedIndex >= 0 && selectedIndex < heights.length) {
			// Example: rows of 20, selected index 5 and list height 60 give selectedTop 100 and a
			// row bottom of 120, which is past 0+60, so scrollTop becomes 60.
			if (selectedTop + heights[selectedIndex] > scrollTop + getHeight()) {
				scrollTop = selectedTop + heights[selectedIndex] - getHeight();
			}
			if (selectedTop < scrollTop) {
				scrollTop = selectedTop;
			}
		}
		int clipX = p.getClipX();
		int clipY = p.getClipY();
		int clipW = p.getClipWidth();
		int clipH = p.getClipHeight();
		// The caller's clip is saved and restored at the end, so later painting outside the list
		// is not cut off.
		p.clipRect(getX(), getY(), getWidth(), getHeight());
		int top = getY() - scrollTop;
		for (int i = 0; i < heights.length; i++) {
			if (top + heights[i] > getY() && top < getY() + getHeight()) {
				if (i == selectedIndex && renderer != null && renderer.getSelectionBackground() != null) {
					paintCell(p, renderer.getSelectionBackground(), top, heights[i]);
				}
				paintCell(p, cell(i), top, heights[i]);
			}
			top += heights[i];
		}
		p.setClip(clipX, clipY, clipW, clipH);
	}

	private void paintCell(Painter p, Component c, int top, int height) {
		c.setX(getX());
		c.setY(top);
		c.setWidth(getWidth());
		c.setHeight(height);
		if (c instanceof Container) {
			((Container) c).layoutContainer();
		}
		c.paintComponent(p);
	}
}
