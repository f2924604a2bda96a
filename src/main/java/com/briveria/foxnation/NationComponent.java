/*
 * Declares the component contract: a raw set of modules, and three inject methods that fill the
 * members of the welcome fragment, the onboarding activity and the launch activity.
 */
package com.briveria.foxnation;

import com.briveria.foxnation.activity.LaunchActivity;
import com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity;

import inject.BaseComponent;

import java.util.Set;

import app.welcome.WelcomeFragment;

public interface NationComponent extends BaseComponent {
    Set getModules();

    void injectSession(WelcomeFragment sessionManager);

    void injectOnboarding(NationOnboardingActivity loginInjector);

    void injectLaunchActivity(LaunchActivity className);

    interface NationComponentFactory {
        NationComponent create9();
    }
}
