/*
 * Carries one media entry (file name, Uri, pinned flag and content-type code) and moves it through
 * Android Parcels. Writing and reading must use the same field order: name, Uri, pinned as 1 or 0,
 * then the type as its ContentType name. Unparceling always builds a plain MediaItem, so a
 * subclass such as EmptyContentItem comes back as the base type.
 */
package app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {

    public static final Parcelable.Creator<MediaItem> CREATOR = new ItemCreator();
    public final Uri uri;
    public final String fileName;
    public final boolean isPinned;
    // 1 = REGULAR, 2 = AD (see ContentType)
    public final int contentType;

    public MediaItem(String fileName, Uri uri, boolean isPinned, int contentType) {
        super();
        this.fileName = fileName;
        this.uri = uri;
        this.isPinned = isPinned;
        this.contentType = contentType;
    }

    /**
     * A regular (1) item.
     */
    public MediaItem(String fileName, Uri uri, boolean isPinned) {
        this(fileName, uri, isPinned, 1);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.fileName);
        out.writeParcelable(this.uri, flags);
        out.writeInt(this.isPinned ? 1 : 0);
        // Sent as "REGULAR" or "AD"; any code other than 1 or 2 makes contentTypeName throw, so
        // that item cannot be written.
        out.writeString(ContentType.contentTypeName(contentType));
    }

    public static final class ItemCreator implements Parcelable.Creator {
        /**
         * Reads in the exact order writeToParcel wrote, and turns the type name back into 1 or 2.
         */
        public Object createFromParcel(Parcel parcel) {
            return new MediaItem(
                    parcel.readString(),
                    parcel.readParcelable(MediaItem.class.getClassLoader()),
                    parcel.readInt() != 0,
                    ContentType.contentTypeFromName(parcel.readString())
            );
        }

        public Object[] newArray(int size) {
            return new MediaItem[size];
        }
    }
}
