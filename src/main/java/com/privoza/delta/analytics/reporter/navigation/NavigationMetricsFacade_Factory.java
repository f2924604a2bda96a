/*
 * Creates NavigationMetricsFacade objects for Dagger from a SegmentWrapper and a
 * TelemetryProvider. Both come from Provider fields that are resolved only inside get(). get()
 * then passes the two objects to the static newInstance, so the constructor call and its argument
 * order appear in one place.
 */
package com.privoza.delta.analytics.reporter.navigation;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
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
public final class NavigationMetricsFacade_Factory implements Factory<NavigationMetricsFacade> {
  // Neither Provider is called when the factory is built; both are called once per get().
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public NavigationMetricsFacade_Factory(Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public NavigationMetricsFacade get() {
    // Resolves the segment wrapper first and telemetry second, in the constructor's parameter
    // order, and returns a new facade on every call.
    return newInstance(segmentWrapperProvider.get(), telemetryProvider.get());
  }

  public static NavigationMetricsFacade_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new NavigationMetricsFacade_Factory(segmentWrapperProvider, telemetryProvider);
  }

  // Arguments go to NavigationMetricsFacade's constructor unchanged, segment wrapper first and
  // telemetry second.
  public static NavigationMetricsFacade newInstance(SegmentWrapper segmentWrapper,
      TelemetryProvider telemetryProvider) {
    return new NavigationMetricsFacade(segmentWrapper, telemetryProvider);
  }
}
