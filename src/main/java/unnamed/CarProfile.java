package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
 * A car record with a stream form, equality by identifier and cached lookups derived from its
 * fields.
 */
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
    private String owner;
    private String contact;
    private String insuranceNumber;
    private String inspectionDate;
    private Vector items;
    private String comment;
    private boolean enabled;
    private Date updatedAt;
    /**
     * Set by some setters when a value changes; it is never cleared here.
     */
    private transient volatile boolean dirty;
    private transient Boolean localPlateCache;
    private transient Boolean remotePlateCache;
    private transient CarSource cachedCar;

    public CarProfile() {
        // Each new profile gets a fresh identifier, which is the only basis for equals and
        // hashCode.
        this.identifier = CommonUtils.nextUniqueId();
        this.imageFile = "default_car.png";
        this.brand = "";
        this.series = "";
        this.color = "";
        this.engine = "";
        this.location = "\u5317\u4eac";
        this.plateRegion = "";
        this.plateNumber = "";
        this.owner = "";
        this.contact = "";
        this.insuranceNumber = "";
        this.inspectionDate = "";
        this.items = new Vector();
        this.comment = "";
        this.enabled = true;
    }

    /**
     * Field order is the stream format; read must follow exactly the same order. Strings must be
     * non-null for writeUTF.
     */
    public final void write(DataOutputStream ds) throws IOException {
        ds.writeUTF(this.identifier);
        ds.writeUTF(this.imageFile);
        ds.writeUTF(this.brand);
        ds.writeUTF(this.series);
        ds.writeUTF(this.color);
        ds.writeUTF(this.engine);
        ds.writeUTF(this.location);
        ds.writeUTF(this.plateRegion);
        ds.writeUTF(this.plateNumber);
        ds.writeUTF(this.owner);
        ds.writeUTF(this.contact);
        ds.writeUTF(this.insuranceNumber);
        ds.writeUTF(this.inspectionDate);
        ds.writeUTF(this.comment);
        ds.writeBoolean(this.enabled);
        int count = this.items.size();
        ds.writeInt(count);
        // Each item writes its own record after the count; read creates one CarItem per count.
        for (int index = 0; index < (count); ++index) {
            CarItem item = (CarItem) this.items.elementAt(index);
            item.write(ds);
        }
        if (this.updatedAt == null) {
            // A zero time stands for a missing update time; read leaves updatedAt null for zero or
            // negative values.
            ds.writeLong(0L);
        } else {
            ds.writeLong(this.updatedAt.getTime());
        }
    }

    /**
     * Items are appended to the existing vector, so reading into a profile that already has items
     * keeps them.
     */
    public final void read(DataInputStream ds) throws IOException {
        this.identifier = ds.readUTF();
        this.imageFile = ds.readUTF();
        this.brand = ds.readUTF();
        this.series = ds.readUTF();
        this.color = ds.readUTF();
        this.engine = ds.readUTF();
        this.location = ds.readUTF();
        this.plateRegion = ds.readUTF();
        this.plateNumber = ds.readUTF();
        this.owner = ds.readUTF();
        this.contact = ds.readUTF();
        this.insuranceNumber = ds.readUTF();
        this.inspectionDate = ds.readUTF();
        this.comment = ds.readUTF();
        this.enabled = ds.readBoolean();
        int count = ds.readInt();
        for (int index = 0; index < count; ++index) {
            CarItem item = new CarItem();
            item.read(ds);
            this.items.addElement(item);
        }
        long ts = ds.readLong();
        if (ts > 0L) {
            this.updatedAt = new Date(ts);
        }
    }

    public final boolean isExpired() {
        // updatedAt can be null after construction or after reading a zero time;
        // CommonUtils.isSameDay decides that case.
        return !CommonUtils.isSameDay(new Date(), this.updatedAt);
    }

    public final String getComment() {
        return this.comment;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + (this.identifier == null ? 0 : this.identifier.hashCode());
        return result;
    }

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

    public final CarSource getCar() {
        // Looked up once; changing imageFile later does not refresh the cached car.
        if (this.cachedCar == null) {
            ResourceFile bundle = CommonUtils.loadTheme();
            this.cachedCar = bundle.getImage(this.imageFile);
        }
        return this.cachedCar;
    }

    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    public final boolean isLocalPlateMatch() {
        if (this.localPlateCache == null) {
            String weather = WeatherStore.getInstance().getTodayText();
            // Matches when the last plate character appears anywhere in today's text. For example,
            // plate "A1234" matches text containing "4". An empty plate or blank text gives false.
            if (CommonUtils.isBlank(weather) || this.plateNumber.length() == 0 || weather.indexOf(this.plateNumber.charAt(this.plateNumber.length() - 1)) == -1) {
                this.localPlateCache = Boolean.FALSE;
            } else {
                this.localPlateCache = Boolean.TRUE;
                return true;
            }
        }
        return this.localPlateCache.booleanValue();
    }

    public final boolean isRemotePlateMatch() {
        if (this.remotePlateCache == null) {
            String weather = WeatherStore.getInstance().getTomorrowText();
            // Same last-character test against tomorrow's text, cached separately.
            if (CommonUtils.isBlank(weather) || this.plateNumber.length() == 0 || weather.indexOf(this.plateNumber.charAt(this.plateNumber.length() - 1)) == -1) {
                this.remotePlateCache = Boolean.FALSE;
            } else {
                this.remotePlateCache = Boolean.TRUE;
                return true;
            }
        }
        return this.remotePlateCache.booleanValue();
    }

    public final String getInsuranceNumber() {
        return this.insuranceNumber;
    }

    public final void setInsuranceNumber(String insuranceNumber) {
        if (!CommonUtils.equalsNullSafe(insuranceNumber, this.insuranceNumber)) {
            this.dirty = true;
        }
        this.insuranceNumber = insuranceNumber;
    }

    public final String getInspectionDate() {
        return this.inspectionDate;
    }

    public final void setInspectionDate(String inspectionDate) {
        if (!CommonUtils.equalsNullSafe(inspectionDate, this.inspectionDate)) {
            this.dirty = true;
        }
        this.inspectionDate = inspectionDate;
    }

    public final Vector getItems() {
        return this.items;
    }

    public final void setItems(Vector items) {
        // Setting items stamps the update time, which isExpired later compares to today.
        this.items = items;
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

    public final void setSeries(String series) {
        this.series = series;
    }

    public final String getFullPlate() {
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
        // Both match caches depend only on the last plate character. They are cleared when either
        // plate is blank or that character differs.
        if (CommonUtils.isBlank(this.plateNumber) || CommonUtils.isBlank(plateNumber) || this.plateNumber.charAt(this.plateNumber.length() - 1) != plateNumber.charAt(plateNumber.length() - 1)) {
            this.localPlateCache = null;
            this.remotePlateCache = null;
        }
        this.plateNumber = plateNumber;
    }

    public final String getPlateNumber() {
        return this.plateNumber;
    }

    public final void setOwner(String owner) {
        if (!CommonUtils.equalsNullSafe(owner, this.owner)) {
            this.dirty = true;
        }
        this.owner = owner;
    }

    public final String getOwner() {
        return this.owner;
    }
}
