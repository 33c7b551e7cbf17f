package unnamed;

/**
 * A task advanced step by step until it stops.
 */
interface Pollable {
	/**
	 * Returns true while the task should keep being advanced.
	 */
	boolean advance();

	void stop();

	/**
	 * Draws the task's current state with the given painter.
	 */
	void paint(Painter g);
}
