package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * Promo item of a panel, holding a promo type and a list of series items.
 */

public class CollectionPromoItem extends AbstractItem {

    /**
     * The promoType and series keys are named explicitly for the SerializedName mapping.
     */
    @SerializedName("promoType")
    String promoType;
    @SerializedName("series")
    List<AbstractItem> series;

    // For Parcelable support
    public static final Creator<CollectionPromoItem> CREATOR = new Creator<CollectionPromoItem>() {
        @Override
        public CollectionPromoItem createFromParcel(Parcel parcel) {
            return new CollectionPromoItem(parcel);
        }

        @Override
        public CollectionPromoItem[] newArray(int size) {
            return new CollectionPromoItem[size];
        }
    };

    public String getPromoType() {
        return promoType;
    }

    public List<AbstractItem> getSeries() {
        return series;
    }

    // region public overrides


    @Override
    @NotNull
    public String toString() {
        return "CollectionPromoItem{" +
                ", promoType=" + promoType +
                "} " + super.toString();
    }

    /**
     * Superclass fields come first, and the Parcel constructor calls super(in) first to read them
     * back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.promoType);
        // Each series entry is written without its concrete class, and createTypedArrayList
        // rebuilds every entry through AbstractItem.CREATOR, so subclass types and their extra
        // fields are not kept across a parcel round trip.
        dest.writeTypedList(this.series);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // region Empty constructor required by Parcelable
    public CollectionPromoItem(){}

    protected CollectionPromoItem(Parcel in) {
        super(in);

        this.promoType = in.readString();
        this.series = in.createTypedArrayList(AbstractItem.CREATOR);
    }
    // endregion
    //endregion
}
