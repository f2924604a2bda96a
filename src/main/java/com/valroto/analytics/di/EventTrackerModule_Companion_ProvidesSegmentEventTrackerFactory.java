/*
 * Creates an AnalyticsTracker on each get. It wraps the stored provider in a DoubleCheck Lazy and
 * calls the matching EventTrackerModule.Companion method, whose result must not be null.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_Companion_ProvidesSegmentEventTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Held unresolved until a Lazy built in get is first read.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_Companion_ProvidesSegmentEventTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The provider's first value is cached inside the Lazy, so later reads through it return
        // the same object.
        return providesSegmentEventTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_Companion_ProvidesSegmentEventTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_Companion_ProvidesSegmentEventTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesSegmentEventTracker(Lazy trackerImpl) {
        // checkNotNullFromProvides throws NullPointerException on a null return.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.Companion.providesSegmentEventTracker(trackerImpl));
    }
}
