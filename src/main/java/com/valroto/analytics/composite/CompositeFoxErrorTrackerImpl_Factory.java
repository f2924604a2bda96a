/*
 * Supplies CompositeFoxErrorTrackerImpl instances, each wired to a tracker filter resolved lazily.
 */
package com.valroto.analytics.composite;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeFoxErrorTrackerImpl_Factory implements Factory<CompositeFoxErrorTrackerImpl> {
    private final Provider<?> trackerFilterProvider;

    public CompositeFoxErrorTrackerImpl_Factory(Provider<?> trackerFilterProvider) {
        this.trackerFilterProvider = trackerFilterProvider;
    }

    /**
     * DoubleCheck.lazy defers trackerFilterProvider.get() until the impl first reads the Lazy,
     * then caches that result; a fresh Lazy per call gives each impl its own cache.
     */
    @Override
    public CompositeFoxErrorTrackerImpl get() {
        return newInstance(DoubleCheck.lazy(trackerFilterProvider));
    }

    public static CompositeFoxErrorTrackerImpl_Factory create(
        Provider<?> trackerFilterProvider) {
        return new CompositeFoxErrorTrackerImpl_Factory(trackerFilterProvider);
    }

    /**
     * Takes a raw Lazy, so a caller can pass one built elsewhere without going through a provider.
     */
    public static CompositeFoxErrorTrackerImpl newInstance(Lazy trackerFilter) {
        return new CompositeFoxErrorTrackerImpl(trackerFilter);
    }
}
