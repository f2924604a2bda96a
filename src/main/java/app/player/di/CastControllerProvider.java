/*
 * Exposes the CastEventRelay from PlayerModule.factory through one shared factory object. create()
 * returns the holder's instance, and get() asks the module again on each call, with no caching of
 * the relay here.
 */
package app.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.privoza.delta.videoplayer.mpf.cast.CastEventRelay;

public final class CastControllerProvider implements Factory<CastEventRelay> {
  @Override
  public CastEventRelay get() {
    return provideCastController();
  }

  public static CastControllerProvider create() {
    return InstanceHolder.getInstance();
  }

  public static CastEventRelay provideCastController() {
    CastEventRelay instance = PlayerModule.factory.provideCastController();
    return Preconditions.checkNotNullFromProvides(instance);
  }

  /**
   * The JVM initializes this nested holder only when getInstance first runs, so exactly one
   * CastControllerProvider is created.
   */
  private static abstract class InstanceHolder {
    private static final CastControllerProvider instance = new CastControllerProvider();

    static CastControllerProvider getInstance() {
      return InstanceHolder.instance;
    }
  }
}
