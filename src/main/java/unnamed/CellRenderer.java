package unnamed;

/**
 * Draws a list's rows: one component bound to each row's item in turn, and a view painted
 * under the selected row.
 */
public interface CellRenderer {

	/**
	 * Called per row; the component returned draws that row's item.
	 */
	Component bindView(ListBox list, Object item, int index, boolean selected);

	Component getSelectionBackground();
}
