/*
 * Supplies UnifiedDeepLinkListener objects built from five providers held in final fields. get()
 * resolves the application context and the SharedPreferences eagerly. It wraps the remaining three
 * with ProviderUtils.lazy, and both paths end in the static newInstance, which runs the listener
 * constructor. Nothing is cached between calls, so every get() builds a new listener from whatever
 * the providers return at that moment.
 */
package com.valroto.analytics.impl.segment.integration;

import android.content.Context;
import android.content.SharedPreferences;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;

public final class UnifiedDeepLinkListener_Factory implements Factory {
  /**
   * All five fields are raw providers, so each must yield the type named by the matching
   * newInstance parameter. Only the first two are checked, by the casts in get().
   */
  private final javax.inject.Provider appContextProvider;

  private final javax.inject.Provider prefsProvider;

  private final javax.inject.Provider analyticsReportProvider;

  private final javax.inject.Provider domainAppsFlyerTrackingLinkDataProvider;

  private final javax.inject.Provider deepLinkExternalPartyHandlerProvider;

  /**
   * Stores the providers unchecked, so a null appContextProvider or prefsProvider fails with
   * NullPointerException only when get() is first called.
   */
  public UnifiedDeepLinkListener_Factory(javax.inject.Provider appContextProvider,
      javax.inject.Provider prefsProvider,
      javax.inject.Provider analyticsReportProvider,
      javax.inject.Provider domainAppsFlyerTrackingLinkDataProvider,
      javax.inject.Provider deepLinkExternalPartyHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsReportProvider = analyticsReportProvider;
    this.domainAppsFlyerTrackingLinkDataProvider = domainAppsFlyerTrackingLinkDataProvider;
    this.deepLinkExternalPartyHandlerProvider = deepLinkExternalPartyHandlerProvider;
  }

  @Override
  public UnifiedDeepLinkListener get() {
    // The context and SharedPreferences are resolved right away and cast. The other three go
    // through ProviderUtils.lazy instead of get(). If a provider yields the wrong type, the cast throws
    // ClassCastException before the listener is built.
    return newInstance((Context) appContextProvider.get(), (SharedPreferences) prefsProvider.get(), ProviderUtils.lazy(analyticsReportProvider), ProviderUtils.lazy(domainAppsFlyerTrackingLinkDataProvider), ProviderUtils.lazy(deepLinkExternalPartyHandlerProvider));
  }

  /**
   * A plain wrapper over the constructor that returns a fresh factory per call, with arguments in
   * the same order as the fields.
   */
  public static UnifiedDeepLinkListener_Factory create(javax.inject.Provider appContextProvider,
      javax.inject.Provider prefsProvider,
      javax.inject.Provider analyticsReportProvider,
      javax.inject.Provider domainAppsFlyerTrackingLinkDataProvider,
      javax.inject.Provider deepLinkExternalPartyHandlerProvider) {
    return new UnifiedDeepLinkListener_Factory(appContextProvider, prefsProvider, analyticsReportProvider, domainAppsFlyerTrackingLinkDataProvider, deepLinkExternalPartyHandlerProvider);
  }

  /**
   * The argument order follows the listener constructor: context, preferences, then three
   * Suppliers. Since the three Suppliers share one type, swapping analyticsReport,
   * domainAppsFlyerTrackingLinkData and deepLinkExternalPartyHandler compiles and fails only at
   * run time.
   */
  public static UnifiedDeepLinkListener newInstance(Context appContext,
      SharedPreferences prefs, Supplier analyticsReport,
      Supplier domainAppsFlyerTrackingLinkData,
      Supplier deepLinkExternalPartyHandler) {
    return new UnifiedDeepLinkListener(appContext, prefs, analyticsReport, domainAppsFlyerTrackingLinkData, deepLinkExternalPartyHandler);
  }
}
