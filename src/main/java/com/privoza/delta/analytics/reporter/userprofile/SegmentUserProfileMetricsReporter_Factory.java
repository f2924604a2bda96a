/*
 * Builds SegmentUserProfileMetricsReporter objects around a SegmentWrapper. The factory keeps a
 * Provider of the wrapper, named segmentWrapperImplProvider. Each get() resolves a wrapper from it
 * and hands it to newInstance, which runs the reporter's constructor.
 */
package com.privoza.delta.analytics.reporter.userprofile;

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
public final class SegmentUserProfileMetricsReporter_Factory implements Factory<SegmentUserProfileMetricsReporter> {
  // Despite the field name, the declared type is Provider<SegmentWrapper>, and that is all get()
  // depends on; it is never null-checked.
  private final Provider<SegmentWrapper> segmentWrapperImplProvider;

  public SegmentUserProfileMetricsReporter_Factory(
      Provider<SegmentWrapper> segmentWrapperImplProvider) {
    this.segmentWrapperImplProvider = segmentWrapperImplProvider;
  }

  @Override
  public SegmentUserProfileMetricsReporter get() {
    // A new reporter is built on every call, and the wrapper comes from the provider at that
    // moment.
    return newInstance(segmentWrapperImplProvider.get());
  }

  public static SegmentUserProfileMetricsReporter_Factory create(
      Provider<SegmentWrapper> segmentWrapperImplProvider) {
    return new SegmentUserProfileMetricsReporter_Factory(segmentWrapperImplProvider);
  }

  public static SegmentUserProfileMetricsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentUserProfileMetricsReporter(segmentWrapper);
  }
}
