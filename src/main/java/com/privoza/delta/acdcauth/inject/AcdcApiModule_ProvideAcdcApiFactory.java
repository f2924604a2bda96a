/*
 * A Dagger Factory that builds the AcdcApi binding. It gathers three device strings (id, model, OS
 * name), the auth base URL and the API key, plus the AcdcAuth and AcdcApiEndpoints objects, and
 * passes them to AcdcApiModule.provideAcdcApi. Two of those inputs come from sibling factories:
 * the endpoints from the end-point factory and the AcdcAuth from the auth factory. The base URL,
 * API key and OS name come from factories that check for null. The device model factory has no
 * such check and can pass null through. Each get resolves all seven providers and rejects a null
 * result from the module.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcApi;
import com.privoza.delta.acdcauth.data.AcdcApiEndpoints;
import com.privoza.delta.acdcauth.data.AcdcAuth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata({
    "com.privoza.delta.common.inject.DeviceId",
    "com.privoza.delta.acdcauth.inject.DeviceModel",
    "com.privoza.delta.acdcauth.inject.DeviceOs",
    "com.privoza.delta.acdcauth.inject.AuthBaseUrl",
    "com.privoza.delta.acdcauth.inject.AuthApiKey",
    "com.privoza.delta.acdcauth.inject.AcdcAuthApi",
    "com.privoza.delta.acdcauth.inject.AcdcApiEndPoint"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AcdcApiModule_ProvideAcdcApiFactory implements Factory<AcdcApi> {
  private final AcdcApiModule module;

  // Five of the seven providers supply plain String values, so the compiler cannot catch a swap
  // between them. The constructor, create and provideAcdcApi must keep the order id, model, OS
  // name, base URL, API key.
  private final Provider<String> deviceIdProvider;

  private final Provider<String> deviceModelProvider;

  private final Provider<String> deviceOsNameProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<String> apiKeyProvider;

  private final Provider<AcdcAuth> authProvider;

  private final Provider<AcdcApiEndpoints> acdcApiEndpointsProvider;

  public AcdcApiModule_ProvideAcdcApiFactory(AcdcApiModule module, Provider<String> deviceIdProvider,
      Provider<String> deviceModelProvider, Provider<String> deviceOsNameProvider,
      Provider<String> baseUrlProvider, Provider<String> apiKeyProvider,
      Provider<AcdcAuth> authProvider, Provider<AcdcApiEndpoints> acdcApiEndpointsProvider) {
    this.module = module;
    this.deviceIdProvider = deviceIdProvider;
    this.deviceModelProvider = deviceModelProvider;
    this.deviceOsNameProvider = deviceOsNameProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.authProvider = authProvider;
    this.acdcApiEndpointsProvider = acdcApiEndpointsProvider;
  }

  // The providers are resolved left to right within one expression. If one throws, the providers
  // after it are never called and no AcdcApi is built.
  @Override
  public AcdcApi get() {
    return provideAcdcApi(module, deviceIdProvider.get(), deviceModelProvider.get(), deviceOsNameProvider.get(), baseUrlProvider.get(), apiKeyProvider.get(), authProvider.get(), acdcApiEndpointsProvider.get());
  }

  public static AcdcApiModule_ProvideAcdcApiFactory create(AcdcApiModule module,
      Provider<String> deviceIdProvider, Provider<String> deviceModelProvider,
      Provider<String> deviceOsNameProvider, Provider<String> baseUrlProvider,
      Provider<String> apiKeyProvider, Provider<AcdcAuth> authProvider,
      Provider<AcdcApiEndpoints> acdcApiEndpointsProvider) {
    return new AcdcApiModule_ProvideAcdcApiFactory(module, deviceIdProvider, deviceModelProvider, deviceOsNameProvider, baseUrlProvider, apiKeyProvider, authProvider, acdcApiEndpointsProvider);
  }

  // Arguments go to the module in the same order they were received. A null return throws
  // NullPointerException via checkNotNullFromProvides.
  public static AcdcApi provideAcdcApi(AcdcApiModule module, String deviceId, String deviceModel,
      String deviceOsName, String baseUrl, String apiKey, AcdcAuth auth,
      AcdcApiEndpoints acdcApiEndpoints) {
    return Preconditions.checkNotNullFromProvides(module.provideAcdcApi(deviceId, deviceModel, deviceOsName, baseUrl, apiKey, auth, acdcApiEndpoints));
  }
}
