/*
 * Carries a stream asset's info and its tracking data alongside PlayerEvent's state. Both values
 * are fixed at construction and read through two getters. The nested Builder gathers them through
 * chained setters and passes them to the constructor with the base builder's context, source,
 * positions, media and debug flag.
 */
package com.valroto.android.video.playback.player.args;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * AssetEvent stores data relevant to a video stream asset
 */
public class AssetEvent extends PlayerEvent {

    private StreamAssetInfo streamAssetInfo;
    /**
     * Filled from the builder's streamTrackingData field and may be null.
     */
    private StreamTrackingData assetTrackingData;                   //tracking data for the asset

    public StreamAssetInfo getStreamAssetInfo() {
        return streamAssetInfo;
    }

    public StreamTrackingData getAssetTrackingData() {
        return assetTrackingData;
    }

    public static class Builder extends PlayerEvent.Builder {

        private StreamAssetInfo streamAssetInfo;
        /**
         * Named streamTrackingData here, but the event stores it as assetTrackingData.
         */
        private StreamTrackingData streamTrackingData;

        public Builder(Context context, Object eventSource, long position, StreamMedia streamMedia, boolean isDebugMode) {
            super(context, eventSource, position, streamMedia, isDebugMode);
        }

        /**
         * Overridden to return AssetEvent.Builder, so chained calls can still reach
         * setStreamAssetInfo and setStreamTrackingData.
         */
        @Override
        public AssetEvent.Builder setContentPosition(long contentPosition) {
            this.contentPosition = contentPosition;
            return this;
        }

        @Override
        public AssetEvent.Builder setVideoSurfaceView(@Nullable View videoSurfaceView) {
            this.videoSurfaceView = videoSurfaceView;
            return this;
        }

        public AssetEvent.Builder setStreamAssetInfo(@NonNull StreamAssetInfo streamAssetInfo) {
            this.streamAssetInfo = streamAssetInfo;
            return this;
        }

        public AssetEvent.Builder setStreamTrackingData(@NonNull StreamTrackingData streamTrackingData) {
            this.streamTrackingData = streamTrackingData;
            return this;
        }

        @Override
        public AssetEvent build() {
            // Passes both position and contentPosition; the asset fields are whatever the setters
            // last stored.
            return new AssetEvent(context, source, position, contentPosition, streamMedia, isDebugMode, streamAssetInfo, streamTrackingData);
        }
    }

    public AssetEvent(@NonNull Context context,
                      @NonNull Object eventSource,
                      long position,
                      long contentPosition,
                      @NonNull StreamMedia streamMedia,
                      boolean isDebugMode,
                      @NonNull StreamAssetInfo streamAssetInfo,
                      @Nullable StreamTrackingData streamTrackingData) {
        // Uses PlayerEvent's six-argument constructor, which takes contentPosition but no surface
        // view.
        super(context, eventSource, position, contentPosition, streamMedia, isDebugMode);
        this.streamAssetInfo = streamAssetInfo;
        this.assetTrackingData = streamTrackingData;
    }
}
