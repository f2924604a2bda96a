/*
 * Holds one EPG grid cell: a channel, a column span and an optional video item, whose badge,
 * secondary title and series name it exposes as text, each falling back to an empty string when no
 * item is set.
 */
package com.privoza.delta.modeladaptation.epg.model

import app.epg.grid.EpgGridVideoItem
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.R
import com.privoza.delta.modeladaptation.epg.isOnAirNow

data class Listing(
    val uniqueId: String?,
    val item: EpgGridVideoItem? = null,
    val span: Int,
    val channelId: String,
    val isStale: Boolean = false
) {

    val badgeText: CharSequence
        get() = item?.badgeText ?: ""

    val metaData: CharSequence
        get() = item?.secondaryTitle ?: ""

    val title: CharSequence
        get() = item?.seriesName ?: ""

    fun getLiveBadgeText(stringProvider: StringProvider): String {
        return stringProvider.getString(R.string.badge_liveText)
    }

    /**
     * False without an item; the null check also lets the compiler smart-cast item for the
     * extension call.
     */
    val isLive: Boolean
        get() = item != null && item.isOnAirNow()
}
