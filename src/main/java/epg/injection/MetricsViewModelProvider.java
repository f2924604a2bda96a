/*
 * A Dagger factory that wraps an MpfVideoMetricsFacade, taken from its provider, into a t_2 by
 * calling MetricsViewModelFactory.Companion.createMetricsObserver.
 */
package epg.injection;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

public final class MetricsViewModelProvider implements dagger.internal.Factory {
    
    private final javax.inject.Provider provider;
    
    public MetricsViewModelProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }
    
    public static MetricsViewModelProvider create(javax.inject.Provider provider) {
        return new MetricsViewModelProvider(provider);
    }
    
    public static androidx.lifecycle.t_2 provideMetricsViewModel(MpfVideoMetricsFacade mpfVideoMetricsFacade) {
        return (androidx.lifecycle.t_2) dagger.internal.Preconditions.checkNotNullFromProvides(MetricsViewModelFactory.Companion.createMetricsObserver(mpfVideoMetricsFacade));
    }
    
    @Override
    public androidx.lifecycle.t_2 get() {
        // The facade is requested from the provider on every get, so whether it is shared depends
        // on that provider rather than on this class.
        return provideMetricsViewModel((MpfVideoMetricsFacade) this.provider.get());
    }
}
