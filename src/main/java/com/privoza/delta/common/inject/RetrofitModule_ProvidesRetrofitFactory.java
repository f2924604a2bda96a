/*
 * Supplies a Retrofit instance from the same three inputs as the companion variant: an
 * OkHttpClient, a Converter.Factory and a CallAdapter.Factory. get fetches each from its provider
 * in that order and passes them to the static providesRetrofit. That method calls
 * RetrofitModule.providesRetrofit directly as a static and rejects a null result. No module
 * instance is held.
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
public final class RetrofitModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public RetrofitModule_ProvidesRetrofitFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before the converter factory and the call adapter factory, and all
    // three are fetched anew on each get.
    return providesRetrofit(httpClientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get());
  }

  public static RetrofitModule_ProvidesRetrofitFactory create(
      Provider<OkHttpClient> httpClientProvider, Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    return new RetrofitModule_ProvidesRetrofitFactory(httpClientProvider, converterFactoryProvider, callAdapterFactoryProvider);
  }

  public static Retrofit providesRetrofit(OkHttpClient httpClient,
      Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory) {
    // Calls the static on RetrofitModule itself, not its Companion. A null Retrofit from that call
    // becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.providesRetrofit(httpClient, converterFactory, callAdapterFactory));
  }
}
