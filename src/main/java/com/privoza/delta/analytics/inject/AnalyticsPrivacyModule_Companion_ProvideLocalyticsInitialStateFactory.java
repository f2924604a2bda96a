/*
 * Supplies the Localytics PrivacyStatus bound under the InitialState qualifier by passing a
 * LocalyticsPrivacyStorage to provideLocalyticsInitialState on the AnalyticsPrivacyModule
 * companion object. get pulls the storage from the injected provider and calls the static method,
 * which rejects a null result. create makes a new factory around whatever provider it is given.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.localytics.PrivacyStatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Reusable scope allows the status to be cached and shared, but does not promise a single
 * instance.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AnalyticsPrivacyModule_Companion_ProvideLocalyticsInitialStateFactory implements Factory<PrivacyStatus> {
  // Held as a provider so the storage is only resolved when get runs.
  private final Provider<LocalyticsPrivacyStorage> localyticsPrivacyStorageProvider;

  public AnalyticsPrivacyModule_Companion_ProvideLocalyticsInitialStateFactory(
      Provider<LocalyticsPrivacyStorage> localyticsPrivacyStorageProvider) {
    this.localyticsPrivacyStorageProvider = localyticsPrivacyStorageProvider;
  }

  @Override
  public PrivacyStatus get() {
    return provideLocalyticsInitialState(localyticsPrivacyStorageProvider.get());
  }

  public static AnalyticsPrivacyModule_Companion_ProvideLocalyticsInitialStateFactory create(
      Provider<LocalyticsPrivacyStorage> localyticsPrivacyStorageProvider) {
    return new AnalyticsPrivacyModule_Companion_ProvideLocalyticsInitialStateFactory(localyticsPrivacyStorageProvider);
  }

  public static PrivacyStatus provideLocalyticsInitialState(
      LocalyticsPrivacyStorage localyticsPrivacyStorage) {
    return Preconditions.checkNotNullFromProvides(AnalyticsPrivacyModule.Companion.provideLocalyticsInitialState(localyticsPrivacyStorage));
  }
}
