/*
 * A Dagger Factory that derives the auth base URL string from the auth Api configuration via
 * AcdcApiModule.provideAuthBaseUrl. The URL becomes the baseUrl argument of the AcdcApi factory.
 * Each get reads the configuration again.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.models.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
    "com.privoza.delta.acdcauth.inject.AuthBaseUrl",
    "com.privoza.delta.acdcauth.inject.ConfigAuthApi"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AcdcApiModule_ProvideAuthBaseUrlFactory implements Factory<String> {
  private final AcdcApiModule module;

  private final Provider<Api> authApiConfigProvider;

  public AcdcApiModule_ProvideAuthBaseUrlFactory(AcdcApiModule module,
      Provider<Api> authApiConfigProvider) {
    this.module = module;
    this.authApiConfigProvider = authApiConfigProvider;
  }

  // The configuration provider is consulted on every call, so the module method always receives
  // the provider's current value.
  @Override
  public String get() {
    return provideAuthBaseUrl(module, authApiConfigProvider.get());
  }

  public static AcdcApiModule_ProvideAuthBaseUrlFactory create(AcdcApiModule module,
      Provider<Api> authApiConfigProvider) {
    return new AcdcApiModule_ProvideAuthBaseUrlFactory(module, authApiConfigProvider);
  }

  // A null URL fails fast here with NullPointerException; no format or emptiness check is made.
  public static String provideAuthBaseUrl(AcdcApiModule module, Api authApiConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthBaseUrl(authApiConfig));
  }
}
