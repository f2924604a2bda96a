/*
 * Adapts an MpfVideoMetricsFacade into a LifecycleObserver via the module's
 * provideFacadeLifecycle. get() fetches the facade from its provider on each call and hands it to
 * the static provideViewModel. There, checkNotNullFromProvides rejects a null module result.
 */
package app.mpf.di;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import dagger.internal.Factory;

/**
 * Wraps a MpfVideoMetricsFacade into LifecycleObserver using provideFacadeLifecycle. Compare
 * MpfTrackerViewModelFactory, which uses provideFacadeMetricsLifecycle.
 */
public final class MpfVideoMetricsViewModelFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  /**
   * Same provider type as in MpfTrackerViewModelFactory, but the facade here goes to a different
   * module method.
   */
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

  public static LifecycleObserver provideViewModel(MpfWatchModule module,
      MpfVideoMetricsFacade metrics) {
    // The result must be assignable to LifecycleObserver for this cast to succeed.
    return (LifecycleObserver) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFacadeLifecycle(metrics));
  }

  @Override
  public LifecycleObserver get() {
    // No result is kept, so each call asks the provider and the module again.
    return provideViewModel(module, metricsProvider.get());
  }
}
