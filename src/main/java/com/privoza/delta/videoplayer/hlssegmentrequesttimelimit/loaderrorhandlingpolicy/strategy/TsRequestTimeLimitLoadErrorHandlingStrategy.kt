package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import player.datasource.DataSourceException
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit
import playback.MediaLoadEventListener
import app.audio.BasePlayer
import io.reactivex.subjects.Subject
import segments.SegmentNameExtractor
import source.LoadEventDetails
import source.MediaLoadDetails
import source.PeriodSource

/**
 * Load error strategy that keeps a record of failing TS segment loads on a background thread.
 *
 * When a blacklisted segment keeps failing while the oldest record is blacklisted as well, a force flag is raised;
 * once the blacklist duration has elapsed the flag is lowered again and the record is cleared.
 *
 * @param resolutionBlacklistDurationInSeconds how long the force flag stays raised before the record is reset.
 */
class TsRequestTimeLimitLoadErrorHandlingStrategy(
        resolutionBlacklistDurationInSeconds: Int,
        private val policyResultSubject: Subject<PolicyResult>,
        private val lifecycleOwner: LifecycleOwner

) : LoadErrorRetryStrategy, MediaLoadEventListener, LifecycleObserver, Handler.Callback {

    private sealed class LoadEvent(private var timestampMs: Long?, private val segmentName: String) {

        class CompletedLoadEvent(timestampMs: Long?, segmentName: String) : LoadEvent(timestampMs, segmentName)

        class RetriedLoadEvent(timestampMs: Long?, segmentName: String) : LoadEvent(timestampMs, segmentName)

        class BlacklistedLoadEvent(timestampMs: Long?, segmentName: String) : LoadEvent(timestampMs, segmentName) {
            constructor(segmentName: String) : this(null, segmentName)
        }

        fun toCompleted(): LoadEvent {
            return CompletedLoadEvent(timestampMs, segmentName)
        }

        fun toRetried(): LoadEvent {
            return RetriedLoadEvent(timestampMs, segmentName)
        }
    }

    private val blacklistDurationSeconds = resolutionBlacklistDurationInSeconds

    private val events: ConcurrentLinkedDeque<LoadEvent> = ConcurrentLinkedDeque()
    /**
     * For example, 30 seconds becomes 30000 ms.
     */
    private val blacklistDurationMs = TimeUnit.MILLISECONDS.convert(blacklistDurationSeconds.toLong(), TimeUnit.SECONDS)
    private val segmentNameExtractor = SegmentNameExtractor()
    private val mainHandler = Handler()
    private val backgroundThread = HandlerThread("Background Thread", Process.THREAD_PRIORITY_BACKGROUND)
    private val backgroundThreadHandler: Handler

    @Volatile
    private var tornDown: Boolean = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // The thread must be started before its looper is read for the handler.
        backgroundThread.start()
        backgroundThreadHandler = Handler(backgroundThread.looper, this)
        // The flag starts lowered, whatever value an earlier instance left behind.
        setForceFlag(false)
    }

    private fun enqueueEvent(newEvent: LoadEvent?) {
        newEvent?.let {
            events.add(it)
        }
    }

    private fun postForceReset() {
        mainHandler.post {
            setForceFlag(false)
        }
    }

    private fun setForceFlag(forceValue: Boolean) {
        BasePlayer.initialized = forceValue
    }

    /**
     * Reading first on an empty deque throws, so an empty record counts as not blacklisted.
     */
    private fun isFirstBlacklisted(): Boolean {
        var result = false
        try {
            result = events.first != null && events.first is LoadEvent.BlacklistedLoadEvent
        } catch (ignored: Exception) {
        }
        return result
    }

    /**
     * Removing from an empty record is ignored.
     */
    private fun removeLastEvent() {
        try {
            events.removeLast()
        } catch (ignored: Exception) {
        }
    }

    private fun removeEvent(event: LoadEvent?) {
        event?.let {
            events.remove(it)
        }
    }

    /**
     * Returns null when the record is empty instead of throwing.
     */
    private fun peekLastEvent(): LoadEvent? {
        var result: LoadEvent? = null
        try {
            result = events.last
        } catch (ignored: Exception) {
        }
        return result
    }

    private fun scheduleDelayedReset() {
        // The flag is lowered on the main thread, then message 3 clears the record on this thread
        // once the blacklist duration has passed.
        backgroundThreadHandler.postDelayed({
            postForceReset()
            backgroundThreadHandler.sendEmptyMessage(3)
        }, blacklistDurationMs)
    }

    override fun onMediaLoadDataChanged(windowIndex: Int, mediaPeriodId: PeriodSource.PeriodId?, mediaLoadData: MediaLoadDetails) {
    }

    override fun shouldRetry(exception: IOException?): Boolean {
        return exception != null && exception is DataSourceException
    }

    override fun getRetryDelay(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): Long {
        val segment = segmentNameExtractor.extractUrl(exception)
        val segmentName = segmentNameExtractor.extractSegmentName(segment)

        // The segment name is handed to the background thread as message 1, so the record is only
        // changed on that thread and in arrival order.
        val msg = backgroundThreadHandler.obtainMessage(1, segmentName)
        backgroundThreadHandler.sendMessage(msg)

        // Linear backoff of one second per error, capped at four seconds: errorCount 0 gives 1 ms,
        // 2 gives 2000 ms and 5 or more gives 4000 ms.
        return Math.min(if (errorCount > 0) errorCount * 1000 else 1, 4000).toLong()
    }

    override fun onLoadError(windowIndex: Int, mediaPeriodId: PeriodSource.PeriodId?, loadEventInfo: LoadEventDetails, mediaLoadData: MediaLoadDetails, error: IOException, wasCanceled: Boolean) {
        if (shouldRetry(error)) {
            // Only errors that shouldRetry accepts reach the record, as message 2.
            val msg = backgroundThreadHandler.obtainMessage(2, error as Any)
            backgroundThreadHandler.sendMessage(msg)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Messages already queued before teardown are dropped here, so the cleared record is not
        // filled again.
        if (tornDown) return true

        when (msg.what) {
            0 -> {
                val segmentName: String = msg.obj as String
                enqueueEvent(LoadEvent.BlacklistedLoadEvent(segmentName))
            }
            1 -> {
                val lastEvent = peekLastEvent()

                when (lastEvent) {
                    is LoadEvent.CompletedLoadEvent -> {
                        // nothing to do
                    }
                    is LoadEvent.BlacklistedLoadEvent -> {
                        removeLastEvent()
                    }
                    else -> {
                        // nothing to do
                    }
                }
            }
            // A failing load changes only a blacklisted last record. It is turned into a retried
            // record when the oldest record is also blacklisted, and into a completed record
            // otherwise.
            2 -> {
                val lastEvent = peekLastEvent()

                if (lastEvent is LoadEvent.BlacklistedLoadEvent) {
                    if (isFirstBlacklisted()) {
                        val previousEvent = peekLastEvent()
                        val event = lastEvent.toRetried()
                        removeLastEvent()
                        enqueueEvent(event)
                        // Teardown may have run while this thread was swapping records. The swap
                        // is undone and the flag is left lowered so teardown's reset is not
                        // overridden.
                        if (tornDown) {
                            removeEvent(event)
                            enqueueEvent(previousEvent)
                            return true
                        }
                        // The flag is raised here and lowered only by the delayed reset or by
                        // teardown.
                        setForceFlag(true)
                        scheduleDelayedReset()
                    } else {
                        val event = lastEvent.toCompleted()
                        removeLastEvent()
                        enqueueEvent(event)
                    }
                }
            }
            3 -> {
                events.clear()
            }
        }
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun tearDown() {
        // Set first so the background thread stops acting on messages while the rest is torn down.
        tornDown = true
        setForceFlag(false)
        backgroundThread.quit()
        // Pending delayed resets are removed, so the flag lowered just above is not touched again.
        backgroundThreadHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        events.clear()
    }
}
