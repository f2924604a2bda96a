/*
 * Holds the paging links of a collection: its own @id and @type plus first, next, last and
 * previous strings. It can be read by Moshi, because refId and refType carry @Json names, and by
 * Gson. Items and Panels embed it and write it into their own Parcels through writeParcelable.
 * Equality and hashing use refId only.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unused", "WeakerAccess"})
public class PaginationView implements Parcelable {
    // @Json names the key for Moshi and @SerializedName names the same @-prefixed key for Gson.
    // The link fields have Gson names only, and those names match the field names, which is what
    // Moshi's reflective mapping uses by default.
    @Json(name = "@id")
    @SerializedName("@id")
    private String refId;
    @Json(name = "@type")
    @SerializedName("@type")
    private String refType;
    @SerializedName("first")
    private String first;
    @SerializedName("next")
    private String next;
    @SerializedName("last")
    private String last;
    @SerializedName("previous")
    private String previous;

    // Shared instance with every field null; because equality uses refId, any PaginationView with
    // a null refId equals it.
    public static PaginationView EMPTY = new PaginationView();
    public static String PAGINATION_ID = "content_pagination";

    public PaginationView() {
    }

    @SuppressWarnings("ConstantConditions")
    public PaginationView(@NotNull String refId, String next, String previous, String last) {
        this.refId = refId;
        this.next = next;
        this.previous = previous;
        this.last = last;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaginationView that = (PaginationView) o;

        // Only refId decides equality, so views with the same id but different next or previous
        // links are equal.
        return getRefId() != null ? getRefId().equals(that.getRefId()) : that.getRefId() == null;
    }

    @Override
    public int hashCode() {
        return getRefId() != null ? getRefId().hashCode() : 0;
    }

    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }


    public String getRefId() {
        return refId;
    }

    public String getRefType() {
        return refType;
    }

    @NonNull
    @Override
    public String toString() {
        return "PaginationView{" +
                "refId='" + refId + '\'' +
                ", refType='" + refType + '\'' +
                ", first='" + first + '\'' +
                ", next='" + next + '\'' +
                ", last='" + last + '\'' +
                ", previous='" + previous + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six strings in fixed order; the Parcel constructor must read refId, refType,
        // first, next, last and previous in the same sequence.
        dest.writeString(this.refId);
        dest.writeString(this.refType);
        dest.writeString(this.first);
        dest.writeString(this.next);
        dest.writeString(this.last);
        dest.writeString(this.previous);
    }

    protected PaginationView(Parcel in) {
        this.refId = in.readString();
        this.refType = in.readString();
        this.first = in.readString();
        this.next = in.readString();
        this.last = in.readString();
        this.previous = in.readString();
    }

    // Items and Panels read this type through readParcelable with PaginationView's class loader,
    // which resolves this CREATOR.
    public static final Parcelable.Creator<PaginationView> CREATOR = new Parcelable.Creator<PaginationView>() {
        @Override
        public PaginationView createFromParcel(Parcel source) {
            return new PaginationView(source);
        }

        @Override
        public PaginationView[] newArray(int size) {
            return new PaginationView[size];
        }
    };
}
