package acdc.auth;

import com.privoza.delta.configuration.models.TempPreflightDegradation;

import nt0.e_2;
import nt0.h_2;

/**
 * Supplies the temporary preflight degradation config from the module.
 */
public final class TempDegradationProvider implements e_2<TempPreflightDegradation> {
  private final AuthConfigProvider module;

  public TempDegradationProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public TempPreflightDegradation get() {
    return provide(module);
  }

  public static TempDegradationProvider create(AuthConfigProvider module) {
    return new TempDegradationProvider(module);
  }

  /**
   * The value from getTempPreflightDegradation2 passes through h_2.e before the cast.
   */
  public static TempPreflightDegradation provide(AuthConfigProvider instance) {
    return (TempPreflightDegradation) h_2.e(instance.getTempPreflightDegradation2());
  }
}
