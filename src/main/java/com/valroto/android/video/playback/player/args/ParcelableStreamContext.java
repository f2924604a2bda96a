/*
 * Carries a stream context, made of an IP string, a location and a time zone, through Android
 * Parcels and Java object streams. The two public constructors wrap the given location in a
 * ParcelableStreamLocation, and the Parcel and stream readers restore one directly, so the stored
 * location can always be written with writeParcelable or writeObject. Readers consume fields in
 * the writer's order: ip, location, then time zone.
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
import java.util.Objects;

/**
 * Implementation of a parcelable StreamContext. Can be used in a bundle.
 */
public class ParcelableStreamContext implements StreamContext, Parcelable, Serializable {
    /**
     * Delegates to the private Parcel constructor so Android can rebuild instances from a Parcel.
     */
    public static final Creator<ParcelableStreamContext> CREATOR = new Creator<ParcelableStreamContext>() {
        @Override
        public ParcelableStreamContext createFromParcel(Parcel in) {
            return new ParcelableStreamContext(in);
        }

        @Override
        public ParcelableStreamContext[] newArray(int size) {
            return new ParcelableStreamContext[size];
        }
    };

    private String ip;
    private ParcelableStreamLocation streamLocation;
    private String timeZone;

    private static final long serialVersionUID = -1461758164188702527L;

    /**
     * Reads in writeObject's order and casts the location to ParcelableStreamLocation, the type
     * that every construction path stores.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.ip = (String) in.readObject();
        this.streamLocation = (ParcelableStreamLocation) in.readObject();
        this.timeZone = (String) in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.ip);
        out.writeObject(this.streamLocation);
        out.writeObject(this.timeZone);
    }

    public ParcelableStreamContext(String ip, StreamLocation streamLocation, String timeZone) {
        this.ip = ip;
        // Wraps the caller's location, so getLocation returns the wrapper rather than the object
        // that was passed in.
        this.streamLocation = new ParcelableStreamLocation(streamLocation);
        this.timeZone = timeZone;
    }

    public ParcelableStreamContext(StreamContext context) {
        this.ip = context.getIp();
        this.streamLocation = new ParcelableStreamLocation(context.getLocation());
        this.timeZone = context.getTimeZone();
    }

    private ParcelableStreamContext(Parcel in) {
        this.ip = in.readString();
        // The class loader of ParcelableStreamLocation lets the Parcel instantiate the nested
        // location that writeToParcel wrote.
        this.streamLocation = in.readParcelable(ParcelableStreamLocation.class.getClassLoader());
        this.timeZone = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(this.ip);
        out.writeParcelable(this.streamLocation, flags);
        out.writeString(this.timeZone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getIp() {
        return this.ip;
    }

    @Override
    public StreamLocation getLocation() {
        return this.streamLocation;
    }

    @Override
    public String getTimeZone() {
        return this.timeZone;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ParcelableStreamContext.class != o.getClass()) {
            return false;
        }
        ParcelableStreamContext that = (ParcelableStreamContext) o;
        return !(!Objects.equals(this.ip, that.ip) || !Objects.equals(this.timeZone, that.timeZone) || !Objects.equals(this.streamLocation, that.streamLocation));
    }

    /**
     * Uses only ip and timeZone, a subset of the fields that equals checks, so equal instances
     * still hash alike; two contexts that differ only in location share a hash but are not equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.ip, this.timeZone);
    }
}
