package com.valroto.analytics.impl.xf;

import appset.AppSetIdProvider;
import ccpa.RemoteCcpaHelper;

import nt0.d_2;
import nt0.e_2;

/**
 * Factory for XfTrackerImpl. It mixes wrapped dependencies with dependencies resolved at build
 * time, and creates a new tracker on every get().
 */
public final class XfTrackerImpl_Factory implements e_2 {
  private final ow0.a_2 initialAccountProvider;

  private final ow0.a_2 dispatcherProvider;

  private final ow0.a_2 profileXFProvider;

  private final ow0.a_2 appSetIdProvider;

  private final ow0.a_2 remoteCCPAHelperProvider;

  public XfTrackerImpl_Factory(ow0.a_2 initialAccountProvider,
      ow0.a_2 dispatcherProvider,
      ow0.a_2 profileXFProvider,
      ow0.a_2 appSetIdProvider,
      ow0.a_2 remoteCCPAHelperProvider) {
    this.initialAccountProvider = initialAccountProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.profileXFProvider = profileXFProvider;
    this.appSetIdProvider = appSetIdProvider;
    this.remoteCCPAHelperProvider = remoteCCPAHelperProvider;
  }

  @Override
  public XfTrackerImpl get() {
    // The first three providers go through d_2.b. AppSetIdProvider and RemoteCcpaHelper are
    // resolved immediately and cast, so they exist before the tracker is constructed, and a wrong
    // type throws here.
    return newInstance(d_2.b(initialAccountProvider), d_2.b(dispatcherProvider), d_2.b(profileXFProvider), (AppSetIdProvider) appSetIdProvider.get(), (RemoteCcpaHelper) remoteCCPAHelperProvider.get());
  }

  public static XfTrackerImpl_Factory create(
      ow0.a_2 initialAccountProvider,
      ow0.a_2 dispatcherProvider,
      ow0.a_2 profileXFProvider,
      ow0.a_2 appSetIdProvider,
      ow0.a_2 remoteCCPAHelperProvider) {
    return new XfTrackerImpl_Factory(initialAccountProvider, dispatcherProvider, profileXFProvider, appSetIdProvider, remoteCCPAHelperProvider);
  }

  /**
   * The order must match the XfTrackerImpl constructor. The first three share the type mt0.a_2, so
   * a swap would compile silently.
   */
  public static XfTrackerImpl newInstance(mt0.a_2 initialAccount,
      mt0.a_2 dispatcher, mt0.a_2 profileXF,
      AppSetIdProvider appSetId, RemoteCcpaHelper remoteCCPAHelper) {
    return new XfTrackerImpl(initialAccount, dispatcher, profileXF, appSetId, remoteCCPAHelper);
  }
}
