/*
 * Creates an ErrorCodeApiService by resolving Retrofit, OkHttpClient and
 * JwtAccessTokenKeyInterceptor providers and passing them to the static
 * DalreRoRepoModule.provideErrorCodeApiService. DaggerDalreRoComponent creates this factory with
 * adapters over CommonComponent and wraps it in DoubleCheck. In that component the three
 * dependencies are therefore read, and the service built, only once. The class itself repeats the
 * work on every get().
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
public final class DalreRoRepoModule_ProvideErrorCodeApiServiceFactory implements Factory<ErrorCodeApiService> {
  // Unresolved providers let construction of this factory happen before the underlying objects
  // exist.
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider;

  public DalreRoRepoModule_ProvideErrorCodeApiServiceFactory(
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jwtAccessTokenKeyInterceptorProvider = jwtAccessTokenKeyInterceptorProvider;
  }

  @Override
  public ErrorCodeApiService get() {
    // Each call resolves every provider afresh; without an outer cache, this means a new service
    // per call.
    return provideErrorCodeApiService(retrofitProvider.get(), okHttpClientProvider.get(), jwtAccessTokenKeyInterceptorProvider.get());
  }

  public static DalreRoRepoModule_ProvideErrorCodeApiServiceFactory create(
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider) {
    return new DalreRoRepoModule_ProvideErrorCodeApiServiceFactory(retrofitProvider, okHttpClientProvider, jwtAccessTokenKeyInterceptorProvider);
  }

  public static ErrorCodeApiService provideErrorCodeApiService(Retrofit retrofit,
      OkHttpClient okHttpClient, JwtAccessTokenKeyInterceptor jwtAccessTokenKeyInterceptor) {
    // Null results from the module are turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(DalreRoRepoModule.provideErrorCodeApiService(retrofit, okHttpClient, jwtAccessTokenKeyInterceptor));
  }
}
