/*
 * Fans out video playback state changes and player events to a fixed list of metrics reporters,
 * and keeps a shared data pool and the latest state that reporters read back through data and
 * nowState. Each state callback calls every reporter first and only then records the new state, so
 * a reporter reading nowState during the callback still gets the previous state. Two subscriptions
 * started in init fill dcgConfig and profileAuthModel asynchronously, so either may still be null
 * when events arrive. Lifecycle start registers a screen-off receiver; lifecycle stop disposes the
 * subscriptions and every reporter, then unregisters the receiver.
 */
package com.privoza.delta.analytics.reporter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.privoza.delta.analytics.BuildConfig
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.data.video.VideoMetricsDataPool
import com.privoza.delta.analytics.metrics.conviva.ConvivaVideoReporter
import com.privoza.delta.analytics.metrics.mux.MuxReporter
import com.privoza.delta.analytics.metrics.mux.MuxWrapperProvider
import com.privoza.delta.analytics.metrics.newrelic.NewRelicDecorator
import com.privoza.delta.analytics.metrics.newrelic.NewRelicWrapper
import com.privoza.delta.analytics.metrics.openmeasurement.OMReporter
import com.privoza.delta.analytics.metrics.openmeasurement.OMSessionFactoryImpl
import com.privoza.delta.analytics.metrics.segment.SegmentVideoReporter
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl
import com.privoza.delta.analytics.model.ProfileAuthModel
import com.privoza.delta.analytics.model.VideoMetricsPlaybackInterruptionCause
import com.privoza.delta.analytics.model.VideoMetricsPlaybackReason
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.model.VideoPlaybackInterruptionMetricsData
import com.privoza.delta.analytics.reporter.video.AdQuartileChecker
import com.privoza.delta.analytics.reporter.video.NewRelicVideoReporter
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.analytics.utilities.profileAuthModelSingle
import com.privoza.delta.common.util.registerReceiverSafely
import com.privoza.delta.common.util.unregisterReceiverSafely
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

/**
 * Main responsibility for collecting all the metrics and forwarding them to the registered video reporters
 * */
