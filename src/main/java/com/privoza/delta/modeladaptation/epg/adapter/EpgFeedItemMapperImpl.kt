package com.privoza.delta.modeladaptation.epg.adapter

import broadcast.Network
import callsign.CallSignParser
import com.privoza.delta.common.StringProvider
import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.epg.custom.ListingVideoItem
import com.privoza.delta.modeladaptation.R
import app.epg.grid.EpgGridVideoItem
import app.di5.Supplier

/**
 * Turns grid video items into listing items; the string supplier is read on every map call rather
 * than held once.
 */
class EpgFeedItemMapperImpl(
    private val stringProvider: Supplier<StringProvider>
) {

    /**
     * Nullable text fields become empty strings; dates, badge text and auth flags pass through
     * unchanged. The reminder flag tests the raw show code, so a null code never matches the set.
     */
    fun map(epgItem: EpgGridVideoItem, reminders: Set<String>): ListingItem {
        return ListingItem(
            video = ListingVideoItem.from(epgItem),
            refId = epgItem.refId.orEmpty(),
            title = epgItem.seriesName.orEmpty(),
            headline = epgItem.seriesName.orEmpty(),
            imageUrl = epgItem.imageUrl.orEmpty(),
            altText = epgItem.altText.orEmpty(),
            description = epgItem.description.orEmpty(),
            startDate = epgItem.startDate,
            endDate = epgItem.endDate,
            subHeadline = stringProvider.get().getString(R.string.fox_nation_live_header_now_playing),
            logoUrl = epgItem.networkLogo.orEmpty(),
            network = Network.fromCode(epgItem.network),
            callSign = CallSignParser.parse(epgItem.callSign),
            hasReminder = reminders.contains(epgItem.showCode),
            showCode = epgItem.showCode.orEmpty(),
            assetName = epgItem.assetName.orEmpty(),
            badgeText = epgItem.badgeText,
            isUserAuthEntitledLive = epgItem.isUserAuthEntitledLive,
            isUserAuthEntitled = epgItem.isUserAuthEntitled,
            isMvpdAuthenticated = epgItem.isMvpdAuthenticated,
            playerUrl = epgItem.livePlayerScreenUrl,
            countdownTimerInSeconds = epgItem.countdownTimerInSeconds
        )
    }

    /**
     * Keeps input order and size; an empty list gives an empty list.
     */
    fun map(epgItems: List<EpgGridVideoItem>, reminders: Set<String>): List<ListingItem> {
        return epgItems.map { map(it, reminders) }
    }
}
