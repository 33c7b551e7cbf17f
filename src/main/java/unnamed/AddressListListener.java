package unnamed;

/**
 * A list listener of ViolationAddressPage: opens the office chosen.
 */
final class AddressListListener implements CallbackListener {

	private final ViolationAddressPage owner;

	AddressListListener(ViolationAddressPage owner) {
		this.owner = owner;
	}

	/**
	 * The event is not read; only the owner is passed on.
	 */
	public final void onEvent(Event event) {
		ViolationAddressPage.accessOpenDetail(owner);
	}
}
