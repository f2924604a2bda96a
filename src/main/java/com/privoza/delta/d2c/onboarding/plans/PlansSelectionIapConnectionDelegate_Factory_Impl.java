/*
 * Exposes PlansSelectionIapConnectionDelegate_Factory through the
 * PlansSelectionIapConnectionDelegate.Factory interface by forwarding each create(fragment) call
 * to the wrapped factory's get.
 */
package com.privoza.delta.d2c.onboarding.plans;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class PlansSelectionIapConnectionDelegate_Factory_Impl implements PlansSelectionIapConnectionDelegate.Factory {
  private final PlansSelectionIapConnectionDelegate_Factory delegateFactory;

  PlansSelectionIapConnectionDelegate_Factory_Impl(
      PlansSelectionIapConnectionDelegate_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PlansSelectionIapConnectionDelegate create(Fragment fragment) {
    return delegateFactory.get(fragment);
  }

  /**
   * The InstanceFactory holds this single adapter and returns the same one from every get, so
   * callers of the provider share one Factory.
   */
  public static Provider<PlansSelectionIapConnectionDelegate.Factory> create(
      PlansSelectionIapConnectionDelegate_Factory delegateFactory) {
    return InstanceFactory.create(new PlansSelectionIapConnectionDelegate_Factory_Impl(delegateFactory));
  }
}
