package com.privoza.delta.common.util.repeater

import com.privoza.delta.common.util.repeater.formula.graph.XYGraph
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Fallback graph that ignores its input and always yields a fixed 15-minute interval.
 */
val DEFAULT_TIMER_GRAPH = TimedRepeater.DefaultTimerGraph(TimeUnit.MINUTES.toMillis(15))

/**
 * Instance of [Repeater] that runs action in intervals that are calculated by graph function.
 * It is created via [Builder].
 */
class TimedRepeater private constructor(builder: Builder): Repeater {

    /**
     * Method that will be invoked in producing scope
     */
    private val action = builder.action

    /**
     * Describes should [action] be invoked immediately at timer start or not
     */
    private val runAtStart = builder.runAtStart

    /**
     * Describes should we stop repetition if exception occurs in [action]
     */
    private val cancelOnFailure = builder.cancelOnFailure

    /**
     * User can change graph in order to change repeater behavior
     */
    private val graph = builder.graph ?: DEFAULT_TIMER_GRAPH

    private var currentJob: Job? = null
    // Holds the delay before the next run, fed back into the graph each cycle; starts at 0.
    private var nextTriggerInterval: Long = 0 // Will be calculated via graph

    override fun start() {
        // A second start while a job exists is ignored, so only one loop runs per instance.
        if (currentJob != null) return
        else {
            startTimedActionAsync()
        }
    }

    /**
     * Updates trigger time by graph function and suspends, after that runs [action].
     * If action fails, roll back changes to trigger time made by graph
     */
    private suspend fun doIntervalAction(): Boolean {
        // Keeps the pre-graph value so a failed action leaves the next input unchanged.
        val newTriggerTime = nextTriggerInterval
        nextTriggerInterval = graph.calculate(nextTriggerInterval)
        // Waits the newly computed interval before running the action, not after.
        delay(nextTriggerInterval)
        return try {
            action() // if action fails, we should not change interval
            true
        } catch (e: Exception) {
            nextTriggerInterval = newTriggerTime // roll back
            false
        }
    }

    /**
     * Launches a coroutine that will run action by the trigger time,
     * that is calculated by graph function on every new action launch
     */
    private fun startTimedActionAsync() {
        // Each start creates a fresh scope on the default dispatcher; stop cancels only this job.
        currentJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                // An exception from this first run ends the loop only when cancelOnFailure is true.
                if (runAtStart) {
                    try {
                        action()
                    } catch (e: Exception) {
                        if (cancelOnFailure) throw e
                    }
                }
                var isResultSuccessful = true
                while (isActive && isResultSuccessful) {
                    // With cancelOnFailure false the loop continues after failures; with true the
                    // first failed action ends it.
                    isResultSuccessful = doIntervalAction() || !cancelOnFailure // action always should be launched if cancelOnFailure is false
                }
            } catch (e: Exception) {
                // Catches failures outside doIntervalAction, such as the start-time action, and
                // logs them.
                Timber.e(e, "Exception occurred in TimedRepeater")
            }
        }
    }

    /**
     * Stops and cleanups current job
     */
    override fun stop() {
        currentJob?.cancel()
        // Clearing the job lets a later start launch a new loop.
        currentJob = null
    }

    /**
     * Simple and quite useless graph function implementation.
     * it needed just as a default
     */
    class DefaultTimerGraph(private val defaultInterval: Long): XYGraph<Long, Long>() {
        override fun calculate(input: Long): Long {
            return defaultInterval
        }
    }

    class Builder {
        lateinit var action: suspend () -> Unit
            private set
        var graph: XYGraph<Long, Long>? = null
            private set
        var runAtStart = true
            private set
        var cancelOnFailure = false
            private set

        fun setGraph(graph: XYGraph<Long, Long>): Builder {
            this.graph = graph
            return this
        }

        fun shouldRunAtStart(runAtStart: Boolean): Builder {
            this.runAtStart = runAtStart
            return this
        }

        fun shouldCancelOnFailure(cancelOnFailure: Boolean): Builder {
            this.cancelOnFailure = cancelOnFailure
            return this
        }

        /**
         * Action is only assigned here, so build must be the last call on the builder.
         */
        fun build(call: suspend () -> Unit): Repeater {
            action = call
            return TimedRepeater(this)
        }
    }
}
