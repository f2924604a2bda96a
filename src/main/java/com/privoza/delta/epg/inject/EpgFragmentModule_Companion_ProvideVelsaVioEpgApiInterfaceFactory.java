/*
 * Supplies a VelsaVioEpgApiInterface from the Application alone, delegating construction to the
 * companion object of EpgFragmentModule.
 */
package com.privoza.delta.epg.inject;

import android.app.Application;

import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgFragmentModule_Companion_ProvideVelsaVioEpgApiInterfaceFactory implements Factory<VelsaVioEpgApiInterface> {
  /**
   * The only input; the Application is resolved again on every get().
   */
  private final Provider<Application> contextProvider;

  public EpgFragmentModule_Companion_ProvideVelsaVioEpgApiInterfaceFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VelsaVioEpgApiInterface get() {
    // Nothing is cached here, so every call asks the module for a client again.
    return provideVelsaVioEpgApiInterface(contextProvider.get());
  }

  public static EpgFragmentModule_Companion_ProvideVelsaVioEpgApiInterfaceFactory create(
      Provider<Application> contextProvider) {
    return new EpgFragmentModule_Companion_ProvideVelsaVioEpgApiInterfaceFactory(contextProvider);
  }

  public static VelsaVioEpgApiInterface provideVelsaVioEpgApiInterface(Application context) {
    // Fails with a NullPointerException if the module yields null, so no null API interface is
    // injected.
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.Companion.provideVelsaVioEpgApiInterface(context));
  }
}
