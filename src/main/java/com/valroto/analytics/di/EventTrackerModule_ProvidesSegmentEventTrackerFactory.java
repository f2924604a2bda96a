/*
 * Creates an AnalyticsTracker on each get. It hands a DoubleCheck Lazy over the stored provider to
 * the matching static EventTrackerModule method, which must not return null.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_ProvidesSegmentEventTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Left unresolved until a Lazy built in get is first read.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_ProvidesSegmentEventTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The Lazy keeps the provider's first value, so repeated reads through it give back the
        // same object.
        return providesSegmentEventTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_ProvidesSegmentEventTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_ProvidesSegmentEventTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesSegmentEventTracker(Lazy trackerImpl) {
        // checkNotNullFromProvides turns a null return into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.providesSegmentEventTracker(trackerImpl));
    }
}
