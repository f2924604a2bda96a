/*
 * Factory that turns a Retrofit, an OkHttpClient and an AccessTokenInterceptor into an
 * ErrorCodeApiService through ErrorCodeModule.createApiService. On every call, get reads all three
 * providers and builds a fresh service. Any caching must therefore come from a wrapper, such as
 * the DoubleCheck in DaggerProviderComponent.
 */
package app.onboarding.di;

import app.auth2.AccessTokenInterceptor;

import com.privoza.delta.network.dalrero.network.ErrorCodeApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ErrorCodeApiServiceFactory implements Factory<ErrorCodeApiService> {
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<AccessTokenInterceptor> configProvider;

    private final Provider<Retrofit> retrofitProvider;

    public ErrorCodeApiServiceFactory(Provider<Retrofit> retrofitProvider,
        Provider<OkHttpClient> clientProvider, Provider<AccessTokenInterceptor> configProvider) {
        this.retrofitProvider = retrofitProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static ErrorCodeApiServiceFactory create(Provider<Retrofit> retrofitProvider,
        Provider<OkHttpClient> clientProvider, Provider<AccessTokenInterceptor> configProvider) {
        return new ErrorCodeApiServiceFactory(retrofitProvider, clientProvider, configProvider);
    }

    public static ErrorCodeApiService provideErrorCodeApiService(Retrofit retrofit,
        OkHttpClient okHttpClient, AccessTokenInterceptor apiConfig) {
        // A null from the module method raises NullPointerException here instead of reaching
        // dependents.
        return Preconditions.checkNotNullFromProvides(ErrorCodeModule.createApiService(retrofit, okHttpClient, apiConfig));
    }

    @Override
    public ErrorCodeApiService get() {
        // Providers are read in Retrofit, client, interceptor order, matching this method's
        // parameters rather than the field declaration order.
        return provideErrorCodeApiService(this.retrofitProvider.get(), this.clientProvider.get(), this.configProvider.get());
    }
}
