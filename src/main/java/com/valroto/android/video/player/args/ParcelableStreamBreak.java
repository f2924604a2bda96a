/*
 * Holds one ad break's values (its ad list, identifiers, size, position, type and timing) behind
 * the StreamBreak interface, so they can be written to a Parcel or to a Java object stream and
 * read back. Instances are built from raw values, copied from any other StreamBreak, or rebuilt
 * from a Parcel through CREATOR. writeToParcel pairs with the private Parcel constructor, and
 * writeObject pairs with readObject; each pair must keep one field order, and the two orders
 * differ because breakId and breakEnd are swapped. getStartPosition and getEndPosition turn the
 * double timing fields into rounded long values scaled by 1000.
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

public class ParcelableStreamBreak implements StreamBreak, Parcelable, Serializable
{
    /**
     * A fixed value, so streams written by writeObject still deserialize after recompiling as long
     * as the hand-written field layout stays the same.
     */
    private static final long serialVersionUID = -5730254009086372749L;

    /**
     * The Android Parcel machinery uses this to rebuild instances; it delegates to the private
     * Parcel constructor, which reads fields in writeToParcel's order.
     */
    public static final Creator<ParcelableStreamBreak> CREATOR = new Creator<ParcelableStreamBreak>()
    {
        @Override
        public ParcelableStreamBreak createFromParcel(Parcel parcel)
        {
            return new ParcelableStreamBreak(parcel);
        }

        @Override
        public ParcelableStreamBreak[] newArray(int i)
        {
            return new ParcelableStreamBreak[i];
        }
    };

    private List<StreamAd> ads;
    private double breakEnd;
    private String breakId;
    private double duration;
    private double height;
    private String position;
    private double timeOffset;
    private String type;
    private double width;

    /**
     * Reads fields in exactly the order writeObject writes them. Because defaultReadObject is
     * never called, the stream holds only these values, so reordering one method without the other
     * breaks existing data. The list cast is unchecked, so element types are not verified here.
     */
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException
    {
        ads = (List<StreamAd>) inputStream.readObject();
        breakEnd = inputStream.readDouble();
        breakId = (String) inputStream.readObject();
        duration = inputStream.readDouble();
        height = inputStream.readDouble();
        position = (String) inputStream.readObject();
        timeOffset = inputStream.readDouble();
        type = (String) inputStream.readObject();
        width = inputStream.readDouble();
    }

    /**
     * Writes every field by hand with no default field data. The ads list goes out as one object,
     * so its elements must be serializable or the write throws NotSerializableException.
     */
    private void writeObject(ObjectOutputStream outputStream) throws IOException
    {
        outputStream.writeObject(ads);
        outputStream.writeDouble(breakEnd);
        outputStream.writeObject(breakId);
        outputStream.writeDouble(duration);
        outputStream.writeDouble(height);
        outputStream.writeObject(position);
        outputStream.writeDouble(timeOffset);
        outputStream.writeObject(type);
        outputStream.writeDouble(width);
    }

    /**
     * Boxed Double.equals compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0,
     * which matches the boxed values hashed in hashCode. Objects.equals treats two null lists or
     * strings as equal.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ParcelableStreamBreak that = (ParcelableStreamBreak) other;
        return Objects.equals(ads, that.ads)
            && Double.valueOf(breakEnd).equals(that.breakEnd)
            && Objects.equals(breakId, that.breakId)
            && Double.valueOf(duration).equals(that.duration)
            && Double.valueOf(height).equals(that.height)
            && Objects.equals(position, that.position)
            && Double.valueOf(timeOffset).equals(that.timeOffset)
            && Objects.equals(type, that.type)
            && Double.valueOf(width).equals(that.width);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(ads, breakEnd, breakId, duration, height, position, timeOffset, type,
                            width);
    }

    /**
     * Scans ads in list order and returns the first ad whose non-null creative equals the
     * argument, or null if none matches; a null argument therefore never matches.
     */
    @Override
    public StreamAd getAd(String creative)
    {
        for (StreamAd ad : ads)
        {
            if (ad.getCreative() != null && ad.getCreative().equals(creative))
            {
                return ad;
            }
        }
        return null;
    }

    @Override
    public List<StreamAd> getAds()
    {
        return ads;
    }

    @Override
    public double getBreakEnd()
    {
        return breakEnd;
    }

    @Override
    public String getBreakId()
    {
        return breakId;
    }

    @Override
    public double getDuration()
    {
        return duration;
    }

    /**
     * Adds the rounded, 1000-scaled duration to the start position: timeOffset 30.0 and duration
     * 15.5 give 30000 + 15500 = 45500.
     */
    @Override
    public long getEndPosition()
    {
        return getStartPosition() + Math.round(getDuration() * 1000);
    }

    @Override
    public double getHeight()
    {
        return height;
    }

    @Override
    public String getPosition()
    {
        return position;
    }

    /**
     * Scales timeOffset by 1000 and rounds with Math.round, which rounds halves up: 12.3456
     * becomes 12346.
     */
    @Override
    public long getStartPosition()
    {
        return Math.round(getTimeOffset() * 1000);
    }

    @Override
    public double getTimeOffset()
    {
        return timeOffset;
    }

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public double getWidth()
    {
        return width;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "ParcelableStreamBreak{" +
               "\nads=" + ads +
               "\n, breakEnd=" + breakEnd +
               "\n, breakId='" + breakId + '\'' +
               "\n, duration=" + duration +
               "\n, height=" + height +
               "\n, position='" + position + '\'' +
               "\n, timeOffset=" + timeOffset +
               "\n, type='" + type + '\'' +
               "\n, width=" + width +
               "\n}";
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes breakId before breakEnd, the reverse of writeObject. The Parcel constructor mirrors
     * this order, so both must change together.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags)
    {
        parcel.writeList(ads);
        parcel.writeString(breakId);
        parcel.writeDouble(breakEnd);
        parcel.writeDouble(duration);
        parcel.writeDouble(height);
        parcel.writeString(position);
        parcel.writeDouble(timeOffset);
        parcel.writeString(type);
        parcel.writeDouble(width);
    }

    /**
     * The parameter order differs from the field order, so match arguments by name; the list
     * reference is stored as given.
     */
    public ParcelableStreamBreak(String breakId,
                                 List<StreamAd> ads, double duration, double height, double width,
                                 double timeOffset,
                                 String position, String type,
                                 double breakEnd)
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
     * Copies each value through the other break's getters; whatever list getAds returns is stored
     * without copying.
     */
    public ParcelableStreamBreak(StreamBreak streamBreak)
    {
        this.ads = streamBreak.getAds();
        this.breakEnd = streamBreak.getBreakEnd();
        this.breakId = streamBreak.getBreakId();
        this.duration = streamBreak.getDuration();
        this.height = streamBreak.getHeight();
        this.position = streamBreak.getPosition();
        this.timeOffset = streamBreak.getTimeOffset();
        this.type = streamBreak.getType();
        this.width = streamBreak.getWidth();
    }

    /**
     * Reads in writeToParcel's order. readArrayList uses ParcelableStreamAd's class loader to
     * resolve the element classes that writeList wrote.
     */
    private ParcelableStreamBreak(Parcel parcel)
    {
        this.ads = parcel.readArrayList(ParcelableStreamAd.class.getClassLoader());
        this.breakId = parcel.readString();
        this.breakEnd = parcel.readDouble();
        this.duration = parcel.readDouble();
        this.height = parcel.readDouble();
        this.position = parcel.readString();
        this.timeOffset = parcel.readDouble();
        this.type = parcel.readString();
        this.width = parcel.readDouble();
    }
}
