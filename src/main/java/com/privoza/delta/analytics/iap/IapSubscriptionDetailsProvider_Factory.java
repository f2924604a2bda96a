/*
 * Creates IapSubscriptionDetailsProvider objects around a SharedPreferences taken from a provider.
 * get() pulls the preferences and passes them to newInstance, which calls the constructor, so each
 * get() gives a new object and a new provider lookup. The ApplicationScope in the metadata is not
 * applied by this class, so using a single instance relies on the caller.
 */
package com.privoza.delta.analytics.iap;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapSubscriptionDetailsProvider_Factory implements Factory<IapSubscriptionDetailsProvider> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IapSubscriptionDetailsProvider_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IapSubscriptionDetailsProvider get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static IapSubscriptionDetailsProvider_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IapSubscriptionDetailsProvider_Factory(sharedPreferencesProvider);
  }

  public static IapSubscriptionDetailsProvider newInstance(
      SharedPreferences sharedPreferences) {
    return new IapSubscriptionDetailsProvider(sharedPreferences);
  }
}
