/*
 * Feed row of view type 4 that holds the channel names together with the feed's view model.
 */
package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.common.recyclerview.DiffableItem

data class ChannelPickerItemViewModel(
        val channels: List<ChannelName>,
        val listingsFeedViewModel: ListingsFeedViewModel
) : FeedItemViewModel(4) {

    /**
     * Constant id, unlike the title-keyed ids of the heading rows.
     */
    override val contentId: String get() = "ChannelPicker"

    override fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean = this == other
}
