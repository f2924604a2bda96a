/*
 * Supplies LocalyticsPrivacyStorage to Dagger by reading a SharedPreferences from its provider and
 * wrapping it in a new storage object through newInstance. The dagger.Reusable scope metadata lets
 * the graph reuse an instance, but this factory keeps none itself.
 */
package com.privoza.delta.analytics.localytics;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalyticsPrivacyStorage_Factory implements Factory<LocalyticsPrivacyStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalyticsPrivacyStorage_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalyticsPrivacyStorage get() {
    // The preferences are fetched when get() is called, so the storage wraps whatever instance the
    // provider returns at that moment.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LocalyticsPrivacyStorage_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalyticsPrivacyStorage_Factory(sharedPreferencesProvider);
  }

  public static LocalyticsPrivacyStorage newInstance(SharedPreferences sharedPreferences) {
    return new LocalyticsPrivacyStorage(sharedPreferences);
  }
}
