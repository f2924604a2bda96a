package com.valroto.analytics.impl.segment.integration;

import android.content.Context;

import nt0.d_2;
import nt0.e_2;

/**
 * Factory for AppFlyerConversionPolicy. Each call to get() builds a new instance, so any sharing
 * has to be arranged by whoever supplies this factory.
 */
public final class AppFlyerConversionPolicy_Factory implements e_2 {
  private final ow0.a_2 contextProvider;

  private final ow0.a_2 unifiedDeepLinkListenerProvider;

  private final ow0.a_2 dispatcherProvider;

  private final ow0.a_2 foxAnalyticsProvider;

  public AppFlyerConversionPolicy_Factory(ow0.a_2 contextProvider,
      ow0.a_2 unifiedDeepLinkListenerProvider,
      ow0.a_2 dispatcherProvider,
      ow0.a_2 foxAnalyticsProvider) {
    // The four providers are kept as given and are not resolved until get() runs, so building the
    // factory triggers no construction.
    this.contextProvider = contextProvider;
    this.unifiedDeepLinkListenerProvider = unifiedDeepLinkListenerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.foxAnalyticsProvider = foxAnalyticsProvider;
  }

  @Override
  public AppFlyerConversionPolicy get() {
    // Only the context is resolved here and cast to Context; the other three providers go through
    // d_2.b, so their values are never read at this point. A provider that yields a non-Context
    // object fails here with ClassCastException.
    return newInstance((Context) contextProvider.get(), d_2.b(unifiedDeepLinkListenerProvider), d_2.b(dispatcherProvider), d_2.b(foxAnalyticsProvider));
  }

  public static AppFlyerConversionPolicy_Factory create(
      ow0.a_2 contextProvider,
      ow0.a_2 unifiedDeepLinkListenerProvider,
      ow0.a_2 dispatcherProvider,
      ow0.a_2 foxAnalyticsProvider) {
    return new AppFlyerConversionPolicy_Factory(contextProvider, unifiedDeepLinkListenerProvider, dispatcherProvider, foxAnalyticsProvider);
  }

  /**
   * Builds the policy directly from already-resolved arguments, bypassing the providers; the order
   * must match the AppFlyerConversionPolicy constructor.
   */
  public static AppFlyerConversionPolicy newInstance(Context context,
      mt0.a_2 unifiedDeepLinkListener,
      mt0.a_2 dispatcher, mt0.a_2 foxAnalytics) {
    return new AppFlyerConversionPolicy(context, unifiedDeepLinkListener, dispatcher, foxAnalytics);
  }
}
