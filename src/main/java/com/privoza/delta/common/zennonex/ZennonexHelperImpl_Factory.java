/*
 * Supplies ZennonexHelperImpl objects to Dagger, each built from a SharedPreferences and a
 * FeatureFlagReader. On every call, get() reads both providers in that order and passes the
 * results to newInstance, which forwards them to the constructor in the same order. create() only
 * wraps the two providers.
 */
package com.privoza.delta.common.zennonex;

import android.content.SharedPreferences;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory with no scope and no qualifier, so each get() builds a new ZennonexHelperImpl.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZennonexHelperImpl_Factory implements Factory<ZennonexHelperImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ZennonexHelperImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public ZennonexHelperImpl get() {
    // Both dependencies are fetched on each call, so whether helpers share the same preferences or
    // flag reader depends on how those two bindings are scoped.
    return newInstance(sharedPreferencesProvider.get(), featureFlagReaderProvider.get());
  }

  public static ZennonexHelperImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ZennonexHelperImpl_Factory(sharedPreferencesProvider, featureFlagReaderProvider);
  }

  /**
   * Parameter order matches the ZennonexHelperImpl constructor and the order get() supplies.
   */
  public static ZennonexHelperImpl newInstance(SharedPreferences sharedPreferences,
      FeatureFlagReader featureFlagReader) {
    return new ZennonexHelperImpl(sharedPreferences, featureFlagReader);
  }
}
