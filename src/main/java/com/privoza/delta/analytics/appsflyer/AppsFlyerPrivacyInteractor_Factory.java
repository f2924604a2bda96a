/*
 * Builds an AppsFlyerPrivacyInteractor from a PrivacyStatus taken from a provider. get() pulls a
 * PrivacyStatus and passes it to newInstance, which calls the constructor, so every get() yields a
 * new interactor. The ApplicationScope named in the metadata is not enforced by this class.
 */
package com.privoza.delta.analytics.appsflyer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppsFlyerPrivacyInteractor_Factory implements Factory<AppsFlyerPrivacyInteractor> {
  // The provider is not asked for a status until get() runs.
  private final Provider<PrivacyStatus> initialStateProvider;

  public AppsFlyerPrivacyInteractor_Factory(Provider<PrivacyStatus> initialStateProvider) {
    this.initialStateProvider = initialStateProvider;
  }

  @Override
  public AppsFlyerPrivacyInteractor get() {
    // A new provider lookup happens on every call, so no status is reused from an earlier get().
    return newInstance(initialStateProvider.get());
  }

  public static AppsFlyerPrivacyInteractor_Factory create(
      Provider<PrivacyStatus> initialStateProvider) {
    return new AppsFlyerPrivacyInteractor_Factory(initialStateProvider);
  }

  public static AppsFlyerPrivacyInteractor newInstance(PrivacyStatus initialState) {
    return new AppsFlyerPrivacyInteractor(initialState);
  }
}
