/*
 * Builds an AccessTokenStoragePolicy from an AccessTokenInteractor and a TokenStorage. get asks
 * the interactor provider first, then the storage provider, and passes both to newInstance.
 * newInstance invokes the constructor directly. The empty scope metadata marks the policy as
 * unscoped, and this factory creates a new policy on every get.
 */
package com.privoza.delta.common.jwt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccessTokenStoragePolicy_Factory implements Factory<AccessTokenStoragePolicy> {
  private final Provider<AccessTokenInteractor> interactorProvider;

  private final Provider<TokenStorage> storageProvider;

  public AccessTokenStoragePolicy_Factory(Provider<AccessTokenInteractor> interactorProvider,
      Provider<TokenStorage> storageProvider) {
    this.interactorProvider = interactorProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AccessTokenStoragePolicy get() {
    // Whether each new policy sees the same interactor depends on interactorProvider; under the
    // interactor's application scope it would be shared.
    return newInstance(interactorProvider.get(), storageProvider.get());
  }

  public static AccessTokenStoragePolicy_Factory create(
      Provider<AccessTokenInteractor> interactorProvider, Provider<TokenStorage> storageProvider) {
    return new AccessTokenStoragePolicy_Factory(interactorProvider, storageProvider);
  }

  public static AccessTokenStoragePolicy newInstance(AccessTokenInteractor interactor,
      TokenStorage storage) {
    // Direct constructor call with no null check; arguments keep the interactor-then-storage order
    // of the constructor.
    return new AccessTokenStoragePolicy(interactor, storage);
  }
}
