/*
 * Exposes the Api value held by AuthConfigProvider as an injectable Factory; get() and the static
 * provide both read getAuthApi.
 */
package acdc.auth;

import com.privoza.delta.configuration.models.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiConfigProvider implements Factory<Api> {
  private final AuthConfigProvider module;

  public ApiConfigProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public Api get() {
    // The module is read on every call, so each get() returns whatever getAuthApi yields at that
    // moment.
    return provide(module);
  }

  public static ApiConfigProvider create(AuthConfigProvider module) {
    return new ApiConfigProvider(module);
  }

  /**
   * The value from getAuthApi passes through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static Api provide(AuthConfigProvider instance) {
    return (Api) Preconditions.checkNotNullFromProvides(instance.getAuthApi());
  }
}
