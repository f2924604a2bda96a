/*
 * Builds a Retrofit through AcdcNetworkModule.provideRetrofit from an OkHttpClient, an AcdcApi
 * configuration, a server timeout and three interceptors. Each dependency comes from its own
 * injected provider; get() resolves all six and passes them to the static provide, which can also
 * be called directly with ready values.
 */
package acdc.auth;

import app.auth2.AccessTokenInterceptor;

import acdc.AcdcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit> {
  private final AcdcNetworkModule module;

  private final javax.inject.Provider<OkHttpClient> clientProvider;

  /**
   * Despite its name, supplies the AcdcApi passed to provide as config.
   */
  private final javax.inject.Provider<AcdcApi> sessionProvider;

  private final javax.inject.Provider<Long> timeoutProvider;

  /**
   * Supplies the AccessTokenInterceptor.
   */
  private final javax.inject.Provider<AccessTokenInterceptor> clientConfigProvider;

  /**
   * Supplies the ApiKeyInterceptor.
   */
  private final javax.inject.Provider<ApiKeyInterceptor> serviceProvider;

  /**
   * Supplies the DeviceParametersInterceptor passed to provide as customParametersInterceptor.
   */
  private final javax.inject.Provider<DeviceParametersInterceptor> tokenProvider;

  public RetrofitProvider(
      AcdcNetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<AcdcApi> sessionProvider,
      javax.inject.Provider<Long> timeoutProvider,
      javax.inject.Provider<AccessTokenInterceptor> clientConfigProvider,
      javax.inject.Provider<ApiKeyInterceptor> serviceProvider,
      javax.inject.Provider<DeviceParametersInterceptor> tokenProvider) {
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
    // Arguments are evaluated left to right, so the six providers are queried in field order on
    // every call; the Long from timeoutProvider is unboxed to long, so a null there throws
    // NullPointerException before provideRetrofit runs.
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
      javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<AcdcApi> sessionProvider,
      javax.inject.Provider<Long> timeoutProvider,
      javax.inject.Provider<AccessTokenInterceptor> clientConfigProvider,
      javax.inject.Provider<ApiKeyInterceptor> serviceProvider,
      javax.inject.Provider<DeviceParametersInterceptor> tokenProvider) {
    // Only stores the providers; none of them is called until get().
    return new RetrofitProvider(
        module,
        clientProvider,
        sessionProvider,
        timeoutProvider,
        clientConfigProvider,
        serviceProvider,
        tokenProvider);
  }

  public static Retrofit provide(
      AcdcNetworkModule instance,
      OkHttpClient okHttpClient,
      AcdcApi config,
      long serverTimeout,
      AccessTokenInterceptor accessTokenInterceptor,
      ApiKeyInterceptor apiKeyInterceptor,
      DeviceParametersInterceptor customParametersInterceptor) {
    // The built Retrofit passes through Preconditions.checkNotNullFromProvides before it is returned.
    return (Retrofit) Preconditions.checkNotNullFromProvides(
        instance.provideRetrofit(
            okHttpClient,
            config,
            serverTimeout,
            accessTokenInterceptor,
            apiKeyInterceptor,
            customParametersInterceptor));
  }
}
