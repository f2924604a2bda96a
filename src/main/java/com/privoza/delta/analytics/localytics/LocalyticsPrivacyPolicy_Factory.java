/*
 * Creates LocalyticsPrivacyPolicy objects for Dagger from four providers: the privacy interactor,
 * its storage, the DcgConfigRepository and the AppLaunchInteractor. create() only wraps the
 * providers, so resolving them waits until get() is called. get() then resolves all four and hands
 * them to newInstance, which calls the constructor. The scope metadata is empty and nothing here
 * is cached, so each get() yields a fresh policy.
 */
package com.privoza.delta.analytics.localytics;

import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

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
public final class LocalyticsPrivacyPolicy_Factory implements Factory<LocalyticsPrivacyPolicy> {
  private final Provider<LocalyticsPrivacyInteractor> interactorProvider;

  private final Provider<LocalyticsPrivacyStorage> storageProvider;

  private final Provider<DcgConfigRepository> configRepoProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  public LocalyticsPrivacyPolicy_Factory(Provider<LocalyticsPrivacyInteractor> interactorProvider,
      Provider<LocalyticsPrivacyStorage> storageProvider,
      Provider<DcgConfigRepository> configRepoProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    this.interactorProvider = interactorProvider;
    this.storageProvider = storageProvider;
    this.configRepoProvider = configRepoProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
  }

  @Override
  public LocalyticsPrivacyPolicy get() {
    // Each provider is resolved in constructor-parameter order on every get(), not once when the
    // factory is built. Any change to the newInstance arguments must keep this call in step.
    return newInstance(interactorProvider.get(), storageProvider.get(), configRepoProvider.get(), appLaunchInteractorProvider.get());
  }

  public static LocalyticsPrivacyPolicy_Factory create(
      Provider<LocalyticsPrivacyInteractor> interactorProvider,
      Provider<LocalyticsPrivacyStorage> storageProvider,
      Provider<DcgConfigRepository> configRepoProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    return new LocalyticsPrivacyPolicy_Factory(interactorProvider, storageProvider, configRepoProvider, appLaunchInteractorProvider);
  }

  // Takes already-resolved dependencies and calls the constructor directly, so code that already
  // holds instances can build a policy without the providers.
  public static LocalyticsPrivacyPolicy newInstance(LocalyticsPrivacyInteractor interactor,
      LocalyticsPrivacyStorage storage, DcgConfigRepository configRepo,
      AppLaunchInteractor appLaunchInteractor) {
    return new LocalyticsPrivacyPolicy(interactor, storage, configRepo, appLaunchInteractor);
  }
}
