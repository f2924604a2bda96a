/*
 * Builds AdobeAnalyticsTrackerImpl objects from five providers: context, feature-flag reader, MVPD
 * state, event analytics mapper and Gson. In get, the Context is fetched at once and cast, while
 * the other four are wrapped as Suppliers through ProviderUtils.lazy. All five are then passed to
 * newInstance, which calls the tracker's constructor.
 */
package com.valroto.analytics.impl.adobe;

import android.content.Context;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class AdobeAnalyticsTrackerImpl_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider eventAnalyticsMapperProvider;
    private final Provider featureFlagReaderProvider;
    private final Provider gsonProvider;
    private final Provider mvpdStateProvider;

    public AdobeAnalyticsTrackerImpl_Factory(Provider contextProvider, Provider featureFlagReaderProvider, Provider mvpdStateProvider, Provider eventAnalyticsMapperProvider, Provider gsonProvider) {
        this.contextProvider = contextProvider;
        this.featureFlagReaderProvider = featureFlagReaderProvider;
        this.mvpdStateProvider = mvpdStateProvider;
        this.eventAnalyticsMapperProvider = eventAnalyticsMapperProvider;
        this.gsonProvider = gsonProvider;
    }

    public static AdobeAnalyticsTrackerImpl_Factory create(Provider contextProvider, Provider featureFlagReaderProvider, Provider mvpdStateProvider, Provider eventAnalyticsMapperProvider, Provider gsonProvider) {
        return new AdobeAnalyticsTrackerImpl_Factory(contextProvider, featureFlagReaderProvider, mvpdStateProvider, eventAnalyticsMapperProvider, gsonProvider);
    }

    /**
     * Context is the only parameter taken as a plain value rather than a Supplier, so callers of
     * newInstance must already hold a Context.
     */
    public static AdobeAnalyticsTrackerImpl newInstance(Context context, Supplier featureFlagReader, Supplier mvpdState, Supplier eventAnalyticsMapper, Supplier gson) {
        return new AdobeAnalyticsTrackerImpl(context, featureFlagReader, mvpdState, eventAnalyticsMapper, gson);
    }

    @Override
    public AdobeAnalyticsTrackerImpl get() {
        // contextProvider.get() runs on every call, and its result is cast to Context. Any other
        // type from that provider would throw a ClassCastException here, before the tracker is
        // built.
        return newInstance((Context) this.contextProvider.get(), ProviderUtils.lazy(this.featureFlagReaderProvider), ProviderUtils.lazy(this.mvpdStateProvider), ProviderUtils.lazy(this.eventAnalyticsMapperProvider), ProviderUtils.lazy(this.gsonProvider));
    }
}
