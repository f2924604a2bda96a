/*
 * Produces SegmentBannerMetricsReporter objects, each wired to a SegmentWrapperImpl obtained from
 * the stored provider at the time get() runs.
 */
package com.privoza.delta.analytics.reporter.home.banner;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentBannerMetricsReporter_Factory implements Factory<SegmentBannerMetricsReporter> {
  /**
   * Typed to the concrete SegmentWrapperImpl rather than an interface, so the binding that feeds
   * it must supply that exact class.
   */
  private final Provider<SegmentWrapperImpl> segmentWrapperImplProvider;

  public SegmentBannerMetricsReporter_Factory(
      Provider<SegmentWrapperImpl> segmentWrapperImplProvider) {
    this.segmentWrapperImplProvider = segmentWrapperImplProvider;
  }

  @Override
  public SegmentBannerMetricsReporter get() {
    return newInstance(segmentWrapperImplProvider.get());
  }

  public static SegmentBannerMetricsReporter_Factory create(
      Provider<SegmentWrapperImpl> segmentWrapperImplProvider) {
    return new SegmentBannerMetricsReporter_Factory(segmentWrapperImplProvider);
  }

  /**
   * Static path for building the reporter from an already-resolved wrapper, which get() uses after
   * it resolves the provider.
   */
  public static SegmentBannerMetricsReporter newInstance(SegmentWrapperImpl segmentWrapperImpl) {
    return new SegmentBannerMetricsReporter(segmentWrapperImpl);
  }
}
