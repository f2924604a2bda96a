/*
 * Supplies the OkHttpClient itself. It is built from the same two inputs as the builder binding, a
 * Cache and an HttpLoggingInterceptor, not from a provided builder. get fetches both from their
 * providers, cache first, and passes them with the held OkHttpModule to the static
 * provideOkHttpClient. That method calls the module and rejects a null client.
 */
package com.privoza.delta.common.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public OkHttpModule_ProvideOkHttpClientFactory(OkHttpModule module, Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call pulls fresh values from both providers, so whether two clients share one cache
    // depends on how cacheProvider is scoped.
    return provideOkHttpClient(module, cacheProvider.get(), loggingInterceptorProvider.get());
  }

  public static OkHttpModule_ProvideOkHttpClientFactory create(OkHttpModule module,
      Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new OkHttpModule_ProvideOkHttpClientFactory(module, cacheProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(OkHttpModule instance, Cache cache,
      HttpLoggingInterceptor loggingInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module's provideOkHttpClient
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, loggingInterceptor));
  }
}
