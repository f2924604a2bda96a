/*
 * Holds three strings, a country and two bandwidth values, behind the StreamGeo getters. They can
 * be passed between components in two ways: as an Android Parcel through writeToParcel and
 * CREATOR, or through Java serialization via the private writeObject and readObject. Both paths
 * write the strings in the same fixed order, country then bandwidth then bandwidthKbps, and each
 * reader must read them back in that order. Instances come from the public three-string
 * constructor or by copying another StreamGeo.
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

public class ParcelableStreamGeo implements StreamGeo, Parcelable, Serializable {
    /**
     * Must stay unchanged, or readObject rejects streams written with the old value by throwing an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2490657687858576236L;

    private String country;        // "country": "US",
    private String bandwidth;      // "bandwidth" : "5000000",
    private String bandwidthKbps;  // "bandwidth_kbps" : "5000",

    /**
     * Reads the strings in exactly the order writeObject emits them. Because all three are
     * Strings, a reordering on either side would swap values without raising an error.
     */
    private void readObject(ObjectInputStream stream)
            throws ClassNotFoundException, IOException {
        country = (String) stream.readObject();
        bandwidth = (String) stream.readObject();
        bandwidthKbps = (String) stream.readObject();
    }

    /**
     * Each field is written as an object, so a null value round-trips as null.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(country);
        stream.writeObject(bandwidth);
        stream.writeObject(bandwidthKbps);
    }

    public static final Parcelable.Creator<ParcelableStreamGeo> CREATOR = new Parcelable.Creator<ParcelableStreamGeo>() {

        @Override
        public ParcelableStreamGeo createFromParcel(Parcel source) {
            return new ParcelableStreamGeo(source);
        }

        @Override
        public ParcelableStreamGeo[] newArray(int size) {
            return new ParcelableStreamGeo[size];
        }
    };

    /**
     * Mirrors writeToParcel: each readString must sit at the same position as its writeString, and
     * a string written as null reads back as null.
     */
    private ParcelableStreamGeo(Parcel source) {
        this.country = source.readString();
        this.bandwidth = source.readString();
        this.bandwidthKbps = source.readString();
    }

    /**
     * Copies the three getter values. other must be non-null, since its getters are called without
     * a check.
     */
    ParcelableStreamGeo(StreamGeo other) {
        this.country = other.getCountry();
        this.bandwidth = other.getBandwidth();
        this.bandwidthKbps = other.getBandwidthKbps();
    }

    public ParcelableStreamGeo(String country, String bandwidth, String bandwidthKbps) {
        this.country = country;
        this.bandwidth = bandwidth;
        this.bandwidthKbps = bandwidthKbps;
    }

    @Override
    public int describeContents() {
        // Zero, because the flattened form holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(bandwidth);
        dest.writeString(bandwidthKbps);
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getBandwidth() {
        return bandwidth;
    }

    @Override
    public String getBandwidthKbps() {
        return bandwidthKbps;
    }

    /**
     * Equality covers all three fields, and a subclass instance never equals this class. hashCode
     * covers the same fields, so equal instances hash alike.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ParcelableStreamGeo.class != o.getClass()) return false;
        ParcelableStreamGeo that = (ParcelableStreamGeo) o;
        return Objects.equals(bandwidth, that.bandwidth)
                && Objects.equals(bandwidthKbps, that.bandwidthKbps)
                && Objects.equals(country, that.country);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bandwidth, bandwidthKbps, country);
    }
}
