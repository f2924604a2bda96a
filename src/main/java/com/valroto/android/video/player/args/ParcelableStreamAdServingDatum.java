/*
 * Wraps a list of delivery data so it can be sent in an Android Parcel or a Java object stream.
 * The list reference is the only state. It is stored by reference from the constructor argument or
 * from another StreamAdServingDatum, returned as is by getDeliveryData, and written whole by both
 * transports.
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

public class ParcelableStreamAdServingDatum implements StreamAdServingDatum, Parcelable, Serializable {

    private static final long serialVersionUID = -6238666788070508379L;

    private List<StreamDeliveryDatum> deliveryDatum;

    public static final Creator<ParcelableStreamAdServingDatum> CREATOR = new Creator<ParcelableStreamAdServingDatum>() {
        @Override
        public ParcelableStreamAdServingDatum createFromParcel(Parcel parcel) {
            return new ParcelableStreamAdServingDatum(parcel);
        }

        @Override
        public ParcelableStreamAdServingDatum[] newArray(int size) {
            return new ParcelableStreamAdServingDatum[size];
        }
    };

    /**
     * Unchecked cast: the element types are not verified here, only when the elements are used.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        deliveryDatum = (List<StreamDeliveryDatum>) in.readObject();
    }

    /**
     * The list and its elements must be serializable, or NotSerializableException is thrown.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(deliveryDatum);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ParcelableStreamAdServingDatum that = (ParcelableStreamAdServingDatum) o;
        // List equality compares the elements in order, and two null lists are equal.
        return Objects.equals(deliveryDatum, that.deliveryDatum);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(deliveryDatum);
    }

    @Override
    public List<StreamDeliveryDatum> getDeliveryData() {
        return deliveryDatum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Every element must be a type Parcel.writeList can write, and a null list is written as
        // null. The Parcel constructor reads elements back with the delivery datum class's loader.
        dest.writeList(deliveryDatum);
    }

    public ParcelableStreamAdServingDatum(List<StreamDeliveryDatum> deliveryData) {
        deliveryDatum = deliveryData;
    }

    private ParcelableStreamAdServingDatum(Parcel parcel) {
        // readArrayList returns a new ArrayList, so the restored instance never shares its list
        // with the writer.
        deliveryDatum = parcel.readArrayList(ParcelableStreamDeliveryDatum.class.getClassLoader());
    }

    /**
     * Takes the source's list reference directly. Changes to that list show through both objects,
     * and a null argument throws NullPointerException.
     */
    public ParcelableStreamAdServingDatum(StreamAdServingDatum streamAdServingDatum) {
        deliveryDatum = streamAdServingDatum.getDeliveryData();
    }
}
