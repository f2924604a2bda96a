/*
 * Turns home panels into a watch-next list and builds watch deep-link URIs. filterItems first
 * calls sortItems, which adapts the panels with fresh TrackingData, flattens every collection's
 * items, keeps five content types and stops at 150 items. filterItems then narrows that list to
 * bookmarked video and episode items.
 */
package app.callbacks3

import android.net.Uri
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.network.model.shared.TrackingData
import javax.inject.Inject

class WatchNextRepository @Inject constructor() : CollectionItemsResolver {
    override fun resolveUri(host: String, uriParams: String): Uri {
        return Uri.parse("$host://watch/$uriParams")
    }

    /**
     * Items that are neither VideoCollectionItem nor EpisodeCollectionItem map to null and are
     * dropped, and distinctBy keeps the first occurrence of each uId in panel order.
     */
    override fun filterItems(
        collectionItemsAdapter: CollectionItemsAdapter,
        panels: List<Panel>
    ): List<CollectionItem> {
        // Keeps only items with a positive bookmark, one per uId
        return sortItems(collectionItemsAdapter, panels)
            .mapNotNull { collectionItem ->
                when (collectionItem) {
                    is VideoCollectionItem -> collectionItem.bookmarkInSecond
                    is EpisodeCollectionItem -> collectionItem.bookmarkInSecond
                    else -> null
                }?.takeIf { bookmark ->
                    bookmark > 0
                }?.let { collectionItem }
            }
            .distinctBy { it.uId }
    }

    override fun sortItems(
        collectionItemsAdapter: CollectionItemsAdapter,
        panels: List<Panel>
    ): List<CollectionItem> {
        // The 150 cap applies before the bookmark filter, so the final list can hold fewer than
        // 150 items even when more bookmarked items exist further on.
        return collectionItemsAdapter.adapt(panels, TrackingData())
            .flatMap { it.items }
            .filter { collectionItem ->
                when (collectionItem.collectionItemType) {
                    is CollectionItemType.Series -> true
                    is CollectionItemType.Episode -> true
                    is CollectionItemType.Special -> true
                    is CollectionItemType.Movie -> true
                    is CollectionItemType.Season -> true
                    else -> false
                }
            }
            .take(150)
    }
}
