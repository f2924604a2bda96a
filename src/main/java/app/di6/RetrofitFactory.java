package app.di6;

import inject.Factory;
import inject.ProvisionChecks;

import okhttp3.OkHttpClient;

import provider.Provider2;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds Retrofit from the OkHttpClient, a converter factory and a call adapter factory. Each
 * get() resolves all three providers anew.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider2<OkHttpClient> clientProvider;

  private final Provider2<Converter.Factory> converterProvider;

  private final Provider2<CallAdapter.Factory> adapterProvider;

  public RetrofitFactory(Provider2<OkHttpClient> clientProvider, Provider2<Converter.Factory> converterProvider, Provider2<CallAdapter.Factory> adapterProvider) {
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static RetrofitFactory create(Provider2<OkHttpClient> clientProvider, Provider2<Converter.Factory> converterProvider, Provider2<CallAdapter.Factory> adapterProvider) {
    return new RetrofitFactory(clientProvider, converterProvider, adapterProvider);
  }

  /**
   * Static provision so components can build Retrofit without a factory instance. A null from
   * RetrofitProviders.create fails fast.
   */
  public static Retrofit provideRetrofit(OkHttpClient client, Converter.Factory converter, CallAdapter.Factory adapter) {
    return (Retrofit) ProvisionChecks.checkNotNull(RetrofitProviders.create(client, converter, adapter));
  }

  @Override
  public Retrofit get() {
    // Argument order follows RetrofitProviders.create: client, converter, adapter. These are three
    // different types, so the compiler catches mistakes here.
    return provideRetrofit((OkHttpClient) this.clientProvider.get(), (Converter.Factory) this.converterProvider.get(), (CallAdapter.Factory) this.adapterProvider.get());
  }
}
