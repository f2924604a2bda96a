/*
 * Holds one stream ad's metadata and playback quartile positions, and carries them across Android
 * Parcels and Java object streams. The ten descriptive fields come first in both transports, then
 * the five positions, then the skippable flag, and each writer/reader pair must keep that order.
 * The skippable result is derived, not just stored: getIsSkippable lets the fwParameters ad unit
 * name override the isSkippable field, and equals, hashCode and the copy constructor all go
 * through that getter. The position setters make instances mutable after construction.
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
import java.util.Locale;
import java.util.Objects;

/**
 * ParcelableStreamAd
 *
 * Serves as {@link android.os.Parcelable} implementation of {@link StreamAd}.
 *
 */
public class ParcelableStreamAd implements StreamAd, Parcelable, Serializable {

    private static final long serialVersionUID = 841478089538000141L;

    /**
     * The nested objects and lists are held by reference. None of the constructors shown copies
     * them.
     */
    private String mimeType, apiFramework, creativeId, creative, adId;
    private StreamFwParameters fwParameters;
    private List<StreamCompanion> companions;
    private List<StreamExtension> extensions;
    private Double duration;
    private StreamEvents events;

    /**
     * These playback positions start at 0 unless a constructor or setter supplies them. Because
     * they feed hashCode, changing them while the instance is a key in a hash collection makes it
     * unfindable.
     */
    private long startPosition;
    private long firstQuartilePosition;
    private long midPointPosition;
    private long thirdQuartilePosition;
    private long endPosition;
    private boolean isSkippable;

    public static final Creator<ParcelableStreamAd> CREATOR = new Creator<ParcelableStreamAd>() {
        @Override
        public ParcelableStreamAd createFromParcel(Parcel parcel) {
            return new ParcelableStreamAd(parcel);
        }

        @Override
        public ParcelableStreamAd[] newArray(int size) {
            return new ParcelableStreamAd[size];
        }
    };

    /**
     * Mirrors writeObject field for field. duration is read with readDouble, so it is never null
     * after deserializing. isSkippable is read as a boxed Boolean, because writeObject autoboxes
     * it. The list casts are unchecked, so wrong element types surface only when elements are
     * used.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        mimeType = (String) in.readObject();
        apiFramework = (String) in.readObject();
        fwParameters = (StreamFwParameters) in.readObject();
        creativeId = (String) in.readObject();
        companions = (List<StreamCompanion>) in.readObject();
        creative = (String) in.readObject();
        extensions = (List<StreamExtension>) in.readObject();
        // duration is stored as a raw double.
        duration = (Double) in.readDouble();
        adId = (String) in.readObject();
        events = (StreamEvents) in.readObject();

        // Custom data
        startPosition = in.readLong();
        firstQuartilePosition = in.readLong();
        midPointPosition = in.readLong();
        thirdQuartilePosition = in.readLong();
        endPosition = in.readLong();
        isSkippable = (Boolean) in.readObject();
    }

    /**
     * Writes the ten descriptive fields, then the positions, then the flag, and readObject must
     * read them back in that order. writeDouble unboxes duration, so it must be non-null here, or
     * NullPointerException is thrown. The lists, fwParameters and events must themselves be
     * serializable for this to succeed.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(mimeType);
        out.writeObject(apiFramework);
        out.writeObject(fwParameters);
        out.writeObject(creativeId);
        out.writeObject(companions);
        out.writeObject(creative);
        out.writeObject(extensions);
        out.writeDouble(duration);
        out.writeObject(adId);
        out.writeObject(events);

        // Custom data
        out.writeLong(startPosition);
        out.writeLong(firstQuartilePosition);
        out.writeLong(midPointPosition);
        out.writeLong(thirdQuartilePosition);
        out.writeLong(endPosition);
        out.writeObject(isSkippable);
    }

    /**
     * Compares the raw fields plus the derived skippable value from getIsSkippable rather than the
     * isSkippable field. Two ads whose ad unit names both contain "skippable" are therefore equal
     * on that point even if their stored flags differ. The long positions are boxed by
     * Objects.equals and compared by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ParcelableStreamAd that = (ParcelableStreamAd) o;
        return Objects.equals(adId, that.adId)
                && Objects.equals(apiFramework, that.apiFramework)
                && Objects.equals(companions, that.companions)
                && Objects.equals(creative, that.creative)
                && Objects.equals(creativeId, that.creativeId)
                && Objects.equals(duration, that.duration)
                && Objects.equals(events, that.events)
                && Objects.equals(extensions, that.extensions)
                && Objects.equals(fwParameters, that.fwParameters)
                && Objects.equals(mimeType, that.mimeType)
                && Objects.equals(startPosition, that.startPosition)
                && Objects.equals(firstQuartilePosition, that.firstQuartilePosition)
                && Objects.equals(midPointPosition, that.midPointPosition)
                && Objects.equals(thirdQuartilePosition, that.thirdQuartilePosition)
                && Objects.equals(endPosition, that.endPosition)
                && Objects.equals(getIsSkippable(), that.getIsSkippable());
    }

    /**
     * Uses the same sixteen values as equals, including the derived skippable value, so equal ads
     * hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(adId, apiFramework, companions, creative, creativeId, duration, events,
                extensions, fwParameters, mimeType, startPosition, firstQuartilePosition,
                midPointPosition, thirdQuartilePosition, endPosition, getIsSkippable());
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public List<StreamCompanion> getCompanions() {
        return companions;
    }

    @Override
    public String getCreative() {
        return creative;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public Double getDuration() {
        return duration;
    }

    @Override
    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public StreamEvents getEvents() {
        return events;
    }

    @Override
    public List<StreamExtension> getExtensions() {
        return extensions;
    }

    @Override
    public long getFirstQuartilePosition() {
        return firstQuartilePosition;
    }

    @Override
    public StreamFwParameters getFwParameters() {
        return fwParameters;
    }

    /**
     * When fwParameters has an ad unit name, that name decides the result and the stored flag is
     * ignored. For example, "Midroll_SKIPPABLE_15" lowercases to contain "skippable" and gives
     * true. "preroll_30" gives false even if isSkippable is true. Locale.ROOT keeps the
     * lowercasing independent of the device locale. Only when fwParameters or its name is null is
     * the stored field returned.
     */
    @Override
    public boolean getIsSkippable() {
        if (fwParameters != null) {
            String adUnitName = fwParameters.getFwAdUnitName();
            if (adUnitName != null) {
                return adUnitName.toLowerCase(Locale.ROOT).contains("skippable");
            }
        }
        return isSkippable;
    }

