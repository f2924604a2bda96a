/*
 * Dagger factory for EpgVideoInstrumentation. The single TelemetryProvider dependency is passed as
 * a DoubleCheck.lazy wrapper, so it is fetched only when first used and then reused. create builds
 * the factory, and newInstance builds the instrumentation from a Lazy the caller supplies.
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
public final class EpgVideoInstrumentation_Factory implements Factory<EpgVideoInstrumentation> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public EpgVideoInstrumentation_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public EpgVideoInstrumentation get() {
    // A new instance and a new lazy wrapper come out of every call.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static EpgVideoInstrumentation_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new EpgVideoInstrumentation_Factory(telemetryProvider);
  }

  public static EpgVideoInstrumentation newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new EpgVideoInstrumentation(telemetryProvider);
  }
}
