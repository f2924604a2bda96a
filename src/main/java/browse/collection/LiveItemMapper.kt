/*
 * Builds a live browse card with a fixed localized live badge and no watch progress.
 * CollectionItemMapper passes in a playability state computed from the live entitlement and the
 * live player URL. No bookmark lookup happens here; the item's own bookmarkSeconds is passed
 * through unchanged.
 */
package browse.collection

import app.resources.DrawableResources
import app.resources.StringResources
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

internal class LiveItemMapper(
    private val stringProvider: StringProvider,
) {

    fun toLiveItem(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        showNetworkIcon: Boolean,
    ): BrowseElement {
        val networkLogo = if (showNetworkIcon) item.networkLogo else null
        // Every live card gets the same badge text and background, whatever its duration.
        val badge = CollectionItem2.Badge(
            label = stringProvider.getString(StringResources.badge_liveText),
            background = DrawableResources.bg_browse_live_badge,
        )
        // The title falls back to an empty string when the name is null, and no subtitle or
        // progress percentage is set.
        return CollectionItem2(
            id = item.id,
            imageUrl = CollectionItemHelpers.imageUrl(item).orEmpty(),
            badge = badge,
            bookmarkSeconds = item.bookmarkSeconds,
            title = item.name.orEmpty(),
            collectionItemType = CollectionItemType.Live(),
            playabilityState = playabilityState,
            uid = item.uID,
            altText = CollectionItemHelpers.altText(item),
            networkLogo = networkLogo,
            durationInSeconds = item.durationInSeconds,
            imageTrackingData = item.trackingData,
        )
    }
}
