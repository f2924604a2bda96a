package acdc.auth;

import com.privoza.delta.configuration.models.MvpdSubscription;

import nt0.e_2;
import nt0.h_2;

/**
 * Supplies the module's MVPD subscription config on each get.
 */
public final class MvpdSubscriptionProvider implements e_2<MvpdSubscription> {
  private final AuthConfigProvider module;

  public MvpdSubscriptionProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public MvpdSubscription get() {
    return provide(module);
  }

  public static MvpdSubscriptionProvider create(AuthConfigProvider module) {
    return new MvpdSubscriptionProvider(module);
  }

  /**
   * The value from getMvpdSubscription passes through h_2.e before the cast.
   */
  public static MvpdSubscription provide(AuthConfigProvider instance) {
    return (MvpdSubscription) h_2.e(instance.getMvpdSubscription());
  }
}
