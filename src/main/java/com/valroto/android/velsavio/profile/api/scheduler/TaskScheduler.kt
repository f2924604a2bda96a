/*
 * Runs repeating jobs, keyed by string uid, on one shared scheduled thread pool and ties them to
 * an Android lifecycle. Each job is kept in a concurrent map as an immutable ScheduledTask whose
 * null future means it is not scheduled. Pausing, starting and replacing swap in a new entry
 * inside the map's atomic compute calls. A uid must be registered with setTask before start can
 * act on it. ON_PAUSE cancels every future, ON_RESUME reschedules every stored task, and
 * ON_DESTROY removes them all and shuts the pool down.
 */
package com.valroto.android.velsavio.profile.api.scheduler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.epg.api.scheduler.SchedulerLifecycle
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class TaskScheduler(lifecycle: Lifecycle) : SchedulerLifecycle, LifecycleObserver {

    companion object {
        private const val TAG = "TaskScheduler"
    }

    private val scheduledTasks: ConcurrentHashMap<String, ScheduledTask> = ConcurrentHashMap()

    /**
     * All tasks share these ten threads, so at most ten runs can be in progress at the same
     * moment.
     */
    private val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(10)

    init {
        lifecycle.addObserver(this)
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
        // Every future is cancelled and the map emptied before the pool stops accepting new work.
        lifecycleOnStop()
        executor.shutdown()
    }

    internal fun doPause(uid: String): ScheduledTask? {
        // An unknown uid returns null and leaves the map unchanged.
        return scheduledTasks.computeIfPresent(uid) { _, it ->
            try {
                // Pausing cancels the future and drops it from the task, so isRunning
                // reports false until doStart schedules it again.
                it.cancel()
            } catch (e: NullPointerException) {
                e.printStackTrace()
                Logger.e(TAG, e.message, e)
            }
            ScheduledTask(it.uid, it.runnable, it.interval, null)
        }
    }

    internal fun doStart(uid: String): ScheduledTask? {
        // Reschedules an existing task with a fresh future, keeping its runnable and interval
        return scheduledTasks.computeIfPresent(uid) { _, oldTask ->
            oldTask.cancel()
            // A delay of 0 runs the job at once; with interval 30 the next run starts 30 seconds
            // after the previous one ends.
            ScheduledTask(
                oldTask.uid,
                oldTask.runnable,
                oldTask.interval,
                executor.scheduleWithFixedDelay(
                    oldTask.runnable, 0, oldTask.interval.toLong(), TimeUnit.SECONDS
                )
            )
        }
    }

    internal fun doStop(uid: String): ScheduledTask? {
        val task = scheduledTasks.remove(uid)
        try {
            task?.cancel()
            System.gc()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            Logger.e(TAG, e.message, e)
        }
        return task
    }

    /**
     * An unknown uid or a paused task gives false.
     */
    fun isRunning(uid: String?) = scheduledTasks[uid]?.isScheduled() ?: false

    fun lifecycleOnStop() {
        // The map's iterator tolerates removal during the loop, and clear also drops entries added
        // while it ran.
        scheduledTasks.forEach { (key, _) -> doStop(key) }
        scheduledTasks.clear()
    }

    fun pause(uid: String) {
        doPause(uid)
    }

    fun start(uid: String) {
        doStart(uid)
    }

    fun stop(uid: String) {
        doStop(uid)
    }

    internal fun setTask(runnable: Runnable, uid: String, interval: Int) {
        // Replaces any existing task; it is restarted if the old one was scheduled
        val requiresRestart = AtomicBoolean(false)
        scheduledTasks.compute(uid) { _, oldTask ->
            oldTask?.cancel()
            // Only a scheduled old task sets the flag: a running task is replaced and restarted
            // with the new runnable, while a paused or never-started one stays stopped.
            requiresRestart.set(oldTask?.isScheduled() ?: false)
            ScheduledTask(uid, runnable, interval, null)
        }?.run {
            if (requiresRestart.get()) {
                // This is called outside the compute lambda because doStart runs its own compute
                // on the same map.
                start(uid)
            }
        }

    }

    private fun lifecycleOnPause() {
        scheduledTasks.forEach { (key, _) -> doPause(key) }
    }

    /**
     * This starts every stored task, including ones paused on their own or never started.
     */
    private fun lifecycleOnResume() {
        scheduledTasks.forEach { (key, _) -> doStart(key) }
    }

    class ScheduledTask internal constructor(
        val uid: String,
        val runnable: Runnable,
        val interval: Int,
        internal val future: ScheduledFuture<*>?
    ) {

        fun cancel() {
            // Passing true interrupts a run that is already in progress.
            future?.cancel(true)
        }

        fun isScheduled() = future != null
    }
}
