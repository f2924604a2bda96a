package com.valroto.analytics.impl.segment.integration;

import android.content.Context;
import android.content.SharedPreferences;

import nt0.d_2;
import nt0.e_2;

/**
 * Factory for UnifiedDeepLinkListener. It holds five providers and creates a fresh listener on
 * every get().
 */
public final class UnifiedDeepLinkListener_Factory implements e_2 {
  private final ow0.a_2 appContextProvider;

  private final ow0.a_2 prefsProvider;

  private final ow0.a_2 analyticsReportProvider;

  private final ow0.a_2 domainAppsFlyerTrackingLinkDataProvider;

  private final ow0.a_2 deepLinkExternalPartyHandlerProvider;

  public UnifiedDeepLinkListener_Factory(ow0.a_2 appContextProvider,
      ow0.a_2 prefsProvider,
      ow0.a_2 analyticsReportProvider,
      ow0.a_2 domainAppsFlyerTrackingLinkDataProvider,
      ow0.a_2 deepLinkExternalPartyHandlerProvider) {
    // The providers are only stored. Nothing is fetched until get(), so one of them can still be
    // unready when the factory is created.
    this.appContextProvider = appContextProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsReportProvider = analyticsReportProvider;
    this.domainAppsFlyerTrackingLinkDataProvider = domainAppsFlyerTrackingLinkDataProvider;
    this.deepLinkExternalPartyHandlerProvider = deepLinkExternalPartyHandlerProvider;
  }

  @Override
  public UnifiedDeepLinkListener get() {
    // The context and SharedPreferences are resolved right away and cast. The other three go
    // through d_2.b instead of get(). If a provider yields the wrong type, the cast throws
    // ClassCastException before the listener is built.
    return newInstance((Context) appContextProvider.get(), (SharedPreferences) prefsProvider.get(), d_2.b(analyticsReportProvider), d_2.b(domainAppsFlyerTrackingLinkDataProvider), d_2.b(deepLinkExternalPartyHandlerProvider));
  }

  public static UnifiedDeepLinkListener_Factory create(ow0.a_2 appContextProvider,
      ow0.a_2 prefsProvider,
      ow0.a_2 analyticsReportProvider,
      ow0.a_2 domainAppsFlyerTrackingLinkDataProvider,
      ow0.a_2 deepLinkExternalPartyHandlerProvider) {
    return new UnifiedDeepLinkListener_Factory(appContextProvider, prefsProvider, analyticsReportProvider, domainAppsFlyerTrackingLinkDataProvider, deepLinkExternalPartyHandlerProvider);
  }

  /**
   * The argument order mirrors the listener constructor: context, prefs, then the three wrapped
   * dependencies. Reordering either one without the other silently swaps same-typed parameters.
   */
  public static UnifiedDeepLinkListener newInstance(Context appContext,
      SharedPreferences prefs, mt0.a_2 analyticsReport,
      mt0.a_2 domainAppsFlyerTrackingLinkData,
      mt0.a_2 deepLinkExternalPartyHandler) {
    return new UnifiedDeepLinkListener(appContext, prefs, analyticsReport, domainAppsFlyerTrackingLinkData, deepLinkExternalPartyHandler);
  }
}
