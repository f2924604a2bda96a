/*
 * Supplies the AppsFlyer PrivacyStatus bound under the InitialState qualifier, taking an
 * AppsFlyerPrivacyStorage from its provider and forwarding it to the companion object's
 * provideAppsFlyerInitialState. The PrivacyStatus here is the appsflyer package's type, distinct
 * from the types of the same simple name used for Adobe and Localytics.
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
public final class AnalyticsPrivacyModule_Companion_ProvideAppsFlyerInitialStateFactory implements Factory<PrivacyStatus> {
  private final Provider<AppsFlyerPrivacyStorage> appsFlyerPrivacyStorageProvider;

  public AnalyticsPrivacyModule_Companion_ProvideAppsFlyerInitialStateFactory(
      Provider<AppsFlyerPrivacyStorage> appsFlyerPrivacyStorageProvider) {
    this.appsFlyerPrivacyStorageProvider = appsFlyerPrivacyStorageProvider;
  }

  @Override
  public PrivacyStatus get() {
    // The storage provider is read on each call before the module method runs; a null status then
    // fails in the static method below.
    return provideAppsFlyerInitialState(appsFlyerPrivacyStorageProvider.get());
  }

  public static AnalyticsPrivacyModule_Companion_ProvideAppsFlyerInitialStateFactory create(
      Provider<AppsFlyerPrivacyStorage> appsFlyerPrivacyStorageProvider) {
    return new AnalyticsPrivacyModule_Companion_ProvideAppsFlyerInitialStateFactory(appsFlyerPrivacyStorageProvider);
  }

  public static PrivacyStatus provideAppsFlyerInitialState(
      AppsFlyerPrivacyStorage appsFlyerPrivacyStorage) {
    return Preconditions.checkNotNullFromProvides(AnalyticsPrivacyModule.Companion.provideAppsFlyerInitialState(appsFlyerPrivacyStorage));
  }
}
