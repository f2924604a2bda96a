/*
 * Holds four image strings for a stream, the FHD, HD, SD and raw variants, and lets them travel in
 * a Parcel or through Java serialization. Both forms write the fields in the order FHD, HD, SD,
 * raw, and both rebuilding paths read them back in that same order. Since equals compares all four
 * fields, a round trip gives an equal object.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamImage implements StreamImage, Parcelable, Serializable {
    private static final long serialVersionUID = -4762929129904169275L;

    private String FHD;
    private String HD;
    private String SD;
    private String raw;

    /**
     * Reads only the four strings, without defaultReadObject, so the stream layout is exactly what
     * writeObject writes. Changing one of the two methods without the other breaks reading data
     * written under the same serialVersionUID.
     */
    private void readObject(ObjectInputStream stream)
            throws ClassNotFoundException, IOException {
        FHD = (String) stream.readObject();
        HD = (String) stream.readObject();
        SD = (String) stream.readObject();
        raw = (String) stream.readObject();
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(FHD);
        stream.writeObject(HD);
        stream.writeObject(SD);
        stream.writeObject(raw);
    }

    public static final Parcelable.Creator<ParcelableStreamImage> CREATOR =
            new Parcelable.Creator<ParcelableStreamImage>() {

                @Override
                public ParcelableStreamImage createFromParcel(Parcel source) {
                    return new ParcelableStreamImage(source);
                }

                @Override
                public ParcelableStreamImage[] newArray(int size) {
                    return new ParcelableStreamImage[size];
                }
            };

    /**
     * The reads must follow writeToParcel's order. All four values are strings, so swapping two
     * reads would, for example, put the HD string into SD without any error.
     */
    private ParcelableStreamImage(Parcel source) {
        this.FHD = source.readString();
        this.HD = source.readString();
        this.SD = source.readString();
        this.raw = source.readString();
    }

    /**
     * Copies another StreamImage through its getters. other must be non-null.
     */
    ParcelableStreamImage(StreamImage other) {
        this.FHD = other.getFHD();
        this.HD = other.getHD();
        this.SD = other.getSD();
        this.raw = other.getRaw();
    }

    public ParcelableStreamImage(String FHD, String HD, String SD, String raw) {
        this.FHD = FHD;
        this.HD = HD;
        this.SD = SD;
        this.raw = raw;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(FHD);
        dest.writeString(HD);
        dest.writeString(SD);
        dest.writeString(raw);
    }

    @Override
    public String getFHD() {
        return FHD;
    }

    @Override
    public String getHD() {
        return HD;
    }

    @Override
    public String getSD() {
        return SD;
    }

    @Override
    public String getRaw() {
        return raw;
    }

    /**
     * Two objects whose four strings are all null are equal. The class check rejects subclasses.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ParcelableStreamImage.class != o.getClass()) return false;
        ParcelableStreamImage that = (ParcelableStreamImage) o;
        return Objects.equals(FHD, that.FHD)
                && Objects.equals(HD, that.HD)
                && Objects.equals(SD, that.SD)
                && Objects.equals(raw, that.raw);
    }
}
