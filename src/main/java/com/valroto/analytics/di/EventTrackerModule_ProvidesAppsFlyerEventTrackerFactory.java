/*
 * Supplies an AnalyticsTracker by calling the matching static EventTrackerModule method with a
 * DoubleCheck Lazy around the stored provider, then rejecting a null result.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_ProvidesAppsFlyerEventTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Read only through the Lazy built in get.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_ProvidesAppsFlyerEventTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The first read of the Lazy calls the provider; later reads return that same value.
        return providesAppsFlyerEventTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_ProvidesAppsFlyerEventTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_ProvidesAppsFlyerEventTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesAppsFlyerEventTracker(Lazy trackerImpl) {
        // checkNotNullFromProvides throws NullPointerException on a null return.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.providesAppsFlyerEventTracker(trackerImpl));
    }
}
