package app.mpf.di;

import androidx.lifecycle.t_2;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import nt0.e_2;

/**
 * Same input as MpfVideoMetricsViewModelFactory, but a different module method:
 * provideFacadeMetricsLifecycle. Swapping the two classes changes which lifecycle object is made.
 */
public final class MpfTrackerViewModelFactory implements e_2<t_2> {
  private final MpfWatchModule module;

  private final ow0.a_2<MpfVideoMetricsFacade> metricsProvider;

  public MpfTrackerViewModelFactory(MpfWatchModule module,
      ow0.a_2<MpfVideoMetricsFacade> metricsProvider) {
    this.module = module;
    this.metricsProvider = metricsProvider;
  }

  public static MpfTrackerViewModelFactory create(MpfWatchModule module,
      ow0.a_2<MpfVideoMetricsFacade> metricsProvider) {
    return new MpfTrackerViewModelFactory(module, metricsProvider);
  }

  public static t_2 provideTrackerViewModel(MpfWatchModule module,
      MpfVideoMetricsFacade metrics) {
    // The result of nt0.h_2.e is cast to t_2.
    return (t_2) nt0.h_2.e(module.provideFacadeMetricsLifecycle(metrics));
  }

  @Override
  public t_2 get() {
    // The facade is requested on each call, not held in this factory.
    return provideTrackerViewModel(module, metricsProvider.get());
  }
}
