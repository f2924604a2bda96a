/*
 * Supplies the initial list of FavoriteItemDto entries, marked with the InitialState qualifier,
 * through the static ProfileModule.provideInitialFavoritesState. The module receives a
 * ProfilePersistenceDelegate and a ProfileAccount, both pulled by get() from the stored providers.
 * A null list is rejected before it reaches the caller.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.profile.ProfileAccount;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
public final class ProfileModule_ProvideInitialFavoritesStateFactory implements Factory<List<FavoriteItemDto>> {
  /**
   * This provider is resolved first, since Java evaluates method arguments from left to right.
   */
  private final Provider<ProfilePersistenceDelegate> persistenceDelegateProvider;

  /**
   * This provider is resolved after the delegate, on every get() call.
   */
  private final Provider<ProfileAccount> profileAccountProvider;

  public ProfileModule_ProvideInitialFavoritesStateFactory(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider,
      Provider<ProfileAccount> profileAccountProvider) {
    this.persistenceDelegateProvider = persistenceDelegateProvider;
    this.profileAccountProvider = profileAccountProvider;
  }

  @Override
  public List<FavoriteItemDto> get() {
    // No list is kept between calls, so each call re-resolves both inputs and rebuilds the result.
    return provideInitialFavoritesState(persistenceDelegateProvider.get(), profileAccountProvider.get());
  }

  public static ProfileModule_ProvideInitialFavoritesStateFactory create(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider,
      Provider<ProfileAccount> profileAccountProvider) {
    return new ProfileModule_ProvideInitialFavoritesStateFactory(persistenceDelegateProvider, profileAccountProvider);
  }

  public static List<FavoriteItemDto> provideInitialFavoritesState(
      ProfilePersistenceDelegate persistenceDelegate, ProfileAccount profileAccount) {
    // A null list becomes a NullPointerException. An empty list is returned unchanged.
    return Preconditions.checkNotNullFromProvides(ProfileModule.provideInitialFavoritesState(persistenceDelegate, profileAccount));
  }
}
