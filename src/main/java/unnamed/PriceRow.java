package unnamed;

/**
 * Holds one list row's title and prices as display strings, shown as given. It has no 0# price.
 */
public final class PriceRow {

	private String title;

	private String price90;

	private String price93;

	private String price97;


	public final String getTitle() {
		return title;
	}

	public final void setTitle(final String value) {
		this.title = value;
	}

	public final String getPrice90() {
		return price90;
	}


	public final void setPrice90(final String price90) {
		this.price90 = price90;
	}

	public final String getPrice93() {
		return price93;
	}

	public final void setPrice93(final String price93) {
		this.price93 = price93;
	}

	public final String getPrice97() {
		return price97;
	}

	public final void setPrice97(final String price97) {
		this.price97 = price97;
	}
}
