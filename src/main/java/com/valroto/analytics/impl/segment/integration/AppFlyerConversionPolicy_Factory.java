/*
 * Builds AppFlyerConversionPolicy objects for the injection graph from four providers stored in
 * final fields. get() resolves the context at once and wraps the other three with
 * ProviderUtils.lazy. It then hands everything to the static newInstance, which calls the policy
 * constructor. Code outside the graph can call newInstance directly. The factory keeps no other
 * state, so each get() call yields a new policy.
 */
package com.valroto.analytics.impl.segment.integration;

import android.content.Context;

import provider.ProviderUtils;
import dagger.internal.Factory;

public final class AppFlyerConversionPolicy_Factory implements Factory {
  /**
   * The providers are raw javax.inject.Provider, so their value types are checked only by the cast
   * in get(). The three wrapped providers are not checked at all in this class.
   */
  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider unifiedDeepLinkListenerProvider;

  private final javax.inject.Provider dispatcherProvider;

  private final javax.inject.Provider foxAnalyticsProvider;

  /**
   * Arguments are stored without null checks, so a null context provider shows up as a
   * NullPointerException on the first get() call rather than here.
   */
  public AppFlyerConversionPolicy_Factory(javax.inject.Provider contextProvider,
      javax.inject.Provider unifiedDeepLinkListenerProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider foxAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.unifiedDeepLinkListenerProvider = unifiedDeepLinkListenerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.foxAnalyticsProvider = foxAnalyticsProvider;
  }

  @Override
  public AppFlyerConversionPolicy get() {
    // Only the context is resolved here and cast to Context; the other three providers go through
    // DoubleCheck.lazy, so their values are never read at this point. A provider that yields a non-Context
    // object fails here with ClassCastException.
    return newInstance((Context) contextProvider.get(), ProviderUtils.lazy(unifiedDeepLinkListenerProvider), ProviderUtils.lazy(dispatcherProvider), ProviderUtils.lazy(foxAnalyticsProvider));
  }

  /**
   * Returns a new factory on every call, unlike the no-argument factories below that share one
   * instance.
   */
  public static AppFlyerConversionPolicy_Factory create(
      javax.inject.Provider contextProvider,
      javax.inject.Provider unifiedDeepLinkListenerProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider foxAnalyticsProvider) {
    return new AppFlyerConversionPolicy_Factory(contextProvider, unifiedDeepLinkListenerProvider, dispatcherProvider, foxAnalyticsProvider);
  }

  /**
   * The argument order must match the AppFlyerConversionPolicy constructor. The last three share
   * the type Supplier, so swapping dispatcher and foxAnalytics would still compile.
   */
  public static AppFlyerConversionPolicy newInstance(Context context,
      app.di5.Supplier unifiedDeepLinkListener,
      app.di5.Supplier dispatcher, app.di5.Supplier foxAnalytics) {
    return new AppFlyerConversionPolicy(context, unifiedDeepLinkListener, dispatcher, foxAnalytics);
  }
}
