/*
 * Carries the heartbeat opt-out flag across a Parcel as a single int, 1 for true and 0 for false.
 * The Parcel constructor and writeToParcel are the two ends of that one-value format.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Parcelable heartbeat settings: the single opt-out flag.
 */
public class ParcelableStreamCastHeartbeat implements StreamCastHeartbeat, Parcelable {

    private final boolean optOut;

    private ParcelableStreamCastHeartbeat(Parcel in) {
        // Any non-zero int reads as true, but writeToParcel only ever writes 1 or 0, so a round
        // trip keeps the flag unchanged.
        optOut = in.readInt() != 0;
    }

    public ParcelableStreamCastHeartbeat(boolean optOut) {
        this.optOut = optOut;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(optOut ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean getOptOut() {
        return optOut;
    }

    public static final Creator<ParcelableStreamCastHeartbeat> CREATOR = new Creator<ParcelableStreamCastHeartbeat>() {
        @Override
        public ParcelableStreamCastHeartbeat createFromParcel(Parcel source) {
            return new ParcelableStreamCastHeartbeat(source);
        }

        @Override
        public ParcelableStreamCastHeartbeat[] newArray(int size) {
            return new ParcelableStreamCastHeartbeat[size];
        }
    };

}
