package app.mpf.di;

import androidx.lifecycle.t_2;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import nt0.e_2;

/**
 * Wraps a MpfVideoMetricsFacade into t_2 using provideFacadeLifecycle. Compare
 * MpfTrackerViewModelFactory, which uses provideFacadeMetricsLifecycle.
 */
public final class MpfVideoMetricsViewModelFactory implements e_2<t_2> {
  private final MpfWatchModule module;

  private final ow0.a_2<MpfVideoMetricsFacade> metricsProvider;

  public MpfVideoMetricsViewModelFactory(MpfWatchModule module,
      ow0.a_2<MpfVideoMetricsFacade> metricsProvider) {
    this.module = module;
    this.metricsProvider = metricsProvider;
  }

  public static MpfVideoMetricsViewModelFactory create(MpfWatchModule module,
      ow0.a_2<MpfVideoMetricsFacade> metricsProvider) {
    return new MpfVideoMetricsViewModelFactory(module, metricsProvider);
  }

  public static t_2 provideViewModel(MpfWatchModule module,
      MpfVideoMetricsFacade metrics) {
    // The result must be assignable to t_2 for this cast to succeed.
    return (t_2) nt0.h_2.e(module.provideFacadeLifecycle(metrics));
  }

  @Override
  public t_2 get() {
    // The facade is requested from its provider on each call.
    return provideViewModel(module, metricsProvider.get());
  }
}
