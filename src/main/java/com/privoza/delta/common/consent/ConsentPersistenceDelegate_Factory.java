/*
 * Builds ConsentPersistenceDelegate objects from SharedPreferences and a DateProvider, both pulled
 * from their providers on each get(). The Reusable scope in the metadata lets a component reuse an
 * instance but does not promise one. The factory itself creates a new delegate on every call.
 */
package com.privoza.delta.common.consent;

import android.content.SharedPreferences;

import com.privoza.delta.common.DateProvider;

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
public final class ConsentPersistenceDelegate_Factory implements Factory<ConsentPersistenceDelegate> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  // This holds a Provider of DateProvider despite its name, and get() unwraps it once per call.
  private final Provider<DateProvider> dateProvider;

  public ConsentPersistenceDelegate_Factory(Provider<SharedPreferences> sharedPrefsProvider,
      Provider<DateProvider> dateProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public ConsentPersistenceDelegate get() {
    // The preferences are resolved before the date provider, matching the constructor's parameter
    // order.
    return newInstance(sharedPrefsProvider.get(), dateProvider.get());
  }

  public static ConsentPersistenceDelegate_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider, Provider<DateProvider> dateProvider) {
    return new ConsentPersistenceDelegate_Factory(sharedPrefsProvider, dateProvider);
  }

  public static ConsentPersistenceDelegate newInstance(SharedPreferences sharedPrefs,
      DateProvider dateProvider) {
    return new ConsentPersistenceDelegate(sharedPrefs, dateProvider);
  }
}
