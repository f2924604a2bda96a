/*
 * Dagger factory that produces a Retrofit from six inputs: the Application, an OkHttpClient,
 * converter and call adapter factories, a JWT access-token interceptor and a feature flag reader.
 * create stores one Provider for each input. Each get call reads all six providers in parameter
 * order and passes the values to the static provideRetrofit, which delegates to the module
 * companion and rejects a null result. Nothing is cached, so every get builds a new Retrofit
 * unless the caller wraps the factory.
 */
package com.privoza.delta.datamanager.inject;

import android.app.Application;

import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * This metadata records that the Retrofit binding carries a javax.inject.Named qualifier.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataManagerModule_Companion_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public DataManagerModule_Companion_ProvideRetrofitFactory(
      Provider<Application> applicationProvider, Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.accessTokenKeyInterceptorProvider = accessTokenKeyInterceptorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are queried in this fixed order on each call, so if one throws, the ones after
    // it are never read.
    return provideRetrofit(applicationProvider.get(), clientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), accessTokenKeyInterceptorProvider.get(), featureFlagReaderProvider.get());
  }

  public static DataManagerModule_Companion_ProvideRetrofitFactory create(
      Provider<Application> applicationProvider, Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new DataManagerModule_Companion_ProvideRetrofitFactory(applicationProvider, clientProvider, converterFactoryProvider, callAdapterFactoryProvider, accessTokenKeyInterceptorProvider, featureFlagReaderProvider);
  }

  // Usable without a factory instance when the caller already holds the six values; the component
  // in this package calls the non-companion variant instead.
  public static Retrofit provideRetrofit(Application application, OkHttpClient client,
      Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory,
      JwtAccessTokenKeyInterceptor accessTokenKeyInterceptor, FeatureFlagReader featureFlagReader) {
    return Preconditions.checkNotNullFromProvides(DataManagerModule.Companion.provideRetrofit(application, client, converterFactory, callAdapterFactory, accessTokenKeyInterceptor, featureFlagReader));
  }
}
