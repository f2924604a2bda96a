/*
 * Holds seven lists of strings, one per kind of stream event, and moves them through Android
 * Parcels or Java serialization. Both transports write the lists in one fixed order:
 * firstquartiles, GENERIC, midpoints, thirdquartiles, impressions, completes, clickthroughs. That
 * order also matches the public constructor's parameters, and each read path must use it too. The
 * lists are held by reference as given, and equals and hashCode compare all seven through List
 * equality.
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

public class ParcelableStreamEvents implements StreamEvents, Parcelable, Serializable {
    // region Serializable impl
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // The raw List casts don't check element types, so each list is only as typed as what was
        // written. The order matches writeObject, and a list written as null comes back as null.
        this.firstquartiles = (List)in.readObject();
        this.GENERIC = (List)in.readObject();
        this.midpoints = (List)in.readObject();
        this.thirdquartiles = (List)in.readObject();
        this.impressions = (List)in.readObject();
        this.completes = (List)in.readObject();
        this.clickthroughs = (List)in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Each list is written as a whole object, so the list implementation itself must be
        // Serializable or the write throws NotSerializableException.
        out.writeObject(this.firstquartiles);
        out.writeObject(this.GENERIC);
        out.writeObject(this.midpoints);
        out.writeObject(this.thirdquartiles);
        out.writeObject(this.impressions);
        out.writeObject(this.completes);
        out.writeObject(this.clickthroughs);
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

        final ParcelableStreamEvents that = (ParcelableStreamEvents)o;
        // The fields are compared in alphabetical order, which need not match the write order;
        // only the set of fields matters for equality.
        boolean isEqual = Objects.equals(this.clickthroughs, that.clickthroughs) &&
                Objects.equals(this.completes, that.completes) &&
                Objects.equals(this.firstquartiles, that.firstquartiles) &&
                Objects.equals(this.GENERIC, that.GENERIC) &&
                Objects.equals(this.impressions, that.impressions) &&
                Objects.equals(this.midpoints, that.midpoints) &&
                Objects.equals(this.thirdquartiles, that.thirdquartiles);

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal objects give equal hashes.
        return Objects.hash(this.clickthroughs, this.completes, this.firstquartiles, this.GENERIC,
                this.impressions, this.midpoints, this.thirdquartiles);
    }
    // endregion

    // region Fields
    private static final long serialVersionUID = -8994428603175082016L;
    private List<String> clickthroughs;
    private List<String> completes;
    private List<String> firstquartiles;
    private List<String> GENERIC;
    private List<String> impressions;
    private List<String> midpoints;
    private List<String> thirdquartiles;
    // endregion

    // region StreamEvents impl
    @Override public List<String> getClickthroughs() {
        // Each getter hands out the stored list itself, so changes a caller makes to it are seen
        // by this object and by any object sharing the list.
        return this.clickthroughs;
    }

    @Override public List<String> getCompletes() {
        return this.completes;
    }

    @Override public List<String> getFirstquartiles() {
        return this.firstquartiles;
    }

    @Override public List<String> getGENERIC() {
        return this.GENERIC;
    }

    @Override public List<String> getImpressions() {
        return this.impressions;
    }

    @Override public List<String> getMidpoints() {
        return this.midpoints;
    }

    @Override public List<String> getThirdquartiles() {
        return this.thirdquartiles;
    }
    // endregion

    // region Parcelable impl
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeList stores each String element as a typed value. A null list is written as a null
        // marker, which readArrayList turns back into null.
        dest.writeList(this.firstquartiles);
        dest.writeList(this.GENERIC);
        dest.writeList(this.midpoints);
        dest.writeList(this.thirdquartiles);
        dest.writeList(this.impressions);
        dest.writeList(this.completes);
        dest.writeList(this.clickthroughs);
    }

    /**
     * The framework hook that rebuilds instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamEvents> CREATOR
            = new Parcelable.Creator<ParcelableStreamEvents>() {
        public ParcelableStreamEvents createFromParcel(Parcel in) {
            return new ParcelableStreamEvents(in);
        }

        public ParcelableStreamEvents[] newArray(int size) {
            return new ParcelableStreamEvents[size];
        }
    };
    // endregion

    // region Constructors
    public ParcelableStreamEvents(
            List<String> firstquartiles,
            List<String> GENERIC,
            List<String> midpoints,
            List<String> thirdquartiles,
            List<String> impressions,
            List<String> completes,
            List<String> clickthroughs) {
        this.firstquartiles = firstquartiles;
        this.GENERIC = GENERIC;
        this.midpoints = midpoints;
        this.thirdquartiles = thirdquartiles;
        this.impressions = impressions;
        this.completes = completes;
        this.clickthroughs = clickthroughs;
    }

    /**
     * Copies the list references from another StreamEvents, so both objects share the same lists
     * rather than separate copies.
     */
    ParcelableStreamEvents(StreamEvents events) {
        this.firstquartiles = events.getFirstquartiles();
        this.GENERIC = events.getGENERIC();
        this.midpoints = events.getMidpoints();
        this.thirdquartiles = events.getThirdquartiles();
        this.impressions = events.getImpressions();
        this.completes = events.getCompletes();
        this.clickthroughs = events.getClickthroughs();
    }

    private ParcelableStreamEvents(Parcel in) {
        // String's class loader is enough because the lists hold only Strings. The reads follow
        // the writeToParcel order exactly, and each one yields an ArrayList whatever list type was
        // originally written.
        this.firstquartiles = in.readArrayList(String.class.getClassLoader());
        this.GENERIC = in.readArrayList(String.class.getClassLoader());
        this.midpoints = in.readArrayList(String.class.getClassLoader());
        this.thirdquartiles = in.readArrayList(String.class.getClassLoader());
        this.impressions = in.readArrayList(String.class.getClassLoader());
        this.completes = in.readArrayList(String.class.getClassLoader());
        this.clickthroughs = in.readArrayList(String.class.getClassLoader());
    }
    // endregion
}
