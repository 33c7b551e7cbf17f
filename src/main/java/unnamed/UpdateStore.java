/*
 * Persists these fields in the record store "update.db" as a single record with id 1. The
 * constructor reads every field from it in a fixed order, and save writes the same fields in the
 * same order, so a new field must be added at the same place in both. The store is opened and
 * closed around each read or save rather than kept open. When the store is empty, the fields keep
 * their defaults and newRecord makes the first save add the record instead of overwriting record
 * 1.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class UpdateStore {
    String name;

    String model;

    String version;

    String url;

    int count;

    private String code = "";

    private boolean newRecord;
    private RecordStore store;

    long lastUpdate = -1;

    boolean enabled;

    private long timestamp;
    int serial;

    String message;

    String downloadUrl;
    int retries;

    UpdateStore() {
        name = "";
        model = "";
        version = "";
        url = "";
        lastUpdate = -1;
        // Overwritten by the stored value when a record exists; otherwise it stays the
        // construction time.
        timestamp = System.currentTimeMillis();
        message = "";
        serial = 1;
        downloadUrl = "";

        byte[] buf;
        DataInputStream input;

        try {
            store = RecordStore.openRecordStore("update.db", true);
            if (store.getNumRecords() != 0) {
                // Fields are read one after another, so if reading fails partway, the earlier ones
                // keep their stored values and the rest keep the defaults set above; the exception
                // is only printed.
                buf = store.getRecord(1);
                input = new DataInputStream(new ByteArrayInputStream(buf));
                serial = input.readInt();
                timestamp = input.readLong();
                message = input.readUTF();
                lastUpdate = input.readLong();
                downloadUrl = input.readUTF();
                enabled = input.readBoolean();
                name = input.readUTF();
                model = input.readUTF();
                version = input.readUTF();
                url = input.readUTF();
                count = input.readInt();
                code = input.readUTF();
                retries = input.readInt();
            } else {
                newRecord = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            close();
        }
    }

    public final boolean save() {
        ByteArrayOutputStream bytes;
        DataOutputStream dos;
        byte[] buf;
        try {
            store = RecordStore.openRecordStore("update.db", true);
            bytes = new ByteArrayOutputStream();
            dos = new DataOutputStream(bytes);
            dos.writeInt(serial);
            dos.writeLong(timestamp);
            dos.writeUTF(message);
            dos.writeLong(lastUpdate);
            dos.writeUTF(downloadUrl);
            dos.writeBoolean(enabled);
            dos.writeUTF(name);
            dos.writeUTF(model);
            dos.writeUTF(version);
            dos.writeUTF(url);
            dos.writeInt(count);
            dos.writeUTF(code);
            dos.writeInt(retries);
            dos.flush();
            buf = bytes.toByteArray();
            // In a fresh store the first added record gets id 1, which is the id the constructor
            // and later saves use.
            if (newRecord) {
                store.addRecord(buf, 0, buf.length);
                newRecord = false;
            } else {
                store.setRecord(1, buf, 0, buf.length);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Callers learn of a failure only through this false result.
            return false;
        } finally {
            close();
        }
        return true;
    }

    /**
     * The store field still refers to the closed store afterwards; each read and save opens it
     * again first.
     */
    private void close() {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final long getLastUpdate() {
        return lastUpdate;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }
}
