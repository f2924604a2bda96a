package com.privoza.delta.analytics.metrics.segment.timer

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Timer controller for segment video tracking.
 *
 * This will fire event for every 10 sec or 1 sec interval.
 *
 * At the time when action is [stop] then this will reset progress and actions.
 * */
class SegmentVideoTimerController(
    private val timerInterval: Long = DEFAULT_TIMER_INTERVAL_1_SEC
) {

    private var timer: Timer? = null
    private var task: TimerTask? = null

    private var actions: MutableSet<Int> = mutableSetOf()
    var progressTime: Long = 0

    /**
     * Start force specific action tracking.
     *
     * @param callback the callback which will be triggered every 10 or 1 sec depending on [timerInterval].
     * */
    fun start(callback: () -> Unit) {
        // Stopping first resets progress, clears actions and cancels any running timer, so
        // repeated start calls never leave two timers firing.
        stop()
        // trigger initial track
        scheduleTime(TimeUnit.SECONDS.toMillis(timerInterval), callback)
        // toggle the action as started
        actions.add(ACTION_START)
    }

    /**
     * Resume force specific action tracking. This will only work if action is previously paused. So, flow will be
     *
     * [start] -> [pause] -> [resume] -> [stop]
     *
     * @param callback the callback which will be triggered every 10 or 1 sec depending on [timerInterval].
     * */
    fun resume(callback: () -> Unit) {
        // this call is not intended
        if (!actions.contains(ACTION_PAUSE)) {
            // Only a paused controller resumes; after stop the action set is empty and this
            // returns.
            return
        }
        // No delay here, and progressTime is kept from before the pause, so counting continues
        // where it froze.
        actions.remove(ACTION_PAUSE)
        tearDown()
        scheduleTime(0, callback)
        // toggle the action as resumed
        actions.add(ACTION_RESUME)
    }

    /**
     * Check that current instance has started. Example flow
     *
     * [start] -> [hasActionStarted] = true
     *
     * [stop] -> [hasActionStarted] = false
     *
     * @return `true` if this has started.
     * */
    fun hasActionStarted() = actions.contains(ACTION_START)

    /**
     * Pause current tacking. Example flow
     *
     * [start] -> [stop_counter_increase] -> [pause] -> [stop_counter_freeze]
     *
     * */
    fun pause() {
        // this call is not intended
        if (!actions.contains(ACTION_START)) {
            return
        }
        // toggle the action as paused
        actions.add(ACTION_PAUSE)
        // tear down
        tearDown()
    }

    /**
     * Stop current tacking. Example flow
     *
     * [start] -> [stop_counter_increase] -> [stop] -> [stop_counter_reset]
     *
     * */
    fun stop() {
        // reset progress
        resetProgress()
        // remove all actions
        actions.clear()
        // tear down resources
        tearDown()
    }

    /**
     * Ticks run every PERIOD_INTERVAL (1000 ms); delay only shifts the first tick. A new Timer is
     * created each call, so callers tear down or stop beforehand.
     */
    private fun scheduleTime(delay: Long, callback: () -> Unit) {
        val newTask = SegmentTimerTask(callback)
        task = newTask
        timer = Timer().also {
            it.schedule(newTask, delay, PERIOD_INTERVAL)
        }
    }

    private fun tearDown() {
        // Both task and timer are cancelled; purge drops cancelled tasks from the timer queue.
        task?.cancel()
        timer?.apply {
            cancel()
            purge()
        }
        task = null
        timer = null
    }

    private fun resetProgress() = synchronized(this) {
        progressTime = 0
    }

    inner class SegmentTimerTask(private val callback: () -> Unit) : TimerTask() {
        override fun run(): Unit = synchronized(this@SegmentVideoTimerController) {
            // The callback fires on the first tick and then every timerInterval ticks. With
            // interval 10: fires at progress 0, resets, increments to 1, and fires again when it
            // reaches 10, i.e. every 10 seconds.
            if (progressTime == 0L || progressTime == timerInterval) {
                callback.invoke()
                resetProgress()
            }
            // Runs on the Timer thread, so progressTime is also written from outside the caller's
            // thread.
            progressTime++
        }
    }
}

/**
 * Default one second timer interval
 * */
const val DEFAULT_TIMER_INTERVAL_1_SEC = 1L

/**
 * Default ten second timer interval
 * */
const val DEFAULT_TIMER_INTERVAL_10_SEC = 10L

/**
 * Default Period interval for <strong>Timer</strong> utilities
 * */
private const val PERIOD_INTERVAL = 1000L

/**
 * Value for action [SegmentVideoTimerController.start]
 * */
private const val ACTION_START = 0

/**
 * Value for action [SegmentVideoTimerController.resume]
 * */
private const val ACTION_RESUME = 1

/**
 * Value for action [SegmentVideoTimerController.pause]
 * */
private const val ACTION_PAUSE = 2
