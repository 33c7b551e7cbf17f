package unnamed;

/**
 * A list listener of CarModelPage: opens the types of the brand chosen.
 */
final class BrandListListener implements CallbackListener {

	private final CarModelPage owner;

	BrandListListener(CarModelPage owner) {
		this.owner = owner;
	}

	/**
	 * The event is not read; only the owner is passed on.
	 */
	public final void onEvent(Event event) {
		CarModelPage.accessOpenNext(owner);
	}
}
