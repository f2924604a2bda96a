/*
 * Creates SegmentPreviewMetricsReporter objects for Dagger from a SegmentWrapper. get() resolves
 * the wrapper from its Provider and hands it to the static newInstance, which a caller holding a
 * SegmentWrapper can also use directly.
 */
package com.privoza.delta.analytics.reporter.preview;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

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
public final class SegmentPreviewMetricsReporter_Factory implements Factory<SegmentPreviewMetricsReporter> {
  // The SegmentWrapper is looked up through this Provider inside get(), not when the factory is
  // built.
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentPreviewMetricsReporter_Factory(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentPreviewMetricsReporter get() {
    // Builds a new reporter on each call around whatever wrapper the provider returns.
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentPreviewMetricsReporter_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentPreviewMetricsReporter_Factory(segmentWrapperProvider);
  }

  // Passes the wrapper straight to SegmentPreviewMetricsReporter's constructor.
  public static SegmentPreviewMetricsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentPreviewMetricsReporter(segmentWrapper);
  }
}
