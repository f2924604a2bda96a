/*
 * Supplies a Retrofit instance assembled from an OkHttpClient, a Converter.Factory and a
 * CallAdapter.Factory. get pulls one value from each provider in that order and passes them to the
 * static providesRetrofit. That method forwards to the providesRetrofit function on
 * RetrofitModule's Companion object and rejects a null result. The factory holds only the three
 * providers and no module, since the companion function needs no instance.
 */
package com.privoza.delta.common.inject;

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

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitModule_Companion_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public RetrofitModule_Companion_ProvidesRetrofitFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the client provider is queried first, then the
    // converter factory, then the call adapter factory.
    return providesRetrofit(httpClientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get());
  }

  public static RetrofitModule_Companion_ProvidesRetrofitFactory create(
      Provider<OkHttpClient> httpClientProvider, Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    return new RetrofitModule_Companion_ProvidesRetrofitFactory(httpClientProvider, converterFactoryProvider, callAdapterFactoryProvider);
  }

  public static Retrofit providesRetrofit(OkHttpClient httpClient,
      Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory) {
    // Routed through RetrofitModule.Companion rather than RetrofitModule itself. That is the only
    // difference from RetrofitModule_ProvidesRetrofitFactory, so the two must be kept in step if
    // the parameter list changes.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.Companion.providesRetrofit(httpClient, converterFactory, callAdapterFactory));
  }
}
