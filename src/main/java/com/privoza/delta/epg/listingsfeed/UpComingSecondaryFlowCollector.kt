/*
 * Hands each listing-click value from the upcoming-listing view model to a ScheduleUpdateHandler
 * built on the fragment, suspending while the flow is active.
 */
package com.privoza.delta.epg.listingsfeed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.upComingSecondaryFlowCollector(fragment: ListingsFeedFragment) {
    fragment.upComingListingViewModel.listingClickFlow.collect(
        ScheduleUpdateHandler(fragment)
    )
}
