package app.detail.preview;

import android.app.Application;

import app.playback3.PlaybackInitDataLoader;

import collection.ui.Preconditions;
import collection.ui.Provider2;

public abstract class ApplicationServiceProvider implements Provider2<PlaybackInitDataLoader> {

    /**
     * Fails fast if the module yields null instead of handing null to dependents.
     */
    public static PlaybackInitDataLoader provideApplicationService(PreviewsModule instance, Application application) {
        return Preconditions.checkNotNull(instance.providePlaybackInitDataLoader(application));
    }
}
