/*
 * Supplies AnalyticsFacadeImpl objects to Dagger by pairing a SegmentWrapper with an EventsTracker
 * and passing both to the constructor. QualifierMetadata lists the Segment and
 * CompositeEventsTracker qualifiers, which pick the exact bindings for those two dependencies. No
 * scope is recorded, so each get() builds a new facade.
 */
package com.privoza.delta.analytics.metrics.composite;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata({
    "com.privoza.delta.analytics.metrics.di.Segment",
    "com.privoza.delta.analytics.metrics.di.CompositeEventsTracker"
})
@ScopeMetadata
public final class AnalyticsFacadeImpl_Factory implements Factory<AnalyticsFacadeImpl> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  // The field is typed as plain EventsTracker, so the CompositeEventsTracker qualifier, not the
  // type, selects which binding fills it.
  private final Provider<EventsTracker> compositeMetricsTrackerProvider;

  public AnalyticsFacadeImpl_Factory(Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<EventsTracker> compositeMetricsTrackerProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.compositeMetricsTrackerProvider = compositeMetricsTrackerProvider;
  }

  @Override
  public AnalyticsFacadeImpl get() {
    // Arguments follow the constructor's parameter order, segment wrapper first, then tracker.
    return newInstance(segmentWrapperProvider.get(), compositeMetricsTrackerProvider.get());
  }

  public static AnalyticsFacadeImpl_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<EventsTracker> compositeMetricsTrackerProvider) {
    return new AnalyticsFacadeImpl_Factory(segmentWrapperProvider, compositeMetricsTrackerProvider);
  }

  public static AnalyticsFacadeImpl newInstance(SegmentWrapper segmentWrapper,
      EventsTracker compositeMetricsTracker) {
    return new AnalyticsFacadeImpl(segmentWrapper, compositeMetricsTracker);
  }
}
