/*
 * Carries the inputs for a metadata load as a player event: ad data, the loader configuration,
 * restart and retry flags, an optional lifecycle, manifest and redirect URLs, a prefix, an sid and
 * tracking data. Like AdEvent, it is made only through its nested Builder. The Builder's
 * constructor requires the configuration, so every MetadataEvent has a non-null one, while the
 * other extras default to null or false.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle

import com.valroto.android.video.player.loaders.MediaMetadataLoader

class MetadataEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,

    val ads: StreamAds?,
    val configuration: MediaMetadataLoader.Configuration,
    val fromRestart: Boolean,
    val isErrorRetry: Boolean,
    val lifecycle: Lifecycle?,
    val manifestUrl: String?,
    val prefix: String?,
    val redirectUrl: String?,
    val sid: String?,
    val trackingData: StreamTrackingData?
) : PlayerEvent(context, source, position, null, isDebugMode, contentPosition, seekPosition, videoSurfaceView) {

    /**
     * Because streamMedia has a default, callers can leave it out only by naming the arguments
     * that follow it. The metadataConfig value is fixed when the Builder is constructed and has no
     * setter.
     */
    class Builder(context: Context,
                  source: Any,
                  position: Long,
                  streamMedia: StreamMedia? = null,
                  isDebugMode: Boolean,
                  private val metadataConfig: MediaMetadataLoader.Configuration)
        : PlayerEvent.Builder(context, source, position, streamMedia, isDebugMode) {

        private var ads: StreamAds? = null
        private var fromRestart = false
        private var isErrorRetry = false
        private var lifecycle: Lifecycle? = null
        private var manifestUrl: String? = null
        private var prefix: String? = null
        private var redirectUrl: String? = null
        private var sid: String? = null
        private var trackingData: StreamTrackingData? = null

        fun setAds(ads: StreamAds?): Builder {
            this.ads = ads
            return this
        }

        fun setFromRestart(fromRestart: Boolean): Builder {
            this.fromRestart = fromRestart
            return this
        }

        fun setIsErrorRetry(isErrorRetry: Boolean): Builder {
            this.isErrorRetry = isErrorRetry
            return this
        }

        fun setLifecycle(lifecycle: Lifecycle?): Builder {
            this.lifecycle = lifecycle
            return this
        }

        fun setManifestUrl(manifestUrl: String?): Builder {
            this.manifestUrl = manifestUrl
            return this
        }

        fun setPrefix(prefix: String?): Builder {
            this.prefix = prefix
            return this
        }

        fun setRedirectUrl(redirectUrl: String?): Builder {
            this.redirectUrl = redirectUrl
            return this
        }

        fun setSid(sid: String?): Builder {
            this.sid = sid
            return this
        }

        fun setTrackingData(trackingData: StreamTrackingData?): Builder {
            this.trackingData = trackingData
            return this
        }

        /**
         * Overridden only to narrow the return type, so chained calls keep the
         * MetadataEvent.Builder type.
         */
        override fun setVideoSurfaceView(videoSurface: View?): Builder {
            super.setVideoSurfaceView(videoSurface)
            return this
        }

        /**
         * Combines metadataConfig from the Builder's constructor with the setter values. Four
         * String? arguments sit side by side (manifestUrl, prefix, redirectUrl, sid), so their
         * order must match the constructor's exactly.
         */
        override fun build(): MetadataEvent {
            return MetadataEvent(
                context, source, position, isDebugMode, contentPosition, seekPosition, videoSurfaceView,
                ads, metadataConfig, fromRestart, isErrorRetry, lifecycle,
                manifestUrl, prefix, redirectUrl, sid, trackingData
            )
        }
    }
}
