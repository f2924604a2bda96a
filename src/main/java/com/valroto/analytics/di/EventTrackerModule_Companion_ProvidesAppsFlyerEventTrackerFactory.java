/*
 * Supplies an AnalyticsTracker. get wraps the stored provider in a DoubleCheck Lazy, passes it to
 * the corresponding EventTrackerModule.Companion method, then null-checks the returned tracker.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_Companion_ProvidesAppsFlyerEventTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Not resolved when stored; it is read only through the Lazy that get builds.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_Companion_ProvidesAppsFlyerEventTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The provider is not called here; the Lazy defers that call to its first get and caches
        // the result.
        return providesAppsFlyerEventTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_Companion_ProvidesAppsFlyerEventTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_Companion_ProvidesAppsFlyerEventTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesAppsFlyerEventTracker(Lazy trackerImpl) {
        // checkNotNullFromProvides turns a null result into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.Companion.providesAppsFlyerEventTracker(trackerImpl));
    }
}
