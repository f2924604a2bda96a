/*
 * Supplies the VelsaVio auth client by calling TveAuthModule's provide method through the Kotlin
 * object's INSTANCE with an Application taken from its provider. The Singleton scope in the
 * metadata is not applied here; each get() runs the module method again.
 */
package com.privoza.delta.acdcauth.inject;

import android.app.Application;

import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TveAuthModule_ProvideVelsaVioAuthApiInterfaceFactory implements Factory<VelsaVioAuthApiInterface> {
  private final Provider<Application> contextProvider;

  public TveAuthModule_ProvideVelsaVioAuthApiInterfaceFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VelsaVioAuthApiInterface get() {
    return provideVelsaVioAuthApiInterface(contextProvider.get());
  }

  public static TveAuthModule_ProvideVelsaVioAuthApiInterfaceFactory create(
      Provider<Application> contextProvider) {
    return new TveAuthModule_ProvideVelsaVioAuthApiInterfaceFactory(contextProvider);
  }

  public static VelsaVioAuthApiInterface provideVelsaVioAuthApiInterface(Application context) {
    // Each call goes through the module's getInstance-or-initialize logic, and a null result
    // throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(TveAuthModule.INSTANCE.provideVelsaVioAuthApiInterface(context));
  }
}
