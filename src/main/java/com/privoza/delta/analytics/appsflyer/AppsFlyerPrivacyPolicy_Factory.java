/*
 * Assembles an AppsFlyerPrivacyPolicy from the Application, an AppsFlyerPrivacyInteractor and an
 * AppsFlyerPrivacyStorage. The constructor only stores the three providers. get() resolves them in
 * that order and passes the results to newInstance, which calls the policy constructor. No scope
 * is recorded and nothing is cached here, so each get() builds a new policy and asks each provider
 * again.
 */
package com.privoza.delta.analytics.appsflyer;

import android.app.Application;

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
public final class AppsFlyerPrivacyPolicy_Factory implements Factory<AppsFlyerPrivacyPolicy> {
  private final Provider<Application> contextProvider;

  private final Provider<AppsFlyerPrivacyInteractor> interactorProvider;

  private final Provider<AppsFlyerPrivacyStorage> storageProvider;

  public AppsFlyerPrivacyPolicy_Factory(Provider<Application> contextProvider,
      Provider<AppsFlyerPrivacyInteractor> interactorProvider,
      Provider<AppsFlyerPrivacyStorage> storageProvider) {
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AppsFlyerPrivacyPolicy get() {
    // Arguments are evaluated left to right, so the Application is obtained before the interactor
    // and the storage; if a provider throws, the later ones are never asked.
    return newInstance(contextProvider.get(), interactorProvider.get(), storageProvider.get());
  }

  public static AppsFlyerPrivacyPolicy_Factory create(Provider<Application> contextProvider,
      Provider<AppsFlyerPrivacyInteractor> interactorProvider,
      Provider<AppsFlyerPrivacyStorage> storageProvider) {
    return new AppsFlyerPrivacyPolicy_Factory(contextProvider, interactorProvider, storageProvider);
  }

  public static AppsFlyerPrivacyPolicy newInstance(Application context,
      AppsFlyerPrivacyInteractor interactor, AppsFlyerPrivacyStorage storage) {
    return new AppsFlyerPrivacyPolicy(context, interactor, storage);
  }
}
