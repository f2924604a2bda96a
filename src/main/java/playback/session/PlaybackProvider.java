package playback.session;

import android.content.Context;

import app.coroutine.SchedulerProvider;
import app.epg.items.Clock2;
import cast3.CastGateway;
import com.privoza.delta.common.ContentRepository;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import factory.Provider2;

/**
 * Factory for ChromecastBookmarkSync. Seven of its eight providers are resolved in get(), but the
 * WatchData provider is passed on unresolved.
 */
public final class PlaybackProvider implements Provider2<ChromecastBookmarkSync> {
    private final provider.Provider2<VideoSessionInteractor> contextProvider;
    private final provider.Provider2<CastGateway> configProvider;
    private final provider.Provider2<ParcelableMediaMetadataLoader> loaderProvider;
    private final provider.Provider2<WatchData> mediaProvider;
    private final provider.Provider2<ContentRepository> settingsProvider;
    private final provider.Provider2<SchedulerProvider> analyticsProvider;
    private final provider.Provider2<Clock2> clockProvider;
    private final provider.Provider2<Context> androidContextProvider;

    public PlaybackProvider(provider.Provider2<VideoSessionInteractor> contextProvider, provider.Provider2<CastGateway> configProvider, provider.Provider2<ParcelableMediaMetadataLoader> loaderProvider, provider.Provider2<WatchData> mediaProvider, provider.Provider2<ContentRepository> settingsProvider, provider.Provider2<SchedulerProvider> analyticsProvider, provider.Provider2<Clock2> clockProvider, provider.Provider2<Context> androidContextProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.loaderProvider = loaderProvider;
        this.mediaProvider = mediaProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
        this.androidContextProvider = androidContextProvider;
    }

    public static PlaybackProvider create(provider.Provider2<VideoSessionInteractor> contextProvider, provider.Provider2<CastGateway> configProvider, provider.Provider2<ParcelableMediaMetadataLoader> loaderProvider, provider.Provider2<WatchData> mediaProvider, provider.Provider2<ContentRepository> settingsProvider, provider.Provider2<SchedulerProvider> analyticsProvider, provider.Provider2<Clock2> clockProvider, provider.Provider2<Context> androidContextProvider) {
        return new PlaybackProvider(contextProvider, configProvider, loaderProvider, mediaProvider, settingsProvider, analyticsProvider, clockProvider, androidContextProvider);
    }

    /**
     * WatchData arrives as a provider, so the sync object decides when to resolve it, and building
     * it here produces no WatchData. The other arguments must already be resolved and follow the
     * constructor's order.
     */
    public static ChromecastBookmarkSync createPlayback(VideoSessionInteractor context, CastGateway config, ParcelableMediaMetadataLoader loader, provider.Provider2<WatchData> media, ContentRepository settings, SchedulerProvider analytics, Clock2 clock, Context androidContext) {
        return new ChromecastBookmarkSync(context, config, loader, media, settings, analytics, clock, androidContext);
    }

    /**
     * Each call returns a new sync object. Java evaluates arguments left to right, so the seven
     * providers are resolved in argument order.
     */
    @Override
    public ChromecastBookmarkSync get() {
        // The fourth dependency is handed over as its provider, not as a resolved instance.
        return createPlayback((VideoSessionInteractor) this.contextProvider.get(), (CastGateway) this.configProvider.get(), (ParcelableMediaMetadataLoader) this.loaderProvider.get(), this.mediaProvider, (ContentRepository) this.settingsProvider.get(), (SchedulerProvider) this.analyticsProvider.get(), (Clock2) this.clockProvider.get(), (Context) this.androidContextProvider.get());
    }
}
