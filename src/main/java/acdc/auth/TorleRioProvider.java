package acdc.auth;

import com.privoza.delta.configuration.models.torlerio.TorleRio;

import nt0.e_2;
import nt0.h_2;

/**
 * Supplies the module's preview pass config each time get is called.
 */
public final class TorleRioProvider implements e_2<TorleRio> {
  private final AuthConfigProvider module;

  public TorleRioProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public TorleRio get() {
    return provide(module);
  }

  public static TorleRioProvider create(AuthConfigProvider module) {
    return new TorleRioProvider(module);
  }

  /**
   * The value from getTorleRio2 passes through h_2.e before the cast.
   */
  public static TorleRio provide(AuthConfigProvider instance) {
    return (TorleRio) h_2.e(instance.getTorleRio2());
  }
}
