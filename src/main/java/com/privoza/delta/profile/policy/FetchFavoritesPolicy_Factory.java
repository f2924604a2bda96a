/*
 * Creates FetchFavoritesPolicy with four dependencies wrapped in dagger Lazy: the account
 * interactor, the favorites interactor, the access-token interactor and the VelsaVio profile API
 * Rx wrapper. None of them is created when the policy is built. Each is resolved when the policy
 * first asks its wrapper for it, and that wrapper then reuses it. The wrapping order in get()
 * matches the constructor's parameter order, which newInstance passes through unchanged.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.profile.VelsaVioProfileApiRxWrapper;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileFavoritesInteractor;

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
public final class FetchFavoritesPolicy_Factory implements Factory<FetchFavoritesPolicy> {
  private final Provider<ProfileAccountInteractor> accountInteractorProvider;

  private final Provider<ProfileFavoritesInteractor> favoritesInteractorProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<VelsaVioProfileApiRxWrapper> profileApiProvider;

  public FetchFavoritesPolicy_Factory(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<VelsaVioProfileApiRxWrapper> profileApiProvider) {
    this.accountInteractorProvider = accountInteractorProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public FetchFavoritesPolicy get() {
    // Each call builds four fresh DoubleCheck wrappers, so two policies from this factory hold
    // separate caches even when the underlying providers are shared. A dependency that fails to
    // build throws only when the policy first calls get() on its wrapper.
    return newInstance(DoubleCheck.lazy(accountInteractorProvider), DoubleCheck.lazy(favoritesInteractorProvider), DoubleCheck.lazy(accessTokenInteractorProvider), DoubleCheck.lazy(profileApiProvider));
  }

  public static FetchFavoritesPolicy_Factory create(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<VelsaVioProfileApiRxWrapper> profileApiProvider) {
    return new FetchFavoritesPolicy_Factory(accountInteractorProvider, favoritesInteractorProvider, accessTokenInteractorProvider, profileApiProvider);
  }

  /**
   * Callers with their own Lazy instances can use this directly, and each wrapper's caching then
   * depends on the Lazy passed, not on this factory.
   */
  public static FetchFavoritesPolicy newInstance(
      Lazy<ProfileAccountInteractor> accountInteractor,
      Lazy<ProfileFavoritesInteractor> favoritesInteractor,
      Lazy<AccessTokenInteractor> accessTokenInteractor,
      Lazy<VelsaVioProfileApiRxWrapper> profileApi) {
    return new FetchFavoritesPolicy(accountInteractor, favoritesInteractor, accessTokenInteractor, profileApi);
  }
}
