package unnamed;

import java.util.Vector;

/**
 * Holds the result of a fetch: a message, a checked flag and the fetched items.
 */
public final class ResultHolder {

	private String message;

	private boolean checked;

	private Vector items;

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isChecked() {
		return this.checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public Vector getItems() {
		return this.items;
	}

	public void setItems(Vector items) {
		this.items = items;
	}

}
