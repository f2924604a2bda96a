/*
 * Supplies an AnalyticsTracker by passing a DoubleCheck Lazy around the tracker provider to
 * EventTrackerModule.Companion.providesXfTracker, then null-checking the result.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_Companion_ProvidesXfTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Not called at construction; only the Lazy reads it.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_Companion_ProvidesXfTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The Lazy defers the provider call to its first get and keeps that value afterwards.
        return providesXfTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_Companion_ProvidesXfTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_Companion_ProvidesXfTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesXfTracker(Lazy trackerImpl) {
        // A null result becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.Companion.providesXfTracker(trackerImpl));
    }
}
