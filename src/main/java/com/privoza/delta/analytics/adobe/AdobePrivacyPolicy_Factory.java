/*
 * Dagger factory for AdobePrivacyPolicy, which needs an AdobePrivacyInteractor, an
 * AdobePrivacyStorage and an AdobeWrapper. The component obtains the factory through create(),
 * with one provider per dependency. get() resolves all three and passes them to newInstance, which
 * also serves to construct a policy directly from ready objects. No scope is recorded, so every
 * get() yields a new policy.
 */
package com.privoza.delta.analytics.adobe;

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdobePrivacyPolicy_Factory implements Factory<AdobePrivacyPolicy> {
  private final Provider<AdobePrivacyInteractor> interactorProvider;

  private final Provider<AdobePrivacyStorage> storageProvider;

  private final Provider<AdobeWrapper> adobeWrapperProvider;

  public AdobePrivacyPolicy_Factory(Provider<AdobePrivacyInteractor> interactorProvider,
      Provider<AdobePrivacyStorage> storageProvider, Provider<AdobeWrapper> adobeWrapperProvider) {
    this.interactorProvider = interactorProvider;
    this.storageProvider = storageProvider;
    this.adobeWrapperProvider = adobeWrapperProvider;
  }

  @Override
  public AdobePrivacyPolicy get() {
    // Dependencies are resolved in constructor order: interactor, then storage, then wrapper.
    return newInstance(interactorProvider.get(), storageProvider.get(), adobeWrapperProvider.get());
  }

  public static AdobePrivacyPolicy_Factory create(
      Provider<AdobePrivacyInteractor> interactorProvider,
      Provider<AdobePrivacyStorage> storageProvider, Provider<AdobeWrapper> adobeWrapperProvider) {
    return new AdobePrivacyPolicy_Factory(interactorProvider, storageProvider, adobeWrapperProvider);
  }

  public static AdobePrivacyPolicy newInstance(AdobePrivacyInteractor interactor,
      AdobePrivacyStorage storage, AdobeWrapper adobeWrapper) {
    return new AdobePrivacyPolicy(interactor, storage, adobeWrapper);
  }
}
