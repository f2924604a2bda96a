/*
 * Turns video player state changes and player events into analytics track calls sent through a
 * SegmentWrapper. The base VideoReporter calls the onState* and onEvent* hooks. Each hook builds a
 * SegmentVideoReporterData snapshot from the shared facadeMetricsData pool and wraps it in an
 * event-specific adapter; the inner Report class then passes the adapter's key and properties to
 * segmentWrapper.doTrackEvent. Two SegmentVideoTimerController instances fire repeating
 * content-playing and ad-playing events: they start on content or ad start, pause on buffering,
 * pause and stop, and resume on buffer end or play. A PodIdMapPerSession is rebuilt at each
 * playback start, receives every state transition and scrub position, and supplies the pod id
 * stamped on each event.
 */
package com.privoza.delta.analytics.metrics.segment

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.segment.adapters.VideoAdBreakCompletedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoAdBreakStartedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoAdCompletedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoAdPausedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoAdPlayingDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoAdResumedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoAdStartedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoContentCompletedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoContentPlayingDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoContentStartedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoNielsenId3TagDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoPlaybackBufferCompletedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoPlaybackBufferStartedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoPlaybackCompletedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoPlaybackInterruptedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoPlaybackPausedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoPlaybackResumedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoPlaybackSeekCompletedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoPlaybackSeekStartedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoPlaybackStartedDataAdapter
import com.privoza.delta.analytics.metrics.segment.adapters.VideoSharedPropDataFactory
import com.privoza.delta.analytics.metrics.segment.timer.SegmentVideoTimerController
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.privoza.delta.analytics.metrics.segment.videoproperties.VideoSharedProperties
import com.privoza.delta.analytics.model.VideoMetricsPlaybackReason
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.model.VideoPlaybackInterruptionMetricsData
import com.privoza.delta.analytics.reporter.VideoMetricsFacadeData
import com.privoza.delta.analytics.reporter.VideoReporter

/**
 * segment.io implementation for video metrics instrumentation
 */
