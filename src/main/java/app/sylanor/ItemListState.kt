/*
 * Holds a list of view models under a reference id, with the id as its content id and a content
 * comparison done position by position.
 */
package app.sylanor

import androidx.lifecycle.ViewModel
import app.collection.ContentIdentifiable

class ItemListState(val refId: String, private val autoAdvance: Boolean, val items: List<ViewModel>) :
        ViewModel(), ContentIdentifiable {

    override fun hasSameContent(other: ViewModel): Boolean {

        // For the same type, sizes must match and each ContentIdentifiable item must match the
        // item at its index; other items are not compared.
        return if (other is ItemListState) {
            if (items.size != other.items.size) {
                return false
            }

            items.forEachIndexed { index, item ->
                if (item is ContentIdentifiable && !item.hasSameContent(other.items[index])) {
                    return false
                }
            }
            true
        }
        else {
            // For another type, a one-item list matches when its single item reports the same
            // content as the other.
            if (items.size == 1) {
                val singleItem = items.single()
                if (singleItem is ContentIdentifiable) {
                    singleItem.hasSameContent(other)
                }
                else {
                    false
                }
            }
            else {
                false
            }
        }
    }

    override fun getContentId(): String =
        refId
}
