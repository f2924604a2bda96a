/*
 * Holds a stream companion's ten values (mime type, sizes, ad slot, duration, API framework,
 * creative and events) and carries them across Android Parcels and Java object streams. Instances
 * are built from raw values, copied from any StreamCompanion through its getters, or rebuilt by
 * CREATOR from a Parcel or by readObject from an ObjectInputStream. Each reader must consume
 * fields in exactly the order its writer emits them: writeToParcel pairs with the Parcel
 * constructor, and writeObject pairs with readObject. Because the Integer fields travel as
 * primitive ints, a null size or duration comes back as 0 after either round trip.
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
 * Implementation of a parcelable StreamCompanion. Can be used in a bundle.
 */
public class ParcelableStreamCompanion implements StreamCompanion, Parcelable, Serializable {
   /**
    * Android looks up this public static field by name to rebuild instances; createFromParcel
    * hands the Parcel to the private constructor, which reads the fields in writeToParcel's order.
    */
   public static final Creator<ParcelableStreamCompanion> CREATOR = new Creator<ParcelableStreamCompanion>() {
        @Override
        public ParcelableStreamCompanion createFromParcel(Parcel in) {
            return new ParcelableStreamCompanion(in);
        }

        @Override
        public ParcelableStreamCompanion[] newArray(int size) {
            return new ParcelableStreamCompanion[size];
        }
    };

    private String mimeType;
    private Integer expandedHeight;
    private Integer expandedWidth;
    private Integer height;
    private Integer width;
    private String adSlotId;
    private Integer duration;
    private String apiFramework;
    private String creative;
    private StreamEvents events;

    /**
     * Keep this value fixed so that streams written earlier still deserialize into this class.
     */
    private static final long serialVersionUID = -1077244801513413238L;

    /**
     * Java serialization hook that does not call defaultReadObject, so its sequence must mirror
     * writeObject exactly: string, four ints, string, int, two strings, then events. Each readInt
     * is autoboxed, so the Integer fields are never null after reading.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.mimeType = (String) in.readObject();
        this.expandedHeight = in.readInt();
        this.expandedWidth = in.readInt();
        this.height = in.readInt();
        this.width = in.readInt();
        this.adSlotId = (String) in.readObject();
        this.duration = in.readInt();
        this.apiFramework = (String) in.readObject();
        this.creative = (String) in.readObject();
        // The events object is written with writeObject, so its runtime class must itself be
        // Serializable for the write side to succeed.
        this.events = (StreamEvents) in.readObject();
    }

    /**
     * Null Integer fields are written as 0.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.mimeType);
        out.writeInt(this.expandedHeight != null ? this.expandedHeight : 0);
        out.writeInt(this.expandedWidth != null ? this.expandedWidth : 0);
        out.writeInt(this.height != null ? this.height : 0);
        out.writeInt(this.width != null ? this.width : 0);
        out.writeObject(this.adSlotId);
        out.writeInt(this.duration != null ? this.duration : 0);
        out.writeObject(this.apiFramework);
        out.writeObject(this.creative);
        out.writeObject(this.events);
    }

    public ParcelableStreamCompanion(String mimeType, Integer expandedHeight, Integer expandedWidth, Integer height,
                                     Integer width, String adSlotId, Integer duration, String apiFramework, String creative,
                                     StreamEvents events) {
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
     * Strings and Integers are taken from the source's getters, and the events object is kept as
     * the same reference the source returns.
     */
    public ParcelableStreamCompanion(StreamCompanion companion) {
        this.mimeType = companion.getMimeType();
        this.expandedHeight = companion.getExpandedHeight();
        this.expandedWidth = companion.getExpandedWidth();
        this.height = companion.getHeight();
        this.width = companion.getWidth();
        this.adSlotId = companion.getAdSlotId();
        this.duration = companion.getDuration();
        this.apiFramework = companion.getApiFramework();
        this.creative = companion.getCreative();
        this.events = companion.getEvents();
    }

    /**
     * Reads in writeToParcel's order, and a 0 written for a null Integer comes back as 0; for
     * example, a companion with a null width re-parcels with a width of 0.
     */
    private ParcelableStreamCompanion(Parcel in) {
        this.mimeType = in.readString();
        this.expandedHeight = in.readInt();
        this.expandedWidth = in.readInt();
        this.height = in.readInt();
        this.width = in.readInt();
        this.adSlotId = in.readString();
        this.duration = in.readInt();
        this.apiFramework = in.readString();
        this.creative = in.readString();
        // Events come back as a ParcelableStreamEvents or as null, because writeToParcel wraps
        // them before writing. The class loader of that class lets the Parcel instantiate it.
        this.events = in.readParcelable(ParcelableStreamEvents.class.getClassLoader());
    }

    /**
     * Events are wrapped in ParcelableStreamEvents so any StreamEvents implementation can be
     * parcelled. Null events are written as null. Null Integer fields are written as 0.
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(this.mimeType);
        out.writeInt(this.expandedHeight != null ? this.expandedHeight : 0);
        out.writeInt(this.expandedWidth != null ? this.expandedWidth : 0);
        out.writeInt(this.height != null ? this.height : 0);
        out.writeInt(this.width != null ? this.width : 0);
        out.writeString(this.adSlotId);
        out.writeInt(this.duration != null ? this.duration : 0);
        out.writeString(this.apiFramework);
        out.writeString(this.creative);
        out.writeParcelable(this.events != null ? new ParcelableStreamEvents(this.events) : null, flags);

    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public Integer getExpandedHeight() {
        return this.expandedHeight;
    }

    @Override
    public Integer getExpandedWidth() {
        return this.expandedWidth;
    }

    @Override
    public Integer getHeight() {
        return this.height;
    }

    @Override
    public Integer getWidth() {
        return this.width;
    }

    @Override
    public String getAdSlotId() {
        return this.adSlotId;
    }

    @Override
    public Integer getDuration() {
        return this.duration;
    }

    @Override
    public String getApiFramework() {
        return this.apiFramework;
    }

    @Override
    public String getCreative() {
        return this.creative;
    }

    @Override
    public StreamEvents getEvents() {
        return this.events;
    }

    /**
     * Compares all ten fields with null-safe equality and requires the exact same class, so
     * subclasses never equal this type. hashCode uses the same fields.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ParcelableStreamCompanion.class != o.getClass()) {
            return false;
        }
        ParcelableStreamCompanion that = (ParcelableStreamCompanion) o;
        // The double negation is an AND of ten null-safe comparisons that stops at the first
        // mismatch; a differing adSlotId returns false without checking the remaining nine fields.
        return !(!Objects.equals(this.adSlotId, that.adSlotId) || !Objects.equals(this.apiFramework, that.apiFramework) || !Objects.equals(this.creative, that.creative) || !Objects.equals(this.duration, that.duration) || !Objects.equals(this.events, that.events) || !Objects.equals(this.expandedHeight, that.expandedHeight) || !Objects.equals(this.expandedWidth, that.expandedWidth) || !Objects.equals(this.height, that.height) || !Objects.equals(this.mimeType, that.mimeType) || !Objects.equals(this.width, that.width));
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields and counts each as 0 in the combined value.
        return Objects.hash(this.adSlotId, this.apiFramework, this.creative, this.duration, this.events,
                this.expandedHeight, this.expandedWidth, this.height, this.mimeType, this.width);
    }
}
