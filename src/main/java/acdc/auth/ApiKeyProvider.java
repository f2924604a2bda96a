package acdc.auth;

import nt0.e_2;
import nt0.h_2;

/**
 * Provides a String read through getRequestorId2, despite the class name.
 */
public final class ApiKeyProvider implements e_2<String> {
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
   * The value passes through h_2.e before the String cast.
   */
  public static String provide(AuthConfigProvider instance) {
    return (String) h_2.e(instance.getRequestorId2());
  }
}
