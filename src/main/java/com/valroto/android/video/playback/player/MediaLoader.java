package com.valroto.android.video.playback.player;

import androidx.annotation.NonNull;

import com.valroto.android.video.playback.player.args.StreamMedia;

/**
 * Loads a StreamMedia by id or by URL and reports the result through OnLoadCompleteListener.
 */
public interface MediaLoader {

    /**
     * Callback for when the media load has completed
     */
    interface OnLoadCompleteListener {

        /**
         * Error code passed when no specific code is available.
         */
        long DEFAULT_ERROR_CODE = -1;

        /**
         * Called when media is done loading
         *
         * @param streamMedia data model for media object
         */
        void onMediaLoaded(@NonNull StreamMedia streamMedia) throws IllegalArgumentException;

        /**
         * Called when loading fails for any reason
         */
        void onLoadError(long errorCode, String error, boolean networkBlocked);
    }

    /**
     * Fetch data for a media object from a given media id
     *
     * @param mediaType       {@link StreamMedia.MediaType}
     * @param mediaId         identifier for media object
     * @param eventDownloader callback listener for when media is done loading
     */
    void loadMediaById(@NonNull StreamMedia.MediaType mediaType, @NonNull String mediaId, @NonNull OnLoadCompleteListener eventDownloader) throws IllegalArgumentException;

    /**
     * Fetch data for a media object from a given media Uri
     *
     * @param mediaUri        remote Uri for a video asset
     * @param eventDownloader callback listener for when media is done loading
     */
    void loadMediaByUrl(@NonNull String mediaUri, @NonNull OnLoadCompleteListener eventDownloader) throws IllegalArgumentException;

}
