package com.valroto.android.video.playback.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamTrackingData;

/**
 * Prepares an already loaded StreamMedia for playback and reports the playable URL and related
 * data through OnLoadCompleteListener.
 */
public interface PlaybackLoader {

    /**
     * Callback for when the playback load has completed
     */
    interface OnLoadCompleteListener {

        /**
         * Error code passed when no specific code is available.
         */
        long DEFAULT_ERROR_CODE = -1;

        /**
         * Called when the playback load has completed
         *
         * @param streamMedia        data model for media object
         * @param streamTrackingData {@link StreamTrackingData} for the media object
         * @param contentMediaId     identifier of the content media
         * @param updateMediaUrl     content url to play
         * @param entitlementToken   request token for validating video assets
         * @param streamAds          {@link StreamAds}
         * @param networkBlocked     whether the network is blocked
         */
        void onPlaybackLoaded(@NonNull StreamMedia streamMedia,
                              @Nullable StreamTrackingData streamTrackingData,
                              @Nullable String contentMediaId,
                              @NonNull String updateMediaUrl,
                              @Nullable String entitlementToken,
                              @Nullable StreamAds streamAds,
                              boolean networkBlocked) throws IllegalArgumentException;

        /**
         * Called when loading fails for any reason
         */
        void onPlaybackLoadError(long errorCode, String error, boolean networkBlocked);
    }

    /**
     * Load data for playback of a media object
     *
     * @param streamMedia          {@link StreamMedia}
     * @param isDebugMode          boolean indicating whether or not the app is in debug mode
     * @param loadCompleteListener callback listener for when playback is done loading
     */
    void loadPlayback(@NonNull StreamMedia streamMedia, boolean isDebugMode, @NonNull OnLoadCompleteListener loadCompleteListener);

}
