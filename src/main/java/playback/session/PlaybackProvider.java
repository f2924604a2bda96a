/*
 * Builds ChromecastBookmarkSync from eight providers: session interactor, cast gateway, metadata
 * loader, WatchData, content repository, scheduler provider, Clock2 and Android Context. get()
 * resolves seven of them and forwards the WatchData provider unchanged, so the built object can
 * fetch WatchData whenever it needs it. Each call to get() constructs a new ChromecastBookmarkSync
 * and resolves the seven providers again. Argument order in createPlayback mirrors the
 * ChromecastBookmarkSync constructor exactly.
 */
package playback.session;

import android.content.Context;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.epg.items.Clock2;
import cast3.CastGateway;
import com.privoza.delta.common.ContentRepository;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import dagger.internal.Factory;

public final class PlaybackProvider implements Factory<ChromecastBookmarkSync> {
    private final javax.inject.Provider<VideoSessionInteractor> contextProvider;
    private final javax.inject.Provider<CastGateway> configProvider;
    private final javax.inject.Provider<ParcelableMediaMetadataLoader> loaderProvider;
    /**
     * Forwarded rather than resolved, so ChromecastBookmarkSync gets WatchData by calling get on
     * it itself.
     */
    private final javax.inject.Provider<WatchData> mediaProvider;
    private final javax.inject.Provider<ContentRepository> settingsProvider;
    private final javax.inject.Provider<SchedulerProvider> analyticsProvider;
    private final javax.inject.Provider<Clock2> clockProvider;
    private final javax.inject.Provider<Context> androidContextProvider;

    public PlaybackProvider(javax.inject.Provider<VideoSessionInteractor> contextProvider, javax.inject.Provider<CastGateway> configProvider, javax.inject.Provider<ParcelableMediaMetadataLoader> loaderProvider, javax.inject.Provider<WatchData> mediaProvider, javax.inject.Provider<ContentRepository> settingsProvider, javax.inject.Provider<SchedulerProvider> analyticsProvider, javax.inject.Provider<Clock2> clockProvider, javax.inject.Provider<Context> androidContextProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.loaderProvider = loaderProvider;
        this.mediaProvider = mediaProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
        this.androidContextProvider = androidContextProvider;
    }

    /**
     * Stores all eight providers; none is resolved here.
     */
    public static PlaybackProvider create(javax.inject.Provider<VideoSessionInteractor> contextProvider, javax.inject.Provider<CastGateway> configProvider, javax.inject.Provider<ParcelableMediaMetadataLoader> loaderProvider, javax.inject.Provider<WatchData> mediaProvider, javax.inject.Provider<ContentRepository> settingsProvider, javax.inject.Provider<SchedulerProvider> analyticsProvider, javax.inject.Provider<Clock2> clockProvider, javax.inject.Provider<Context> androidContextProvider) {
        return new PlaybackProvider(contextProvider, configProvider, loaderProvider, mediaProvider, settingsProvider, analyticsProvider, clockProvider, androidContextProvider);
    }

    /**
     * Direct callers that already hold instances must still wrap WatchData in a
     * javax.inject.Provider for the fourth argument.
     */
    public static ChromecastBookmarkSync createPlayback(VideoSessionInteractor context, CastGateway config, ParcelableMediaMetadataLoader loader, javax.inject.Provider<WatchData> media, ContentRepository settings, SchedulerProvider analytics, Clock2 clock, Context androidContext) {
        return new ChromecastBookmarkSync(context, config, loader, media, settings, analytics, clock, androidContext);
    }

    /**
     * Nothing is cached, so every call yields a separate ChromecastBookmarkSync.
     */
    @Override
    public ChromecastBookmarkSync get() {
        // The fourth dependency is handed over as its provider, not as a resolved instance.
        return createPlayback((VideoSessionInteractor) this.contextProvider.get(), (CastGateway) this.configProvider.get(), (ParcelableMediaMetadataLoader) this.loaderProvider.get(), this.mediaProvider, (ContentRepository) this.settingsProvider.get(), (SchedulerProvider) this.analyticsProvider.get(), (Clock2) this.clockProvider.get(), (Context) this.androidContextProvider.get());
    }
}
