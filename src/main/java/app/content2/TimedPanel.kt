/*
 * Pairs a screen panel with validUntilTime; setPanelStale changes the wrapped panel itself.
 */
package app.content2

import com.privoza.delta.network.model.shared.ScreenPanel

data class TimedPanel(
        val validUntilTime: Long,
        val panel: ScreenPanel
) {
    fun setPanelStale(isStale: Boolean) {
        this.panel.isStale = isStale
    }
}
