/*
 * Carries four source strings (name, platform, version, build) across a Parcel, each written with
 * writeString and read back in the same order by the private constructor. An instance is made from
 * raw values, by copying another StreamCastParamsSource, or by CREATOR reading a Parcel.
 * ParcelableStreamCastParams nests this object with writeParcelable, so its bytes form part of
 * that outer parcel too.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Parcelable form of StreamCastParamsSource holding four strings.
 */
public class ParcelableStreamCastParamsSource implements StreamCastParamsSource, Parcelable {

    /**
     * These fields are not final, but no member shown assigns them after construction. Any of them
     * may be null, since writeString and readString carry null through the round trip.
     */
    private String name, platform, version, build;

    /**
     * Four strings are read in a fixed order; a reordering in either method silently moves values
     * between fields.
     */
    private ParcelableStreamCastParamsSource(Parcel in) {
        name = in.readString();
        platform = in.readString();
        version = in.readString();
        build = in.readString();
    }

    public ParcelableStreamCastParamsSource(String name, String platform, String version, String build) {
        this.name = name;
        this.platform = platform;
        this.version = version;
        this.build = build;
    }

    /**
     * Copies from any StreamCastParamsSource; a null source throws.
     */
    public ParcelableStreamCastParamsSource(StreamCastParamsSource source) {
        // Each getter is called once, so later changes in the given source are not followed by
        // this copy.
        this.name = source.getVideoCastSourceName();
        this.platform = source.getVideoCastSourcePlatform();
        this.version = source.getVideoCastSourceVersion();
        this.build = source.getVideoCastSourceBuild();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(platform);
        dest.writeString(version);
        // Last of the four strings, read last by the parcel constructor.
        dest.writeString(build);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getVideoCastSourceName() {
        return name;
    }

    @Override
    public String getVideoCastSourcePlatform() {
        return platform;
    }

    @Override
    public String getVideoCastSourceVersion() {
        return version;
    }

    @Override
    public String getVideoCastSourceBuild() {
        return build;
    }

    public static final Creator<ParcelableStreamCastParamsSource> CREATOR = new Creator<ParcelableStreamCastParamsSource>() {
        @Override
        public ParcelableStreamCastParamsSource createFromParcel(Parcel source) {
            // Delegates to the private Parcel constructor, so reading stays in step with
            // writeToParcel.
            return new ParcelableStreamCastParamsSource(source);
        }

        @Override
        public ParcelableStreamCastParamsSource[] newArray(int size) {
            return new ParcelableStreamCastParamsSource[size];
        }
    };
}
