/*
 * Adapts a PaymentViewIapConnectionDelegateCreator to the PaymentViewIapConnectionDelegate.Factory
 * interface. The static provide() wraps one new adapter in InstanceProvider.of and returns it as a
 * Provider.
 */
package com.privoza.delta.d2c.onboarding.payment;

import androidx.fragment.app.Fragment;
import app.auth.IapViewModel2;
import app.auth.PaymentViewModel;
import injection.InstanceProvider;
import paymentdelegate.PaymentViewIapConnectionDelegateCreator;
import javax.inject.Provider;

public final class PaymentViewIapConnectionDelegateFactory implements PaymentViewIapConnectionDelegate.Factory {
    private final PaymentViewIapConnectionDelegateCreator provider;

    PaymentViewIapConnectionDelegateFactory(PaymentViewIapConnectionDelegateCreator paymentViewIapConnectionDelegateCreator) {
        this.provider = paymentViewIapConnectionDelegateCreator;
    }

    /**
     * This builds one adapter per call, wrapping the given creator. The return type is a raw
     * Provider.
     */
    public static Provider provide(PaymentViewIapConnectionDelegateCreator paymentViewIapConnectionDelegateCreator) {
        return InstanceProvider.of(new PaymentViewIapConnectionDelegateFactory(paymentViewIapConnectionDelegateCreator));
    }

    @Override // com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate.Factory
    public PaymentViewIapConnectionDelegate create(Fragment fragment, IapViewModel2 iapViewModel, PaymentViewModel paymentViewModel) {
        // Passes the fragment and both view models to the creator unchanged and returns its
        // result.
        return this.provider.create(fragment, iapViewModel, paymentViewModel);
    }
}
