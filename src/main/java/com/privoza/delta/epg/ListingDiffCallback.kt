/*
 * Tells DiffUtil how an old and a new list of Listing items differ, handing the item and content
 * checks to Listing's own areItemsTheSame and areContentsSame. The constructor takes the new list
 * first and the old list second.
 */
package com.privoza.delta.epg

import androidx.recyclerview.widget.DiffUtil

import com.privoza.delta.modeladaptation.epg.model.Listing

class ListingDiffCallback(
    private val newItems: List<Listing>,
    private val oldItems: List<Listing>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].areItemsTheSame(newItems[newItemPosition])

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].areContentsSame(newItems[newItemPosition])
    }
}
