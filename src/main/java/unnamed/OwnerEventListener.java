package unnamed;

/**
 * Forwards every event to the owner's showSelectedViolation.
 */
final class OwnerEventListener implements
		CallbackListener {

	private final ListScreen owner;

	OwnerEventListener(ListScreen owner) {
		this.owner = owner;
	}

	public void onEvent(Event evt) {
		ListScreen.showSelectedViolation(owner);
	}

}
