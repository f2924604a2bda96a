package app.mpf.di;

import androidx.lifecycle.t_2;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import dagger.internal.Factory;

/**
 * Wraps a MpfVideoMetricsFacade into t_2 using provideFacadeLifecycle. Compare
 * MpfTrackerViewModelFactory, which uses provideFacadeMetricsLifecycle.
 */
public final class MpfVideoMetricsViewModelFactory implements Factory<t_2> {
  private final MpfWatchModule module;

  private final javax.inject.Provider<MpfVideoMetricsFacade> metricsProvider;

  public MpfVideoMetricsViewModelFactory(MpfWatchModule module,
      javax.inject.Provider<MpfVideoMetricsFacade> metricsProvider) {
    this.module = module;
    this.metricsProvider = metricsProvider;
  }

  public static MpfVideoMetricsViewModelFactory create(MpfWatchModule module,
      javax.inject.Provider<MpfVideoMetricsFacade> metricsProvider) {
    return new MpfVideoMetricsViewModelFactory(module, metricsProvider);
  }

  public static t_2 provideViewModel(MpfWatchModule module,
      MpfVideoMetricsFacade metrics) {
    // The result must be assignable to t_2 for this cast to succeed.
    return (t_2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFacadeLifecycle(metrics));
  }

  @Override
  public t_2 get() {
    // The facade is requested from its provider on each call.
    return provideViewModel(module, metricsProvider.get());
  }
}
