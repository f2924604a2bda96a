/*
 * Builds the EventsTracker bound under the Segment qualifier by passing a SegmentWrapper from an
 * injected provider into AnalyticsModule.provideSegmentEventsTracker. Each get call resolves the
 * wrapper first and then calls the static method, which rejects a null result. The static method
 * can also be called directly with a wrapper already in hand.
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
public final class AnalyticsModule_ProvideSegmentEventsTrackerFactory implements Factory<EventsTracker> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public AnalyticsModule_ProvideSegmentEventsTrackerFactory(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public EventsTracker get() {
    // The wrapper provider is read on every call, so whether the same wrapper is reused depends on
    // how that provider is scoped.
    return provideSegmentEventsTracker(segmentWrapperProvider.get());
  }

  public static AnalyticsModule_ProvideSegmentEventsTrackerFactory create(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    return new AnalyticsModule_ProvideSegmentEventsTrackerFactory(segmentWrapperProvider);
  }

  public static EventsTracker provideSegmentEventsTracker(SegmentWrapper segmentWrapper) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideSegmentEventsTracker(segmentWrapper));
  }
}
