package app.activation;

import config.mapping.DcgConfigRepository;

import app.resources13.AuthManager;
import app.di5.b_2;

/**
 * Static setters that fill ProviderDetailFragment's auth manager and config fields.
 */
public abstract class ProviderDetailFragmentInjector implements b_2 {
    public static void injectSettings(ProviderDetailFragment instance, AuthManager settings) {
        instance.authManager = settings;
    }
    public static void injectConfig(ProviderDetailFragment instance, DcgConfigRepository config) {
        instance.dcgConfigRepository = config;
    }

}
