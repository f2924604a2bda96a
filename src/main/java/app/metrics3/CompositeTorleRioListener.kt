/*
 * Fans each preview pass event out to every registered listener in registration order; the
 * initializer registers the Segment listener.
 */
package app.metrics3

import app.metrics.TorleRioMetricsData

/**
 * Preview pass segment tracking listener
 */
class CompositeTorleRioListener : TorleRioListener {

    private val listeners = mutableListOf<TorleRioListener>()

    init {
        registerDefaultListeners()
    }

    override fun onPassStarted(torleRioMetricsData: TorleRioMetricsData) {
        listeners.forEach {
            it.onPassStarted(torleRioMetricsData)
        }
    }

    override fun onPassExpired(torleRioMetricsData: TorleRioMetricsData) {
        listeners.forEach {
            it.onPassExpired(torleRioMetricsData)
        }
    }

    /**
     * Not idempotent: calling it again adds another Segment listener, so each event is tracked
     * once per call.
     */
    fun registerDefaultListeners() {
        listeners.add(SegmentTorleRioListener())
    }
}
