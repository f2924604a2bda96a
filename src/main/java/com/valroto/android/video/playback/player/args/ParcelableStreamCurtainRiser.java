/*
 * Holds two optional image URLs, a network logo and key art, and passes them through a Parcel as
 * two strings in that order. The nested Builder collects either value and produces an instance,
 * leaving any unset value null. The class relies on default Java serialization of its two string
 * fields.
 */
package com.valroto.android.video.playback.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * There is no serialVersionUID or custom serialization hook, so Java serialization writes both
 * fields by default.
 */
public class ParcelableStreamCurtainRiser implements StreamCurtainRiser, Parcelable, Serializable {
    @Nullable
    private String networkLogoImageUrl;
    @Nullable
    private String keyArtImageUrl;

    public ParcelableStreamCurtainRiser(@Nullable String networkLogoImageUrl, @Nullable String keyArtImageUrl) {
        this.networkLogoImageUrl = networkLogoImageUrl;
        this.keyArtImageUrl = keyArtImageUrl;
    }

    @Nullable
    @Override
    public String getNetworkLogoImageUrl() {
        return networkLogoImageUrl;
    }

    @Nullable
    @Override
    public String getKeyArtImageUrl() {
        return keyArtImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel writeString accepts null, so either URL may be absent; the constructor below reads
     * them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.networkLogoImageUrl);
        dest.writeString(this.keyArtImageUrl);
    }

    /**
     * Reached through CREATOR; it is protected, so subclasses can reuse the same read order.
     */
    protected ParcelableStreamCurtainRiser(Parcel in) {
        this.networkLogoImageUrl = in.readString();
        this.keyArtImageUrl = in.readString();
    }

    public static final Creator<ParcelableStreamCurtainRiser> CREATOR = new Creator<ParcelableStreamCurtainRiser>() {
        @Override
        public ParcelableStreamCurtainRiser createFromParcel(Parcel source) {
            return new ParcelableStreamCurtainRiser(source);
        }

        @Override
        public ParcelableStreamCurtainRiser[] newArray(int size) {
            return new ParcelableStreamCurtainRiser[size];
        }
    };

    /**
     * Every setter returns the same builder so calls can be chained; a value that is never set
     * stays null in the built object.
     */
    public static class Builder {
        @Nullable
        private String networkLogoImageUrl;
        @Nullable
        private String keyArtImageUrl;

        /**
         * Despite the shorter method name, this sets networkLogoImageUrl.
         */
        @NonNull
        public Builder setNetworkImageUrl(@NonNull String networkLogoImageUrl) {
            this.networkLogoImageUrl = networkLogoImageUrl;
            return this;
        }

        @NonNull
        public Builder setKeyArtImageUrl(@NonNull String keyArtImageUrl) {
            this.keyArtImageUrl = keyArtImageUrl;
            return this;
        }

        /**
         * Each call creates a new instance from the current values, so the builder can be reused
         * or changed afterwards without affecting objects already built.
         */
        @NonNull
        public StreamCurtainRiser build() {
            return new ParcelableStreamCurtainRiser(networkLogoImageUrl, keyArtImageUrl);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ParcelableStreamCurtainRiser.class != o.getClass()) {
            return false;
        }
        ParcelableStreamCurtainRiser that = (ParcelableStreamCurtainRiser) o;
        // True only when both URLs match under Objects.equals, with two nulls counting as equal.
        return !(!Objects.equals(networkLogoImageUrl, that.networkLogoImageUrl) || !Objects.equals(keyArtImageUrl, that.keyArtImageUrl));
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(networkLogoImageUrl, keyArtImageUrl);
    }
}
