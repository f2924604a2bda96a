/*
 * Builds SettingPrefHandler around a SharedPreferences instance taken from an injected provider.
 * create stores the provider, and get() fetches the preferences and passes them to newInstance,
 * which calls the constructor.
 */
package com.privoza.delta.featureflag.settings;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ApplicationScope is recorded as metadata only. This class keeps no handler, so each get() makes
 * a new one over whatever preferences the provider returns.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingPrefHandler_Factory implements Factory<SettingPrefHandler> {
  private final Provider<SharedPreferences> prefsProvider;

  public SettingPrefHandler_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SettingPrefHandler get() {
    return newInstance(prefsProvider.get());
  }

  public static SettingPrefHandler_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new SettingPrefHandler_Factory(prefsProvider);
  }

  public static SettingPrefHandler newInstance(SharedPreferences prefs) {
    return new SettingPrefHandler(prefs);
  }
}
