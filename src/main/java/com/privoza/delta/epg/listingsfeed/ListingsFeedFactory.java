/*
 * Supplies a ListingsFeedViewModel2.ListingsFeedViewModelFactory through Dagger's Factory
 * interface.
 */
package com.privoza.delta.epg.listingsfeed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListingsFeedFactory implements Factory<ListingsFeedViewModel2.ListingsFeedViewModelFactory> {
    private final Provider provider;

    public ListingsFeedFactory(Provider provider) {
        this.provider = provider;
    }

    public static ListingsFeedFactory create(Provider provider) {
        return new ListingsFeedFactory(provider);
    }

    /**
     * The raw provider itself goes to the constructor without get() being called, so nothing is
     * resolved at this point. Each call creates a new factory.
     */
    public static ListingsFeedViewModel2.ListingsFeedViewModelFactory provide(Provider provider) {
        return new ListingsFeedViewModel2.ListingsFeedViewModelFactory(provider);
    }

    @Override
    public ListingsFeedViewModel2.ListingsFeedViewModelFactory get() {
        return provide(this.provider);
    }
}
