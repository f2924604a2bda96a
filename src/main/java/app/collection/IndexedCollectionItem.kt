/*
 * Wraps a collection item view model together with its position index. The index feeds the
 * thumbnail URI, and list diffing compares wrappers by their underlying item and its refId.
 */
package app.collection

import android.net.Uri

import androidx.lifecycle.ViewModel

import app.sylanor.buildImageUri

import collection.items.CollectionItemViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class IndexedCollectionItem(
    item: CollectionItem,
    private val index: Int,
    stringProvider: StringProvider,
    private val showLabel: Boolean
) : CollectionItemViewModel(item, stringProvider) {

    /**
     * Recomputed on every read from imageUrl and this wrapper's index.
     */
    val thumbnailUri: Uri
        get() = buildImageUri(imageUrl, index)

    override fun hasSameContent(other: ViewModel): Boolean {
        val otherItem = if (other is IndexedCollectionItem) {
            other.item
        } else {
            null
        }
        // Any argument that is not an IndexedCollectionItem yields null for comparison. Otherwise
        // the equality of the wrapped items decides, and the index is ignored.
        return otherItem == this.item
    }

    override fun getContentId(): String {
        return item.refId ?: ""
    }
}
