/*
 * Supplies the InitialState-qualified ConsentState through the static
 * ConsentModule.provideInitialState, with the ConsentPersistence fetched from a Provider at each
 * get() call. It binds the same type and qualifier as
 * ConsentModule_Companion_ProvideInitialStateFactory but calls the module's static method rather
 * than the Companion's.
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
public final class ConsentModule_ProvideInitialStateFactory implements Factory<ConsentState> {
  private final Provider<ConsentPersistence> consentPersistenceProvider;

  public ConsentModule_ProvideInitialStateFactory(
      Provider<ConsentPersistence> consentPersistenceProvider) {
    this.consentPersistenceProvider = consentPersistenceProvider;
  }

  @Override
  public ConsentState get() {
    // The constructor only stores the provider, so ConsentPersistence is not resolved until get()
    // runs and building this factory triggers no read.
    return provideInitialState(consentPersistenceProvider.get());
  }

  public static ConsentModule_ProvideInitialStateFactory create(
      Provider<ConsentPersistence> consentPersistenceProvider) {
    return new ConsentModule_ProvideInitialStateFactory(consentPersistenceProvider);
  }

  public static ConsentState provideInitialState(ConsentPersistence consentPersistence) {
    // A null ConsentState from the module is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ConsentModule.provideInitialState(consentPersistence));
  }
}
