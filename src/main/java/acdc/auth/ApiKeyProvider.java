/*
 * Exposes the String returned by AuthConfigProvider.getRequestorId2 as an injectable Factory;
 * get() defers to the static provide.
 */
package acdc.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyProvider implements Factory<String> {
  private final AuthConfigProvider module;

  public ApiKeyProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provide(module);
  }

  public static ApiKeyProvider create(AuthConfigProvider module) {
    return new ApiKeyProvider(module);
  }

  /**
   * The value passes through Preconditions.checkNotNullFromProvides before the String cast.
   */
  public static String provide(AuthConfigProvider instance) {
    // A null from getRequestorId2 makes checkNotNullFromProvides throw NullPointerException rather
    // than inject null.
    return (String) Preconditions.checkNotNullFromProvides(instance.getRequestorId2());
  }
}
