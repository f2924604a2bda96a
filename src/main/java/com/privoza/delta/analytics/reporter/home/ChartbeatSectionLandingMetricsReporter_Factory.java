/*
 * Builds ChartbeatSectionLandingMetricsReporter objects that take an AnalyticsScreenTracker. The
 * factory keeps a single tracker Provider, resolves it inside get() and hands the tracker to
 * newInstance, the same constructor path that static callers use. No scope is declared, so each
 * get() returns a new reporter.
 */
package com.privoza.delta.analytics.reporter.home;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChartbeatSectionLandingMetricsReporter_Factory implements Factory<ChartbeatSectionLandingMetricsReporter> {
  private final Provider<AnalyticsScreenTracker> trackerProvider;

  public ChartbeatSectionLandingMetricsReporter_Factory(
      Provider<AnalyticsScreenTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartbeatSectionLandingMetricsReporter get() {
    // Resolving here rather than when the factory is built means the tracker is obtained only when
    // a reporter is actually requested.
    return newInstance(trackerProvider.get());
  }

  public static ChartbeatSectionLandingMetricsReporter_Factory create(
      Provider<AnalyticsScreenTracker> trackerProvider) {
    return new ChartbeatSectionLandingMetricsReporter_Factory(trackerProvider);
  }

  public static ChartbeatSectionLandingMetricsReporter newInstance(
      AnalyticsScreenTracker analyticsScreenTracker) {
    return new ChartbeatSectionLandingMetricsReporter(analyticsScreenTracker);
  }
}
