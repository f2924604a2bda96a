/*
 * Exposes the String returned by AuthConfigProvider.getCtSigninSuccessUri2 as an injectable
 * Factory; get() defers to the static provide.
 */
package acdc.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientIdProvider implements Factory<String> {
  private final AuthConfigProvider module;

  public ClientIdProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provide(module);
  }

  public static ClientIdProvider create(AuthConfigProvider module) {
    return new ClientIdProvider(module);
  }

  /**
   * The value passes through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static String provide(AuthConfigProvider instance) {
    // A null from getCtSigninSuccessUri2 throws NullPointerException here, so consumers of this
    // String never receive null.
    return (String) Preconditions.checkNotNullFromProvides(instance.getCtSigninSuccessUri2());
  }
}
