/*
 * Declares an item with a title and a checked flag that can be read and set.
 */
package unnamed;

public  interface Checkable {

	String getTitle();

	void setChecked(boolean checked);

	boolean isChecked();

}
