/*
 * Describes one stored stream segment as a url plus start and end long values. It carries that
 * segment through Android Parcel and Java serialization, both in the same order: url, start, end.
 * Instances come from the public constructor, from a package-private copy of another
 * StreamStoragePartition, or from either decoder. Nothing changes the fields afterwards except
 * decoding.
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
 * A new field must be added together to both encoders, both decoders, the constructors, equals and
 * hashCode.
 */
public class ParcelableStreamStoragePartition implements StreamStoragePartition, Parcelable, Serializable {
    private static final long serialVersionUID = -4556608876491852709L;

    private String url;
    private long start;
    private long end;


    /**
     * Reads in writeObject's order. The url may come back null; start and end are always
     * primitives.
     */
    @SuppressWarnings("unused")
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.url = (String) in.readObject();
        this.start = in.readLong();
        this.end = in.readLong();
    }

    @SuppressWarnings("unused")
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.url);
        out.writeLong(this.start);
        out.writeLong(this.end);
    }


    //For parcelable implementation
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Order must match the Parcel constructor; a null url is written and read back as null.
        dest.writeString(url);
        dest.writeLong(start);
        dest.writeLong(end);
    }

    private ParcelableStreamStoragePartition(Parcel in){
        url = in.readString();
        start = in.readLong();
        end = in.readLong();
    }

    public ParcelableStreamStoragePartition(@Nullable String url, final long start, final long end) {
        this.url = url;
        this.start = start;
        this.end = end;
    }

    /**
     * Package-private; copies through the getters and throws NullPointerException if the argument
     * is null.
     */
    ParcelableStreamStoragePartition(StreamStoragePartition streamStoragePartition){
        this.url = streamStoragePartition.getUrl();
        this.start = streamStoragePartition.getStart();
        this.end = streamStoragePartition.getEnd();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<ParcelableStreamStoragePartition> CREATOR = new Creator<ParcelableStreamStoragePartition>() {
        @Override
        public ParcelableStreamStoragePartition createFromParcel(final Parcel source) {
            return new ParcelableStreamStoragePartition(source);
        }

        @Override
        public ParcelableStreamStoragePartition[] newArray(final int size) {
            return new ParcelableStreamStoragePartition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public long getStart() {
        return start;
    }

    @Override
    public long getEnd() {
        return end;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj){
            return true;
        }
        if (obj == null){
            return false;
        }

        if (ParcelableStreamStoragePartition.class != obj.getClass()){
            return false;
        }
        ParcelableStreamStoragePartition sp = (ParcelableStreamStoragePartition) obj;
        // Covers all three fields, with url compared null-safely. hashCode uses the same fields.
        return !(!Objects.equals(end, sp.end) || !Objects.equals(start, sp.start) || !Objects.equals(url, sp.url));
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, start, end);
    }

}
