/*
 * Supplies ConsentInteractor instances built from the initial ConsentState obtained through the
 * injected provider. get() creates a new interactor on each call, and the application scope named
 * in the annotation is applied outside this class.
 */
package com.privoza.delta.common.consent;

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
public final class ConsentInteractor_Factory implements Factory<ConsentInteractor> {
  private final Provider<ConsentState> consentStateProvider;

  public ConsentInteractor_Factory(Provider<ConsentState> consentStateProvider) {
    this.consentStateProvider = consentStateProvider;
  }

  @Override
  public ConsentInteractor get() {
    // The state is resolved only when an interactor is requested, not when the factory is
    // constructed.
    return newInstance(consentStateProvider.get());
  }

  public static ConsentInteractor_Factory create(Provider<ConsentState> consentStateProvider) {
    return new ConsentInteractor_Factory(consentStateProvider);
  }

  public static ConsentInteractor newInstance(ConsentState consentState) {
    return new ConsentInteractor(consentState);
  }
}
