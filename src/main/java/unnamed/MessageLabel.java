package unnamed;

/**
 * A dialog's message: text wrapped to the dialog's width.
 */
public final class MessageLabel extends TextItemBase {

	public MessageLabel(String text) {
		super(text);
		// Wraps at word breaks so long messages fit the dialog.
		setWordWrap(true);
	}

	public final void setPadding(int padding) {
		// Sets all four padding sides; the margin is untouched.
		getStyle().setPadding(padding);
	}
}
