package app.callsign;

import app.di5.Supplier;

import provider.ProviderUtils;
import collection.ui.Provider2;

import provision.InstanceProvider;

/**
 * Each get() builds a new CallSignStorage; the injected provider is wrapped lazily, so nothing is
 * resolved until the storage asks.
 */
public final class SessionStoreFactory implements Provider2 {
  private final InstanceProvider provider;

  public SessionStoreFactory(InstanceProvider provider) {
    this.provider = provider;
  }

  public static SessionStoreFactory of(InstanceProvider provider) {
    return new SessionStoreFactory(provider);
  }

  /**
   * Static entry point so callers can build the storage directly with their own supplier.
   */
  public static CallSignStorage create(Supplier provider) {
    return new CallSignStorage(provider);
  }

  @Override
  public CallSignStorage get() {
    return create(ProviderUtils.lazy(provider));
  }
}
