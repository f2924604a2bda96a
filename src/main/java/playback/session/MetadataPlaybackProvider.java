/*
 * Builds CastSessionSync from eight providers: session interactor, cast gateway, metadata loader,
 * WatchData, content repository, scheduler provider, Clock2 and Android Context. get() resolves
 * seven of them and passes them, together with the WatchData provider itself, to
 * createMetadataPlayback in constructor order. Because WatchData stays a provider, CastSessionSync
 * can obtain it whenever it calls get on it. Every other dependency is fixed when the object is
 * built.
 */
package playback.session;

import android.content.Context;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.epg.items.Clock2;
import cast3.CastGateway;
import com.privoza.delta.common.ContentRepository;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import dagger.internal.Factory;

public final class MetadataPlaybackProvider implements Factory<CastSessionSync> {
    private final javax.inject.Provider<VideoSessionInteractor> contextProvider;
    private final javax.inject.Provider<CastGateway> configProvider;
    private final javax.inject.Provider<ParcelableMediaMetadataLoader> loaderProvider;
    /**
     * Kept as a provider and handed on as such; this factory never calls get on it.
     */
    private final javax.inject.Provider<WatchData> watchProvider;
    private final javax.inject.Provider<ContentRepository> userProvider;
    private final javax.inject.Provider<SchedulerProvider> analyticsProvider;
    private final javax.inject.Provider<Clock2> clockProvider;
    private final javax.inject.Provider<Context> androidContextProvider;

    public MetadataPlaybackProvider(javax.inject.Provider<VideoSessionInteractor> contextProvider, javax.inject.Provider<CastGateway> configProvider, javax.inject.Provider<ParcelableMediaMetadataLoader> loaderProvider, javax.inject.Provider<WatchData> watchProvider, javax.inject.Provider<ContentRepository> userProvider, javax.inject.Provider<SchedulerProvider> analyticsProvider, javax.inject.Provider<Clock2> clockProvider, javax.inject.Provider<Context> androidContextProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.loaderProvider = loaderProvider;
        this.watchProvider = watchProvider;
        this.userProvider = userProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
        this.androidContextProvider = androidContextProvider;
    }

    /**
     * Stores all eight providers; none is resolved until get().
     */
    public static MetadataPlaybackProvider create(javax.inject.Provider<VideoSessionInteractor> contextProvider, javax.inject.Provider<CastGateway> configProvider, javax.inject.Provider<ParcelableMediaMetadataLoader> loaderProvider, javax.inject.Provider<WatchData> watchProvider, javax.inject.Provider<ContentRepository> userProvider, javax.inject.Provider<SchedulerProvider> analyticsProvider, javax.inject.Provider<Clock2> clockProvider, javax.inject.Provider<Context> androidContextProvider) {
        return new MetadataPlaybackProvider(contextProvider, configProvider, loaderProvider, watchProvider, userProvider, analyticsProvider, clockProvider, androidContextProvider);
    }

    /**
     * Takes WatchData as a javax.inject.Provider rather than an instance, so direct callers must
     * supply a provider too.
     */
    public static CastSessionSync createMetadataPlayback(VideoSessionInteractor context, CastGateway config, ParcelableMediaMetadataLoader loader, javax.inject.Provider<WatchData> watchProvider, ContentRepository user, SchedulerProvider analytics, Clock2 clock, Context androidContext) {
        return new CastSessionSync(context, config, loader, watchProvider, user, analytics, clock, androidContext);
    }

    @Override
    public CastSessionSync get() {
        // Argument order must match the CastSessionSync constructor. The fourth slot is the
        // WatchData provider, and the rest are resolved afresh on each call in field order.
        return createMetadataPlayback((VideoSessionInteractor) this.contextProvider.get(), (CastGateway) this.configProvider.get(), (ParcelableMediaMetadataLoader) this.loaderProvider.get(), this.watchProvider, (ContentRepository) this.userProvider.get(), (SchedulerProvider) this.analyticsProvider.get(), (Clock2) this.clockProvider.get(), (Context) this.androidContextProvider.get());
    }
}
