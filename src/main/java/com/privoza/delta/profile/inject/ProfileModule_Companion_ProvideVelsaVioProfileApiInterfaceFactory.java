/*
 * Supplies the VelsaVioProfileApiInterface by passing the Application to ProfileModule.Companion.
 * The constructor and create() store the Application provider. get() resolves it and calls the
 * static provideVelsaVioProfileApiInterface, which enforces a non-null result.
 */
package com.privoza.delta.profile.inject;

import android.app.Application;

import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ApplicationScope is recorded here for the component. This class itself keeps no instance, so
 * each get() call invokes the module method.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_Companion_ProvideVelsaVioProfileApiInterfaceFactory implements Factory<VelsaVioProfileApiInterface> {
  private final Provider<Application> contextProvider;

  public ProfileModule_Companion_ProvideVelsaVioProfileApiInterfaceFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VelsaVioProfileApiInterface get() {
    // The Application is resolved only at this point, not when the factory is built.
    return provideVelsaVioProfileApiInterface(contextProvider.get());
  }

  public static ProfileModule_Companion_ProvideVelsaVioProfileApiInterfaceFactory create(
      Provider<Application> contextProvider) {
    return new ProfileModule_Companion_ProvideVelsaVioProfileApiInterfaceFactory(contextProvider);
  }

  public static VelsaVioProfileApiInterface provideVelsaVioProfileApiInterface(Application context) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ProfileModule.Companion.provideVelsaVioProfileApiInterface(context));
  }
}
