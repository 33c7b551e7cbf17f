/*
 * Holds one car's registration details, its list of CarItem entries, a message, a checked flag and
 * the time the items were last replaced, and streams them to and from a DataOutputStream or
 * DataInputStream in one fixed order. Identity for equals and hashCode rests only on the
 * identifier. Setters for plate and registration fields mark the profile dirty when the value
 * changes. Changes to the plate number also decide whether the cached traffic-restriction answers
 * must be recomputed; those answers compare the plate's last character with text from
 * WeatherStore.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

public final class CarProfile {
    private String identifier;
    private String imageFile;
    private String brand;
    private String series;
    private String color;
    private String engine;
    private String location;
    private String plateRegion;
    private String plateNumber;
    private String engineNumber;
    private String contact;
    private String frameNumber;
    private String ownerName;
    /**
     * CarItem entries in order; write expects this to be non-null, while getItemCount treats null
     * as empty.
     */
    private Vector items;
    private String message;
    private boolean checked;
    /**
     * Stamped by setItems; stays null in a fresh profile and after reading a stored time of zero
     * into one.
     */
    private Date updatedAt;
    /**
     * Set by the setters for frame, owner, plate region, location, plate number and engine number
     * when the value changes; the transient fields are not part of write or read.
     */
    private transient volatile boolean dirty;
    /**
     * Null means not yet computed; otherwise holds the answer of isRestrictedToday for the current
     * plate.
     */
    private transient Boolean restrictedTodayCache;
    private transient Boolean restrictedTomorrowCache;
    private transient CarSource cachedImage;

    public CarProfile() {
        // The identifier alone drives equals and hashCode, so a profile's identity is whatever
        // nextUniqueId returns until read replaces it.
        this.identifier = CommonUtils.nextUniqueId();
        this.imageFile = "default_car.png";
        this.brand = "";
        this.series = "";
        this.color = "";
        this.engine = "";
        this.location = "\u5317\u4eac";
        this.plateRegion = "";
        this.plateNumber = "";
        this.engineNumber = "";
        this.contact = "";
        this.frameNumber = "";
        this.ownerName = "";
        this.items = new Vector();
        this.message = "";
        this.checked = true;
    }

    /**
     * Writes fields in the exact order read consumes them: thirteen strings, then the message, the
     * checked flag, the item count with each item, and finally the update time. Every string must
     * be non-null, because writeUTF rejects null.
     */
    public final void write(DataOutputStream out) throws IOException {
        out.writeUTF(this.identifier);
        out.writeUTF(this.imageFile);
        out.writeUTF(this.brand);
        out.writeUTF(this.series);
        out.writeUTF(this.color);
        out.writeUTF(this.engine);
        out.writeUTF(this.location);
        out.writeUTF(this.plateRegion);
        out.writeUTF(this.plateNumber);
        out.writeUTF(this.engineNumber);
        out.writeUTF(this.contact);
        out.writeUTF(this.frameNumber);
        out.writeUTF(this.ownerName);
        out.writeUTF(this.message);
        out.writeBoolean(this.checked);
        int count = this.items.size();
        out.writeInt(count);
        for (int index = 0; index < count; ++index) {
            CarItem item = (CarItem) this.items.elementAt(index);
            item.write(out);
        }
        // A missing time is stored as 0, which read treats as absent.
        if (this.updatedAt == null) {
            out.writeLong(0L);
        } else {
            out.writeLong(this.updatedAt.getTime());
        }
    }

    /**
     * Must mirror write field for field; any change to one order needs the same change to the
     * other, or later fields are read from the wrong bytes.
     */
    public final void read(DataInputStream in) throws IOException {
        this.identifier = in.readUTF();
        this.imageFile = in.readUTF();
        this.brand = in.readUTF();
        this.series = in.readUTF();
        this.color = in.readUTF();
        this.engine = in.readUTF();
        this.location = in.readUTF();
        this.plateRegion = in.readUTF();
        this.plateNumber = in.readUTF();
        this.engineNumber = in.readUTF();
        this.contact = in.readUTF();
        this.frameNumber = in.readUTF();
        this.ownerName = in.readUTF();
        this.message = in.readUTF();
        this.checked = in.readBoolean();
        int count = in.readInt();
        // Items are appended to the current vector, so reading into a fresh profile yields exactly
        // the stored list.
        for (int index = 0; index < count; ++index) {
            CarItem item = new CarItem();
            item.read(in);
            this.items.addElement(item);
        }
        long time = in.readLong();
        // Only a positive time sets updatedAt; a stored 0 leaves whatever value the field already
        // had.
        if (time > 0L) {
            this.updatedAt = new Date(time);
        }
    }

    /**
     * True unless updatedAt falls on today as judged by CommonUtils.isSameDay; setItems stamps the
     * time, so replacing the items makes the profile current for the rest of that day.
     */
    public final boolean isExpired() {
        return !CommonUtils.isSameDay(new Date(), this.updatedAt);
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final int hashCode() {
        // The hash comes from the identifier only, matching equals; for example, a null identifier
        // gives 31 * 1 + 0 = 31.
        int prime = 31;
        int result = 1;
        result = prime * result + (this.identifier == null ? 0 : this.identifier.hashCode());
        return result;
    }

    /**
     * Two profiles are equal when their identifiers match, even if every other field differs.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        CarProfile other = (CarProfile) obj;
        if (this.identifier == null) {
            if (other.identifier != null) {
                return false;
            }
        } else if (!this.identifier.equals(other.identifier)) {
            return false;
        }
        return true;
    }

    public final CarSource getImage() {
        // Looked up once; changing imageFile later does not refresh the cached image.
        if (this.cachedImage == null) {
            ResourceFile bundle = CommonUtils.loadTheme();
            this.cachedImage = bundle.getImage(this.imageFile);
        }
        return this.cachedImage;
    }

    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    public final boolean isRestrictedToday() {
        // Computed once and kept until setPlateNumber clears it; later changes to the store's
        // restriction text are not picked up by an already cached answer.
        if (this.restrictedTodayCache == null) {
            String restriction = WeatherStore.getInstance().getTodayRestriction();
            // Matches when the last plate character appears anywhere in today's restriction text.
            // For example, plate "A1234" matches text containing "4". An empty plate or blank text
            // gives false.
            if (CommonUtils.isBlank(restriction) || this.plateNumber.length() == 0 || restriction.indexOf(this.plateNumber.charAt(this.plateNumber.length() - 1)) == -1) {
                this.restrictedTodayCache = Boolean.FALSE;
            } else {
                this.restrictedTodayCache = Boolean.TRUE;
                return true;
            }
        }
        return this.restrictedTodayCache.booleanValue();
    }

    public final boolean isRestrictedTomorrow() {
        if (this.restrictedTomorrowCache == null) {
            String restriction = WeatherStore.getInstance().getTomorrowRestriction();
            // Same last-character test against tomorrow's restriction text, cached separately.
            if (CommonUtils.isBlank(restriction) || this.plateNumber.length() == 0 || restriction.indexOf(this.plateNumber.charAt(this.plateNumber.length() - 1)) == -1) {
                this.restrictedTomorrowCache = Boolean.FALSE;
            } else {
                this.restrictedTomorrowCache = Boolean.TRUE;
                return true;
            }
        }
        return this.restrictedTomorrowCache.booleanValue();
    }

    public final String getFrameNumber() {
        return this.frameNumber;
    }

    public final void setFrameNumber(String frameNumber) {
        // Dirty is raised only on an actual change, compared null-safely, and the check runs
        // before the field is overwritten.
        if (!CommonUtils.equalsNullSafe(frameNumber, this.frameNumber)) {
            this.dirty = true;
        }
        this.frameNumber = frameNumber;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    public final void setOwnerName(String ownerName) {
        if (!CommonUtils.equalsNullSafe(ownerName, this.ownerName)) {
            this.dirty = true;
        }
        this.ownerName = ownerName;
    }

    public final Vector getItems() {
        return this.items;
    }

    public final void setItems(Vector items) {
        this.items = items;
        // Replacing the items counts as an update, so isExpired turns false for the current day.
        this.updatedAt = new Date();
    }

    public final String getPlateRegion() {
        return this.plateRegion;
    }

    public final void setPlateRegion(String plateRegion) {
        if (!CommonUtils.equalsNullSafe(plateRegion, this.plateRegion)) {
            this.dirty = true;
        }
        this.plateRegion = plateRegion;
    }

    public final String getSeries() {
        return this.series;
    }

    /**
     * Unlike the other registration setters, this one does not mark the profile dirty.
     */
    public final void setSeries(String series) {
        this.series = series;
    }

    public final String getFullPlate() {
        // Region prefix followed by the number; for example, region "A" and number "12345" give
        // "A12345".
        return this.plateRegion + this.plateNumber;
    }

    public final void setLocation(String location) {
        if (!CommonUtils.equalsNullSafe(location, this.location)) {
            this.dirty = true;
        }
        this.location = location;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setPlateNumber(String plateNumber) {
        if (!CommonUtils.equalsNullSafe(plateNumber, this.plateNumber)) {
            this.dirty = true;
        }
        // Both restriction caches depend only on the last plate character. They are cleared when
        // either plate is blank or that character differs.
        if (CommonUtils.isBlank(this.plateNumber) || CommonUtils.isBlank(plateNumber) || this.plateNumber.charAt(this.plateNumber.length() - 1) != plateNumber.charAt(plateNumber.length() - 1)) {
            this.restrictedTodayCache = null;
            this.restrictedTomorrowCache = null;
        }
        this.plateNumber = plateNumber;
    }

    public final String getPlateNumber() {
        return this.plateNumber;
    }

    public final void setEngineNumber(String engineNumber) {
        if (!CommonUtils.equalsNullSafe(engineNumber, this.engineNumber)) {
            this.dirty = true;
        }
        this.engineNumber = engineNumber;
    }

    public final String getEngineNumber() {
        return this.engineNumber;
    }
}
