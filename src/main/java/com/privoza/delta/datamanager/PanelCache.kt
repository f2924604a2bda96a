/*
 * Caches one screen's panels keyed by refId, each paired with the time after which it counts as
 * expired, or holds the error of a failed load instead. The list constructor runs getTimedPanels,
 * which derives each expiry from the panel's validFor and the earliest end of its live video
 * items. Callers then ask for the soonest coming expiry and for the refIds or channel ids expired
 * at a given time, and map a channel id back to its panel or refId.
 */
package com.privoza.delta.datamanager

import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.VideoItem
import timber.log.Timber

data class PanelCache(
    val timeStamp: Long,
    val panels: MutableMap<String, TimedPanel>,
    val error: Throwable?
) {

    constructor(nowMillis: Long, panels: List<ScreenPanel>) : this(nowMillis, getTimedPanels(nowMillis, panels), null)

    /**
     * Error results carry no panels, so every query on them returns an empty list, null or
     * INVALID_UNTIL_TIME.
     */
    constructor(timeStamp: Long, error: Throwable) : this(timeStamp, mutableMapOf(), error)

    fun hasError(): Boolean {
        return error != null
    }

    fun getScreenPanelList(): List<ScreenPanel> {
        val panelList = ArrayList<ScreenPanel>(panels.size)
        // For maps built by getTimedPanels this follows the order of the input list.
        panels.values.forEach { panel -> panelList.add(panel.panel) }
        return panelList
    }

    /**
     * Returns INVALID_UNTIL_TIME when no panel has a positive time. The first positive time met is
     * taken even if already past; later ones replace it only when they lie between nowMillis and
     * the current minimum. Example: times 5000, -1, 3000 with now 2000 give 3000.
     */
    fun getNextValidUntilTime(nowMillis: Long): Long {
        var minValidUntilTime: Long = INVALID_UNTIL_TIME
        for ((_, timedPanel) in panels) {
            val validUntilTime = timedPanel.validUntilTime
            if (minValidUntilTime == INVALID_UNTIL_TIME
                || nowMillis <= validUntilTime && validUntilTime <= minValidUntilTime
            ) {
                if (validUntilTime > 0) {
                    minValidUntilTime = validUntilTime
                }
            }
        }
        return minValidUntilTime
    }

    fun getExpiredPanelIds(now: Long): List<String> {
        Timber.d("getExpiredPanelIds: now = $now")
        val expiredPanelIds = mutableListOf<String>()
        panels.forEach { _, timedPanel ->
            Timber.d("getExpiredPanelIds: panelId = ${timedPanel.panel.refId} is expired = ${timedPanel.validUntilTime - now <= 0}")
            // A panel with INVALID_UNTIL_TIME (-1) never expires and is skipped.
            if (timedPanel.validUntilTime != INVALID_UNTIL_TIME && now >= timedPanel.validUntilTime) {
                expiredPanelIds.add(timedPanel.panel.refId)
            }
        }
        return expiredPanelIds
    }

    fun getExpiredPanelChannelIds(nowInMillis: Long): List<String> {
        val expiredPanelChannelIds = mutableListOf<String>()
        panels.values.forEach {
            val id = it.panel.id
            // Panels that never expire (-1) or have no channel id are skipped.
            if (it.validUntilTime != INVALID_UNTIL_TIME && nowInMillis >= it.validUntilTime && id != null) {
                expiredPanelChannelIds.add(id)
            }
        }
        return expiredPanelChannelIds
    }

    /**
     * Matches on panel.id, the channel id, not on the refId map key; the first match in iteration
     * order wins.
     */
    fun getExpiredTimedPanel(expiredPanelId: String?): TimedPanel? {
        if (!expiredPanelId.isNullOrEmpty()) {
            panels.forEach { entry ->
                val timedPanel = entry.value
                if (expiredPanelId == timedPanel.panel.id) return timedPanel
            }
        }
        return null
    }

    /**
     * Maps a channel id, such as one from getExpiredPanelChannelIds, back to its panel's refId.
     */
    fun getExpiredTimedPanelIdForChannelId(expiredPanelChannelId: String?): String? {
        if (!expiredPanelChannelId.isNullOrEmpty()) {
            panels.forEach { entry ->
                val timedPanel = entry.value
                if (expiredPanelChannelId == timedPanel.panel.id) return timedPanel.panel.refId
            }
        }
        return null
    }

    companion object {
        const val INVALID_UNTIL_TIME = -1L

        @JvmStatic
        fun getTimedPanels(nowMillis: Long, panels: List<ScreenPanel>): MutableMap<String, TimedPanel> {
            return panels.associateTo(mutableMapOf()) { panel ->
                Pair(panel.refId, getTimedPanel(nowMillis, panel))
            }
        }

        @JvmStatic
        fun getTimedPanel(nowMillis: Long, screenPanel: ScreenPanel): TimedPanel {
            val firstListingEndDate = getFirstListingEndDate(screenPanel)
            // The listing end wins only when it comes sooner than validFor from now: with now 1000
            // and validFor 500, an end of 1200 gives 1200 and an end of 2000 gives 1500. When the
            // first branch is taken with validFor zero or less, the panel never expires.
            val validUntilTime = when {
                firstListingEndDate == INVALID_UNTIL_TIME || firstListingEndDate - nowMillis >= screenPanel.validFor -> {
                    if (screenPanel.validFor > 0) {
                        nowMillis + screenPanel.validFor
                    } else INVALID_UNTIL_TIME
                }
                else -> firstListingEndDate
            }
            return TimedPanel(validUntilTime, screenPanel)
        }

        private fun getFirstListingEndDate(screenPanel: ScreenPanel): Long {
            // Only live VideoItems count toward the end date.
            // Items with no end date (null or EPOCH_DATE) are left out, so the earliest real end
            // date is used.
            val listingEndDates = screenPanel.items.members.toMutableSet().filter {
                it is VideoItem && it.isLive && it.endDate != null && it.endDate != NetworkManagerImpl.EPOCH_DATE
            }
            // Ascending order puts the earliest end first; its Date is returned as epoch millis.
            return listingEndDates.sortedWith(compareBy(nullsFirst()) { (it as VideoItem).endDate }).firstOrNull()?.let { videoItem ->
                (videoItem as? VideoItem)?.endDate?.takeIf { it != NetworkManagerImpl.EPOCH_DATE }?.time
            } ?: INVALID_UNTIL_TIME
        }
    }
}
