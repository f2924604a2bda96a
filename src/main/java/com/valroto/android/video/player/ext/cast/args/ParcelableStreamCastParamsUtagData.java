/*
 * Carries three strings across a Parcel: page_name, page_type and platform_version, written with
 * writeString and read with readString in that order. An instance comes from the raw-value
 * constructor, from a copy of another StreamCastParamsUtagData, or from CREATOR reading a Parcel.
 * ParcelableStreamCastParams builds one and nests it in its own parcel.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of StreamCastParamsUtagData; fields are package-private and not final.
 */
public class ParcelableStreamCastParamsUtagData implements StreamCastParamsUtagData, Parcelable {

    /**
     * Any of these may be null, since writeString and readString carry null through the round
     * trip.
     */
    String page_name, page_type, platform_version;

    /**
     * Read order must match writeToParcel: page_name, page_type, platform_version.
     */
    protected ParcelableStreamCastParamsUtagData(Parcel in) {
        page_name = in.readString();
        page_type = in.readString();
        platform_version = in.readString();
    }

    public ParcelableStreamCastParamsUtagData(String page_name, String page_type, String platform_version) {
        this.page_name = page_name;
        this.page_type = page_type;
        this.platform_version = platform_version;
    }

    /**
     * Copies from any StreamCastParamsUtagData; a null argument throws.
     */
    public ParcelableStreamCastParamsUtagData(StreamCastParamsUtagData utag_data) {

        // Each getter is called once, so this copy does not follow later changes in the given
        // object.
        this.page_name = utag_data.getPageName();
        this.page_type = utag_data.getPageType();
        this.platform_version = utag_data.getPlatformVersion();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags goes unused because only strings are written.
        dest.writeString(page_name);
        dest.writeString(page_type);
        // Written last, so it is read last; any reordering exchanges values without an error.
        dest.writeString(platform_version);
    }

    @Override
    public String getPageName() {
        return page_name;
    }

    @Override
    public String getPageType() {
        return page_type;
    }

    @Override
    public String getPlatformVersion() {
        return platform_version;
    }

    public static final Creator<ParcelableStreamCastParamsUtagData> CREATOR = new Creator<ParcelableStreamCastParamsUtagData>() {
        @Override
        public ParcelableStreamCastParamsUtagData createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, keeping reads in step with
            // writeToParcel.
            return new ParcelableStreamCastParamsUtagData(source);
        }

        @Override
        public ParcelableStreamCastParamsUtagData[] newArray(int size) {
            return new ParcelableStreamCastParamsUtagData[size];
        }
    };
}
