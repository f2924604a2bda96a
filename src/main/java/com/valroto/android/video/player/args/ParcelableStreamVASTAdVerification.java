/*
 * Holds a vendor string and a list of StreamVerification entries, and moves them across Parcels
 * and Java serialization in the order vendor, then list. The Parcel path writes the list with
 * writeList and reads it with readArrayList using the ParcelableStreamVerification class loader.
 * Elements can therefore be rebuilt only if the Parcel can write them and load them through that
 * loader. The copy constructor and the getter share the list instance rather than copying it.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamVASTAdVerification implements StreamVASTAdVerification, Parcelable,
        Serializable {
    
    private String vendor;
    
    private List<StreamVerification> verification;
    
    private static final long serialVersionUID = -1547535362967437670L;
    
    public static final Parcelable.Creator<ParcelableStreamVASTAdVerification> CREATOR =
            new Parcelable.Creator<ParcelableStreamVASTAdVerification>() {
                public ParcelableStreamVASTAdVerification createFromParcel(Parcel parcel) {
                    return new ParcelableStreamVASTAdVerification(parcel);
                }
                public ParcelableStreamVASTAdVerification[] newArray(int size) {
                    return new ParcelableStreamVASTAdVerification[size];
                }
            };
    
    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException {
        vendor = (String) inputStream.readObject();
        // The cast is unchecked: nothing here verifies the element types inside the deserialized
        // list.
        verification = (List<StreamVerification>) inputStream.readObject();
    }
    
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeObject(vendor);
        outputStream.writeObject(verification);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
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
        ParcelableStreamVASTAdVerification other = (ParcelableStreamVASTAdVerification) object;
        // True only when vendor and list both match. List equality follows List.equals, so
        // elements are compared in order and each one by its own equals.
        return !Objects.equals(vendor, other.vendor)
                || !Objects.equals(verification, other.verification) ? false : true;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(vendor, verification);
    }
    
    @Override
    public String getVendor() {
        return vendor;
    }
    
    @Override
    public List<StreamVerification> getVerification() {
        return verification;
    }
    
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(vendor);
        // Each element passes through Parcel.writeValue, so it must be a type the Parcel can
        // write, such as a Parcelable like ParcelableStreamVerification.
        out.writeList(verification);
    }
    
    public ParcelableStreamVASTAdVerification(String vendor, List<StreamVerification> verification) {
        super();
        
        this.vendor = vendor;
        this.verification = verification;
    }
    
    /**
     * Keeps the source's list reference, so later changes to that list show through both objects.
     */
    public ParcelableStreamVASTAdVerification(StreamVASTAdVerification other) {
        super();
        
        vendor = other.getVendor();
        verification = other.getVerification();
    }
    
    @SuppressWarnings("unchecked")
    private ParcelableStreamVASTAdVerification(Parcel parcel) {
        super();
        
        vendor = parcel.readString();
        verification =
                (List<StreamVerification>) parcel.readArrayList(ParcelableStreamVerification.class
                        .getClassLoader());
    }
}
