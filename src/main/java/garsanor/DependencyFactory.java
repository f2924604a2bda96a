/*
 * Builds a new SearchPerformanceLogger on each get(), giving it a supplier backed by a DoubleCheck
 * lazy. The TelemetryProvider is therefore fetched from the provider only on first use and reused
 * for that logger.
 */
package garsanor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyFactory implements Factory {
    private final Provider provider;

    public DependencyFactory(Provider provider) {
        this.provider = provider;
    }

    public static DependencyFactory create(Provider provider) {
        return new DependencyFactory(provider);
    }

    public static SearchPerformanceLogger createWithProvider(Lazy<telemetry.TelemetryProvider> lazy) {
        return new SearchPerformanceLogger(lazy::get);
    }

    @Override
    public SearchPerformanceLogger get() {
        return createWithProvider(DoubleCheck.lazy(this.provider));
    }
}
