/*
 * Restarts the live-listing collection whenever the owner's lifecycle enters state and cancels it
 * when the lifecycle leaves state; the call returns only after the lifecycle is destroyed.
 */
package com.privoza.delta.epg.listingsfeed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun liveListingLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: ListingsFeedFragment
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    liveListingFlowCollector(fragment)
}
