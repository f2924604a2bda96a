/*
 * Assembles the ProfileApiService by calling ProfileModule.provideProfileApiService with an
 * OkHttpClient, a Retrofit Converter.Factory, a Retrofit CallAdapter.Factory and an
 * AccessTokenInterceptor. Each get resolves all four providers, casts their values, and rejects a
 * null service with NullPointerException. The factory itself keeps nothing; in DaggerAppComponent
 * it is wrapped in DoubleCheck, so the service is built once per component.
 */
package app.di2;

import app.auth2.AccessTokenInterceptor;

import com.privoza.delta.profile.ProfileApiService;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class ProfileApiServiceProvider implements dagger.internal.Factory {
  private final javax.inject.Provider okHttpClientProvider;

  private final javax.inject.Provider converterFactoryProvider;

  private final javax.inject.Provider callAdapterFactoryProvider;

  /**
   * Despite its name, this provider must yield an AccessTokenInterceptor; get casts its value to
   * that type, so any other type fails with ClassCastException.
   */
  private final javax.inject.Provider apiConfigProvider;

  public ProfileApiServiceProvider(javax.inject.Provider okHttpClientProvider,
      javax.inject.Provider converterFactoryProvider, javax.inject.Provider callAdapterFactoryProvider,
      javax.inject.Provider apiConfigProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  public static ProfileApiServiceProvider create(javax.inject.Provider okHttpClientProvider,
      javax.inject.Provider converterFactoryProvider, javax.inject.Provider callAdapterFactoryProvider,
      javax.inject.Provider apiConfigProvider) {
    return new ProfileApiServiceProvider(okHttpClientProvider, converterFactoryProvider, callAdapterFactoryProvider, apiConfigProvider);
  }

  public static ProfileApiService provideProfileApiService(OkHttpClient okHttpClient,
      Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory,
      AccessTokenInterceptor apiConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileModule.provideProfileApiService(okHttpClient, converterFactory, callAdapterFactory, apiConfig));
  }

  @Override
  public ProfileApiService get() {
    // The arguments are evaluated left to right, so the client is requested first and the
    // interceptor last.
    return provideProfileApiService((OkHttpClient) okHttpClientProvider.get(), (Converter.Factory) converterFactoryProvider.get(), (CallAdapter.Factory) callAdapterFactoryProvider.get(), (AccessTokenInterceptor) apiConfigProvider.get());
  }
}
