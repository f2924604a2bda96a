/*
 * Supplies the Segment Analytics.LogLevel by reading a BuildConfigProvider from its one stored
 * provider. It passes that value to
 * SegmentModule.Companion.providesSegmentLogLevel$com_privoza_delta_analytics. The static create
 * method builds the factory, and get performs the lookup each time it is called. The static method
 * can also be used directly with an existing BuildConfigProvider.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.common.BuildConfigProvider;
import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentModule_Companion_ProvidesSegmentLogLevel$com_privoza_delta_analyticsFactory implements Factory<Analytics.LogLevel> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public SegmentModule_Companion_ProvidesSegmentLogLevel$com_privoza_delta_analyticsFactory(
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public Analytics.LogLevel get() {
    return providesSegmentLogLevel$com_privoza_delta_analytics(buildConfigProvider.get());
  }

  public static SegmentModule_Companion_ProvidesSegmentLogLevel$com_privoza_delta_analyticsFactory create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new SegmentModule_Companion_ProvidesSegmentLogLevel$com_privoza_delta_analyticsFactory(buildConfigProvider);
  }

  public static Analytics.LogLevel providesSegmentLogLevel$com_privoza_delta_analytics(BuildConfigProvider buildConfigProvider) {
    // A null log level returned by the module method raises a NullPointerException here instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(SegmentModule.Companion.providesSegmentLogLevel$com_privoza_delta_analytics(buildConfigProvider));
  }
}
