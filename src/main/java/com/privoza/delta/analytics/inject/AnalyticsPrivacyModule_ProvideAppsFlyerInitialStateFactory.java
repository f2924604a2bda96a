/*
 * Supplies the AppsFlyer PrivacyStatus under the InitialState qualifier by resolving an
 * AppsFlyerPrivacyStorage and passing it to the static
 * AnalyticsPrivacyModule.provideAppsFlyerInitialState. Apart from calling the module directly
 * instead of its companion, it matches the Companion factory for AppsFlyer. The Reusable scope
 * lets Dagger cache the status without guaranteeing one instance.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyStorage;
import com.privoza.delta.analytics.appsflyer.PrivacyStatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AnalyticsPrivacyModule_ProvideAppsFlyerInitialStateFactory implements Factory<PrivacyStatus> {
  private final Provider<AppsFlyerPrivacyStorage> appsFlyerPrivacyStorageProvider;

  public AnalyticsPrivacyModule_ProvideAppsFlyerInitialStateFactory(
      Provider<AppsFlyerPrivacyStorage> appsFlyerPrivacyStorageProvider) {
    this.appsFlyerPrivacyStorageProvider = appsFlyerPrivacyStorageProvider;
  }

  @Override
  public PrivacyStatus get() {
    // Reading the provider inside get delays fetching the storage until a status is actually
    // requested.
    return provideAppsFlyerInitialState(appsFlyerPrivacyStorageProvider.get());
  }

  public static AnalyticsPrivacyModule_ProvideAppsFlyerInitialStateFactory create(
      Provider<AppsFlyerPrivacyStorage> appsFlyerPrivacyStorageProvider) {
    return new AnalyticsPrivacyModule_ProvideAppsFlyerInitialStateFactory(appsFlyerPrivacyStorageProvider);
  }

  public static PrivacyStatus provideAppsFlyerInitialState(
      AppsFlyerPrivacyStorage appsFlyerPrivacyStorage) {
    // Throws rather than returning null.
    return Preconditions.checkNotNullFromProvides(AnalyticsPrivacyModule.provideAppsFlyerInitialState(appsFlyerPrivacyStorage));
  }
}
