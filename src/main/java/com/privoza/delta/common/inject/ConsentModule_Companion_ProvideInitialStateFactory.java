/*
 * Supplies the InitialState-qualified ConsentState by reading it through a ConsentPersistence
 * obtained from a Provider, delegating to the Companion object's provideInitialState.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.consent.ConsentPersistence;
import com.privoza.delta.common.consent.ConsentState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
public final class ConsentModule_Companion_ProvideInitialStateFactory implements Factory<ConsentState> {
  private final Provider<ConsentPersistence> consentPersistenceProvider;

  public ConsentModule_Companion_ProvideInitialStateFactory(
      Provider<ConsentPersistence> consentPersistenceProvider) {
    this.consentPersistenceProvider = consentPersistenceProvider;
  }

  @Override
  public ConsentState get() {
    // This factory caches nothing: each get() fetches the persistence object and calls the module
    // again, so the value reflects whatever the module returns at that moment, even with the
    // Reusable scope recorded above.
    return provideInitialState(consentPersistenceProvider.get());
  }

  public static ConsentModule_Companion_ProvideInitialStateFactory create(
      Provider<ConsentPersistence> consentPersistenceProvider) {
    return new ConsentModule_Companion_ProvideInitialStateFactory(consentPersistenceProvider);
  }

  /**
   * A null ConsentState from the Companion method makes checkNotNullFromProvides throw a
   * NullPointerException instead of returning.
   */
  public static ConsentState provideInitialState(ConsentPersistence consentPersistence) {
    return Preconditions.checkNotNullFromProvides(ConsentModule.Companion.provideInitialState(consentPersistence));
  }
}
