/*
 * Chooses the badge for a home collection item and exposes it as a Flowable. The getter first
 * handles video items in featured templates. It then branches on the item type: upcoming items get
 * a fixed badge, and live items are handed to the injected factory, which may return a stream that
 * changes over time. All other items map their badge label text to a badge. Audio-only items
 * choose between listened and audio-only badges by percent watched.
 */
package com.privoza.delta.view.badge.source

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.view.badge.AudioOnlyBadge
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.DefaultBadge
import com.privoza.delta.view.badge.ListenedBadge
import com.privoza.delta.view.badge.NewBadge
import com.privoza.delta.view.badge.NewEpisodeBadge
import com.privoza.delta.view.badge.UpcomingBadge
import io.reactivex.Flowable

@StabilityInferred(parameters = 0)
class CollectionItemBadgeSource(
    private val liveTypeFactory: CollectionItemBadgeFactory, private val item: CollectionItem, private val displayTemplate: DisplayTemplate = DisplayTemplate.UNKNOWN
) : BadgeSource {

    /**
     * True when the label reads audio only in any letter case, or when the item's own audio-only
     * flag is set.
     */
    private val isAudioOnly: Boolean
        get() = item.contentBadgeLabel.equals("audio only", ignoreCase = true) || item.audioOnly

    override val badgeStream: Flowable<Badge>
        get() {
            val isNewLabel = item.contentBadgeLabel.equals("new", ignoreCase = true)

            when (displayTemplate) {
                DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
                    // Featured video items return here, before the type check below, so even a
                    // live or upcoming video in these templates gets a static audio, new or
                    // default badge; non-video featured items fall through.
                    if (item.refType == CollectionItemType.RefType.VIDEO.value) {
                        return Flowable.just(
                            when {
                                isAudioOnly -> createAudioBadge()
                                isNewLabel -> NewBadge()
                                else -> DefaultBadge()
                            }
                        )
                    }
                }
                else -> {}
            }

            // Within the final branch, order matters: audio-only wins over the label, so an item
            // labelled new but flagged audio only shows an audio badge.
            return when (item.collectionItemType) {
                is CollectionItemType.Upcoming -> Flowable.just(UpcomingBadge())
                is CollectionItemType.Live -> liveTypeFactory.createBadgeStream(item)
                else -> Flowable.just(
                    when {
                        isAudioOnly -> createAudioBadge()
                        isNewLabel -> NewBadge()
                        item.contentBadgeLabel.equals("new episode", ignoreCase = true) -> NewEpisodeBadge()
                        // Latest and continue watching labels give a DefaultBadge with no text,
                        // while any other label is passed through as the badge text.
                        item.contentBadgeLabel.equals("latest", ignoreCase = true) || item.contentBadgeLabel.equals(
                            "continue watching", ignoreCase = true
                        ) -> DefaultBadge()
                        else -> DefaultBadge(item.contentBadgeLabel)
                    }
                )
            }
        }

    /**
     * A null percent, or an item that is neither video nor series, counts as 0. At 90 or more the
     * result is ListenedBadge; for example, 89 gives AudioOnlyBadge. There is no
     * continue-listening tier here.
     */
    private fun createAudioBadge(): Badge = when (val percentWatched = when (val item = item) {
        is VideoCollectionItem -> item.percentWatched ?: 0
        is SeriesCollectionItem -> item.percentWatched ?: 0
        else -> 0
    }) {
        in 90..Int.MAX_VALUE -> ListenedBadge()
        else -> AudioOnlyBadge()
    }
}
