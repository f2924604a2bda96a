/*
 * Dagger factory for SegmentPlaylistActionMetricsReporter, whose only dependency is a
 * SegmentWrapper. Each get() takes a wrapper from segmentWrapperProvider and constructs a new
 * reporter through newInstance. The static create is an alternative to calling the constructor.
 */
package com.privoza.delta.analytics.reporter.playlist;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SegmentPlaylistActionMetricsReporter_Factory implements Factory<SegmentPlaylistActionMetricsReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentPlaylistActionMetricsReporter_Factory(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentPlaylistActionMetricsReporter get() {
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentPlaylistActionMetricsReporter_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentPlaylistActionMetricsReporter_Factory(segmentWrapperProvider);
  }

  /**
   * The constructor is called directly, with no null check on segmentWrapper.
   */
  public static SegmentPlaylistActionMetricsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentPlaylistActionMetricsReporter(segmentWrapper);
  }
}
