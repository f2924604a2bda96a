/*
 * Builds PaymentViewIapConnectionDelegate objects from two sources: a fragment and two view models
 * that the caller passes at creation time, and an IapConnectionManager taken from an injected
 * provider. A caller holding an instance calls get with the three runtime values, and the manager
 * is looked up for it. A caller that already has a manager can call the static newInstance with
 * all four values and skip the provider.
 */
package com.privoza.delta.d2c.onboarding.payment;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.d2c.onboarding.viewmodel.PaymentViewModel;
import com.privoza.delta.d2c.onboarding.viewmodel.SubscriptionsViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentViewIapConnectionDelegate_Factory {
  /**
   * The provider is queried on every get call, not once at construction, so whether delegates
   * share one manager depends on how this provider is bound.
   */
  private final Provider<IapConnectionManager> iapConnectionManagerProvider;

  public PaymentViewIapConnectionDelegate_Factory(
      Provider<IapConnectionManager> iapConnectionManagerProvider) {
    this.iapConnectionManagerProvider = iapConnectionManagerProvider;
  }

  public PaymentViewIapConnectionDelegate get(Fragment fragment,
      SubscriptionsViewModel subscriptionsViewModel, PaymentViewModel paymentViewModel) {
    // The fragment and view models cannot come from a provider because they exist only at call
    // time, so they pass straight through. Only the manager is resolved here.
    return newInstance(fragment, subscriptionsViewModel, paymentViewModel, iapConnectionManagerProvider.get());
  }

  public static PaymentViewIapConnectionDelegate_Factory create(
      Provider<IapConnectionManager> iapConnectionManagerProvider) {
    return new PaymentViewIapConnectionDelegate_Factory(iapConnectionManagerProvider);
  }

  /**
   * Makes no provider lookup. The caller supplies every argument, including the manager.
   */
  public static PaymentViewIapConnectionDelegate newInstance(Fragment fragment,
      SubscriptionsViewModel subscriptionsViewModel, PaymentViewModel paymentViewModel,
      IapConnectionManager iapConnectionManager) {
    return new PaymentViewIapConnectionDelegate(fragment, subscriptionsViewModel, paymentViewModel, iapConnectionManager);
  }
}
