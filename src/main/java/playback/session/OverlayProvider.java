package playback.session;

import app.coroutine.SchedulerProvider;
import factory.Provider2;
import torlerio.TorleRioFacade;

/**
 * Factory for TorleRioSessionUpdate. It keeps three providers and resolves them only in get().
 */
public final class OverlayProvider implements Provider2<TorleRioSessionUpdate> {
    private final provider.Provider2<VideoSessionInteractor> contextProvider;
    private final provider.Provider2<TorleRioFacade> overlayDataProvider;
    private final provider.Provider2<SchedulerProvider> analyticsProvider;

    public OverlayProvider(provider.Provider2<VideoSessionInteractor> contextProvider, provider.Provider2<TorleRioFacade> overlayDataProvider, provider.Provider2<SchedulerProvider> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.overlayDataProvider = overlayDataProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static OverlayProvider create(provider.Provider2<VideoSessionInteractor> contextProvider, provider.Provider2<TorleRioFacade> overlayDataProvider, provider.Provider2<SchedulerProvider> analyticsProvider) {
        return new OverlayProvider(contextProvider, overlayDataProvider, analyticsProvider);
    }

    /**
     * Arguments go through by position, in the TorleRioSessionUpdate constructor's order.
     */
    public static TorleRioSessionUpdate createOverlay(VideoSessionInteractor context, TorleRioFacade overlayData, SchedulerProvider analytics) {
        return new TorleRioSessionUpdate(context, overlayData, analytics);
    }

    /**
     * Each call resolves all three providers and returns a new update object; nothing is cached.
     */
    @Override
    public TorleRioSessionUpdate get() {
        return createOverlay((VideoSessionInteractor) this.contextProvider.get(), (TorleRioFacade) this.overlayDataProvider.get(), (SchedulerProvider) this.analyticsProvider.get());
    }
}
