/*
 * Converts a special-episode PlayerScreenVideoItem into a BrowseVideoItem in the same way as the
 * movie adapter, but tags it CollectionItemType.Special. Progress comes from the bookmark stored
 * under the item's uid.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

internal class BrowseSpecialEpisodeAdapter(
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: VideoBookmarkManager
) {
    fun adapt(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        enableLogosOnThumbnails: Boolean
    ): BrowseItem {
        // A missing uid is looked up under an empty string key.
        val savedBookmark = videoBookmarkManager.getBookmark(item.uid.orEmpty())
        val watchedPercent = item.getCurrentPercentWatched(savedBookmark)
        val watchedSeconds = item.getBookmarkSeconds(savedBookmark)
        // Logos are dropped unless enableLogosOnThumbnails is set, so the tile then shows only its
        // image.
        val networkLogo = if (enableLogosOnThumbnails) item.networkLogo else null

        return BrowseVideoItem(
            id = item.id,
            imageUrl = item.getImageUrl().orEmpty(),
            playabilityState = playabilityState,
            badge = getBadge(item,stringProvider),
            networkLogoUrl = networkLogo,
            percentWatched = watchedPercent,
            bookmarkSeconds = watchedSeconds,
            title = item.name.orEmpty(),
            collectionItemType = CollectionItemType.Special(),
            uid = item.uid,
            altText = getImageUrlAltText(item)
        )
    }
}
