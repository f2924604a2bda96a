/*
 * Builds PlayerParametersFactory from a metadata loader, a PlayerParametersBuilderFactory, a
 * feature flag reader, WatchData and an Android Context. get() resolves four providers and
 * forwards the WatchData provider itself as the fourth argument. The built object can therefore
 * fetch WatchData on demand rather than holding one fixed instance. Nothing is cached, so each
 * get() builds a new PlayerParametersFactory.
 */
package playback.session;

import android.content.Context;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.mpf.PlayerParametersBuilderFactory;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import dagger.internal.Factory;

public final class WatchProvider implements Factory<PlayerParametersFactory> {
    private final javax.inject.Provider<ParcelableMediaMetadataLoader> loaderProvider;
    /**
     * Supplies the PlayerParametersBuilderFactory passed second.
     */
    private final javax.inject.Provider<PlayerParametersBuilderFactory> analyticsProvider;
    private final javax.inject.Provider<FeatureFlagReader> cacheProvider;
    /**
     * Forwarded unresolved to every PlayerParametersFactory this factory builds.
     */
    private final javax.inject.Provider<WatchData> watchDataProvider;
    private final javax.inject.Provider<Context> androidContextProvider;

    public WatchProvider(javax.inject.Provider<ParcelableMediaMetadataLoader> loaderProvider, javax.inject.Provider<PlayerParametersBuilderFactory> analyticsProvider, javax.inject.Provider<FeatureFlagReader> cacheProvider, javax.inject.Provider<WatchData> watchDataProvider, javax.inject.Provider<Context> androidContextProvider) {
        this.loaderProvider = loaderProvider;
        this.analyticsProvider = analyticsProvider;
        this.cacheProvider = cacheProvider;
        this.watchDataProvider = watchDataProvider;
        this.androidContextProvider = androidContextProvider;
    }

    public static WatchProvider create(javax.inject.Provider<ParcelableMediaMetadataLoader> loaderProvider, javax.inject.Provider<PlayerParametersBuilderFactory> analyticsProvider, javax.inject.Provider<FeatureFlagReader> cacheProvider, javax.inject.Provider<WatchData> watchDataProvider, javax.inject.Provider<Context> androidContextProvider) {
        // Stores the five providers; none is called until get().
        return new WatchProvider(loaderProvider, analyticsProvider, cacheProvider, watchDataProvider, androidContextProvider);
    }

    /**
     * Direct callers must pass WatchData as a provider as well.
     */
    public static PlayerParametersFactory createWatch(ParcelableMediaMetadataLoader loader, PlayerParametersBuilderFactory analytics, FeatureFlagReader cache, javax.inject.Provider<WatchData> watchDataProvider, Context androidContext) {
        return new PlayerParametersFactory(loader, analytics, cache, watchDataProvider, androidContext);
    }

    @Override
    public PlayerParametersFactory get() {
        // Resolves providers here, per call and in parameter order, except the WatchData provider,
        // which is passed through.
        return createWatch((ParcelableMediaMetadataLoader) this.loaderProvider.get(), (PlayerParametersBuilderFactory) this.analyticsProvider.get(), (FeatureFlagReader) this.cacheProvider.get(), this.watchDataProvider, (Context) this.androidContextProvider.get());
    }
}
