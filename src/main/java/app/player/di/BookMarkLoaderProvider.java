/*
 * Supplies a ParcelableBookMarkLoader built by PlayerModule.factory from a ClientConfiguration and
 * a FeatureFlagReader. The class is abstract and has no get(), so only the static method is
 * usable, and it throws a NullPointerException if the module returns null.
 */
package app.player.di;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;

public abstract class BookMarkLoaderProvider implements Factory<ParcelableBookMarkLoader> {
  public static ParcelableBookMarkLoader provideBookMarkLoader(ClientConfiguration configuration,
      FeatureFlagReader featureFlagReader) {
    ParcelableBookMarkLoader instance = PlayerModule.factory.provideBookMarkLoader(configuration, featureFlagReader);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
