/*
 * Derives one badge for a video item from its flags and badge text, emitted as a one-element
 * stream rebuilt on every read of badgeStream. The checks run in priority order (on air, upcoming
 * EPG listing, audio-only, then badge text), so an on-air audio item shows as live and an audio
 * item never shows a text badge.
 */
package com.privoza.delta.view.badge.source

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.common.DateProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.view.badge.AudioOnlyBadge
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.ContinueListeningBadge
import com.privoza.delta.view.badge.DefaultBadge
import com.privoza.delta.view.badge.ListenedBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.NewBadge
import com.privoza.delta.view.badge.NewEpisodeBadge
import com.privoza.delta.view.badge.UpcomingBadge
import io.reactivex.Flowable

@StabilityInferred(parameters = 0)
class VideoItemBadgeSource(private val item : VideoItem, private val dateProvider: DateProvider) : BadgeSource {

    override val badgeStream: Flowable<Badge>
        get() = Flowable.just(getBadge())

    private fun getBadge(): Badge {
        return with(item) {
            when {
                isOnAirNow -> LiveBadge()
                isUpcomingEpgListing(this) -> UpcomingBadge()
                isAudioOnly -> createAudioBadge()
                // Text matches ignore case, so "NEW" or "New Episode" match; any other text is
                // handed to DefaultBadge.
                badgeText.equals("new", true) -> NewBadge()
                badgeText.equals("new episode", true) -> NewEpisodeBadge()
                else -> DefaultBadge(badgeText)
            }
        }
    }

    private fun isUpcomingEpgListing(videoItem: VideoItem): Boolean {
        // Upcoming means an EPG listing whose start is still later than the provider's current
        // time; a listing starting exactly now is not upcoming.
        return videoItem.refType == CollectionItemType.RefType.EPG_LISTING.value &&
                videoItem.startDate.time > dateProvider.currentTimeMillis
    }

    private fun createAudioBadge(): Badge {
        return with(item) {
            when {
                // Progress bands: 5 through 89 gives ContinueListeningBadge (e.g. 42), 90 and
                // above gives ListenedBadge, and anything below 5 gives AudioOnlyBadge.
                percentWatched in 5..89 -> ContinueListeningBadge()
                percentWatched >= 90 -> ListenedBadge()
                else -> AudioOnlyBadge()
            }
        }
    }
}
