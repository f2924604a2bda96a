/*
 * Relays each metro code change to its listeners in the order they were registered.
 */
package metro

import app.analytics8.AnalyticsContextImpl

/**
 * [MetroCodeObserver] implementation that relays events to child listeners.
 */
internal class MetroCodeBroadcaster : MetroCodeObserver {

    private val listeners = mutableListOf<MetroCodeListener>()

    init {
        registerListeners()
    }

    /**
     * Runs from init, and calling it again appends a second analytics listener, so each change
     * would then be forwarded twice.
     */
    fun registerListeners() {
        listeners.add(
            AnalyticsMetroCodeListener(
                AnalyticsContextImpl.instance
            )
        )
    }

    override fun onMetroCodeChanged(metroCode: String) {
        listeners.forEach {
            it.onMetroCodeChanged(metroCode)
        }
    }
}
