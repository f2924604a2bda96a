/*
 * Dagger factory that builds SearchScreenInstrumentation objects, giving each one a lazily
 * resolved TelemetryProvider rather than a ready instance. get() wraps the stored provider in
 * DoubleCheck.lazy and passes it to newInstance, so telemetry is fetched only when the
 * instrumentation first asks for it.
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
public final class SearchScreenInstrumentation_Factory implements Factory<SearchScreenInstrumentation> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public SearchScreenInstrumentation_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public SearchScreenInstrumentation get() {
    // A new DoubleCheck wrapper is made on each call, so each instrumentation resolves the
    // provider at most once, on its own first Lazy.get().
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static SearchScreenInstrumentation_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new SearchScreenInstrumentation_Factory(telemetryProvider);
  }

  public static SearchScreenInstrumentation newInstance(Lazy<TelemetryProvider> telemetry) {
    return new SearchScreenInstrumentation(telemetry);
  }
}
