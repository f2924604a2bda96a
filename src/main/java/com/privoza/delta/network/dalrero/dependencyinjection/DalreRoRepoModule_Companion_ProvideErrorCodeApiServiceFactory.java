/*
 * Produces an ErrorCodeApiService by resolving a Retrofit, an OkHttpClient and a
 * JwtAccessTokenKeyInterceptor from providers and passing them to
 * DalreRoRepoModule.Companion.provideErrorCodeApiService. The factory does no caching of its own
 * despite the application-scope metadata. Each get() resolves all three providers and calls the
 * module again, so single-instance behaviour depends on the caller wrapping it. The static
 * provideErrorCodeApiService lets code with concrete dependencies build the service without
 * providers.
 */
package com.privoza.delta.network.dalrero.dependencyinjection;

import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.network.dalrero.network.ErrorCodeApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DalreRoRepoModule_Companion_ProvideErrorCodeApiServiceFactory implements Factory<ErrorCodeApiService> {
  // The three dependencies are kept as providers so that resolving them is deferred until get().
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider;

  public DalreRoRepoModule_Companion_ProvideErrorCodeApiServiceFactory(
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jwtAccessTokenKeyInterceptorProvider = jwtAccessTokenKeyInterceptorProvider;
  }

  @Override
  public ErrorCodeApiService get() {
    // Arguments are resolved in the order Retrofit, client, interceptor, matching the module
    // method's parameter order.
    return provideErrorCodeApiService(retrofitProvider.get(), okHttpClientProvider.get(), jwtAccessTokenKeyInterceptorProvider.get());
  }

  public static DalreRoRepoModule_Companion_ProvideErrorCodeApiServiceFactory create(
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider) {
    return new DalreRoRepoModule_Companion_ProvideErrorCodeApiServiceFactory(retrofitProvider, okHttpClientProvider, jwtAccessTokenKeyInterceptorProvider);
  }

  public static ErrorCodeApiService provideErrorCodeApiService(Retrofit retrofit,
      OkHttpClient okHttpClient, JwtAccessTokenKeyInterceptor jwtAccessTokenKeyInterceptor) {
    // The module method's result is checked, and a null service throws a NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(DalreRoRepoModule.Companion.provideErrorCodeApiService(retrofit, okHttpClient, jwtAccessTokenKeyInterceptor));
  }
}
