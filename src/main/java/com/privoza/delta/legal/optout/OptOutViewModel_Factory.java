/*
 * Assembles an OptOutViewModel from the configuration repository and three privacy interactors,
 * each obtained from its own Provider. The model receives all four at construction, so every one
 * of them is resolved before the model exists, and a failure in any one Provider aborts the whole
 * get(). The FragmentScope recorded here is what lets the adapter and the view delegate, which
 * both ask for this model, share one instance inside a fragment's component.
 */
package com.privoza.delta.legal.optout;

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
public final class OptOutViewModel_Factory implements Factory<OptOutViewModel> {
  private final Provider<DcgConfigRepository> configRepoProvider;

  private final Provider<AppsFlyerPrivacyInteractor> appsFlyerPrivacyInteractorProvider;

  private final Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider;

  private final Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider;

  public OptOutViewModel_Factory(Provider<DcgConfigRepository> configRepoProvider,
      Provider<AppsFlyerPrivacyInteractor> appsFlyerPrivacyInteractorProvider,
      Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider,
      Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider) {
    this.configRepoProvider = configRepoProvider;
    this.appsFlyerPrivacyInteractorProvider = appsFlyerPrivacyInteractorProvider;
    this.localyticsPrivacyInteractorProvider = localyticsPrivacyInteractorProvider;
    this.adobePrivacyInteractorProvider = adobePrivacyInteractorProvider;
  }

  @Override
  public OptOutViewModel get() {
    // Arguments are evaluated left to right: the repository first, then the three interactors, in
    // the same order as the constructor parameters.
    return newInstance(configRepoProvider.get(), appsFlyerPrivacyInteractorProvider.get(), localyticsPrivacyInteractorProvider.get(), adobePrivacyInteractorProvider.get());
  }

  public static OptOutViewModel_Factory create(Provider<DcgConfigRepository> configRepoProvider,
      Provider<AppsFlyerPrivacyInteractor> appsFlyerPrivacyInteractorProvider,
      Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider,
      Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider) {
    return new OptOutViewModel_Factory(configRepoProvider, appsFlyerPrivacyInteractorProvider, localyticsPrivacyInteractorProvider, adobePrivacyInteractorProvider);
  }

  /**
   * Lets callers that already hold the four instances create the model without Providers, and no
   * null check is made before they reach the constructor.
   */
  public static OptOutViewModel newInstance(DcgConfigRepository configRepo,
      AppsFlyerPrivacyInteractor appsFlyerPrivacyInteractor,
      LocalyticsPrivacyInteractor localyticsPrivacyInteractor,
      AdobePrivacyInteractor adobePrivacyInteractor) {
    return new OptOutViewModel(configRepo, appsFlyerPrivacyInteractor, localyticsPrivacyInteractor, adobePrivacyInteractor);
  }
}
