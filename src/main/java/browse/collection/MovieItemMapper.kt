/*
 * Builds a movie browse card with watch progress taken from the bookmark repository. The bookmark
 * is looked up by uid, and percent watched and bookmark seconds are both derived from that single
 * lookup, so the progress bar and the resume point come from the same record. The badge, image and
 * alt text come from CollectionItemHelpers.
 */
package browse.collection

import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

/**
 * Mapper for individual movie item in given list
 */
internal class MovieItemMapper(
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: ContentRepository,
) {
    fun toMovieItem(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        showNetworkIcon: Boolean,
    ): BrowseElement {
        // A null uid is replaced with an empty key, so a lookup is made for every item.
        val videoBookmark = videoBookmarkManager.lookup(item.uID ?: "")
        val percentWatched = item.getCurrentPercentWatched(videoBookmark)
        val bookmarkSeconds = item.getBookmarkSeconds(videoBookmark)

        // The logo is dropped unless the caller asks for network icons.
        val networkLogo = if (showNetworkIcon) item.networkLogo else null
        // Unlike the episode mapper, the title is the item's own name and no subtitle is set.
        return CollectionItem2(
            id = item.id,
            imageUrl = CollectionItemHelpers.imageUrl(item).orEmpty(),
            badge = CollectionItemHelpers.badge(item, stringProvider),
            progressBarPercent = percentWatched,
            bookmarkSeconds = bookmarkSeconds,
            title = item.name.orEmpty(),
            collectionItemType = CollectionItemType.Movie(),
            playabilityState = playabilityState,
            uid = item.uID,
            altText = CollectionItemHelpers.altText(item),
            networkLogo = networkLogo,
            durationInSeconds = item.durationInSeconds,
            imageTrackingData = item.trackingData,
        )
    }
}
