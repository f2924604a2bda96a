/*
 * Creates ChartbeatPreviewMetricsReporter objects for Dagger from an AnalyticsScreenTracker. get()
 * resolves the tracker from its Provider and passes it to the static newInstance, which calls the
 * constructor.
 */
package com.privoza.delta.analytics.reporter.preview;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChartbeatPreviewMetricsReporter_Factory implements Factory<ChartbeatPreviewMetricsReporter> {
  // The tracker is looked up through this Provider on each get() call, not once when the factory
  // is built.
  private final Provider<AnalyticsScreenTracker> trackerProvider;

  public ChartbeatPreviewMetricsReporter_Factory(Provider<AnalyticsScreenTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartbeatPreviewMetricsReporter get() {
    // Returns a new reporter on every call; the factory keeps no instance.
    return newInstance(trackerProvider.get());
  }

  public static ChartbeatPreviewMetricsReporter_Factory create(
      Provider<AnalyticsScreenTracker> trackerProvider) {
    return new ChartbeatPreviewMetricsReporter_Factory(trackerProvider);
  }

  // Lets a caller that already holds an AnalyticsScreenTracker build the reporter directly.
  public static ChartbeatPreviewMetricsReporter newInstance(AnalyticsScreenTracker tracker) {
    return new ChartbeatPreviewMetricsReporter(tracker);
  }
}
