/*
 * Describes a thumbnail by width, height, a prefix string and two further Integer values, bw and
 * bh, and moves it through Parcels and Java serialization. Each path writes and reads the fields
 * in the order width, prefix, bw, bh, height, so a writer and its reader must change together. On
 * the Parcel path readInt results are autoboxed, so a field that was written as 0 comes back as 0
 * and not as null. Equality and hashing cover all five fields.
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

public class ParcelableStreamThumb implements StreamThumb, Parcelable, Serializable {
    
    private Integer bh;
    
    private Integer bw;
    
    private Integer height;
    
    private String prefix;
    
    private Integer width;
    
    private static final long serialVersionUID = 2396852058566508039L;
    
    public static final Parcelable.Creator<ParcelableStreamThumb> CREATOR =
            new Parcelable.Creator<ParcelableStreamThumb>() {
                public ParcelableStreamThumb createFromParcel(Parcel parcel) {
                    return new ParcelableStreamThumb(parcel);
                }
                public ParcelableStreamThumb[] newArray(int size) {
                    return new ParcelableStreamThumb[size];
                }
            };
    
    /**
     * Reads the five fields in the exact order writeObject emits them. Each readInt result is
     * autoboxed into its Integer field.
     */
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException {
        width = inputStream.readInt();
        prefix = (String) inputStream.readObject();
        bw = inputStream.readInt();
        bh = inputStream.readInt();
        height = inputStream.readInt();
    }
    
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeInt(width);
        outputStream.writeObject(prefix);
        outputStream.writeInt(bw);
        outputStream.writeInt(bh);
        outputStream.writeInt(height);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        ParcelableStreamThumb other = (ParcelableStreamThumb) object;
        // Returns true only when all five fields match under Objects.equals, where two nulls
        // match. Any single difference, such as bw 10 against bw 12, makes the ternary yield
        // false.
        return !Objects.equals(width, other.width) || !Objects.equals(prefix, other.prefix)
                || !Objects.equals(bw, other.bw) || !Objects.equals(bh, other.bh)
                || !Objects.equals(height, other.height) ? false : true;
    }
    
    @Override
    public int hashCode() {
        // Uses the same fields, in the same order, as equals, so equal thumbs hash alike.
        return Objects.hash(width, prefix, bw, bh, height);
    }
    
    @Override
    public Integer getBh() {
        return bh;
    }
    
    @Override
    public Integer getBw() {
        return bw;
    }
    
    @Override
    public Integer getHeight() {
        return height;
    }
    
    @Override
    public String getPrefix() {
        return prefix;
    }
    
    @Override
    public Integer getWidth() {
        return width;
    }
    
    /**
     * A null Integer field is written as 0. Order must match
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeInt(width != null ? width : 0);
        out.writeString(prefix);
        out.writeInt(bw != null ? bw : 0);
        out.writeInt(bh != null ? bh : 0);
        out.writeInt(height != null ? height : 0);
    }
    
    public ParcelableStreamThumb(Integer width, String prefix, Integer bw, Integer bh, Integer height) {
        super();
        
        this.width = width;
        this.prefix = prefix;
        this.bw = bw;
        this.bh = bh;
        this.height = height;
    }
    
    /**
     * Reads the fields in writeToParcel's order. Because a null Integer was written as 0, a thumb
     * sent with height null arrives with height 0.
     */
    private ParcelableStreamThumb(Parcel parcel) {
        super();
        
        width = parcel.readInt();
        prefix = parcel.readString();
        bw = parcel.readInt();
        bh = parcel.readInt();
        height = parcel.readInt();
    }
    
    /**
     * Copies the five values from any StreamThumb through its getters and keeps the same Integer
     * and prefix references.
     */
    ParcelableStreamThumb(StreamThumb other) {
        super();
        
        width = other.getWidth();
        prefix = other.getPrefix();
        bw = other.getBw();
        bh = other.getBh();
        height = other.getHeight();
    }
}
