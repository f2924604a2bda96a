/*
 * Builds LazyTelemetryLogKicker objects for Dagger, passing the kicker a Lazy TelemetryProvider so
 * that the provider is resolved only when the kicker first calls Lazy.get().
 */
package com.privoza.delta.telemetry;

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
public final class LazyTelemetryLogKicker_Factory implements Factory<LazyTelemetryLogKicker> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public LazyTelemetryLogKicker_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public LazyTelemetryLogKicker get() {
    // Each call makes a new DoubleCheck wrapper, so two kickers each resolve the TelemetryProvider
    // separately, and each does so at most once.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static LazyTelemetryLogKicker_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new LazyTelemetryLogKicker_Factory(telemetryProvider);
  }

  /**
   * Code that already holds a Lazy can build a kicker directly through this method and skip the
   * wrapping that get() does.
   */
  public static LazyTelemetryLogKicker newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new LazyTelemetryLogKicker(telemetryProvider);
  }
}
