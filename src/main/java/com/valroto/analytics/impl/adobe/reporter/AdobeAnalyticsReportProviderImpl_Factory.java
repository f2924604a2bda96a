package com.valroto.analytics.impl.adobe.reporter;

import android.content.Context;

import favorites2.FavoritesSummary;

import dagger.internal.Factory;
import provider.ProviderUtils;

import app.di5.Supplier;

import javax.inject.Provider;

/**
 * Factory for AdobeAnalyticsReportProviderImpl. Every provider field has the untyped Provider
 * type, so the compiler will not catch two swapped constructor arguments. The order must match the
 * parameter order of newInstance.
 */
public final class AdobeAnalyticsReportProviderImpl_Factory implements Factory {

    private final Provider eventTrackerProvider;
    private final Provider analyticsFavoriteInfoProvider;
    private final Provider contextProvider;
    private final Provider sharedPreferencesProvider;
    private final Provider deepLinkDataProvider;

    public AdobeAnalyticsReportProviderImpl_Factory(Provider eventTrackerProvider, Provider analyticsFavoriteInfoProvider, Provider contextProvider, Provider sharedPreferencesProvider, Provider deepLinkDataProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
        this.analyticsFavoriteInfoProvider = analyticsFavoriteInfoProvider;
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.deepLinkDataProvider = deepLinkDataProvider;
    }

    /**
     * Static entry point that wires the five providers. Argument order is by position only, so it
     * must line up with the fields and with newInstance.
     */
    public static AdobeAnalyticsReportProviderImpl_Factory create(Provider eventTrackerProvider, Provider analyticsFavoriteInfoProvider, Provider contextProvider, Provider sharedPreferencesProvider, Provider deepLinkDataProvider) {
        return new AdobeAnalyticsReportProviderImpl_Factory(eventTrackerProvider, analyticsFavoriteInfoProvider, contextProvider, sharedPreferencesProvider, deepLinkDataProvider);
    }

    /**
     * Builds the instance from values that are already resolved. Three of the inputs are Suppliers
     * and are passed through without being read here.
     */
    public static AdobeAnalyticsReportProviderImpl newInstance(Supplier eventTracker, FavoritesSummary analyticsFavoriteInfo, Context context, Supplier sharedPreferences, Supplier deepLinkData) {
        return new AdobeAnalyticsReportProviderImpl(eventTracker, analyticsFavoriteInfo, context, sharedPreferences, deepLinkData);
    }

    @Override
    public AdobeAnalyticsReportProviderImpl get() {
        // Only analyticsFavoriteInfo and context are fetched with get() at this point. The other
        // three are wrapped by ProviderUtils.lazy, so they reach the constructor as Suppliers. A
        // provider that yields a different type fails here with a ClassCastException.
        return newInstance(ProviderUtils.lazy(eventTrackerProvider), (FavoritesSummary) analyticsFavoriteInfoProvider.get(), (Context) contextProvider.get(), ProviderUtils.lazy(sharedPreferencesProvider), ProviderUtils.lazy(deepLinkDataProvider));
    }
}
