/*
 * Builds a FeatureFlagManager for dependency injection from six providers, stored in constructor
 * order. create and the constructor only store the providers and fetch nothing. Each call to get
 * asks every provider once, casts the results and passes them to newInstance in the same fixed
 * order. As a result, each get builds a new manager.
 */
package app.pipeline2;

import app.config.ConfigKeyDetailsProvider;
import app.env.Environment2;
import app.features.FlagListener;
import app.flags.FlagRepository;
import app.prefs2.SaveSettingsPreference;
import app.prefs2.SettingsFlagsStore;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SextupleFactory
        implements Factory {
    private final Provider environmentProvider;
    private final Provider flagRepositoryProvider;
    private final Provider settingsFlagsStoreProvider;
    private final Provider saveSettingsPreferenceProvider;
    private final Provider flagListenerProvider;
    private final Provider configKeyDetailsProviderProvider;

    /**
     * Argument order fixes the mapping. arg1 through arg6 must supply the environment, flag
     * repository, settings flags store, save-settings preference, flag listener and config key
     * details, in that order, or the casts in get throw ClassCastException.
     */
    public SextupleFactory(
            Provider arg1,
            Provider arg2,
            Provider arg3,
            Provider arg4,
            Provider arg5,
            Provider arg6) {
        super();

        this.environmentProvider = arg1;
        this.flagRepositoryProvider = arg2;
        this.settingsFlagsStoreProvider = arg3;
        this.saveSettingsPreferenceProvider = arg4;
        this.flagListenerProvider = arg5;
        this.configKeyDetailsProviderProvider = arg6;
    }

    public static SextupleFactory
    create(Provider arg0,
           Provider arg1,
           Provider arg2,
           Provider arg3,
           Provider arg4,
           Provider arg5) {
        return new SextupleFactory(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * Static, so a caller that already holds the six dependencies can build a manager without any
     * providers.
     */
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
        // Each provider's get is called directly here, once per call, rather than being wrapped as
        // a Supplier.
        return newInstance(
                (Environment2) this.environmentProvider.get(),
                (FlagRepository) this.flagRepositoryProvider.get(),
                (SettingsFlagsStore) this.settingsFlagsStoreProvider.get(),
                (SaveSettingsPreference) this.saveSettingsPreferenceProvider.get(),
                (FlagListener) this.flagListenerProvider.get(),
                (ConfigKeyDetailsProvider) this.configKeyDetailsProviderProvider.get());
    }
}
