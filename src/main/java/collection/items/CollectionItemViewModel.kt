/*
 * Derives display values for one CollectionItem: a non-null description, an image URL chosen by
 * fallback, and its network.
 */
package collection.items

import androidx.lifecycle.ViewModel
import app.collection.ContentIdentifiable
import app.epg.items.Network2
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem

abstract class CollectionItemViewModel(open val item: CollectionItem, private val stringProvider: StringProvider) : ViewModel(), ContentIdentifiable {
    val descriptionOrEmpty: String get() = item.description ?: ""

    /**
     * Takes autoPlayStill if not blank, else seriesList if not blank, else videoList as is, and
     * null images give "". Example: a blank still and series "s" give "s".
     */
    open val imageUrl: String get() {
        val images = item.itemImages
        return when {
            images?.autoPlayStill.isNullOrBlank().not() -> images?.autoPlayStill
            images?.seriesList.isNullOrBlank().not() -> images?.seriesList
            else -> images?.videoList
        } ?: ""
    }

    fun getNetwork(): Network2? {
        // Returns UNDEFINED when Network2.fromCode does not match item.network.
        return Network2.fromCode(item.network)
    }
}
