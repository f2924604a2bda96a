package acdc.auth;

import nt0.e_2;

public final class TimeoutProvider implements e_2<Long> {
  private final AuthConfigProvider module;

  public TimeoutProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provide(module);
  }

  public static TimeoutProvider create(AuthConfigProvider module) {
    return new TimeoutProvider(module);
  }

  /**
   * Returns the module value as is, with no h_2.e step, since a primitive long cannot be null.
   */
  public static long provide(AuthConfigProvider instance) {
    return instance.getServerTimeoutSeconds();
  }
}
