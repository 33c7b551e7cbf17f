/*
 * List cell renderer that reuses one TextItemBase to draw each ListBox row as a numbered label,
 * with its own padding, margin and color for the normal and selected styles.
 */
package unnamed;

public final class NumberedItem extends TextItemBase implements CellRenderer {

    public NumberedItem() {
        getStyle().setPadding(1, 1, 2, 2);
        getStyle().setMargin(1, 1, 1, 6);
        getStyle().setColor(0xD9EDFF);

        getSelectedStyle().setPadding(1, 1, 2, 2);
        getSelectedStyle().setMargin(1, 1, 1, 6);
        getSelectedStyle().setColor(0x3075BE);
    }

    /**
     * -- override
     */
    public final Component bindView(ListBox list, Object item, int index, boolean selected) {
        // Numbering is one-based: index 2 with item "Apple" renders "3.Apple".
        String text = (index + 1) + "." + String.valueOf(item);

        setText(text);
        // Focusable follows the selection here; getSelectionBackground always makes it focusable.
        setFocusable(selected);

        getStyle().setColor(0x000000);

        return this;
    }

    /**
     * Returns this same instance as the selection highlight, blanked to empty text on a white
     * background with blue text.
     */
    public final Component getSelectionBackground() {
        setText("");
        setFocusable(true);
        getStyle().setBackground(0xffffff);
        getStyle().setColor(0xff);
        return this;
    }
    
}
