/*
 * Supplies the ApiKeyInterceptor that InterceptorFactory.createApiKeyInterceptor builds from an
 * AcdcApi. get() resolves the AcdcApi from its provider and hands it with the module to the static
 * provide.
 */
package acdc.auth;

import acdc.AcdcApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionProvider implements Factory<ApiKeyInterceptor> {
  private final InterceptorFactory module;

  private final javax.inject.Provider<AcdcApi> provider;

  public SessionProvider(InterceptorFactory module, javax.inject.Provider<AcdcApi> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ApiKeyInterceptor get() {
    // The AcdcApi is fetched fresh on every call and the module asked again; a null interceptor
    // throws NullPointerException in provide.
    return provide(module, provider.get());
  }

  public static SessionProvider create(InterceptorFactory module, javax.inject.Provider<AcdcApi> provider) {
    return new SessionProvider(module, provider);
  }

  /**
   * Wraps the module's result in Preconditions.checkNotNullFromProvides and casts it to ApiKeyInterceptor.
   */
  public static ApiKeyInterceptor provide(InterceptorFactory instance, AcdcApi acdcApi) {
    return (ApiKeyInterceptor) Preconditions.checkNotNullFromProvides(instance.createApiKeyInterceptor(acdcApi));
  }
}
