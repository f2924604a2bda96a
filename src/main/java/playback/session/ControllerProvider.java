/*
 * Builds VideoSessionRefresh from a session interactor, a video data repository and a scheduler
 * provider. The three providers are stored at construction and resolved only inside get(). get()
 * passes the instances in that order to createController, so each call yields a new
 * VideoSessionRefresh.
 */
package playback.session;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import dagger.internal.Factory;
import playerscreen.VideoDataRepository;

public final class ControllerProvider implements Factory<VideoSessionRefresh> {
    private final javax.inject.Provider<VideoSessionInteractor> contextProvider;
    private final javax.inject.Provider<VideoDataRepository> rendererProvider;
    private final javax.inject.Provider<SchedulerProvider> clockProvider;

    public ControllerProvider(javax.inject.Provider<VideoSessionInteractor> contextProvider, javax.inject.Provider<VideoDataRepository> rendererProvider, javax.inject.Provider<SchedulerProvider> clockProvider) {
        this.contextProvider = contextProvider;
        this.rendererProvider = rendererProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Wraps the providers without resolving them, so building the factory creates no dependencies.
     */
    public static ControllerProvider create(javax.inject.Provider<VideoSessionInteractor> contextProvider, javax.inject.Provider<VideoDataRepository> rendererProvider, javax.inject.Provider<SchedulerProvider> clockProvider) {
        return new ControllerProvider(contextProvider, rendererProvider, clockProvider);
    }

    /**
     * Usable without a factory when the three instances are already at hand.
     */
    public static VideoSessionRefresh createController(VideoSessionInteractor context, VideoDataRepository renderer, SchedulerProvider clock) {
        return new VideoSessionRefresh(context, renderer, clock);
    }

    @Override
    public VideoSessionRefresh get() {
        return createController((VideoSessionInteractor) this.contextProvider.get(), (VideoDataRepository) this.rendererProvider.get(), (SchedulerProvider) this.clockProvider.get());
    }
}
