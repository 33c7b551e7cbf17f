/*
 * Stores a chosen text as the CarInfoScreen's province name and its province button label.
 */
package unnamed;

public class TextBinder {
    private final CarInfoScreen owner;

    public void setText(String text) {
        CarInfoScreen.setProvinceName(this.owner, text);
        CarInfoScreen.getProvinceButton(this.owner).setText(text);
    }

    TextBinder(CarInfoScreen owner) {
        this.owner = owner;
    }
}
