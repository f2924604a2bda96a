package acdc.auth;

import nt0.e_2;
import nt0.h_2;

/**
 * Provides the String from getMvpdSigninSuccessUrl2, whatever the class name suggests.
 */
public final class ClientSecretProvider implements e_2<String> {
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
   * The value passes through h_2.e before the cast.
   */
  public static String provide(AuthConfigProvider instance) {
    return (String) h_2.e(instance.getMvpdSigninSuccessUrl2());
  }
}
