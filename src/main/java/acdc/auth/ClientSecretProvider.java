/*
 * Exposes the String returned by AuthConfigProvider.getMvpdSigninSuccessUrl2 as an injectable
 * Factory; get() defers to the static provide.
 */
package acdc.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientSecretProvider implements Factory<String> {
  private final AuthConfigProvider module;

  public ClientSecretProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provide(module);
  }

  public static ClientSecretProvider create(AuthConfigProvider module) {
    return new ClientSecretProvider(module);
  }

  /**
   * The value passes through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static String provide(AuthConfigProvider instance) {
    // The module is asked again on each call; a null result throws NullPointerException instead of
    // being injected.
    return (String) Preconditions.checkNotNullFromProvides(instance.getMvpdSigninSuccessUrl2());
  }
}
