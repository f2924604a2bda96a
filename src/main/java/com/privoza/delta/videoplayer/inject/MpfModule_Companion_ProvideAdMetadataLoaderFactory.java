/*
 * Supplies a ParcelableLiveAdMetadataLoader by handing a ClientConfiguration and a
 * FeatureFlagReader to MpfModule.Companion.provideAdMetadataLoader. Both inputs are resolved from
 * their providers on every get(), so the loader is built from whatever values the providers return
 * at that moment, and nothing is cached between calls.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfModule_Companion_ProvideAdMetadataLoaderFactory implements Factory<ParcelableLiveAdMetadataLoader> {
  // Client configuration supplier, resolved before the flag reader in each get().
  private final Provider<ClientConfiguration> configurationProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public MpfModule_Companion_ProvideAdMetadataLoaderFactory(
      Provider<ClientConfiguration> configurationProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.configurationProvider = configurationProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public ParcelableLiveAdMetadataLoader get() {
    // Arguments are evaluated left to right, so the configuration provider is asked first; if it
    // throws, the flag reader is never fetched.
    return provideAdMetadataLoader(configurationProvider.get(), featureFlagReaderProvider.get());
  }

  public static MpfModule_Companion_ProvideAdMetadataLoaderFactory create(
      Provider<ClientConfiguration> configurationProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new MpfModule_Companion_ProvideAdMetadataLoaderFactory(configurationProvider, featureFlagReaderProvider);
  }

  public static ParcelableLiveAdMetadataLoader provideAdMetadataLoader(
      ClientConfiguration configuration, FeatureFlagReader featureFlagReader) {
    // A null loader from the module method throws here.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideAdMetadataLoader(configuration, featureFlagReader));
  }
}
