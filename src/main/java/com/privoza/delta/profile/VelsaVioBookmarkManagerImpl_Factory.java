/*
 * Builds VelsaVioBookmarkManagerImpl for Dagger from providers of the profile API wrapper and the
 * profile account interactor. Both are handed over as DoubleCheck.lazy handles, so neither is
 * created when the manager is built. The application-scope metadata does not make this factory
 * cache, and each get() constructs again.
 */
package com.privoza.delta.profile;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class VelsaVioBookmarkManagerImpl_Factory implements Factory<VelsaVioBookmarkManagerImpl> {
  private final Provider<VelsaVioProfileApiRxWrapper> profileApiProvider;

  private final Provider<ProfileAccountInteractor> profileAccountProvider;

  public VelsaVioBookmarkManagerImpl_Factory(Provider<VelsaVioProfileApiRxWrapper> profileApiProvider,
      Provider<ProfileAccountInteractor> profileAccountProvider) {
    this.profileApiProvider = profileApiProvider;
    this.profileAccountProvider = profileAccountProvider;
  }

  @Override
  public VelsaVioBookmarkManagerImpl get() {
    // Because of the lazy wrapping, a failure in either provider appears on the manager's first
    // use of that dependency, not during this call.
    return newInstance(DoubleCheck.lazy(profileApiProvider), DoubleCheck.lazy(profileAccountProvider));
  }

  public static VelsaVioBookmarkManagerImpl_Factory create(
      Provider<VelsaVioProfileApiRxWrapper> profileApiProvider,
      Provider<ProfileAccountInteractor> profileAccountProvider) {
    return new VelsaVioBookmarkManagerImpl_Factory(profileApiProvider, profileAccountProvider);
  }

  /**
   * Parameter order matches the constructor: the API wrapper first, then the account interactor.
   */
  public static VelsaVioBookmarkManagerImpl newInstance(
      Lazy<VelsaVioProfileApiRxWrapper> profileApi,
      Lazy<ProfileAccountInteractor> profileAccount) {
    return new VelsaVioBookmarkManagerImpl(profileApi, profileAccount);
  }
}
