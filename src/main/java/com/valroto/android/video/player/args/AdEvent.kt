/*
 * Carries the data for one ad-related player event, adding ad, break, tracking, click,
 * obstruction, volume and progress details on top of the base PlayerEvent fields. The constructor
 * is private, so instances come only from the nested Builder. Callers pass the base arguments to
 * the Builder, chain the setters they need and call build, which copies the Builder's current
 * values into a new AdEvent. Any setter not called leaves its field at the Builder's default: null
 * for objects and zero for numbers.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

class AdEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,

    val ad: StreamAd?,
    val assetTrackingData: StreamTrackingData?,
    val brk: StreamBreak?,
    val clickedUrl: String?,
    val friendlyObstructions: List<View>?,
    val playerVolume: Float,
    val progress: Int,
    val quartile: AdQuartileType?,
    val tickMs: Long,
    val totalAdsCount: Int,
    val currentAdIndex: Int
) : PlayerEvent(context, source, position, streamMedia, isDebugMode, contentPosition, seekPosition, videoSurfaceView) {

    /**
     * Each value holds its quartile's mark as a whole number; for example, MidPoint carries 50.
     * The quartile property stays null unless setAdQuartile was given a value.
     */
    enum class AdQuartileType(val value: Int) {
        FirstQuartile(25),
        MidPoint(50),
        ThirdQuartile(75),
    }

    /**
     * Holds a mutable copy of every AdEvent field. Because build reads these values at call time,
     * later setter calls change only the Builder and never an event already built.
     */
    class Builder(context: Context, source: Any, position: Long, streamMedia: StreamMedia?, isDebugMode: Boolean)
        : PlayerEvent.Builder(context, source, position, streamMedia, isDebugMode) {

        private var ad: StreamAd? = null
        private var assetTrackingData: StreamTrackingData? = null
        private var brk: StreamBreak? = null
        private var clickedUrl: String? = null
        private var friendlyObstructions: List<View>? = null
        private var playerVolume: Float = 0f
        private var progress = 0
        private var quartile: AdQuartileType? = null
        private var tickMs: Long = 0
        private var totalAdsCount = 0
        private var currentAdIndex = 0

        fun setAd(ad: StreamAd?): Builder {
            this.ad = ad
            return this
        }

        fun setAdBreak(brk: StreamBreak?): Builder {
            this.brk = brk
            return this
        }

        fun setAdQuartile(quartile: AdQuartileType?): Builder {
            this.quartile = quartile
            return this
        }

        fun setAssetTrackingData(assetTrackingData: StreamTrackingData?): Builder {
            this.assetTrackingData = assetTrackingData
            return this
        }

        fun setClickedUrl(clickedUrl: String?): Builder {
            this.clickedUrl = clickedUrl
            return this
        }

        /**
         * Overridden only to narrow the return type. A chain such as
         * setContentPosition(...).setAd(...) then keeps the AdEvent.Builder type and can still
         * reach the ad setters.
         */
        override fun setContentPosition(contentPosition: Long?): Builder {
            super.setContentPosition(contentPosition)
            return this
        }

        fun setFriendlyObstructions(friendlyObstructions: List<View>?): Builder {
            this.friendlyObstructions = friendlyObstructions
            return this
        }

        fun setPlayerVolume(playerVolume: Float): Builder {
            this.playerVolume = playerVolume
            return this
        }

        fun setProgress(progress: Int): Builder {
            this.progress = progress
            return this
        }

        fun setTickMs(tickMs: Long): Builder {
            this.tickMs = tickMs
            return this
        }

        fun setTotalAdsCount(totalAdsCount: Int): Builder {
            this.totalAdsCount = totalAdsCount
            return this
        }

        fun setCurrentAdIndex(currentAdIndex: Int): Builder {
            this.currentAdIndex = currentAdIndex
            return this
        }

        override fun setVideoSurfaceView(videoSurface: View?): Builder {
            super.setVideoSurfaceView(videoSurface)
            return this
        }

        /**
         * Passes the inherited base values first and the ad values in the constructor's order. The
         * order matters because neighbours share types: progress, totalAdsCount and currentAdIndex
         * are all Int, so a swap would still compile.
         */
        override fun build(): AdEvent {
            return AdEvent(
                context, source, position, streamMedia, isDebugMode,
                contentPosition, seekPosition, videoSurfaceView,
                ad, assetTrackingData, brk, clickedUrl, friendlyObstructions,
                playerVolume, progress, quartile, tickMs, totalAdsCount, currentAdIndex
            )
        }
    }
}
