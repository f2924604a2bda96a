/*
 * Builds a StartupMetricsFacade whose TelemetryProvider dependency is deferred. The factory wraps
 * its stored provider in a Lazy on each get() and passes that Lazy to the facade's constructor.
 * The telemetry object is therefore not obtained while the facade is being built.
 */
package com.privoza.delta.analytics.reporter.startup;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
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
public final class StartupMetricsFacade_Factory implements Factory<StartupMetricsFacade> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public StartupMetricsFacade_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public StartupMetricsFacade get() {
    // DoubleCheck.lazy resolves the telemetry provider on the Lazy's first get() and caches the
    // result. Each factory call creates a new Lazy, so two facades built here do not share that
    // cache.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static StartupMetricsFacade_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new StartupMetricsFacade_Factory(telemetryProvider);
  }

  // Callers supply their own Lazy here; it decides when, and how often, the telemetry object is
  // resolved.
  public static StartupMetricsFacade newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new StartupMetricsFacade(telemetryProvider);
  }
}
