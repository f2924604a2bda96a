package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

/**
 * Carries the asset info and tracking data of a live stream asset (a slate) on top of the common
 * player event fields. Instances are only made through Builder, since the constructor is private.
 */
class AssetEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,

    val streamAssetInfo: StreamAssetInfo?,
    val assetTrackingData: StreamTrackingData?
) : PlayerEvent(context, source, position, streamMedia, isDebugMode, contentPosition, seekPosition, videoSurfaceView) {

    /**
     * Every setter returns this Builder, so calls can be chained before build().
     */
    class Builder(context: Context, source: Any, position: Long, streamMedia: StreamMedia?, isDebugMode: Boolean)
        : PlayerEvent.Builder(context, source, position, streamMedia, isDebugMode) {

        private var streamAssetInfo: StreamAssetInfo? = null
        private var streamTrackingData: StreamTrackingData? = null

        fun setStreamAssetInfo(streamAssetInfo: StreamAssetInfo?): Builder {
            this.streamAssetInfo = streamAssetInfo
            return this
        }

        fun setStreamTrackingData(streamTrackingData: StreamTrackingData?): Builder {
            this.streamTrackingData = streamTrackingData
            return this
        }

        /**
         * This override only narrows the return type to AssetEvent.Builder, so the asset setters
         * stay reachable when chaining.
         */
        override fun setContentPosition(contentPosition: Long?): Builder {
            super.setContentPosition(contentPosition)
            return this
        }

        override fun setVideoSurfaceView(videoSurface: View?): Builder {
            super.setVideoSurfaceView(videoSurface)
            return this
        }

        override fun build(): AssetEvent {
            return AssetEvent(
                context, source, position, streamMedia, isDebugMode,
                contentPosition, seekPosition, videoSurfaceView,
                streamAssetInfo, streamTrackingData
            )
        }
    }
}
