/*
 * Dagger factory for BatteryInstrumentation, marked in its metadata as application-scoped with an
 * application-context qualifier. get resolves the Context at once but wraps the telemetry provider
 * in DoubleCheck.lazy, so TelemetryProvider is fetched only on first use and then reused by that
 * instance. create builds the factory from both providers, and newInstance calls the constructor
 * directly with values already in hand.
 */
package com.privoza.delta.analytics;

import android.content.Context;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatteryInstrumentation_Factory implements Factory<BatteryInstrumentation> {
  private final Provider<Context> contextProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public BatteryInstrumentation_Factory(Provider<Context> contextProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.contextProvider = contextProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public BatteryInstrumentation get() {
    // Every get call builds a new instance with its own lazy wrapper. Any scoping named in the
    // metadata is applied by the component, not here.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(telemetryProvider));
  }

  public static BatteryInstrumentation_Factory create(Provider<Context> contextProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new BatteryInstrumentation_Factory(contextProvider, telemetryProvider);
  }

  public static BatteryInstrumentation newInstance(Context context,
      Lazy<TelemetryProvider> telemetryProvider) {
    return new BatteryInstrumentation(context, telemetryProvider);
  }
}
