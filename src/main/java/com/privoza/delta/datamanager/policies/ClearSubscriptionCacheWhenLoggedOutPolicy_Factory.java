/*
 * Supplies ClearSubscriptionCacheWhenLoggedOutPolicy objects to Dagger by holding a Provider for
 * each of the policy's two constructor arguments. create wraps the providers in a new factory.
 * Every get call then resolves both providers and passes the results to newInstance, which calls
 * the policy constructor with the profile interactor first and the screen repository second.
 */
package com.privoza.delta.datamanager.policies;

import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClearSubscriptionCacheWhenLoggedOutPolicy_Factory implements Factory<ClearSubscriptionCacheWhenLoggedOutPolicy> {
  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  public ClearSubscriptionCacheWhenLoggedOutPolicy_Factory(
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
  }

  @Override
  public ClearSubscriptionCacheWhenLoggedOutPolicy get() {
    // Dependencies are resolved here rather than in the constructor, so each get builds a new
    // policy from whatever the providers return at that moment.
    return newInstance(profileInteractorProvider.get(), d2CScreenRepositoryProvider.get());
  }

  public static ClearSubscriptionCacheWhenLoggedOutPolicy_Factory create(
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    return new ClearSubscriptionCacheWhenLoggedOutPolicy_Factory(profileInteractorProvider, d2CScreenRepositoryProvider);
  }

  /**
   * Lets code that already holds both dependencies build the policy without wrapping them in
   * providers.
   */
  public static ClearSubscriptionCacheWhenLoggedOutPolicy newInstance(
      ProfileAccountInteractor profileInteractor, D2CScreenRepository d2CScreenRepository) {
    return new ClearSubscriptionCacheWhenLoggedOutPolicy(profileInteractor, d2CScreenRepository);
  }
}
