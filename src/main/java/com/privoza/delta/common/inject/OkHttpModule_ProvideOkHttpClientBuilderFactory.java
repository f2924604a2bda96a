/*
 * Supplies an OkHttpClient.Builder configured from the cache and the logging interceptor. get
 * pulls one value from each provider and hands both, with the held OkHttpModule, to the static
 * provideOkHttpClientBuilder. That method delegates to the module and rejects a null builder. The
 * factory keeps no state besides the module and the two providers, so every get produces whatever
 * the module returns for that call.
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
public final class OkHttpModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final OkHttpModule module;

  // Looked up on every get rather than once at construction, so a scoped provider can hand back
  // the same Cache each time.
  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public OkHttpModule_ProvideOkHttpClientBuilderFactory(OkHttpModule module,
      Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Java evaluates arguments left to right, so the cache provider is always asked before the
    // logging interceptor provider.
    return provideOkHttpClientBuilder(module, cacheProvider.get(), loggingInterceptorProvider.get());
  }

  public static OkHttpModule_ProvideOkHttpClientBuilderFactory create(OkHttpModule module,
      Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new OkHttpModule_ProvideOkHttpClientBuilderFactory(module, cacheProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(OkHttpModule instance, Cache cache,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // The module receives the cache first and the interceptor second, matching its parameter
    // order; a null builder from the module raises a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(cache, httpLoggingInterceptor));
  }
}
