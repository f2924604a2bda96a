/*
 * Builds an AnalyticsTracker from the tracker provider, wrapped in a DoubleCheck Lazy, and a
 * BuildConfigProvider fetched on every get. Both are passed to the static
 * EventTrackerModule.providesTelemetryTracker, and its result is null-checked.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import com.privoza.delta.build.BuildConfigProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_ProvidesTelemetryTrackerFactory implements Factory<AnalyticsTracker> {

    private final Provider trackerImplProvider;

    /**
     * Resolved directly on each get, whereas the tracker is reached only through the Lazy.
     */
    private final Provider<BuildConfigProvider> buildConfigProvider;

    public EventTrackerModule_ProvidesTelemetryTrackerFactory(
            Provider trackerImplProvider,
            Provider<BuildConfigProvider> buildConfigProvider) {
        this.trackerImplProvider = trackerImplProvider;
        this.buildConfigProvider = buildConfigProvider;
    }

    @Override
    public AnalyticsTracker get() {
       // The static method expects the Lazy first and the build config second.
       return providesTelemetryTracker(DoubleCheck.lazy(trackerImplProvider), buildConfigProvider.get());
    }

    public static EventTrackerModule_ProvidesTelemetryTrackerFactory create(
            Provider trackerImplProvider,
            Provider<BuildConfigProvider> buildConfigProvider) {
        return new EventTrackerModule_ProvidesTelemetryTrackerFactory(trackerImplProvider, buildConfigProvider);
    }

    public static AnalyticsTracker providesTelemetryTracker(Lazy trackerImpl, BuildConfigProvider buildConfig) {
        // A null from the module method raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.providesTelemetryTracker(trackerImpl, buildConfig));
    }
}
