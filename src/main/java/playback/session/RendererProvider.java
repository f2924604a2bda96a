/*
 * Builds VideoSessionUpdater from a session interactor, a video data repository and a scheduler
 * provider. The providers are stored unresolved and called only in get(). get() forwards the three
 * instances to createRenderer in that order, so each call builds a new updater with freshly
 * resolved dependencies.
 */
package playback.session;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import dagger.internal.Factory;
import playerscreen.VideoDataRepository;

public final class RendererProvider implements Factory<VideoSessionUpdater> {
    private final javax.inject.Provider<VideoSessionInteractor> sessionProvider;
    private final javax.inject.Provider<VideoDataRepository> rendererProvider;
    private final javax.inject.Provider<SchedulerProvider> clockProvider;

    public RendererProvider(javax.inject.Provider<VideoSessionInteractor> sessionProvider, javax.inject.Provider<VideoDataRepository> rendererProvider, javax.inject.Provider<SchedulerProvider> clockProvider) {
        this.sessionProvider = sessionProvider;
        this.rendererProvider = rendererProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Wraps the three providers without resolving them.
     */
    public static RendererProvider create(javax.inject.Provider<VideoSessionInteractor> sessionProvider, javax.inject.Provider<VideoDataRepository> rendererProvider, javax.inject.Provider<SchedulerProvider> clockProvider) {
        return new RendererProvider(sessionProvider, rendererProvider, clockProvider);
    }

    /**
     * Direct path for callers that already hold the session, repository and scheduler instances.
     */
    public static VideoSessionUpdater createRenderer(VideoSessionInteractor session, VideoDataRepository renderer, SchedulerProvider clock) {
        return new VideoSessionUpdater(session, renderer, clock);
    }

    @Override
    public VideoSessionUpdater get() {
        return createRenderer((VideoSessionInteractor) this.sessionProvider.get(), (VideoDataRepository) this.rendererProvider.get(), (SchedulerProvider) this.clockProvider.get());
    }
}
