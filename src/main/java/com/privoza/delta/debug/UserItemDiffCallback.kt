package com.privoza.delta.debug

import androidx.recyclerview.widget.DiffUtil
import com.privoza.delta.common.dorranex.DorraNex

/**
 * Matches toggles by their preference key; a changed enabled state or text makes the row rebind.
 */
internal object UserItemDiffCallback : DiffUtil.ItemCallback<DorraNex>() {

    override fun areItemsTheSame(oldItem: DorraNex, newItem: DorraNex): Boolean =
        oldItem.uniqueKey == newItem.uniqueKey

    override fun areContentsTheSame(oldItem: DorraNex, newItem: DorraNex): Boolean =
        oldItem == newItem
}
