/*
 * Builds the browse entry for a live item. It always carries a live badge and shows the network
 * logo only when logos on thumbnails are enabled.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

internal class BrowseLiveVideoAdapter(private val stringProvider: StringProvider) {

    fun adapt(item: PlayerScreenVideoItem, playabilityState: PlayabilityState, enableLogosOnThumbnails: Boolean): BrowseItem {
        // Every live item gets the same badge, whatever its watch progress or content flags,
        // because getBadge is not consulted.
        val badge = BrowseVideoItem.Badge(stringProvider.getString(R.string.badge_liveText), R.drawable.bg_browse_live_badge)
        // Despite the variable name, this holds the network logo URL and feeds networkLogoUrl. It
        // is null when logos are disabled.
        val thumbnailUrl = if (enableLogosOnThumbnails) item.networkLogo else null

        // No headline or age is passed here, unlike the clip adapter.
        return BrowseVideoItem(
            id = item.id,
            imageUrl = item.getImageUrl() ?: "",
            playabilityState = playabilityState,
            badge = badge,
            networkLogoUrl = thumbnailUrl,
            title = item.name.orEmpty(),
            altText = getImageUrlAltText(item),
            collectionItemType = CollectionItemType.Live(),
            uid = item.getUID()
        )
    }
}
