/*
 * Builds a MediaMetadataLoader.Configuration by delegating to PlayerModule.factory with a
 * FeatureFlagReader and an asset id String. get() resolves both providers on every call, feature
 * flag reader first, so the asset id is read at each get() and not fixed at construction. A null
 * configuration from the module throws a NullPointerException.
 */
package app.player.di;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;

public final class MediaMetadataConfigurationProvider implements Factory<MediaMetadataLoader.Configuration> {
  /**
   * Supplies the FeatureFlagReader that is passed first to provideMediaMetadataConfiguration.
   */
  private final Provider<FeatureFlagReader> contextProvider;

  /**
   * Supplies the asset id. No check is made here, so whatever String it returns, null included,
   * goes straight to the module.
   */
  private final Provider<String> assetIdProvider;

  public MediaMetadataConfigurationProvider(Provider<FeatureFlagReader> contextProvider,
      Provider<String> assetIdProvider) {
    this.contextProvider = contextProvider;
    this.assetIdProvider = assetIdProvider;
  }

  public static MediaMetadataConfigurationProvider create(
      Provider<FeatureFlagReader> contextProvider, Provider<String> assetIdProvider) {
    return new MediaMetadataConfigurationProvider(contextProvider, assetIdProvider);
  }

  public static MediaMetadataLoader.Configuration provideMediaMetadataConfiguration(
      FeatureFlagReader featureFlagReader, String assetId) {
    MediaMetadataLoader.Configuration instance = PlayerModule.factory.provideMediaMetadataConfiguration(featureFlagReader, assetId);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public MediaMetadataLoader.Configuration get() {
    return provideMediaMetadataConfiguration(contextProvider.get(), assetIdProvider.get());
  }
}
