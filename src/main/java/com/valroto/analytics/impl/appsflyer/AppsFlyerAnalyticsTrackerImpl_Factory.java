package com.valroto.analytics.impl.appsflyer;

import android.content.Context;

import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.Factory;
import provider.ProviderUtils;

import app.di5.Supplier;

import javax.inject.Provider;

/**
 * Factory for AppsFlyerAnalyticsTrackerImpl. It takes eight Provider fields of the same raw type,
 * so mixing up any two of them still compiles. The position of each one must match the newInstance
 * parameter list.
 */
public final class AppsFlyerAnalyticsTrackerImpl_Factory implements Factory {

    private final Provider appContextProvider;
    private final Provider buildConfigProvider;
    private final Provider eventAnalyticsMapperProvider;
    private final Provider screenAnalyticsMapperProvider;
    private final Provider analyticsRecorderProvider;
    private final Provider gsonProvider;
    private final Provider dispatcherProvider;
    private final Provider deepLinkListenerProvider;

    public AppsFlyerAnalyticsTrackerImpl_Factory(Provider appContextProvider, Provider buildConfigProvider, Provider eventAnalyticsMapperProvider, Provider screenAnalyticsMapperProvider, Provider analyticsRecorderProvider, Provider gsonProvider, Provider dispatcherProvider, Provider deepLinkListenerProvider) {
        this.appContextProvider = appContextProvider;
        this.buildConfigProvider = buildConfigProvider;
        this.eventAnalyticsMapperProvider = eventAnalyticsMapperProvider;
        this.screenAnalyticsMapperProvider = screenAnalyticsMapperProvider;
        this.analyticsRecorderProvider = analyticsRecorderProvider;
        this.gsonProvider = gsonProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.deepLinkListenerProvider = deepLinkListenerProvider;
    }

    /**
     * Static wiring entry. The eight arguments are stored in declaration order, and callers must
     * pass them in that same order.
     */
    public static AppsFlyerAnalyticsTrackerImpl_Factory create(Provider appContextProvider, Provider buildConfigProvider, Provider eventAnalyticsMapperProvider, Provider screenAnalyticsMapperProvider, Provider analyticsRecorderProvider, Provider gsonProvider, Provider dispatcherProvider, Provider deepLinkListenerProvider) {
        return new AppsFlyerAnalyticsTrackerImpl_Factory(appContextProvider, buildConfigProvider, eventAnalyticsMapperProvider, screenAnalyticsMapperProvider, analyticsRecorderProvider, gsonProvider, dispatcherProvider, deepLinkListenerProvider);
    }

    /**
     * Context and BuildConfigProvider arrive as concrete objects. The six remaining dependencies
     * arrive as Suppliers, and this method passes them straight to the constructor unchanged.
     */
    public static AppsFlyerAnalyticsTrackerImpl newInstance(Context context, BuildConfigProvider buildConfig, Supplier eventAnalyticsMapper, Supplier screenAnalyticsMapper, Supplier analyticsRecorder, Supplier gson, Supplier dispatcher, Supplier deepLinkListener) {
        return new AppsFlyerAnalyticsTrackerImpl(context, buildConfig, eventAnalyticsMapper, screenAnalyticsMapper, analyticsRecorder, gson, dispatcher, deepLinkListener);
    }

    @Override
    public AppsFlyerAnalyticsTrackerImpl get() {
        // Context and BuildConfigProvider are resolved on every call and cast, so a mistyped
        // binding fails at this point with a ClassCastException. The other six providers are only
        // wrapped by ProviderUtils.lazy. Each call to get() builds a new tracker, because this
        // factory keeps no instance of its own.
        return newInstance((Context) appContextProvider.get(), (BuildConfigProvider) buildConfigProvider.get(), ProviderUtils.lazy(eventAnalyticsMapperProvider), ProviderUtils.lazy(screenAnalyticsMapperProvider), ProviderUtils.lazy(analyticsRecorderProvider), ProviderUtils.lazy(gsonProvider), ProviderUtils.lazy(dispatcherProvider), ProviderUtils.lazy(deepLinkListenerProvider));
    }
}
