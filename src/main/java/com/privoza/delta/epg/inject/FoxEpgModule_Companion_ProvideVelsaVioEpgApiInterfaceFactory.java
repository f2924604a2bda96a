/*
 * Supplies a VelsaVioEpgApiInterface by taking the Application from the injected provider and
 * passing it to FoxEpgModule.Companion.provideVelsaVioEpgApiInterface. The scope metadata names
 * com.privoza.delta.inject.ApplicationScope, but this class keeps no instance of its own, so each
 * get() call runs the module method again.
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

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoxEpgModule_Companion_ProvideVelsaVioEpgApiInterfaceFactory implements Factory<VelsaVioEpgApiInterface> {
  // Resolved once per get() call, never at construction time, so the Application does not have to
  // exist when the factory is built.
  private final Provider<Application> contextProvider;

  public FoxEpgModule_Companion_ProvideVelsaVioEpgApiInterfaceFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VelsaVioEpgApiInterface get() {
    return provideVelsaVioEpgApiInterface(contextProvider.get());
  }

  public static FoxEpgModule_Companion_ProvideVelsaVioEpgApiInterfaceFactory create(
      Provider<Application> contextProvider) {
    return new FoxEpgModule_Companion_ProvideVelsaVioEpgApiInterfaceFactory(contextProvider);
  }

  public static VelsaVioEpgApiInterface provideVelsaVioEpgApiInterface(Application context) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null API client.
    return Preconditions.checkNotNullFromProvides(FoxEpgModule.Companion.provideVelsaVioEpgApiInterface(context));
  }
}
