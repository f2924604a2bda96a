/*
 * Keeps a record of failing TS segment loads in a deque that only a dedicated background
 * HandlerThread changes, and raises a force flag shared by every instance when certain failures
 * repeat. The player callbacks getResolutionBlacklistResult, getRetryDelayMsFor and onLoadError
 * post messages 0, 1 and 2 to that thread, and handleMessage applies them in arrival order.
 * Raising the flag schedules a delayed task. After the blacklist duration, that task lowers the
 * flag on the main handler and sends message 3, which clears the record. tearDown, bound to
 * ON_DESTROY, ignores later messages, stops the thread, drops pending work and lowers the flag.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.exception.TsRequestException
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.parsing.TsRequestUrlParser
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.result.HlsResolutionBlacklistResult
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.source.TsRequestEventListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit
import io.reactivex.subjects.Subject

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

) : LoadErrorHandlingPolicyStrategy, TsRequestEventListener, LifecycleObserver, Handler.Callback {

    /**
     * The subclass is the record's state. toCompleted and toRetried build a new object of another
     * subclass with the same timestamp and name, so handleMessage changes a state by swapping the
     * deque's tail entry rather than mutating it.
     */
    private sealed class LoadEvent(private var timestampMs: Long?, private val segmentName: String) {

        class CompletedLoadEvent(timestampMs: Long?, segmentName: String) : LoadEvent(timestampMs, segmentName)

        class RetriedLoadEvent(timestampMs: Long?, segmentName: String) : LoadEvent(timestampMs, segmentName)

        class BlacklistedLoadEvent(timestampMs: Long?, segmentName: String) : LoadEvent(timestampMs, segmentName) {
            /**
             * Message 0 uses this constructor, so records created by handleMessage carry a null
             * timestamp.
             */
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
     * For example, 30 seconds becomes 30000 ms. The same value is returned to the player as the
     * blacklist duration and used as the delay before the flag is reset.
     */
    private val blacklistDurationMs = TimeUnit.MILLISECONDS.convert(blacklistDurationSeconds.toLong(), TimeUnit.SECONDS)
    private val tsRequestUrlParser = TsRequestUrlParser()
    /**
     * Handler() binds to the Looper of the constructing thread, so the strategy must be built on a
     * thread that has one; flag resets from postForceReset run there.
     */
    private val mainHandler = Handler()
    private val backgroundThread = HandlerThread("Background Thread", Process.THREAD_PRIORITY_BACKGROUND)
    private val backgroundThreadHandler: Handler

    /**
     * Volatile because tearDown sets it on the lifecycle thread while handleMessage reads it on
     * the background thread.
     */
    @Volatile
    private var tornDown: Boolean = false

    /**
     * The thread must be started before its looper is read. Constructing any instance lowers the
     * shared flag for all instances.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        backgroundThread.start()
        backgroundThreadHandler = Handler(backgroundThread.looper, this)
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
        forceFlag = forceValue
    }

    /**
     * Reading first on an empty deque throws, which is caught, so an empty record gives false.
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
     * removeLast on an empty deque throws; the exception is swallowed, so this is a no-op on an
     * empty record.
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
     * Returns null for an empty record instead of throwing.
     */
    private fun peekLastEvent(): LoadEvent? {
        var result: LoadEvent? = null
        try {
            result = events.last
        } catch (ignored: Exception) {
        }
        return result
    }

    /**
     * Runs on the background thread after blacklistDurationMs: it posts the flag reset to the main
     * handler, then queues message 3 to clear the record. tearDown's removeCallbacksAndMessages
     * drops this task if it is still pending.
     */
    private fun scheduleDelayedReset() {
        backgroundThreadHandler.postDelayed({
            postForceReset()
            backgroundThreadHandler.sendEmptyMessage(3)
        }, blacklistDurationMs)
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
    }

    /**
     * A null exception or any other IOException type is rejected.
     */
    override fun shouldStrategyBeUsedForException(exception: IOException?): Boolean {
        return exception != null && exception is TsRequestException
    }

    /**
     * Every failing segment load asks for a blackout of the higher resolutions for the configured
     * duration; the segment is recorded as pending (message 0) until the load error or a retry
     * settles it.
     */
    override fun getResolutionBlacklistResult(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): HlsResolutionBlacklistResult {
        // The name is parsed from the exception's URL and stored as a pending blacklisted record
        // by message 0.
        val segment = tsRequestUrlParser.getUrlFromException(exception)
        val segmentName = tsRequestUrlParser.getTsSegmentNameWithExtension(segment)

        val msg = backgroundThreadHandler.obtainMessage(0, segmentName)
        backgroundThreadHandler.sendMessage(msg)

        // The same blacklist request and duration are returned for every call.
        return HlsResolutionBlacklistResult(true, blacklistDurationMs)
    }

    override fun getRetryDelayMsFor(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): Long {
        val segment = tsRequestUrlParser.getUrlFromException(exception)
        val segmentName = tsRequestUrlParser.getTsSegmentNameWithExtension(segment)

        // The name is sent, but handleMessage's case 1 does not read it. Instead, a retry drops
        // the newest record if it is still a pending blacklist.
        val msg = backgroundThreadHandler.obtainMessage(1, segmentName)
        backgroundThreadHandler.sendMessage(msg)

        // Worked values: errorCount 0 gives 1 ms, 1 gives 1000, 3 gives 3000, and 5 gives
        // min(5000, 4000), which is 4000.
        return Math.min(if (errorCount > 0) errorCount * 1000 else 1, 4000).toLong()
    }

    override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        if (shouldStrategyBeUsedForException(error)) {
            // Only errors that shouldStrategyBeUsedForException accepts reach the record, as message 2.
            val msg = backgroundThreadHandler.obtainMessage(2, error)
            backgroundThreadHandler.sendMessage(msg)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Once torn down, late messages are consumed without touching the record or the flag.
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
            2 -> {
                val lastEvent = peekLastEvent()

                // A load error only matters when the newest record is a pending blacklist;
                // otherwise it is ignored.
                if (lastEvent is LoadEvent.BlacklistedLoadEvent) {
                    // If the oldest record is also blacklisted, the flag is raised. For example,
                    // with the record [Blacklisted(a)] the head and tail are the same entry. With
                    // [Completed(x), Blacklisted(b)], b is simply marked completed.
                    if (isFirstBlacklisted()) {
                        // The current tail is kept so the swap can be undone if teardown happens
                        // during it.
                        val previousEvent = peekLastEvent()
                        val event = lastEvent.toRetried()
                        removeLastEvent()
                        enqueueEvent(event)
                        if (tornDown) {
                            removeEvent(event)
                            enqueueEvent(previousEvent)
                            return true
                        }
                        // The flag is raised here and lowered by the delayed reset or by teardown;
                        // if teardown ran meanwhile, it is lowered again here.
                        setForceFlag(true)
                        if (tornDown) {
                            setForceFlag(false)
                            return true
                        }
                        // Every raise schedules its own reset, so repeated raises produce several
                        // resets, and each one clears the whole record.
                        scheduleDelayedReset()
                    } else {
                        val event = lastEvent.toCompleted()
                        removeLastEvent()
                        enqueueEvent(event)
                    }
                }
            }
            3 -> {
                // By the time this runs, the flag reset has already been posted by the delayed
                // task.
                events.clear()
            }
        }
        return true
    }

    /**
     * tornDown is set first so that a handleMessage call in progress stops early. The flag is
     * lowered directly because removing the main handler's callbacks also discards any pending
     * reset. Since the flag is shared, this lowers it for every instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun tearDown() {
        tornDown = true
        setForceFlag(false)
        backgroundThread.quit()
        backgroundThreadHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        events.clear()
    }

    companion object {
        /**
         * The force flag, shared by every strategy instance.
         */
        @Volatile
        @JvmField
        var forceFlag = false
    }
}
