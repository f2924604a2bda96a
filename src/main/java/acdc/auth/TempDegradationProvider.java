/*
 * Exposes AuthConfigProvider's TempPreflightDegradation value, read through
 * getTempPreflightDegradation2, as an injectable Factory whose get() delegates to the static
 * provide.
 */
package acdc.auth;

import com.privoza.delta.configuration.models.TempPreflightDegradation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TempDegradationProvider implements Factory<TempPreflightDegradation> {
  private final AuthConfigProvider module;

  public TempDegradationProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public TempPreflightDegradation get() {
    // Reads the module each time rather than caching; if getTempPreflightDegradation2 returns
    // null, provide throws NullPointerException.
    return provide(module);
  }

  public static TempDegradationProvider create(AuthConfigProvider module) {
    return new TempDegradationProvider(module);
  }

  /**
   * The value from getTempPreflightDegradation2 passes through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static TempPreflightDegradation provide(AuthConfigProvider instance) {
    return (TempPreflightDegradation) Preconditions.checkNotNullFromProvides(instance.getTempPreflightDegradation2());
  }
}
