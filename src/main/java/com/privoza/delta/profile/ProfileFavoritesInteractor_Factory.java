/*
 * Builds ProfileFavoritesInteractor for Dagger from providers of the initial favorites list, the
 * profile account interactor and the profile API wrapper. get() passes all three as
 * DoubleCheck.lazy handles, so nothing, not even the initial list, is created until the interactor
 * first asks for it. Application scope is recorded as metadata only, and each get() here returns a
 * new interactor.
 */
package com.privoza.delta.profile;

import com.privoza.delta.profile.inject.FavoriteItemDto;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
public final class ProfileFavoritesInteractor_Factory implements Factory<ProfileFavoritesInteractor> {
  /**
   * Resolved lazily. The factory never inspects the list, so an empty or large list passes through
   * unchanged.
   */
  private final Provider<List<FavoriteItemDto>> initialFavoritesStateProvider;

  private final Provider<ProfileAccountInteractor> accountInteractorProvider;

  private final Provider<VelsaVioProfileApiRxWrapper> profileApiProvider;

  public ProfileFavoritesInteractor_Factory(
      Provider<List<FavoriteItemDto>> initialFavoritesStateProvider,
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<VelsaVioProfileApiRxWrapper> profileApiProvider) {
    this.initialFavoritesStateProvider = initialFavoritesStateProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public ProfileFavoritesInteractor get() {
    // Each Lazy calls its provider at most once, on its first get(), and returns that same value
    // afterwards, even when accessed from several threads.
    return newInstance(DoubleCheck.lazy(initialFavoritesStateProvider), DoubleCheck.lazy(accountInteractorProvider), DoubleCheck.lazy(profileApiProvider));
  }

  public static ProfileFavoritesInteractor_Factory create(
      Provider<List<FavoriteItemDto>> initialFavoritesStateProvider,
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<VelsaVioProfileApiRxWrapper> profileApiProvider) {
    return new ProfileFavoritesInteractor_Factory(initialFavoritesStateProvider, accountInteractorProvider, profileApiProvider);
  }

  public static ProfileFavoritesInteractor newInstance(
      Lazy<List<FavoriteItemDto>> initialFavoritesStateProvider,
      Lazy<ProfileAccountInteractor> accountInteractorProvider,
      Lazy<VelsaVioProfileApiRxWrapper> profileApiProvider) {
    return new ProfileFavoritesInteractor(initialFavoritesStateProvider, accountInteractorProvider, profileApiProvider);
  }
}
