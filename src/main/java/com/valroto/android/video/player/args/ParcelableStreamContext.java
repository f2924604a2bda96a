/*
 * Holds a stream's client context (an IP string, a time zone and a location) behind StreamContext
 * so it can travel in a Parcel or a Java object stream. Both public constructors wrap the given
 * location in a new ParcelableStreamLocation, and the Parcel path reads that class back, so the
 * field has the concrete type that writeParcelable and readObject's cast expect. Both write paths
 * and both read paths use the order ip, location, time zone.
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

public class ParcelableStreamContext implements StreamContext, Parcelable, Serializable
{
    private static final long serialVersionUID = -1461758164188702527L;

    /**
     * Delegates to the private Parcel constructor so that reading mirrors writeToParcel.
     */
    public static final Creator<ParcelableStreamContext> CREATOR = new Creator<ParcelableStreamContext>()
    {
        @Override
        public ParcelableStreamContext createFromParcel(Parcel parcel)
        {
            return new ParcelableStreamContext(parcel);
        }

        @Override
        public ParcelableStreamContext[] newArray(int i)
        {
            return new ParcelableStreamContext[i];
        }
    };

    private String ip;
    /**
     * The field has the concrete type so it can go straight to writeParcelable and be cast back in
     * readObject; getLocation exposes it through the StreamLocation interface.
     */
    private ParcelableStreamLocation streamLocation;
    private String timeZone;

    /**
     * Reads the three objects in the order writeObject writes them; no default field data is in
     * the stream.
     */
    private void readObject(ObjectInputStream inputStream)
        throws ClassNotFoundException, IOException
    {
        ip = (String) inputStream.readObject();
        streamLocation = (ParcelableStreamLocation) inputStream.readObject();
        timeZone = (String) inputStream.readObject();
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException
    {
        outputStream.writeObject(ip);
        outputStream.writeObject(streamLocation);
        outputStream.writeObject(timeZone);
    }

    /**
     * Location equality is left to ParcelableStreamLocation.equals, and nulls match through
     * Objects.equals.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ParcelableStreamContext that = (ParcelableStreamContext) other;
        return Objects.equals(ip, that.ip)
            && Objects.equals(timeZone, that.timeZone)
            && Objects.equals(streamLocation, that.streamLocation);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(ip, timeZone, streamLocation);
    }

    @Override
    public String getIp()
    {
        return ip;
    }

    @Override
    public StreamLocation getLocation()
    {
        return streamLocation;
    }

    @Override
    public String getTimeZone()
    {
        return timeZone;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags)
    {
        parcel.writeString(ip);
        parcel.writeParcelable(streamLocation, flags);
        parcel.writeString(timeZone);
    }

    public ParcelableStreamContext(String ip, StreamLocation location, String timeZone)
    {
        this.ip = ip;
        streamLocation = new ParcelableStreamLocation(location);
        this.timeZone = timeZone;
    }

    /**
     * Copies ip and time zone as returned and wraps the returned location in a new
     * ParcelableStreamLocation.
     */
    public ParcelableStreamContext(StreamContext streamContext)
    {
        this.ip = streamContext.getIp();
        streamLocation = new ParcelableStreamLocation(streamContext.getLocation());
        this.timeZone = streamContext.getTimeZone();
    }

    /**
     * Reads in writeToParcel's order and resolves the location class with
     * ParcelableStreamLocation's class loader.
     */
    private ParcelableStreamContext(Parcel parcel)
    {
        this.ip = parcel.readString();
        this.streamLocation =
            parcel.readParcelable(ParcelableStreamLocation.class.getClassLoader());
        this.timeZone = parcel.readString();
    }
}
