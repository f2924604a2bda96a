/*
 * Creates TelemetryErrorReporter instances for Dagger from a single TelemetryProvider provider.
 * get() resolves that provider on each call and forwards the result through newInstance to the
 * constructor, so every call yields a new reporter. create() builds the factory from a provider,
 * while newInstance serves callers that already have a TelemetryProvider.
 */
package com.privoza.delta.analytics.metrics.error;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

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
public final class TelemetryErrorReporter_Factory implements Factory<TelemetryErrorReporter> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public TelemetryErrorReporter_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public TelemetryErrorReporter get() {
    return newInstance(telemetryProvider.get());
  }

  public static TelemetryErrorReporter_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new TelemetryErrorReporter_Factory(telemetryProvider);
  }

  public static TelemetryErrorReporter newInstance(TelemetryProvider telemetryProvider) {
    return new TelemetryErrorReporter(telemetryProvider);
  }
}
