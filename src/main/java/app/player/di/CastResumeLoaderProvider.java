/*
 * Builds a ParcelableCastResumeLoader through PlayerModule.factory from a ReceiverConfiguration
 * and a ParcelableMediaMetadataLoader, the type that MediaMetadataLoaderProvider produces. Only
 * the static method is usable because the class is abstract, and a null result becomes a
 * NullPointerException.
 */
package app.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;

public abstract class CastResumeLoaderProvider implements Factory<ParcelableCastResumeLoader> {
  public static ParcelableCastResumeLoader provideCastResumeLoader(
      ReceiverConfiguration configuration, ParcelableMediaMetadataLoader mediaMetadataLoader) {
    ParcelableCastResumeLoader instance = PlayerModule.factory.provideCastResumeLoader(configuration, mediaMetadataLoader);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
