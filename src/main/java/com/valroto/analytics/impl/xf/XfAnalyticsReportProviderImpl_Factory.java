package com.valroto.analytics.impl.xf;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

/**
 * Factory for XfAnalyticsReportProviderImpl. It depends on a single provider and creates a new
 * instance on every get().
 */
public final class XfAnalyticsReportProviderImpl_Factory implements Factory {
  private final javax.inject.Provider foxConfigReceiverProvider;

  public XfAnalyticsReportProviderImpl_Factory(
      javax.inject.Provider foxConfigReceiverProvider) {
    this.foxConfigReceiverProvider = foxConfigReceiverProvider;
  }

  @Override
  public XfAnalyticsReportProviderImpl get() {
    // The config receiver provider is passed through DoubleCheck.lazy rather than resolved with get(), so its
    // value is not read while the report provider is built.
    return newInstance(DoubleCheck.lazy(foxConfigReceiverProvider));
  }

  public static XfAnalyticsReportProviderImpl_Factory create(
      javax.inject.Provider foxConfigReceiverProvider) {
    return new XfAnalyticsReportProviderImpl_Factory(foxConfigReceiverProvider);
  }

  /**
   * Builds the report provider directly from an already-wrapped dependency, bypassing the stored
   * provider.
   */
  public static XfAnalyticsReportProviderImpl newInstance(
      dagger.Lazy foxConfigReceiver) {
    return new XfAnalyticsReportProviderImpl(foxConfigReceiver);
  }
}
