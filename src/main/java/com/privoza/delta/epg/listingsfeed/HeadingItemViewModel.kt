/*
 * Feed row of view type 1 with a title and a divider flag.
 */
package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.common.recyclerview.DiffableItem

data class HeadingItemViewModel(val title: String, val showDivider: Boolean) :
        FeedItemViewModel(1) {

    /**
     * The id includes the divider flag, so toggling the flag changes the row's identity.
     */
    override val contentId: String get() = "Heading|$title|$showDivider"

    override fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean = this == other
}
