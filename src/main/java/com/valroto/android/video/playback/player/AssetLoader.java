/*
 * Contract for loading a stream asset: maybeLoadAsset takes a token and a StreamMedia. The
 * listener receives either tracking data, asset info and media, or an error code, a message and a
 * retryable flag.
 */
package com.valroto.android.video.playback.player;

import androidx.annotation.Nullable;

import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamTrackingData;

public interface AssetLoader {

    interface OnLoadCompleteListener {
        long DEFAULT_ERROR_CODE = -1;

        /**
         * trackingData may be null, and a listener may throw IllegalArgumentException from this
         * callback.
         */
        void onAssetLoaded(@Nullable StreamTrackingData trackingData, StreamAssetInfo info, StreamMedia media) throws IllegalArgumentException;
        void onAssetLoadError(long errorCode, String message, boolean retryable);
    }

    void maybeLoadAsset(String authToken, StreamMedia sensitiveMedia, AssetLoader.OnLoadCompleteListener onLoadCompleteListener);
}
