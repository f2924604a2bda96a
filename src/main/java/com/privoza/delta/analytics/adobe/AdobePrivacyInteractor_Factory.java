/*
 * Dagger factory that builds an AdobePrivacyInteractor from an initial PrivacyStatus. The metadata
 * records ApplicationScope and the InitialState qualifier for the status binding. get() itself
 * constructs a new interactor on every call, reading the status from its provider at that moment.
 */
package com.privoza.delta.analytics.adobe;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
public final class AdobePrivacyInteractor_Factory implements Factory<AdobePrivacyInteractor> {
  private final Provider<PrivacyStatus> initialStateProvider;

  public AdobePrivacyInteractor_Factory(Provider<PrivacyStatus> initialStateProvider) {
    this.initialStateProvider = initialStateProvider;
  }

  @Override
  public AdobePrivacyInteractor get() {
    // The status is read eagerly here, not deferred to the interactor.
    return newInstance(initialStateProvider.get());
  }

  public static AdobePrivacyInteractor_Factory create(
      Provider<PrivacyStatus> initialStateProvider) {
    return new AdobePrivacyInteractor_Factory(initialStateProvider);
  }

  public static AdobePrivacyInteractor newInstance(PrivacyStatus initialState) {
    return new AdobePrivacyInteractor(initialState);
  }
}
