/*
 * A Dagger Factory for the Retrofit instance qualified as AcdcRetrofit, which the AcdcApiService
 * factory consumes. It gathers six inputs: an OkHttpClient, the AcdcApi binding, a default server
 * timeout, and three interceptors (JWT access-token, API-key and device-parameters). All six go to
 * AcdcRepoModule.provideRetrofit. Because AcdcApi itself depends on the auth, endpoint, base-URL,
 * API-key and device bindings, building Retrofit triggers those providers first. Each get resolves
 * all six providers and rejects a null Retrofit.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcApi;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata({
    "com.privoza.delta.acdcauth.inject.AcdcRetrofit",
    "com.privoza.delta.acdcauth.inject.AcdcDefaultServerTimeOut",
    "com.privoza.delta.acdcauth.inject.InterceptorApiKey",
    "com.privoza.delta.acdcauth.inject.InterceptorDeviceParameter"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AcdcRepoModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AcdcRepoModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AcdcApi> acdcApiProvider;

  // The timeout arrives boxed as Long but provideRetrofit takes a primitive long. A null from this
  // provider would throw NullPointerException during unboxing in get, before the module is called.
  private final Provider<Long> defaultServerTimeOutProvider;

  // The three interceptor providers are separate objects. Their resolution order in get follows
  // the declaration order here: JWT, then API key, then device parameters.
  private final Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider;

  private final Provider<ApiKeyInterceptor> apiKeyInterceptorProvider;

  private final Provider<DeviceParametersInterceptor> deviceParametersInterceptorProvider;

  public AcdcRepoModule_ProvideRetrofitFactory(AcdcRepoModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AcdcApi> acdcApiProvider,
      Provider<Long> defaultServerTimeOutProvider,
      Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider,
      Provider<ApiKeyInterceptor> apiKeyInterceptorProvider,
      Provider<DeviceParametersInterceptor> deviceParametersInterceptorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.acdcApiProvider = acdcApiProvider;
    this.defaultServerTimeOutProvider = defaultServerTimeOutProvider;
    this.jwtAccessTokenKeyInterceptorProvider = jwtAccessTokenKeyInterceptorProvider;
    this.apiKeyInterceptorProvider = apiKeyInterceptorProvider;
    this.deviceParametersInterceptorProvider = deviceParametersInterceptorProvider;
  }

  // The providers are resolved left to right within a single call expression, so a failure in an
  // earlier provider stops the later ones. The AcdcApi provider runs second, after the
  // OkHttpClient.
  @Override
  public Retrofit get() {
    return provideRetrofit(module, okHttpClientProvider.get(), acdcApiProvider.get(), defaultServerTimeOutProvider.get(), jwtAccessTokenKeyInterceptorProvider.get(), apiKeyInterceptorProvider.get(), deviceParametersInterceptorProvider.get());
  }

  public static AcdcRepoModule_ProvideRetrofitFactory create(AcdcRepoModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AcdcApi> acdcApiProvider,
      Provider<Long> defaultServerTimeOutProvider,
      Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider,
      Provider<ApiKeyInterceptor> apiKeyInterceptorProvider,
      Provider<DeviceParametersInterceptor> deviceParametersInterceptorProvider) {
    return new AcdcRepoModule_ProvideRetrofitFactory(module, okHttpClientProvider, acdcApiProvider, defaultServerTimeOutProvider, jwtAccessTokenKeyInterceptorProvider, apiKeyInterceptorProvider, deviceParametersInterceptorProvider);
  }

  // The static form takes the unboxed timeout directly, so direct callers cannot pass null for it.
  // The module method must not return null, or checkNotNullFromProvides throws
  // NullPointerException.
  public static Retrofit provideRetrofit(AcdcRepoModule module, OkHttpClient okHttpClient,
      AcdcApi acdcApi, long defaultServerTimeOut,
      JwtAccessTokenKeyInterceptor jwtAccessTokenKeyInterceptor,
      ApiKeyInterceptor apiKeyInterceptor,
      DeviceParametersInterceptor deviceParametersInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(okHttpClient, acdcApi, defaultServerTimeOut, jwtAccessTokenKeyInterceptor, apiKeyInterceptor, deviceParametersInterceptor));
  }
}
