/*
 * Reads the multi-channel feature flag by handing the provided FeatureFlagReader to the static
 * ListingsFeedModule.providesMultiChannelFeatureFlag. The javax.inject.Named qualifier metadata
 * means the flag is bound under a name, and with no scope each get() call reads the flag again.
 */
package com.privoza.delta.epg.inject;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingsFeedModule_ProvidesMultiChannelFeatureFlagFactory implements Factory<Boolean> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ListingsFeedModule_ProvidesMultiChannelFeatureFlagFactory(
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public Boolean get() {
    // The boolean from the module is autoboxed to fit Factory<Boolean>.
    return providesMultiChannelFeatureFlag(featureFlagReaderProvider.get());
  }

  public static ListingsFeedModule_ProvidesMultiChannelFeatureFlagFactory create(
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ListingsFeedModule_ProvidesMultiChannelFeatureFlagFactory(featureFlagReaderProvider);
  }

  public static boolean providesMultiChannelFeatureFlag(FeatureFlagReader featureFlagReader) {
    // The return type is a primitive boolean, so no null check is needed.
    return ListingsFeedModule.providesMultiChannelFeatureFlag(featureFlagReader);
  }
}
