/*
 * Supplies the VelsaVioProfileApiInterface by passing the Application to the static
 * ProfileModule.provideVelsaVioProfileApiInterface. get() resolves the Application provider at
 * call time. The module's result is checked for null before it is returned.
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
 * ApplicationScope is only recorded for the component. This class invokes the module method on
 * each get() call.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvideVelsaVioProfileApiInterfaceFactory implements Factory<VelsaVioProfileApiInterface> {
  private final Provider<Application> contextProvider;

  public ProfileModule_ProvideVelsaVioProfileApiInterfaceFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VelsaVioProfileApiInterface get() {
    // The Application is pulled from its provider only when this runs.
    return provideVelsaVioProfileApiInterface(contextProvider.get());
  }

  public static ProfileModule_ProvideVelsaVioProfileApiInterfaceFactory create(
      Provider<Application> contextProvider) {
    return new ProfileModule_ProvideVelsaVioProfileApiInterfaceFactory(contextProvider);
  }

  public static VelsaVioProfileApiInterface provideVelsaVioProfileApiInterface(Application context) {
    // checkNotNullFromProvides raises a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ProfileModule.provideVelsaVioProfileApiInterface(context));
  }
}
