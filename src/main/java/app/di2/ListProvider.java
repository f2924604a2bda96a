/*
 * Produces a List by calling ProfileModule.provideFavorites with a PersistenceDelegate and a
 * ProfileAccount, both taken fresh from their providers on each get. The result is checked for
 * null but not cached. In DaggerAppComponent, both providers trace back to the same delegate
 * provider h.
 */
package app.di2;

import app.profile.PersistenceDelegate;
import com.privoza.delta.profile.ProfileAccount;

import java.util.List;

public final class ListProvider implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  private final javax.inject.Provider dependency;

  public ListProvider(javax.inject.Provider provider, javax.inject.Provider dependency) {
    this.provider = provider;
    this.dependency = dependency;
  }

  public static ListProvider create(javax.inject.Provider provider, javax.inject.Provider dependency) {
    return new ListProvider(provider, dependency);
  }

  public static List provideList(PersistenceDelegate instance, ProfileAccount profileAccount) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileModule.provideFavorites(instance, profileAccount));
  }

  @Override
  public List get() {
    return provideList((PersistenceDelegate) provider.get(), (ProfileAccount) dependency.get());
  }
}
