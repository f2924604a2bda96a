/*
 * Creates ConsentStoragePolicy objects that link a ConsentInteractor with a ConsentPersistence
 * store. get() resolves the interactor first and the storage second, then passes both to the
 * constructor. Nothing is cached, so each call gives a new policy.
 */
package com.privoza.delta.common.consent;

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
public final class ConsentStoragePolicy_Factory implements Factory<ConsentStoragePolicy> {
  private final Provider<ConsentInteractor> interactorProvider;

  // Typed as the ConsentPersistence interface rather than a concrete class, so the component
  // decides which implementation is bound.
  private final Provider<ConsentPersistence> storageProvider;

  public ConsentStoragePolicy_Factory(Provider<ConsentInteractor> interactorProvider,
      Provider<ConsentPersistence> storageProvider) {
    this.interactorProvider = interactorProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ConsentStoragePolicy get() {
    return newInstance(interactorProvider.get(), storageProvider.get());
  }

  public static ConsentStoragePolicy_Factory create(Provider<ConsentInteractor> interactorProvider,
      Provider<ConsentPersistence> storageProvider) {
    return new ConsentStoragePolicy_Factory(interactorProvider, storageProvider);
  }

  public static ConsentStoragePolicy newInstance(ConsentInteractor interactor,
      ConsentPersistence storage) {
    return new ConsentStoragePolicy(interactor, storage);
  }
}
