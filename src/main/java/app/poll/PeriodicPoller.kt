package app.poll

import backoff.Mapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger

class PeriodicPoller private constructor(builder: Builder) : Poller {
    private var job: Job? = null
    private val retryOnFailure: Boolean = builder.isRetryOnFailure
    private val enabled: Boolean = builder.isEnabled
    private val delayMapper: Mapper = builder.graph ?: CacheHolder.getCache()
    private val action: suspend () -> Boolean = builder.action

    private var lastDelay: Long = 0

    private suspend fun pollOnce(): Boolean {
        val prev = lastDelay
        // Each delay comes from the previous one, and the first poll maps 0. With
        // FixedDelay(5000), every wait is 5000 ms.
        lastDelay = (delayMapper.map(prev) as Number).toLong()
        delay(lastDelay)
        return try {
            // The Boolean the action returns is ignored. Only a thrown exception counts as a
            // failed poll.
            action()
            true
        } catch (e: Exception) {
            // A failed poll restores the delay it started from, so the next wait is computed from
            // the same base.
            lastDelay = prev
            false
        }
    }

    private fun launchPolling() {
        // This scope has no owner. The loop stops only when the job is cancelled, a failure occurs
        // without retryOnFailure set, or an exception escapes.
        job = CoroutineScope(Dispatchers.Default).launch {
            try {
                // When enabled, the action runs once right away with no delay. If it throws here,
                // the outer catch ends all polling only without retryOnFailure set.
                if (enabled) {
                    try {
                        action()
                    } catch (e: Exception) {
                        if (!retryOnFailure) throw e
                    }
                }
                var pollResult = true
                while (isActive && pollResult) {
                    val result = pollOnce()
                    // Only without retryOnFailure does a failed poll end the loop.
                    if (!retryOnFailure) pollResult = result
                }
            } catch (e: Exception) {
                AppLogger.i("Exception occurred in StringsNetworkSource", e)
            }
        }
    }

    class FixedDelay(private val delayMillis: Long) : Mapper() {
        override fun map(param: Any): Long {
            return constantDelay((param as Number).toLong())
        }

        // This method ignores the 'previousDelay' parameter and simply returns the constant interval.
        fun constantDelay(previousDelay: Long): Long {
            return delayMillis
        }
    }

    override fun start() {
        // job is never cleared, so start works only once, even after the loop has ended.
        if (job != null) return
        launchPolling()
    }

    class Builder {
        var isRetryOnFailure: Boolean = false
            private set

        var isEnabled: Boolean = true
            private set

        var graph: Mapper? = null
            private set

        lateinit var action: suspend () -> Boolean
            private set

        /**
         * action is lateinit, so the poller can only be made through build.
         */
        fun build(call: suspend () -> Boolean): Poller {
            action = call
            return PeriodicPoller(this)
        }

        fun setGraph(graph: Mapper): Builder = apply {
            this.graph = graph
        }

        fun setRetryOnFailure(retryOnFailure: Boolean): Builder = apply {
            this.isRetryOnFailure = retryOnFailure
        }

        fun setEnabled(enabled: Boolean): Builder = apply {
            this.isEnabled = enabled
        }
    }
}
