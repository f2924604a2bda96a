/*
 * Hands each call sign from the live-listing view model to a CallSignSelector built on the
 * fragment.
 */
package com.privoza.delta.epg.listingsfeed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.liveListingFlowCollector(fragment: ListingsFeedFragment) {
    fragment.liveListingViewModel.callSignFlow.collect(
        CallSignSelector(fragment)
    )
}
