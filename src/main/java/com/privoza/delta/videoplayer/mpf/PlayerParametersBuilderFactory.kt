/*
 * Assembles a player-parameters builder from a stream's media and a fixed set of injected loaders,
 * listeners and settings. buildParameters first writes the continuous flag into the stream's
 * tracking properties. It then fills the builder with the loaders and a listener list made by
 * createEventListeners. The Torle Rio display depends on the stream's gating for the configured
 * store and on the auth manager's preauthorization. The caller gets an unbuilt builder and may add
 * more options before calling build.
 */
package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.resources13.AuthManager
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.FrontDoor
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.FASTLiveListener
import com.valroto.android.video.player.VDMSLiveListener
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader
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

class PlayerParametersBuilderFactory(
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
    private val frontDoorPlugin: EnvironmentSettings
) {

    /**
     * Builds a new mutable list on each call, so the FAST listener added below never accumulates
     * across calls.
     */
    private fun createEventListeners(
        isContinuous: Boolean
    ): MutableList<ParcelableEventListener> {
        // Prefer the metadata loader's own Conviva listener when it has one
        val convivaEventListener =
            (mediaLoader as? DefaultMediaMetadataLoader)?.convivaEventListener ?: conviva

        // Fixed order: mux, Conviva, VAST, Segment, VDMS live, logging. For example, with
        // ENABLE_FAST_STREAM off the list has six listeners; with it on, a FASTLiveListener is
        // appended as the seventh.
        return mutableListOf<ParcelableEventListener>(
            mux,
            convivaEventListener,
            vastAd,
            SegmentEventListener(isContinuous),
            VDMSLiveListener(adMetadataLoader, assetLoader),
            loggingEventListener
        ).also {
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FAST_STREAM))
                // The FAST listener uses the same asset loader as the VDMS live listener.
                it.add(FASTLiveListener(assetLoader, 0))
        }
    }

    /**
     * isShowAdSkip defaults to true, so callers passing three arguments get the ad-skip button.
     * The curtain riser is shown only when the clip is not local.
     */
    fun buildParameters(streamMedia: StreamMedia, isContinuous: Boolean, isLocalClip: Boolean, isShowAdSkip: Boolean = true): DefaultPlayerFragmentParameters.Builder {
        // Runs before the builder is created, so the tracking data inside streamMedia already
        // carries the flag. If tracking data or properties are null, the safe calls skip this
        // step.
        streamMedia.trackingData?.properties?.setIsContinuous(isContinuous)

        // Content ticks come every 10000 ms, that is every 10 seconds. Torle Rio is shown only
        // when two conditions hold: the stream is gated for the FrontDoor value named after the
        // configured store, and the user is preauthorized.
        return DefaultPlayerFragmentParameters.Builder(streamMedia)
            .setContentTickIntervalMs(10000)
            .setMediaPlaybackLoader(playbackLoader)
            .setMediaMetadataLoader(mediaLoader)
            .setBookmarkLoader(bookmarkLoader)
            .setFilmStripLoader(filmStripLoader)
            .setConcurrencyMonitor(concurrencyMonitor)
            .setEventListeners(createEventListeners(isContinuous))
            .showTorleRio(streamMedia.isGated(FrontDoor.valueOf(frontDoorPlugin.store.name)) && authManager.isPreauthorized())
            .showAdSkipButton(isShowAdSkip)
            .showBackButton(true)
            .shouldDisplayCurtainRiser(isLocalClip.not())
    }
}
