package unnamed;

/**
 * Defaults that each new CellConstraints copies.
 */
final class LayoutDefaults {

	static int getDelay() {
		// Fixed values: every caller gets the same number.
		return 30;
	}

	static int getPeriod() {
		return 1000;
	}

	/**
	 * Static helpers only; never instantiated.
	 */
	private LayoutDefaults() {
	}
}
