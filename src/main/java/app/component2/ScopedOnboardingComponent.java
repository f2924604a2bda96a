/*
 * Extends OnboardingComponent with a Builder that takes the nine parents the graph depends on.
 * DaggerOnboardingBuilder implements it, requiring every setter before build.
 */
package app.component2;

import app.AppComponent;
import auth.injection.AuthSubcomponent;
import billing.IapComponent;
import com.privoza.delta.d2c.onboarding.login.ScreenFactory;
import network.NetworkComponent;

public interface ScopedOnboardingComponent extends OnboardingComponent {

    /**
     * Each setter returns the builder for chaining. Several parameter types share simple names
     * with different packages, so callers must pass the matching core, navigation, storage or data
     * type.
     */
    interface Builder {

        Builder setAppModule(
                AppComponent appComponent
        );

        Builder setCoreModule(
                core.AppComponent networkAppComponent
        );

        Builder setUserModule(
                NetworkComponent networkComponent
        );

        Builder setStorageModule(
                storage.AppGraph profileAppGraph
        );

        Builder setDataModule(
                data.AppGraph appGraph
        );

        Builder setNavigationModule(
                navigation.AppComponent componentAppComponent
        );

        Builder setNetworkModule(
                AuthSubcomponent authSubcomponent
        );

        Builder setApiModule(
                IapComponent iapComponent
        );

        Builder setLoginModule(
                ScreenFactory loginModule
        );

        /**
         * Fails with IllegalStateException in the shown implementation if any of the nine setters
         * was not called.
         */
        ScopedOnboardingComponent build();
    }
}
