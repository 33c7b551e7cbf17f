package unnamed;

/**
 * A list listener of CarModelPage: confirms the type chosen.
 */
final class TypeListListener implements CallbackListener {

	private final CarModelPage owner;

	TypeListListener(CarModelPage owner) {
		this.owner = owner;
	}

	/**
	 * Any event on the type list confirms the current selection; the event itself is not read.
	 */
	public final void onEvent(Event event) {
		CarModelPage.accessConfirmSelection(owner);
	}
}
