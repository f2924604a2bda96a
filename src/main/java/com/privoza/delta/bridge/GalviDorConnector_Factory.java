/*
 * Supplies GalviDorConnector instances by taking a TorleRioFacade and an AuthManager from two
 * providers and passing them, in that order, to the connector's constructor. The static create and
 * newInstance methods let callers build the factory, or a connector, directly outside the
 * injection graph.
 */
package com.privoza.delta.bridge;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for GalviDorConnector; it has no scope, so each get() builds a new
 * connector from fresh provider lookups.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalviDorConnector_Factory implements Factory<GalviDorConnector> {
  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<AuthManager> authManagerProvider;

  public GalviDorConnector_Factory(Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<AuthManager> authManagerProvider) {
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public GalviDorConnector get() {
    // Both providers are queried on every call before the connector is built; whether they return
    // shared or new objects depends on how those providers are bound.
    return newInstance(torleRioFacadeProvider.get(), authManagerProvider.get());
  }

  public static GalviDorConnector_Factory create(
      Provider<TorleRioFacade> torleRioFacadeProvider, Provider<AuthManager> authManagerProvider) {
    return new GalviDorConnector_Factory(torleRioFacadeProvider, authManagerProvider);
  }

  public static GalviDorConnector newInstance(TorleRioFacade torleRioFacade,
      AuthManager authManager) {
    return new GalviDorConnector(torleRioFacade, authManager);
  }
}
