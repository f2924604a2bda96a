/*
 * Immutable text frame whose frame ID is chosen by the caller, paired with a description and a
 * value. Unlike the fixed-ID frames, the ID is part of equality, hashing and the parcelled form.
 * writeToParcel writes the ID first, and the Parcel constructor reads it first to pass to the
 * superclass.
 */
package app.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import util.NumberUtils;

/** A text frame with a given ID, description and value. */
public final class UserTextFrame extends Id3Frame {

    public static final Parcelable.Creator<UserTextFrame> CREATOR =
        new Parcelable.Creator<UserTextFrame>() {
            @Override
            public UserTextFrame createFromParcel(Parcel in) {
                return new UserTextFrame(in);
            }

            @Override
            public UserTextFrame[] newArray(int size) {
                return new UserTextFrame[size];
            }
        };

    public final String description;
    public final String value;

    public UserTextFrame(String id, String description, String value) {
        super(id);
        this.description = description;
        this.value = value;
    }

    @Override
        public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        UserTextFrame other = (UserTextFrame) obj;
            // frameId is dereferenced directly here and in hashCode, so both assume a non-null ID,
            // while description and value may be null.
            return frameId.equals(other.frameId)
                    && NumberUtils.areEqual(description, other.description)
                    && NumberUtils.areEqual(value, other.value);
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + frameId.hashCode();
            result = 31 * result + (description != null ? description.hashCode() : 0);
            result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike the other frames, the value appears in the string form.
        return frameId + ": description=" + description + ": value=" + value;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(frameId);

        dest.writeString(description);
        dest.writeString(value);
    }

    UserTextFrame(Parcel in) {
        super(NumberUtils.castNonNull(in.readString()));
        // description is read without castNonNull, so it is the one field that may come back null.
        description = in.readString();
        value = NumberUtils.castNonNull(in.readString());
    }
}
