/*
 * Builds TrackerFilterConfigsImpl objects for the injection graph. The factory keeps the
 * feature-flag reader provider, and each get wraps it in a Supplier through ProviderUtils.lazy and
 * hands it to the constructor by way of newInstance.
 */
package com.valroto.analytics.filter.configs.impl;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class TrackerFilterConfigsImpl_Factory implements Factory {
    private final Provider featureFlagReaderProvider;

    public TrackerFilterConfigsImpl_Factory(Provider featureFlagReaderProvider) {
        this.featureFlagReaderProvider = featureFlagReaderProvider;
    }

    public static TrackerFilterConfigsImpl_Factory create(Provider featureFlagReaderProvider) {
        return new TrackerFilterConfigsImpl_Factory(featureFlagReaderProvider);
    }

    public static TrackerFilterConfigsImpl newInstance(Supplier featureFlagReader) {
        return new TrackerFilterConfigsImpl(featureFlagReader);
    }

    @Override
    public TrackerFilterConfigsImpl get() {
        // Nothing is cached here, so each call to get constructs a separate
        // TrackerFilterConfigsImpl.
        return newInstance(ProviderUtils.lazy(this.featureFlagReaderProvider));
    }
}
