/*
 * Wraps a single @id reference parsed by Gson, compares and hashes by that id, and passes it
 * through Parcels as one string.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Relationship implements Parcelable {
    @SerializedName("@id")
    String refId;

    public Relationship() {
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check means a subclass instance with the same refId is also equal.
        if (!(o instanceof Relationship)) return false;

        Relationship that = (Relationship) o;

        // Two relationships with null refId are equal, and equal relationships hash alike, with a
        // null id hashing to 0.
        return getRefId() != null ? getRefId().equals(that.getRefId()) : that.getRefId() == null;
    }

    @Override
    public int hashCode() {
        return getRefId() != null ? getRefId().hashCode() : 0;
    }

    public String getRefId() {
        return refId;
    }

    @Override
    public String toString() {
        return "Relationship{" +
                "refId='" + refId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // refId is the only value written, which matches the single read in the Parcel
        // constructor.
        dest.writeString(this.refId);
    }

    protected Relationship(Parcel in) {
        this.refId = in.readString();
    }

    public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel source) {
            return new Relationship(source);
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };
}
