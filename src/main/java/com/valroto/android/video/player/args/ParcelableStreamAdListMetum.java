/*
 * Holds two optional integer durations and an ad start time string, and carries them across
 * Android Parcels and Java object streams. Both transports use the order scteAdDuration,
 * adStartTimeUtc, actualAdDuration. Both write each duration as a plain int, so the boxed Integer
 * fields may be null before transport but never after.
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

/**
 * ParcelableStreamAdListMetum
 *
 * Serves as {@link android.os.Parcelable} implementation of {@link StreamAdListMetum}.
 *
 */
public class ParcelableStreamAdListMetum implements StreamAdListMetum, Parcelable, Serializable {

    private static final long serialVersionUID = 6786591431148531448L;

    private Integer scteAdDuration, actualAdDuration;
    private String adStartTimeUtc;

    public static final Creator<ParcelableStreamAdListMetum> CREATOR = new Creator<ParcelableStreamAdListMetum>() {
        @Override
        public ParcelableStreamAdListMetum createFromParcel(Parcel parcel) {
            return new ParcelableStreamAdListMetum(parcel);
        }

        @Override
        public ParcelableStreamAdListMetum[] newArray(int size) {
            return new ParcelableStreamAdListMetum[size];
        }
    };

    /**
     * Reads the ints in the writeObject order and autoboxes them into the Integer fields. A field
     * written from null therefore comes back as Integer 0.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        scteAdDuration = (Integer) in.readInt();
        adStartTimeUtc = (String) in.readObject();
        actualAdDuration = (Integer) in.readInt();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // A null duration is written as 0, so any value read back is never null.
        out.writeInt(scteAdDuration != null ? scteAdDuration : 0);
        out.writeObject(adStartTimeUtc);
        out.writeInt(actualAdDuration != null ? actualAdDuration : 0);
    }

    /**
     * Objects.equals on boxed Integers treats null and 0 as different. For example, an instance
     * with a null scteAdDuration is not equal to its own copy after parceling, where that field
     * reads back as 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ParcelableStreamAdListMetum that = (ParcelableStreamAdListMetum) o;
        return Objects.equals(adStartTimeUtc, that.adStartTimeUtc)
                && Objects.equals(actualAdDuration, that.actualAdDuration)
                && Objects.equals(scteAdDuration, that.scteAdDuration);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, in a different order, which does not affect
        // consistency with equals.
        return Objects.hash(adStartTimeUtc, actualAdDuration, scteAdDuration);
    }

    @Override
    public Integer getActualAdDuration() {
        return actualAdDuration;
    }

    @Override
    public String getAdStartTimeUtc() {
        return adStartTimeUtc;
    }

    @Override
    public Integer getScteAdDuration() {
        return scteAdDuration;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptor is held.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // A null duration is written as 0. The read order in the Parcel
        // constructor must match this write order.
        dest.writeInt(scteAdDuration != null ? scteAdDuration : 0);
        dest.writeString(adStartTimeUtc);
        dest.writeInt(actualAdDuration != null ? actualAdDuration : 0);
    }

    /**
     * Reads the two ints and the string in the writeToParcel order. readString returns null for a
     * null start time, unlike the durations.
     */
    private ParcelableStreamAdListMetum(Parcel parcel) {
        scteAdDuration = parcel.readInt();
        adStartTimeUtc = parcel.readString();
        actualAdDuration = parcel.readInt();
    }

    /**
     * Keeps nulls as given. They are only turned into 0 when the instance is written out.
     */
    public ParcelableStreamAdListMetum(Integer scteAdDuration,
                                       String adStartTimeUtc,
                                       Integer actualAdDuration) {
        this.scteAdDuration = scteAdDuration;
        this.adStartTimeUtc = adStartTimeUtc;
        this.actualAdDuration = actualAdDuration;
    }

    /**
     * Copies the three getter values from any StreamAdListMetum. A null argument throws
     * NullPointerException.
     */
    public ParcelableStreamAdListMetum(StreamAdListMetum streamAdListMetum) {
        scteAdDuration = streamAdListMetum.getScteAdDuration();
        adStartTimeUtc = streamAdListMetum.getAdStartTimeUtc();
        actualAdDuration = streamAdListMetum.getActualAdDuration();
    }
}
