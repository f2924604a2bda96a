/*
 * Models a feed row that carries a load-more callback; any two instances are equal whatever their
 * callbacks.
 */
package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.common.recyclerview.DiffableItem

class LoadMoreItemViewModel(val onLoadMore: () -> Unit) : FeedItemViewModel(2) {

    override val contentId: String get() = "LoadMore"

    override fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean = this == other

    override fun equals(other: Any?): Boolean = other is LoadMoreItemViewModel

    /**
     * Uses the class hash, so all equal instances share one hash code.
     */
    override fun hashCode(): Int = javaClass.hashCode()
}
