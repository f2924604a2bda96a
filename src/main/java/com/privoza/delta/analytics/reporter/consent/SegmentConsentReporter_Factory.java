/*
 * Supplies SegmentConsentReporter instances, each built around a SegmentWrapper pulled from an
 * injected Provider. Nothing is cached here: every get() call asks the provider again and
 * constructs a fresh reporter, so whether the wrapper is shared depends only on how that provider
 * is bound.
 */
package com.privoza.delta.analytics.reporter.consent;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentConsentReporter_Factory implements Factory<SegmentConsentReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentConsentReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentConsentReporter get() {
    // The wrapper is resolved here rather than in the constructor, so building the factory never
    // touches the Segment wrapper.
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentConsentReporter_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentConsentReporter_Factory(segmentWrapperProvider);
  }

  public static SegmentConsentReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentConsentReporter(segmentWrapper);
  }
}
