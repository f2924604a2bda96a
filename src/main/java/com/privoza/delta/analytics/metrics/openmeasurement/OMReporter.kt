/*
 * Links the video metrics reporter callbacks to an Open Measurement session, one session per VAST
 * ad. When the ad-started state carries VAST metrics, the factory builds a session on the player's
 * root view and it is started. Pause, play, quartile and info-click callbacks are then passed on
 * to it, and the ad-completed state stops it and drops the reference. Every override calls super
 * first, so base reporting runs before the Open Measurement event. While no session exists, the
 * null-safe calls skip these events.
 */
package com.privoza.delta.analytics.metrics.openmeasurement

import com.privoza.delta.analytics.data.video.AdPodMetrics
import com.privoza.delta.analytics.data.video.VastAdMetrics
import com.privoza.delta.analytics.model.VideoMetricsPlaybackReason
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.reporter.VideoComponentProvider
import com.privoza.delta.analytics.reporter.VideoMetricsFacadeData
import com.privoza.delta.analytics.reporter.VideoReporter
import com.iab.omid.library.fox.adsession.video.Position
import java.lang.ref.WeakReference

class OMReporter(
    private var provider: OMSessionFactory,
    facadeMetricsData: VideoMetricsFacadeData,
    private val componentProvider: WeakReference<VideoComponentProvider>
) : VideoReporter(facadeMetricsData) {

    /**
     * Non-null only between an ad start that produced a session and the matching ad completion;
     * the factory may also return null, and then no events are sent for that ad.
     */
    private var session: OMSession? = null

    override fun onStateAdStarted(newState: VideoMetricsState) {
        super.onStateAdStarted(newState)
        (newState as? VideoMetricsState.AdStartedState)?.vastAdMetrics?.let { onVastAdStarted(it) }
    }

    private fun onVastAdStarted(vastAdMetrics: VastAdMetrics) {
        // If the component provider has been garbage collected or has no player view, a null view
        // is passed to the factory.
        val playerView = componentProvider.get()?.playerView?.rootView
        session = provider.createSession(
            playerView = playerView,
            vendor = vastAdMetrics.vendor,
            jsResource = vastAdMetrics.jsResource,
            verificationParams = vastAdMetrics.verificationParams
        )
        session?.start(getBreakPosition(), vastAdMetrics.adDurationSeconds)
    }

    override fun onEventPlayerPaused(playbackReason: VideoMetricsPlaybackReason) {
        super.onEventPlayerPaused(playbackReason)
        session?.sendSessionPaused()
    }

    override fun onEventPlayerPlay(playbackReason: VideoMetricsPlaybackReason) {
        super.onEventPlayerPlay(playbackReason)
        session?.sendSessionResumed()
    }

    private fun getBreakPosition() : Position {
        // With no current pod, or a slot type outside the three listed, the ad is reported as
        // STANDALONE; for example, a null pod gives Position.STANDALONE.
        val slotType = facadeMetricsData.data.currentAdPod?.getSlotType()
        return when(slotType) {
            AdPodMetrics.SlotType.PREROLL ->  Position.PREROLL
            AdPodMetrics.SlotType.MIDROLL -> Position.MIDROLL
            AdPodMetrics.SlotType.POSTROLL -> Position.POSTROLL
            else -> Position.STANDALONE
        }
    }

    override fun onStateAdCompleted(newState: VideoMetricsState) {
        super.onStateAdCompleted(newState)
        session?.stop()
        // Cleared after stop, so events that arrive before the next ad start are not sent to a
        // finished session.
        session = null
    }

    override fun onEventAdFirstQuartileReached() {
        super.onEventAdFirstQuartileReached()
        session?.sendFirstQuartile()
    }

    override fun onEventAdSecondQuartileReached() {
        super.onEventAdSecondQuartileReached()
        session?.sendMidpoint()
    }

    override fun onEventAdThirdQuartileReached() {
        super.onEventAdThirdQuartileReached()
        session?.sendThirdQuartile()
    }

    override fun onEventAdInfoClicked() {
        super.onEventAdInfoClicked()
        // An info click is reported as a CLICK user interaction.
        session?.sendSessionInteraction()
    }

}
