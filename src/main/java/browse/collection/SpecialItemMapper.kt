/*
 * Builds a special-program browse card using the same steps as movie mapping. One bookmark lookup
 * by uid supplies both the progress percentage and the resume seconds, and the badge, image and
 * alt text come from CollectionItemHelpers. The only difference is that the card is tagged
 * CollectionItemType.Special.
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
 * Mapper for individual special item in given list
 */
internal class SpecialItemMapper(
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: ContentRepository,
) {
    fun toSpecialItem(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        showNetworkIcon: Boolean,
    ): BrowseElement {
        // A null uid becomes an empty key, so the repository is queried for every item.
        val videoBookmark = videoBookmarkManager.lookup(item.uID ?: "")
        val percentWatched = item.getCurrentPercentWatched(videoBookmark)
        // Both progress values are taken from the same bookmark, which keeps the progress bar and
        // the resume position in step.
        val bookmarkSeconds = item.getBookmarkSeconds(videoBookmark)

        val networkLogo = if (showNetworkIcon) item.networkLogo else null
        // The title falls back to an empty string, and the network logo is included only when
        // showNetworkIcon is true.
        return CollectionItem2(
            id = item.id,
            imageUrl = CollectionItemHelpers.imageUrl(item).orEmpty(),
            badge = CollectionItemHelpers.badge(item, stringProvider),
            progressBarPercent = percentWatched,
            bookmarkSeconds = bookmarkSeconds,
            title = item.name.orEmpty(),
            collectionItemType = CollectionItemType.Special(),
            playabilityState = playabilityState,
            uid = item.uID,
            altText = CollectionItemHelpers.altText(item),
            networkLogo = networkLogo,
            durationInSeconds = item.durationInSeconds,
            imageTrackingData = item.trackingData,
        )
    }
}
