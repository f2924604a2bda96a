/*
 * Produces SegmentAnalyticsReportProviderImpl objects. The five providers given to create or the
 * constructor are kept in final fields, and each get() call feeds them to newInstance. The context
 * is resolved at once, and the other four are passed through ProviderUtils.lazy.
 */
package com.valroto.analytics.impl.segment;

import android.content.Context;

import dagger.internal.Factory;
import provider.ProviderUtils;

import app.di5.Supplier;

import javax.inject.Provider;

/**
 * Factory for SegmentAnalyticsReportProviderImpl. All five fields are raw Provider, so an
 * argument in the wrong place still compiles.
 */
public final class SegmentAnalyticsReportProviderImpl_Factory implements Factory {

    /**
     * The Context provider comes first here, and Context is the first newInstance parameter. In
     * the Adobe report factory, by contrast, context is the third parameter.
     */
    private final Provider contextProvider;
    private final Provider foxEventTrackerProvider;
    private final Provider deepLinkDataProvider;
    /**
     * analyticsFavoriteInfo reaches the constructor as a Supplier here. The Adobe report factory
     * instead reads its analyticsFavoriteInfo provider in get() and casts the result to
     * FavoritesSummary.
     */
    private final Provider analyticsFavoriteInfoProvider;
    private final Provider purchaseSourceProvider;

    public SegmentAnalyticsReportProviderImpl_Factory(Provider contextProvider, Provider foxEventTrackerProvider, Provider deepLinkDataProvider, Provider analyticsFavoriteInfoProvider, Provider purchaseSourceProvider) {
        this.contextProvider = contextProvider;
        this.foxEventTrackerProvider = foxEventTrackerProvider;
        this.deepLinkDataProvider = deepLinkDataProvider;
        this.analyticsFavoriteInfoProvider = analyticsFavoriteInfoProvider;
        this.purchaseSourceProvider = purchaseSourceProvider;
    }

    /**
     * A static wrapper around the constructor that keeps the same argument order and adds no
     * checks.
     */
    public static SegmentAnalyticsReportProviderImpl_Factory create(Provider contextProvider, Provider foxEventTrackerProvider, Provider deepLinkDataProvider, Provider analyticsFavoriteInfoProvider, Provider purchaseSourceProvider) {
        return new SegmentAnalyticsReportProviderImpl_Factory(contextProvider, foxEventTrackerProvider, deepLinkDataProvider, analyticsFavoriteInfoProvider, purchaseSourceProvider);
    }

    public static SegmentAnalyticsReportProviderImpl newInstance(Context context, Supplier foxEventTracker, Supplier deepLinkData, Supplier analyticsFavoriteInfo, Supplier purchaseSource) {
        return new SegmentAnalyticsReportProviderImpl(context, foxEventTracker, deepLinkData, analyticsFavoriteInfo, purchaseSource);
    }

    /**
     * No object is kept between calls, so two calls to get() produce two separate report
     * providers.
     */
    @Override
    public SegmentAnalyticsReportProviderImpl get() {
        // Only contextProvider is read and cast here. The other four providers are wrapped by
        // ProviderUtils.lazy in the same order as the constructor parameters.
        return newInstance((Context) contextProvider.get(), ProviderUtils.lazy(foxEventTrackerProvider), ProviderUtils.lazy(deepLinkDataProvider), ProviderUtils.lazy(analyticsFavoriteInfoProvider), ProviderUtils.lazy(purchaseSourceProvider));
    }
}
