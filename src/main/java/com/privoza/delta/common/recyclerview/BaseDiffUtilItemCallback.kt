package com.privoza.delta.common.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * Subclasses supply only areItemsTheSame; content equality always falls back to equals on T.
 */
abstract class BaseDiffUtilItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    /**
     * If [oldItem] and [newItem] have the same semantics then returns true. Else returns false.
     *
     * @param oldItem the [T] to check for equality contents
     * @param newItem the [T] to check for equality contents
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return areContentsEqual(oldItem, newItem)
    }

    /**
     * For data classes this compares every constructor property, so any field change triggers a
     * rebind.
     */
    private fun <T> areContentsEqual(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

}
