/*
 * Produces a Set by calling ProfileModule.provideFavoriteIds with a PersistenceDelegate and a
 * ProfileAccount, both resolved anew on each get. A null result throws NullPointerException, and
 * nothing is cached. In DaggerAppComponent, this Set feeds the DoubleCheck-cached reminders store.
 */
package app.di2;

import app.profile.PersistenceDelegate;
import com.privoza.delta.profile.ProfileAccount;

import java.util.Set;

public final class SetProvider implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  private final javax.inject.Provider dependency;

  public SetProvider(javax.inject.Provider provider, javax.inject.Provider dependency) {
    this.provider = provider;
    this.dependency = dependency;
  }

  public static SetProvider create(javax.inject.Provider provider, javax.inject.Provider dependency) {
    return new SetProvider(provider, dependency);
  }

  public static Set provideSet(PersistenceDelegate instance, ProfileAccount profileAccount) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileModule.provideFavoriteIds(instance, profileAccount));
  }

  @Override
  public Set get() {
    return provideSet((PersistenceDelegate) provider.get(), (ProfileAccount) dependency.get());
  }
}
