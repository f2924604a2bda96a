/*
 * Builds an HttpLoggingInterceptor from a Level via HttpClientFactory.createLoggingInterceptor. It
 * sits between LogLevelFactory, which supplies the Level type, and OkHttpClientFactory, which
 * takes the interceptor as its last input.
 */
package app.di6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final Provider<HttpLoggingInterceptor.Level> levelProvider;

  public LoggingInterceptorFactory(Provider<HttpLoggingInterceptor.Level> levelProvider) {
    this.levelProvider = levelProvider;
  }

  public static LoggingInterceptorFactory create(Provider<HttpLoggingInterceptor.Level> levelProvider) {
    return new LoggingInterceptorFactory(levelProvider);
  }

  /**
   * The Level is forwarded without a null check; only the built interceptor is checked.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Level level) {
    return (HttpLoggingInterceptor) Preconditions.checkNotNull(HttpClientFactory.createLoggingInterceptor(level));
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor((HttpLoggingInterceptor.Level) this.levelProvider.get());
  }
}
