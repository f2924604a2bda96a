package com.privoza.delta.datamanager

import com.privoza.delta.network.model.shared.ScreenPanel

/**
 * validUntilTime defaults to zero; isStale reads and writes the wrapped panel, so copies sharing
 * it share staleness.
 */
data class TimedPanel(val validUntilTime: Long = 0, val panel: ScreenPanel)
{
    // Staleness is stored on the wrapped panel itself
    @get:JvmName("getIsStale")
    @set:JvmName("setIsStale")
    var isStale: Boolean
        set(value) { panel.isStale = value }
        get() = panel.isStale
}
