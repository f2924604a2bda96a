/*
 * Supplies TelemetryStartUpTimeTracker to Dagger from three providers: a TelemetryProvider, a
 * DateProvider and a FrontDoorPlugin, all resolved eagerly when the tracker is built. create()
 * stores the providers for the component, and newInstance() builds the tracker from values already
 * in hand. get() joins the two by resolving each provider and passing the results to
 * newInstance().
 */
package com.privoza.delta.analytics.metrics.telemetry;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.FrontDoorPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The application-scope metadata lets the component keep one tracker for the app's lifetime. This
 * factory caches nothing itself, so each direct get() builds a new tracker.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class TelemetryStartUpTimeTracker_Factory implements Factory<TelemetryStartUpTimeTracker> {
  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public TelemetryStartUpTimeTracker_Factory(
      Provider<TelemetryProvider> telemetryProvider,
      Provider<DateProvider> dateProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.telemetryProvider = telemetryProvider;
    this.dateProvider = dateProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  /**
   * Providers are called in the order newInstance() takes its parameters: telemetry, then date,
   * then front door plugin. If any provider throws, no tracker is built.
   */
  @Override
  public TelemetryStartUpTimeTracker get() {
    return newInstance(
        telemetryProvider.get(), dateProvider.get(), frontDoorPluginProvider.get());
  }

  public static TelemetryStartUpTimeTracker_Factory create(
      Provider<TelemetryProvider> telemetryProvider,
      Provider<DateProvider> dateProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new TelemetryStartUpTimeTracker_Factory(
        telemetryProvider, dateProvider, frontDoorPluginProvider);
  }

  public static TelemetryStartUpTimeTracker newInstance(
      TelemetryProvider telemetryProvider,
      DateProvider dateProvider,
      FrontDoorPlugin frontDoorPlugin) {
    return new TelemetryStartUpTimeTracker(telemetryProvider, dateProvider, frontDoorPlugin);
  }
}
