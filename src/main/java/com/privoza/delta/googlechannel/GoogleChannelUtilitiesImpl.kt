/*
 * Implements that contract by adapting panels into collections, flattening them, keeping only the
 * playable item types and capping the count. The in-progress filter reuses that capped result,
 * keeps only bookmarked items and removes repeats by uId. Deeplinks are built by plain string
 * templating.
 */
package com.privoza.delta.googlechannel

import android.net.Uri
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.TrackingData

class GoogleChannelUtilitiesImpl : GoogleChannelUtilities {

    override fun filterHomeItems(
        collectionItemsAdapter: CollectionItemsAdapter,
        panels: List<ScreenPanel>
    ): List<CollectionItem> {
        // A new TrackingData is passed on each call, and collections are flattened in order, so
        // item order follows panel order.
        val collections = collectionItemsAdapter.adapt(panels, TrackingData())
            .flatMap(HomeScreenCollection::items)

        return collections
            .filter { item ->
                when (item.collectionItemType) {
                    is CollectionItemType.Series,
                    is CollectionItemType.Episode,
                    is CollectionItemType.Special -> true

                    is CollectionItemType.Movie -> true

                    is CollectionItemType.Season -> true

                    else -> {
                        // Every other type is dropped because toVideoContractType maps it to -1.
                        false
                    }
                }
            }
            .take(MAXIMUM_ITEMS)
    }

    override fun filterForInProgress(
        collectionItemsAdapter: CollectionItemsAdapter,
        panels: List<ScreenPanel>
    ): List<CollectionItem> {
        // This runs after the 150-item cap, so an in-progress item beyond the first 150 kept items
        // is never returned. An item counts as in progress only if its bookmark is above zero, and
        // a null bookmark or an item that is neither a video nor an episode counts as 0.
        // distinctBy keeps the first item for each uId.
        return filterHomeItems(collectionItemsAdapter, panels)
            .filter { item ->
                val bookmarkInSecond = when (item) {
                    is VideoCollectionItem -> {
                        item.bookmarkInSecond
                    }
                    is EpisodeCollectionItem -> {
                        item.bookmarkInSecond
                    }
                    else -> {
                        null
                    }
                }
                (bookmarkInSecond ?: 0L) > 0
            }
            .distinctBy(CollectionItem::uId)
    }

    override fun constructDeeplink(host: String, uriParams: String): Uri = Uri.parse("$host://$DEEPLINK_PATH/$uriParams")

    companion object {
        private const val MAXIMUM_ITEMS = 150
        private const val DEEPLINK_PATH = "watch"
    }
}
