/*
 * Creates ProfileTokenUpdatePolicy instances with deferred access to AccessTokenInteractor and
 * VelsaVioProfileApiRxWrapper. Each get() wraps both providers in DoubleCheck.lazy, so neither
 * dependency is created until the policy asks for it. After that, the first result is reused.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.profile.VelsaVioProfileApiRxWrapper;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileTokenUpdatePolicy_Factory implements Factory<ProfileTokenUpdatePolicy> {
  private final Provider<AccessTokenInteractor> interactorProvider;

  private final Provider<VelsaVioProfileApiRxWrapper> profileApiProvider;

  public ProfileTokenUpdatePolicy_Factory(Provider<AccessTokenInteractor> interactorProvider,
      Provider<VelsaVioProfileApiRxWrapper> profileApiProvider) {
    this.interactorProvider = interactorProvider;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public ProfileTokenUpdatePolicy get() {
    // A fresh pair of Lazy wrappers is made on every call, so the caching applies to one policy
    // instance and is not shared across instances from this factory.
    return newInstance(DoubleCheck.lazy(interactorProvider), DoubleCheck.lazy(profileApiProvider));
  }

  /**
   * Equivalent to the constructor; it only forwards the two providers.
   */
  public static ProfileTokenUpdatePolicy_Factory create(
      Provider<AccessTokenInteractor> interactorProvider,
      Provider<VelsaVioProfileApiRxWrapper> profileApiProvider) {
    return new ProfileTokenUpdatePolicy_Factory(interactorProvider, profileApiProvider);
  }

  public static ProfileTokenUpdatePolicy newInstance(Lazy<AccessTokenInteractor> interactor,
      Lazy<VelsaVioProfileApiRxWrapper> profileApi) {
    return new ProfileTokenUpdatePolicy(interactor, profileApi);
  }
}
