package app.providers2;

import app.di5.Supplier;

import provider.ProviderUtils;
import collection.ui.Provider2;

import provision.InstanceProvider;

/**
 * Each get() yields a new SessionStore whose dependency is wrapped lazily and resolved only on
 * use.
 */
public final class SessionStoreProviderFactory implements Provider2 {
  private final InstanceProvider provider;

  public SessionStoreProviderFactory(InstanceProvider provider) {
    this.provider = provider;
  }

  public static SessionStoreProviderFactory of(InstanceProvider provider) {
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
