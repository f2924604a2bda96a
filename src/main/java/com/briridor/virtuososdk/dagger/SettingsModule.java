/*
 * Maps the settings, backplane, registry and event-store interfaces to their implementations, all
 * @Singleton. BackplaneSettings and Settings each answer two interfaces, an internal one and a
 * public one, and both resolve to the same cached object. A caller holding either interface
 * therefore works on one shared instance.
 */
package com.briridor.virtuososdk.dagger;

import com.briridor.virtuososdk.client.IBackplaneSettings;
import com.briridor.virtuososdk.client.ISettings;
import com.briridor.virtuososdk.database.impl.provider.BackplaneSettings;
import com.briridor.virtuososdk.database.impl.provider.EventInstance;
import com.briridor.virtuososdk.database.impl.provider.RegistryInstance;
import com.briridor.virtuososdk.database.impl.provider.Settings;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;

import dagger.Binds;

import javax.inject.Singleton;

@dagger.Module
public abstract class SettingsModule {

    @Singleton
    @Binds
    public abstract IInternalBackplaneSettings bindIInternalBackplaneSettings(BackplaneSettings backplaneSettings);

    /**
     * Resolves to the same object as the internal binding above, since the component keeps a
     * single provideBackplaneProvider.
     */
    @Singleton
    @Binds
    public abstract IBackplaneSettings bindIBackplaneSettings(BackplaneSettings backplaneSettings);

    @Singleton
    @Binds
    public abstract IRegistryInstance bindIRegistryInstance(RegistryInstance registryInstance);

    @Singleton
    @Binds
    public abstract IInternalSettings bindIInternalSettings(Settings mSettings);

    /**
     * Same instance as IInternalSettings, served from the component's one provideSettingsProvider.
     */
    @Singleton
    @Binds
    public abstract ISettings bindISettings(Settings mSettings);

    @Singleton
    @Binds
    public abstract IEventInstance bindIEventInstance(EventInstance eventInstance);
}
