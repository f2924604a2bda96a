/*
 * Builds ChartBeatAnalyticsTrackerImpl objects from five injected providers. create or the
 * constructor stores them, and each get() call passes them to newInstance, reading the context
 * provider on the spot and handing the other four over through ProviderUtils.lazy.
 */
package com.valroto.analytics.impl.chartbeat;

import android.content.Context;

import dagger.internal.Factory;
import provider.ProviderUtils;

import app.di5.Supplier;

import javax.inject.Provider;

/**
 * Factory for ChartBeatAnalyticsTrackerImpl. Its five raw Provider fields give no compile-time
 * check that each argument is in the right position.
 */
public final class ChartBeatAnalyticsTrackerImpl_Factory implements Factory {

    /**
     * Final and set once in the constructor. The first argument of both create and the constructor
     * lands here.
     */
    private final Provider keyRingProvider;
    private final Provider buildConfigProvider;
    private final Provider contextProvider;
    private final Provider gsonProvider;
    private final Provider screenAnalyticsMapperProvider;

    /**
     * Makes no null checks, so a null contextProvider only shows up later as a
     * NullPointerException inside get().
     */
    public ChartBeatAnalyticsTrackerImpl_Factory(Provider keyRingProvider, Provider buildConfigProvider, Provider contextProvider, Provider gsonProvider, Provider screenAnalyticsMapperProvider) {
        this.keyRingProvider = keyRingProvider;
        this.buildConfigProvider = buildConfigProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.screenAnalyticsMapperProvider = screenAnalyticsMapperProvider;
    }

    public static ChartBeatAnalyticsTrackerImpl_Factory create(Provider keyRingProvider, Provider buildConfigProvider, Provider contextProvider, Provider gsonProvider, Provider screenAnalyticsMapperProvider) {
        return new ChartBeatAnalyticsTrackerImpl_Factory(keyRingProvider, buildConfigProvider, contextProvider, gsonProvider, screenAnalyticsMapperProvider);
    }

    /**
     * Takes values that are already resolved, so a caller can build the tracker without any
     * Provider. buildConfig is a Supplier here rather than a BuildConfigProvider.
     */
    public static ChartBeatAnalyticsTrackerImpl newInstance(Supplier keyRing, Supplier buildConfig, Context context, Supplier gson, Supplier screenAnalyticsMapper) {
        return new ChartBeatAnalyticsTrackerImpl(keyRing, buildConfig, context, gson, screenAnalyticsMapper);
    }

    /**
     * Passes a new set of arguments to newInstance on every call and caches no tracker, so each
     * call yields a separate object.
     */
    @Override
    public ChartBeatAnalyticsTrackerImpl get() {
        // Only contextProvider is read here, with its result cast to Context. The other four are
        // wrapped by ProviderUtils.lazy.
        return newInstance(ProviderUtils.lazy(keyRingProvider), ProviderUtils.lazy(buildConfigProvider), (Context) contextProvider.get(), ProviderUtils.lazy(gsonProvider), ProviderUtils.lazy(screenAnalyticsMapperProvider));
    }
}
