/*
 * Holds a network name plus Nielsen client and sub-brand IDs and moves them through Android
 * Parcels and Java object serialization. Both paths use the order network, client ID, sub-brand.
 * Equality and hashCode depend on the network alone, so two instances with different client or
 * sub-brand IDs are equal and hash alike. That matters wherever instances serve as map keys or set
 * members.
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

public class ParcelableStreamNielsenNetwork implements StreamNielsenNetwork, Parcelable, Serializable {
    private static final long serialVersionUID = 9207605326168251218L;

    private String network;
    private String nielsenClientId;
    private String nielsenSubBrand;

    /**
     * Reads the three strings in writeObject's order; this pair of methods replaces default
     * serialization of the fields.
     */
    private void readObject(ObjectInputStream stream)
            throws ClassNotFoundException, IOException {
        network = (String) stream.readObject();
        nielsenClientId = (String) stream.readObject();
        nielsenSubBrand = (String) stream.readObject();
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(network);
        stream.writeObject(nielsenClientId);
        stream.writeObject(nielsenSubBrand);
    }

    /**
     * Stores the three values as given; any of them may be null.
     */
    public ParcelableStreamNielsenNetwork(String network, String nielsenClientId, String nielsenSubBrand) {
        this.network = network;
        this.nielsenClientId = nielsenClientId;
        this.nielsenSubBrand = nielsenSubBrand;
    }

    public static final Parcelable.Creator<ParcelableStreamNielsenNetwork> CREATOR =
            new Parcelable.Creator<ParcelableStreamNielsenNetwork>() {

                @Override
                public ParcelableStreamNielsenNetwork createFromParcel(Parcel source) {
                    return new ParcelableStreamNielsenNetwork(source);
                }

                @Override
                public ParcelableStreamNielsenNetwork[] newArray(int size) {
                    return new ParcelableStreamNielsenNetwork[size];
                }
            };

    /**
     * Mirrors writeToParcel's order; reading out of step would put the client ID into network and
     * so change equality.
     */
    private ParcelableStreamNielsenNetwork(Parcel source) {
        network = source.readString();
        nielsenClientId = source.readString();
        nielsenSubBrand = source.readString();
    }

    /**
     * Takes the getter results of another StreamNielsenNetwork, which must be non-null.
     */
    public ParcelableStreamNielsenNetwork(StreamNielsenNetwork other) {
        this.network = other.getNetwork();
        this.nielsenClientId = other.getNielsenClientId();
        this.nielsenSubBrand = other.getNielsenSubBrand();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(network);
        dest.writeString(nielsenClientId);
        dest.writeString(nielsenSubBrand);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ParcelableStreamNielsenNetwork.class != o.getClass()) return false;
        ParcelableStreamNielsenNetwork that = (ParcelableStreamNielsenNetwork) o;
        // Only network decides equality; for example, network "A" with client IDs "1" and "2"
        // gives two equal objects.
        return Objects.equals(getNetwork(), that.getNetwork());
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects always share a hash
        // code; a null network still hashes without error.
        return Objects.hash(getNetwork());
    }

    @Override
    public String getNetwork() {
        return network;
    }

    @Override
    public String getNielsenClientId() {
        return nielsenClientId;
    }

    @Override
    public String getNielsenSubBrand() {
        return nielsenSubBrand;
    }
}
