/*
 * Turns an MpfVideoMetricsFacade into a LifecycleObserver via the module's
 * provideFacadeMetricsLifecycle. get() resolves the facade on each call and passes it to the
 * static provideTrackerViewModel. That method throws a NullPointerException if the module returns
 * null. MpfVideoMetricsFacadeFactory is one source of such facades.
 */
package app.mpf.di;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import dagger.internal.Factory;

public final class MpfTrackerViewModelFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  /**
   * Typed to MpfVideoMetricsFacade, the type MpfVideoMetricsFacadeFactory supplies.
   */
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

  public static LifecycleObserver provideTrackerViewModel(MpfWatchModule module,
      MpfVideoMetricsFacade metrics) {
    // The result of Preconditions.checkNotNullFromProvides is cast to LifecycleObserver.
    return (LifecycleObserver) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFacadeMetricsLifecycle(metrics));
  }

  @Override
  public LifecycleObserver get() {
    // No result is cached, so each call runs provideFacadeMetricsLifecycle again.
    return provideTrackerViewModel(module, metricsProvider.get());
  }
}
