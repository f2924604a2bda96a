package acdc.auth;

import dagger.internal.Factory;

public final class TimeoutProvider implements Factory<Long> {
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
   * Returns the module value as is, with no checkNotNullFromProvides step, since a primitive long cannot be null.
   */
  public static long provide(AuthConfigProvider instance) {
    return instance.getServerTimeoutSeconds();
  }
}
