/*
 * Builds a pre-filled player parameters builder for a stream from injected loaders, analytics
 * listeners and login and feature-flag state. create sets the loaders, tick interval, listeners
 * and display switches, then returns the builder unbuilt so the caller can change it further.
 * getEventListeners assembles the listener list on each call and adds one more when a feature flag
 * is on.
 */
package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.FASTLiveListener
import com.valroto.android.video.player.VDMSLiveListener
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener
import com.valroto.android.video.player.listener.logging.LoggingEventListener
import com.valroto.android.video.player.listener.mux.MuxEventListener
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener
import com.valroto.android.video.player.listener.segment.SegmentEventListener

import javax.inject.Inject

class DefaultPlayerFragmentParametersBuilderFactory @Inject constructor(
    private val playbackLoader: ParcelableMediaPlaybackLoader,
    private val mediaLoader: ParcelableMediaMetadataLoader,
    private val assetLoader: ParcelableLiveAssetMetadataLoader,
    private val filmStripLoader: ParcelableFilmStripLoader,
    private val adMetadataLoader: ParcelableLiveAdMetadataLoader,
    private val mux: MuxEventListener,
    private val conviva: ConvivaEventListener,
    private val loggingEventListener: LoggingEventListener,
    private val vastAd: VASTAdListener,
    private val bookmarkLoader: ParcelableBookMarkLoader,
    private val concurrencyMonitor: ParcelableConcurrencyMonitor,
    private val authManager: AuthManager,
    private val featureFlagReader: FeatureFlagReader,
    private val frontDoorPlugin: FrontDoorPlugin
) {
    /**
     * showAdSkipButton defaults to true when omitted.
     */
    fun create(
        streamMedia: StreamMedia,
        isAutoPlay: Boolean,
        isLocalClip: Boolean,
        showAdSkipButton: Boolean = true
    ): DefaultPlayerFragmentParameters.Builder {
        // Writes the auto-play flag into the stream's own tracking properties, so the caller's
        // StreamMedia is changed. A null trackingData or properties skips this.
        streamMedia.trackingData?.properties?.setIsContinuous(isAutoPlay)
        return DefaultPlayerFragmentParameters.Builder(streamMedia)
            .setContentTickIntervalMs(CONTENT_TICKING_INTERVAL_MILLIS)
            .setMediaPlaybackLoader(playbackLoader)
            .setMediaMetadataLoader(mediaLoader)
            .setBookmarkLoader(bookmarkLoader)
            .setFilmStripLoader(filmStripLoader)
            .setConcurrencyMonitor(concurrencyMonitor)
            .setEventListeners(getEventListeners(isAutoPlay))
            .showTorleRio(streamMedia.isGated(frontDoorPlugin.frontDoor)
                    && authManager.isLoggedInTorleRio())
            .showAdSkipButton(showAdSkipButton)
            .showBackButton(true)
            .shouldDisplayCurtainRiser(!isLocalClip)
    }

    /**
     * Returns a new list on each call with six entries in a fixed order: the shared injected
     * listeners, plus fresh Segment and VDMS live listeners built from this call's flag and the
     * loaders.
     */
    private fun getEventListeners(isAutoPlay: Boolean): MutableList<ParcelableEventListener> {
        val listeners: MutableList<ParcelableEventListener> = mutableListOf(mux, conviva, vastAd,
            SegmentEventListener(isAutoPlay), VDMSLiveListener(adMetadataLoader, assetLoader), loggingEventListener)

        // With ENABLE_FAST_STREAM on, a FAST live listener is appended as the seventh entry,
        // sharing assetLoader with the VDMS listener.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FAST_STREAM)) {
            listeners.add(FASTLiveListener(assetLoader, 0))
        }

        return listeners
    }
}
