/*
 * Turns a SharedPreferences from the stored provider into a KeyValueCache by calling
 * CommonModule.Companion.provideKeyValueCache. The preferences are requested anew on each get(),
 * and this factory keeps no KeyValueCache of its own, despite the Reusable scope metadata.
 * Preconditions rejects a null result with NullPointerException.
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
public final class CommonModule_Companion_ProvideKeyValueCacheFactory implements Factory<KeyValueCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  public CommonModule_Companion_ProvideKeyValueCacheFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public KeyValueCache get() {
    return provideKeyValueCache(preferencesProvider.get());
  }

  public static CommonModule_Companion_ProvideKeyValueCacheFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new CommonModule_Companion_ProvideKeyValueCacheFactory(preferencesProvider);
  }

  /**
   * Callers with a SharedPreferences already in hand can use this without building a factory.
   */
  public static KeyValueCache provideKeyValueCache(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideKeyValueCache(preferences));
  }
}