    @Override
    public long getMidPointPosition() {
        return midPointPosition;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }

    @Override
    public long getThirdQuartilePosition() {
        return thirdQuartilePosition;
    }

    @Override
    public void setEndPosition(long position) {
        endPosition = position;
    }

    @Override
    public void setFirstQuartilePosition(long position) {
        firstQuartilePosition = position;
    }

    /**
     * Sets only the stored flag. getIsSkippable still returns the ad-unit-name result whenever
     * that name is present.
     */
    @Override
    public void setIsSkippable(boolean isSkippable) {
        this.isSkippable = isSkippable;
    }

    @Override
    public void setMidPointPosition(long position) {
        midPointPosition = position;
    }

    @Override
    public void setStartPosition(long position) {
        startPosition = position;
    }

    @Override
    public void setThirdQuartilePosition(long position) {
        thirdQuartilePosition = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mimeType);
        dest.writeString(apiFramework);
        // The object is wrapped in its Parcelable counterpart so that any StreamFwParameters
        // implementation can be written. A null object is written as null and read back as null.
        dest.writeParcelable(fwParameters != null ? new ParcelableStreamFwParameters(fwParameters) : null, flags);
        dest.writeString(creativeId);
        // writeList needs every element to be a type Parcel can write. The Parcel constructor
        // reads them back with the companion class's loader.
        dest.writeList(companions);
        dest.writeString(creative);
        dest.writeList(extensions);
        // Unboxes duration, so a null duration throws NullPointerException here, as in
        // writeObject.
        dest.writeDouble(duration);
        dest.writeString(adId);
        dest.writeParcelable(events != null ? new ParcelableStreamEvents(events) : null, flags);

