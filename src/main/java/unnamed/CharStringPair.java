package unnamed;

/**
 * A province: its one-character plate abbreviation and its name.
 */
public final class CharStringPair {

	public char abbreviation;
	public String label;

	public CharStringPair() {
	}

}
