/*
 * Supplies the initial list of FavoriteItemDto entries, marked with the InitialState qualifier.
 * ProfileModule.Companion derives the list from a ProfilePersistenceDelegate together with a
 * ProfileAccount. get() pulls one value from each stored provider and forwards both to the static
 * provideInitialFavoritesState, which rejects a null list. Both providers are held unresolved
 * until get() runs.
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
public final class ProfileModule_Companion_ProvideInitialFavoritesStateFactory implements Factory<List<FavoriteItemDto>> {
  /**
   * This provider is resolved first in get(), because Java evaluates arguments from left to right.
   */
  private final Provider<ProfilePersistenceDelegate> persistenceDelegateProvider;

  /**
   * This provider is resolved second, after the delegate, on every call.
   */
  private final Provider<ProfileAccount> profileAccountProvider;

  public ProfileModule_Companion_ProvideInitialFavoritesStateFactory(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider,
      Provider<ProfileAccount> profileAccountProvider) {
    this.persistenceDelegateProvider = persistenceDelegateProvider;
    this.profileAccountProvider = profileAccountProvider;
  }

  @Override
  public List<FavoriteItemDto> get() {
    // Both dependencies are fetched again on each call, since no result is kept.
    return provideInitialFavoritesState(persistenceDelegateProvider.get(), profileAccountProvider.get());
  }

  public static ProfileModule_Companion_ProvideInitialFavoritesStateFactory create(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider,
      Provider<ProfileAccount> profileAccountProvider) {
    return new ProfileModule_Companion_ProvideInitialFavoritesStateFactory(persistenceDelegateProvider, profileAccountProvider);
  }

  public static List<FavoriteItemDto> provideInitialFavoritesState(
      ProfilePersistenceDelegate persistenceDelegate, ProfileAccount profileAccount) {
    // A null list from the module method becomes a NullPointerException. An empty list passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(ProfileModule.Companion.provideInitialFavoritesState(persistenceDelegate, profileAccount));
  }
}
