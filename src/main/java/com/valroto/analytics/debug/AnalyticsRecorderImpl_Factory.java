/*
 * A Dagger factory that holds raw providers for the JSON and database dependencies. Each get()
 * builds a new AnalyticsRecorderImpl, wrapping each provider with ProviderUtils.lazy into the
 * Supplier the constructor takes.
 */
package com.valroto.analytics.debug;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

/**
 * Builds AnalyticsRecorderImpl with both dependencies deferred, so the database is only built when
 * the first record is written or read.
 */
public final class AnalyticsRecorderImpl_Factory implements Factory<AnalyticsRecorderImpl> {
    private final Provider gsonProvider;
    private final Provider roomDataBaseProvider;

    public AnalyticsRecorderImpl_Factory(Provider gsonProvider, Provider roomDataBaseProvider) {
        this.gsonProvider = gsonProvider;
        this.roomDataBaseProvider = roomDataBaseProvider;
    }

    /**
     * The providers are kept as given; none is called here.
     */
    public static AnalyticsRecorderImpl_Factory create(Provider gsonProvider, Provider roomDataBaseProvider) {
        return new AnalyticsRecorderImpl_Factory(gsonProvider, roomDataBaseProvider);
    }

    /**
     * Builds directly from suppliers, bypassing the stored providers.
     */
    public static AnalyticsRecorderImpl newInstance(Supplier gson, Supplier roomDataBaseProvider) {
        return new AnalyticsRecorderImpl(gson, roomDataBaseProvider);
    }

    @Override
    public AnalyticsRecorderImpl get() {
        return newInstance(ProviderUtils.lazy(this.gsonProvider), ProviderUtils.lazy(this.roomDataBaseProvider));
    }
}
