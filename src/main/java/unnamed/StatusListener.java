package unnamed;

/**
 * Told when an item gains the focus (terminal) or changes otherwise.
 */
public interface StatusListener {

	/**
	 * The item is passed in, so one listener can serve several items.
	 */
	void onChanged(Component item);

	void onTerminal(Component item);
}
