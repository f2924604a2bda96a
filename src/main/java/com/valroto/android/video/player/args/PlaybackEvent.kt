/*
 * Describes a playback event by adding ads, restart, lifecycle, URL, sid and tracking values to
 * the fields of PlayerEvent. Instances come only from Builder, which gets the base values through
 * its constructor and the PlayerEvent.Builder setters. The playback setters fill the extra fields,
 * and build passes every value to the private constructor. The overridden base setters return this
 * Builder, so a chain can mix base and playback setters in any order before build.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle

/**
 * The constructor is private, so Builder.build is the only way to create an event.
 */
class PlaybackEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,

    val ads: StreamAds?,
    val fromRestart: Boolean,
    val lifecycle: Lifecycle?,
    val manifestUrl: String?,
    val prefix: String?,
    val redirectUrl: String?,
    val sid: String?,
    val trackingData: StreamTrackingData?,
): PlayerEvent(context, source, position, streamMedia, isDebugMode, contentPosition, seekPosition, videoSurfaceView) {
    class Builder constructor(
        context: Context,
        source: Any,
        position: Long,
        streamMedia: StreamMedia?,
        isDebugMode: Boolean
    ) : PlayerEvent.Builder(
        context,
        source,
        position,
        streamMedia,
        isDebugMode
    ) {
        /**
         * Each unset value reaches the event as null, and fromRestart reaches it as false.
         */
        private var ads: StreamAds? = null
        private var fromRestart: Boolean = false
        private var lifecycle: Lifecycle? = null
        private var manifestUrl: String? = null
        private var prefix: String? = null
        private var redirectUrl: String? = null
        private var sid: String? = null
        private var trackingData: StreamTrackingData? = null

        fun setAds(ads: StreamAds?) = apply { this.ads = ads }
        /**
         * Hands off to setContentPositionBuilder, which returns this Builder and keeps the chain
         * open to the playback setters.
         */
        override fun setContentPosition(paramContentPosition: Long?): Builder = setContentPositionBuilder(paramContentPosition)
        fun setFromRestart(fromRestart: Boolean) = apply { this.fromRestart = fromRestart }
        fun setLifecycle(lifecycle: Lifecycle?) = apply { this.lifecycle = lifecycle }
        fun setManifestUrl(manifestUrl: String?) = apply { this.manifestUrl = manifestUrl }
        fun setPrefix(prefix: String?) = apply { this.prefix = prefix }
        fun setRedirectUrl(redirectUrl: String?) = apply { this.redirectUrl = redirectUrl }
        fun setSid(sid: String?) = apply { this.sid = sid }
        fun setTrackingData(trackingData: StreamTrackingData?) = apply { this.trackingData = trackingData }
        /**
         * Works like setContentPosition above and keeps the return type as this Builder for
         * chaining.
         */
        override fun setVideoSurfaceView(videoSurface: View?): Builder = setVideoSurfaceViewBuilder(videoSurface)

        /**
         * The base values context through videoSurfaceView are read from PlayerEvent.Builder
         * state. The arguments are positional, so their order must match the constructor
         * parameters.
         */
        override fun build(): PlaybackEvent = PlaybackEvent(
            context,
            source,
            position,
            streamMedia,
            isDebugMode,
            contentPosition,
            seekPosition,
            videoSurfaceView,
            ads,
            fromRestart,
            lifecycle,
            manifestUrl,
            prefix,
            redirectUrl,
            sid,
            trackingData
        )

        /**
         * apply stores the value through the base setter and then returns this Builder, not the
         * base type.
         */
        fun setContentPositionBuilder(paramContentPosition: Long?): Builder = apply { super.setContentPosition(paramContentPosition) }
        fun setVideoSurfaceViewBuilder(videoSurface: View?): Builder = apply { super.setVideoSurfaceView(videoSurface) }
    }
}
