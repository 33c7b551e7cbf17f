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

	public final String getAddress() {
		return address;
	}


	public final void setAddress(final String address) {
		this.address = address;
	}

	public final String getDialNumber() {
		return dialNumber;
	}

	public final void setDialNumber(final String dialNumber) {
		this.dialNumber = dialNumber;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(final String phone) {
		this.phone = phone;
	}
}
