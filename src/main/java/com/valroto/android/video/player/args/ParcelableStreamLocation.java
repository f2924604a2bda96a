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

/**
 * Wraps a single dma string for Parcel and Java serialization.
 */
public class ParcelableStreamLocation implements StreamLocation, Parcelable, Serializable {
    private static final long serialVersionUID = 2512759695440514583L;

    private String dma; // "dma": "Los Angeles",

    private void readObject(ObjectInputStream stream)
            throws ClassNotFoundException, IOException {
        dma = (String) stream.readObject();
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(dma);
    }

    public static final Parcelable.Creator<ParcelableStreamLocation> CREATOR =
            new Parcelable.Creator<ParcelableStreamLocation>() {

                @Override
                public ParcelableStreamLocation createFromParcel(Parcel source) {
                    return new ParcelableStreamLocation(source);
                }

                @Override
                public ParcelableStreamLocation[] newArray(int size) {
                    return new ParcelableStreamLocation[size];
                }
            };

    /**
     * Single string, so ordering is trivial; keep it matched with writeToParcel if fields are
     * added.
     */
    private ParcelableStreamLocation(Parcel source) {
        dma = source.readString();
    }

    /**
     * Accepts a null source and leaves dma null instead of throwing.
     */
    ParcelableStreamLocation(StreamLocation other) {
        this.dma = other != null ? other.getDma() : null;
    }

    public ParcelableStreamLocation(String dma) {
        this.dma = dma;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(dma);
    }

    @Override
    public String getDma() {
        return dma;
    }

    /**
     * Equality rests only on dma; hashCode is derived from dma to match.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ParcelableStreamLocation.class != o.getClass()) return false;
        ParcelableStreamLocation that = (ParcelableStreamLocation) o;
        return Objects.equals(dma, that.dma);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(dma);
    }
}
