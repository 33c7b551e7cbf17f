package unnamed;

/**
 * A plain holder for a delimiter character and a label.
 */
public final class CharStringPair {

	public char delimiter;
	public String label;

	public CharStringPair() {
	}

}
