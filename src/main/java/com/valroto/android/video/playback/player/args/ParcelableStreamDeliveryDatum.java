/*
 * Carries a single geo data string for a stream delivery datum through Android Parcels and Java
 * object streams. The string can come from the public constructor or be copied from another
 * StreamDeliveryDatum. CREATOR or readObject rebuilds it. With only one field, each reader and
 * writer handles exactly one string.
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
 * Implementation of a parcelable StreamDeliveryDatum. Can be used in a bundle.
 */
public class ParcelableStreamDeliveryDatum implements StreamDeliveryDatum, Parcelable, Serializable {
    /**
     * Required by Android to rebuild instances; createFromParcel reads the single string through
     * the private constructor.
     */
    public static final Creator<ParcelableStreamDeliveryDatum> CREATOR = new Creator<ParcelableStreamDeliveryDatum>() {
        @Override
        public ParcelableStreamDeliveryDatum createFromParcel(Parcel in) {
            return new ParcelableStreamDeliveryDatum(in);
        }

        @Override
        public ParcelableStreamDeliveryDatum[] newArray(int size) {
            return new ParcelableStreamDeliveryDatum[size];
        }
    };

    private String geoData;

    /**
     * Keep this value fixed so that previously serialized streams remain readable.
     */
    private static final long serialVersionUID = -9111129830947687313L;

    /**
     * Java serialization hook that reads only the string writeObject wrote, without calling
     * defaultReadObject.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.geoData = (String) in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.geoData);
    }

    ParcelableStreamDeliveryDatum(StreamDeliveryDatum datum) {
        this.geoData = datum.getGeoData();
    }

    public ParcelableStreamDeliveryDatum(String geoData) {
        this.geoData = geoData;
    }

    private ParcelableStreamDeliveryDatum(Parcel in) {
        // A null geoData written by writeString reads back as null, so null survives the Parcel
        // round trip.
        this.geoData = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(this.geoData);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getGeoData() {
        return this.geoData;
    }

    /**
     * Two instances are equal when their geoData strings match, including both being null.
     * hashCode uses geoData too.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ParcelableStreamDeliveryDatum.class != o.getClass()) {
            return false;
        }
        ParcelableStreamDeliveryDatum that = (ParcelableStreamDeliveryDatum) o;
        return Objects.equals(this.geoData, that.geoData);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(geoData);
    }
}
