package unnamed;

/**
 * Told of an event given as two numbers.
 */
public interface EventListener {

	/**
	 * Both numbers are passed on exactly as the notifier gives them.
	 */
	void onEvent(int value, int event);
}
