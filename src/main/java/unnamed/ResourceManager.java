package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The settings: the city, the device id sent with traffic queries and whether the restriction
 * line is shown, kept through PersistentRecord under "settings.db".
 */
public final class ResourceManager extends PersistentRecord {
	private static ResourceManager instance;

	private String city = "北京";
	private String deviceId = "";
	private boolean displayRestriction = true;

	/**
	 * A failed read keeps the defaults. The device id is made on the first start and saved at
	 * once, so it stays the same afterwards.
	 */
	public static synchronized ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
			instance.load();
			// An empty id after load means the first start or a failed read; a new id is made and
			// stored.
			if (instance.deviceId.length() == 0) {
				instance.deviceId = CommonUtils.nextUniqueId();
				instance.save();
			}
		}
		return instance;
	}

	private ResourceManager() {
	}

	/**
	 * Must read the fields in the order writeTo writes them. Adding a field changes the stored
	 * format, so records saved earlier would no longer read.
	 */
	protected final void readFrom(DataInputStream in) throws IOException {
		city = in.readUTF();
		deviceId = in.readUTF();
		displayRestriction = in.readBoolean();
	}

	protected final void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(city);
		out.writeUTF(deviceId);
		out.writeBoolean(displayRestriction);
	}

	protected final String getFileName() {
		return "settings.db";
	}

	public final synchronized String getCity() {
		return city;
	}

	/**
	 * The new city is saved at once.
	 */
	public final synchronized void setCity(String city) {
		this.city = city;
		save();
	}

	public final synchronized String getDeviceId() {
		return deviceId;
	}

	public final synchronized boolean isDisplayRestriction() {
		return displayRestriction;
	}

	/**
	 * Switches the restriction line on or off; saved at once.
	 */
	public final synchronized void setDisplayRestriction(boolean displayRestriction) {
		this.displayRestriction = displayRestriction;
		save();
	}

	/**
	 * Lets the settings go when the MIDlet ends; the next use reads them from the store again.
	 */
	public final void release() {
		// Locks the class, as the static synchronized getInstance does, so a release never
		// interleaves with creating the instance.
		synchronized (ResourceManager.class) {
			instance = null;
		}
	}
}
