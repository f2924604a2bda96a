/*
 * Creates SegmentAnalyticsTrackerImpl objects for dependency injection. The ten providers passed
 * to create or the constructor are stored in final fields. Each get() resolves the Context and
 * BuildConfigProvider bindings at once and hands the other eight to the tracker through
 * ProviderUtils.lazy. newInstance is the single place where the arguments meet the tracker
 * constructor, so reordering its parameters means updating get() as well.
 */
package com.valroto.analytics.impl.segment;

import android.content.Context;

import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.Factory;
import provider.ProviderUtils;

import app.di5.Supplier;

import javax.inject.Provider;

/**
 * Factory for SegmentAnalyticsTrackerImpl. It has ten raw Provider fields with no type checking
 * between them, so the order in the fields, in create, in newInstance and in get must all agree.
 */
public final class SegmentAnalyticsTrackerImpl_Factory implements Factory {

    /**
     * Read in get() and cast to Context, so it must be bound to a Context. A null provider here
     * makes get() throw a NullPointerException.
     */
    private final Provider appContextProvider;
    /**
     * This one is resolved in get() and cast to BuildConfigProvider. The ChartBeat factory, by
     * contrast, wraps its buildConfig provider into a Supplier.
     */
    private final Provider buildConfigProvider;
    /**
     * From this field through unifiedDeepLinkListenerProvider, get() passes each field to
     * ProviderUtils.lazy and does not read it.
     */
    private final Provider segmentKeyRingProvider;
    private final Provider featureFeatureFlagReaderProvider;
    private final Provider eventAnalyticsMapperProvider;
    private final Provider screenAnalyticsMapperProvider;
    private final Provider analyticsRecorderProvider;
    private final Provider gsonProvider;
    private final Provider dispatcherProvider;
    private final Provider unifiedDeepLinkListenerProvider;

    /**
     * Only assigns fields and resolves nothing at construction, so a wrong binding goes unnoticed
     * until get() runs.
     */
    public SegmentAnalyticsTrackerImpl_Factory(Provider appContextProvider, Provider buildConfigProvider, Provider segmentKeyRingProvider, Provider featureFeatureFlagReaderProvider, Provider eventAnalyticsMapperProvider, Provider screenAnalyticsMapperProvider, Provider analyticsRecorderProvider, Provider gsonProvider, Provider dispatcherProvider, Provider unifiedDeepLinkListenerProvider) {
        this.appContextProvider = appContextProvider;
        this.buildConfigProvider = buildConfigProvider;
        this.segmentKeyRingProvider = segmentKeyRingProvider;
        this.featureFeatureFlagReaderProvider = featureFeatureFlagReaderProvider;
        this.eventAnalyticsMapperProvider = eventAnalyticsMapperProvider;
        this.screenAnalyticsMapperProvider = screenAnalyticsMapperProvider;
        this.analyticsRecorderProvider = analyticsRecorderProvider;
        this.gsonProvider = gsonProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.unifiedDeepLinkListenerProvider = unifiedDeepLinkListenerProvider;
    }

    /**
     * Keeps the constructor's argument order. For example, the fourth argument becomes
     * featureFeatureFlagReaderProvider and the tenth becomes unifiedDeepLinkListenerProvider.
     */
    public static SegmentAnalyticsTrackerImpl_Factory create(Provider appContextProvider, Provider buildConfigProvider, Provider segmentKeyRingProvider, Provider featureFeatureFlagReaderProvider, Provider eventAnalyticsMapperProvider, Provider screenAnalyticsMapperProvider, Provider analyticsRecorderProvider, Provider gsonProvider, Provider dispatcherProvider, Provider unifiedDeepLinkListenerProvider) {
        return new SegmentAnalyticsTrackerImpl_Factory(appContextProvider, buildConfigProvider, segmentKeyRingProvider, featureFeatureFlagReaderProvider, eventAnalyticsMapperProvider, screenAnalyticsMapperProvider, analyticsRecorderProvider, gsonProvider, dispatcherProvider, unifiedDeepLinkListenerProvider);
    }

    /**
     * Accepts resolved values and Suppliers directly, so it can build a tracker without any
     * Provider. Two Supplier arguments swapped here would still compile, because they share the
     * same type.
     */
    public static SegmentAnalyticsTrackerImpl newInstance(Context context, BuildConfigProvider buildConfig, Supplier segmentKeyRing, Supplier featureFeatureFlagReader, Supplier eventAnalyticsMapper, Supplier screenAnalyticsMapper, Supplier analyticsRecorder, Supplier gson, Supplier dispatcher, Supplier unifiedDeepLinkListener) {
        return new SegmentAnalyticsTrackerImpl(context, buildConfig, segmentKeyRing, featureFeatureFlagReader, eventAnalyticsMapper, screenAnalyticsMapper, analyticsRecorder, gson, dispatcher, unifiedDeepLinkListener);
    }

    @Override
    public SegmentAnalyticsTrackerImpl get() {
        // Only appContext and buildConfig are resolved and cast here, so a mismatched binding
        // throws a ClassCastException at this point. The eight other providers are wrapped by
        // ProviderUtils.lazy. Every call builds a separate tracker.
        return newInstance((Context) appContextProvider.get(), (BuildConfigProvider) buildConfigProvider.get(), ProviderUtils.lazy(segmentKeyRingProvider), ProviderUtils.lazy(featureFeatureFlagReaderProvider), ProviderUtils.lazy(eventAnalyticsMapperProvider), ProviderUtils.lazy(screenAnalyticsMapperProvider), ProviderUtils.lazy(analyticsRecorderProvider), ProviderUtils.lazy(gsonProvider), ProviderUtils.lazy(dispatcherProvider), ProviderUtils.lazy(unifiedDeepLinkListenerProvider));
    }
}
