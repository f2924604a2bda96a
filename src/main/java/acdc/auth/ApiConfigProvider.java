package acdc.auth;

import com.privoza.delta.configuration.models.Api;

import nt0.e_2;
import nt0.h_2;

/**
 * Supplies the auth Api config read from the module on each get.
 */
public final class ApiConfigProvider implements e_2<Api> {
  private final AuthConfigProvider module;

  public ApiConfigProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public Api get() {
    return provide(module);
  }

  public static ApiConfigProvider create(AuthConfigProvider module) {
    return new ApiConfigProvider(module);
  }

  /**
   * The value from getAuthApi passes through h_2.e before the cast.
   */
  public static Api provide(AuthConfigProvider instance) {
    return (Api) h_2.e(instance.getAuthApi());
  }
}
