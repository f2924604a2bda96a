/*
 * Supplies the Segment Analytics.LogLevel by taking a BuildConfigProvider from its stored provider
 * and passing it to the static SegmentModule.providesSegmentLogLevel$com_privoza_delta_analytics.
 * The static create method wraps the provider, and get reads it on every call. The static method
 * applies the same null check for callers that already have the value.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.common.BuildConfigProvider;
import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentModule_ProvidesSegmentLogLevel$com_privoza_delta_analyticsFactory implements Factory<Analytics.LogLevel> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public SegmentModule_ProvidesSegmentLogLevel$com_privoza_delta_analyticsFactory(
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public Analytics.LogLevel get() {
    return providesSegmentLogLevel$com_privoza_delta_analytics(buildConfigProvider.get());
  }

  public static SegmentModule_ProvidesSegmentLogLevel$com_privoza_delta_analyticsFactory create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new SegmentModule_ProvidesSegmentLogLevel$com_privoza_delta_analyticsFactory(buildConfigProvider);
  }

  public static Analytics.LogLevel providesSegmentLogLevel$com_privoza_delta_analytics(BuildConfigProvider buildConfigProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method yields null,
    // so a returned log level is never null.
    return Preconditions.checkNotNullFromProvides(SegmentModule.providesSegmentLogLevel$com_privoza_delta_analytics(buildConfigProvider));
  }
}
