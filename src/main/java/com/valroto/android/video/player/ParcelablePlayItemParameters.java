/*
 * Carries one play item, a stream media plus a restart flag, across Parcel boundaries as an
 * implementation of PlayItemParameters. The public constructors copy from any PlayItemParameters
 * or from raw values and wrap the media in ParcelableStreamMedia. The Parcel constructor reads
 * back what writeToParcel wrote, in the same order.
 */
package com.valroto.android.video.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamMedia;

public class ParcelablePlayItemParameters implements Parcelable, PlayerParameters.PlayItemParameters {
    private final ParcelableStreamMedia streamMedia;
    private final boolean restart;

    /**
     * The restart byte is read after the media to match writeToParcel, and only the value 1 reads
     * as true.
     */
    protected ParcelablePlayItemParameters(Parcel in) {
        streamMedia = in.readParcelable(ParcelableStreamMedia.class.getClassLoader());
        restart = in.readByte() == 1;
    }

    @Override
    public StreamMedia getStreamMedia() {
        return streamMedia;
    }

    @Override
    public boolean shouldRestart() {
        return restart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(streamMedia, flags);
        dest.writeByte((byte) (restart ? 1 : 0));
    }

    public static final Creator<ParcelablePlayItemParameters> CREATOR = new Creator<ParcelablePlayItemParameters>() {
        @Override
        public ParcelablePlayItemParameters createFromParcel(Parcel in) {
            return new ParcelablePlayItemParameters(in);
        }

        @Override
        public ParcelablePlayItemParameters[] newArray(int size) {
            return new ParcelablePlayItemParameters[size];
        }
    };

    /**
     * Copies both values from another implementation, so any PlayItemParameters can be written to
     * a Parcel.
     */
    public ParcelablePlayItemParameters(PlayerParameters.PlayItemParameters param) {
        streamMedia = new ParcelableStreamMedia(param.getStreamMedia());
        restart = param.shouldRestart();
    }

    public ParcelablePlayItemParameters(StreamMedia streamMedia, boolean restart) {
        this.streamMedia = new ParcelableStreamMedia(streamMedia);
        this.restart = restart;
    }
}
