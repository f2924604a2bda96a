package com.valroto.analytics.impl.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.analytics.impl.segment.integration.UnifiedDeepLinkListener;

import dagger.internal.Factory;
import provider.ProviderUtils;

import app.di5.Supplier;

import javax.inject.Provider;

/**
 * Factory for the AppsFlyer deep link listener, UnifiedDeepLinkListener. All five dependencies
 * are held as raw Provider, so their order has to be kept in step with the constructor and
 * newInstance by hand.
 */
public final class AppsFlyerDeeplinkListener_Factory implements Factory {

    private final Provider appContextProvider;
    private final Provider prefsProvider;
    private final Provider analyticsReportProvider;
    private final Provider domainAppsFlyerTrackingLinkDataProvider;
    private final Provider deepLinkExternalPartyHandlerProvider;

    public AppsFlyerDeeplinkListener_Factory(Provider appContextProvider, Provider prefsProvider, Provider analyticsReportProvider, Provider domainAppsFlyerTrackingLinkDataProvider, Provider deepLinkExternalPartyHandlerProvider) {
        this.appContextProvider = appContextProvider;
        this.prefsProvider = prefsProvider;
        this.analyticsReportProvider = analyticsReportProvider;
        this.domainAppsFlyerTrackingLinkDataProvider = domainAppsFlyerTrackingLinkDataProvider;
        this.deepLinkExternalPartyHandlerProvider = deepLinkExternalPartyHandlerProvider;
    }

    /**
     * Static wiring entry. The argument order must match the fields, because nothing checks types
     * at compile time.
     */
    public static AppsFlyerDeeplinkListener_Factory create(Provider appContextProvider, Provider prefsProvider, Provider analyticsReportProvider, Provider domainAppsFlyerTrackingLinkDataProvider, Provider deepLinkExternalPartyHandlerProvider) {
        return new AppsFlyerDeeplinkListener_Factory(appContextProvider, prefsProvider, analyticsReportProvider, domainAppsFlyerTrackingLinkDataProvider, deepLinkExternalPartyHandlerProvider);
    }

    /**
     * Context and SharedPreferences are passed in directly. The three remaining dependencies stay
     * as Suppliers.
     */
    public static UnifiedDeepLinkListener newInstance(Context context, SharedPreferences prefs, Supplier analyticsReport, Supplier domainAppsFlyerTrackingLinkData, Supplier deepLinkExternalPartyHandler) {
        return new UnifiedDeepLinkListener(context, prefs, analyticsReport, domainAppsFlyerTrackingLinkData, deepLinkExternalPartyHandler);
    }

    @Override
    public UnifiedDeepLinkListener get() {
        // The prefs provider must yield a SharedPreferences, and the appContext provider must
        // yield a Context. Otherwise the cast throws here. The remaining three providers are
        // wrapped by ProviderUtils.lazy rather than read.
        return newInstance((Context) appContextProvider.get(), (SharedPreferences) prefsProvider.get(), ProviderUtils.lazy(analyticsReportProvider), ProviderUtils.lazy(domainAppsFlyerTrackingLinkDataProvider), ProviderUtils.lazy(deepLinkExternalPartyHandlerProvider));
    }
}
