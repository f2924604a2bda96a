package epg.injection;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

/**
 * Turns the metrics facade into a lifecycle t_2 observer.
 */
public final class MetricsViewModelProvider implements nt0.e_2 {
    
    private final ow0.a_2 provider;
    
    public MetricsViewModelProvider(ow0.a_2 provider) {
        this.provider = provider;
    }
    
    public static MetricsViewModelProvider create(ow0.a_2 provider) {
        return new MetricsViewModelProvider(provider);
    }
    
    public static androidx.lifecycle.t_2 provideMetricsViewModel(MpfVideoMetricsFacade mpfVideoMetricsFacade) {
        return (androidx.lifecycle.t_2) nt0.h_2.e(MetricsViewModelFactory.Companion.createMetricsObserver(mpfVideoMetricsFacade));
    }
    
    @Override
    public androidx.lifecycle.t_2 get() {
        // The provider must return an MpfVideoMetricsFacade, else the cast fails.
        return provideMetricsViewModel((MpfVideoMetricsFacade) this.provider.get());
    }
}
