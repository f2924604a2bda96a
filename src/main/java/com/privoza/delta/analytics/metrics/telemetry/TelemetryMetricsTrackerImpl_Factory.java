/*
 * Supplies TelemetryMetricsTrackerImpl to Dagger and hands it the TelemetryProvider only as a
 * Lazy, so building the tracker does not build the telemetry provider.
 */
package com.privoza.delta.analytics.metrics.telemetry;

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
public final class TelemetryMetricsTrackerImpl_Factory implements Factory<TelemetryMetricsTrackerImpl> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public TelemetryMetricsTrackerImpl_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * DoubleCheck.lazy memoizes: the first Lazy.get() calls telemetryProvider once under a lock, and
   * every later one returns that same instance. A new tracker and a new Lazy are made on every
   * get() of this factory.
   */
  @Override
  public TelemetryMetricsTrackerImpl get() {
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static TelemetryMetricsTrackerImpl_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new TelemetryMetricsTrackerImpl_Factory(telemetryProvider);
  }

  public static TelemetryMetricsTrackerImpl newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new TelemetryMetricsTrackerImpl(telemetryProvider);
  }
}
