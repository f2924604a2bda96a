/*
 * Dagger factory that resolves an MpfVideoMetricsFacade on each get() call and converts it through
 * the companion's createFacadePolicy into a LifecycleObserver; the static methods let generated
 * code build the factory or run the conversion directly.
 */
package epg.injection;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

/**
 * Turns the metrics facade into a lifecycle LifecycleObserver observer.
 */
public final class MetricsViewModelProvider implements dagger.internal.Factory {
    
    private final javax.inject.Provider provider;
    
    public MetricsViewModelProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }
    
    public static MetricsViewModelProvider create(javax.inject.Provider provider) {
        return new MetricsViewModelProvider(provider);
    }
    
    public static androidx.lifecycle.LifecycleObserver provideMetricsViewModel(MpfVideoMetricsFacade mpfVideoMetricsFacade) {
        return (androidx.lifecycle.LifecycleObserver) dagger.internal.Preconditions.checkNotNullFromProvides(MetricsViewModelFactory.Companion.createFacadePolicy(mpfVideoMetricsFacade));
    }
    
    @Override
    public androidx.lifecycle.LifecycleObserver get() {
        // The provider is asked again on every call, so whether the facade is shared is decided by
        // that provider, not here.
        return provideMetricsViewModel((MpfVideoMetricsFacade) this.provider.get());
    }
}
