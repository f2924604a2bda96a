/*
 * Supplies a ParcelableFilmStripLoader made by PlayerModule.factory from a ClientConfiguration.
 * Only the static method is usable on this abstract class, and it throws a NullPointerException on
 * a null result.
 */
package app.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;

public abstract class FilmStripLoaderProvider implements Factory<ParcelableFilmStripLoader> {
  public static ParcelableFilmStripLoader provideFilmStripLoader(
      ClientConfiguration configuration) {
    ParcelableFilmStripLoader instance = PlayerModule.factory.provideFilmStripLoader(configuration);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
