/*
 * Contract for loading ad metadata: a caller passes a token, an ad type and a play temp to
 * maybeLoadAdMetadata, and receives the outcome through the listener's loaded or error callback.
 */
package com.valroto.android.video.playback.player;

import androidx.annotation.Nullable;

import com.valroto.android.video.playback.player.args.StreamAds;

public interface AdMetadataLoader {

    interface OnLoadCompleteListener {
        long DEFAULT_ERROR_CODE = -1;

        void onAdMetadataLoaded(double playTemp, StreamAds streamTimeBasedAds, @Nullable String adType);
        void onAdMetadataError(long errorCode, String message, boolean retryable);
    }

    void maybeLoadAdMetadata(String authToken, String adType, Double adPlayTemp, AdMetadataLoader.OnLoadCompleteListener onAdMetadataLoadCompleteListener);
}
