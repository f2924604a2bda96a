package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Carries no fields; every instance of this class holds the same, empty state.
 */
public class ParcelableStreamAdData implements StreamAdData, Parcelable, Serializable {
    private static final long serialVersionUID = -6579779323874831990L;
    public static final Creator<ParcelableStreamAdData> CREATOR = new Creator<ParcelableStreamAdData>() {
        @Override
        public ParcelableStreamAdData createFromParcel(Parcel parcel) {
            return new ParcelableStreamAdData(parcel);
        }

        @Override
        public ParcelableStreamAdData[] newArray(int i) {
            return new ParcelableStreamAdData[i];
        }
    };

    public ParcelableStreamAdData() {
    }

    /**
     * The source is ignored because this class has no state to copy.
     */
    public ParcelableStreamAdData(StreamAdData from) {
    }

    /**
     * Any two instances of this exact class are equal, since there are no fields to compare.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ParcelableStreamAdData.class != o.getClass()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return ParcelableStreamAdData.class.hashCode();
    }

    private ParcelableStreamAdData(Parcel parcel) {
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches the Parcel constructor reading nothing.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
    }
}
