/*
 * Supplies a PlaybackInitDataLoader by delegating to the PreviewsModule and rejecting a null
 * result with checkNotNull, which throws NullPointerException.
 */
package app.detail.preview;

import android.app.Application;

import app.playback3.PlaybackInitDataLoader;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ApplicationServiceProvider implements Factory<PlaybackInitDataLoader> {

    public static PlaybackInitDataLoader provideApplicationService(PreviewsModule instance, Application application) {
        return Preconditions.checkNotNull(instance.providePlaybackInitDataLoader(application));
    }
}
