/*
 * Supplies AppsFlyerPrivacyStorage objects backed by a SharedPreferences taken from a provider.
 * get() fetches the preferences and passes them to newInstance, which wraps them in a new storage.
 * dagger.Reusable in the metadata permits reuse but does not require it, and this class itself
 * makes a new storage on every get().
 */
package com.privoza.delta.analytics.appsflyer;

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
public final class AppsFlyerPrivacyStorage_Factory implements Factory<AppsFlyerPrivacyStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppsFlyerPrivacyStorage_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppsFlyerPrivacyStorage get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AppsFlyerPrivacyStorage_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppsFlyerPrivacyStorage_Factory(sharedPreferencesProvider);
  }

  // Can be called without a factory instance, given a SharedPreferences directly.
  public static AppsFlyerPrivacyStorage newInstance(SharedPreferences sharedPreferences) {
    return new AppsFlyerPrivacyStorage(sharedPreferences);
  }
}
