/*
 * Assigns the two @Inject fields of OnboardingProviderFragment directly, each method storing the
 * given value. Those fields must stay non-private for these same-package assignments to compile.
 */
package app.onboarding.ui;

import com.privoza.delta.common.StringProvider;

import config.mapping.ConfigRepository;

import dagger.MembersInjector;

public abstract class OnboardingProviderFragment_MembersInjector implements MembersInjector<OnboardingProviderFragment> {

    public static void injectConfigProvider(OnboardingProviderFragment instance, ConfigRepository configProvider) {
        instance.configProvider = configProvider;
    }

    public static void injectStringProvider(OnboardingProviderFragment instance, StringProvider stringProvider) {
        instance.stringProvider = stringProvider;
    }

}
