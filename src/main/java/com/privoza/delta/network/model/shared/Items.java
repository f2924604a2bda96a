/*
 * Holds one page of a collection read by Gson: the JSON keys starting with "@" give the context,
 * id, populated flag and type, alongside paging counts, the member items and a pagination view.
 * Instances come from Gson, from the explicit constructor, from an Android Parcel, or from copy()
 * and error(), which derive a new instance from an existing page or from a failure. Equality and
 * hashing look only at the id. Neither the error nor the collection type is written to a Parcel,
 * so both are lost when an instance is parceled.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.privoza.delta.network.model.shared.item.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class Items implements Parcelable {
    @SerializedName("@context")
    private String refContext;
    @SerializedName("@id")
    private String refId;
    @SerializedName("@populated")
    private boolean populated;
    @SerializedName("@type")
    private String refType;
    private int itemsPerPage;
    private int totalItems;
    @SerializedName("collectionType")
    private String collectionType;
    @SerializedName("member")
    private List<AbstractItem> members;
    @SerializedName("view")
    private PaginationView paginationView;
    /**
     * Set only by error(); it is not parceled, so a parceled copy reports hasError() as false.
     */
    private Throwable error;

    /**
     * Shared instance whose members start as the shared empty list and whose other fields keep
     * their defaults.
     */
    public static Items EMPTY = new Items();

    /**
     * Uses a fresh ArrayList rather than the shared empty list, so callers get their own list. The
     * id stays null, so this page equals EMPTY and any other page with a null id.
     */
    public static Items error(Throwable error) {
        Items emptyItems = new Items();
        emptyItems.error = error;
        emptyItems.members = new ArrayList<>();
        return emptyItems;
    }

    /**
     * Keeps every field of this page but swaps in the given list, which is stored as passed, not
     * copied.
     */
    public Items copy(List<AbstractItem> members) {
        Items copy = new Items(this);
        copy.members = members;
        return copy;
    }

    public Items() {
        members = AbstractItem.EMPTY_ABSTRACT_ITEMS_LIST;
    }

    // Copy constructor
    public Items(Items items) {
        members = AbstractItem.EMPTY_ABSTRACT_ITEMS_LIST;
        refContext = items.refContext;
        refId = items.refId;
        populated = items.populated;
        refType = items.refType;
        itemsPerPage = items.itemsPerPage;
        totalItems = items.totalItems;
        collectionType = items.collectionType;
        // The copy holds the same list object as the source, so changes to that list show in both.
        members = items.members;
        paginationView = items.paginationView;
        error = items.error;
    }

    /**
     * Fields not passed here keep their defaults: null context, type and collection type, and
     * populated false.
     */
    @SuppressWarnings("ConstantConditions")
    public Items(@NotNull String refId, int itemsPerPage, int totalItems,
                  @NotNull List<AbstractItem> members, @NotNull PaginationView paginationView) {
        this.refId = refId;
        this.itemsPerPage = itemsPerPage;
        this.totalItems = totalItems;
        this.members = members;
        this.paginationView = paginationView;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Items)) return false;

        Items items = (Items) o;

        // Only the ids are compared, so two pages with equal ids but different members are equal,
        // and two null ids also count as equal.
        return getRefId() != null ? getRefId().equals(items.getRefId()) : items.getRefId() == null;
    }

    @Override
    public int hashCode() {
        return getRefId() != null ? getRefId().hashCode() : 0;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public Throwable getError() {
        return error;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public List<AbstractItem> getMembers() {
        // Falls back to the shared empty list when members is null, for example after
        // setMembers(null) or a JSON "member": null.
        return members != null ? members : AbstractItem.EMPTY_ABSTRACT_ITEMS_LIST;
    }

    public void setMembers(List<AbstractItem> members) {
        this.members = members;
    }

    public PaginationView getPaginationView() {
        return paginationView;
    }

    public String getRefContext() {
        return refContext;
    }

    public String getRefId() {
        return refId;
    }

    public String getRefType() {
        return refType;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public boolean hasError() {
        return error != null;
    }

    public boolean isPopulated() {
        return populated;
    }

    @Override
    public String toString() {
        return "Items{" +
                "refContext='" + refContext + '\'' +
                ", refId='" + refId + '\'' +
                ", populated=" + populated +
                ", refType='" + refType + '\'' +
                ", itemsPerPage=" + itemsPerPage +
                ", totalItems=" + totalItems +
                ", members=" + members +
                ", paginationView=" + paginationView +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Items(Parcel) exactly, or later fields are
        // read from the wrong bytes.
        dest.writeString(this.refContext);
        dest.writeString(this.refId);
        // Stored as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.populated ? (byte) 1 : (byte) 0);
        dest.writeString(this.refType);
        dest.writeInt(this.itemsPerPage);
        dest.writeInt(this.totalItems);
        dest.writeTypedList(this.members);
        dest.writeParcelable(this.paginationView, flags);
    }

    protected Items(Parcel in) {
        this.members = AbstractItem.EMPTY_ABSTRACT_ITEMS_LIST;
        this.refContext = in.readString();
        this.refId = in.readString();
        this.populated = in.readByte() != 0;
        this.refType = in.readString();
        this.itemsPerPage = in.readInt();
        this.totalItems = in.readInt();
        // Pairs with writeTypedList above and builds a new list from the AbstractItem creator.
        this.members = in.createTypedArrayList(AbstractItem.CREATOR);
        // PaginationView's class loader is passed so the nested Parcelable can be found when it is
        // read back.
        this.paginationView = in.readParcelable(PaginationView.class.getClassLoader());
    }

    public static final Parcelable.Creator<Items> CREATOR = new Parcelable.Creator<Items>() {
        @Override
        public Items createFromParcel(Parcel source) {
            return new Items(source);
        }

        @Override
        public Items[] newArray(int size) {
            return new Items[size];
        }
    };
}
