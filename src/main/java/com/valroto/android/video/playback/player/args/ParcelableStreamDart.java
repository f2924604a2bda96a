/*
 * Wraps a list of ad serving data so it can go into a Bundle through a Parcel or through Java
 * serialization. Both the public constructor and the copy constructor store the list reference as
 * given. getAdServingData hands that same reference back.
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
import java.util.List;
import java.util.Objects;

/**
 * Implementation of a parcelable StreamDart. Can be used in a bundle.
 */
public class ParcelableStreamDart implements StreamDart, Parcelable, Serializable {
    public static final Creator<ParcelableStreamDart> CREATOR = new Creator<ParcelableStreamDart>() {
        @Override
        public ParcelableStreamDart createFromParcel(Parcel in) {
            return new ParcelableStreamDart(in);
        }

        @Override
        public ParcelableStreamDart[] newArray(int size) {
            return new ParcelableStreamDart[size];
        }
    };

    private List<StreamAdServingDatum> adServingData;

    private static final long serialVersionUID = 2006661808619377486L;

    /**
     * Reads back the whole list that writeObject wrote as one object; its elements must have been
     * Serializable for that write to succeed.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.adServingData = (List<StreamAdServingDatum>) in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.adServingData);
    }

    public ParcelableStreamDart(List<StreamAdServingDatum> adServingData) {
        this.adServingData = adServingData;
    }

    /**
     * Package-private copy path that keeps the list the source returns rather than copying its
     * elements.
     */
    ParcelableStreamDart(StreamDart dart) {
        this.adServingData = dart.getAdServingData();
    }

    private ParcelableStreamDart(Parcel in) {
        // readArrayList uses the ParcelableStreamAdServingDatum class loader to rebuild each
        // element that writeList wrote, and returns an ArrayList.
        this.adServingData = in.readArrayList(ParcelableStreamAdServingDatum.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeList(this.adServingData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<StreamAdServingDatum> getAdServingData() {
        return this.adServingData;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ParcelableStreamDart.class != o.getClass()) {
            return false;
        }
        ParcelableStreamDart that = (ParcelableStreamDart) o;
        // Delegates to List equality, so two instances match when their lists hold equal elements
        // in the same order, or when both lists are null.
        return Objects.equals(this.adServingData, that.adServingData);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(adServingData);
    }
}
