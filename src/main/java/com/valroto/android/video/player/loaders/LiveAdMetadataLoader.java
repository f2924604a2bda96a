package com.valroto.android.video.player.loaders;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamAds;

/**
 * Polls the ad metadata of a live stream session and reports it to
 * {@link OnLoadCompleteListener}.
 */
public interface LiveAdMetadataLoader {

    interface OnLoadCompleteListener {

        /**
         * @param pingTime        when the next poll is due, in seconds of player time
         * @param blackoutTimeEnd end of the current ad break
         * @param adData          the ads of the break, or null
         * @param sid             the message returned with the metadata
         */
        void onLiveAdMetadataLoaded(double pingTime, double blackoutTimeEnd, StreamAds adData, @NonNull String sid);

        void onLiveAdMetadataError(long errorCode, String message, boolean isFatal);
    }

    void maybeLoadLiveAdMetadata(String prefix, String sessionId, Double playerTime,
                                 OnLoadCompleteListener loadCompleteListener);
}