        // Custom data
        dest.writeLong(startPosition);
        dest.writeLong(firstQuartilePosition);
        dest.writeLong(midPointPosition);
        dest.writeLong(thirdQuartilePosition);
        dest.writeLong(endPosition);
        // Writes the stored field, not the derived getIsSkippable value, as one byte. The Parcel
        // constructor turns it back with == 1.
        dest.writeByte((byte) (isSkippable ? 1 : 0));
    }

    /**
     * The full constructor. Note that isSkippable comes before the five positions here, while both
     * serialized forms put the flag after them.
     */
    public ParcelableStreamAd(String mimeType,
                              String apiFramework,
                              StreamFwParameters fwParameters,
                              String creativeId,
                              List<StreamCompanion> companions,
                              String creative,
                              List<StreamExtension> extensions,
                              Double duration,
                              String adId,
                              StreamEvents events,
                              boolean isSkippable,
                              long startPosition,
                              long firstQuartilePosition,
                              long midPointPosition,
                              long thirdQuartilePosition,
                              long endPosition) {
        this.mimeType = mimeType;
        this.apiFramework = apiFramework;
        this.fwParameters = fwParameters;
        this.creativeId = creativeId;
        this.companions = companions;
        this.creative = creative;
        this.extensions = extensions;
        this.duration = duration;
        this.adId = adId;
        this.events = events;
        this.isSkippable = isSkippable;
        this.startPosition = startPosition;
        this.firstQuartilePosition = firstQuartilePosition;
        this.midPointPosition = midPointPosition;
        this.thirdQuartilePosition = thirdQuartilePosition;
        this.endPosition = endPosition;
    }

    public ParcelableStreamAd(String mimeType,
                              String apiFramework,
                              StreamFwParameters fwParameters,
                              String creativeId,
                              List<StreamCompanion> companions,
                              String creative,
                              List<StreamExtension> extensions,
                              Double duration,
                              String adId,
                              StreamEvents events,
                              boolean isSkippable) {
        // Chains to the full constructor with every quartile position set to 0.
        this(mimeType, apiFramework, fwParameters, creativeId, companions, creative, extensions,
                duration, adId, events, isSkippable,
                0, 0, 0, 0, 0);
    }

    public ParcelableStreamAd(String mimeType,
                              String apiFramework,
                              StreamFwParameters fwParameters,
                              String creativeId,
                              List<StreamCompanion> companions,
                              String creative,
                              List<StreamExtension> extensions,
                              Double duration,
                              String adId,
                              StreamEvents events) {
        // Chains with isSkippable false, which then yields positions of 0 as well. getIsSkippable
        // can still report true through the ad unit name.
        this(mimeType, apiFramework, fwParameters, creativeId, companions, creative, extensions,
                duration, adId, events, false);
    }

    /**
     * Reads in the writeToParcel order. readArrayList returns ArrayList instances built with the
     * given class loaders. The wrapped fwParameters and events come back as their Parcelable
     * types.
     */
    private ParcelableStreamAd(Parcel parcel) {
        mimeType = parcel.readString();
        apiFramework = parcel.readString();
        fwParameters = parcel.readParcelable(ParcelableStreamFwParameters.class.getClassLoader());
        creativeId = parcel.readString();
        companions = parcel.readArrayList(ParcelableStreamCompanion.class.getClassLoader());
        creative = parcel.readString();
        extensions = parcel.readArrayList(ParcelableStreamExtension.class.getClassLoader());
        duration = parcel.readDouble();
        adId = parcel.readString();
        events = parcel.readParcelable(ParcelableStreamEvents.class.getClassLoader());

        // Custom data
        startPosition = parcel.readLong();
        firstQuartilePosition = parcel.readLong();
        midPointPosition = parcel.readLong();
        thirdQuartilePosition = parcel.readLong();
        endPosition = parcel.readLong();
        isSkippable = parcel.readByte() == 1;
    }

    /**
     * Copies by reference from any StreamAd. It takes isSkippable from getIsSkippable, so a source
     * whose ad unit name contains "skippable" yields a stored flag of true. A null argument throws
     * NullPointerException.
     */
    ParcelableStreamAd(StreamAd streamAd) {
        mimeType = streamAd.getMimeType();
        apiFramework = streamAd.getApiFramework();
        fwParameters = streamAd.getFwParameters();
        creativeId = streamAd.getCreativeId();
        companions = streamAd.getCompanions();
        creative = streamAd.getCreative();
        extensions = streamAd.getExtensions();
        duration = streamAd.getDuration();
        adId = streamAd.getAdId();
        events = streamAd.getEvents();

        // Custom data
        startPosition = streamAd.getStartPosition();
        firstQuartilePosition = streamAd.getFirstQuartilePosition();
        midPointPosition = streamAd.getMidPointPosition();
        thirdQuartilePosition = streamAd.getThirdQuartilePosition();
        endPosition = streamAd.getEndPosition();
        isSkippable = streamAd.getIsSkippable();
    }
}
