/*
 * Wraps a list of VAST ad verifications so it can travel in an Android Parcel or a Java object
 * stream. The single list field is stored by reference from the constructor argument or from
 * another StreamAdVerification. It is returned as is by getAdVerifications. Both transports write
 * it whole and read it back as one list, so equality and hashing depend only on that list's
 * contents and order.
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

/**
 * ParcelableStreamAdVerification
 *
 * Serves as {@link android.os.Parcelable} implementation of {@link StreamAdVerification}.
 *
 */
public class ParcelableStreamAdVerification implements StreamAdVerification, Parcelable, Serializable {

    private static final long serialVersionUID = -22583257883420637L;

    private List<StreamVASTAdVerification> adVerifications;

    public static final Creator<ParcelableStreamAdVerification> CREATOR = new Creator<ParcelableStreamAdVerification>() {
        @Override
        public ParcelableStreamAdVerification createFromParcel(Parcel parcel) {
            return new ParcelableStreamAdVerification(parcel);
        }

        @Override
        public ParcelableStreamAdVerification[] newArray(int size) {
            return new ParcelableStreamAdVerification[size];
        }
    };

    /**
     * Unchecked cast: the elements' types are not checked until they are used.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        adVerifications = (List<StreamVASTAdVerification>) in.readObject();
    }

    /**
     * The list and every element in it must be serializable for the write to succeed.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(adVerifications);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ParcelableStreamAdVerification that = (ParcelableStreamAdVerification) o;
        // List equality compares the elements pairwise in order, and two null lists count as
        // equal.
        return Objects.equals(adVerifications, that.adVerifications);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(adVerifications);
    }

    @Override
    public List<StreamVASTAdVerification> getAdVerifications() {
        return adVerifications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each element must be writable by Parcel.writeList, and a null list stays null. The
        // elements are read back using the class loader of ParcelableStreamVASTAdVerification.
        dest.writeList(adVerifications);
    }

    public ParcelableStreamAdVerification(List<StreamVASTAdVerification> adVerifications) {
        this.adVerifications = adVerifications;
    }

    private ParcelableStreamAdVerification(Parcel parcel) {
        // readArrayList builds a fresh ArrayList, so the restored object does not share its list
        // with the sender.
        adVerifications = parcel
                .readArrayList(ParcelableStreamVASTAdVerification.class.getClassLoader());
    }

    /**
     * Shares the source's list instead of copying it. A null argument throws NullPointerException.
     */
    ParcelableStreamAdVerification(StreamAdVerification streamAdVerification) {
        adVerifications = streamAdVerification.getAdVerifications();
    }
}
