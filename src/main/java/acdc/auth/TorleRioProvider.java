/*
 * Exposes the TorleRio value from AuthConfigProvider.getTorleRio2 as an injectable Factory; get()
 * forwards to the static provide.
 */
package acdc.auth;

import com.privoza.delta.configuration.models.torlerio.TorleRio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TorleRioProvider implements Factory<TorleRio> {
  private final AuthConfigProvider module;

  public TorleRioProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public TorleRio get() {
    // The module is read on every call; a null TorleRio throws NullPointerException instead of
    // being injected.
    return provide(module);
  }

  public static TorleRioProvider create(AuthConfigProvider module) {
    return new TorleRioProvider(module);
  }

  /**
   * The value from getTorleRio2 passes through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static TorleRio provide(AuthConfigProvider instance) {
    return (TorleRio) Preconditions.checkNotNullFromProvides(instance.getTorleRio2());
  }
}
