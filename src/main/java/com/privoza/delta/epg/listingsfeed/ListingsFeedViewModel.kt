package com.privoza.delta.epg.listingsfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.epg.custom.ListingItem

/**
 * Contract for a listings feed screen; subclasses supply the state streams and actions, and LifecycleObserver is
 * implemented as declared here.
 */
abstract class ListingsFeedViewModel : ViewModel(), LifecycleObserver {
    abstract val listingItems: LiveData<*>
    abstract val selectedItem: LiveData<*>
    abstract val loadingState: LiveData<*>
    abstract val errorMessages: LiveData<*>

    /**
     * Selecting an item is separate from playing it.
     */
    abstract fun setSelectedItem(item: ListingItem)
    abstract fun setShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean)
    abstract fun playListingItem(item : ListingItem)
}
