/*
 * Produces an ExceptionRecorder from two inputs. The tracker provider is passed on wrapped by
 * ProviderUtils.lazy, and a BuildConfigProvider is resolved at once. Both go to
 * AnalyticsModule.Companion.provideTelemetryErrorTracker, whose result must be non-null.
 */
package com.valroto.analytics.di;

import app.analytics6.ExceptionRecorder;

import com.privoza.delta.build.BuildConfigProvider;

import app.di5.Supplier;
import provider.ProviderUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_Companion_ProvideTelemetryErrorTrackerFactory implements Factory<ExceptionRecorder> {
    private final Provider trackerImplProvider;

    /**
     * Unlike the tracker provider, this one is read directly: get calls it once on every
     * invocation.
     */
    private final Provider<BuildConfigProvider> buildConfigProvider;

    public AnalyticsModule_Companion_ProvideTelemetryErrorTrackerFactory(
            Provider trackerImplProvider,
            Provider<BuildConfigProvider> buildConfigProvider) {
        this.trackerImplProvider = trackerImplProvider;
        this.buildConfigProvider = buildConfigProvider;
    }

    @Override
    public ExceptionRecorder get() {
        // The arguments follow the static method's order: the tracker Supplier first, then the
        // build config.
        return provideTelemetryErrorTracker(ProviderUtils.lazy(trackerImplProvider), buildConfigProvider.get());
    }

    public static AnalyticsModule_Companion_ProvideTelemetryErrorTrackerFactory create(
            Provider trackerImplProvider,
            Provider<BuildConfigProvider> buildConfigProvider) {
        return new AnalyticsModule_Companion_ProvideTelemetryErrorTrackerFactory(trackerImplProvider, buildConfigProvider);
    }

    public static ExceptionRecorder provideTelemetryErrorTracker(Supplier trackerImpl, BuildConfigProvider buildConfig) {
        // A null return from the module method becomes a NullPointerException here rather than a
        // null binding.
        return Preconditions.checkNotNullFromProvides(
                AnalyticsModule.Companion.provideTelemetryErrorTracker(trackerImpl, buildConfig));
    }
}
