/*
 * Stands in for an item whose type is not otherwise handled and carries only the state of its
 * superclass, AbstractItem; parcelling writes and reads just that state.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

public class UnknownItem extends AbstractItem implements Parcelable {

    public UnknownItem() {}

    /**
     * A null refType is stored as "", so the created item's refType is never null.
     */
    public static UnknownItem empty(String refType) {
        UnknownItem item = new UnknownItem();
        item.setRefType(refType == null ? "" : refType);
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only superclass state is written, matching the Parcel constructor which calls super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected UnknownItem(Parcel in) {
        super(in);
    }

    public static final Creator<UnknownItem> CREATOR = new Creator<UnknownItem>() {
        @Override
        public UnknownItem createFromParcel(Parcel source) {
            return new UnknownItem(source);
        }

        @Override
        public UnknownItem[] newArray(int size) {
            return new UnknownItem[size];
        }
    };
}
