/*
 * Wraps a list of ad serving data behind StreamDart so it can travel in a Parcel or a Java object
 * stream. The list is the only state, so equality and hash come from it alone. The public and copy
 * constructors store the list reference they receive, while the Parcel constructor builds a new
 * list from the Parcel.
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

public class ParcelableStreamDart implements StreamDart, Parcelable, Serializable
{
    private static final long serialVersionUID = 2006661808619377486L;

    public static final Creator<ParcelableStreamDart> CREATOR = new Creator<ParcelableStreamDart>()
    {
        @Override
        public ParcelableStreamDart createFromParcel(Parcel parcel)
        {
            return new ParcelableStreamDart(parcel);
        }

        @Override
        public ParcelableStreamDart[] newArray(int i)
        {
            return new ParcelableStreamDart[i];
        }
    };

    private List<StreamAdServingDatum> adServingData;

    /**
     * The unchecked cast trusts the stream to hold a list of StreamAdServingDatum; element types
     * are not checked here.
     */
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException
    {
        adServingData = (List<StreamAdServingDatum>) inputStream.readObject();
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException
    {
        outputStream.writeObject(adServingData);
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ParcelableStreamDart that = (ParcelableStreamDart) other;
        return Objects.equals(adServingData, that.adServingData);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(adServingData);
    }

    @Override
    public List<StreamAdServingDatum> getAdServingData()
    {
        return adServingData;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * writeList writes each element with Parcel's generic value encoding, so elements must be
     * types Parcel can write, such as Parcelable or Serializable ones.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags)
    {
        parcel.writeList(adServingData);

    }

    public ParcelableStreamDart(List<StreamAdServingDatum> adServingData)
    {
        this.adServingData = adServingData;
    }

    /**
     * Package-private; keeps whatever list reference getAdServingData returns.
     */
    ParcelableStreamDart(StreamDart streamDart)
    {
        this.adServingData = streamDart.getAdServingData();
    }

    /**
     * The element class loader lets readArrayList resolve the ParcelableStreamAdServingDatum
     * instances that writeList wrote.
     */
    private ParcelableStreamDart(Parcel parcel)
    {
        this.adServingData =
            parcel.readArrayList(ParcelableStreamAdServingDatum.class.getClassLoader());
    }
}
