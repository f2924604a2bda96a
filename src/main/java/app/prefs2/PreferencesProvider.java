/*
 * Factory that builds a new SaveSettingsPreference each time get() is called, taking the
 * SharedPreferences from the provider passed at construction.
 */
package app.prefs2;

import android.content.SharedPreferences;

public final class PreferencesProvider implements dagger.internal.Factory {
    private final javax.inject.Provider preferencesProvider;

    public PreferencesProvider(javax.inject.Provider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferencesProvider create(javax.inject.Provider preferencesProvider) {
        return new PreferencesProvider(preferencesProvider);
    }

    public static SaveSettingsPreference provideCache(SharedPreferences sharedPreferences) {
        return new SaveSettingsPreference(sharedPreferences);
    }

    @Override
    public SaveSettingsPreference get() {
        // Queries the provider anew on each call; the cast throws if it yields something other
        // than SharedPreferences.
        return provideCache((SharedPreferences) this.preferencesProvider.get());
    }
}
