/*
 * Holds a snapshot of screen panels keyed by refId, each stamped with an expiry time computed when
 * the cache is built. It answers which panels have expired and when the next one expires. The
 * secondary constructor and toPanelMap both build entries through toPanelEntry, which combines a
 * live video's end time with the panel's validFor window. Throughout, -1 means a panel never
 * expires.
 */
package app.content2

import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.VideoItem
import timber.log.Timber

data class PanelCache(
    val timeStamp: Long,
    val panels: Map<String, TimedPanel>,
    val error: Throwable?
) {

    /**
     * If two panels share a refId, associate keeps the last one.
     */
    constructor(timeStamp: Long, panels: List<ScreenPanel>) : this(
        timeStamp = timeStamp,
        panels = panels.associate { it.refId to toPanelEntry(timeStamp, it) }.toMap(),
        error = null
    ) {}

    fun getExpiredPanelIds(now: Long): List<String> {
        Timber.v("getExpiredPanelIds: now = $now")
        val result: MutableList<String> = ArrayList()
        for (timedPanel in panels.entries) {
            Timber.v("getExpiredPanelIds: panelId = ${timedPanel.value.panel.refId} is expired = ${timedPanel.value.validUntilTime - now <= 0}")
            // A panel expires exactly at validUntilTime. Panels with -1 never expire and are
            // skipped.
            if (timedPanel.value.validUntilTime != -1L && now >= timedPanel.value.validUntilTime) {
                result.add(timedPanel.value.panel.refId)
            }
        }

        return result
    }

    fun findPanelById(panelId: String?): TimedPanel? {
        if (!panelId.isNullOrEmpty()) {
            // Matches on panel.id rather than the refId used as the map key, so every entry is
            // scanned. A null or empty id returns null.
            return panels.entries.firstOrNull{it.value.panel.id == panelId}?.value
        }
        return null
    }

    /**
     * Returns -1 when no panel has a positive expiry. Example: now 100 with expiries 300, 200 and
     * -1. 300 is taken first, then 200 replaces it because it is earlier and not past. -1 is
     * skipped because now is greater than it, so the result is 200.
     */
    fun getNextExpiry(nowMillis: Long): Long {
        var toReturn: Long = -1
        for (timedPanel in panels.entries) {
            val validTime = timedPanel.value.validUntilTime
            // Once a candidate exists, only earlier expiries that are not already past replace it.
            if (toReturn != -1L && (nowMillis > validTime || validTime > toReturn)) {
                continue
            }
            if (validTime > 0) {
                toReturn = validTime
            }
        }

        return toReturn
    }


    companion object {
        fun toPanelMap(
            timeStamp: Long,
            panels: List<ScreenPanel>
        ): Map<String, TimedPanel> {
            val panelMap: MutableMap<String, TimedPanel> = LinkedHashMap()
            for (panel in panels) {
                panelMap[panel.refId] = toPanelEntry(timeStamp, panel)
            }

            return panelMap
        }

        fun toPanelEntry(
            nowMillis: Long,
            screenPanel: ScreenPanel
        ): TimedPanel {
            var validUntil: Long = getLiveEndTime(screenPanel)
            // Example: now 1000 and validFor 500. A live end of 1800 is 800 away, which is at
            // least 500, so the result becomes 1500. A live end of 1200 is kept as is.
            if (validUntil == -1L || validUntil - nowMillis >= screenPanel.validFor) {
                validUntil =
                    if (screenPanel.validFor > 0) nowMillis + screenPanel.validFor else -1
            }

            return TimedPanel(validUntil, screenPanel)
        }

        private fun getLiveEndTime(screenPanel: ScreenPanel): Long {
            var endTimeInMillis: Long = -1

            // Picks the earliest end date among live videos. EPOCH_DATE counts as having no end
            // date.
            screenPanel.items.members
                .filterIsInstance<VideoItem>()
                .filter { it.isLive && it.endDate != null && it.endDate != NetworkManagerImpl.EPOCH_DATE }
                .sortedBy { it.endDate }
                .firstOrNull()
                ?.let {
                    it.endDate?.let { endDate ->
                        if (endDate != NetworkManagerImpl.EPOCH_DATE) {
                            endTimeInMillis = endDate.time
                        }
                    }
                }

            return endTimeInMillis
        }
    }

}
