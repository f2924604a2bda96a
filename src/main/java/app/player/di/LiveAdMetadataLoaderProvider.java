/*
 * Builds a ParcelableLiveAdMetadataLoader from a ClientConfiguration and a FeatureFlagReader
 * through PlayerModule.factory. The class is abstract and defines no get(), so only the static
 * method is called, and a null from the module becomes a NullPointerException.
 */
package app.player.di;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;

public abstract class LiveAdMetadataLoaderProvider implements Factory<ParcelableLiveAdMetadataLoader> {
  public static ParcelableLiveAdMetadataLoader provideLiveAdMetadataLoader(
      ClientConfiguration configuration, FeatureFlagReader featureFlagReader) {
    ParcelableLiveAdMetadataLoader instance = PlayerModule.factory.provideLiveAdMetadataLoader(configuration, featureFlagReader);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
