package com.valroto.analytics.impl.xf;

import appset.AppSetIdProvider;
import app.di5.Supplier;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;

import dagger.internal.Factory;
import provider.ProviderUtils;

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
    // The first three providers go through ProviderUtils.lazy. AppSetIdProvider and RemoteCCPAHelper are
    // resolved immediately and cast, so they exist before the tracker is constructed, and a wrong
    // type throws here.
    return newInstance(ProviderUtils.lazy(initialAccountProvider), ProviderUtils.lazy(dispatcherProvider), ProviderUtils.lazy(profileXFProvider), (AppSetIdProvider) appSetIdProvider.get(), (RemoteCCPAHelper) remoteCCPAHelperProvider.get());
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
   * The order must match the XfTrackerImpl constructor. The first three share the type Supplier, so
   * a swap would compile silently.
   */
  public static XfTrackerImpl newInstance(Supplier initialAccount,
      Supplier dispatcher, Supplier profileXF,
      AppSetIdProvider appSetId, RemoteCCPAHelper remoteCCPAHelper) {
    return new XfTrackerImpl(initialAccount, dispatcher, profileXF, appSetId, remoteCCPAHelper);
  }
}
