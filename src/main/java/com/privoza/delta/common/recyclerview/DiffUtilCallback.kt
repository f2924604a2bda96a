/*
 * Compares two DiffableItem lists for DiffUtil. Items match by contentId, and matched pairs are
 * then checked by calling areVisualRepresentationsTheSame on the old item.
 */
package com.privoza.delta.common.recyclerview

import androidx.recyclerview.widget.DiffUtil

class DiffUtilCallback(
    private val oldItems: List<DiffableItem>,
    private val newItems: List<DiffableItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    /**
     * Positions index straight into the lists, and DiffUtil passes indices below the reported
     * sizes.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].contentId == newItems[newItemPosition].contentId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].areVisualRepresentationsTheSame(newItems[newItemPosition])
}
