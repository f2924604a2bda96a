/*
 * Dagger Factory that creates PlayerNetworkErrorMapper from a FeatureFlagReader provider; with no
 * scope, each get() builds a new mapper.
 */
package com.privoza.delta.videoplayer.error;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlayerNetworkErrorMapper_Factory implements Factory<PlayerNetworkErrorMapper> {
  /**
   * Held as a provider so the reader is resolved at each get() rather than when the factory is
   * created.
   */
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public PlayerNetworkErrorMapper_Factory(Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public PlayerNetworkErrorMapper get() {
    return newInstance(featureFlagReaderProvider.get());
  }

  public static PlayerNetworkErrorMapper_Factory create(
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new PlayerNetworkErrorMapper_Factory(featureFlagReaderProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a FeatureFlagReader.
   */
  public static PlayerNetworkErrorMapper newInstance(FeatureFlagReader featureFlagReader) {
    return new PlayerNetworkErrorMapper(featureFlagReader);
  }
}
