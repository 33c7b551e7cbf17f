/*
 * Mutable holder for one string; value stays null until setValue is called.
 */
package unnamed;

public final class StringHolder {
	
	private String value;

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}
	
}
