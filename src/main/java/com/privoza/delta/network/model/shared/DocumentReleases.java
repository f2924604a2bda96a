/*
 * Holds a format, url, pixel width and height, and aspect ratio, exposed only through getters, and
 * passes them through a Parcel.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DocumentReleases  implements Parcelable {

    /**
     * aspectRatio is stored as received and never computed from width and height; all three
     * numbers stay 0 when not set.
     */
    private float aspectRatio;
    private int height;
    private int width;
    @SerializedName("format")
    private String format;
    @SerializedName("url")
    private String url;

    public DocumentReleases() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The Parcel order (format, url, width, height, aspectRatio) differs from the field
     * declaration order. The Parcel constructor mirrors it, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.format);
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeFloat(this.aspectRatio);
    }

    protected DocumentReleases(Parcel in) {
        this.format = in.readString();
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.aspectRatio = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a DocumentReleases from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<DocumentReleases> CREATOR = new Creator<DocumentReleases>() {
        @Override
        public DocumentReleases createFromParcel(Parcel source) {
            return new DocumentReleases(source);
        }

        @Override
        public DocumentReleases[] newArray(int size) {
            return new DocumentReleases[size];
        }
    };
}
