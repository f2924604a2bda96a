/*
 * Chooses one badge for a home collection item from its display template, item type and content
 * badge label, and emits it once. Live items are the exception: their stream, which may tick,
 * comes from the LiveBadgeFactory. ProgressBadge and WatchedBadge here are aliases of
 * AudioOnlyBadge and ListenedBadge.
 */
package badge

import analytics.core.ContentType
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.DefaultBadge
import com.privoza.delta.view.badge.NewBadge
import com.privoza.delta.view.badge.NewEpisodeBadge
import com.privoza.delta.view.badge.AudioOnlyBadge as ProgressBadge
import com.privoza.delta.view.badge.UpcomingBadge
import com.privoza.delta.view.badge.ListenedBadge as WatchedBadge
import io.reactivex.Flowable

class CollectionItemBadgeProvider(
    private val liveTypeFactory: LiveBadgeFactory,
    private val item: CollectionItem,
    private val displayTemplate: DisplayTemplate = DisplayTemplate.UNKNOWN
) : BadgeProvider {

    private fun getProgressBadge(): Badge {
        val percentage = when (item) {
            is VideoCollectionItem -> item.percentWatched
            is SeriesCollectionItem -> item.percentWatched
            else -> null
        }

        // A percentage of 90 or more gives WatchedBadge, and 89 gives ProgressBadge; other item
        // types or a null percentage reach the elvis and also get ProgressBadge.
        return percentage?.let {
            if (it >= 90) {
                WatchedBadge()
            } else {
                ProgressBadge()
            }
        } ?: ProgressBadge()
    }

    override fun getBadge(): Flowable<Badge> {
        val isAudioBadge = item.contentBadgeLabel.equals("audio only", true) ||
            item.audioOnly
        val isNewBadge = item.contentBadgeLabel.equals("new", true)

        val badge = when {
            // This is checked first, so a featured video item never reaches the upcoming or live
            // branches, and any label other than audio only or new gives a DefaultBadge without
            // text.
            displayTemplate in listOf(DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER) &&
                item.refType == ContentType.VIDEO.label -> {
                if (isAudioBadge) {
                    getProgressBadge()
                } else {
                    if (isNewBadge) NewBadge() else DefaultBadge()
                }
            }

            item.collectionItemType is CollectionItemType.Upcoming -> UpcomingBadge()
            // Returns the factory's stream directly, skipping the Flowable.just at the end.
            item.collectionItemType is CollectionItemType.Live -> return liveTypeFactory.getBadge(item)
            else -> {
                val contendBadge = item.contentBadgeLabel
                when {
                    isAudioBadge -> getProgressBadge()
                    isNewBadge -> NewBadge()
                    contendBadge.equals("new episode", true) -> NewEpisodeBadge()
                    // Label matches ignore case; latest and continue watching give a DefaultBadge
                    // without the label, while any other label text is passed to DefaultBadge.
                    contendBadge.equals("latest", true) -> DefaultBadge()
                    contendBadge.equals("continue watching", true) -> DefaultBadge()
                    else -> DefaultBadge(contendBadge)
                }
            }
        }
        return Flowable.just(badge)
    }
}
