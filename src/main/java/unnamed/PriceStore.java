/*
 * Keeps one price report, the city it was fetched for and the time of the fetch, persisted through
 * PersistentRecord under a fixed file name. getInstance builds and loads the single instance on
 * first use. update replaces all three values and saves at once. isExpired tells callers to fetch
 * again whenever the city has changed or the last fetch was not today.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public final class PriceStore extends PersistentRecord {

	private static PriceStore instance;

	private PriceReport report;
	private String city = "";
	private Date updated;

	public static PriceStore getInstance() {
		if (instance == null) {
			instance = new PriceStore();
			instance.load();
		}
		return instance;
	}

	private PriceStore() {
	}

	/**
	 * The read order must match writeTo exactly: presence flag, report, city, then timestamp. A
	 * timestamp of 0 means no update date.
	 */
	protected final void readFrom(DataInputStream input) throws IOException {
		boolean exists = input.readBoolean();
		if (exists) {
			report = new PriceReport();
			report.read(input);
		}

		// The city is written even when no report exists, so the flag only guards the report's own
		// fields.
		city = input.readUTF();

		long timeStamp = input.readLong();
		if (timeStamp > 0) {
			updated = new Date(timeStamp);
		}
	}

	protected final void writeTo(DataOutputStream out) throws IOException {
		boolean exists = report != null;
		out.writeBoolean(exists);
		if (exists) {
			report.write(out);
		}

		out.writeUTF(city);

		if (updated == null) {
			out.writeLong(0);
		} else {
			out.writeLong(updated.getTime());
		}
	}

	protected final String getFileName() {
		return "oil.db";
	}

	public final boolean isExpired() {
		String currentCity = ResourceManager.getInstance().getCity();
		if (CommonUtils.equalsNullSafe(currentCity, city) && updated != null
				&& CommonUtils.isSameDay(updated, new Date())) {
			return false;
		}
		return true;
	}

	public final PriceReport getPriceReport() {
		// Falls back to fixed sample prices when nothing is stored. This method does not save
		// them, so isExpired still sees no update date.
		if (report == null) {
			report = new PriceReport();
			report.setCity("北京");
			report.setPrice0("--");
			report.setPrice90("8.21");
			report.setPrice93("8.50");
			report.setPrice97("9.21");
		}
		return report;
	}

	public final void update(PriceReport report, String city) {
		this.report = report;
		this.city = city;
		this.updated = new Date();
		save();
	}
}
