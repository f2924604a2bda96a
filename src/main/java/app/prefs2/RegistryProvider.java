/*
 * Factory that assembles a new SettingsFlagsStore on each get() call from four injected providers:
 * SharedPreferences, SaveSettingsPreference, Gson and FlagsMapper. The static provideRegistry
 * builds the store directly from ready values, without any providers.
 */
package app.prefs2;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class RegistryProvider implements dagger.internal.Factory {
    /**
     * Each provider is stored untyped, so get() casts what it returns, and a provider that yields
     * the wrong type fails at that cast.
     */
    private final javax.inject.Provider preferencesProvider;

    private final javax.inject.Provider saveSettingsPreferenceProvider;
    private final javax.inject.Provider gsonProvider;
    private final javax.inject.Provider flagsMapperProvider;

    public RegistryProvider(javax.inject.Provider preferencesProvider, javax.inject.Provider saveSettingsPreferenceProvider, javax.inject.Provider gsonProvider, javax.inject.Provider flagsMapperProvider) {
        this.preferencesProvider = preferencesProvider;

        this.saveSettingsPreferenceProvider = saveSettingsPreferenceProvider;
        this.gsonProvider = gsonProvider;
        this.flagsMapperProvider = flagsMapperProvider;
    }

    public static RegistryProvider create(javax.inject.Provider preferencesProvider, javax.inject.Provider saveSettingsPreferenceProvider, javax.inject.Provider gsonProvider, javax.inject.Provider flagsMapperProvider) {
        return new RegistryProvider(preferencesProvider, saveSettingsPreferenceProvider, gsonProvider, flagsMapperProvider);
    }

    public static SettingsFlagsStore provideRegistry(SharedPreferences sharedPreferences, SaveSettingsPreference saveSettingsPreference, Gson gson, FlagsMapper flagsMapper) {
        return new SettingsFlagsStore(sharedPreferences, saveSettingsPreference, gson, flagsMapper);
    }

    @Override
    public SettingsFlagsStore get() {
        // All four providers are queried afresh on every call, in argument order, so whether two
        // stores share a dependency depends on what each provider returns.
        return provideRegistry((SharedPreferences) this.preferencesProvider.get(), (SaveSettingsPreference) this.saveSettingsPreferenceProvider.get(), (Gson) this.gsonProvider.get(), (FlagsMapper) this.flagsMapperProvider.get());
    }
}
