/*
 * Builds MpfVideoInstrumentation objects for Dagger, giving each one its telemetry dependency as a
 * Lazy instead of a resolved instance. get() wraps the stored Provider with DoubleCheck.lazy and
 * passes it to newInstance, so TelemetryProvider is not obtained until the instrumentation first
 * asks for it.
 */
package com.privoza.delta.watch.ui.app.mpf.analytics;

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
public final class MpfVideoInstrumentation_Factory implements Factory<MpfVideoInstrumentation> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public MpfVideoInstrumentation_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public MpfVideoInstrumentation get() {
    // A fresh Lazy is made on each call, so each instrumentation resolves telemetry at most once
    // on its own, and any failure from the provider shows up at that first use rather than here.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static MpfVideoInstrumentation_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new MpfVideoInstrumentation_Factory(telemetryProvider);
  }

  public static MpfVideoInstrumentation newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new MpfVideoInstrumentation(telemetryProvider);
  }
}
