/*
 * Dagger factory for InitialAccountProviderImpl that stores two providers. On each get(), it
 * converts both through ProviderUtils.lazy into the Supplier values the constructor takes. Unlike
 * the factories that use DoubleCheck, this one relies on ProviderUtils for the wrapping.
 */
package com.valroto.analytics.provider;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;

import javax.inject.Provider;

public final class InitialAccountProviderImpl_Factory implements Factory {
    private final Provider advertisingIdProvider;
    private final Provider foxAnalyticsProvider;

    /**
     * Constructor order is foxAnalytics then advertisingId, the reverse of the field declarations.
     * Both are raw Provider, so a swap would still compile.
     */
    public InitialAccountProviderImpl_Factory(Provider foxAnalyticsProvider, Provider advertisingIdProvider) {
        this.foxAnalyticsProvider = foxAnalyticsProvider;
        this.advertisingIdProvider = advertisingIdProvider;
    }

    public static InitialAccountProviderImpl_Factory create(Provider foxAnalyticsProvider, Provider advertisingIdProvider) {
        return new InitialAccountProviderImpl_Factory(foxAnalyticsProvider, advertisingIdProvider);
    }

    public static InitialAccountProviderImpl newInstance(Supplier foxAnalytics, Supplier advertisingIdQueueProvider) {
        return new InitialAccountProviderImpl(foxAnalytics, advertisingIdQueueProvider);
    }

    @Override
    public InitialAccountProviderImpl get() {
        // Conversion happens per call, so each instance receives its own pair of Suppliers. The
        // second one goes into the parameter named advertisingIdQueueProvider.
        return newInstance(ProviderUtils.lazy(this.foxAnalyticsProvider), ProviderUtils.lazy(this.advertisingIdProvider));
    }
}
