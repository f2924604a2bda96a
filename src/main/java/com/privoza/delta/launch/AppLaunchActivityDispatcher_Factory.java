/*
 * Dagger Factory that builds an AppLaunchDispatcher-style object, AppLaunchActivityDispatcher,
 * from a TelemetryStartUpTimeTracker. get() asks the tracker provider for an instance and passes
 * it to newInstance, which calls the constructor; create() only wraps the provider and resolves
 * nothing. With an empty scope marker nothing here is cached, so each get() yields a new
 * dispatcher.
 */
package com.privoza.delta.launch;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppLaunchActivityDispatcher_Factory implements Factory<AppLaunchActivityDispatcher> {
  private final Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

  public AppLaunchActivityDispatcher_Factory(
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider) {
    this.telemetryStartUpTimeTrackerProvider = telemetryStartUpTimeTrackerProvider;
  }

  @Override
  public AppLaunchActivityDispatcher get() {
    return newInstance(telemetryStartUpTimeTrackerProvider.get());
  }

  public static AppLaunchActivityDispatcher_Factory create(
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider) {
    return new AppLaunchActivityDispatcher_Factory(telemetryStartUpTimeTrackerProvider);
  }

  /**
   * Static entry for callers that already hold a tracker; it bypasses the provider entirely and
   * simply calls the constructor.
   */
  public static AppLaunchActivityDispatcher newInstance(
      TelemetryStartUpTimeTracker telemetryStartUpTimeTracker) {
    return new AppLaunchActivityDispatcher(telemetryStartUpTimeTracker);
  }
}
