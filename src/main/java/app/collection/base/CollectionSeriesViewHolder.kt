/*
 * Hero-style view holder that accepts only IndexedCollectionItem models. It passes the item to
 * ShowcaseHeroViewHolder's binding, then loads the item's thumbnail as the hero image. Any other
 * model is only logged, and the current binding stays unchanged.
 */
package app.collection.base

import android.view.View
import androidx.lifecycle.ViewModel
import app.collection.IndexedCollectionItem
import coil.ImageLoader
import logging.Logger2
import collection.items.ShowcaseHeroViewHolder

class CollectionSeriesViewHolder(
    itemView: View,
    imageLoader: ImageLoader?
) : ShowcaseHeroViewHolder(itemView, imageLoader) {

    override fun onUpdate(viewModel: ViewModel) {
        val indexedCollectionItem = viewModel as? IndexedCollectionItem

        if (indexedCollectionItem != null) {
            super.onUpdate(indexedCollectionItem)

            loadHeroImage(indexedCollectionItem.thumbnailUri)
        } else {
            Logger2.appLogger.log(
                "Unrecognized viewModel type. Expected: ${IndexedCollectionItem::class.java.name}, but received: ${viewModel::class.java.name}"
            )
        }
    }
}
