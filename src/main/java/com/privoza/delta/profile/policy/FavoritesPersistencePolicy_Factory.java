/*
 * Creates FavoritesPersistencePolicy objects whose three dependencies arrive as dagger Lazy
 * wrappers instead of instances: the account interactor, the favorites interactor and the
 * persistence delegate. The policy can therefore be built without creating any of them. Each
 * dependency is resolved the first time the policy calls get() on its wrapper.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FavoritesPersistencePolicy_Factory implements Factory<FavoritesPersistencePolicy> {
  private final Provider<ProfileAccountInteractor> accountInteractorProvider;

  private final Provider<ProfileFavoritesInteractor> favoritesInteractorProvider;

  private final Provider<ProfilePersistenceDelegate> delegateProvider;

  public FavoritesPersistencePolicy_Factory(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    this.accountInteractorProvider = accountInteractorProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public FavoritesPersistencePolicy get() {
    // DoubleCheck.lazy wraps each provider so that its first get() resolves and caches the value,
    // and later calls return the same object. The wrappers are new on every call here, so separate
    // policies do not share cached values.
    return newInstance(DoubleCheck.lazy(accountInteractorProvider), DoubleCheck.lazy(favoritesInteractorProvider), DoubleCheck.lazy(delegateProvider));
  }

  public static FavoritesPersistencePolicy_Factory create(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    return new FavoritesPersistencePolicy_Factory(accountInteractorProvider, favoritesInteractorProvider, delegateProvider);
  }

  /**
   * Static entry point for callers that already hold Lazy wrappers.
   */
  public static FavoritesPersistencePolicy newInstance(
      Lazy<ProfileAccountInteractor> accountInteractor,
      Lazy<ProfileFavoritesInteractor> favoritesInteractor,
      Lazy<ProfilePersistenceDelegate> delegate) {
    return new FavoritesPersistencePolicy(accountInteractor, favoritesInteractor, delegate);
  }
}
