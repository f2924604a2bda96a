package com.privoza.delta.view.badge.source

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.common.DateProvider
import com.privoza.delta.modeladaptation.epg.isOnAirNow
import app.epg.grid.EpgGridVideoItem
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.DefaultBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.NewEpisodeBadge
import com.privoza.delta.view.badge.UpcomingBadge
import io.reactivex.Flowable

@StabilityInferred(parameters = 0)
class EpgGridVideoItemBadgeSource(private val dateProvider: DateProvider, private val item: EpgGridVideoItem) : BadgeSource {

    override val badgeStream: Flowable<Badge>
        get() = Flowable.just(badge)

    val badge: Badge
        get() = when {
            // Live needs both the flag and an on-air time window, so a live item outside its
            // window falls through to the later checks.
            item.isLive && item.isOnAirNow(dateProvider.now) -> LiveBadge()
            item.badgeText.equals("new episode", ignoreCase = true) -> NewEpisodeBadge()
            // This runs after the new-episode check, so a future listing labelled "new episode"
            // keeps that badge.
            isUpcomingEpgListing(item) -> UpcomingBadge()
            else -> DefaultBadge(item.badgeText)
        }

    /**
     * A start exactly at the current time does not count as upcoming.
     */
    private fun isUpcomingEpgListing(videoItem: EpgGridVideoItem): Boolean = /*if the start date of the epg listing is greater than
            the current time of when the epg is loaded then this is an upcoming listing, otherwise this is a previous listing*/
        videoItem.startDate.time > dateProvider.currentTimeMillis
}
