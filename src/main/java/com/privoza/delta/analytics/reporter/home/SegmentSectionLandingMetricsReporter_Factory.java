/*
 * Creates SegmentSectionLandingMetricsReporter objects from an Android Context and a
 * SegmentWrapper, each obtained from its own Provider. Both providers are stored when the factory
 * is built, resolved together in get() (context first), then passed to newInstance in the
 * constructor's parameter order. create() mirrors the public constructor, and newInstance serves
 * callers who already hold both values.
 */
package com.privoza.delta.analytics.reporter.home;

import android.content.Context;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class SegmentSectionLandingMetricsReporter_Factory implements Factory<SegmentSectionLandingMetricsReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentSectionLandingMetricsReporter_Factory(Provider<Context> contextProvider,
      Provider<SegmentWrapper> segmentWrapperProvider) {
    this.contextProvider = contextProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentSectionLandingMetricsReporter get() {
    // Each call yields a new reporter; a failure in either provider stops construction before the
    // constructor runs.
    return newInstance(contextProvider.get(), segmentWrapperProvider.get());
  }

  public static SegmentSectionLandingMetricsReporter_Factory create(
      Provider<Context> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentSectionLandingMetricsReporter_Factory(contextProvider, segmentWrapperProvider);
  }

  /**
   * Context comes first, matching the constructor; both values are forwarded without checks.
   */
  public static SegmentSectionLandingMetricsReporter newInstance(Context context,
      SegmentWrapper segmentWrapper) {
    return new SegmentSectionLandingMetricsReporter(context, segmentWrapper);
  }
}
