package unnamed;

/**
 * Told when a component acts (a button pressed, a list row chosen).
 */
public interface CallbackListener {

	/**
	 * Called once per action with the event of that action.
	 */
	void onEvent(Event event);
}
