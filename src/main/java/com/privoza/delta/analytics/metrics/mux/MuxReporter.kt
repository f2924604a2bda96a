/*
 * Forwards video playback lifecycle events to Mux analytics by lazily attaching a MuxWrapper to
 * the player supplied by the component provider. Start events take one path per playback type: VOD
 * reports on playback start, other types on content and ad start. The first such event builds the
 * wrapper from the tracking properties, and later ones send a program change with fresh video
 * data, with an ad overriding the title. Critical player errors are reported through the wrapper,
 * and onDestroy releases it.
 */
package com.privoza.delta.analytics.metrics.mux

import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.reporter.VideoComponentProvider
import com.privoza.delta.analytics.reporter.VideoMetricsFacadeData
import com.privoza.delta.analytics.reporter.VideoReporter
import com.privoza.delta.analytics.reporter.video.VideoMetricsPlaybackType
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.MuxErrorException
import java.lang.ref.WeakReference

/**
 * componentProvider is held weakly, so if its referent has been cleared, initialization does
 * nothing.
 */
class MuxReporter(
    private val muxWrapperProvider: MuxWrapperProvider,
    private val componentProvider: WeakReference<VideoComponentProvider>,
    facadeMetricsData: VideoMetricsFacadeData,
) : VideoReporter(facadeMetricsData) {

    companion object {
        private const val DEFAULT_ERROR_CODE = -1
        private const val DEFAULT_PLAYER_NAME = "Example Player"
    }

    /**
     * Copied into every CustomerPlayerData built by getCustomerPlayerData.
     */
    private val environmentKey = "YOUR_MUX_ENVIRONMENT_KEY"

    /**
     * Stays null until a start event finds a provider with both a player and a view; while it is
     * null, each later start event retries initialization.
     */
    private var muxWrapper: MuxWrapper? = null

    override fun onStatePlaybackStarted(newState: VideoMetricsState) {
        super.onStatePlaybackStarted(newState)
        // Only VOD reports here, and the content and ad start handlers below exclude VOD, so each
        // playback type follows a single path.
        if (facadeMetricsData.data.playbackType == VideoMetricsPlaybackType.VOD) {
            playbackChange()
        }
    }

    override fun onStateContentStarted(newState: VideoMetricsState) {
        super.onStateContentStarted(newState)
        //skip if playback is vod
        if (facadeMetricsData.data.playbackType != VideoMetricsPlaybackType.VOD) {
            playbackChange()
        }
    }

    override fun onStateAdStarted(newState: VideoMetricsState) {
        super.onStateAdStarted(newState)
        //skip if playback is vod
        if (facadeMetricsData.data.playbackType != VideoMetricsPlaybackType.VOD) {
            // Uses a safe cast, so if newState is not an AdStartedState the ad title override is
            // skipped.
            playbackChange(newState as? VideoMetricsState.AdStartedState)
        }
    }


    /**
     * notify the Mux player of a program change
     * if a MuxWrapper is not already wrapping an ExoPlayer
     * then initializePlayer is used to create one
     * */
    private fun playbackChange(adData: VideoMetricsState.AdStartedState? = null) {
        // The first call creates the wrapper with initial video data, so a wrapper built while an
        // ad plays carries the ad title from the start.
        if (muxWrapper == null) {
            initializePlayer(adData)
        } else {
            // Later calls rebuild video data from current properties; content starting after an ad
            // passes null adData, so the content title returns.
            muxWrapper?.onProgramChange(getCustomerVideoData(muxTrackingProperties = getMuxMetrics(adData)))
        }
    }

    /**
     * Initialize a MuxWrapper as a wrapper around the exoPlayer in CPE VideoView
     */
    private fun initializePlayer(adData: VideoMetricsState.AdStartedState?) {
        val provider = componentProvider.get()
        val player = provider?.player
        val view = provider?.playerView

        if (provider != null && player != null && view != null) {

            val muxTrackingProperties = getMuxMetrics(adData)
            // A null player name falls back to DEFAULT_PLAYER_NAME for the wrapper, but
            // getCustomerPlayerData still receives the raw, possibly null name.
            val muxPlayerName = muxTrackingProperties.muxPlayerName ?: DEFAULT_PLAYER_NAME
            val customerPlayerData = getCustomerPlayerData(muxTrackingProperties)
            val customerVideoData = getCustomerVideoData(muxTrackingProperties)

            muxWrapper = muxWrapperProvider.provideMuxWrapper(
                playerName = muxPlayerName,
                playerData = customerPlayerData,
                videoData = customerVideoData,
                player = player,
                playerView = view
            )
        }
    }

    /**
     * Get mux metrics from tracking properties
     * Override the video title with the ad's one when ad data is given (meaning we are currently tracking an Ad)
     * @param adData ad data, if available
     * */
    private fun getMuxMetrics(adData: VideoMetricsState.AdStartedState? = null): MuxTrackingProperties {
        // With no screen response or no mux properties, defaults apply: an empty CDN and
        // sub-property id, and null for every other field.
        var muxProperties =
            facadeMetricsData.data.playerScreenResponse
                ?.trackDataProperties
                ?.muxProperties
                ?: MuxTrackingProperties()

        if (adData != null) {
            muxProperties = muxProperties.getMuxPropertiesWithAdData(adData)
        }

        return muxProperties
    }

    private fun getCustomerPlayerData(muxTrackingProperties: MuxTrackingProperties): CustomerPlayerData {
        return CustomerPlayerData().apply {
            environmentKey = this@MuxReporter.environmentKey
            subPropertyId = muxTrackingProperties.muxSubPropertyId
            playerName = muxTrackingProperties.muxPlayerName
            viewerUserId = muxTrackingProperties.muxViewerId
            experimentName = muxTrackingProperties.muxExperimentName
        }
    }

    private fun getCustomerVideoData(muxTrackingProperties: MuxTrackingProperties): CustomerVideoData {
        return CustomerVideoData().apply {
            videoCdn = muxTrackingProperties.muxCdn
            videoSeries = muxTrackingProperties.muxVideoSeries
            videoTitle = muxTrackingProperties.muxVideoTitle
            videoStreamType = muxTrackingProperties.muxStreamType
        }
    }

    override fun onEventPlayerError(message: String?, isCritical: Boolean) {
        super.onEventPlayerError(message, isCritical)

        // Non-critical errors reach only the superclass; the Mux error carries DEFAULT_ERROR_CODE,
        // with an empty message when none is given.
        if (isCritical) {
            muxWrapper?.onError(
                MuxErrorException(
                    DEFAULT_ERROR_CODE,
                    message ?: ""
                )
            )
        }
    }

    /**
     * Does nothing if the wrapper was never created.
     */
    override fun onDestroy() {
        // release the mux player
        muxWrapper?.releaseMux()
    }
}
