/*
 * Static setters write a ConfigRepository and a StringProvider straight into
 * OnboardingProviderFragment's package-visible fields, so those fields cannot be private.
 */
package app.activation;

import config.mapping.ConfigRepository;

import dagger.MembersInjector;

public abstract class OnboardingProviderInjector implements MembersInjector {
    public static void injectConfig(OnboardingProviderFragment instance, ConfigRepository config) {
        instance.configSource = config;
    }
    public static void injectStringProvider(OnboardingProviderFragment instance, com.privoza.delta.common.StringProvider provider) {
        instance.stringProvider = provider;
    }

}
