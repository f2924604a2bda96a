package com.valroto.android.video.playback.player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamTrackingData;

/**
 * Fetches media data and reports back through OnDownloadCompleteListener rather than a return
 * value.
 */
public interface MediaDownloader {
    /**
     * Callback for when the media download has completed
     */
    interface OnDownloadCompleteListener {

        /**
         * Error code passed when no specific code is available.
         */
        long DEFAULT_ERROR_CODE = -1;

        /**
         * Called when the media download has completed
         *
         * @param streamMedia        data model for media object
         * @param streamTrackingData {@link StreamTrackingData} for the media object
         * @param entitlementToken   request token for validating video assets
         * @param streamAds          {@link StreamAds}
         */
        void onMediaDownloaded(@NonNull StreamMedia streamMedia, @NonNull StreamTrackingData streamTrackingData, @NonNull String entitlementToken, @Nullable StreamAds streamAds);

        /**
         * Called when download fails for any reason
         */
        void onMediaDownloadError(long errorCode, String error, boolean networkBlocked);

        /**
         * Called when the film strip is done downloading
         */
        void onFilmStripDownloaded(@NonNull StreamFilmStrip streamFilmStrip);

        /**
         * Called when the film strip download fails
         */
        void onFilmStripDownloadError(long errorCode, String error, boolean networkBlocked);
    }

    /**
     * Download data for a media object from a given media id
     *
     * @param mediaId         identifier for media object
     * @param isDebugMode     boolean indicating whether or not the app is in debug mode
     * @param eventDownloader callback listener for when media is done downloading
     */
    void downloadMediaById(@NonNull Context context, @NonNull String mediaId, boolean isDebugMode, @NonNull OnDownloadCompleteListener eventDownloader) throws IllegalArgumentException;


    /**
     * Download data for a media object from a given media Uri
     *
     * @param mediaUri        remote Uri for a video asset
     * @param isDebugMode     boolean indicating whether or not the app is in debug mode
     * @param eventDownloader callback listener for when media is done downloading
     */
    void downloadMediaByUrl(@NonNull Context context, @NonNull String mediaUri, boolean isDebugMode, @NonNull OnDownloadCompleteListener eventDownloader) throws IllegalArgumentException;
}
