/*
 * Creates MyAccountMetricsFacade objects for Dagger from a Provider of TelemetryProvider. get()
 * asks that provider for a TelemetryProvider and hands it to the static newInstance, which calls
 * the facade's constructor.
 */
package com.privoza.delta.analytics.reporter.myaccount;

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
public final class MyAccountMetricsFacade_Factory implements Factory<MyAccountMetricsFacade> {
  // Kept as a Provider, so the TelemetryProvider is looked up on each get() call and not when the
  // factory is built.
  private final Provider<TelemetryProvider> telemetryProvider;

  public MyAccountMetricsFacade_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public MyAccountMetricsFacade get() {
    // The factory caches nothing, so every call constructs a new facade.
    return newInstance(telemetryProvider.get());
  }

  public static MyAccountMetricsFacade_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new MyAccountMetricsFacade_Factory(telemetryProvider);
  }

  // Lets a caller that already holds a TelemetryProvider build the facade without going through a
  // Provider.
  public static MyAccountMetricsFacade newInstance(TelemetryProvider telemetryProvider) {
    return new MyAccountMetricsFacade(telemetryProvider);
  }
}
