/*
 * A wrapper for a list of VAST ad verification entries. It can be parceled through writeList and
 * readArrayList, with the elements read back using the ParcelableStreamVASTAdVerification class
 * loader. It can also be serialized as a single list object. Equality and hashing are handed to
 * that list.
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

public class ParcelableStreamAdVerification implements StreamAdVerification, Parcelable, Serializable {
    private static final long serialVersionUID = -22583257883420637L;
    public static final Creator<ParcelableStreamAdVerification> CREATOR = new Creator<ParcelableStreamAdVerification>() {
        @Override
        public ParcelableStreamAdVerification createFromParcel(Parcel parcel) {
            return new ParcelableStreamAdVerification(parcel);
        }

        @Override
        public ParcelableStreamAdVerification[] newArray(int i) {
            return new ParcelableStreamAdVerification[i];
        }
    };
    /**
     * The list may be null, and both writeList and Objects.equals accept null.
     */
    private List<StreamVASTAdVerification> adVerifications;

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // The unchecked cast means the element types are not checked when reading, so a stream
        // holding other element types fails only when an element is used.
        this.adVerifications = (List<StreamVASTAdVerification>) in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.adVerifications);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ParcelableStreamAdVerification(List<StreamVASTAdVerification> adVerifications) {
        this.adVerifications = adVerifications;
    }

    /**
     * Elements come back as an ArrayList, and they are read with the verification class's loader
     * so that entries written by writeList can be rebuilt.
     */
    private ParcelableStreamAdVerification(Parcel parcel) {
        this.adVerifications = parcel.readArrayList(ParcelableStreamVASTAdVerification.class.getClassLoader());
    }

    /**
     * The source's list is kept by reference, so the two objects share it.
     */
    ParcelableStreamAdVerification(StreamAdVerification from) {
        this.adVerifications = from.getAdVerifications();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // writeList passes each element to Parcel.writeValue, so every entry must be a type that
        // Parcel can write.
        parcel.writeList(adVerifications);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ParcelableStreamAdVerification.class != o.getClass()) return false;
        ParcelableStreamAdVerification that = (ParcelableStreamAdVerification) o;
        // The comparison is handed to the list's equals, so two wrappers are equal exactly when
        // their lists are equal or both are null.
        return Objects.equals(adVerifications, that.adVerifications);
    }

    @Override
    public List<StreamVASTAdVerification> getAdVerifications() {
        return adVerifications;
    }

    @Override
    public int hashCode() {
        // Hashing uses the same list as equals, and a null list hashes to 0.
        return Objects.hashCode(adVerifications);
    }
}
