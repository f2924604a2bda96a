/*
 * Creates HomeScreenCollectionItemsRenderedMetricsReporter objects for injection, giving each one
 * the SegmentWrapper that the stored provider returns when get() is called. The static create
 * method wraps a provider in a new factory. newInstance skips providers entirely and takes a ready
 * wrapper.
 */
package com.privoza.delta.analytics.reporter.home.personalised;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeScreenCollectionItemsRenderedMetricsReporter_Factory implements Factory<HomeScreenCollectionItemsRenderedMetricsReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public HomeScreenCollectionItemsRenderedMetricsReporter_Factory(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public HomeScreenCollectionItemsRenderedMetricsReporter get() {
    // A new reporter is built on every call, and this class keeps no instance of its own.
    return newInstance(segmentWrapperProvider.get());
  }

  public static HomeScreenCollectionItemsRenderedMetricsReporter_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    return new HomeScreenCollectionItemsRenderedMetricsReporter_Factory(segmentWrapperProvider);
  }

  public static HomeScreenCollectionItemsRenderedMetricsReporter newInstance(
      SegmentWrapper segmentWrapper) {
    return new HomeScreenCollectionItemsRenderedMetricsReporter(segmentWrapper);
  }
}
