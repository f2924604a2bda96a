/*
 * Immutable free-form metadata frame under the fixed ID ----, identified by a domain and a
 * description and holding a string value. All three strings take part in equality and hashing. The
 * Parcel form stores them positionally as domain, description, value, and the package-private
 * constructor that CREATOR calls reads them back in that order.
 */
package app.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import util.NumberUtils;

/**
 * A free-form frame with the '----' ID.
 */
public final class CustomFrame extends Id3Frame {

    public static final Parcelable.Creator<CustomFrame> CREATOR =
        new Parcelable.Creator<CustomFrame>() {
            @Override
            public CustomFrame createFromParcel(Parcel in) {
                return new CustomFrame(in);
            }

            @Override
            public CustomFrame[] newArray(int size) {
                return new CustomFrame[size];
            }
        };

    public final String domain;
    public final String description;
    public final String value;

    public CustomFrame(String domain, String description, String value) {
        super("----");
        this.domain = domain;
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

        CustomFrame other = (CustomFrame) obj;
            // frameId is left out since both constructors fix it to ----.
            return NumberUtils.areEqual(description, other.description)
                    && NumberUtils.areEqual(domain, other.domain)
                    && NumberUtils.areEqual(value, other.value);
        }

        @Override
        public int hashCode() {
            int result = 17;
            // Starting from 17, each field is folded in with factor 31, and null strings add 0.
            result = 31 * result + (domain != null ? domain.hashCode() : 0);
            result = 31 * result + (description != null ? description.hashCode() : 0);
            result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The value is omitted from the string form.
        return frameId + ": domain=" + domain + ", description=" + description;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeString(description);
        dest.writeString(value);
    }

    /**
     * Field order here must mirror writeToParcel; reordering either side would shift domain,
     * description and value into each other's fields.
     */
    CustomFrame(Parcel in) {
        super("----");
        domain = NumberUtils.castNonNull(in.readString());
        description = NumberUtils.castNonNull(in.readString());
        value = NumberUtils.castNonNull(in.readString());
    }
}
