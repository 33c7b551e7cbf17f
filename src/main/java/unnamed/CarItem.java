package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One traffic violation of a car, as Event.queryTraffic reads it, with a stream form for
 * CarProfile.
 */
public final class CarItem {
	private int recordId;
	/**
	 * Strings start empty rather than null, because writeUTF cannot write null.
	 */
	private String time = "";
	private String location = "";
	private String violation = "";
	private String penalty = "";

	/**
	 * Field order is the stream format; read must follow exactly the same order.
	 */
	public final void write(DataOutputStream out) throws IOException {
		out.writeInt(this.recordId);
		// Each string must encode to at most 65535 bytes, or writeUTF throws.
		out.writeUTF(this.time);
		out.writeUTF(this.location);
		out.writeUTF(this.violation);
		out.writeUTF(this.penalty);
	}

	/**
	 * Reads in write's order: one int, then four UTF strings; a stream that ends early throws
	 * EOFException.
	 */
	public final void read(DataInputStream in) throws IOException {
		this.recordId = in.readInt();
		this.time = in.readUTF();
		this.location = in.readUTF();
		this.violation = in.readUTF();
		this.penalty = in.readUTF();
	}

	public final void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public final String getTime() {
		return this.time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getLocation() {
		return this.location;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final String getViolation() {
		return this.violation;
	}

	public final void setViolation(String violation) {
		this.violation = violation;
	}

	public final String getPenalty() {
		return this.penalty;
	}

	public final void setPenalty(String penalty) {
		this.penalty = penalty;
	}
}
