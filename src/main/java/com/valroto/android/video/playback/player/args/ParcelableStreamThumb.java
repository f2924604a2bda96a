/*
 * Holds five thumbnail values (width, prefix, bw, bh, height) as a StreamThumb with no setters
 * that can be sent in an Android Parcel or written with Java serialization. Each transport has a
 * writer and a matching reader that must handle the fields in the same order. equals and hashCode
 * cover all five values.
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

public class ParcelableStreamThumb implements StreamThumb, Parcelable, Serializable {
    private static final long serialVersionUID = 2396852058566508039L;

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel;
     * createFromParcel hands the parcel to the private Parcel constructor.
     */
    public static final Creator<ParcelableStreamThumb> CREATOR = new Creator<ParcelableStreamThumb>() {
        @Override
        public ParcelableStreamThumb createFromParcel(Parcel in) {
            return new ParcelableStreamThumb(in);
        }

        @Override
        public ParcelableStreamThumb[] newArray(int size) {
            return new ParcelableStreamThumb[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeObject writes them: width, prefix, bw, bh,
     * height. Reordering only one side would put values into the wrong fields.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        width = ois.readInt();
        prefix = (String) ois.readObject();
        bw = ois.readInt();
        bh = ois.readInt();
        height = ois.readInt();
    }

    /**
     * writeInt unboxes each Integer, so width, bw, bh and height must be non-null when this object
     * is serialized; prefix goes through writeObject and may be null.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeInt(width);
        oos.writeObject(prefix);
        oos.writeInt(bw);
        oos.writeInt(bh);
        oos.writeInt(height);
    }

    private Integer width;

    private String prefix;

    private Integer bw;

    private Integer bh;

    private Integer height;

    public ParcelableStreamThumb(Integer width, String prefix, Integer bw, Integer bh, Integer height) {
        this.width = width;
        this.prefix = prefix;
        this.bw = bw;
        this.bh = bh;
        this.height = height;
    }

    /**
     * Mirrors writeToParcel field by field. Because writeToParcel writes a null Integer as 0, a
     * thumb built with a null width comes back with width 0, and equals then treats it as
     * different from the instance that was written.
     */
    private ParcelableStreamThumb(Parcel parcel) {
        width = parcel.readInt();
        prefix = parcel.readString();
        bw = parcel.readInt();
        bh = parcel.readInt();
        height = parcel.readInt();
    }

    /**
     * Copies the five values from any StreamThumb implementation so they can be parceled or
     * serialized.
     */
    ParcelableStreamThumb(StreamThumb streamThumb) {
        width = streamThumb.getWidth();
        prefix = streamThumb.getPrefix();
        bw = streamThumb.getBw();
        bh = streamThumb.getBh();
        height = streamThumb.getHeight();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // A null Integer field is written as 0.
        parcel.writeInt(width != null ? width : 0);
        parcel.writeString(prefix);
        parcel.writeInt(bw != null ? bw : 0);
        parcel.writeInt(bh != null ? bh : 0);
        parcel.writeInt(height != null ? height : 0);
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public Integer getBw() {
        return bw;
    }

    @Override
    public Integer getBh() {
        return bh;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        // Exact class match, not instanceof, so a subclass is never equal to this class.
        if (object == null || ParcelableStreamThumb.class != object.getClass()) {
            return false;
        }
        ParcelableStreamThumb streamThumb = (ParcelableStreamThumb) object;
        return Objects.equals(width, streamThumb.width) &&
                Objects.equals(prefix, streamThumb.prefix) &&
                Objects.equals(bw, streamThumb.bw) &&
                Objects.equals(bh, streamThumb.bh) &&
                Objects.equals(height, streamThumb.height);
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, prefix, bw, bh, height);
    }
}
