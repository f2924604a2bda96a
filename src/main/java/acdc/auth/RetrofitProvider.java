package acdc.auth;

import app.auth2.AccessTokenInterceptor;

import acdc.AcdcApi;

import nt0.e_2;
import nt0.h_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements e_2<Retrofit> {
  private final AcdcNetworkModule module;

  private final ow0.a_2<OkHttpClient> clientProvider;

  private final ow0.a_2<AcdcApi> sessionProvider;

  private final ow0.a_2<Long> timeoutProvider;

  private final ow0.a_2<AccessTokenInterceptor> clientConfigProvider;

  private final ow0.a_2<ApiKeyInterceptor> serviceProvider;

  private final ow0.a_2<DeviceParametersInterceptor> tokenProvider;

  public RetrofitProvider(
      AcdcNetworkModule module,
      ow0.a_2<OkHttpClient> clientProvider,
      ow0.a_2<AcdcApi> sessionProvider,
      ow0.a_2<Long> timeoutProvider,
      ow0.a_2<AccessTokenInterceptor> clientConfigProvider,
      ow0.a_2<ApiKeyInterceptor> serviceProvider,
      ow0.a_2<DeviceParametersInterceptor> tokenProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.timeoutProvider = timeoutProvider;
    this.clientConfigProvider = clientConfigProvider;
    this.serviceProvider = serviceProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public Retrofit get() {
    return provide(
        module,
        clientProvider.get(),
        sessionProvider.get(),
        timeoutProvider.get(),
        clientConfigProvider.get(),
        serviceProvider.get(),
        tokenProvider.get());
  }

  public static RetrofitProvider create(
      AcdcNetworkModule module,
      ow0.a_2<OkHttpClient> clientProvider,
      ow0.a_2<AcdcApi> sessionProvider,
      ow0.a_2<Long> timeoutProvider,
      ow0.a_2<AccessTokenInterceptor> clientConfigProvider,
      ow0.a_2<ApiKeyInterceptor> serviceProvider,
      ow0.a_2<DeviceParametersInterceptor> tokenProvider) {
    return new RetrofitProvider(
        module,
        clientProvider,
        sessionProvider,
        timeoutProvider,
        clientConfigProvider,
        serviceProvider,
        tokenProvider);
  }

  /**
   * The three interceptors and the timeout are passed straight to the module in the same order;
   * the order of arguments here must match provideRetrofit.
   */
  public static Retrofit provide(
      AcdcNetworkModule instance,
      OkHttpClient okHttpClient,
      AcdcApi config,
      long serverTimeout,
      AccessTokenInterceptor accessTokenInterceptor,
      ApiKeyInterceptor apiKeyInterceptor,
      DeviceParametersInterceptor customParametersInterceptor) {
    // The built Retrofit passes through h_2.e before it is returned.
    return (Retrofit) h_2.e(
        instance.provideRetrofit(
            okHttpClient,
            config,
            serverTimeout,
            accessTokenInterceptor,
            apiKeyInterceptor,
            customParametersInterceptor));
  }
}
