/*
 * Immutable ID3 comment frame under the fixed ID COMM, carrying a language, a description and the
 * comment text. Equality and hashing cover all three strings. The Parcel round trip writes and
 * reads them in the order language, description, text, with CREATOR rebuilding instances.
 */
package app.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import util.NumberUtils;

/** A parsed ID3 COMM frame. */
public final class CommentFrame extends Id3Frame {

    public static final Parcelable.Creator<CommentFrame> CREATOR =
        new Parcelable.Creator<CommentFrame>() {
            @Override
        public CommentFrame createFromParcel(Parcel in) {
            return new CommentFrame(in);
        }

            @Override
        public CommentFrame[] newArray(int size) {
                return new CommentFrame[size];
            }
        };

    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
        public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CommentFrame other = (CommentFrame) obj;
            // frameId is not compared because both constructors fix it to COMM.
            return NumberUtils.areEqual(description, other.description)
                    && NumberUtils.areEqual(language, other.language)
                    && NumberUtils.areEqual(text, other.text);
        }

        @Override
        public int hashCode() {
            int result = 17;
            // Null fields add 0, so frames holding null strings still hash without throwing.
            result = 31 * result + (language != null ? language.hashCode() : 0);
            result = 31 * result + (description != null ? description.hashCode() : 0);
            result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The comment text itself is not included in the string.
        return frameId + ": language=" + language + ", description=" + description;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(description);
        dest.writeString(text);
    }

    /**
     * Must read in the order writeToParcel writes, since Parcel values are positional. Every field
     * passes through castNonNull here, unlike the description in AttachedPictureFrame.
     */
    CommentFrame(Parcel in) {
        super("COMM");
        language = NumberUtils.castNonNull(in.readString());
        description = NumberUtils.castNonNull(in.readString());
        text = NumberUtils.castNonNull(in.readString());
    }
}
