/*
 * Immutable value for an ID3 embedded-picture frame under the fixed frame ID APIC. It holds a MIME
 * type, a description, a numeric picture type and the raw image bytes. Instances are flattened
 * through Parcel: writeToParcel emits the four fields, and the package-private Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package app.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import util.NumberUtils;

/** A parsed ID3 APIC frame. */
public final class AttachedPictureFrame extends Id3Frame {

    public static final Parcelable.Creator<AttachedPictureFrame> CREATOR =
        new Parcelable.Creator<AttachedPictureFrame>() {
            @Override
            public AttachedPictureFrame createFromParcel(Parcel in) {
                return new AttachedPictureFrame(in);
            }

            @Override
            public AttachedPictureFrame[] newArray(int size) {
                return new AttachedPictureFrame[size];
            }
        };

    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public AttachedPictureFrame(
        String mimeType,
        String description,
        int pictureType,
        byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
        public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AttachedPictureFrame other = (AttachedPictureFrame) obj;
            // Picture bytes are compared by content with Arrays.equals, which matches the
            // Arrays.hashCode used in hashCode, so equal frames hash alike.
            return pictureType == other.pictureType
                    && NumberUtils.areEqual(mimeType, other.mimeType)
                    && NumberUtils.areEqual(description, other.description)
                    && Arrays.equals(pictureData, other.pictureData);
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + pictureType;
            result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
            result = 31 * result + (description != null ? description.hashCode() : 0);
            result = 31 * result + Arrays.hashCode(pictureData);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out the picture type and the image bytes.
        return frameId + ": mimeType=" + mimeType + ", description=" + description;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mimeType);
        dest.writeString(description);
        dest.writeInt(pictureType);
        dest.writeByteArray(pictureData);
    }

    /**
     * Reads in the exact order writeToParcel writes; frameId is not parcelled and is restored as
     * APIC. Only mimeType and pictureData go through castNonNull, so a null description survives
     * the round trip.
     */
    AttachedPictureFrame(Parcel in) {
        super("APIC");
        mimeType = NumberUtils.castNonNull(in.readString());
        description = in.readString();
        pictureType = in.readInt();
        pictureData = NumberUtils.castNonNull(in.createByteArray());
    }
}
