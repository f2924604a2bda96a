/*
 * Dagger factory for OverriddenSavedFlagsReader, built from a SettingPrefHandler,
 * SharedPreferences, a Gson instance, a SettingsFlagsMapper and the BuildFlavor. get() resolves
 * all five providers eagerly, in constructor order, and passes them to newInstance. The class is
 * marked ApplicationScope, so the component keeps one reader for the app's lifetime, while this
 * factory itself creates a new one on each call.
 */
package com.privoza.delta.featureflag.common;

import android.content.SharedPreferences;

import com.privoza.delta.featureflag.settings.SettingPrefHandler;
import com.privoza.delta.featureflag.settings.SettingsFlagsMapper;
import com.privoza.delta.flavor.BuildFlavor;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope is only recorded here. Holding a single instance is done by the component wrapping
 * this factory in a caching provider.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class OverriddenSavedFlagsReader_Factory implements Factory<OverriddenSavedFlagsReader> {
  private final Provider<SettingPrefHandler> settingPrefHandlerProvider;

  /**
   * No qualifier is recorded, so this takes the component's unqualified SharedPreferences binding.
   * Two unqualified bindings of that type would be a Dagger duplicate-binding error.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SettingsFlagsMapper> settingsFlagsMapperProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  public OverriddenSavedFlagsReader_Factory(
      Provider<SettingPrefHandler> settingPrefHandlerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<SettingsFlagsMapper> settingsFlagsMapperProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    this.settingPrefHandlerProvider = settingPrefHandlerProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
    this.settingsFlagsMapperProvider = settingsFlagsMapperProvider;
    this.buildFlavorProvider = buildFlavorProvider;
  }

  @Override
  public OverriddenSavedFlagsReader get() {
    // Unlike FlagsReaderImpl_Factory, nothing here is Lazy. All five dependencies, including
    // SharedPreferences and Gson, exist before the reader's constructor runs.
    return newInstance(
        settingPrefHandlerProvider.get(),
        prefsProvider.get(),
        gsonProvider.get(),
        settingsFlagsMapperProvider.get(),
        buildFlavorProvider.get());
  }

  public static OverriddenSavedFlagsReader_Factory create(
      Provider<SettingPrefHandler> settingPrefHandlerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<SettingsFlagsMapper> settingsFlagsMapperProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    return new OverriddenSavedFlagsReader_Factory(
        settingPrefHandlerProvider,
        prefsProvider,
        gsonProvider,
        settingsFlagsMapperProvider,
        buildFlavorProvider);
  }

  /**
   * Lets code that already holds all five values build the reader without providers. This bypasses
   * the application scope, so each call makes another reader.
   */
  public static OverriddenSavedFlagsReader newInstance(
      SettingPrefHandler settingPrefHandler,
      SharedPreferences prefs,
      Gson gson,
      SettingsFlagsMapper settingsFlagsMapper,
      BuildFlavor buildFlavor) {
    return new OverriddenSavedFlagsReader(
        settingPrefHandler,
        prefs,
        gson,
        settingsFlagsMapper,
        buildFlavor);
  }
}
