/*
 * Wraps a single geo data string behind StreamDeliveryDatum so it can be written to a Parcel or a
 * Java object stream and read back. Equality and hash depend on that string alone, and two nulls
 * count as equal. Instances come from a string, from another StreamDeliveryDatum through the
 * package-private copy constructor, or from a Parcel through CREATOR.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamDeliveryDatum
    implements StreamDeliveryDatum, Parcelable, Serializable
{
    private static final long serialVersionUID = -9111129830947687313L;

    /**
     * Rebuilds instances through the private Parcel constructor, which reads the one string
     * writeToParcel wrote.
     */
    public static final Creator<ParcelableStreamDeliveryDatum> CREATOR =
        new Creator<ParcelableStreamDeliveryDatum>()
        {
            @Override
            public ParcelableStreamDeliveryDatum createFromParcel(Parcel parcel)
            {
                return new ParcelableStreamDeliveryDatum(parcel);
            }


            @Override
            public ParcelableStreamDeliveryDatum[] newArray(int i)
            {
                return new ParcelableStreamDeliveryDatum[i];
            }
        };

    private String geoData;

    /**
     * Reads the one string that writeObject writes; with no default field data in the stream, both
     * methods must change together.
     */
    private void readObject(ObjectInputStream inputStream)
        throws ClassNotFoundException, IOException
    {
        geoData = (String)inputStream.readObject();
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException
    {
        outputStream.writeObject(geoData);
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ParcelableStreamDeliveryDatum that = (ParcelableStreamDeliveryDatum)other;
        return Objects.equals(geoData, that.geoData);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(geoData);
    }

    @Override
    public String getGeoData()
    {
        return geoData;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * writeString accepts null, and readString in the Parcel constructor returns it as null.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags)
    {
        parcel.writeString(geoData);
    }

    /**
     * Package-private, so only code in this package can copy from another StreamDeliveryDatum.
     */
    ParcelableStreamDeliveryDatum(StreamDeliveryDatum streamDeliveryDatum)
    {
        this.geoData = streamDeliveryDatum.getGeoData();
    }

    public ParcelableStreamDeliveryDatum(String geoData)
    {
        this.geoData = geoData;
    }

    private ParcelableStreamDeliveryDatum(Parcel parcel)
    {
        this.geoData = parcel.readString();
    }
}
