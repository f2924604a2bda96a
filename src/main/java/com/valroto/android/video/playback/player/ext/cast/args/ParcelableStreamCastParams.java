/*
 * Holds a cast request's receipt, source and utag data in a form Android can pass through a
 * Parcel. The public constructors wrap any StreamCastParams values in their Parcelable
 * counterparts. writeToParcel writes receipt, source, then utag data, and CREATOR rebuilds an
 * instance through the private constructor, which reads them back in that order.
 */
package com.valroto.android.video.playback.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ParcelableStreamCastParams implements StreamCastParams, Parcelable {

    public String iapReceipt;
    public ParcelableStreamCastParamsSource source;
    public ParcelableStreamCastParamsUtagData utag_data;

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two would
     * misassign the data. The nested types' class loaders let the framework instantiate them.
     */
    private ParcelableStreamCastParams(Parcel in) {
        iapReceipt = in.readString();
        source = in.readParcelable(ParcelableStreamCastParamsSource.class.getClassLoader());
        utag_data = in.readParcelable(ParcelableStreamCastParamsUtagData.class.getClassLoader());
    }

    public ParcelableStreamCastParams(String iapReceipt, StreamCastParamsSource source, StreamCastParamsUtagData utag_data) {
        this.iapReceipt = iapReceipt;
        // Each value is wrapped in its Parcelable type because writeParcelable accepts only
        // Parcelables.
        this.source = new ParcelableStreamCastParamsSource(source);
        this.utag_data = new ParcelableStreamCastParamsUtagData(utag_data);

    }

    /**
     * Copies the receipt, source and utag data; a null utag data stays null.
     */
    public ParcelableStreamCastParams(StreamCastParams params) {
        this.iapReceipt = params.getStreamCastIapReceipt();
        this.source = new ParcelableStreamCastParamsSource(params.getStreamCastParamsSource());
        StreamCastParamsUtagData utagData = params.getStreamCastParamsUtagData();
        this.utag_data = utagData == null ? null : new ParcelableStreamCastParamsUtagData(utagData);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // A null parcelable is written as a null marker and read back as null.
        dest.writeString(iapReceipt);
        dest.writeParcelable(source, flags);
        dest.writeParcelable(utag_data, flags);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public StreamCastParamsSource getStreamCastParamsSource() {
        return source;
    }

    @Override
    public String getStreamCastIapReceipt() {
        return iapReceipt;
    }

    @Override
    public StreamCastParamsUtagData getStreamCastParamsUtagData() {
        return utag_data;
    }

    /**
     * The framework uses createFromParcel to rebuild instances and newArray to allocate typed
     * arrays.
     */
    public static final Creator<ParcelableStreamCastParams> CREATOR = new Creator<ParcelableStreamCastParams>() {
        @Override
        public ParcelableStreamCastParams createFromParcel(Parcel source) {
            return new ParcelableStreamCastParams(source);
        }

        @Override
        public ParcelableStreamCastParams[] newArray(int size) {
            return new ParcelableStreamCastParams[size];
        }
    };
}
