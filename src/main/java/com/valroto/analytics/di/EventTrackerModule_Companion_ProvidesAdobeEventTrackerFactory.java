/*
 * Produces an AnalyticsTracker. It wraps the tracker provider in a DoubleCheck Lazy and hands it
 * to the matching EventTrackerModule.Companion method, which builds the tracker.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_Companion_ProvidesAdobeEventTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Stored as given; neither the constructor nor create calls it.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_Companion_ProvidesAdobeEventTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The Lazy does not call the provider until its own get runs, then keeps that first value
        // for later reads.
        return providesAdobeEventTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_Companion_ProvidesAdobeEventTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_Companion_ProvidesAdobeEventTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesAdobeEventTracker(Lazy trackerImpl) {
        // A null from the module method raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.Companion.providesAdobeEventTracker(trackerImpl));
    }
}
