/*
 * Creates OnBoardingAnalytics with its telemetry dependency wrapped as a Dagger Lazy. The
 * TelemetryProvider is therefore not obtained until the analytics object first asks the Lazy for
 * it.
 */
package com.privoza.delta.d2c.analytics;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class OnBoardingAnalytics_Factory implements Factory<OnBoardingAnalytics> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public OnBoardingAnalytics_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public OnBoardingAnalytics get() {
    // DoubleCheck.lazy makes the first get() on the Lazy fetch the TelemetryProvider, and later
    // calls return that same object. A new wrapper is made for each OnBoardingAnalytics, so two
    // instances do not share one wrapper.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static OnBoardingAnalytics_Factory create(Provider<TelemetryProvider> telemetryProvider) {
    return new OnBoardingAnalytics_Factory(telemetryProvider);
  }

  public static OnBoardingAnalytics newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new OnBoardingAnalytics(telemetryProvider);
  }
}
