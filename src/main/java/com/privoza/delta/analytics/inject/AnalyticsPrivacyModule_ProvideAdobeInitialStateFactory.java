/*
 * Supplies the Adobe PrivacyStatus under the InitialState qualifier by calling the static
 * AnalyticsPrivacyModule.provideAdobeInitialState with an AdobePrivacyStorage resolved from its
 * provider. It mirrors the Companion factory for the same binding, except that it calls the module
 * method directly rather than through the companion object.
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

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AnalyticsPrivacyModule_ProvideAdobeInitialStateFactory implements Factory<PrivacyStatus> {
  private final Provider<AdobePrivacyStorage> adobePrivacyStorageProvider;

  public AnalyticsPrivacyModule_ProvideAdobeInitialStateFactory(
      Provider<AdobePrivacyStorage> adobePrivacyStorageProvider) {
    this.adobePrivacyStorageProvider = adobePrivacyStorageProvider;
  }

  @Override
  public PrivacyStatus get() {
    // The storage is resolved anew on each get.
    return provideAdobeInitialState(adobePrivacyStorageProvider.get());
  }

  public static AnalyticsPrivacyModule_ProvideAdobeInitialStateFactory create(
      Provider<AdobePrivacyStorage> adobePrivacyStorageProvider) {
    return new AnalyticsPrivacyModule_ProvideAdobeInitialStateFactory(adobePrivacyStorageProvider);
  }

  public static PrivacyStatus provideAdobeInitialState(AdobePrivacyStorage adobePrivacyStorage) {
    // A null status from the module is turned into an exception here, so the InitialState binding
    // never injects null.
    return Preconditions.checkNotNullFromProvides(AnalyticsPrivacyModule.provideAdobeInitialState(adobePrivacyStorage));
  }
}
