package com.valroto.analytics.impl.segment;

import android.content.Context;

import buildconfig.BuildConfigProvider;

import factory.InstanceFactory;
import factory.ProviderUtils;

import app.di5.Supplier;

import provider.Provider2;

/**
 * Factory for SegmentAnalyticsTrackerImpl. It has ten raw Provider2 fields with no type checking
 * between them, so the order in the fields, in create, in newInstance and in get must all agree.
 */
public final class SegmentAnalyticsTrackerImpl_Factory implements InstanceFactory {

    private final Provider2 appContextProvider;
    private final Provider2 buildConfigProvider;
    private final Provider2 segmentKeyRingProvider;
    private final Provider2 featureFeatureFlagReaderProvider;
    private final Provider2 eventAnalyticsMapperProvider;
    private final Provider2 screenAnalyticsMapperProvider;
    private final Provider2 analyticsRecorderProvider;
    private final Provider2 gsonProvider;
    private final Provider2 dispatcherProvider;
    private final Provider2 unifiedDeepLinkListenerProvider;

    public SegmentAnalyticsTrackerImpl_Factory(Provider2 appContextProvider, Provider2 buildConfigProvider, Provider2 segmentKeyRingProvider, Provider2 featureFeatureFlagReaderProvider, Provider2 eventAnalyticsMapperProvider, Provider2 screenAnalyticsMapperProvider, Provider2 analyticsRecorderProvider, Provider2 gsonProvider, Provider2 dispatcherProvider, Provider2 unifiedDeepLinkListenerProvider) {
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
     * Static wiring entry. Its ten arguments are matched purely by position, so inserting or
     * removing one shifts every later argument.
     */
    public static SegmentAnalyticsTrackerImpl_Factory create(Provider2 appContextProvider, Provider2 buildConfigProvider, Provider2 segmentKeyRingProvider, Provider2 featureFeatureFlagReaderProvider, Provider2 eventAnalyticsMapperProvider, Provider2 screenAnalyticsMapperProvider, Provider2 analyticsRecorderProvider, Provider2 gsonProvider, Provider2 dispatcherProvider, Provider2 unifiedDeepLinkListenerProvider) {
        return new SegmentAnalyticsTrackerImpl_Factory(appContextProvider, buildConfigProvider, segmentKeyRingProvider, featureFeatureFlagReaderProvider, eventAnalyticsMapperProvider, screenAnalyticsMapperProvider, analyticsRecorderProvider, gsonProvider, dispatcherProvider, unifiedDeepLinkListenerProvider);
    }

    /**
     * context and buildConfig are concrete objects. The eight remaining dependencies, from
     * segmentKeyRing to unifiedDeepLinkListener, arrive as Suppliers and are passed through in the
     * same order.
     */
    public static SegmentAnalyticsTrackerImpl newInstance(Context context, BuildConfigProvider buildConfig, Supplier segmentKeyRing, Supplier featureFeatureFlagReader, Supplier eventAnalyticsMapper, Supplier screenAnalyticsMapper, Supplier analyticsRecorder, Supplier gson, Supplier dispatcher, Supplier unifiedDeepLinkListener) {
        return new SegmentAnalyticsTrackerImpl(context, buildConfig, segmentKeyRing, featureFeatureFlagReader, eventAnalyticsMapper, screenAnalyticsMapper, analyticsRecorder, gson, dispatcher, unifiedDeepLinkListener);
    }

    @Override
    public SegmentAnalyticsTrackerImpl get() {
        // Only appContext and buildConfig are resolved and cast here, so a mismatched binding
        // throws a ClassCastException at this point. The eight other providers are wrapped by
        // ProviderUtils.b. Every call builds a separate tracker.
        return newInstance((Context) appContextProvider.get(), (BuildConfigProvider) buildConfigProvider.get(), ProviderUtils.b(segmentKeyRingProvider), ProviderUtils.b(featureFeatureFlagReaderProvider), ProviderUtils.b(eventAnalyticsMapperProvider), ProviderUtils.b(screenAnalyticsMapperProvider), ProviderUtils.b(analyticsRecorderProvider), ProviderUtils.b(gsonProvider), ProviderUtils.b(dispatcherProvider), ProviderUtils.b(unifiedDeepLinkListenerProvider));
    }
}