class VideoMetricsFacade(private val context: Context,
                              dcgConfigRepository: DcgConfigRepository,
                              lifecycle: Lifecycle,
                              private val componentProvider: WeakReference<VideoComponentProvider>) :
        VideoStateMetricsListener,
        VideoEventMetricsListener,
        VideoMetricsFacadeData,
        LifecycleObserver {

    /**
     * Written only by the config subscription in init; it stays null until that emits, and stays
     * null for good if the fetch fails, which only logs a warning.
     */
    var dcgConfig: DcgConfig? = null
        private set
    /**
     * Written only by the profile subscription in init; it has the same null behaviour as
     * dcgConfig when the fetch is pending or fails.
     */
    var profileAuthModel: ProfileAuthModel? = null
        private set

    /**
     * Filled once in setUpReporters, so every forwarding loop calls reporters in the same order:
     * Segment, Conviva, Mux, New Relic, then Open Measurement when enabled.
     */
    private val reporters: ArrayList<VideoReporter> = ArrayList()
    private val videoMetricsDataPool: VideoMetricsDataPool = VideoMetricsDataPool()
    /**
     * Starts as NoMetricsState and is replaced only by the onState callbacks; onEvent callbacks
     * never change it.
     */
    private var nowVideoMetricsState: VideoMetricsState = VideoMetricsState.NoMetricsState
    /**
     * Holds the two init subscriptions so onEventDispose can clear them together.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The receiver ignores the intent contents; with intentFilter limited to screen-off, each
     * screen-off is sent to all reporters as a SCREEN_DISRUPTION interruption.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onEventPlaybackInterrupted(VideoPlaybackInterruptionMetricsData(VideoMetricsPlaybackInterruptionCause.SCREEN_DISRUPTION))
        }
    }

    private val intentFilter = IntentFilter(Intent.ACTION_SCREEN_OFF)

    /**
     * Receives this facade as its argument; it is started on ad start, reset on playback and
     * content start, and fed progress through updateQuartileChecker.
     */
    private val quartileCheck = AdQuartileChecker(this)

    init {
        // Computed once at construction and never refreshed afterwards.
        videoMetricsDataPool.d2CBuild = BuildUtils.isD2cBuild(context)

        setUpReporters(lifecycle)

        compositeDisposable.add(dcgConfigRepository.getConfig().subscribe({ dcgConfig = it },
                { AnalyticsLogger.w("Unable to fetch dcgConfig.") }))

        compositeDisposable.add(profileAuthModelSingle(context).subscribe({ profileAuthModel = it },
                { AnalyticsLogger.w("Unable to fetch profileAuthModelSingle.") }))
    }

    /**
     * Each reporter gets this facade as its data source and is added as an observer of the same
     * lifecycle, so each gets lifecycle events on its own.
     */
    private fun setUpReporters(lifecycle: Lifecycle) {
        reporters.add(SegmentVideoReporter(this, SegmentWrapperImpl.getInstance()).apply {
            lifecycle.addObserver(this)
        })
        reporters.add(ConvivaVideoReporter(context.applicationContext, this).apply {
            lifecycle.addObserver(this)
        })
        reporters.add(MuxReporter(MuxWrapperProvider(), componentProvider, this).apply {
            lifecycle.addObserver(this)
        })
        reporters.add(NewRelicVideoReporter(NewRelicDecorator(NewRelicWrapper, SharedAnalyticsData), this).apply {
            lifecycle.addObserver(this)
        })
        // The build flag decides whether four or five reporters exist; the Open Measurement
        // reporter also gets componentProvider.
        if (BuildConfig.OMSDK_ENABLED) {
            reporters.add(OMReporter(OMSessionFactoryImpl(context.applicationContext), this, componentProvider).apply {
                lifecycle.addObserver(this)
            })
        }
    }

    /**
     * Reporters run before the audio-only fields and quartile tracking are reset, so during this
     * callback they still see the values left from the previous playback.
     */
    override fun onStatePlaybackStarted(newState: VideoMetricsState) {
        reporters.forEach { it.onStatePlaybackStarted(newState) }
        nowVideoMetricsState = newState
        // Clearing the toggle flag and the last audio-only mode here keeps a switch or mode seen
        // during the previous playback from carrying into the new one.
        videoMetricsDataPool.audioOnlyToggled = false
        videoMetricsDataPool.isAudioOnlyPlayer = null
        quartileCheck.resetQuartileCheck()
    }

    override fun onStatePlaybackCompleted(newState: VideoMetricsState) {
        reporters.forEach { it.onStatePlaybackCompleted(newState) }
        nowVideoMetricsState = newState
        // Cleared only after reporters have handled completion, so they can still read the title
        // while reporting it.
        videoMetricsDataPool.collectionTitle = null
    }

    override fun onStateContentStarted(newState: VideoMetricsState) {
        reporters.forEach { it.onStateContentStarted(newState) }
        nowVideoMetricsState = newState
        // Quartile tracking is also reset here, so a content start after an ad does not keep that
        // ad's quartile progress.
        quartileCheck.resetQuartileCheck()
    }

    override fun onStateContentCompleted(newState: VideoMetricsState) {
        reporters.forEach { it.onStateContentCompleted(newState) }
        nowVideoMetricsState = newState
    }

    override fun onStateSlateStarted(newState: VideoMetricsState) {
        reporters.forEach { it.onStateSlateStarted(newState) }
        nowVideoMetricsState = newState
    }

    override fun onStateSlateStopped(newState: VideoMetricsState) {
        reporters.forEach { it.onStateSlateStopped(newState) }
        nowVideoMetricsState = newState
    }

    override fun onStateAdStarted(newState: VideoMetricsState) {
        reporters.forEach { it.onStateAdStarted(newState) }
        nowVideoMetricsState = newState
        // Uses whatever currentAd the pool holds when this state arrives, after reporters have
        // already handled the ad start.
        quartileCheck.startNewQuartileCheck(videoMetricsDataPool.currentAd)
    }

    /**
     * The quartile callbacks only forward; they change neither nowState nor the data pool.
     */
    override fun onEventAdFirstQuartileReached() {
        reporters.forEach { it.onEventAdFirstQuartileReached() }
    }

    override fun onEventAdSecondQuartileReached() {
        reporters.forEach { it.onEventAdSecondQuartileReached() }
    }

    override fun onEventAdThirdQuartileReached() {
        reporters.forEach { it.onEventAdThirdQuartileReached() }
    }

    override fun onStateAdCompleted(newState: VideoMetricsState) {
        reporters.forEach { it.onStateAdCompleted(newState) }
        nowVideoMetricsState = newState
    }

    override fun onStateAdBreakStarted(newState: VideoMetricsState) {
        reporters.forEach { it.onStateAdBreakStarted(newState) }
        nowVideoMetricsState = newState
    }

    override fun onStateAdBreakCompleted(newState: VideoMetricsState) {
        reporters.forEach { it.onStateAdBreakCompleted(newState) }
        nowVideoMetricsState = newState
    }

    override fun onEventStreamFirstFrame() {
        reporters.forEach { it.onEventStreamFirstFrame() }
    }

    override fun onEventBufferStarted(bufferingContent: Boolean?) {
        reporters.forEach { it.onEventBufferStarted(bufferingContent) }
    }

    override fun onEventBufferStopped(bufferingContent: Boolean?) {
        reporters.forEach { it.onEventBufferStopped(bufferingContent) }
    }

    override fun onEventNielsenId3Tag(id3Tag: String) {
        reporters.forEach { it.onEventNielsenId3Tag(id3Tag) }
    }

    override fun onEventScrubStarted(seekPosStreamTimeInMs: Long, seekPosContentTimeInMs: Long, isUserInitiatedSeek: Boolean, isSeekIntoAd: Boolean) {
        reporters.forEach { it.onEventScrubStarted(seekPosStreamTimeInMs, seekPosContentTimeInMs, isUserInitiatedSeek, isSeekIntoAd) }
    }

    override fun onEventScrubStopped(positionInMs: Long, isUserInitiatedSeek: Boolean) {
        reporters.forEach { it.onEventScrubStopped(positionInMs, isUserInitiatedSeek) }
    }

    override fun onEventPlayerPaused(playbackReason: VideoMetricsPlaybackReason) {
        reporters.forEach { it.onEventPlayerPaused(playbackReason) }
    }

    override fun onEventPlayerBitRateChange(bitrate: Int) {
        // Stored before forwarding, so a reporter that reads data during this call already sees
        // the new bitrate.
        videoMetricsDataPool.recentBitrate = bitrate
        reporters.forEach { it.onEventPlayerBitRateChange(bitrate) }
    }

    override fun onEventPlayerFrameRateChange(frameRate: Float) {
        // The frame rate is only stored in the pool and is not forwarded; reporters can only see
        // it by reading data.
        videoMetricsDataPool.recentFrameRate = frameRate
    }

    override fun onEventPlayerStateChanged(playWhenReady: Boolean, playbackState: Int, playerDuration: Int) {
        reporters.forEach { it.onEventPlayerStateChanged(playWhenReady, playbackState, playerDuration) }
    }

    override fun onEventResumeWithPlayerState(playbackState: Int, playerDurationSec: Int) {
        reporters.forEach { it.onEventResumeWithPlayerState(playbackState, playerDurationSec) }
    }

    override fun onEventPlayerError(message: String?, isCritical: Boolean) {
        reporters.forEach { it.onEventPlayerError(message, isCritical) }
    }

    override fun onEventPlayerPlay(playbackReason: VideoMetricsPlaybackReason) {
        reporters.forEach { it.onEventPlayerPlay(playbackReason) }
    }

    override fun onEventPlaybackInterrupted(videoPlaybackInterruptionMetricsData: VideoPlaybackInterruptionMetricsData) {
        reporters.forEach { it.onEventPlaybackInterrupted(videoPlaybackInterruptionMetricsData) }
    }

    override fun onEventPlayerFullScreen(isFullScreen: Boolean) {
        // Forwards only real changes: two calls with true in a row reach reporters once, and a
        // later call with false reaches them again.
        if (videoMetricsDataPool.isVideoFullScreen != isFullScreen) {
            videoMetricsDataPool.isVideoFullScreen = isFullScreen
            reporters.forEach { it.onEventPlayerFullScreen(isFullScreen) }
        }
    }

    override fun onEventAudioFocusChanged(audioFocus: Int) {
        reporters.forEach { it.onEventAudioFocusChanged(audioFocus) }
    }

    override fun onEventPlayerAudioOnly(isAudioOnly: Boolean) {
        // True only when an earlier value exists and differs: null then true gives false, true
        // then false gives true, and false then false gives false. Each call recomputes it, so a
        // repeat of the same value clears it again. This event is not forwarded; reporters can
        // only read it from the pool.
        videoMetricsDataPool.audioOnlyToggled = (videoMetricsDataPool.isAudioOnlyPlayer != null &&
                videoMetricsDataPool.isAudioOnlyPlayer!! != isAudioOnly)
        videoMetricsDataPool.isAudioOnlyPlayer = isAudioOnly
    }

    override fun onEventDispose() {
        // Clearing the subscriptions first stops any pending config or profile result from being
        // stored after disposal; the reporters are disposed afterwards.
        compositeDisposable.clear()
        reporters.forEach { it.onEventDispose() }
    }

    override fun onEventAdInfoClicked() {
        reporters.forEach { it.onEventAdInfoClicked() }
    }

    /**
     * Reporters read the same pool instance that the event handlers write to, so every write here
     * is visible to them at once.
     */
    override val data: VideoMetricsDataPool
        get() = videoMetricsDataPool

    override val nowState: VideoMetricsState
        get() = nowVideoMetricsState

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Paired with the unregister in onStop, so screen-off interruptions are reported only
        // between lifecycle start and stop.
        context.registerReceiverSafely(broadcastReceiver, intentFilter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // A stop disposes the reporters and the init subscriptions, and start does not create them
        // again, so dcgConfig and profileAuthModel are not fetched again after a stop and start
        // cycle.
        onEventDispose()
        context.unregisterReceiverSafely(broadcastReceiver)
    }

    /**
     * Passes ad playback progress straight to the quartile checker; this facade does not check the
     * value or keep it.
     */
    fun updateQuartileChecker(progress: Long) {
        quartileCheck.progressUpdate(progress)
    }
}
