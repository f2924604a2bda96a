package app.pipeline2;

import app.config.ConfigKeyDetailsProvider;
import app.env.Environment2;
import app.features.FlagListener;
import app.flags.FlagRepository;
import app.inject.Provider2;
import app.prefs2.SaveSettingsPreference;
import app.prefs2.SettingsFlagsStore;

/**
 * Builds a FeatureFlagManager from six providers. Unlike the lazy factories, every dependency is
 * resolved eagerly by get at construction time.
 */
public final class SextupleFactory
        implements Provider2 {
    private final app.provider.Provider2 environmentProvider;
    private final app.provider.Provider2 flagRepositoryProvider;
    private final app.provider.Provider2 settingsFlagsStoreProvider;
    private final app.provider.Provider2 saveSettingsPreferenceProvider;
    private final app.provider.Provider2 flagListenerProvider;
    private final app.provider.Provider2 configKeyDetailsProviderProvider;

    public SextupleFactory(
            app.provider.Provider2 arg1,
            app.provider.Provider2 arg2,
            app.provider.Provider2 arg3,
            app.provider.Provider2 arg4,
            app.provider.Provider2 arg5,
            app.provider.Provider2 arg6) {
        super();

        this.environmentProvider = arg1;
        this.flagRepositoryProvider = arg2;
        this.settingsFlagsStoreProvider = arg3;
        this.saveSettingsPreferenceProvider = arg4;
        this.flagListenerProvider = arg5;
        this.configKeyDetailsProviderProvider = arg6;
    }

    /**
     * Parameters map in order to environment, flag repository, settings flags store, save
     * preference, flag listener and config key details.
     */
    public static SextupleFactory
    create(app.provider.Provider2 arg0,
           app.provider.Provider2 arg1,
           app.provider.Provider2 arg2,
           app.provider.Provider2 arg3,
           app.provider.Provider2 arg4,
           app.provider.Provider2 arg5) {
        return new SextupleFactory(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    public static FeatureFlagManager
    newInstance(Environment2 arg0,
                FlagRepository arg1,
                SettingsFlagsStore arg2,
                SaveSettingsPreference arg3,
                FlagListener arg4,
                ConfigKeyDetailsProvider arg5) {
        return new FeatureFlagManager(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    @Override
    public FeatureFlagManager get() {
        // Each cast fails with ClassCastException if a provider yields an object of another type.
        // Reordering the providers passed to create would break these casts.
        return newInstance(
                (Environment2) this.environmentProvider.get(),
                (FlagRepository) this.flagRepositoryProvider.get(),
                (SettingsFlagsStore) this.settingsFlagsStoreProvider.get(),
                (SaveSettingsPreference) this.saveSettingsPreferenceProvider.get(),
                (FlagListener) this.flagListenerProvider.get(),
                (ConfigKeyDetailsProvider) this.configKeyDetailsProviderProvider.get());
    }
}
