/*
 * Supplies an AnalyticsTracker by passing a DoubleCheck Lazy over the tracker provider to the
 * static EventTrackerModule.providesXfTracker and null-checking what it returns.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_ProvidesXfTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Not called when stored; only the Lazy reads it.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_ProvidesXfTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The provider call waits for the Lazy's first get, and that value is reused afterwards.
        return providesXfTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_ProvidesXfTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_ProvidesXfTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesXfTracker(Lazy trackerImpl) {
        // A null result becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.providesXfTracker(trackerImpl));
    }

}
