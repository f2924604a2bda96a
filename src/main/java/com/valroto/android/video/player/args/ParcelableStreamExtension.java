/*
 * Groups three lists (geo entries, dart entries and ad verifications) behind the StreamExtension
 * interface and carries them across Parcels and Java serialization. On the Parcel path,
 * writeToParcel wraps each element in its Parcelable counterpart and the Parcel constructor
 * unwraps them into fresh ArrayLists. Both paths keep the order geos, darts, ad verifications. The
 * serialization path writes the lists unchanged, and equals and hashCode cover all three lists.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamExtension implements StreamExtension, Parcelable, Serializable {
    // region Serializable impl
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // The order must stay geos, darts, adVerifications, as in writeObject, and the raw casts
        // don't check element types.
        this.geos = (List)in.readObject();
        this.darts = (List)in.readObject();
        this.adVerifications = (List)in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The lists are written as they are, so each list and every element in it must be
        // Serializable or the write fails.
        out.writeObject(this.geos);
        out.writeObject(this.darts);
        out.writeObject(this.adVerifications);
    }
    // endregion

    // region Object impl
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (this.getClass() != o.getClass()) {
            return false;
        }

        final ParcelableStreamExtension that = (ParcelableStreamExtension)o;
        boolean isEqual = Objects.equals(this.darts, that.darts) &&
                Objects.equals(this.geos, that.geos) &&
                Objects.equals(this.adVerifications, that.adVerifications);

        return isEqual;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.darts, this.geos, this.adVerifications);
    }
    // endregion

    // region Fields
    private static final long serialVersionUID = 1504508575796504800L;
    private List<StreamAdVerification> adVerifications;
    private List<StreamDart> darts;
    private List<StreamGeo> geos;
    // endregion

    // region StreamExtension impl
    @Override public List<StreamAdVerification> getAdVerifications() {
        return this.adVerifications;
    }

    /**
     * getDart and getGeo return the darts and geos lists under singular names.
     */
    @Override public List<StreamDart> getDart() {
        return this.darts;
    }

    @Override public List<StreamGeo> getGeo() {
        return this.geos;
    }
    // endregion

    // region Parcelable impl
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each element is copied into its Parcelable wrapper because writeList can store only
        // values that Parcel knows how to write. A null list is written as an empty one, so after
        // a round trip a null list reads back as empty, never null.
        List<ParcelableStreamGeo> pGeos = new ArrayList<>();

        if (this.geos != null) {
            for (StreamGeo sGeo: this.geos) {
                pGeos.add(new ParcelableStreamGeo(sGeo));
            }
        }

        dest.writeList(pGeos);

        List<ParcelableStreamDart> pDarts = new ArrayList<>();

        if (this.darts != null) {
            for (StreamDart sDart: this.darts) {
                pDarts.add(new ParcelableStreamDart(sDart));
            }
        }

        dest.writeList(pDarts);

        List<ParcelableStreamAdVerification> pAdVerfications = new ArrayList<>();

        if (this.adVerifications != null) {
            for (StreamAdVerification sAdVerfication: this.adVerifications) {
                pAdVerfications.add(new ParcelableStreamAdVerification(sAdVerfication));
            }
        }

        dest.writeList(pAdVerfications);
    }

    public static final Parcelable.Creator<ParcelableStreamExtension> CREATOR
            = new Parcelable.Creator<ParcelableStreamExtension>() {
        public ParcelableStreamExtension createFromParcel(Parcel in) {
            return new ParcelableStreamExtension(in);
        }

        public ParcelableStreamExtension[] newArray(int size) {
            return new ParcelableStreamExtension[size];
        }
    };
    // endregion

    // region Constructors
    public ParcelableStreamExtension(
            List<StreamGeo> geos,
            List<StreamDart> darts,
            List<StreamAdVerification> adVerifications) {
        this.geos = geos;
        this.darts = darts;
        this.adVerifications = adVerifications;
    }

    /**
     * Takes the list references from another StreamExtension without copying them.
     */
    ParcelableStreamExtension(StreamExtension extension) {
        this.geos = extension.getGeo();
        this.darts = extension.getDart();
        this.adVerifications = extension.getAdVerifications();
    }

    private ParcelableStreamExtension(Parcel in) {
        // The wrapper types' class loaders let readArrayList instantiate the Parcelable elements,
        // and the three reads follow the write order of writeToParcel.
        List<ParcelableStreamGeo> pGeos = in.readArrayList(
                ParcelableStreamGeo.class.getClassLoader());
        List<ParcelableStreamDart> pDarts = in.readArrayList(
                ParcelableStreamDart.class.getClassLoader());
        List<ParcelableStreamAdVerification> pAdVerfications = in.readArrayList(
                ParcelableStreamAdVerification.class.getClassLoader());

        // Each field gets a new ArrayList, so it is never null after unparceling. The wrapper
        // objects are stored directly as elements, which compiles only because each wrapper type
        // is a subtype of its Stream interface.
        this.geos = new ArrayList<>();

        if (pGeos != null) {
            this.geos.addAll(pGeos);
        }

        this.darts = new ArrayList<>();

        if (pDarts != null) {
            this.darts.addAll(pDarts);
        }

        this.adVerifications = new ArrayList<>();

        if (pAdVerfications != null) {
            this.adVerifications.addAll(pAdVerfications);
        }
    }
    // endregion
}
