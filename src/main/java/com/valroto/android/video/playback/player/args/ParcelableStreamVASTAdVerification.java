/*
 * Pairs a vendor name with a list of StreamVerification entries as a StreamVASTAdVerification
 * value that can be parceled or serialized. Both writers send the vendor string first and then the
 * whole list, and both readers rebuild them in that order.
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

public class ParcelableStreamVASTAdVerification implements StreamVASTAdVerification, Parcelable, Serializable {
    private static final long serialVersionUID = -1547535362967437670L;

    public static final Creator<ParcelableStreamVASTAdVerification> CREATOR = new Creator<ParcelableStreamVASTAdVerification>() {
        @Override
        public ParcelableStreamVASTAdVerification createFromParcel(Parcel in) {
            return new ParcelableStreamVASTAdVerification(in);
        }

        @Override
        public ParcelableStreamVASTAdVerification[] newArray(int size) {
            return new ParcelableStreamVASTAdVerification[size];
        }
    };

    /**
     * The list is read back untyped and cast without a check. For the write to succeed, the list
     * written by writeObject and each of its elements must be Serializable.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        vendor = (String) ois.readObject();
        verification = (List<StreamVerification>) ois.readObject();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(vendor);
        oos.writeObject(verification);
    }

    private String vendor;

    private List<StreamVerification> verification;

    public ParcelableStreamVASTAdVerification(String vendor, List<StreamVerification> verification) {
        this.vendor = vendor;
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // up in this object.
        this.verification = verification;
    }

    public ParcelableStreamVASTAdVerification(StreamVASTAdVerification streamVASTAdVerification) {
        vendor = streamVASTAdVerification.getVendor();
        // Shares the source's list reference instead of copying its elements.
        verification = streamVASTAdVerification.getVerification();
    }

    private ParcelableStreamVASTAdVerification(Parcel parcel) {
        vendor = parcel.readString();
        // readArrayList returns an ArrayList, or null when a null list was written. It resolves
        // Parcelable elements with the class loader of ParcelableStreamVerification.
        verification = parcel.readArrayList(ParcelableStreamVerification.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(vendor);
        // writeList writes the element count and then each element through writeValue, so every
        // element must be a type a Parcel can hold, such as the parcelable verification class.
        parcel.writeList(verification);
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
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ParcelableStreamVASTAdVerification.class != object.getClass()) {
            return false;
        }
        ParcelableStreamVASTAdVerification streamVASTAdVerification = (ParcelableStreamVASTAdVerification) object;
        // List equality checks elements pairwise in order, so the same verifications in a
        // different order make the objects unequal.
        return Objects.equals(vendor, streamVASTAdVerification.vendor) &&
                Objects.equals(verification, streamVASTAdVerification.verification);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vendor, verification);
    }
}
