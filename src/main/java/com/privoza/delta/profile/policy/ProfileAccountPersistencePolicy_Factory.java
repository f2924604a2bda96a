/*
 * Builds ProfileAccountPersistencePolicy objects and gives the policy Lazy wrappers instead of
 * resolved dependencies. get() wraps both providers with DoubleCheck.lazy, so neither
 * ProfileAccountInteractor nor ProfilePersistenceDelegate is requested until the policy first
 * calls Lazy.get(). After that first call, the result is cached for that policy.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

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
public final class ProfileAccountPersistencePolicy_Factory implements Factory<ProfileAccountPersistencePolicy> {
  private final Provider<ProfileAccountInteractor> interactorProvider;

  private final Provider<ProfilePersistenceDelegate> delegateProvider;

  public ProfileAccountPersistencePolicy_Factory(
      Provider<ProfileAccountInteractor> interactorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    this.interactorProvider = interactorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ProfileAccountPersistencePolicy get() {
    // Each call makes a new pair of Lazy wrappers, so two policies from this factory each resolve
    // their dependencies once and do not share one cached value.
    return newInstance(DoubleCheck.lazy(interactorProvider), DoubleCheck.lazy(delegateProvider));
  }

  public static ProfileAccountPersistencePolicy_Factory create(
      Provider<ProfileAccountInteractor> interactorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    return new ProfileAccountPersistencePolicy_Factory(interactorProvider, delegateProvider);
  }

  /**
   * Static entry point that bypasses the stored providers, for callers that already hold Lazy
   * instances.
   */
  public static ProfileAccountPersistencePolicy newInstance(
      Lazy<ProfileAccountInteractor> interactor, Lazy<ProfilePersistenceDelegate> delegate) {
    return new ProfileAccountPersistencePolicy(interactor, delegate);
  }
}
