/*
 * A Dagger Factory that yields the auth API key string. It takes the auth Api configuration and an
 * ApiKeyProvider and passes both to AcdcApiModule.provideAuthApiKey. The resulting string feeds
 * the AcdcApi factory as its apiKey argument. Each get resolves both providers; the key must not
 * be null.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.ApiKeyProvider;
import com.privoza.delta.configuration.models.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Reusable scope lets the graph reuse one key string where it can, but it does not promise a
 * single instance across the application.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
    "com.privoza.delta.acdcauth.inject.AuthApiKey",
    "com.privoza.delta.acdcauth.inject.ConfigAuthApi"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AcdcApiModule_ProvideAuthApiKeyFactory implements Factory<String> {
  private final AcdcApiModule module;

  private final Provider<Api> authApiConfigProvider;

  private final Provider<ApiKeyProvider> apiKeyProvider;

  public AcdcApiModule_ProvideAuthApiKeyFactory(AcdcApiModule module,
      Provider<Api> authApiConfigProvider, Provider<ApiKeyProvider> apiKeyProvider) {
    this.module = module;
    this.authApiConfigProvider = authApiConfigProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  // The configuration is resolved before the ApiKeyProvider, matching the parameter order of
  // provideAuthApiKey.
  @Override
  public String get() {
    return provideAuthApiKey(module, authApiConfigProvider.get(), apiKeyProvider.get());
  }

  public static AcdcApiModule_ProvideAuthApiKeyFactory create(AcdcApiModule module,
      Provider<Api> authApiConfigProvider, Provider<ApiKeyProvider> apiKeyProvider) {
    return new AcdcApiModule_ProvideAuthApiKeyFactory(module, authApiConfigProvider, apiKeyProvider);
  }

  // An empty string passes this check; only null is rejected, with a NullPointerException.
  public static String provideAuthApiKey(AcdcApiModule module, Api authApiConfig,
      ApiKeyProvider apiKeyProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthApiKey(authApiConfig, apiKeyProvider));
  }
}
