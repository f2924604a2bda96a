/*
 * Builds the OkHttpClient by handing a Cache, a Context and an HttpLoggingInterceptor to
 * createClient on the HttpClientFactory module given at construction. The module is a plain field,
 * while the three inputs come from providers asked on each get(), so createClient runs again on
 * every call. RetrofitFactory takes this client as its first input.
 */
package app.di6;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<Context> contextProvider;

  private final HttpClientFactory module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public OkHttpClientFactory(HttpClientFactory module, Provider<Cache> cacheProvider, Provider<Context> contextProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
    this.loggingProvider = loggingProvider;
  }

  public static OkHttpClientFactory create(HttpClientFactory module, Provider<Cache> cacheProvider, Provider<Context> contextProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
    return new OkHttpClientFactory(module, cacheProvider, contextProvider, loggingProvider);
  }

  /**
   * This is an instance method, not a static module call, so the HttpClientFactory held by the
   * factory matters. Argument order is module, cache, context, interceptor, the same as in the
   * constructor and create.
   */
  public static OkHttpClient provideOkHttpClient(HttpClientFactory instance, Cache cache, Context context, HttpLoggingInterceptor logging) {
    return (OkHttpClient) Preconditions.checkNotNull(instance.createClient(cache, context, logging));
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(this.module, (Cache) this.cacheProvider.get(), (Context) this.contextProvider.get(), (HttpLoggingInterceptor) this.loggingProvider.get());
  }
}
