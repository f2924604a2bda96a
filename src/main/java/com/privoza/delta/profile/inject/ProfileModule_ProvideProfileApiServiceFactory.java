/*
 * Supplies the ProfileApiService by pulling an OkHttp client, a Retrofit converter factory, a
 * Retrofit call adapter factory and a JWT access-token interceptor from their providers and
 * passing them to ProfileModule.provideProfileApiService. get() resolves the four dependencies
 * when it is called and delegates to the static provideProfileApiService, which also accepts
 * instances already built. The ApplicationScope metadata marks the binding as application-scoped,
 * but this class itself builds a new service on every get().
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
public final class ProfileModule_ProvideProfileApiServiceFactory implements Factory<ProfileApiService> {
  /**
   * Providers are held instead of instances, so nothing is resolved until get() runs.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider;

  public ProfileModule_ProvideProfileApiServiceFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.accessTokenKeyInterceptorProvider = accessTokenKeyInterceptorProvider;
  }

  @Override
  public ProfileApiService get() {
    // The four providers are queried in parameter order on each call, and one that throws stops
    // the service from being built.
    return provideProfileApiService(clientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), accessTokenKeyInterceptorProvider.get());
  }

  public static ProfileModule_ProvideProfileApiServiceFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider) {
    return new ProfileModule_ProvideProfileApiServiceFactory(clientProvider, converterFactoryProvider, callAdapterFactoryProvider, accessTokenKeyInterceptorProvider);
  }

  public static ProfileApiService provideProfileApiService(OkHttpClient client,
      Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory,
      JwtAccessTokenKeyInterceptor accessTokenKeyInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null service never reaches callers.
    return Preconditions.checkNotNullFromProvides(ProfileModule.provideProfileApiService(client, converterFactory, callAdapterFactory, accessTokenKeyInterceptor));
  }
}
