/*
 * Builds DeviceIdTelemetryCommonAttributeGenerator objects for Dagger. The generator receives Lazy
 * wrappers rather than resolved values, so neither the TelemetryProvider nor the SharedPreferences
 * is obtained while the generator is being constructed. get() wraps each stored provider with
 * DoubleCheck.lazy and passes both wrappers to newInstance.
 */
package com.privoza.delta.telemetry;

import android.content.SharedPreferences;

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
public final class DeviceIdTelemetryCommonAttributeGenerator_Factory implements Factory<DeviceIdTelemetryCommonAttributeGenerator> {
  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DeviceIdTelemetryCommonAttributeGenerator_Factory(
      Provider<TelemetryProvider> telemetryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.telemetryProvider = telemetryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DeviceIdTelemetryCommonAttributeGenerator get() {
    // DoubleCheck.lazy asks its provider at most once, on the first Lazy.get(), and returns that
    // same value afterwards. Fresh wrappers are made on every call here, so that single lookup
    // holds per generator, not across generators.
    return newInstance(DoubleCheck.lazy(telemetryProvider), DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static DeviceIdTelemetryCommonAttributeGenerator_Factory create(
      Provider<TelemetryProvider> telemetryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DeviceIdTelemetryCommonAttributeGenerator_Factory(telemetryProvider, sharedPreferencesProvider);
  }

  public static DeviceIdTelemetryCommonAttributeGenerator newInstance(
      Lazy<TelemetryProvider> telemetryProvider,
      Lazy<SharedPreferences> sharedPreferencesProvider) {
    return new DeviceIdTelemetryCommonAttributeGenerator(telemetryProvider, sharedPreferencesProvider);
  }
}
