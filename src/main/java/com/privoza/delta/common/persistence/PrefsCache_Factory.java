/*
 * Supplies PrefsCache objects to Dagger by reading a SharedPreferences from the held provider on
 * each get() and passing it to newInstance. No scope or qualifier is recorded, so nothing here
 * keeps a single PrefsCache, and each get() constructs a new one.
 */
package com.privoza.delta.common.persistence;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrefsCache_Factory implements Factory<PrefsCache> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PrefsCache_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PrefsCache get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PrefsCache_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PrefsCache_Factory(sharedPreferencesProvider);
  }

  /**
   * Calls the constructor directly, with no provider needed.
   */
  public static PrefsCache newInstance(SharedPreferences sharedPreferences) {
    return new PrefsCache(sharedPreferences);
  }
}
