/*
 * Supplies the OkHttp HttpLoggingInterceptor.Level returned by HttpClientFactory.defaultLevel(),
 * the input that LoggingInterceptorFactory turns into an interceptor.
 */
package app.di6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LogLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
  public static LogLevelFactory create() {
    return SingletonHolder.getInstance();
  }

  /**
   * This is a static call on HttpClientFactory, so no module instance is needed, and the factory
   * itself is held once in SingletonHolder.
   */
  public static HttpLoggingInterceptor.Level provideLogLevel() {
    return (HttpLoggingInterceptor.Level) Preconditions.checkNotNull(HttpClientFactory.defaultLevel());
  }

  @Override
  public HttpLoggingInterceptor.Level get() {
    return provideLogLevel();
  }

  private static abstract class SingletonHolder {
    private static final LogLevelFactory INSTANCE = new LogLevelFactory();

    static LogLevelFactory getInstance() {
      return INSTANCE;
    }
  }
}
