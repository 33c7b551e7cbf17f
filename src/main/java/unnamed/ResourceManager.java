package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The settings: the city, the device id sent with traffic queries and whether the restriction
 * line is shown. They are kept in record 1 of "settings.db", which stays open until release.
 */
public final class ResourceManager {
	private static ResourceManager instance;

	private RecordStore store;
	private String city = "北京";
	private String deviceId = "";
	private boolean displayRestriction = true;

	public static synchronized ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/**
	 * A failed read keeps the defaults. The device id is made on the first start and saved at
	 * once, so it stays the same afterwards.
	 */
	private ResourceManager() {
		try {
			store = RecordStore.openRecordStore("settings.db", true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				city = in.readUTF();
				deviceId = in.readUTF();
				displayRestriction = in.readBoolean();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (deviceId.length() == 0) {
			deviceId = CommonUtils.nextUniqueId();
			save();
		}
	}

	/**
	 * Reopens the store when release has closed it. Errors are printed, not thrown.
	 */
	private synchronized void save() {
		try {
			if (store == null) {
				store = RecordStore.openRecordStore("settings.db", true);
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(city);
			out.writeUTF(deviceId);
			out.writeBoolean(displayRestriction);
			out.flush();
			byte[] data = bytes.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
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
	public final synchronized void setEnabled(boolean displayRestriction) {
		this.displayRestriction = displayRestriction;
		save();
	}

	public final synchronized void release() {
		if (store != null) {
			try {
				store.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
			store = null;
		}
	}
}
