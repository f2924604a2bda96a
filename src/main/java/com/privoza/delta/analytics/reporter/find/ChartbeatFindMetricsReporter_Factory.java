/*
 * Supplies ChartbeatFindMetricsReporter objects, each wrapping an AnalyticsScreenTracker. The
 * tracker Provider is stored at construction but not called until get(), which resolves it and
 * passes the result to newInstance. Repeated get() calls therefore produce distinct reporters,
 * each holding whatever tracker the provider returns at that moment.
 */
package com.privoza.delta.analytics.reporter.find;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChartbeatFindMetricsReporter_Factory implements Factory<ChartbeatFindMetricsReporter> {
  private final Provider<AnalyticsScreenTracker> trackerProvider;

  public ChartbeatFindMetricsReporter_Factory(Provider<AnalyticsScreenTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartbeatFindMetricsReporter get() {
    return newInstance(trackerProvider.get());
  }

  public static ChartbeatFindMetricsReporter_Factory create(
      Provider<AnalyticsScreenTracker> trackerProvider) {
    return new ChartbeatFindMetricsReporter_Factory(trackerProvider);
  }

  /**
   * Direct construction path shared by get(); keep it in step with the reporter's constructor
   * signature.
   */
  public static ChartbeatFindMetricsReporter newInstance(
      AnalyticsScreenTracker analyticsScreenTracker) {
    return new ChartbeatFindMetricsReporter(analyticsScreenTracker);
  }
}
