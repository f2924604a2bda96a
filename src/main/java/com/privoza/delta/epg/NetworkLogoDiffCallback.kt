/*
 * Tells DiffUtil how an old and a new list of network logos differ, for
 * NetworkLogoAdapter.updateItems. Item identity uses the areItemsTheSame extension, which matches
 * call sign and overrun-panel flag, and content uses areContentsSame. The constructor takes the
 * new list before the old one.
 */
package com.privoza.delta.epg

import androidx.recyclerview.widget.DiffUtil

import com.privoza.delta.modeladaptation.epg.model.NetworkLogo

class NetworkLogoDiffCallback(
    private val newItems: List<NetworkLogo>,
    private val oldItems: List<NetworkLogo>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].areItemsTheSame(newItems[newItemPosition])
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].areContentsSame(newItems[newItemPosition])
    }
}
