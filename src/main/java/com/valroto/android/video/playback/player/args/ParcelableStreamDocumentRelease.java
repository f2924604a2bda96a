/*
 * Carries a document release's format, URL, width, height and aspect ratio through Android Parcels
 * and Java object streams. The FormatType enum travels as the int from getValue and is restored
 * with FormatType.valueOf, while the numbers travel as primitives. Both writers substitute
 * defaults for nulls, so a release that round-trips through either path never comes back with a
 * null width, height or aspect ratio.
 */
package com.valroto.android.video.playback.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

/**
 * Implementation of a parcelable StreamDocumentRelease. Can be used in a bundle.
 */
public class ParcelableStreamDocumentRelease implements StreamDocumentRelease, Parcelable, Serializable {
    /**
     * Android locates this field by name; createFromParcel reads the fields through the private
     * constructor in writeToParcel's order.
     */
    public static final Creator<ParcelableStreamDocumentRelease> CREATOR = new Creator<ParcelableStreamDocumentRelease>() {
        @Override
        public ParcelableStreamDocumentRelease createFromParcel(Parcel in) {
            return new ParcelableStreamDocumentRelease(in);
        }

        @Override
        public ParcelableStreamDocumentRelease[] newArray(int size) {
            return new ParcelableStreamDocumentRelease[size];
        }
    };

    private StreamDocumentRelease.FormatType format;
    private String url;
    private Integer width;
    private Integer height;
    private Double aspectRatio;

    private static final long serialVersionUID = 6020467386508889424L;

    /**
     * Reads in writeObject's order: format int, URL, width, height, aspect ratio. The format int
     * is mapped back with FormatType.valueOf, and a width written as 0 for null comes back as 0.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.format = StreamDocumentRelease.FormatType.valueOf(in.readInt());
        this.url = (String) in.readObject();
        this.width = in.readInt();
        this.height = in.readInt();
        this.aspectRatio = in.readDouble();
    }

    /**
     * A null format is written as FormatType.Invalid so an int is always present. A null width,
     * height or aspectRatio is written as 0.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        FormatType aFormat = this.format != null ? this.format : FormatType.Invalid;
        out.writeInt(aFormat.getValue());
        out.writeObject(this.url);
        out.writeInt(this.width != null ? this.width : 0);
        out.writeInt(this.height != null ? this.height : 0);
        out.writeDouble(this.aspectRatio != null ? this.aspectRatio : 0d);
    }

    /**
     * Copies each field from another StreamDocumentRelease's getters; the format enum constant is
     * shared as is.
     */
    ParcelableStreamDocumentRelease(StreamDocumentRelease release) {
        this.format = release.getFormat();
        this.url = release.getUrl();
        this.width = release.getWidth();
        this.height = release.getHeight();
        this.aspectRatio = release.getAspectRatio();
    }

    public ParcelableStreamDocumentRelease(FormatType format, String url, Integer width, Integer height,
                                           Double aspectRatio) {
        this.format = format;
        this.url = url;
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Must read the format int first because writeToParcel writes it before the URL; for example,
     * a release with width 1280 and a null height reads back with width 1280 and height 0.
     */
    private ParcelableStreamDocumentRelease(Parcel in) {
        this.format = StreamDocumentRelease.FormatType.valueOf(in.readInt());
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.aspectRatio = in.readDouble();
    }

    /**
     * A null format falls back to Invalid, so a null format read back becomes Invalid, not null.
     * Null numeric fields are written as 0.
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        StreamDocumentRelease.FormatType aFormat = this.format != null ? this.format : StreamDocumentRelease.FormatType.Invalid;
        out.writeInt(aFormat.getValue());
        out.writeString(this.url);
        out.writeInt(this.width != null ? this.width : 0);
        out.writeInt(this.height != null ? this.height : 0);
        // Readers get 0.0 for a null aspect ratio, the same value as a ratio that was set to 0.
        out.writeDouble(this.aspectRatio != null ? this.aspectRatio : 0d);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StreamDocumentRelease.FormatType getFormat() {
        return this.format;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Integer getWidth() {
        return this.width;
    }

    @Override
    public Integer getHeight() {
        return this.height;
    }

    @Override
    public Double getAspectRatio() {
        return this.aspectRatio;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ParcelableStreamDocumentRelease.class != o.getClass()) {
            return false;
        }
        ParcelableStreamDocumentRelease that = (ParcelableStreamDocumentRelease) o;
        // Null-safe AND across all five fields; format compares enum constants, so Invalid equals
        // only Invalid.
        return !(!Objects.equals(this.aspectRatio, that.aspectRatio) || !Objects.equals(this.format, that.format) || !Objects.equals(this.height, that.height) || !Objects.equals(this.url, that.url) || !Objects.equals(this.width, that.width));
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal instances get equal hash
        // codes.
        return Objects.hash(this.aspectRatio, this.format, this.height, this.url, this.width);
    }
}
