/*
 * Builds PlaybackStateRouter from seven dependencies: session interactor, environment settings,
 * feature flag reader, profile account interactor, AuthManager, cast gateway and scheduler
 * provider. All seven are stored as providers and resolved together in get(). get() passes them to
 * createModel in that fixed order. A new router is built on each call, with no caching.
 */
package playback.session;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.profile.ProfileAccountInteractor;
import app.resources13.AuthManager;
import cast3.CastGateway;
import com.privoza.delta.common.EnvironmentSettings;
import dagger.internal.Factory;

public final class ScreenModelProvider implements Factory<PlaybackStateRouter> {
    private final javax.inject.Provider<VideoSessionInteractor> screenModelProvider;
    private final javax.inject.Provider<EnvironmentSettings> dataSourceProvider;
    /**
     * Supplies the FeatureFlagReader passed third to the router.
     */
    private final javax.inject.Provider<FeatureFlagReader> cacheProvider;
    /**
     * Supplies the ProfileAccountInteractor passed fourth.
     */
    private final javax.inject.Provider<ProfileAccountInteractor> loaderProvider;
    /**
     * Supplies the AuthManager passed fifth.
     */
    private final javax.inject.Provider<AuthManager> analyticsProvider;
    /**
     * Supplies the CastGateway passed sixth.
     */
    private final javax.inject.Provider<CastGateway> clockProvider;
    /**
     * Supplies the SchedulerProvider passed last.
     */
    private final javax.inject.Provider<SchedulerProvider> configProvider;

    public ScreenModelProvider(javax.inject.Provider<VideoSessionInteractor> screenModelProvider, javax.inject.Provider<EnvironmentSettings> dataSourceProvider, javax.inject.Provider<FeatureFlagReader> cacheProvider, javax.inject.Provider<ProfileAccountInteractor> loaderProvider, javax.inject.Provider<AuthManager> analyticsProvider, javax.inject.Provider<CastGateway> clockProvider, javax.inject.Provider<SchedulerProvider> configProvider) {
        this.screenModelProvider = screenModelProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.loaderProvider = loaderProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
    }

    public static ScreenModelProvider create(javax.inject.Provider<VideoSessionInteractor> screenModelProvider, javax.inject.Provider<EnvironmentSettings> dataSourceProvider, javax.inject.Provider<FeatureFlagReader> cacheProvider, javax.inject.Provider<ProfileAccountInteractor> loaderProvider, javax.inject.Provider<AuthManager> analyticsProvider, javax.inject.Provider<CastGateway> clockProvider, javax.inject.Provider<SchedulerProvider> configProvider) {
        return new ScreenModelProvider(screenModelProvider, dataSourceProvider, cacheProvider, loaderProvider, analyticsProvider, clockProvider, configProvider);
    }

    /**
     * Parameter order matches the PlaybackStateRouter constructor. All seven parameter types are
     * distinct, so swapping two arguments fails to compile rather than misrouting a dependency.
     */
    public static PlaybackStateRouter createModel(VideoSessionInteractor screenModel, EnvironmentSettings dataSource, FeatureFlagReader cache, ProfileAccountInteractor loader, AuthManager analytics, CastGateway clock, SchedulerProvider config) {
        return new PlaybackStateRouter(screenModel, dataSource, cache, loader, analytics, clock, config);
    }

    @Override
    public PlaybackStateRouter get() {
        // Resolves all seven providers on each call, left to right, before the router is
        // constructed.
        return createModel((VideoSessionInteractor) this.screenModelProvider.get(), (EnvironmentSettings) this.dataSourceProvider.get(), (FeatureFlagReader) this.cacheProvider.get(), (ProfileAccountInteractor) this.loaderProvider.get(), (AuthManager) this.analyticsProvider.get(), (CastGateway) this.clockProvider.get(), (SchedulerProvider) this.configProvider.get());
    }
}
