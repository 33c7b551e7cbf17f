package unnamed;

public final class NumberedItem extends TextItemBase implements Formattable {

    public NumberedItem() {
        // Normal and focused styles share padding and border and differ only in color.
        getNormalStyle().setPadding(1, 1, 2, 2);
        getNormalStyle().setBorder(1, 1, 1, 6);
        getNormalStyle().setColor(0xD9EDFF);

        getFocusedStyle().setPadding(1, 1, 2, 2);
        getFocusedStyle().setBorder(1, 1, 1, 6);
        getFocusedStyle().setColor(0x3075BE);
    }

    /**
     * -- override
     */
    public final Item formatItem(ListBox owner, Object object, int index, boolean hasFocus) {
        // Shows the item with a 1-based number: index 0 with "apple" becomes "1.apple".
        String text = (index + 1) + "." + String.valueOf(object);

        setText(text);
        // Selectable follows focus here, while makeEmpty always makes the item selectable.
        setSelectable(hasFocus);

        getData().setTextColor(0x000000);

        return this;
    }

    public final Item makeEmpty() {
        setText("");
        setSelectable(true);
        getData().setBackgroundColor(0xffffff);
        getData().setTextColor(0xff);
        return this;
    }
    
}
