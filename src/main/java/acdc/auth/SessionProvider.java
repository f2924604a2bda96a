package acdc.auth;

import acdc.AcdcApi;
import nt0.e_2;
import nt0.h_2;

public final class SessionProvider implements e_2<ApiKeyInterceptor> {
  private final InterceptorFactory module;

  private final ow0.a_2<AcdcApi> provider;

  public SessionProvider(InterceptorFactory module, ow0.a_2<AcdcApi> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ApiKeyInterceptor get() {
    // Asks the AcdcApi provider for a value on each call and builds a new interceptor from it.
    return provide(module, provider.get());
  }

  public static SessionProvider create(InterceptorFactory module, ow0.a_2<AcdcApi> provider) {
    return new SessionProvider(module, provider);
  }

  /**
   * Wraps the module's result in h_2.e and casts it to ApiKeyInterceptor.
   */
  public static ApiKeyInterceptor provide(InterceptorFactory instance, AcdcApi acdcApi) {
    return (ApiKeyInterceptor) h_2.e(instance.createApiKeyInterceptor(acdcApi));
  }
}
