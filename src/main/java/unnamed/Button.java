package unnamed;

/**
 * A command: a label and an id; pressed, it acts through execute before the screen's hook.
 */
public class Button {

	private final String label;

	private final int id;

	public Button(String label, int id) {
		this.label = label;
		this.id = id;
	}

	public final String getLabel() {
		return label;
	}

	public final int getId() {
		return id;
	}

	/**
	 * Does nothing here; subclasses override it to act before the screen's hook.
	 */
	public void execute(Event event) {
	}
}
