/*
 * Supplies DalreRoHelperImpl instances to the dependency graph by reading a StringProvider, a
 * SharedPreferences and a JsonParser from three providers and passing them to the constructor. The
 * empty scope metadata marks the binding as unscoped, and the factory caches nothing, so every
 * get() builds a new helper.
 */
package com.privoza.delta.network.dalrero;

import android.content.SharedPreferences;

import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata names DalreRoCache, so the SharedPreferences this factory receives
 * must be the instance bound under that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.network.inject.DalreRoCache")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DalreRoHelperImpl_Factory implements Factory<DalreRoHelperImpl> {
  // Providers held unresolved, so no dependency is created until get() runs, and each get() asks
  // all three again.
  private final Provider<StringProvider> stringProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public DalreRoHelperImpl_Factory(Provider<StringProvider> stringProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<JsonParser> jsonParserProvider) {
    this.stringProvider = stringProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public DalreRoHelperImpl get() {
    // The providers are resolved in constructor-argument order, and each call returns a fresh
    // DalreRoHelperImpl that shares no state with earlier ones.
    return newInstance(stringProvider.get(), sharedPreferencesProvider.get(), jsonParserProvider.get());
  }

  public static DalreRoHelperImpl_Factory create(Provider<StringProvider> stringProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<JsonParser> jsonParserProvider) {
    return new DalreRoHelperImpl_Factory(stringProvider, sharedPreferencesProvider, jsonParserProvider);
  }

  // Static path for callers that already hold the three dependencies and want no providers.
  public static DalreRoHelperImpl newInstance(StringProvider stringProvider,
      SharedPreferences sharedPreferences, JsonParser jsonParser) {
    return new DalreRoHelperImpl(stringProvider, sharedPreferences, jsonParser);
  }
}
