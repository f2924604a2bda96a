/*
 * Builds an AnalyticsTracker from two dependencies: the tracker provider, handed over as a
 * DoubleCheck Lazy, and a BuildConfigProvider fetched directly on each get.
 * EventTrackerModule.Companion.providesTelemetryTracker receives both, and its result is
 * null-checked.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import com.privoza.delta.build.BuildConfigProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_Companion_ProvidesTelemetryTrackerFactory implements Factory<AnalyticsTracker> {

    private final Provider trackerImplProvider;

    /**
     * Resolved eagerly inside get, while the tracker waits behind the Lazy.
     */
    private final Provider<BuildConfigProvider> buildConfigProvider;

    public EventTrackerModule_Companion_ProvidesTelemetryTrackerFactory(
            Provider trackerImplProvider,
            Provider<BuildConfigProvider> buildConfigProvider) {
        this.trackerImplProvider = trackerImplProvider;
        this.buildConfigProvider = buildConfigProvider;
    }

    @Override
    public AnalyticsTracker get() {
       // Argument order matters: the static method takes the Lazy first and the build config
       // second.
       return providesTelemetryTracker(DoubleCheck.lazy(trackerImplProvider), buildConfigProvider.get());
    }

    public static EventTrackerModule_Companion_ProvidesTelemetryTrackerFactory create(
            Provider trackerImplProvider,
            Provider<BuildConfigProvider> buildConfigProvider) {
        return new EventTrackerModule_Companion_ProvidesTelemetryTrackerFactory(trackerImplProvider, buildConfigProvider);
    }

    public static AnalyticsTracker providesTelemetryTracker(Lazy trackerImpl, BuildConfigProvider buildConfig) {
        // A null from the module method is turned into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.Companion.providesTelemetryTracker(trackerImpl, buildConfig));
    }
}
