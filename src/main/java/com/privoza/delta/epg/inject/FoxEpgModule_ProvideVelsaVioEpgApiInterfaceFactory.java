/*
 * Supplies a VelsaVioEpgApiInterface by passing the provided Application to the static
 * FoxEpgModule.provideVelsaVioEpgApiInterface, which is called directly rather than through
 * FoxEpgModule.Companion. The scope metadata names ApplicationScope, yet each get() call runs the
 * module method afresh, because this class stores no result.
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
public final class FoxEpgModule_ProvideVelsaVioEpgApiInterfaceFactory implements Factory<VelsaVioEpgApiInterface> {
  private final Provider<Application> contextProvider;

  public FoxEpgModule_ProvideVelsaVioEpgApiInterfaceFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VelsaVioEpgApiInterface get() {
    // The Application is fetched on every call, so a different provider result would reach the
    // module each time.
    return provideVelsaVioEpgApiInterface(contextProvider.get());
  }

  public static FoxEpgModule_ProvideVelsaVioEpgApiInterfaceFactory create(
      Provider<Application> contextProvider) {
    return new FoxEpgModule_ProvideVelsaVioEpgApiInterfaceFactory(contextProvider);
  }

  public static VelsaVioEpgApiInterface provideVelsaVioEpgApiInterface(Application context) {
    // A null return from the module method raises NullPointerException here rather than reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(FoxEpgModule.provideVelsaVioEpgApiInterface(context));
  }
}
