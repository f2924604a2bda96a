/*
 * Defines what the video player's dependency graph hands out: MPF setup, the media and playback
 * loaders, analytics event listeners, cast pieces, the video session interactor and the error
 * provider, plus field injection for LivePlayerContentFragment. VideoPlayerComponentImpl extends
 * this interface as a Dagger component, so Dagger generates every accessor from its modules and
 * dependency components. Code reaches the single instance through Owner, which the application
 * context must implement, via the Context.videoPlayerComponent extension.
 */
package com.privoza.delta.videoplayer.inject

import com.privoza.delta.videoplayer.error.PlayerErrorProvider
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener
import com.valroto.android.video.player.listener.logging.LoggingEventListener
import com.valroto.android.video.player.listener.mux.MuxEventListener
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener
import com.google.android.exoplayer2.upstream.cache.Cache

/**
 * Each accessor returns whatever binding the generated component holds for that type, so a scoped
 * binding comes back as the same instance on every call.
 */
interface VideoPlayerComponent {
    // MPF Dependencies
    fun getStreamMediaAdapter(): StreamMediaAdapter
    fun getMpfClientConfigurationUpdatePolicy(): MpfClientConfigurationUpdatePolicy
    fun getMpfConfiguration(): MpfConfiguration

    //MediaLoaderDependencies
    fun getExoPlayerCache(): Cache
    fun getMediaLoaderConfigurationBuilder(): MediaMetadataLoaderConfiguration.Builder

    //PlaybackLoaderDependencies
    fun getMediaLoader(): ParcelableMediaMetadataLoader
    fun getBookmarkLoader(): ParcelableBookMarkLoader
    fun getConcurrencyMonitor(): ParcelableConcurrencyMonitor
    fun getFilmStripLoader(): ParcelableFilmStripLoader
    fun getClientConfiguration(): ClientConfiguration
    fun getAdMetadataLoader(): ParcelableLiveAdMetadataLoader
    fun getAssetLoader(): ParcelableLiveAssetMetadataLoader
    fun getPlaybackLoader(): ParcelableMediaPlaybackLoader

    //Event Listeners
    fun getLoggingEventListener(): LoggingEventListener
    fun getMux(): MuxEventListener
    fun getVastAd(): VASTAdListener
    fun getConviva(): ConvivaEventListener

    //Chromecast
    fun getCastPlaybackLoader(): ParcelableCastPlaybackLoader
    fun getCastResumeLoader(): ParcelableCastResumeLoader
    fun getCastGateway(): ICastGateway
    fun getCastEventSource(): CastEventSource
    fun getRelayingCastEventSource(): RelayingCastEventSource

    fun getVideoSessionInteractor(): VideoSessionInteractor

    fun getPlayerErrorProvider(): PlayerErrorProvider

    fun inject(fragment: LivePlayerContentFragment)

    /**
     * Context.videoPlayerComponent casts applicationContext to this type, so the Application class
     * must implement it or that cast fails.
     */
    interface Owner {
        val videoPlayerComponent: VideoPlayerComponent
    }
}
