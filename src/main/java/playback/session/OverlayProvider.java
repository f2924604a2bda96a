/*
 * Builds TorleRioSessionUpdate objects from a session interactor, a TorleRioFacade and a scheduler
 * provider. Callers use create to obtain the factory and then call get() for each object. Each
 * call to get() yields a new instance, since nothing is cached.
 */
package playback.session;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import dagger.internal.Factory;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;

/**
 * Factory for TorleRioSessionUpdate. It keeps three providers and resolves them only in get().
 */
public final class OverlayProvider implements Factory<TorleRioSessionUpdate> {
    private final javax.inject.Provider<VideoSessionInteractor> contextProvider;
    private final javax.inject.Provider<TorleRioFacade> overlayDataProvider;
    private final javax.inject.Provider<SchedulerProvider> analyticsProvider;

    public OverlayProvider(javax.inject.Provider<VideoSessionInteractor> contextProvider, javax.inject.Provider<TorleRioFacade> overlayDataProvider, javax.inject.Provider<SchedulerProvider> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.overlayDataProvider = overlayDataProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static factory method, equivalent to the constructor; it resolves none of the providers.
     */
    public static OverlayProvider create(javax.inject.Provider<VideoSessionInteractor> contextProvider, javax.inject.Provider<TorleRioFacade> overlayDataProvider, javax.inject.Provider<SchedulerProvider> analyticsProvider) {
        return new OverlayProvider(contextProvider, overlayDataProvider, analyticsProvider);
    }

    /**
     * Arguments go through by position, in the TorleRioSessionUpdate constructor's order.
     */
    public static TorleRioSessionUpdate createOverlay(VideoSessionInteractor context, TorleRioFacade overlayData, SchedulerProvider analytics) {
        return new TorleRioSessionUpdate(context, overlayData, analytics);
    }

    @Override
    public TorleRioSessionUpdate get() {
        // Calls each provider once per invocation, in field order. A provider that makes new
        // objects therefore gives each TorleRioSessionUpdate its own.
        return createOverlay((VideoSessionInteractor) this.contextProvider.get(), (TorleRioFacade) this.overlayDataProvider.get(), (SchedulerProvider) this.analyticsProvider.get());
    }
}
