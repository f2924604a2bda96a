/*
 * Holds one companion ad's values (slot, API framework, creative, MIME type, sizes, duration and
 * tracking events) behind StreamCompanion, in a form that can go into a Parcel or a Java object
 * stream. Instances come from raw values, from any other StreamCompanion, or from a Parcel through
 * CREATOR. Both write paths turn a null Integer field into 0, and both read paths store the int
 * they read, so a null size or duration comes back as 0 after a round trip. Events are wrapped in
 * ParcelableStreamEvents for a Parcel but written as they are to an object stream.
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

public class ParcelableStreamCompanion implements StreamCompanion, Parcelable, Serializable
{
    private static final long serialVersionUID = -1077244801513413238L;

    /**
     * Rebuilds instances through the private Parcel constructor, which must read in
     * writeToParcel's order.
     */
    public static final Creator<ParcelableStreamCompanion> CREATOR = new Creator<ParcelableStreamCompanion>()
    {
        @Override
        public ParcelableStreamCompanion createFromParcel(Parcel parcel)
        {
            return new ParcelableStreamCompanion(parcel);
        }

        @Override
        public ParcelableStreamCompanion[] newArray(int i)
        {
            return new ParcelableStreamCompanion[i];
        }
    };

    private String adSlotId;
    private String apiFramework;
    private String creative;
    /**
     * The Integer fields may hold null in memory but become 0 once written and read back, so a
     * round-tripped copy need not equal its source.
     */
    private Integer duration;
    private StreamEvents events;
    private Integer expandedHeight;
    private Integer expandedWidth;
    private Integer height;
    private String mimeType;
    private Integer width;

    /**
     * Mirrors writeObject's order exactly; each readInt is autoboxed into its Integer field, so
     * these fields are never null after deserialization.
     */
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException
    {
        mimeType = (String) inputStream.readObject();
        expandedHeight = inputStream.readInt();
        expandedWidth = inputStream.readInt();
        height = inputStream.readInt();
        width = inputStream.readInt();
        adSlotId = (String) inputStream.readObject();
        duration = inputStream.readInt();
        apiFramework = (String) inputStream.readObject();
        creative = (String) inputStream.readObject();
        events = (StreamEvents) inputStream.readObject();
    }

    /**
     * Null Integer fields are written as 0.
     */
    private void writeObject(ObjectOutputStream outputStream) throws IOException
    {
        outputStream.writeObject(mimeType);
        outputStream.writeInt(expandedHeight != null ? expandedHeight : 0);
        outputStream.writeInt(expandedWidth != null ? expandedWidth : 0);
        outputStream.writeInt(height != null ? height : 0);
        outputStream.writeInt(width != null ? width : 0);
        outputStream.writeObject(adSlotId);
        outputStream.writeInt(duration != null ? duration : 0);
        outputStream.writeObject(apiFramework);
        outputStream.writeObject(creative);
        // The events object is written as it is, not wrapped, so the StreamEvents implementation
        // must be serializable or the write throws NotSerializableException.
        outputStream.writeObject(events);
    }

    /**
     * Compares all ten fields with Objects.equals, so Integer fields compare by value and a null
     * Integer differs from 0.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ParcelableStreamCompanion that = (ParcelableStreamCompanion) other;
        return Objects.equals(adSlotId, that.adSlotId)
            && Objects.equals(apiFramework, that.apiFramework)
            && Objects.equals(creative, that.creative)
            && Objects.equals(duration, that.duration)
            && Objects.equals(events, that.events)
            && Objects.equals(expandedHeight, that.expandedHeight)
            && Objects.equals(expandedWidth, that.expandedWidth)
            && Objects.equals(height, that.height)
            && Objects.equals(mimeType, that.mimeType)
            && Objects.equals(width, that.width);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(adSlotId, apiFramework, creative, duration, events, expandedHeight,
            expandedWidth, height, mimeType, width);
    }

    @Override
    public String getAdSlotId()
    {
        return adSlotId;
    }

    @Override
    public String getApiFramework()
    {
        return apiFramework;
    }

    @Override
    public String getCreative()
    {
        return creative;
    }

    @Override
    public Integer getDuration()
    {
        return duration;
    }

    @Override
    public StreamEvents getEvents()
    {
        return events;
    }

    @Override
    public Integer getExpandedHeight()
    {
        return expandedHeight;
    }

    @Override
    public Integer getExpandedWidth()
    {
        return expandedWidth;
    }

    @Override
    public Integer getHeight()
    {
        return height;
    }

    @Override
    public String getMimeType()
    {
        return mimeType;
    }

    @Override
    public Integer getWidth()
    {
        return width;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor; Integer fields are written as 0 when null.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags)
    {
        parcel.writeString(mimeType);
        parcel.writeInt(expandedHeight != null ? expandedHeight : 0);
        parcel.writeInt(expandedWidth != null ? expandedWidth : 0);
        parcel.writeInt(height != null ? height : 0);
        parcel.writeInt(width != null ? width : 0);
        parcel.writeString(adSlotId);
        parcel.writeInt(duration != null ? duration : 0);
        parcel.writeString(apiFramework);
        parcel.writeString(creative);
        // Wraps any StreamEvents implementation in ParcelableStreamEvents so it can be parceled; a
        // null events value is written as null, and readParcelable gives null back for it.
        parcel.writeParcelable(events != null ? new ParcelableStreamEvents(events) : null, flags);

    }

    /**
     * Stores every argument as given, including null Integers and null events, without checking or
     * copying.
     */
    public ParcelableStreamCompanion(String mimeType, Integer expandedHeight, Integer expandedWidth, Integer height, Integer width, String adSlotId, Integer duration, String apiFramework, String creative, StreamEvents events)
    {
        this.mimeType = mimeType;
        this.expandedHeight = expandedHeight;
        this.expandedWidth = expandedWidth;
        this.height = height;
        this.width = width;
        this.adSlotId = adSlotId;
        this.duration = duration;
        this.apiFramework = apiFramework;
        this.creative = creative;
        this.events = events;
    }

    /**
     * Takes each value from the other companion's getters; the events object is kept as returned,
     * and is wrapped only when writeToParcel runs.
     */
    public ParcelableStreamCompanion(StreamCompanion streamCompanion)
    {
        this.mimeType = streamCompanion.getMimeType();
        this.expandedHeight = streamCompanion.getExpandedHeight();
        this.expandedWidth = streamCompanion.getExpandedWidth();
        this.height = streamCompanion.getHeight();
        this.width = streamCompanion.getWidth();
        this.adSlotId = streamCompanion.getAdSlotId();
        this.duration = streamCompanion.getDuration();
        this.apiFramework = streamCompanion.getApiFramework();
        this.creative = streamCompanion.getCreative();
        this.events = streamCompanion.getEvents();
    }

    /**
     * Reads in writeToParcel's order. readInt always yields a number, so a size or duration that
     * was null before parceling arrives as 0; events are rebuilt with ParcelableStreamEvents'
     * class loader.
     */
    private ParcelableStreamCompanion(Parcel parcel)
    {
        this.mimeType = parcel.readString();
        this.expandedHeight = parcel.readInt();
        this.expandedWidth = parcel.readInt();
        this.height = parcel.readInt();
        this.width = parcel.readInt();
        this.adSlotId = parcel.readString();
        this.duration = parcel.readInt();
        this.apiFramework = parcel.readString();
        this.creative = parcel.readString();
        this.events = parcel.readParcelable(ParcelableStreamEvents.class.getClassLoader());
    }
}
