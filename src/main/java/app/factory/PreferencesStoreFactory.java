/*
 * Dagger-style factory that assembles a SettingsFlagsLoader from five dependencies: a
 * SaveSettingsPreference, SharedPreferences, a Gson instance, a FlagsMapper and an Environment2.
 * The constructor only stores the providers, and nothing is resolved until get, which pulls one
 * value from each provider and hands them to newInstance.
 */
package app.factory;

import android.content.SharedPreferences;

import app.env.Environment2;
import app.prefs2.FlagsMapper;
import app.prefs2.SaveSettingsPreference;

import com.google.gson.Gson;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PreferencesStoreFactory implements Factory<SettingsFlagsLoader> {
  private final Provider<SaveSettingsPreference> apiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FlagsMapper> settingsProvider;

  private final Provider<Environment2> extraProvider;

  public PreferencesStoreFactory(Provider<SaveSettingsPreference> apiProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<FlagsMapper> settingsProvider, Provider<Environment2> extraProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.settingsProvider = settingsProvider;
    this.extraProvider = extraProvider;
  }

  public static PreferencesStoreFactory create(
      Provider<SaveSettingsPreference> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<FlagsMapper> settingsProvider,
      Provider<Environment2> extraProvider) {
    return new PreferencesStoreFactory(apiProvider, preferencesProvider, gsonProvider,
        settingsProvider, extraProvider);
  }

  /**
   * Parameter names do not match their types, but the argument order is what SettingsFlagsLoader
   * receives, so keep it aligned with that constructor when changing either side.
   */
  public static SettingsFlagsLoader newInstance(
      SaveSettingsPreference apiMapReader, SharedPreferences localMapReader, Gson serializer,
      FlagsMapper environment2, Environment2 casting) {
    return new SettingsFlagsLoader(apiMapReader, localMapReader, serializer, environment2,
        casting);
  }

  @Override
  public SettingsFlagsLoader get() {
    // Every provider is queried on each get call in constructor order, so each call builds a new
    // loader whose dependencies are fresh or shared depending on how the providers are scoped.
    SettingsFlagsLoader instance = newInstance(apiProvider.get(), preferencesProvider.get(), gsonProvider.get(), settingsProvider.get(), extraProvider.get());
    return instance;
  }
}
