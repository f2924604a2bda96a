/*
 * Builds ProfileSharedPrefsPersistence from a SharedPreferences and a JsonParser taken from their
 * providers. get() resolves both at call time and hands them to newInstance, which calls the
 * constructor directly and can be used without providers. The @Named qualifier metadata means the
 * preferences come from a named binding. The Reusable scope lets a wrapping component reuse
 * instances, while get() itself always constructs a new one.
 */
package com.privoza.delta.profile.persistence;

import android.content.SharedPreferences;

import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("dagger.Reusable")
public final class ProfileSharedPrefsPersistence_Factory implements Factory<ProfileSharedPrefsPersistence> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public ProfileSharedPrefsPersistence_Factory(Provider<SharedPreferences> sharedPrefsProvider,
      Provider<JsonParser> jsonParserProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public ProfileSharedPrefsPersistence get() {
    return newInstance(sharedPrefsProvider.get(), jsonParserProvider.get());
  }

  public static ProfileSharedPrefsPersistence_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider, Provider<JsonParser> jsonParserProvider) {
    return new ProfileSharedPrefsPersistence_Factory(sharedPrefsProvider, jsonParserProvider);
  }

  public static ProfileSharedPrefsPersistence newInstance(SharedPreferences sharedPrefs,
      JsonParser jsonParser) {
    return new ProfileSharedPrefsPersistence(sharedPrefs, jsonParser);
  }
}
