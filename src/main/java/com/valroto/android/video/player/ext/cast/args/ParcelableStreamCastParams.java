/*
 * Parcelable cast parameters: a receipt string, a source, utag data, ads and an optional
 * heartbeat. The three nested groups are held as their parcelable classes and written with
 * writeParcelable. The heartbeat is an interface, so it is flattened to a presence flag and an
 * opt-out int, and on read it is rebuilt as a lambda returning the stored opt-out. The private
 * Parcel constructor reads in writeToParcel's order, and CREATOR calls it.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ParcelableStreamCastParams implements StreamCastParams, Parcelable {

    public String iapReceipt;
    public ParcelableStreamCastParamsSource source;
    public ParcelableStreamCastParamsUtagData utag_data;
    public ParcelableStreamCastParamsAds ads;
    /**
     * Only getOptOut() of a heartbeat ever crosses a Parcel, and a heartbeat read back is a lambda
     * that returns that stored value.
     */
    public StreamCastHeartbeat heartbeat;

    /**
     * Read order matches writeToParcel: receipt, source, utag data, ads, then the heartbeat
     * opt-out behind a presence flag.
     */
    private ParcelableStreamCastParams(Parcel in) {
        iapReceipt = in.readString();
        source = in.readParcelable(ParcelableStreamCastParamsSource.class.getClassLoader());
        utag_data = in.readParcelable(ParcelableStreamCastParamsUtagData.class.getClassLoader());
        ads = in.readParcelable(ParcelableStreamCastParamsAds.class.getClassLoader());
        // A flag of 0 means no heartbeat was written: heartbeat stays null and there is no opt-out
        // int to read. For example, ints 1 then 1 give a heartbeat whose getOptOut() returns true.
        if (in.readInt() != 0) {
            final boolean optOut = in.readInt() != 0;
            heartbeat = () -> optOut;
        }
    }

    /**
     * Converts source, utag data and ads to their Parcelable forms; a null one of them throws
     * here. The heartbeat is kept as given.
     */
    public ParcelableStreamCastParams(String iapReceipt, StreamCastParamsSource source, StreamCastParamsUtagData utag_data,
                                      StreamCastParamsAds ads, StreamCastHeartbeat heartbeat) {
        this.iapReceipt = iapReceipt;
        this.source = new ParcelableStreamCastParamsSource(source);
        this.utag_data = new ParcelableStreamCastParamsUtagData(utag_data);
        this.ads = new ParcelableStreamCastParamsAds(ads);
        this.heartbeat = heartbeat;
    }

    /**
     * Copies every group of the given params into its Parcelable form; a missing group stays null.
     */
    public ParcelableStreamCastParams(StreamCastParams params) {
        this.iapReceipt = params.getStreamCastIapReceipt();
        if (params.getStreamCastParamsSource() != null)
            this.source = new ParcelableStreamCastParamsSource(params.getStreamCastParamsSource());
        if (params.getStreamCastParamsUtagData() != null)
            this.utag_data = new ParcelableStreamCastParamsUtagData(params.getStreamCastParamsUtagData());
        if (params.getStreamCastParamAds() != null)
            this.ads = new ParcelableStreamCastParamsAds(params.getStreamCastParamAds());
        // The opt-out is read once here and captured, so this copy keeps that value even if the
        // source heartbeat reports otherwise later.
        if (params.getStreamCastHeartbeat() != null) {
            final boolean optOut = params.getStreamCastHeartbeat().getOptOut();
            this.heartbeat = () -> optOut;
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(iapReceipt);
        // A null group is written as a null marker and comes back as null from readParcelable,
        // which matches the copy constructor leaving missing groups null.
        dest.writeParcelable(source, flags);
        dest.writeParcelable(utag_data, flags);
        dest.writeParcelable(ads, flags);
        // With a heartbeat this writes 1 and then the opt-out as 1 or 0; without one it writes a
        // lone 0. The constructor's flag check depends on this layout.
        dest.writeInt(heartbeat == null ? 0 : 1);
        if (heartbeat != null)
            dest.writeInt(heartbeat.getOptOut() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StreamCastHeartbeat getStreamCastHeartbeat() {
        return heartbeat;
    }

    @Override
    public String getStreamCastIapReceipt() {
        return iapReceipt;
    }

    @Override
    public StreamCastParamsAds getStreamCastParamAds() {
        return ads;
    }

    @Override
    public StreamCastParamsSource getStreamCastParamsSource() {
        return source;
    }

    @Override
    public StreamCastParamsUtagData getStreamCastParamsUtagData() {
        return utag_data;
    }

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
