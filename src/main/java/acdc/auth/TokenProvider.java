/*
 * Supplies the DeviceParametersInterceptor that
 * InterceptorFactory.createDeviceParametersInterceptor builds from an AcdcApi. get() resolves the
 * AcdcApi through the injected provider, then calls the static provide with the module.
 */
package acdc.auth;

import acdc.AcdcApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenProvider implements Factory<DeviceParametersInterceptor> {
  private final InterceptorFactory module;

  private final javax.inject.Provider<AcdcApi> provider;

  public TokenProvider(InterceptorFactory module, javax.inject.Provider<AcdcApi> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceParametersInterceptor get() {
    // No instance is kept: every call draws an AcdcApi and asks the module for an interceptor, and
    // a null from the module throws NullPointerException.
    return provide(module, provider.get());
  }

  public static TokenProvider create(InterceptorFactory module, javax.inject.Provider<AcdcApi> provider) {
    return new TokenProvider(module, provider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides and is cast to DeviceParametersInterceptor.
   */
  public static DeviceParametersInterceptor provide(InterceptorFactory instance, AcdcApi acdcApi) {
    return (DeviceParametersInterceptor) Preconditions.checkNotNullFromProvides(instance.createDeviceParametersInterceptor(acdcApi));
  }
}
