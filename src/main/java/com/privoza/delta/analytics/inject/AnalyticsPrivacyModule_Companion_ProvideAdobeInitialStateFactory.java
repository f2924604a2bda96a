/*
 * Supplies the Adobe PrivacyStatus bound under the InitialState qualifier by reading an
 * AdobePrivacyStorage and passing it to provideAdobeInitialState on the AnalyticsPrivacyModule
 * companion object. get resolves the storage from its provider, then the static method forwards it
 * and throws if the result is null.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.adobe.AdobePrivacyStorage;
import com.privoza.delta.analytics.adobe.PrivacyStatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Reusable lets Dagger hand back a cached status or build a new one, so callers should not rely on
 * getting either a fresh value or a shared one.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AnalyticsPrivacyModule_Companion_ProvideAdobeInitialStateFactory implements Factory<PrivacyStatus> {
  private final Provider<AdobePrivacyStorage> adobePrivacyStorageProvider;

  public AnalyticsPrivacyModule_Companion_ProvideAdobeInitialStateFactory(
      Provider<AdobePrivacyStorage> adobePrivacyStorageProvider) {
    this.adobePrivacyStorageProvider = adobePrivacyStorageProvider;
  }

  @Override
  public PrivacyStatus get() {
    return provideAdobeInitialState(adobePrivacyStorageProvider.get());
  }

  public static AnalyticsPrivacyModule_Companion_ProvideAdobeInitialStateFactory create(
      Provider<AdobePrivacyStorage> adobePrivacyStorageProvider) {
    return new AnalyticsPrivacyModule_Companion_ProvideAdobeInitialStateFactory(adobePrivacyStorageProvider);
  }

  public static PrivacyStatus provideAdobeInitialState(AdobePrivacyStorage adobePrivacyStorage) {
    return Preconditions.checkNotNullFromProvides(AnalyticsPrivacyModule.Companion.provideAdobeInitialState(adobePrivacyStorage));
  }
}
