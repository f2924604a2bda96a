/*
 * Wraps SharedPreferences into a KeyValueCache: get() resolves the unqualified SharedPreferences
 * binding, hands it to CommonModule.provideKeyValueCache, then null-checks the result.
 */
package com.privoza.delta.common.inject;

import android.content.SharedPreferences;

import com.privoza.delta.common.persistence.KeyValueCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class CommonModule_ProvideKeyValueCacheFactory implements Factory<KeyValueCache> {
  // No qualifier is recorded, so this takes the plain SharedPreferences binding, not the session,
  // secure or Named ones supplied by sibling factories.
  private final Provider<SharedPreferences> preferencesProvider;

  public CommonModule_ProvideKeyValueCacheFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public KeyValueCache get() {
    return provideKeyValueCache(preferencesProvider.get());
  }

  public static CommonModule_ProvideKeyValueCacheFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new CommonModule_ProvideKeyValueCacheFactory(preferencesProvider);
  }

  public static KeyValueCache provideKeyValueCache(SharedPreferences preferences) {
    // Any null KeyValueCache from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideKeyValueCache(preferences));
  }
}
