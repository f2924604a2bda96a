package com.valroto.analytics.impl.xf;

import appset.AppSetIdProvider;
import ccpa.RemoteCcpaHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

/**
 * Factory for XfTrackerImpl. It mixes wrapped dependencies with dependencies resolved at build
 * time, and creates a new tracker on every get().
 */
public final class XfTrackerImpl_Factory implements Factory {
  private final javax.inject.Provider initialAccountProvider;

  private final javax.inject.Provider dispatcherProvider;

  private final javax.inject.Provider profileXFProvider;

  private final javax.inject.Provider appSetIdProvider;

  private final javax.inject.Provider remoteCCPAHelperProvider;

  public XfTrackerImpl_Factory(javax.inject.Provider initialAccountProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider profileXFProvider,
      javax.inject.Provider appSetIdProvider,
      javax.inject.Provider remoteCCPAHelperProvider) {
    this.initialAccountProvider = initialAccountProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.profileXFProvider = profileXFProvider;
    this.appSetIdProvider = appSetIdProvider;
    this.remoteCCPAHelperProvider = remoteCCPAHelperProvider;
  }

  @Override
  public XfTrackerImpl get() {
    // The first three providers go through DoubleCheck.lazy. AppSetIdProvider and RemoteCcpaHelper are
    // resolved immediately and cast, so they exist before the tracker is constructed, and a wrong
    // type throws here.
    return newInstance(DoubleCheck.lazy(initialAccountProvider), DoubleCheck.lazy(dispatcherProvider), DoubleCheck.lazy(profileXFProvider), (AppSetIdProvider) appSetIdProvider.get(), (RemoteCcpaHelper) remoteCCPAHelperProvider.get());
  }

  public static XfTrackerImpl_Factory create(
      javax.inject.Provider initialAccountProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider profileXFProvider,
      javax.inject.Provider appSetIdProvider,
      javax.inject.Provider remoteCCPAHelperProvider) {
    return new XfTrackerImpl_Factory(initialAccountProvider, dispatcherProvider, profileXFProvider, appSetIdProvider, remoteCCPAHelperProvider);
  }

  /**
   * The order must match the XfTrackerImpl constructor. The first three share the type dagger.Lazy, so
   * a swap would compile silently.
   */
  public static XfTrackerImpl newInstance(dagger.Lazy initialAccount,
      dagger.Lazy dispatcher, dagger.Lazy profileXF,
      AppSetIdProvider appSetId, RemoteCcpaHelper remoteCCPAHelper) {
    return new XfTrackerImpl(initialAccount, dispatcher, profileXF, appSetId, remoteCCPAHelper);
  }
}
