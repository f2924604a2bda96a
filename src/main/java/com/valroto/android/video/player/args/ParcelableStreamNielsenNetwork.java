/*
 * Holds three strings (network, client id and sub-brand) and carries them through Android Parcels
 * and through Java serialization. Both paths write and read the fields in one fixed order:
 * network, then client id, then sub-brand. Instances come from the field constructor, from copying
 * any StreamNielsenNetwork, or from CREATOR reading a Parcel. Equality and hashing look only at
 * the network, so two instances that differ only in client id or sub-brand are equal and hash
 * alike.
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

public class ParcelableStreamNielsenNetwork implements StreamNielsenNetwork, Parcelable, Serializable {
    
    private String network;
    
    private String nielsenClientId;
    
    private String nielsenSubBrand;
    
    private static final long serialVersionUID = 9207605326168251218L;
    
    /**
     * Android finds this static field by name when it rebuilds an instance from a Parcel;
     * createFromParcel hands the Parcel to the private constructor, which reads it in
     * writeToParcel's order.
     */
    public static final Parcelable.Creator<ParcelableStreamNielsenNetwork> CREATOR =
            new Parcelable.Creator<ParcelableStreamNielsenNetwork>() {
                public ParcelableStreamNielsenNetwork createFromParcel(Parcel parcel) {
                    return new ParcelableStreamNielsenNetwork(parcel);
                }
                public ParcelableStreamNielsenNetwork[] newArray(int size) {
                    return new ParcelableStreamNielsenNetwork[size];
                }
            };
    
    /**
     * Reads back exactly what writeObject wrote, in the same order, with no defaultReadObject
     * call. Reordering only one of the two methods would put each value into the wrong field.
     */
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException {
        network = (String) inputStream.readObject();
        nielsenClientId = (String) inputStream.readObject();
        nielsenSubBrand = (String) inputStream.readObject();
    }
    
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeObject(network);
        outputStream.writeObject(nielsenClientId);
        outputStream.writeObject(nielsenSubBrand);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Equal only when the other object is this exact class and has the same network, null matching
     * null; the client id and sub-brand are ignored to match hashCode.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        ParcelableStreamNielsenNetwork other = (ParcelableStreamNielsenNetwork) object;
        return Objects.equals(getNetwork(), other.getNetwork());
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
    
    /**
     * Hashes the network alone, so any two objects that equals accepts give the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getNetwork());
    }
    
    /**
     * The field order here must stay in step with the Parcel constructor below.
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(network);
        out.writeString(nielsenClientId);
        out.writeString(nielsenSubBrand);
    }
    
    public ParcelableStreamNielsenNetwork(String network, String nielsenClientId,
            String nielsenSubBrand) {
        super();
        
        this.network = network;
        this.nielsenClientId = nielsenClientId;
        this.nielsenSubBrand = nielsenSubBrand;
    }
    
    private ParcelableStreamNielsenNetwork(Parcel parcel) {
        super();
        
        network = parcel.readString();
        nielsenClientId = parcel.readString();
        nielsenSubBrand = parcel.readString();
    }
    
    /**
     * Copies the three values through the interface getters; a null argument throws
     * NullPointerException at the first call.
     */
    public ParcelableStreamNielsenNetwork(StreamNielsenNetwork other) {
        super();
        
        network = other.getNetwork();
        nielsenClientId = other.getNielsenClientId();
        nielsenSubBrand = other.getNielsenSubBrand();
    }
}
