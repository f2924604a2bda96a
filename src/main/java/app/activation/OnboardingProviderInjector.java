package app.activation;

import config.mapping.DcgConfigRepository;

import app.di5.b_2;

/**
 * Static setters that fill the fragment's package-private dependency fields.
 */
public abstract class OnboardingProviderInjector implements b_2 {
    public static void injectConfig(OnboardingProviderFragment instance, DcgConfigRepository config) {
        instance.configSource = config;
    }
    public static void injectStringProvider(OnboardingProviderFragment instance, com.privoza.delta.common.StringProvider provider) {
        instance.stringProvider = provider;
    }

}
