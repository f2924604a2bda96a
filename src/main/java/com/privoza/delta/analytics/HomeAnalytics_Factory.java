/*
 * Dagger factory for HomeAnalytics. get hands the constructor a DoubleCheck.lazy over the
 * telemetry provider, so telemetry is fetched on first use and then kept. create builds the
 * factory, and newInstance calls the constructor directly.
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
public final class HomeAnalytics_Factory implements Factory<HomeAnalytics> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public HomeAnalytics_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public HomeAnalytics get() {
    // Each call creates a separate HomeAnalytics with its own lazy handle.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static HomeAnalytics_Factory create(Provider<TelemetryProvider> telemetryProvider) {
    return new HomeAnalytics_Factory(telemetryProvider);
  }

  public static HomeAnalytics newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new HomeAnalytics(telemetryProvider);
  }
}
