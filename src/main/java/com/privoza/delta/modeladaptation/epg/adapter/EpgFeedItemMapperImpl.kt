/*
 * Converts EPG grid video items into listing items for display, either singly or as a list.
 * Nullable text fields become empty strings, while dates, badge text, entitlement flags, the
 * player URL and the countdown pass through unchanged. The network ID and call sign go through
 * their own lookup and parser, and the reminder flag is set when the item's show code is in the
 * given reminder set.
 */
package com.privoza.delta.modeladaptation.epg.adapter

import com.privoza.delta.authentication.entitlement.TvNetworkId
import app.text2.CallSignParser
import com.privoza.delta.common.StringProvider
import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.epg.custom.ListingVideoItem
import com.privoza.delta.modeladaptation.R
import app.epg.grid.EpgGridVideoItem
import app.di5.Supplier

/**
 * The string provider is fetched from the supplier on every mapped item, so the now-playing text
 * is looked up once per item.
 */
class EpgFeedItemMapperImpl(
    private val stringProvider: Supplier<StringProvider>
) {

    /**
     * A null show code gives false for hasReminder, since the set holds only non-null strings,
     * while the showCode field itself becomes empty.
     */
    fun map(epgItem: EpgGridVideoItem, reminders: Set<String>): ListingItem {
        return ListingItem(
            videoItem = ListingVideoItem.fromEpgItem(epgItem),
            itemId = epgItem.refId.orEmpty(),
            title = epgItem.name.orEmpty(),
            seriesTitle = epgItem.seriesName.orEmpty(),
            imageUrl = epgItem.imageUrl.orEmpty(),
            altText = epgItem.altText.orEmpty(),
            seriesScreenUrl = epgItem.seriesScreenUrl.orEmpty(),
            startDate = epgItem.startDate,
            endDate = epgItem.endDate,
            nowPlayingText = stringProvider.get().getString(R.string.fox_nation_live_header_now_playing),
            networkImageUrl = epgItem.networkLogo.orEmpty(),
            tvNetworkId = TvNetworkId.getByValue(epgItem.network),
            callSign = CallSignParser.parse(epgItem.callSign),
            hasReminder = reminders.contains(epgItem.showCode),
            showCode = epgItem.showCode.orEmpty(),
            assetName = epgItem.assetName.orEmpty(),
            badgeText = epgItem.badgeText,
            isUserAuthEntitledLive = epgItem.isUserAuthEntitledLive,
            isUserAuthEntitled = epgItem.isUserAuthEntitled,
            isMvpdAuthenticated = epgItem.isMvpdAuthenticated,
            livePlayerScreenUrl = epgItem.livePlayerScreenUrl,
            countdownTimerInSeconds = epgItem.countdownTimerInSeconds
        )
    }

    /**
     * Keeps input order and size, and an empty list gives an empty list.
     */
    fun map(epgItems: List<EpgGridVideoItem>, reminders: Set<String>): List<ListingItem> {
        return epgItems.map { map(it, reminders) }
    }
}
