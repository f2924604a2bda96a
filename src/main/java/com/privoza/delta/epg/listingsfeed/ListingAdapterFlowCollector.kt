/*
 * Passes each selected channel id from the upcoming-listing view model to a ChannelSelectionBinder
 * over the fragment's listing adapter.
 */
package com.privoza.delta.epg.listingsfeed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.listingAdapterFlowCollector(fragment: ListingsFeedFragment) {
    fragment.upComingListingViewModel.selectedChannelIdFlow.collect(
        ChannelSelectionBinder(fragment.listingFeedAdapter)
    )
}
