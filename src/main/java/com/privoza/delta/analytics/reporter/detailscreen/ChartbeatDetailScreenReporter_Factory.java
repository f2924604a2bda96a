/*
 * Creates ChartbeatDetailScreenReporter objects that wrap an AnalyticsScreenTracker. The factory
 * holds only the tracker Provider; get() resolves it and delegates to newInstance, which calls the
 * constructor. Both paths therefore build the reporter identically, and each call produces a
 * separate instance.
 */
package com.privoza.delta.analytics.reporter.detailscreen;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChartbeatDetailScreenReporter_Factory implements Factory<ChartbeatDetailScreenReporter> {
  private final Provider<AnalyticsScreenTracker> trackerProvider;

  public ChartbeatDetailScreenReporter_Factory(Provider<AnalyticsScreenTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartbeatDetailScreenReporter get() {
    return newInstance(trackerProvider.get());
  }

  public static ChartbeatDetailScreenReporter_Factory create(
      Provider<AnalyticsScreenTracker> trackerProvider) {
    return new ChartbeatDetailScreenReporter_Factory(trackerProvider);
  }

  /**
   * Usable without a provider, for example when a test already holds a tracker; the argument goes
   * straight to the constructor.
   */
  public static ChartbeatDetailScreenReporter newInstance(
      AnalyticsScreenTracker analyticsScreenTracker) {
    return new ChartbeatDetailScreenReporter(analyticsScreenTracker);
  }
}
