/*
 * Dagger factory for CallSignStorage: get() wraps its single provider with ProviderUtils.lazy and
 * passes the resulting Supplier through create to the storage constructor, building a new storage
 * on every call.
 */
package app.callsign;

import app.di5.Supplier;

import provider.ProviderUtils;
import javax.inject.Provider;
import dagger.internal.Factory;


public final class SessionStoreFactory implements Factory {
  private final Provider provider;

  public SessionStoreFactory(Provider provider) {
    this.provider = provider;
  }

  public static SessionStoreFactory of(Provider provider) {
    return new SessionStoreFactory(provider);
  }

  public static CallSignStorage create(Supplier provider) {
    return new CallSignStorage(provider);
  }

  @Override
  public CallSignStorage get() {
    return create(ProviderUtils.lazy(provider));
  }
}
