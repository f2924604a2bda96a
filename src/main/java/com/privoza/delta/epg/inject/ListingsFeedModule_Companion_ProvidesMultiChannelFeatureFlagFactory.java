/*
 * Reads the multi-channel feature flag by resolving a FeatureFlagReader and passing it to
 * ListingsFeedModule.Companion.providesMultiChannelFeatureFlag. The qualifier metadata records
 * javax.inject.Named, so the Boolean binding is reached only through its name, and the empty scope
 * metadata means the flag is read again on every get() call.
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
public final class ListingsFeedModule_Companion_ProvidesMultiChannelFeatureFlagFactory implements Factory<Boolean> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ListingsFeedModule_Companion_ProvidesMultiChannelFeatureFlagFactory(
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean to satisfy Factory<Boolean>.
    return providesMultiChannelFeatureFlag(featureFlagReaderProvider.get());
  }

  public static ListingsFeedModule_Companion_ProvidesMultiChannelFeatureFlagFactory create(
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ListingsFeedModule_Companion_ProvidesMultiChannelFeatureFlagFactory(featureFlagReaderProvider);
  }

  public static boolean providesMultiChannelFeatureFlag(FeatureFlagReader featureFlagReader) {
    // No null check is done here, because the module method returns a primitive boolean, which can
    // never be null.
    return ListingsFeedModule.Companion.providesMultiChannelFeatureFlag(featureFlagReader);
  }
}
