/*
 * Static setters write an AuthManager and a ConfigRepository directly into
 * ProviderDetailFragment's authManager and dcgConfigRepository fields, so neither can be private.
 */
package app.activation;

import config.mapping.ConfigRepository;

import app.resources13.AuthManager;
import dagger.MembersInjector;

public abstract class ProviderDetailFragmentInjector implements MembersInjector {
    public static void injectSettings(ProviderDetailFragment instance, AuthManager settings) {
        instance.authManager = settings;
    }
    public static void injectConfig(ProviderDetailFragment instance, ConfigRepository config) {
        instance.dcgConfigRepository = config;
    }

}
