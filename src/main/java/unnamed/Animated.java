package unnamed;

/**
 * An image whose frame changes with time.
 */
public interface Animated {
	/**
	 * Moves to the frame that matches the elapsed time and returns whether the frame changed.
	 */
	boolean advance();
}
