/*
 * Supplies an IapConnectionManager by passing an interactor from the stored provider to
 * GoogleBillingModule.INSTANCE.provideIapConnectionManager on every get(). The scope annotation
 * only records ApplicationScope as metadata and the factory holds no instance, so one shared
 * manager depends on the component wrapping this factory, for example in DoubleCheck.
 */
package com.privoza.delta.googlebilling.inject;

import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class GoogleBillingModule_ProvideIapConnectionManagerFactory implements Factory<IapConnectionManager> {
  private final Provider<IapInteractor> iapInteractorProvider;

  public GoogleBillingModule_ProvideIapConnectionManagerFactory(
      Provider<IapInteractor> iapInteractorProvider) {
    this.iapInteractorProvider = iapInteractorProvider;
  }

  @Override
  public IapConnectionManager get() {
    // The interactor is fetched again on each call; if its provider is unscoped, every manager
    // gets its own interactor.
    return provideIapConnectionManager(iapInteractorProvider.get());
  }

  public static GoogleBillingModule_ProvideIapConnectionManagerFactory create(
      Provider<IapInteractor> iapInteractorProvider) {
    return new GoogleBillingModule_ProvideIapConnectionManagerFactory(iapInteractorProvider);
  }

  public static IapConnectionManager provideIapConnectionManager(IapInteractor iapInteractor) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(GoogleBillingModule.INSTANCE.provideIapConnectionManager(iapInteractor));
  }
}
