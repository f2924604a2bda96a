/*
 * Assembles the Retrofit instance by calling createRetrofit on the RetrofitProviders.INSTANCE
 * singleton. Its inputs are an OkHttpClient, a Converter.Factory and a CallAdapter.Factory, the
 * outputs of OkHttpClientFactory, ConverterFactoryFactory and CallAdapterFactory. All three are
 * requested from their providers only when get() runs, so building the client, converters and
 * adapter waits until a Retrofit is requested.
 */
package app.di6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterProvider;

  private final Provider<CallAdapter.Factory> adapterProvider;

  public RetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider, Provider<CallAdapter.Factory> adapterProvider) {
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static RetrofitFactory create(Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider, Provider<CallAdapter.Factory> adapterProvider) {
    return new RetrofitFactory(clientProvider, converterProvider, adapterProvider);
  }

  /**
   * A null from createRetrofit becomes a NullPointerException here; the three inputs themselves
   * are not checked before the call.
   */
  public static Retrofit provideRetrofit(OkHttpClient client, Converter.Factory converter, CallAdapter.Factory adapter) {
    return (Retrofit) Preconditions.checkNotNull(RetrofitProviders.INSTANCE.createRetrofit(client, converter, adapter));
  }

  @Override
  public Retrofit get() {
    // Argument order follows RetrofitProviders.createRetrofit: client, converter, adapter. These are three
    // different types, so the compiler catches mistakes here.
    return provideRetrofit((OkHttpClient) this.clientProvider.get(), (Converter.Factory) this.converterProvider.get(), (CallAdapter.Factory) this.adapterProvider.get());
  }
}
