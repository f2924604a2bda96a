package com.valroto.android.video.player.loaders;

import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;

/**
 * LiveAssetMetadataLoader interface
 */

public interface LiveAssetMetadataLoader {
    /**
     * OnLoadCompleteListener interface, this provides methods to handle the result of an
     * LiveAssetMetadataLoader process.
     */
    interface OnLoadCompleteListener {
        /**
         * Sentinel for onLiveAssetMetadataLoadError when no concrete error code is available;
         * listeners must accept it as a valid value.
         */
        long DEFAULT_ERROR_CODE = -1L;

        /**
         * OnLiveAssetMetadataLoadError, onLiveAssetMetadataLoad encountered an error.
         *
         * @param errorCode         long, may be DEFAULT_ERROR_CODE
         * @param systemMessage     String, may be blank or null
         * @param isRetryRecommended boolean
         */
        void onLiveAssetMetadataLoadError(
                long errorCode,
                String systemMessage,
                boolean isRetryRecommended
        );

        /**
         * OnLiveAssetMetadataLoaded, onLiveMetadataLoading successfully.
         *
         * @param trackingData StreamTrackingData
         * @param assetInfo    StreamAssetInfo
         * @param parentStream StreamMedia
         * @param streamMedia  StreamMedia
         */
        void onLiveAssetMetadataLoaded(
                StreamTrackingData trackingData,
                StreamAssetInfo assetInfo,
                StreamMedia parentStream,
                StreamMedia streamMedia
        ) throws IllegalArgumentException;
    } //End OnLoadCompleteListener interface

    /**
     * Attempts to load the live asset metadata for the given asset id.
     *
     * @param assetId     String
     * @param streamMedia StreamMedia
     * @param listener    OnLoadCompleteListener
     */
    void maybeLoadLiveAssetMetadata(
            String assetId,
            StreamMedia streamMedia,
            OnLoadCompleteListener listener
    );
}
