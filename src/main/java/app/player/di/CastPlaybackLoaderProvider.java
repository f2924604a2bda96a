/*
 * Supplies a ParcelableCastPlaybackLoader made by PlayerModule.factory from a
 * ReceiverConfiguration. The class is abstract with no get(), so callers use the static method,
 * which throws a NullPointerException if the module returns null.
 */
package app.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;

public abstract class CastPlaybackLoaderProvider implements Factory<ParcelableCastPlaybackLoader> {
  public static ParcelableCastPlaybackLoader provideCastPlaybackLoader(
      ReceiverConfiguration configuration) {
    ParcelableCastPlaybackLoader instance = PlayerModule.factory.provideCastPlaybackLoader(configuration);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
