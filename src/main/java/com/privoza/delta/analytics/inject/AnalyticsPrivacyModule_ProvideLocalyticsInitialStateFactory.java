/*
 * Supplies the Localytics PrivacyStatus under the InitialState qualifier by handing a
 * LocalyticsPrivacyStorage, fetched from its provider, to the static
 * AnalyticsPrivacyModule.provideLocalyticsInitialState. get and the static method form the whole
 * path: resolve the storage, call the module, and throw if it returns null. create wraps each
 * given provider in a new factory.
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
 * Reusable scope lets the component reuse a built status when it chooses to.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AnalyticsPrivacyModule_ProvideLocalyticsInitialStateFactory implements Factory<PrivacyStatus> {
  // Only this provider is held; the storage itself is resolved on each get call.
  private final Provider<LocalyticsPrivacyStorage> localyticsPrivacyStorageProvider;

  public AnalyticsPrivacyModule_ProvideLocalyticsInitialStateFactory(
      Provider<LocalyticsPrivacyStorage> localyticsPrivacyStorageProvider) {
    this.localyticsPrivacyStorageProvider = localyticsPrivacyStorageProvider;
  }

  @Override
  public PrivacyStatus get() {
    return provideLocalyticsInitialState(localyticsPrivacyStorageProvider.get());
  }

  public static AnalyticsPrivacyModule_ProvideLocalyticsInitialStateFactory create(
      Provider<LocalyticsPrivacyStorage> localyticsPrivacyStorageProvider) {
    return new AnalyticsPrivacyModule_ProvideLocalyticsInitialStateFactory(localyticsPrivacyStorageProvider);
  }

  public static PrivacyStatus provideLocalyticsInitialState(
      LocalyticsPrivacyStorage localyticsPrivacyStorage) {
    return Preconditions.checkNotNullFromProvides(AnalyticsPrivacyModule.provideLocalyticsInitialState(localyticsPrivacyStorage));
  }
}
