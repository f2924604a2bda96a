package app.prefs2;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Builds a SettingsFlagsStore from four providers, fetching each dependency anew on every get().
 */
public final class RegistryProvider implements nt0.e_2 {
    private final ow0.a_2 preferencesProvider;

    private final ow0.a_2 saveSettingsPreferenceProvider;
    private final ow0.a_2 gsonProvider;
    private final ow0.a_2 flagsMapperProvider;

    public RegistryProvider(ow0.a_2 preferencesProvider, ow0.a_2 saveSettingsPreferenceProvider, ow0.a_2 gsonProvider, ow0.a_2 flagsMapperProvider) {
        this.preferencesProvider = preferencesProvider;

        this.saveSettingsPreferenceProvider = saveSettingsPreferenceProvider;
        this.gsonProvider = gsonProvider;
        this.flagsMapperProvider = flagsMapperProvider;
    }

    public static RegistryProvider create(ow0.a_2 preferencesProvider, ow0.a_2 saveSettingsPreferenceProvider, ow0.a_2 gsonProvider, ow0.a_2 flagsMapperProvider) {
        return new RegistryProvider(preferencesProvider, saveSettingsPreferenceProvider, gsonProvider, flagsMapperProvider);
    }

    public static SettingsFlagsStore provideRegistry(SharedPreferences sharedPreferences, SaveSettingsPreference saveSettingsPreference, Gson gson, FlagsMapper flagsMapper) {
        return new SettingsFlagsStore(sharedPreferences, saveSettingsPreference, gson, flagsMapper);
    }

    @Override
    public SettingsFlagsStore get() {
        // Arguments are fetched in constructor order; each cast assumes its provider yields the
        // matching type, otherwise a ClassCastException is thrown.
        return provideRegistry((SharedPreferences) this.preferencesProvider.get(), (SaveSettingsPreference) this.saveSettingsPreferenceProvider.get(), (Gson) this.gsonProvider.get(), (FlagsMapper) this.flagsMapperProvider.get());
    }
}
