package com.valroto.analytics.impl.xf;

import nt0.d_2;
import nt0.e_2;

/**
 * Factory for XfAnalyticsReportProviderImpl. It depends on a single provider and creates a new
 * instance on every get().
 */
public final class XfAnalyticsReportProviderImpl_Factory implements e_2 {
  private final ow0.a_2 foxConfigReceiverProvider;

  public XfAnalyticsReportProviderImpl_Factory(
      ow0.a_2 foxConfigReceiverProvider) {
    this.foxConfigReceiverProvider = foxConfigReceiverProvider;
  }

  @Override
  public XfAnalyticsReportProviderImpl get() {
    // The config receiver provider is passed through d_2.b rather than resolved with get(), so its
    // value is not read while the report provider is built.
    return newInstance(d_2.b(foxConfigReceiverProvider));
  }

  public static XfAnalyticsReportProviderImpl_Factory create(
      ow0.a_2 foxConfigReceiverProvider) {
    return new XfAnalyticsReportProviderImpl_Factory(foxConfigReceiverProvider);
  }

  /**
   * Builds the report provider directly from an already-wrapped dependency, bypassing the stored
   * provider.
   */
  public static XfAnalyticsReportProviderImpl newInstance(
      mt0.a_2 foxConfigReceiver) {
    return new XfAnalyticsReportProviderImpl(foxConfigReceiver);
  }
}
