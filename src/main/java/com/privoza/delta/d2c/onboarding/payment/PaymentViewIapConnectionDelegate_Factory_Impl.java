/*
 * Adapts PaymentViewIapConnectionDelegate_Factory to the PaymentViewIapConnectionDelegate.Factory
 * interface. Code that depends on the interface can then create delegates by passing only the
 * fragment and view models, while the manager is still resolved through the wrapped factory's
 * provider.
 */
package com.privoza.delta.d2c.onboarding.payment;

import androidx.fragment.app.Fragment;

import com.privoza.delta.d2c.onboarding.viewmodel.PaymentViewModel;
import com.privoza.delta.d2c.onboarding.viewmodel.SubscriptionsViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentViewIapConnectionDelegate_Factory_Impl implements PaymentViewIapConnectionDelegate.Factory {
  private final PaymentViewIapConnectionDelegate_Factory delegateFactory;

  PaymentViewIapConnectionDelegate_Factory_Impl(
      PaymentViewIapConnectionDelegate_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentViewIapConnectionDelegate create(Fragment fragment,
      SubscriptionsViewModel subscriptionsViewModel, PaymentViewModel paymentViewModel) {
    // Forwards the arguments unchanged and in the same order. Each call therefore yields a new
    // delegate with a manager fetched at that moment.
    return delegateFactory.get(fragment, subscriptionsViewModel, paymentViewModel);
  }

  /**
   * InstanceFactory returns this one adapter from every get, so every consumer of the returned
   * provider shares a single Factory object.
   */
  public static Provider<PaymentViewIapConnectionDelegate.Factory> create(
      PaymentViewIapConnectionDelegate_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentViewIapConnectionDelegate_Factory_Impl(delegateFactory));
  }
}
