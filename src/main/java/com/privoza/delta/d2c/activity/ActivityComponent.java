/*
 * Contract for an activity-level component: a builder that takes an activity and three parent
 * components, and accessors for a navigator and for builders of forgot-password view components.
 */
package com.privoza.delta.d2c.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks4.StringCallbacks;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordViewComponent;
import data.DataComponent;
import collection.ui.AppComponent;
import app.component2.OnboardingComponent;

public interface ActivityComponent {
    /**
     * In ActivityComponentFactory all four setters must be called before build(), or build()
     * throws.
     */
    interface ActivityComponentBuilder {
        ActivityComponent build();

        ActivityComponentBuilder setActivity(AppCompatActivity activity);

        ActivityComponentBuilder setDataModule(DataComponent dataComponent);

        ActivityComponentBuilder setLoginModule(AppComponent appComponent);

        ActivityComponentBuilder setServicesModule(OnboardingComponent onboardingComponent);
    }

    ForgotPasswordViewComponent.Builder getLoginBuilder();

    StringCallbacks getNavigator();
}
