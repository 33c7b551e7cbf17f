package unnamed;

/**
 * A list listener of ViolationAddressPage: opens the office chosen.
 */
final class ak implements CallbackListener {

	private final ViolationAddressPage owner;

	ak(ViolationAddressPage owner) {
		this.owner = owner;
	}

	public final void onEvent(Event event) {
		ViolationAddressPage.accessOpenDetail(owner);
	}
}
