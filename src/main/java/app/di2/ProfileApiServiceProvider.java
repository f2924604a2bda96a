package app.di2;

import app.auth2.AccessTokenInterceptor;

import com.privoza.delta.profile.ProfileApiService;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Builds the Retrofit-based profile service from four providers; all four are resolved on each
 * get, in the order the constructor takes them.
 */
public final class ProfileApiServiceProvider implements nt0.e_2 {
  private final ow0.a_2 okHttpClientProvider;

  private final ow0.a_2 converterFactoryProvider;

  private final ow0.a_2 callAdapterFactoryProvider;

  /**
   * Despite the name, this provider supplies the access token interceptor, not a config object.
   */
  private final ow0.a_2 apiConfigProvider;

  public ProfileApiServiceProvider(ow0.a_2 okHttpClientProvider,
      ow0.a_2 converterFactoryProvider, ow0.a_2 callAdapterFactoryProvider,
      ow0.a_2 apiConfigProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  public static ProfileApiServiceProvider create(ow0.a_2 okHttpClientProvider,
      ow0.a_2 converterFactoryProvider, ow0.a_2 callAdapterFactoryProvider,
      ow0.a_2 apiConfigProvider) {
    return new ProfileApiServiceProvider(okHttpClientProvider, converterFactoryProvider, callAdapterFactoryProvider, apiConfigProvider);
  }

  /**
   * The interceptor goes in alongside the client, so profile requests made through the service
   * pass through it.
   */
  public static ProfileApiService provideProfileApiService(OkHttpClient okHttpClient,
      Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory,
      AccessTokenInterceptor apiConfig) {
    return nt0.h_2.e(ProfileModule.provideProfileApiService(okHttpClient, converterFactory, callAdapterFactory, apiConfig));
  }

  @Override
  public ProfileApiService get() {
    return provideProfileApiService((OkHttpClient) okHttpClientProvider.get(), (Converter.Factory) converterFactoryProvider.get(), (CallAdapter.Factory) callAdapterFactoryProvider.get(), (AccessTokenInterceptor) apiConfigProvider.get());
  }
}
