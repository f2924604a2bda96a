/*
 * Supplies TelemetryDecorator to Dagger by resolving one TelemetryProvider and passing it straight
 * to the decorator's constructor.
 */
package com.privoza.delta.analytics.metrics.telemetry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TelemetryDecorator_Factory implements Factory<TelemetryDecorator> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public TelemetryDecorator_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Unlike the tracker factories in this package, the TelemetryProvider is fetched eagerly, so it
   * already exists when the decorator is built. Every call yields a new decorator.
   */
  @Override
  public TelemetryDecorator get() {
    return newInstance(telemetryProvider.get());
  }

  public static TelemetryDecorator_Factory create(Provider<TelemetryProvider> telemetryProvider) {
    return new TelemetryDecorator_Factory(telemetryProvider);
  }

  public static TelemetryDecorator newInstance(TelemetryProvider telemetryProvider) {
    return new TelemetryDecorator(telemetryProvider);
  }
}
