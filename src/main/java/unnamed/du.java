package unnamed;

/**
 * A list listener of CarModelPage: confirms the type chosen.
 */
final class du implements CallbackListener {

	private final CarModelPage owner;

	du(CarModelPage owner) {
		this.owner = owner;
	}

	public final void onEvent(Event event) {
		CarModelPage.accessConfirmSelection(owner);
	}
}
