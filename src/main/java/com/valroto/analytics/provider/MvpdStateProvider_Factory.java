/*
 * Dagger factory for MvpdStateProvider, which receives its feature flag reader as a Lazy built
 * from the single stored provider.
 */
package com.valroto.analytics.provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MvpdStateProvider_Factory implements Factory {
    private final Provider featureFlagReaderProvider;

    public MvpdStateProvider_Factory(Provider featureFlagReaderProvider) {
        this.featureFlagReaderProvider = featureFlagReaderProvider;
    }

    public static MvpdStateProvider_Factory create(Provider featureFlagReaderProvider) {
        return new MvpdStateProvider_Factory(featureFlagReaderProvider);
    }

    public static MvpdStateProvider newInstance(Lazy featureFlagReader) {
        return new MvpdStateProvider(featureFlagReader);
    }

    @Override
    public MvpdStateProvider get() {
        // A new DoubleCheck wrapper is made per call, so each MvpdStateProvider asks the provider
        // for the reader at most once, on its first get(), and then reuses that result.
        return newInstance(DoubleCheck.lazy(this.featureFlagReaderProvider));
    }
}
