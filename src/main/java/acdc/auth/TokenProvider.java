package acdc.auth;

import acdc.AcdcApi;
import nt0.e_2;
import nt0.h_2;

public final class TokenProvider implements e_2<DeviceParametersInterceptor> {
  private final InterceptorFactory module;

  private final ow0.a_2<AcdcApi> provider;

  public TokenProvider(InterceptorFactory module, ow0.a_2<AcdcApi> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceParametersInterceptor get() {
    // Resolves AcdcApi on every call; nothing here caches the built interceptor.
    return provide(module, provider.get());
  }

  public static TokenProvider create(InterceptorFactory module, ow0.a_2<AcdcApi> provider) {
    return new TokenProvider(module, provider);
  }

  /**
   * The module's result goes through h_2.e and is cast to DeviceParametersInterceptor.
   */
  public static DeviceParametersInterceptor provide(InterceptorFactory instance, AcdcApi acdcApi) {
    return (DeviceParametersInterceptor) h_2.e(instance.createDeviceParametersInterceptor(acdcApi));
  }
}
