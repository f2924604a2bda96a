/*
 * Supplies SegmentLiveEpgMetricsReporter objects, each built with the SegmentWrapper that the
 * stored provider returns when get() runs. This class caches no reporter.
 */
package com.privoza.delta.analytics.reporter.liveepg;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentLiveEpgMetricsReporter_Factory implements Factory<SegmentLiveEpgMetricsReporter> {
  /**
   * Typed to the SegmentWrapper interface, so the reporter receives whatever implementation that
   * binding provides.
   */
  private final Provider<SegmentWrapper> segmentProvider;

  public SegmentLiveEpgMetricsReporter_Factory(Provider<SegmentWrapper> segmentProvider) {
    this.segmentProvider = segmentProvider;
  }

  @Override
  public SegmentLiveEpgMetricsReporter get() {
    return newInstance(segmentProvider.get());
  }

  public static SegmentLiveEpgMetricsReporter_Factory create(
      Provider<SegmentWrapper> segmentProvider) {
    return new SegmentLiveEpgMetricsReporter_Factory(segmentProvider);
  }

  /**
   * Lets callers construct a reporter from a wrapper they already hold.
   */
  public static SegmentLiveEpgMetricsReporter newInstance(SegmentWrapper segment) {
    return new SegmentLiveEpgMetricsReporter(segment);
  }
}
