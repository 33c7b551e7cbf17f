package unnamed;

/**
 * A modal screen over part of the current one; show returns the command pressed.
 */
public final class Dialog extends Screen {

	private ButtonFactory transitionIn;
	private ButtonFactory transitionOut;

	public Dialog(String title) {
		super(title);
	}

	String getUIID() {
		return "Dialog";
	}

	/**
	 * The dialog is its own content pane, so components are added straight to it.
	 */
	public final Container getContent() {
		return this;
	}

	public final void setTransitionIn(ButtonFactory transition) {
		this.transitionIn = transition;
	}

	public final void setTransitionOut(ButtonFactory transition) {
		this.transitionOut = transition;
	}

	/**
	 * Hands the four insets and both flags to showModal unchanged and returns the command it
	 * returns.
	 */
	public final Button show(int top, int bottom, int left, int right, boolean includeTitle,
			boolean modal) {
		return showModal(top, bottom, left, right, includeTitle, modal);
	}

	/** Whether the dialog has closed. */
	public final boolean isClosed() {
		return isDisposed();
	}
}
