/*
 * Keeps periodic jobs keyed by uid, each entry holding its runnable, its interval in seconds and
 * its current future from one shared executor. setTask registers or replaces a job, start
 * reschedules it and stop cancels and removes it. From construction, the instance observes the
 * process lifecycle: pause cancels every future but keeps the entries, resume reschedules each
 * with no initial delay, and destroy removes all entries and unregisters. When a uid is
 * rescheduled, its old future is cancelled before the new entry is stored.
 */
package com.valroto.android.velsavio.epg.api.scheduler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.valroto.android.velsavio.common.logger.Logger

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * TaskScheduler class is used to control the interval updates.
 * Manages scheduling of the periodic tasks and handles app lifecycle changes.
 * Pauses the updates when app goes into the background and resumes it when app is back to foreground again.
 */
internal class TaskScheduler : SchedulerLifecycle, LifecycleObserver {
    /**
     * Entries outlive a pause so that resume can find and reschedule them.
     */
    private val scheduledTasks = ConcurrentHashMap<String, ScheduledTask>()
    private val executor = Executors.newScheduledThreadPool(10)

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Every stored entry holds a non-null future, so this is true for paused jobs too and false
     * only for unknown uids.
     */
    fun isRunning(uid: String): Boolean = scheduledTasks[uid]?.isScheduled() ?: false

    internal fun setTask(runnable: Runnable, uid: String, interval: Int, initialDelay: Int = 0) {
        val needToRestart = AtomicBoolean(false)
        // The cancel and reschedule run atomically for this uid, and the flag records whether an
        // earlier entry with a future existed.
        scheduledTasks.compute(uid) { _, scheduledTask ->
            scheduledTask?.cancel()?.also {
                needToRestart.set(scheduledTask.isScheduled())
            }
            executor
                .scheduleWithFixedDelay(runnable, initialDelay.toLong(), interval.toLong(), TimeUnit.SECONDS)
                .let { ScheduledTask(uid, runnable, interval, it) }
        }
        // When a task was replaced, start schedules the runnable again and the future made inside
        // compute is cancelled before it is replaced.
        if (needToRestart.get()) {
            start(uid, initialDelay)
        }
    }

    /**
     * Has no effect on a uid that was never set or has been stopped.
     */
    fun start(uid: String, initialDelay: Int = 0) {
        doStart(uid, initialDelay)
    }

    fun stop(uid: String) {
        doStop(uid)
    }

    /**
     * Does nothing for an unknown uid; a known uid gets a fresh future and its old one is
     * cancelled here.
     */
    private fun doStart(uid: String, initialDelay: Int = 0): ScheduledTask? =
        scheduledTasks.computeIfPresent(uid) { _, objectScheduledTask ->
            objectScheduledTask.cancel()
            executor
                .scheduleWithFixedDelay(
                    objectScheduledTask.runnable,
                    initialDelay.toLong(),
                    objectScheduledTask.interval.toLong(),
                    TimeUnit.SECONDS
                )
                .let { ScheduledTask(objectScheduledTask.uid, objectScheduledTask.runnable, objectScheduledTask.interval, it) }
        }

    /**
     * Returns the entry that was removed, or null; cancel(true) may interrupt a run in progress.
     */
    private fun doStop(uid: String): ScheduledTask? {
        return scheduledTasks[uid].also {
            try {
                it?.cancel()
                scheduledTasks.remove(uid)
                System.gc()
            } catch (e: NullPointerException) {
                e.printStackTrace()
                Logger.e(TAG, e.message, e)
            }
        }
    }

    /**
     * Unlike doStop, this keeps the entry in the map, so lifecycleOnResume can restart it.
     */
    private fun doPause(uid: String): ScheduledTask? {
        return scheduledTasks[uid].also {
            try {
                it?.cancel()
            } catch (e: NullPointerException) {
                e.printStackTrace()
                Logger.e(TAG, e.message, e)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun pauseSchedulers() {
        lifecycleOnPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun resumeSchedulers() {
        lifecycleOnResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun destroySchedulers() {
        lifecycleOnStop()
    }

    private fun lifecycleOnPause() {
        scheduledTasks.entries.forEach { doPause(it.key) }
    }

    private fun lifecycleOnResume() {
        // Uses an initial delay of 0, so a job set with a 60-second delay runs at once on return
        // to the foreground, then every 60 seconds.
        scheduledTasks.entries.forEach { doStart(it.key) }
    }

    private fun lifecycleOnStop() {
        // The map's iterator tolerates doStop removing entries during the loop.
        scheduledTasks.entries.forEach { doStop(it.key) }
        scheduledTasks.clear()
        // After this, setTask still schedules jobs, but they no longer pause or resume with the
        // app.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    class ScheduledTask(
        val uid: String? = null,
        val runnable: Runnable,
        val interval: Int,
        private val future: ScheduledFuture<*>?
    ) {
        fun cancel() {
            future?.cancel(true)
        }

        /**
         * Only checks that a future exists, not whether it was cancelled or has finished.
         */
        fun isScheduled() = future != null
    }

    companion object {
        private const val TAG = "TaskScheduler"
    }
}
