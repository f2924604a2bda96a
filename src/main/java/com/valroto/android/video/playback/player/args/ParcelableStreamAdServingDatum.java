/*
 * A wrapper for a list of delivery data used in ad serving. It passes through a Parcel with
 * writeList and readArrayList, and through Java serialization as a single list object. Equality
 * and hashing are handed to the list itself.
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

public class ParcelableStreamAdServingDatum implements StreamAdServingDatum, Parcelable, Serializable {
    private static final long serialVersionUID = -6238666788070508379L;
    public static final Creator<ParcelableStreamAdServingDatum> CREATOR = new Creator<ParcelableStreamAdServingDatum>() {
        @Override
        public ParcelableStreamAdServingDatum createFromParcel(Parcel parcel) {
            return new ParcelableStreamAdServingDatum(parcel);
        }

        @Override
        public ParcelableStreamAdServingDatum[] newArray(int i) {
            return new ParcelableStreamAdServingDatum[i];
        }
    };
    /**
     * The list may be null, and writeList and Objects.equals both accept null.
     */
    private List<StreamDeliveryDatum> deliveryDatum;


    public ParcelableStreamAdServingDatum(List<StreamDeliveryDatum> deliveryDatum) {
        this.deliveryDatum = deliveryDatum;
    }

    private ParcelableStreamAdServingDatum(Parcel parcel) {
        // The list is read as an ArrayList with the delivery-datum class's loader, so elements
        // written by writeList can be rebuilt.
        this.deliveryDatum = parcel.readArrayList(ParcelableStreamDeliveryDatum.class.getClassLoader());
    }

    /**
     * The source's list is kept by reference and not copied, so later changes to it show through
     * this object.
     */
    public ParcelableStreamAdServingDatum(StreamAdServingDatum from) {
        this.deliveryDatum = from.getDeliveryData();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Each element goes through Parcel.writeValue, so every element must be a type that Parcel
        // can write.
        parcel.writeList(deliveryDatum);
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // The cast is unchecked, so the element types are only checked when elements are used.
        this.deliveryDatum = (List<StreamDeliveryDatum>) in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.deliveryDatum);
    }

    @Override
    public List<StreamDeliveryDatum> getDeliveryData() {
        return deliveryDatum;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ParcelableStreamAdServingDatum.class != o.getClass()) return false;
        ParcelableStreamAdServingDatum that = (ParcelableStreamAdServingDatum) o;
        // The comparison is handed to the list's own equals, which sets what counts as equal
        // contents.
        return Objects.equals(deliveryDatum, that.deliveryDatum);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(deliveryDatum);
    }
}
