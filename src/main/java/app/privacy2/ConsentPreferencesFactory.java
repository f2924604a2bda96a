/*
 * Builds a PrivacyStatusStorage backed by SharedPreferences. get() fetches the preferences from
 * its single provider on every call and hands them to the static createPreferences, so each call
 * returns a new storage object.
 */
package app.privacy2;

import android.content.SharedPreferences;

import javax.inject.Provider;

import injection.Factory;

public final class ConsentPreferencesFactory implements Factory {
  private final Provider preferencesProvider;

  public ConsentPreferencesFactory(Provider provider) {
    preferencesProvider = provider;
  }

  @Override
  public PrivacyStatusStorage get() {
    // The cast throws ClassCastException if the provider yields anything other than
    // SharedPreferences.
    return createPreferences((SharedPreferences) preferencesProvider.get());
  }

  public static ConsentPreferencesFactory create(Provider provider) {
    return new ConsentPreferencesFactory(provider);
  }

  public static PrivacyStatusStorage createPreferences(SharedPreferences preferences) {
    return new PrivacyStatusStorage(preferences);
  }
}
