/*
 * Resolves one badge for a network video item and emits it once, checking live, upcoming listing,
 * audio-only progress and badge text labels in that order.
 */
package badge

import app.epg.items.Clock2
import analytics.core.ContentType
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.DefaultBadge
import badges.InProgressBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.NewBadge
import com.privoza.delta.view.badge.NewEpisodeBadge
import badges.ProgressBadge
import com.privoza.delta.view.badge.UpcomingBadge
import badges.WatchedBadge
import io.reactivex.Flowable

class VideoItemBadgeProvider(
    private val videoItem: VideoItem,
    private val dateProvider: Clock2
) : BadgeProvider {

    private fun getProgressBadge(): Badge {
        return when {
            // Percentages 5 to 89 give InProgressBadge, 90 and up give WatchedBadge, and anything
            // below 5, such as 4, gives ProgressBadge.
            videoItem.percentWatched in 5 until 90 ->
                InProgressBadge()
            videoItem.percentWatched >= 90 ->
                WatchedBadge()
            else ->
                ProgressBadge()
        }
    }

    private fun resolveBadge(): Badge {
        return when {
            // On-air status wins over every other check, so a live audio-only item shows
            // LiveBadge.
            videoItem.isOnAirNow -> LiveBadge()
            isUpcoming(videoItem) -> UpcomingBadge()
            videoItem.isAudioOnly -> getProgressBadge()
            videoItem.badgeText.equals("new", true) -> NewBadge()
            videoItem.badgeText.equals("new episode", true) -> NewEpisodeBadge()
            else -> DefaultBadge(videoItem.badgeText)
        }
    }

    /**
     * Only EPG listing items can be upcoming, and only when they start strictly after the clock's
     * current time.
     */
    private fun isUpcoming(item: VideoItem): Boolean {
        val isListing = item.refType == ContentType.EPG_LISTING.label
        val startTime = item.startDate.time
        val now = dateProvider.timeMillis
        return isListing && startTime > now
    }

    override fun getBadge(): Flowable<Badge> {
        return Flowable.just(resolveBadge())
    }
}
