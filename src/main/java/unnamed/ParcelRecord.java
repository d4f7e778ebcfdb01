/*
 * Parcelable record of six strings and one int. writeToParcel and the Parcel constructor must keep
 * the same field order, because values are read back by position rather than by name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelRecord implements Parcelable {

    private String id;
    private String title;
    private String subtitle;
    private String path;
    private String type;
    private int count;
    private String extra;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one of the two
     * orders without the other shifts every later value onto the wrong field.
     */
    protected ParcelRecord(Parcel in) {
        id = in.readString();
        title = in.readString();
        subtitle = in.readString();
        path = in.readString();
        type = in.readString();
        count = in.readInt();
        extra = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<ParcelRecord> CREATOR = new Creator<ParcelRecord>() {
        @Override
        public ParcelRecord createFromParcel(Parcel in) {
            return new ParcelRecord(in);
        }

        @Override
        public ParcelRecord[] newArray(int size) {
            return new ParcelRecord[size];
        }
    };

    /**
     * Leaves every string null and count at 0.
     */
    public ParcelRecord(){

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returning 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeInt(count);
        dest.writeString(extra);
    }
}
