/*
 * Builds ChartBeatLiveEpgMetricsReporter objects around an AnalyticsScreenTracker taken from the
 * stored provider each time get() runs.
 */
package com.privoza.delta.analytics.reporter.liveepg;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChartBeatLiveEpgMetricsReporter_Factory implements Factory<ChartBeatLiveEpgMetricsReporter> {
  /**
   * The reporter's only dependency, resolved on each call rather than cached here.
   */
  private final Provider<AnalyticsScreenTracker> trackerProvider;

  public ChartBeatLiveEpgMetricsReporter_Factory(
      Provider<AnalyticsScreenTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartBeatLiveEpgMetricsReporter get() {
    return newInstance(trackerProvider.get());
  }

  public static ChartBeatLiveEpgMetricsReporter_Factory create(
      Provider<AnalyticsScreenTracker> trackerProvider) {
    return new ChartBeatLiveEpgMetricsReporter_Factory(trackerProvider);
  }

  /**
   * Static route for building the reporter when a tracker is already at hand; get() delegates to
   * it.
   */
  public static ChartBeatLiveEpgMetricsReporter newInstance(AnalyticsScreenTracker tracker) {
    return new ChartBeatLiveEpgMetricsReporter(tracker);
  }
}