class SegmentVideoReporter(
        facadeMetricsData: VideoMetricsFacadeData,
        private val segmentWrapper: SegmentWrapper,
        initialState: VideoMetricsState = VideoMetricsState.NoMetricsState,
        private val propertiesFactory: SegmentVideoPropertiesFactory = SegmentVideoPropertiesFactory()
) : VideoReporter(facadeMetricsData) {

    /**
     * Single dispatcher instance. It is an inner class, so every track call reaches this
     * reporter's segmentWrapper.
     */
    private val report: Report = Report()
    /**
     * Position of the current ad within its ad break. onStateAdStarted pre-increments it, so the
     * first ad of a break reports 1. onStateAdBreakCompleted resets it to 0.
     */
    private var adId: Int = 0
    /**
     * The state seen by the last state handler. It is passed to the pod id map as the old state
     * and decides whether pause and play events count as ad or content events.
     */
    private var previousState: VideoMetricsState = initialState
    /**
     * Drives the repeating content-playing event. It is started in onStateContentStarted and
     * stopped when content completes.
     */
    private val controllerContent: SegmentVideoTimerController =
        SegmentVideoTimerController(CONTENT_TRACKING_INTERVAL)
    /**
     * Drives the repeating ad-playing event with its own interval. It is stopped on content start,
     * ad completion and ad break completion.
     */
    private val controllerAd: SegmentVideoTimerController =
        SegmentVideoTimerController(AD_TRACKING_INTERVAL)
    /**
     * Kept from the latest ad start so that buffer-end and play can resume the ad heartbeat with
     * the same ad data. It stays null until the first ad starts, and Report skips null.
     */
    private var adPlayingAdapter: VideoAdPlayingDataAdapter? = null
    /**
     * Replaced at every playback start, so pod ids are counted per playback session.
     */
    private var podIdMapPerSession: PodIdMapPerSession =
        PodIdMapPerSession(facadeMetricsData.data)

    // region private notifiers
    override fun onStatePlaybackStarted(newState: VideoMetricsState) {
        //reset map per session
        podIdMapPerSession = PodIdMapPerSession(facadeMetricsData.data)

        // The fresh map must exist before this call so that the session's first transition is
        // recorded in it.
        onStateChange(newState)
        // The pod id is read after onStateChange, so it reflects the transition into newState.
        report.trackVideoPlaybackStarted(
            VideoPlaybackStartedDataAdapter(
                SegmentVideoReporterData(
                    getContentPodId(),
                    videoMetricsDataPool = facadeMetricsData.data,
                    newState = newState
                ),
                propertiesFactory
            )
        )
        // Set last in every state handler: onStateChange needs the old value to report the
        // transition as a pair of previous and new state.
        previousState = newState
    }

    override fun onStatePlaybackCompleted(newState: VideoMetricsState) {
        // Same order as playback start: record the transition first, build the event second,
        // update previousState last.
        onStateChange(newState)
        report.trackVideoPlaybackCompleted(
            VideoPlaybackCompletedDataAdapter(
                SegmentVideoReporterData(
                    getContentPodId(),
                    videoMetricsDataPool = facadeMetricsData.data,
                    newState = newState
                ),
                propertiesFactory
            )
        )
        previousState = newState
    }

    override fun onStateContentStarted(newState: VideoMetricsState) {
        // Stops any ad heartbeat still running, so only the content timer ticks from here on.
        controllerAd.stop()
        onStateChange(newState)

        // This one snapshot is shared by the started event and every content-playing tick fired by
        // the timer.
        val eventData =
            SegmentVideoReporterData(
                getContentPodId(),
                videoMetricsDataPool = facadeMetricsData.data,
                newState = newState
            )
        report.trackVideoContentStarted(
            VideoContentStartedDataAdapter(eventData, propertiesFactory)
        )

        // The lambda runs on each tick of the content timer until it is paused or stopped.
        controllerContent.start {
            report.trackVideoContentPlaying(
                VideoContentPlayingDataAdapter(eventData, propertiesFactory)
            )
        }

        previousState = newState
    }

    override fun onStateContentCompleted(newState: VideoMetricsState) {
        onStateChange(newState)
        // Content completed is only reported when the last state was ContentStartedState. In any
        // other case nothing is tracked and previousState keeps its old value, although the pod
        // map has already seen the transition.
        if (previousState is VideoMetricsState.ContentStartedState) {
            // The elapsed content time is captured before the timer is stopped and is sent as
            // videoSecondsViewed.
            val progressTime = controllerContent.progressTime
            controllerContent.stop()
            report.trackVideoContentCompleted(
                VideoContentCompletedDataAdapter(
                    SegmentVideoReporterData(
                        getContentPodId(),
                        videoMetricsDataPool = facadeMetricsData.data,
                        newState = newState,
                        videoSecondsViewed = progressTime
                    ),
                    propertiesFactory
                )
            )
            previousState = newState
        }
    }

    /**
     * Slate states produce no track event. They only feed the pod map and advance previousState.
     */
    override fun onStateSlateStarted(newState: VideoMetricsState) {
        onStateChange(newState)
        previousState = newState
    }

    override fun onStateSlateStopped(newState: VideoMetricsState) {
        onStateChange(newState)
        previousState = newState
    }

    override fun onStateAdStarted(newState: VideoMetricsState) {
        onStateChange(newState)

        // Pre-increment: in a break with three ads, the started events carry 1, 2 and 3, and each
        // matching completed event reuses that number.
        val adEventData = SegmentVideoReporterData(
            getAdPodId(),
            ++adId,
            facadeMetricsData.data,
            newState,
            freewheelId = AnalyticsHelper.getAdvertisingInfoId()
        )

        report.trackVideoAdStarted(
            VideoAdStartedDataAdapter(adEventData, propertiesFactory)
        )

        // Stored so that later resumes in onEventBufferStopped and onEventPlayerPlay send
        // ad-playing events for this ad.
        adPlayingAdapter = VideoAdPlayingDataAdapter(adEventData, propertiesFactory)

        // Each tick sends the adapter held in the field at that moment, which is the one built for
        // the current ad.
        controllerAd.start {
            report.trackVideoAdPlaying(adPlayingAdapter)
        }
        previousState = newState
    }

    /**
     * Ad completion stops the ad timer but does not start the content timer again; that happens on
     * the next content start.
     */
    override fun onStateAdCompleted(newState: VideoMetricsState) {
        onStateChange(newState)

        controllerAd.stop()

        // Read after stop(). It is sent as videoSecondsViewed together with the unchanged adId of
        // the ad that is ending.
        val progressTime = controllerAd.progressTime

        // Like the other ad and ad-break events, this one adds the advertising info id from
        // AnalyticsHelper as freewheelId.
        report.trackVideoAdCompleted(
            VideoAdCompletedDataAdapter(
                SegmentVideoReporterData(
                    getAdPodId(),
                    adId,
                    videoMetricsDataPool = facadeMetricsData.data,
                    newState = newState,
                    videoSecondsViewed = progressTime,
                    freewheelId = AnalyticsHelper.getAdvertisingInfoId()
                ),
                propertiesFactory
            )
        )
        previousState = newState
    }

    override fun onStateAdBreakStarted(newState: VideoMetricsState) {
        onStateChange(newState)
        // Ad break events carry the content pod id and no ad number.
        report.trackVideoAdBreakStarted(
            VideoAdBreakStartedDataAdapter(
                SegmentVideoReporterData(
                    getContentPodId(),
                    videoMetricsDataPool = facadeMetricsData.data,
                    newState = newState,
                    freewheelId = AnalyticsHelper.getAdvertisingInfoId()
                ),
                propertiesFactory
            )
        )
        previousState = newState
    }

    override fun onStateAdBreakCompleted(newState: VideoMetricsState) {
        onStateChange(newState)

        // Stops the ad timer in case the break ends without an ad-completed transition.
        controllerAd.stop()

        report.trackVideoAdBreakCompleted(
            VideoAdBreakCompletedDataAdapter(
                SegmentVideoReporterData(
                    getContentPodId(),
                    videoMetricsDataPool = facadeMetricsData.data,
                    newState = newState,
                    freewheelId = AnalyticsHelper.getAdvertisingInfoId()
                ),
                propertiesFactory
            )
        )
        previousState = newState
        adId = 0 //ad numbering restarts with the next ad break
    }

    /**
     * Forwards the current stream position in milliseconds and the old and new state to the pod
     * map. Every state handler calls it before reading a pod id.
     */
    private fun onStateChange(newState: VideoMetricsState) {
        podIdMapPerSession.onStateChange(
            facadeMetricsData.data.videoStreamProgressInMilliSec,
            previousState,
            newState
        )
    }

    // endregion

    // region private events
    override fun onEventBufferStarted(bufferingContent: Boolean?) {
        // Only one timer is paused, and the content timer takes precedence when both have started.
        // The same rule applies to pause and stop below.
        if (controllerContent.hasActionStarted()) {
            // Only one timer is paused per call. If both have started, the ad timer keeps running.
            controllerContent.pause()
        } else if (controllerAd.hasActionStarted()) {
            controllerAd.pause()
        }

        // The buffer-started event carries the content pod id and the buffer location, but no ad
        // number.
        val eventData = SegmentVideoReporterData(
            getContentPodId(),
            videoMetricsDataPool = facadeMetricsData.data,
            newState = facadeMetricsData.nowState,
            bufferFallbackLocation = getBufferLocation(bufferingContent)
        )

        report.trackVideoBufferStarted(
            VideoPlaybackBufferStartedDataAdapter(eventData, propertiesFactory)
        )
    }

    /**
     * Emits buffer completed first, then resumes whichever timer is active. Content has
     * precedence, mirroring onEventBufferStarted.
     */
    override fun onEventBufferStopped(bufferingContent: Boolean?) {
        // Unlike buffer started, this snapshot includes the current adId.
        val eventData = SegmentVideoReporterData(
            getContentPodId(),
            adId,
            facadeMetricsData.data,
            facadeMetricsData.nowState,
            bufferFallbackLocation = getBufferLocation(bufferingContent)
        )

        report.trackVideoBufferCompleted(
            VideoPlaybackBufferCompletedDataAdapter(eventData, propertiesFactory)
        )

        if (controllerContent.hasActionStarted()) {
            // The resumed content heartbeat uses this buffer-end snapshot, not the one from
            // content start, so later ticks carry its buffer location.
            controllerContent.resume {
                report.trackVideoContentPlaying(
                    VideoContentPlayingDataAdapter(eventData, propertiesFactory)
                )
            }
        } else if (controllerAd.hasActionStarted()) {
            // The ad heartbeat resumes with the stored ad adapter. If no ad has started yet,
            // Report drops each tick because the adapter is null.
            controllerAd.resume {
                report.trackVideoAdPlaying(
                    adPlayingAdapter
                )
            }
        }
        // The inherited foreground flag is cleared after every buffer end, whichever timer was
        // resumed.
        isAppForegrounded = false
    }

    /**
     * Maps the nullable flag to a location: true gives ContentBuffer, false gives AdsBuffer, and
     * null leaves the location unset.
     */
    private fun getBufferLocation(bufferingContent: Boolean?): SegmentVideoReporterData.BufferLocation? {
        return when {
            bufferingContent == true -> SegmentVideoReporterData.BufferLocation.ContentBuffer
            bufferingContent == false -> SegmentVideoReporterData.BufferLocation.AdsBuffer
            else -> null
        }
    }

    /**
     * Sent without a pod id or state snapshot. Only the tag string feeds the adapter.
     */
    override fun onEventNielsenId3Tag(id3Tag: String) {
        report.trackDetectedNielsenId3Tag(
            VideoNielsenId3TagDataAdapter(id3Tag)
        )
    }

    override fun onEventScrubStarted(
        seekPosStreamTimeInMs: Long,
        seekPosContentStreamTimeInMs: Long,
        isUserInitiatedSeek: Boolean,
        isSeekIntoAd: Boolean
    ) {
        // The pod map is told about every seek position, whether or not the user started the seek,
        // so pod ids stay consistent after automatic seeks.
        podIdMapPerSession.onEvenScrubStarted(seekPosStreamTimeInMs)
        // Seek events are tracked only for user-initiated seeks. The content-relative target
        // position goes into the event.
        if (isUserInitiatedSeek) {
            val eventData = SegmentVideoReporterData(
                getContentPodId(),
                videoMetricsDataPool = facadeMetricsData.data,
                newState = facadeMetricsData.nowState,
                seekPosContentTimeInMs = seekPosContentStreamTimeInMs
            )

            report.trackVideoPlaybackSeekStarted(
                VideoPlaybackSeekStartedDataAdapter(eventData, propertiesFactory)
            )
        }
    }

    override fun onEventScrubStopped(positionInMs: Long, isUserInitiatedSeek: Boolean) {
        // Matches onEventScrubStarted: a seek completion is tracked only when the user started the
        // seek.
        if (isUserInitiatedSeek) {
            val eventData = SegmentVideoReporterData(
                getContentPodId(),
                videoMetricsDataPool = facadeMetricsData.data,
                newState = facadeMetricsData.nowState
            )

            report.trackVideoPlaybackSeekCompleted(
                VideoPlaybackSeekCompletedDataAdapter(eventData, propertiesFactory)
            )
        }
    }

    override fun onEventPlayerPaused(playbackReason: VideoMetricsPlaybackReason) {
        // Timers are paused whatever the reason, so the heartbeat halts even when a pause is not
        // user requested.
        if (controllerContent.hasActionStarted()) {
            controllerContent.pause()
        } else if (controllerAd.hasActionStarted()) {
            controllerAd.pause()
        }

        // Only user-requested pauses are tracked.
        if (playbackReason == VideoMetricsPlaybackReason.REASON_USER_REQUESTED) {
            // An ad pause is reported when the last state was AdStartedState or AdStoppedState.
            // Every other state, including no state yet, produces a playback pause with the
            // content pod id.
            when (previousState) {
                is VideoMetricsState.AdStartedState,
                is VideoMetricsState.AdStoppedState ->
                    report.trackVideoAdPaused(
                        VideoAdPausedDataAdapter(
                            SegmentVideoReporterData(
                                getAdPodId(),
                                adId,
                                facadeMetricsData.data,
                                facadeMetricsData.nowState
                            ),
                            propertiesFactory
                        )
                    )
                else ->
                    report.trackVideoPlaybackPaused(
                        VideoPlaybackPausedDataAdapter(
                            SegmentVideoReporterData(
                                getContentPodId(),
                                videoMetricsDataPool = facadeMetricsData.data,
                                newState = facadeMetricsData.nowState
                            ),
                            propertiesFactory
                        )
                    )
            }
        }
    }

    override fun onEventPlayerPlay(playbackReason: VideoMetricsPlaybackReason) {
        // One snapshot serves the resumed event and any content-playing ticks restarted below. It
        // carries the content pod id and the current adId.
        val eventData = SegmentVideoReporterData(
            getContentPodId(),
            adId,
            facadeMetricsData.data,
            facadeMetricsData.nowState
        )

        // As with pause, only user-requested plays emit a resumed event, and previousState decides
        // between ad and playback.
        if (playbackReason == VideoMetricsPlaybackReason.REASON_USER_REQUESTED) {
            when (previousState) {
                is VideoMetricsState.AdStartedState,
                is VideoMetricsState.AdStoppedState ->
                    report.trackVideoAdResumed(
                        VideoAdResumedDataAdapter(eventData, propertiesFactory)
                    )
                else ->
                    report.trackVideoPlaybackResumed(
                        VideoPlaybackResumedDataAdapter(eventData, propertiesFactory)
                    )
            }
        }

        // Timers resume regardless of reason, so a play that is not user requested still restarts
        // the heartbeat.
        if (controllerContent.hasActionStarted()) {
            controllerContent.resume {
                report.trackVideoContentPlaying(
                    VideoContentPlayingDataAdapter(eventData, propertiesFactory)
                )
            }
        } else if (controllerAd.hasActionStarted()) {
            controllerAd.resume {
                report.trackVideoAdPlaying(adPlayingAdapter)
            }
        }
    }

    /**
     * Interruption details go directly into the snapshot. The timers are left untouched.
     */
    override fun onEventPlaybackInterrupted(videoPlaybackInterruptionMetricsData: VideoPlaybackInterruptionMetricsData) {
        report.trackVideoPlaybackInterrupted(
            VideoPlaybackInterruptedDataAdapter(
                SegmentVideoReporterData(
                    getContentPodId(),
                    videoMetricsDataPool = facadeMetricsData.data,
                    newState = facadeMetricsData.nowState,
                    videoPlaybackInterruptionMetricsData = videoPlaybackInterruptionMetricsData
                ),
                propertiesFactory
            )
        )
    }

    override fun onEventPlayerFullScreen(isFullScreen: Boolean) {
        // Rebuilds the shared view properties from the data pool and hands them to
        // VideoSharedProperties. No track event is sent.
        val sharedPropData = VideoSharedPropDataFactory.createViewSharedPropData(facadeMetricsData.data)
        VideoSharedProperties.onEventDataSetChange(sharedPropData, facadeMetricsData.data)
    }
    // endregion

    override fun onStop() {
        // The base class handles the stop first. After it, at most one timer is paused, with the
        // same content-first rule as buffering; neither timer is stopped, so a later play can
        // resume it.
        super.onStop()
        if (controllerContent.hasActionStarted()) {
            controllerContent.pause()
        } else if (controllerAd.hasActionStarted()) {
            controllerAd.pause()
        }
    }

    override fun onDestroy() {
        // The base class handles the destroy first, then every started timer is stopped rather than
        // paused.
        super.onDestroy()
        // Both checks run independently, unlike pause, so both timers are stopped when both have
        // started.
        if (controllerContent.hasActionStarted()) {
            controllerContent.stop()
        }
        if (controllerAd.hasActionStarted()) {
            controllerAd.stop()
        }
    }

    /**
     * Returns the same value as getAdPodId: both read the session map's current pod id, which
     * depends on the transitions and seeks it has received.
     */
    private fun getContentPodId(): Int {
        return podIdMapPerSession.getPodId()
    }

    private fun getAdPodId(): Int {
        return podIdMapPerSession.getPodId()
    }

    /**
     * Each method forwards one adapter's key and properties to the wrapper. The typed parameters
     * stop an adapter from being sent through the wrong event.
     */
    inner class Report {
        fun trackVideoPlaybackStarted(dataAdapter: VideoPlaybackStartedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoContentStarted(dataAdapter: VideoContentStartedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackDetectedNielsenId3Tag(dataAdapter: VideoNielsenId3TagDataAdapter) {
            // The only call that passes the extra null and false arguments to doTrackEvent.
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties(), null, false)
        }

        fun trackVideoPlaybackCompleted(dataAdapter: VideoPlaybackCompletedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoContentCompleted(dataAdapter: VideoContentCompletedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoAdStarted(dataAdapter: VideoAdStartedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        /**
         * Takes a nullable adapter because the stored adPlayingAdapter is null until the first ad
         * starts. A null adapter sends nothing.
         */
        fun trackVideoAdPlaying(dataAdapter: VideoAdPlayingDataAdapter?) {
            if (dataAdapter != null) {
                segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
            }
        }

        fun trackVideoAdCompleted(dataAdapter: VideoAdCompletedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoBufferStarted(dataAdapter: VideoPlaybackBufferStartedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoBufferCompleted(dataAdapter: VideoPlaybackBufferCompletedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoPlaybackInterrupted(dataAdapter: VideoPlaybackInterruptedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoContentPlaying(dataAdapter: VideoContentPlayingDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoPlaybackPaused(dataAdapter: VideoPlaybackPausedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoPlaybackSeekStarted(dataAdapter: VideoPlaybackSeekStartedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoPlaybackSeekCompleted(dataAdapter: VideoPlaybackSeekCompletedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoPlaybackResumed(dataAdapter: VideoPlaybackResumedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoAdPaused(dataAdapter: VideoAdPausedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoAdResumed(dataAdapter: VideoAdResumedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoAdBreakStarted(dataAdapter: VideoAdBreakStartedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }

        fun trackVideoAdBreakCompleted(dataAdapter: VideoAdBreakCompletedDataAdapter) {
            segmentWrapper.doTrackEvent(dataAdapter.getKey(), dataAdapter.getProperties())
        }
    }

    companion object {
        /**
         * Tick interval for the content timer; its unit is whatever SegmentVideoTimerController
         * applies.
         */
        private const val CONTENT_TRACKING_INTERVAL = 10L
        /**
         * The ad timer ticks at one tenth of the content interval.
         */
        private const val AD_TRACKING_INTERVAL = 1L
    }
}
