/*
 * Creates CompositeFoxAnalyticsProviderImpl for Dagger and hands it the tracker filter as a Lazy
 * rather than a resolved value.
 */
package com.valroto.analytics.composite;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeFoxAnalyticsProviderImpl_Factory implements Factory<CompositeFoxAnalyticsProviderImpl> {
    private final Provider<?> trackerFilterProvider;

    public CompositeFoxAnalyticsProviderImpl_Factory(Provider<?> trackerFilterProvider) {
        this.trackerFilterProvider = trackerFilterProvider;
    }

    /**
     * Each call builds a new impl with a new DoubleCheck lazy. That lazy calls the provider only
     * on its first get() and then returns the cached value, so the filter is resolved once per
     * impl and only when used.
     */
    @Override
    public CompositeFoxAnalyticsProviderImpl get() {
        return newInstance(DoubleCheck.lazy(trackerFilterProvider));
    }

    public static CompositeFoxAnalyticsProviderImpl_Factory create(
        Provider<?> trackerFilterProvider) {
        return new CompositeFoxAnalyticsProviderImpl_Factory(trackerFilterProvider);
    }

    public static CompositeFoxAnalyticsProviderImpl newInstance(Lazy trackerFilter) {
        return new CompositeFoxAnalyticsProviderImpl(trackerFilter);
    }
}
