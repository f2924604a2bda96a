/*
 * Creates StringsConfigPersistence objects from three injected dependencies: SharedPreferences, an
 * OkHttpClient and a JsonParser. The constructor and create only keep the providers; each get call
 * resolves all three and passes them to newInstance, which calls the constructor directly and can
 * also be used by hand with objects already built.
 */
package com.privoza.delta.configuration.repository;

import android.content.SharedPreferences;

import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class StringsConfigPersistence_Factory implements Factory<StringsConfigPersistence> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  public StringsConfigPersistence_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<OkHttpClient> clientProvider, Provider<JsonParser> parserProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public StringsConfigPersistence get() {
    // Resolution follows argument order: preferences, then client, then parser; an exception from
    // one provider stops the later ones from being asked.
    return newInstance(preferencesProvider.get(), clientProvider.get(), parserProvider.get());
  }

  public static StringsConfigPersistence_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider) {
    return new StringsConfigPersistence_Factory(preferencesProvider, clientProvider, parserProvider);
  }

  public static StringsConfigPersistence newInstance(SharedPreferences preferences,
      OkHttpClient client, JsonParser parser) {
    return new StringsConfigPersistence(preferences, client, parser);
  }
}
