package acdc.auth;

import app.auth4.AcdcAuthSession;
import app.auth4.MvpdAuthRepository;

import nt0.e_2;
import nt0.h_2;

/**
 * Holds only the static provide method; it does not implement get itself, so subclasses must.
 */
public abstract class ConfigProvider implements e_2<AcdcAuthSession> {
  /**
   * Builds the session from the MVPD repository through the module and passes the result through
   * h_2.e.
   */
  public static AcdcAuthSession provide(AcdcNetworkModule instance, MvpdAuthRepository mvpdAuthRepository) {
    return (AcdcAuthSession) h_2.e(instance.provideAcdcRemoteRepository(mvpdAuthRepository));
  }
}
