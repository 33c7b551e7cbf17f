package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Oil prices of one city as Event.getOilPrice reads them; "--" stands for a grade not sold.
 */
public final class PriceReport {
	/**
	 * All fields start empty, because writeUTF cannot take null; setters must not pass null
	 * either.
	 */
	private String city = "";
	private String price0 = "";
	private String price90 = "";
	private String price93 = "";
	private String price97 = "";
	/**
	 * Null until setUpdateTime is called.
	 */
	private Date updateTime;

	/**
	 * Field order is the stream format; read must follow exactly the same order. A missing update
	 * time is written as 0 and read back as null.
	 */
	public final void write(DataOutputStream out) throws IOException {
		out.writeUTF(city);
		out.writeUTF(price0);
		out.writeUTF(price90);
		out.writeUTF(price93);
		out.writeUTF(price97);
		out.writeLong(updateTime == null ? 0L : updateTime.getTime());
	}

	public final void read(DataInputStream in) throws IOException {
		city = in.readUTF();
		price0 = in.readUTF();
		price90 = in.readUTF();
		price93 = in.readUTF();
		price97 = in.readUTF();
		long time = in.readLong();
		// A stored time of 0 or less reads back as null, so a time at the epoch itself is lost as
		// well.
		updateTime = time > 0 ? new Date(time) : null;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getPrice0() {
		return price0;
	}

	public final void setPrice0(String price0) {
		this.price0 = price0;
	}

	public final String getPrice90() {
		return price90;
	}

	public final void setPrice90(String price90) {
		this.price90 = price90;
	}

	public final String getPrice93() {
		return price93;
	}

	public final void setPrice93(String price93) {
		this.price93 = price93;
	}

	public final String getPrice97() {
		return price97;
	}

	public final void setPrice97(String price97) {
		this.price97 = price97;
	}

	public final void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
