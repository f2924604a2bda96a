/*
 * Holds one page of screen panels: reference fields, an itemsPerPage count, a list of ScreenPanel
 * members, a PaginationView and an id, filled by Gson or from a Parcel. copy() and the copy
 * constructor produce a Panels that shares this one's values, and copy() replaces only the member
 * list. equals and hashCode use refId alone, so such copies stay equal to their source.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Panels implements Parcelable {
    @SerializedName("@context")
    String refContext;
    @SerializedName("@id")
    String refId;
    @SerializedName("@populated")
    boolean populated;
    @SerializedName("@type")
    String refType;
    int itemsPerPage;
    @SerializedName("member")
    List<ScreenPanel> members;
    @SerializedName("view")
    public PaginationView paginationView;
    private String id;

    /**
     * Built by the no-arg constructor, so members is null and getMembers() returns an empty list
     * for it.
     */
    public static Panels EMPTY = new Panels();

    /**
     * The given list is stored by reference. Passing null makes getMembers() return an empty list
     * and getTotalNumberOfMembers() return 0.
     */
    public Panels copy(List<ScreenPanel> members) {
        Panels copy = new Panels(this);
        copy.members = members;
        return copy;
    }

    public Panels() {
    }

    // Copy constructor
    public Panels(Panels panels) {
        refContext = panels.refContext;
        refId = panels.refId;
        populated = panels.populated;
        refType = panels.refType;
        itemsPerPage = panels.itemsPerPage;
        // members and paginationView are shared with the source rather than duplicated, so changes
        // to that list show through both objects.
        members = panels.members;
        paginationView = panels.paginationView;
        id = panels.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check lets a subclass instance with the same refId count as equal.
        if (!(o instanceof Panels)) return false;

        Panels panels = (Panels) o;

        return getRefId() != null ? getRefId().equals(panels.getRefId()) : panels.getRefId() == null;
    }

    @Override
    public int hashCode() {
        return getRefId() != null ? getRefId().hashCode() : 0;
    }

    public String getId() {
        return id;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public List<ScreenPanel> getMembers() {
        // Collections.emptyList() is immutable, so adding to the list returned for a Panels with
        // null members throws UnsupportedOperationException.
        return members != null ? members : Collections.emptyList();
    }

    public String getRefId() {
        return refId;
    }

    public String getRefType() {
        return refType;
    }

    public int getTotalNumberOfMembers() {
        // Counts the members of this page only, for example 3 for a three-panel list and 0 when
        // members is null; itemsPerPage is not consulted.
        return members == null ? 0 : members.size();
    }

    public boolean isPopulated() {
        return populated;
    }

    @NonNull
    @Override
    public String toString() {
        return "Panels{" +
                "refContext='" + refContext + '\'' +
                ", refId='" + refId + '\'' +
                ", populated=" + populated +
                ", refType='" + refType + '\'' +
                ", itemsPerPage=" + itemsPerPage +
                ", members=" + members +
                ", paginationView=" + paginationView +
                ", id=" + id +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is refContext, refId, the populated byte, refType, itemsPerPage,
        // paginationView and id; the Parcel constructor reads in that same order.
        dest.writeString(this.refContext);
        dest.writeString(this.refId);
        dest.writeByte(this.populated ? (byte) 1 : (byte) 0);
        dest.writeString(this.refType);
        dest.writeInt(this.itemsPerPage);
        dest.writeParcelable(this.paginationView, flags);
        dest.writeString(this.id);
    }

    protected Panels(Parcel in) {
        this.refContext = in.readString();
        this.refId = in.readString();
        this.populated = in.readByte() != 0;
        this.refType = in.readString();
        this.itemsPerPage = in.readInt();
        // Pairs with writeParcelable in writeToParcel and yields null if a null view was written.
        this.paginationView = in.readParcelable(PaginationView.class.getClassLoader());
        this.id = in.readString();
    }

    public static final Creator<Panels> CREATOR = new Creator<Panels>() {
        @Override
        public Panels createFromParcel(Parcel source) {
            return new Panels(source);
        }

        @Override
        public Panels[] newArray(int size) {
            return new Panels[size];
        }
    };
}
