/*
 * Builds TelemetryCommonAttributes for Dagger from four providers. get() pulls the Context,
 * AnalyticsDataProvider and BuildConfigProvider at once, but wraps the SegmentWrapper provider in
 * a Lazy, so the segment wrapper is obtained only when the attributes object first asks for it.
 * The constructor and create() only store the providers. newInstance() is the static path for
 * callers that already hold the values.
 */
package com.privoza.delta.analytics.metrics.telemetry;

import android.content.Context;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.build.BuildConfigProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata names the application-context and segment qualifiers that the input
 * bindings carry. The scope metadata is empty, so nothing here marks the result as kept.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.privoza.delta.inject.ApplicationContext",
    "com.privoza.delta.analytics.metrics.di.Segment"
})
@DaggerGenerated
public final class TelemetryCommonAttributes_Factory implements Factory<TelemetryCommonAttributes> {
  private final Provider<Context> contextProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<AnalyticsDataProvider> dataProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public TelemetryCommonAttributes_Factory(
      Provider<Context> contextProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AnalyticsDataProvider> dataProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.contextProvider = contextProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.dataProvider = dataProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  // Each call builds a new TelemetryCommonAttributes and reads the three eager providers again.
  // The Lazy from DoubleCheck.lazy calls segmentWrapperProvider at most once and then hands back
  // that same instance on every later get() on that Lazy.
  @Override
  public TelemetryCommonAttributes get() {
    return newInstance(
        contextProvider.get(),
        DoubleCheck.lazy(segmentWrapperProvider),
        dataProvider.get(),
        buildConfigProvider.get());
  }

  public static TelemetryCommonAttributes_Factory create(
      Provider<Context> contextProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AnalyticsDataProvider> dataProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new TelemetryCommonAttributes_Factory(
        contextProvider, segmentWrapperProvider, dataProvider, buildConfigProvider);
  }

  public static TelemetryCommonAttributes newInstance(
      Context context,
      Lazy<SegmentWrapper> segmentWrapper,
      AnalyticsDataProvider dataProvider,
      BuildConfigProvider buildConfigProvider) {
    return new TelemetryCommonAttributes(context, segmentWrapper, dataProvider, buildConfigProvider);
  }
}
