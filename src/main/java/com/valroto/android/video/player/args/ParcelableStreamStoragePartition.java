/*
 * Holds a url with a start and an end offset, and carries them across Android Parcels and Java
 * serialization. Both paths use the same field order: url, then start, then end. writeToParcel and
 * the private Parcel constructor reached through CREATOR must stay in step on that order.
 * readObject and writeObject must do the same for the object stream. Instances are built directly,
 * from another StreamStoragePartition, or from either stream, and they compare by value on all
 * three fields.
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

public class ParcelableStreamStoragePartition implements StreamStoragePartition, Parcelable, Serializable {
    
    private long end;
    
    private long start;
    
    private String url;
    
    private static final long serialVersionUID = -4556608876491852709L;
    
    public static final Parcelable.Creator<ParcelableStreamStoragePartition> CREATOR =
            new Parcelable.Creator<ParcelableStreamStoragePartition>() {
                public ParcelableStreamStoragePartition createFromParcel(Parcel parcel) {
                    return new ParcelableStreamStoragePartition(parcel);
                }
                public ParcelableStreamStoragePartition[] newArray(int size) {
                    return new ParcelableStreamStoragePartition[size];
                }
            };
    
    /**
     * Replaces default field serialization and reads url, then start, then end, in the order
     * writeObject writes them. Changing one method without the other would shift every field that
     * is read.
     */
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException {
        url = (String) inputStream.readObject();
        start = inputStream.readLong();
        end = inputStream.readLong();
    }
    
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeObject(url);
        outputStream.writeLong(start);
        outputStream.writeLong(end);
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
        ParcelableStreamStoragePartition other = (ParcelableStreamStoragePartition) object;
        // Equal only when end, start and url all match. The ternary returns false as soon as one
        // comparison differs, so start 0 against start 1 gives false even when url and end are
        // equal. Objects.equals lets two null urls count as equal.
        return !Long.valueOf(end).equals(Long.valueOf(other.end))
                || !Long.valueOf(start).equals(Long.valueOf(other.start))
                || !Objects.equals(url, other.url) ? false : true;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal partitions always produce
        // equal hash codes.
        return Objects.hash(end, start, url);
    }
    
    @Override
    public long getEnd() {
        return end;
    }
    
    @Override
    public long getStart() {
        return start;
    }
    
    @Override
    public String getUrl() {
        return url;
    }
    
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(url);
        out.writeLong(start);
        out.writeLong(end);
    }
    
    public ParcelableStreamStoragePartition(String url, long start, long end) {
        super();
        
        this.url = url;
        this.start = start;
        this.end = end;
    }
    
    private ParcelableStreamStoragePartition(Parcel parcel) {
        super();
        
        url = parcel.readString();
        start = parcel.readLong();
        end = parcel.readLong();
    }
    
    ParcelableStreamStoragePartition(StreamStoragePartition other) {
        super();
        
        url = other.getUrl();
        start = other.getStart();
        end = other.getEnd();
    }
}
