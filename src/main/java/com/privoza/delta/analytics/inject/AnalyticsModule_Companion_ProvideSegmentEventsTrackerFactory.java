/*
 * Turns a SegmentWrapper into the EventsTracker bound under the Segment qualifier named in the
 * metadata. The constructor stores the wrapper provider. get() asks it for a SegmentWrapper and
 * passes that through provideSegmentEventsTracker to
 * AnalyticsModule.Companion.provideSegmentEventsTracker. Nothing is cached, so each get() asks the
 * provider and the module again.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.composite.EventsTracker;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.analytics.metrics.di.Segment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_Companion_ProvideSegmentEventsTrackerFactory implements Factory<EventsTracker> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public AnalyticsModule_Companion_ProvideSegmentEventsTrackerFactory(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public EventsTracker get() {
    return provideSegmentEventsTracker(segmentWrapperProvider.get());
  }

  public static AnalyticsModule_Companion_ProvideSegmentEventsTrackerFactory create(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    return new AnalyticsModule_Companion_ProvideSegmentEventsTrackerFactory(segmentWrapperProvider);
  }

  public static EventsTracker provideSegmentEventsTracker(SegmentWrapper segmentWrapper) {
    // A null tracker from the module method raises NullPointerException here rather than reaching
    // a consumer.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.provideSegmentEventsTracker(segmentWrapper));
  }
}
