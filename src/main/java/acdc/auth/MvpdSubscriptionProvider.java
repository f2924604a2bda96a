/*
 * Exposes AuthConfigProvider's MvpdSubscription as an injectable Factory, with get() delegating to
 * the static provide so both paths read the module the same way.
 */
package acdc.auth;

import com.privoza.delta.configuration.models.MvpdSubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MvpdSubscriptionProvider implements Factory<MvpdSubscription> {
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
   * The value from getMvpdSubscription passes through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static MvpdSubscription provide(AuthConfigProvider instance) {
    // A null subscription from the module throws NullPointerException here, so injected
    // MvpdSubscription values are never null.
    return (MvpdSubscription) Preconditions.checkNotNullFromProvides(instance.getMvpdSubscription());
  }
}
