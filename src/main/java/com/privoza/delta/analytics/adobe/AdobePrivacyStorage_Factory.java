/*
 * Dagger factory that wraps a SharedPreferences instance in AdobePrivacyStorage. get() pulls the
 * preferences from its provider and constructs a new storage on each call. The dagger.Reusable
 * scope metadata leaves any caching to the component that uses this factory.
 */
package com.privoza.delta.analytics.adobe;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class AdobePrivacyStorage_Factory implements Factory<AdobePrivacyStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AdobePrivacyStorage_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AdobePrivacyStorage get() {
    // No instance is cached here, so repeated get() calls return distinct storage objects.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AdobePrivacyStorage_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AdobePrivacyStorage_Factory(sharedPreferencesProvider);
  }

  public static AdobePrivacyStorage newInstance(SharedPreferences sharedPreferences) {
    return new AdobePrivacyStorage(sharedPreferences);
  }
}
