package app.mpf.di;

import androidx.lifecycle.t_2;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import dagger.internal.Factory;

/**
 * Same input as MpfVideoMetricsViewModelFactory, but a different module method:
 * provideFacadeMetricsLifecycle. Swapping the two classes changes which lifecycle object is made.
 */
public final class MpfTrackerViewModelFactory implements Factory<t_2> {
  private final MpfWatchModule module;

  private final javax.inject.Provider<MpfVideoMetricsFacade> metricsProvider;

  public MpfTrackerViewModelFactory(MpfWatchModule module,
      javax.inject.Provider<MpfVideoMetricsFacade> metricsProvider) {
    this.module = module;
    this.metricsProvider = metricsProvider;
  }

  public static MpfTrackerViewModelFactory create(MpfWatchModule module,
      javax.inject.Provider<MpfVideoMetricsFacade> metricsProvider) {
    return new MpfTrackerViewModelFactory(module, metricsProvider);
  }

  public static t_2 provideTrackerViewModel(MpfWatchModule module,
      MpfVideoMetricsFacade metrics) {
    // The result of Preconditions.checkNotNullFromProvides is cast to t_2.
    return (t_2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFacadeMetricsLifecycle(metrics));
  }

  @Override
  public t_2 get() {
    // The facade is requested on each call, not held in this factory.
    return provideTrackerViewModel(module, metricsProvider.get());
  }
}
