/*
 * Hands each channel-selection value from the upcoming-listing view model to a ChannelPickerShower
 * built on the fragment.
 */
package com.privoza.delta.epg.listingsfeed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.upComingFlowCollector(fragment: ListingsFeedFragment) {
    fragment.upComingListingViewModel.channelSelectionFlow.collect(
        ChannelPickerShower(fragment)
    )
}
