/*
 * Hands each tab-state value from the fragment's view model to a LiveToggleStyler built on the
 * fragment.
 */
package com.privoza.delta.epg.listingsfeed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.viewModelFlowCollector(fragment: ListingsFeedFragment) {
    fragment.viewModel.tabStateFlow.collect(
        LiveToggleStyler(fragment)
    )
}
