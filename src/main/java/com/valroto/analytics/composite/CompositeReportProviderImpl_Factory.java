/*
 * Creates CompositeReportProviderImpl for Dagger, passing the tracker filter provider through as a
 * Lazy.
 */
package com.valroto.analytics.composite;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeReportProviderImpl_Factory implements Factory<CompositeReportProviderImpl> {
    private final Provider<?> trackerFilterProvider;

    public CompositeReportProviderImpl_Factory(Provider<?> trackerFilterProvider) {
        this.trackerFilterProvider = trackerFilterProvider;
    }

    /**
     * DoubleCheck.lazy delays the provider call until the impl first asks for the filter and then
     * reuses that value; each get() here yields a new impl with its own Lazy.
     */
    @Override
    public CompositeReportProviderImpl get() {
        return newInstance(DoubleCheck.lazy(trackerFilterProvider));
    }

    public static CompositeReportProviderImpl_Factory create(
        Provider<?> trackerFilterProvider) {
        return new CompositeReportProviderImpl_Factory(trackerFilterProvider);
    }

    public static CompositeReportProviderImpl newInstance(Lazy trackerFilter) {
        return new CompositeReportProviderImpl(trackerFilter);
    }
}
