/*
 * Adapts a PlansSelectionIapConnectionDelegateCreator to the
 * PlansSelectionIapConnectionDelegate.Factory interface. The static provide() wraps one new
 * adapter in InstanceProvider.of and returns it as a raw Provider.
 */
package com.privoza.delta.d2c.onboarding.plans;

import androidx.fragment.app.Fragment;
import injection.InstanceProvider;
import planselection.PlansSelectionIapConnectionDelegateCreator;
import javax.inject.Provider;

public final class PlansSelectionIapConnectionDelegateFactory implements PlansSelectionIapConnectionDelegate.Factory {
    private final PlansSelectionIapConnectionDelegateCreator provider;

    PlansSelectionIapConnectionDelegateFactory(PlansSelectionIapConnectionDelegateCreator plansSelectionIapConnectionDelegateCreator) {
        this.provider = plansSelectionIapConnectionDelegateCreator;
    }

    public static Provider provide(PlansSelectionIapConnectionDelegateCreator plansSelectionIapConnectionDelegateCreator) {
        return InstanceProvider.of(new PlansSelectionIapConnectionDelegateFactory(plansSelectionIapConnectionDelegateCreator));
    }

    @Override // com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate.Factory
    public PlansSelectionIapConnectionDelegate create(Fragment fragment) {
        // Hands the fragment to the creator unchanged and returns the delegate it builds.
        return this.provider.create(fragment);
    }
}
