/*
 * Builds ChartBeatSettingsReporter objects from an AnalyticsScreenTracker. The factory keeps a
 * Provider of the tracker. Each get() resolves a tracker from it and passes it through newInstance
 * to the reporter's constructor. Callers that already hold a tracker can call newInstance directly
 * and bypass the provider.
 */
package com.privoza.delta.analytics.reporter.settings;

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
public final class ChartBeatSettingsReporter_Factory implements Factory<ChartBeatSettingsReporter> {
  // This provider is set once in the constructor and read on every get(); a null value surfaces
  // only there, as a NullPointerException.
  private final Provider<AnalyticsScreenTracker> screenTrackerProvider;

  public ChartBeatSettingsReporter_Factory(
      Provider<AnalyticsScreenTracker> screenTrackerProvider) {
    this.screenTrackerProvider = screenTrackerProvider;
  }

  @Override
  public ChartBeatSettingsReporter get() {
    // The tracker is fetched here rather than when the factory is constructed. As a result, each
    // new reporter sees the provider's current result.
    return newInstance(screenTrackerProvider.get());
  }

  public static ChartBeatSettingsReporter_Factory create(
      Provider<AnalyticsScreenTracker> screenTrackerProvider) {
    return new ChartBeatSettingsReporter_Factory(screenTrackerProvider);
  }

  public static ChartBeatSettingsReporter newInstance(AnalyticsScreenTracker screenTracker) {
    return new ChartBeatSettingsReporter(screenTracker);
  }
}
