/*
 * Declares an abstract screen contract with no behaviour of its own: state is read through
 * LiveData getters, while setters and filter calls pass input to whichever subclass implements
 * them. Alert and detail-navigation outputs are wrapped in Event, which keeps them apart from the
 * plain state streams.
 */
package com.privoza.delta.epg.listingsfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.common.livedata.Event

/**
 * Contract for a listings feed screen; subclasses supply the state streams and actions, and LifecycleObserver is
 * implemented as declared here.
 */
abstract class ListingsFeedViewModel : ViewModel(), LifecycleObserver {
    abstract fun listingsFeed(): LiveData<List<FeedItemViewModel>>
    abstract fun upcomingAlertEvent(): LiveData<Event<UpcomingAlert>>
    abstract fun upcomingDetailNavigationEvent(): LiveData<Event<UpcomingDetailNavigation>>
    abstract fun setListingsType(type: ListingsType)
    abstract fun detailNavigationIsLoading(): LiveData<Boolean>
    abstract fun isFeedEmpty(): LiveData<Boolean>
    abstract fun multiChannelState(): LiveData<MultiChannelState>
    abstract fun setShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean)
    /**
     * Paired with setCurrentNetwork below; both identify the network by a call-sign string, as
     * filterUpcomingListings does.
     */
    abstract fun currentNetwork(): LiveData<String>
    abstract fun setCurrentNetwork(callSign: String)
    abstract fun filterUpcomingListings(callSign: String)
    abstract fun upcomingChannels(): LiveData<List<ChannelName>>
    abstract fun filterToCurrentlyPlayingChannel()
}
