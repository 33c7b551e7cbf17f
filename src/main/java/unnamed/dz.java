package unnamed;

/**
 * A list listener of CarModelPage: opens the types of the brand chosen.
 */
final class dz implements CallbackListener {

	private final CarModelPage owner;

	dz(CarModelPage owner) {
		this.owner = owner;
	}

	public final void onEvent(Event event) {
		CarModelPage.accessOpenNext(owner);
	}
}
