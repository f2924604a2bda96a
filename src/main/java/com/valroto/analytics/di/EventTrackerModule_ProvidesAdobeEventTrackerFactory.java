/*
 * Supplies an AnalyticsTracker through the matching static EventTrackerModule method. It passes
 * that method a DoubleCheck Lazy over the tracker provider and null-checks the returned tracker.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_ProvidesAdobeEventTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Kept unresolved; the constructor and create only store it.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_ProvidesAdobeEventTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // Nothing is taken from the provider here; that waits until the Lazy's get is called.
        return providesAdobeEventTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_ProvidesAdobeEventTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_ProvidesAdobeEventTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesAdobeEventTracker(Lazy trackerImpl) {
        // A NullPointerException is thrown if the module method returns null.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.providesAdobeEventTracker(trackerImpl));
    }
}
