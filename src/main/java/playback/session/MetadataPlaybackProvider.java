package playback.session;

import android.content.Context;

import app.coroutine.SchedulerProvider;
import app.epg.items.Clock2;
import cast3.CastGateway;
import com.privoza.delta.common.ContentRepository;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import factory.Provider2;

/**
 * Factory for CastSessionSync. It takes the same eight dependencies as PlaybackProvider, in the
 * same order, and the WatchData provider is again passed on unresolved.
 */
public final class MetadataPlaybackProvider implements Provider2<CastSessionSync> {
    private final provider.Provider2<VideoSessionInteractor> contextProvider;
    private final provider.Provider2<CastGateway> configProvider;
    private final provider.Provider2<ParcelableMediaMetadataLoader> loaderProvider;
    private final provider.Provider2<WatchData> watchProvider;
    private final provider.Provider2<ContentRepository> userProvider;
    private final provider.Provider2<SchedulerProvider> analyticsProvider;
    private final provider.Provider2<Clock2> clockProvider;
    private final provider.Provider2<Context> androidContextProvider;

    public MetadataPlaybackProvider(provider.Provider2<VideoSessionInteractor> contextProvider, provider.Provider2<CastGateway> configProvider, provider.Provider2<ParcelableMediaMetadataLoader> loaderProvider, provider.Provider2<WatchData> watchProvider, provider.Provider2<ContentRepository> userProvider, provider.Provider2<SchedulerProvider> analyticsProvider, provider.Provider2<Clock2> clockProvider, provider.Provider2<Context> androidContextProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.loaderProvider = loaderProvider;
        this.watchProvider = watchProvider;
        this.userProvider = userProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
        this.androidContextProvider = androidContextProvider;
    }

    public static MetadataPlaybackProvider create(provider.Provider2<VideoSessionInteractor> contextProvider, provider.Provider2<CastGateway> configProvider, provider.Provider2<ParcelableMediaMetadataLoader> loaderProvider, provider.Provider2<WatchData> watchProvider, provider.Provider2<ContentRepository> userProvider, provider.Provider2<SchedulerProvider> analyticsProvider, provider.Provider2<Clock2> clockProvider, provider.Provider2<Context> androidContextProvider) {
        return new MetadataPlaybackProvider(contextProvider, configProvider, loaderProvider, watchProvider, userProvider, analyticsProvider, clockProvider, androidContextProvider);
    }

    /**
     * WatchData arrives as a provider, so CastSessionSync decides when, and how often, to resolve
     * it. The remaining arguments must already be resolved and follow the constructor's order.
     */
    public static CastSessionSync createMetadataPlayback(VideoSessionInteractor context, CastGateway config, ParcelableMediaMetadataLoader loader, provider.Provider2<WatchData> watchProvider, ContentRepository user, SchedulerProvider analytics, Clock2 clock, Context androidContext) {
        return new CastSessionSync(context, config, loader, watchProvider, user, analytics, clock, androidContext);
    }

    /**
     * Each call returns a new CastSessionSync. The seven other providers are resolved left to
     * right, in argument order.
     */
    @Override
    public CastSessionSync get() {
        return createMetadataPlayback((VideoSessionInteractor) this.contextProvider.get(), (CastGateway) this.configProvider.get(), (ParcelableMediaMetadataLoader) this.loaderProvider.get(), this.watchProvider, (ContentRepository) this.userProvider.get(), (SchedulerProvider) this.analyticsProvider.get(), (Clock2) this.clockProvider.get(), (Context) this.androidContextProvider.get());
    }
}
