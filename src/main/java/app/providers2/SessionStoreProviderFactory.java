/*
 * Dagger factory for SessionStore: get() wraps the one stored provider with ProviderUtils.lazy and
 * passes that Supplier through create to a new SessionStore, so each call returns a separate
 * instance.
 */
package app.providers2;

import app.di5.Supplier;

import provider.ProviderUtils;
import javax.inject.Provider;
import dagger.internal.Factory;


public final class SessionStoreProviderFactory implements Factory {
  private final Provider provider;

  public SessionStoreProviderFactory(Provider provider) {
    this.provider = provider;
  }

  public static SessionStoreProviderFactory of(Provider provider) {
    return new SessionStoreProviderFactory(provider);
  }

  public static SessionStore create(Supplier provider) {
    return new SessionStore(provider);
  }

  @Override
  public SessionStore get() {
    return create(ProviderUtils.lazy(provider));
  }
}
