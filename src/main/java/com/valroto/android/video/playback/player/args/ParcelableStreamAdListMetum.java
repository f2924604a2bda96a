/*
 * Ad-list metadata holding an SCTE ad duration, an ad start time kept as a string, and an actual
 * ad duration. It can be passed through a Parcel by CREATOR and writeToParcel, or stored by the
 * custom Java serialization hooks. Both paths write the two durations as ints around the
 * start-time string, in one fixed order. The two paths treat null durations differently: the
 * Parcel writer replaces them with 0, while the serialization writer unboxes them directly.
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

public class ParcelableStreamAdListMetum implements StreamAdListMetum, Parcelable, Serializable {
    private static final long serialVersionUID = 6786591431148531448L;
    public static final Creator<ParcelableStreamAdListMetum> CREATOR = new Creator<ParcelableStreamAdListMetum>() {
        @Override
        public ParcelableStreamAdListMetum createFromParcel(Parcel parcel) {
            return new ParcelableStreamAdListMetum(parcel);
        }

        @Override
        public ParcelableStreamAdListMetum[] newArray(int i) {
            return new ParcelableStreamAdListMetum[i];
        }
    };
    /**
     * Boxed fields are serialized as primitives, so a null scteAdDuration or actualAdDuration throws
     * NullPointerException when serialized.
     */
    private Integer scteAdDuration;
    /**
     * The start time is stored and compared only as text, and it is never parsed here.
     */
    private String adStartTimeUtc;
    private Integer actualAdDuration;

    /**
     * The values are read in the order writeObject writes them. Both durations come back as ints,
     * so they are never null after deserialization.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.scteAdDuration = in.readInt();
        this.adStartTimeUtc = (String) in.readObject();
        this.actualAdDuration = in.readInt();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(this.scteAdDuration);
        out.writeObject(this.adStartTimeUtc);
        out.writeInt(this.actualAdDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both durations are read as ints, so a null before parceling comes back as 0. For example, a
     * null scteAdDuration is written as 0 and read back as 0, and equals then compares null with 0
     * and reports the copy as different.
     */
    private ParcelableStreamAdListMetum(Parcel parcel) {
        this.scteAdDuration = parcel.readInt();
        this.adStartTimeUtc = parcel.readString();
        this.actualAdDuration = parcel.readInt();
    }

    public ParcelableStreamAdListMetum(Integer scteAdDuration, String adStartTimeUtc, Integer actualAdDuration) {
        this.scteAdDuration = scteAdDuration;
        this.adStartTimeUtc = adStartTimeUtc;
        this.actualAdDuration = actualAdDuration;
    }

    /**
     * The three values are taken from any StreamAdListMetum through its getters, with the
     * durations kept boxed and possibly null.
     */
    public ParcelableStreamAdListMetum(StreamAdListMetum from) {
        this.scteAdDuration = from.getScteAdDuration();
        this.adStartTimeUtc = from.getAdStartTimeUtc();
        this.actualAdDuration = from.getActualAdDuration();
    }

    /**
     * A null duration is written as 0.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeInt(this.scteAdDuration != null ? this.scteAdDuration : 0);
        parcel.writeString(adStartTimeUtc);
        parcel.writeInt(this.actualAdDuration != null ? this.actualAdDuration : 0);
    }

    @Override
    public Integer getScteAdDuration() {
        return scteAdDuration;
    }

    @Override
    public String getAdStartTimeUtc() {
        return adStartTimeUtc;
    }

    @Override
    public Integer getActualAdDuration() {
        return actualAdDuration;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ParcelableStreamAdListMetum.class != o.getClass()) return false;
        ParcelableStreamAdListMetum that = (ParcelableStreamAdListMetum) o;
        // Boxed Integers are compared by value through Objects.equals, so null equals only null.
        return Objects.equals(adStartTimeUtc, that.adStartTimeUtc) &&
                Objects.equals(actualAdDuration, that.actualAdDuration) &&
                Objects.equals(scteAdDuration, that.scteAdDuration);
    }

    @Override
    public int hashCode() {
        // The same three fields as equals are hashed, in the same order.
        return Objects.hash(adStartTimeUtc, actualAdDuration, scteAdDuration);
    }
}
