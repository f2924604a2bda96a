package app.sylanor

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import images.imageUrlOrNull

abstract class SeriesImageFinder {

    companion object {
        /**
         * Tries square, then still, then detail. Returns null when the item has no images or none
         * of them resolves.
         */
        fun findImageUrl(item: CollectionItem): String? {
            return item.itemImages?.let { itemImages ->
                imageUrlOrNull(itemImages.seriesSquare) // If we have a square image, use it
                        ?: imageUrlOrNull(itemImages.still) // If we have a still, use that instead
                        ?: imageUrlOrNull(itemImages.seriesDetail)
            }
        }
    }
}
