/*
 * Turns a movie PlayerScreenVideoItem into a BrowseVideoItem for the browse list, with watch
 * progress taken from the bookmark stored under the item's uid. The adapter keeps no state between
 * calls, and each adapt call reads the bookmark manager again.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

internal class BrowseMovieAdapter(
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: VideoBookmarkManager
) {
    fun adapt(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        enableLogosOnThumbnails: Boolean
    ): BrowseItem {
        // A null uid is still looked up, using an empty string as the key.
        val savedBookmark = videoBookmarkManager.getBookmark(item.uid.orEmpty())
        val watchedPercent = item.getCurrentPercentWatched(savedBookmark)
        val watchedSeconds = item.getBookmarkSeconds(savedBookmark)
        // The logo URL passes through only when the caller enables logos on thumbnails; otherwise
        // the tile gets null.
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
            collectionItemType = CollectionItemType.Movie(),
            uid = item.uid,
            altText = getImageUrlAltText(item),
        )
    }
}
