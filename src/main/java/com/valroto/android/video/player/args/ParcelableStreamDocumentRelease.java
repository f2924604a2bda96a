/*
 * Carries one stream release (format, URL, width, height and aspect ratio) so that it can cross
 * process boundaries as a Parcelable or be stored through Java serialization. Both paths write the
 * same five values in the same order: the format as an int code, then the URL, width, height and
 * aspect ratio. They read them back in that order, so writeObject with readObject and
 * writeToParcel with the Parcel constructor must be changed as pairs. Instances are built either
 * field by field or by copying another StreamDocumentRelease's getters, and equals and hashCode
 * cover all five fields.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamDocumentRelease implements StreamDocumentRelease, Parcelable, Serializable {
    // region Serializable impl
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.format = FormatType.valueOf(in.readInt());
        this.url = (String) in.readObject();
        this.width = in.readInt();
        this.height = in.readInt();
        this.aspectRatio = in.readDouble();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // A null format is stored as the code of FormatType.Invalid so that an int can always be
        // written; on reading, that code goes back through FormatType.valueOf.
        out.writeInt(((this.format == null) ? FormatType.Invalid : this.format).getValue());
        out.writeObject(this.url);
        // A null width, height or aspect ratio is written as 0.
        out.writeInt(this.width != null ? this.width : 0);
        out.writeInt(this.height != null ? this.height : 0);
        out.writeDouble(this.aspectRatio != null ? this.aspectRatio : 0d);

    }
    // endregion

    // region Object impl
    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (this.getClass() != o.getClass()) {
            return false;
        }

        final ParcelableStreamDocumentRelease that = (ParcelableStreamDocumentRelease)o;
        // Every field is compared with null-safe equality; hashCode covers the same fields.
        boolean isEqual = Objects.equals(this.aspectRatio, that.aspectRatio) &&
                Objects.equals(this.format, that.format) &&
                Objects.equals(this.height, that.height) &&
                Objects.equals(this.url, that.url) &&
                Objects.equals(this.width, that.width);

        return isEqual;
    }

    @Override public int hashCode() {
        return Objects.hash(this.aspectRatio, this.format, this.height, this.url, this.width);
    }
    // endregion

    // region StreamDocumentRelease impl
    @Override public Double getAspectRatio() {
        return this.aspectRatio;
    }

    @Override public FormatType getFormat() {
        return this.format;
    }

    @Override public Integer getHeight() {
        return this.height;
    }

    @Override public String getUrl() {
        return this.url;
    }

    @Override public Integer getWidth() {
        return this.width;
    }
    // endregion

    // region Parcelable impl
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Uses the same field order and null handling as writeObject, and the Parcel constructor
        // reads the values back in this order.
        dest.writeInt(((this.format == null) ? FormatType.Invalid : this.format).getValue());
        dest.writeString(this.url);
        // A null width, height or aspectRatio is written as 0, as in writeObject.
        dest.writeInt(this.width != null ? this.width : 0);
        dest.writeInt(this.height != null ? this.height : 0);
        dest.writeDouble(this.aspectRatio != null ? this.aspectRatio : 0d);
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel through the private
     * Parcel constructor, while newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<ParcelableStreamDocumentRelease> CREATOR
            = new Parcelable.Creator<ParcelableStreamDocumentRelease>() {
        public ParcelableStreamDocumentRelease createFromParcel(Parcel in) {
            return new ParcelableStreamDocumentRelease(in);
        }

        public ParcelableStreamDocumentRelease[] newArray(int size) {
            return new ParcelableStreamDocumentRelease[size];
        }
    };
    // endregion

    // region Fields
    private static final long serialVersionUID = 6020467386508889424L;
    private FormatType format;
    private String url;
    private Integer width;
    private Integer height;
    private Double aspectRatio;
    // endregion

    // region Constructors
    ParcelableStreamDocumentRelease(StreamDocumentRelease release) {
        this.format = release.getFormat();
        this.url = release.getUrl();
        this.width = release.getWidth();
        this.height = release.getHeight();
        this.aspectRatio = release.getAspectRatio();
    }

    public ParcelableStreamDocumentRelease(
            FormatType format,
            String url,
            Integer width,
            Integer height,
            Double aspectRatio) {
        this.format = format;
        this.url = url;
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    private ParcelableStreamDocumentRelease(Parcel in) {
        // Reads must follow the write order in writeToParcel, because each read consumes the next
        // value; swapping two reads shifts every value that comes after them.
        this.format = FormatType.valueOf(in.readInt());
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.aspectRatio = in.readDouble();
    }
    // endregion
}
