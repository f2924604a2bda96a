/*
 * Builds the ProfileApiService by passing an OkHttpClient, a Retrofit converter factory, a
 * Retrofit call adapter factory and a JWT access-token interceptor to ProfileModule.Companion. The
 * four providers are stored untouched at construction or by create(). get() resolves all four and
 * calls the static provideProfileApiService, which checks the result for null. The factory itself
 * holds no built service.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.profile.ProfileApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * The scope annotation records ApplicationScope for the component. This class still builds a new
 * service on every get(), so any reuse within that scope does not happen here.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_Companion_ProvideProfileApiServiceFactory implements Factory<ProfileApiService> {
  /**
   * Supplies the HTTP client handed to the module method. It is resolved first in get().
   */
  private final Provider<OkHttpClient> clientProvider;

  /**
   * Supplies the converter factory. It is resolved second in get().
   */
  private final Provider<Converter.Factory> converterFactoryProvider;

  /**
   * Supplies the call adapter factory. It is resolved third in get().
   */
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  /**
   * Supplies the access-token interceptor. It is resolved last in get().
   */
  private final Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider;

  public ProfileModule_Companion_ProvideProfileApiServiceFactory(
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.accessTokenKeyInterceptorProvider = accessTokenKeyInterceptorProvider;
  }

  @Override
  public ProfileApiService get() {
    // Arguments are evaluated left to right, so the four providers are queried in field order on
    // each call.
    return provideProfileApiService(clientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), accessTokenKeyInterceptorProvider.get());
  }

  public static ProfileModule_Companion_ProvideProfileApiServiceFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider) {
    return new ProfileModule_Companion_ProvideProfileApiServiceFactory(clientProvider, converterFactoryProvider, callAdapterFactoryProvider, accessTokenKeyInterceptorProvider);
  }

  public static ProfileApiService provideProfileApiService(OkHttpClient client,
      Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory,
      JwtAccessTokenKeyInterceptor accessTokenKeyInterceptor) {
    // checkNotNullFromProvides turns a null service from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProfileModule.Companion.provideProfileApiService(client, converterFactory, callAdapterFactory, accessTokenKeyInterceptor));
  }
}
