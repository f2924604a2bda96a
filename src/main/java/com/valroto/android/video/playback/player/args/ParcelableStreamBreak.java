/*
 * Holds one break: its list of StreamAd, an id, width and height, position and type strings, and
 * double timing values. It can be converted to the Parcel and Java serialization formats. Each
 * format has its own pair of methods: writeToParcel with the private Parcel constructor, and
 * writeObject with readObject. Each pair keeps its own field order, and breakId and breakEnd are
 * swapped between the two, so changes must be mirrored within each pair. getAd looks up an ad by
 * creative. getStartPosition and getEndPosition turn timeOffset and duration into longs scaled by
 * 1000.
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
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Streaming break object
 */
public class ParcelableStreamBreak implements StreamBreak, Parcelable, Serializable {
    private static final long serialVersionUID = -5730254009086372749L;
    
    /**
     * Reads in the order writeObject writes. The doubles are written directly, while the Strings
     * and the ads list are written as objects that may be null.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        ads = (List<StreamAd>)in.readObject();
        breakEnd = in.readDouble();
        breakId = (String)in.readObject();
        duration = in.readDouble();
        height = in.readDouble();
        position = (String)in.readObject();
        timeOffset = in.readDouble();
        type = (String)in.readObject();
        width = in.readDouble();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(ads);
        out.writeDouble(breakEnd);
        out.writeObject(breakId);
        out.writeDouble(duration);
        out.writeDouble(height);
        out.writeObject(position);
        out.writeDouble(timeOffset);
        out.writeObject(type);
        out.writeDouble(width);
    }
    
    /**
     * Parameter order differs from field order: width comes before timeOffset. Five parameters are
     * double, so swapped arguments still compile.
     */
    public ParcelableStreamBreak(String breakId, List<StreamAd> ads, double duration, double height, 
            double width, double timeOffset, String position, String type, double breakEnd) 
    {
        this.ads = ads;
        this.breakEnd = breakEnd;
        this.breakId = breakId;
        this.duration = duration;
        this.height = height;
        this.position = position;
        this.timeOffset = timeOffset;
        this.type = type;
        this.width = width;
    }
    
    /**
     * Takes each value from another StreamBreak and keeps the ads list reference exactly as
     * returned. A null sb throws NullPointerException.
     */
    public ParcelableStreamBreak(StreamBreak sb) {
        ads = sb.getAds();
        breakEnd = sb.getBreakEnd();
        breakId = sb.getBreakId();
        duration = sb.getDuration();
        height = sb.getHeight();
        position = sb.getPosition();
        timeOffset = sb.getTimeOffset();
        type = sb.getType();
        width = sb.getWidth();
    }
    
    /**
     * Reached only through CREATOR. The ParcelableStreamAd class loader lets readArrayList rebuild
     * ad elements written by writeList.
     */
    private ParcelableStreamBreak(Parcel source) {
        ads = source.readArrayList(ParcelableStreamAd.class.getClassLoader());
        breakId = source.readString();
        breakEnd = source.readDouble();
        duration = source.readDouble();
        height = source.readDouble();
        position = source.readString();
        timeOffset = source.readDouble();
        type = source.readString();
        width = source.readDouble();
    }
    
    @Override
    public int describeContents() { return 0; }
    
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Elements must be kinds Parcel can write, such as ParcelableStreamAd. A null list is
        // written as a marker and read back as null.
        dest.writeList(ads);
        dest.writeString(breakId);
        dest.writeDouble(breakEnd);
        dest.writeDouble(duration);
        dest.writeDouble(height);
        dest.writeString(position);
        dest.writeDouble(timeOffset);
        dest.writeString(type);
        dest.writeDouble(width);
    }
    
    public static final Creator<ParcelableStreamBreak> CREATOR = new Creator<ParcelableStreamBreak>() {
        @Override
        public ParcelableStreamBreak createFromParcel(Parcel source) { return new ParcelableStreamBreak(source); }
        @Override
        public ParcelableStreamBreak[] newArray(int size) { return new ParcelableStreamBreak[size]; }
    };
    
    private String breakId;
    private List<StreamAd> ads;
    private double duration;
    private double height;
    private double width;
    private double timeOffset;
    private String position;
    private String type;
    private double breakEnd;
    
    @Override
    public String getBreakId() { return breakId; }

    @Override
    public List<StreamAd> getAds() { return ads; }

    @Override
    public double getDuration() { return duration; }

    @Override
    public double getHeight() { return height; }

    @Override
    public double getWidth() { return width; }

    @Override
    public double getTimeOffset() { return timeOffset; }

    @Override
    public String getPosition() { return position; }

    @Override
    public String getType() { return type; }

    @Override
    public double getBreakEnd() { return breakEnd; }
    
    /**
     * Returns the first ad whose creative equals the argument, or null if none matches. ads must
     * be non-null, and an ad whose getCreative returns null throws NullPointerException before
     * later ads are checked.
     */
    @Override
    public StreamAd getAd(String creative) { 
        StreamAd result = null;
        Iterator<StreamAd> itr = ads.iterator();
        while(itr.hasNext()) {
            StreamAd ad = itr.next();
            if(ad.getCreative().equals(creative)) {
                result = ad;
                break;
            }
        }
        return result;
    }
    
    /**
     * Scales timeOffset by 1000 and truncates toward zero. For example, 12.3456 gives 12345.6 and
     * then 12345, and a negative offset gives a negative start.
     */
    @Override
    public long getStartPosition() {
        return Double.valueOf(getTimeOffset() * 1000).longValue();
    }
    
    /**
     * Adds the separately scaled and truncated duration to the start. For example, timeOffset 10.0
     * and duration 30.0009 give 10000 + 30000 = 40000. breakEnd is not consulted.
     */
    @Override
    public long getEndPosition() {
        return getStartPosition() + Double.valueOf(getDuration() * 1000).longValue();
    }

    /**
     * Equal only when both objects are exactly this class and every field matches. The double
     * fields are boxed for Objects.equals, so NaN equals NaN while 0.0 differs from -0.0.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(ParcelableStreamBreak.class != obj.getClass()) return false;
        ParcelableStreamBreak other = (ParcelableStreamBreak)obj;
        return !(!Objects.equals(ads, other.ads) ||
                 !Objects.equals(breakEnd, other.breakEnd) ||
                 !Objects.equals(breakId, other.breakId) ||
                 !Objects.equals(duration, other.duration) ||
                 !Objects.equals(height, other.height) ||
                 !Objects.equals(position, other.position) ||
                 !Objects.equals(timeOffset, other.timeOffset) ||
                 !Objects.equals(type, other.type) ||
                 !Objects.equals(width, other.width));
    }

    /**
     * Hashes the same fields that equals compares, so equal breaks hash alike. A change to the
     * shared ads list changes the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ads, breakEnd, breakId, duration, height, position, timeOffset, type,
                width);
    }
}
