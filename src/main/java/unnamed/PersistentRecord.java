package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * Keeps what writeTo writes as the single record of the record store named by getFileName. That
 * record is the first one added to the store, so its id is 1. The store is opened for each load or
 * save and closed afterwards; errors are printed, not thrown.
 */
public abstract class PersistentRecord {

	protected abstract String getFileName();

	protected abstract void readFrom(DataInputStream in) throws IOException;

	protected abstract void writeTo(DataOutputStream out) throws IOException;

	/**
	 * An empty store leaves the fields as they are. A read that fails partway leaves the fields
	 * read so far already loaded.
	 */
	public final synchronized void load() {
		RecordStore store = null;
		try {
			// true creates the store on first use, so the first load finds no records and changes
			// nothing.
			store = RecordStore.openRecordStore(getFileName(), true);
			if (store.getNumRecords() > 0) {
				// Record 1 is the record the first save added.
				byte[] data = store.getRecord(1);
				readFrom(new DataInputStream(new ByteArrayInputStream(data)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed even when the read failed.
			close(store);
		}
	}

	public final synchronized void save() {
		RecordStore store = null;
		try {
			// The bytes are built before the store is opened, so a failing writeTo leaves the
			// stored record untouched.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			writeTo(out);
			out.flush();
			byte[] data = bytes.toByteArray();
			store = RecordStore.openRecordStore(getFileName(), true);
			// The first save adds record 1; later saves overwrite it.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(store);
		}
	}

	private static void close(RecordStore store) {
		if (store != null) {
			try {
				store.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
