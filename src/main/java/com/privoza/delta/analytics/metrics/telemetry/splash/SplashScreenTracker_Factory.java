/*
 * Supplies SplashScreenTracker to Dagger with its TelemetryProvider wrapped in a Lazy, so the
 * tracker can exist before the telemetry provider is resolved.
 */
package com.privoza.delta.analytics.metrics.telemetry.splash;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This factory is recorded as application-scoped. When the component keeps one tracker, that
 * tracker keeps one Lazy, so telemetryProvider is called at most once, on first use.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class SplashScreenTracker_Factory implements Factory<SplashScreenTracker> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public SplashScreenTracker_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public SplashScreenTracker get() {
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static SplashScreenTracker_Factory create(Provider<TelemetryProvider> telemetryProvider) {
    return new SplashScreenTracker_Factory(telemetryProvider);
  }

  public static SplashScreenTracker newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new SplashScreenTracker(telemetryProvider);
  }
}
