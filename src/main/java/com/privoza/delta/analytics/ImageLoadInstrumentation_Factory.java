/*
 * Dagger factory for ImageLoadInstrumentation. get gives the constructor a DoubleCheck.lazy over
 * the telemetry provider, so telemetry is fetched only on first use and then kept for that
 * instance. create builds the factory, and newInstance calls the constructor directly.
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
public final class ImageLoadInstrumentation_Factory implements Factory<ImageLoadInstrumentation> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public ImageLoadInstrumentation_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public ImageLoadInstrumentation get() {
    // Each call yields a new instrumentation and a fresh lazy wrapper.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static ImageLoadInstrumentation_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new ImageLoadInstrumentation_Factory(telemetryProvider);
  }

  public static ImageLoadInstrumentation newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new ImageLoadInstrumentation(telemetryProvider);
  }
}
