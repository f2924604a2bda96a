/*
 * Dagger factory for DetailsScreenInstrumentation, which needs only a TelemetryProvider. get wraps
 * that provider in DoubleCheck.lazy, so telemetry is fetched on first use and then kept for that
 * instance. create and newInstance build the factory and the instrumentation directly.
 */
package com.privoza.delta.analytics;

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
public final class DetailsScreenInstrumentation_Factory implements Factory<DetailsScreenInstrumentation> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public DetailsScreenInstrumentation_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public DetailsScreenInstrumentation get() {
    // Each call returns a new instrumentation with its own lazy telemetry handle.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static DetailsScreenInstrumentation_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new DetailsScreenInstrumentation_Factory(telemetryProvider);
  }

  public static DetailsScreenInstrumentation newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new DetailsScreenInstrumentation(telemetryProvider);
  }
}
