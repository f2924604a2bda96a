package acdc.auth;

import app.auth4.AcdcAuthSession;
import app.auth4.MvpdAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only the static provide method; it does not implement get itself, so subclasses must.
 */
public abstract class ConfigProvider implements Factory<AcdcAuthSession> {
  /**
   * Builds the session from the MVPD repository through the module and passes the result through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AcdcAuthSession provide(AcdcNetworkModule instance, MvpdAuthRepository mvpdAuthRepository) {
    return (AcdcAuthSession) Preconditions.checkNotNullFromProvides(instance.provideAcdcRemoteRepository(mvpdAuthRepository));
  }
}
