package unnamed;

/**
 * One office that handles violations: its name, its address, its phone number as shown and the
 * same number without the '-' for dialling.
 */
public final class PriceRow {

	private String title;

	private String address;

	private String dialNumber;

	private String phone;


	public final String getTitle() {
		return title;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final String getPrice90() {
		return address;
	}


	public final void setPrice90(final String address) {
		this.address = address;
	}

	public final String getPrice93() {
		return dialNumber;
	}

	public final void setPrice93(final String dialNumber) {
		this.dialNumber = dialNumber;
	}

	public final String getPrice97() {
		return phone;
	}

	public final void setPrice97(final String phone) {
		this.phone = phone;
	}
}
