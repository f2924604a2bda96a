/*
 * Supplies a ProfileAccount on demand. Each get pulls a PersistenceDelegate from the injected
 * provider and passes it to ProfileModule.provideProfileAccountPersistence, throwing
 * NullPointerException on a null result. Nothing is cached, so every get repeats the lookup.
 */
package app.di2;

import app.profile.PersistenceDelegate;
import com.privoza.delta.profile.ProfileAccount;

public final class CallAdapterFactoryProvider implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public CallAdapterFactoryProvider(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static CallAdapterFactoryProvider create(javax.inject.Provider provider) {
    return new CallAdapterFactoryProvider(provider);
  }

  public static ProfileAccount provideCallAdapterFactory(PersistenceDelegate instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileModule.provideProfileAccountPersistence(instance));
  }

  @Override
  public ProfileAccount get() {
    return provideCallAdapterFactory((PersistenceDelegate) provider.get());
  }
}
