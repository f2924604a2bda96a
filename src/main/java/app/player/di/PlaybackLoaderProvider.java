/*
 * Builds a parcelable media playback loader from the application and a ClientConfiguration by
 * delegating to the PlayerModule2.INSTANCE singleton. A null result throws NullPointerException
 * through checkNotNullFromProvides. PlayerComponent calls it on each getPlaybackLoader() request.
 */
package app.player.di;

import android.app.Application;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlaybackLoaderProvider implements Factory {
    public static ParcelableMediaPlaybackLoader provide(Application application, ClientConfiguration configuration) {
        return (ParcelableMediaPlaybackLoader) Preconditions.checkNotNullFromProvides(PlayerModule2.INSTANCE.createPlaybackLoader(application, configuration));
    }
}
