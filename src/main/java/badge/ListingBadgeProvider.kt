/*
 * Picks one badge for an EPG listing in fixed priority: live when it has a valid schedule and is
 * airing now, then new episode for a matching label (ignoring case), then upcoming for a start
 * after the clock, otherwise DefaultBadge carrying the badge text.
 */
package badge

import app.epg.items.Clock2
import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.epg.custom.hasValidSchedule
import com.privoza.delta.epg.custom.isAiringNow
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.DefaultBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.NewEpisodeBadge
import com.privoza.delta.view.badge.UpcomingBadge
import io.reactivex.Flowable

class ListingBadgeProvider(
    private val dateProvider: Clock2,
    private val item: ListingItem
) : BadgeProvider {

    /**
     * A start equal to the current time is not upcoming.
     */
    private fun isUpcoming(item: ListingItem): Boolean {
        return item.startDate.time > dateProvider.timeMillis
    }

    override fun getBadge(): Flowable<Badge> {
        return Flowable.just(resolveBadge())
    }

    fun resolveBadge(): Badge {
        return when {
            item.hasValidSchedule() && item.isAiringNow() -> LiveBadge()
            item.badgeText.equals("new episode", true) -> NewEpisodeBadge()
            isUpcoming(item) -> UpcomingBadge()
            else -> DefaultBadge(item.badgeText)
        }
    }
}
