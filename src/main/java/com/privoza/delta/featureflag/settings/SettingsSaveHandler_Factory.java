/*
 * Builds SettingsSaveHandler from four dependencies: SharedPreferences, a SettingPrefHandler, a
 * Gson instance and a SettingsFlagsMapper. create stores their providers, and each get() fetches
 * one value from each provider and hands them to newInstance, which only calls the constructor.
 * The preferences given to the save handler come from their own provider, apart from the
 * SettingPrefHandler passed alongside them.
 */
package com.privoza.delta.featureflag.settings;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ApplicationScope is only metadata here; the factory keeps no handler, so each get() builds a new
 * one.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsSaveHandler_Factory implements Factory<SettingsSaveHandler> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<SettingPrefHandler> settingPrefHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SettingsFlagsMapper> settingsFlagsMapperProvider;

  public SettingsSaveHandler_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<SettingPrefHandler> settingPrefHandlerProvider, Provider<Gson> gsonProvider,
      Provider<SettingsFlagsMapper> settingsFlagsMapperProvider) {
    this.prefsProvider = prefsProvider;
    this.settingPrefHandlerProvider = settingPrefHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.settingsFlagsMapperProvider = settingsFlagsMapperProvider;
  }

  @Override
  public SettingsSaveHandler get() {
    // Providers are called left to right, prefs first. A throw from any of them stops the call
    // before the constructor runs.
    return newInstance(prefsProvider.get(), settingPrefHandlerProvider.get(), gsonProvider.get(), settingsFlagsMapperProvider.get());
  }

  public static SettingsSaveHandler_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<SettingPrefHandler> settingPrefHandlerProvider, Provider<Gson> gsonProvider,
      Provider<SettingsFlagsMapper> settingsFlagsMapperProvider) {
    return new SettingsSaveHandler_Factory(prefsProvider, settingPrefHandlerProvider, gsonProvider, settingsFlagsMapperProvider);
  }

  public static SettingsSaveHandler newInstance(SharedPreferences prefs,
      SettingPrefHandler settingPrefHandler, Gson gson,
      SettingsFlagsMapper settingsFlagsMapper) {
    return new SettingsSaveHandler(prefs, settingPrefHandler, gson, settingsFlagsMapper);
  }
}
