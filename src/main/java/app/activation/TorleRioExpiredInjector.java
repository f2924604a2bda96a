package app.activation;

import config.mapping.DcgConfigRepository;

import app.di5.b_2;

/**
 * Static setter that fills the fragment's package-private config field.
 */
public abstract class TorleRioExpiredInjector implements b_2 {
    public static void injectConfig(TorleRioExpiredFragment instance, DcgConfigRepository config) {
        instance.configSource = config;
    }

}
