/*
 * A static setter writes the ConfigRepository into TorleRioExpiredFragment's package-visible
 * configSource field.
 */
package app.activation;

import config.mapping.ConfigRepository;

import dagger.MembersInjector;

public abstract class TorleRioExpiredInjector implements MembersInjector {
    public static void injectConfig(TorleRioExpiredFragment instance, ConfigRepository config) {
        instance.configSource = config;
    }

}
