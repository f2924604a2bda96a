/*
 * An ad description for a stream, holding ad ids, creative data, size, duration, companions,
 * extensions, framework parameters, tracking events and five playback positions. It can be passed
 * through a Parcel, where the framework parameters and events are wrapped in their parcelable
 * counterparts and the lists go through writeList and readArrayList. It can also be stored through
 * the custom Java serialization hooks, which write the same fields in the same order using
 * primitives for the numbers. Only the five positions can be changed after construction, through
 * their setters. Whether the ad is skippable is worked out from the framework parameters' ad unit
 * name.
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

public class ParcelableStreamAd implements StreamAd, Parcelable, Serializable {
    private static final long serialVersionUID = 841478089538000141L;
    /**
     * Parcel uses this CREATOR to rebuild instances through the private Parcel constructor, in the
     * field order set by writeToParcel.
     */
    public static final Creator<ParcelableStreamAd> CREATOR = new Creator<ParcelableStreamAd>() {
        @Override
        public ParcelableStreamAd createFromParcel(Parcel parcel) {
            return new ParcelableStreamAd(parcel);
        }

        @Override
        public ParcelableStreamAd[] newArray(int i) {
            return new ParcelableStreamAd[i];
        }
    };
    /**
     * Width, height and duration are boxed, but both write paths unbox them. They must therefore
     * be non-null whenever the object is parceled or serialized.
     */
    private String mimeType;
    private String apiFramework;
    private StreamFwParameters fwParameters;
    private String creativeId;
    private List<StreamCompanion> companions;
    private String creative;
    private Integer width;
    private List<StreamExtension> extensions;
    private Double duration;
    private String adId;
    private Integer height;
    private StreamEvents events;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.apiFramework);
        // Any StreamFwParameters is wrapped in a new ParcelableStreamFwParameters so
        // writeParcelable can handle it, while null is written as null. On the way back in, the
        // read side uses that wrapper's class loader.
        parcel.writeParcelable(this.fwParameters != null ? new ParcelableStreamFwParameters(this.fwParameters) : null, i);
        parcel.writeString(this.creativeId);
        // writeList writes each companion through Parcel.writeValue, so the elements must be types
        // that Parcel can write. The Parcel constructor reads them back with the companion class's
        // loader.
        parcel.writeList(this.companions);
        parcel.writeString(this.creative);
        // The int is unboxed from width, and the same applies to duration and height below.
        parcel.writeInt(this.width);
        parcel.writeList(this.extensions);
        parcel.writeDouble(this.duration);
        parcel.writeString(this.adId);
        parcel.writeInt(this.height);
        parcel.writeParcelable(this.events != null ? new ParcelableStreamEvents(this.events) : null, i);
        // The five playback positions are written last, after events, and the Parcel constructor
        // reads them in this same order.
        parcel.writeLong(this.startPosition);
        parcel.writeLong(this.firstQuartile);
        parcel.writeLong(this.midPoint);
        parcel.writeLong(this.thirdQuartile);
        parcel.writeLong(this.endPosition);
    }

    /**
     * These are the only mutable fields, and they are set through the setters below. The shorter
     * constructor leaves all five at 0.
     */
    private long startPosition;
    private long firstQuartile;
    private long midPoint;
    private long thirdQuartile;
    private long endPosition;

    /**
     * Every field is set as given, and the lists and nested objects are kept by reference.
     */
    public ParcelableStreamAd(String mimeType, String apiFramework, StreamFwParameters fwParameters, String creativeId, List<StreamCompanion> companions, String creative, Integer width, List<StreamExtension> extensions, Double duration, String adId, Integer height, StreamEvents events, long startPosition, long firstQuartile, long midPoint, long thirdQuartile, long endPosition) {
        this.mimeType = mimeType;
        this.apiFramework = apiFramework;
        this.fwParameters = fwParameters;
        this.creativeId = creativeId;
        this.companions = companions;
        this.creative = creative;
        this.width = width;
        this.extensions = extensions;
        this.duration = duration;
        this.adId = adId;
        this.height = height;
        this.events = events;
        this.startPosition = startPosition;
        this.firstQuartile = firstQuartile;
        this.midPoint = midPoint;
        this.thirdQuartile = thirdQuartile;
        this.endPosition = endPosition;
    }

    /**
     * This constructor is for callers that don't know positions yet, and it starts start,
     * quartiles, midpoint and end at 0.
     */
    public ParcelableStreamAd(String mimeType, String apiFramework, StreamFwParameters fwParameters, String creativeId, List<StreamCompanion> companions, String creative, Integer width, List<StreamExtension> extensions, Double duration, String adId, Integer height, StreamEvents events) {
        this.mimeType = mimeType;
        this.apiFramework = apiFramework;
        this.fwParameters = fwParameters;
        this.creativeId = creativeId;
        this.companions = companions;
        this.creative = creative;
        this.width = width;
        this.extensions = extensions;
        this.duration = duration;
        this.adId = adId;
        this.height = height;
        this.events = events;
        this.startPosition = 0;
        this.firstQuartile = 0;
        this.midPoint = 0;
        this.thirdQuartile = 0;
        this.endPosition = 0;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. As a result, fwParameters
     * and events come back as the parcelable wrapper types, and companions and extensions come
     * back as ArrayLists.
     */
    private ParcelableStreamAd(Parcel parcel) {
        this.mimeType = parcel.readString();
        this.apiFramework = parcel.readString();
        this.fwParameters = parcel.readParcelable(ParcelableStreamFwParameters.class.getClassLoader());
        this.creativeId = parcel.readString();
        this.companions = parcel.readArrayList(ParcelableStreamCompanion.class.getClassLoader());
        this.creative = parcel.readString();
        this.width = parcel.readInt();
        this.extensions = parcel.readArrayList(ParcelableStreamExtension.class.getClassLoader());
        this.duration = parcel.readDouble();
        this.adId = parcel.readString();
        this.height = parcel.readInt();
        this.events = parcel.readParcelable(ParcelableStreamEvents.class.getClassLoader());
        this.startPosition = parcel.readLong();
        this.firstQuartile = parcel.readLong();
        this.midPoint = parcel.readLong();
        this.thirdQuartile = parcel.readLong();
        this.endPosition = parcel.readLong();
    }

    /**
     * Every value is copied from another StreamAd by reference, including the companion and
     * extension lists, so changes to those lists show through both objects.
     */
    ParcelableStreamAd(StreamAd from) {
        this.mimeType = from.getMimeType();
        this.apiFramework = from.getApiFramework();
        this.fwParameters = from.getFwParameters();
        this.creativeId = from.getCreativeId();
        this.companions = from.getCompanions();
        this.creative = from.getCreative();
        this.width = from.getWidth();
        this.extensions = from.getExtensions();
        this.duration = from.getDuration();
        this.adId = from.getAdId();
        this.height = from.getHeight();
        this.events = from.getEvents();
        this.startPosition = from.getStartPosition();
        this.firstQuartile = from.getFirstQuartile();
        this.midPoint = from.getMidPoint();
        this.thirdQuartile = from.getThirdQuartile();
        this.endPosition = from.getEndPosition();
    }

    /**
     * The order here mirrors writeObject field by field. Width, duration and height are read as
     * primitives, so they are never null after deserialization.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.mimeType = (String) in.readObject();
        this.apiFramework = (String) in.readObject();
        this.fwParameters = (StreamFwParameters) in.readObject();
        this.creativeId = (String) in.readObject();
        // The cast is unchecked, so element types are not verified here, and a wrong element only
        // fails later when it is used as a StreamCompanion.
        this.companions = (List<StreamCompanion>) in.readObject();
        this.creative = (String) in.readObject();
        this.width = in.readInt();
        this.extensions = (List<StreamExtension>) in.readObject();
        this.duration = in.readDouble();
        this.adId = (String) in.readObject();
        this.height = in.readInt();
        this.events = (StreamEvents) in.readObject();
        this.startPosition = in.readLong();
        this.firstQuartile = in.readLong();
        this.midPoint = in.readLong();
        this.thirdQuartile = in.readLong();
        this.endPosition = in.readLong();
    }

    /**
     * Unlike writeToParcel, fwParameters and events are written as they are, without wrapping, so
     * serializing them depends on their own runtime type.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.mimeType);
        out.writeObject(this.apiFramework);
        out.writeObject(this.fwParameters);
        out.writeObject(this.creativeId);
        out.writeObject(this.companions);
        out.writeObject(this.creative);
        out.writeInt(this.width);
        out.writeObject(this.extensions);
        out.writeDouble(this.duration);
        out.writeObject(this.adId);
        out.writeInt(this.height);
        out.writeObject(this.events);
        out.writeLong(this.startPosition);
        out.writeLong(this.firstQuartile);
        out.writeLong(this.midPoint);
        out.writeLong(this.thirdQuartile);
        out.writeLong(this.endPosition);
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public StreamFwParameters getFwParameters() {
        return fwParameters;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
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
    public Integer getWidth() {
        return width;
    }

    @Override
    public List<StreamExtension> getExtensions() {
        return extensions;
    }

    @Override
    public Double getDuration() {
        return duration;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    @Override
    public StreamEvents getEvents() {
        return events;
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }

    /**
     * Changing a position after the object is stored in a hash set or map changes its hash and
     * equality.
     */
    @Override
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public long getFirstQuartile() {
        return firstQuartile;
    }

    @Override
    public void setFirstQuartile(long firstQuartile) {
        this.firstQuartile = firstQuartile;
    }

    @Override
    public long getMidPoint() {
        return midPoint;
    }

    @Override
    public void setMidPoint(long midPoint) {
        this.midPoint = midPoint;
    }

    @Override
    public long getThirdQuartile() {
        return thirdQuartile;
    }

    @Override
    public void setThirdQuartile(long thirdQuartile) {
        this.thirdQuartile = thirdQuartile;
    }

    @Override
    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    /**
     * The result is true when the ad unit name contains "skippable" in any letter case. For
     * example, "Preroll_SKIPPABLE_15" becomes "preroll_skippable_15", which matches, while a null
     * fwParameters or a null name gives false.
     */
    @Override
    public boolean getIsSkippable() {
        return fwParameters != null &&
                fwParameters.getFwAdUnitName() != null &&
                fwParameters.
                        getFwAdUnitName().
                        toLowerCase().
                        contains("skippable");
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ParcelableStreamAd.class != o.getClass()) return false;
        ParcelableStreamAd that = (ParcelableStreamAd) o;
        // All seventeen fields are compared, with the position longs boxed through Objects.equals.
        // The skippable check at the end depends only on fwParameters.
        return Objects.equals(adId, that.adId) &&
                Objects.equals(apiFramework, that.apiFramework) &&
                Objects.equals(companions, that.companions) &&
                Objects.equals(creative, that.creative) &&
                Objects.equals(creativeId, that.creativeId) &&
                Objects.equals(duration, that.duration) &&
                Objects.equals(events, that.events) &&
                Objects.equals(extensions, that.extensions) &&
                Objects.equals(fwParameters, that.fwParameters) &&
                Objects.equals(height, that.height) &&
                Objects.equals(mimeType, that.mimeType) &&
                Objects.equals(width, that.width) &&
                Objects.equals(startPosition, that.startPosition) &&
                Objects.equals(firstQuartile, that.firstQuartile) &&
                Objects.equals(midPoint, that.midPoint) &&
                Objects.equals(thirdQuartile, that.thirdQuartile) &&
                Objects.equals(endPosition, that.endPosition) &&
                Objects.equals(getIsSkippable(), that.getIsSkippable());
    }

    @Override
    public int hashCode() {
        // The skippable flag is not hashed, but every hashed field is also compared in equals, so
        // equal objects still hash alike.
        return Objects.hash(adId, apiFramework, companions, creative, creativeId, duration, events,
                extensions, fwParameters, height, mimeType, width, startPosition, firstQuartile,
                midPoint, thirdQuartile, endPosition);
    }
}
