/*
 * Wires the player's object graph with Dagger providers. A Builder collects eight required
 * dependency components and two optional modules, and build() hands them to PlayerComponentImpl,
 * whose constructor runs initialize() once to create the Provider fields in dependency order.
 * Accessors either read a cached provider, where DoubleCheck and SingleCheck return one shared
 * instance, or call static provide methods on every request. Many accessors rely on the single
 * MpfConfiguration in mpfConfigurationProvider, from which ClientConfiguration and
 * ReceiverConfiguration are derived on demand. Values from outside the graph come from the
 * dependency components through small Provider classes that re-read them on each get().
 */
package app.player.di;

import android.app.Application;
import android.content.Context;

import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser_Factory;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;
import com.valroto.android.video.player.listener.logging.LoggingEventListener;
import com.valroto.android.video.player.listener.mux.MuxEventListener;
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

import playback.PlaybackViewModel;
import playback.PlaybackViewModelFactory;

public abstract class PlayerComponent {
    /**
     * Returns a new Builder on each call, so no state is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every setter rejects null at once with a NullPointerException from checkNotNull and returns
     * this, so calls can be chained in any order. Setting the same dependency twice keeps the last
     * value.
     */
    public static final class Builder {
        /**
         * This field and cacheLoggingModule are left null by this Builder's setters; build() fills
         * each with a default-constructed module.
         */
        private PlayerModule playerModule;
        private cachelogging.CacheLoggingModule cacheLoggingModule;
        private appcore.AppComponent appComponent;
        private network.NetworkComponent networkComponent;
        private appgraph.AppGraph appGraph;
        private netmodule.NetworkModule networkModule;
        private playergraph.PlayerGraph playerGraph;
        private auth.AuthComponent authComponent;
        private services.ServicesComponent servicesComponent;
        private com.privoza.delta.inject.BaseComponent baseComponent;

        public Builder setServicesComponent(services.ServicesComponent component) {
            servicesComponent = (services.ServicesComponent) Preconditions.checkNotNull(component);
            return this;
        }

        public Builder setAuthComponent(auth.AuthComponent component) {
            authComponent = (auth.AuthComponent) Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Fills the two modules with defaults when they are null, then checks the eight
         * dependencies in order. The first one that was never set makes checkBuilderRequirement
         * throw IllegalStateException naming its class, so no partial component is created. Each
         * call returns a new PlayerComponentImpl, so two builds give two separate graphs, each
         * with its own cached instances.
         */
        public PlayerInjectorContract build() {
            if (playerModule == null) {
                playerModule = new PlayerModule();
            }
            if (cacheLoggingModule == null) {
                cacheLoggingModule = new cachelogging.CacheLoggingModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, appcore.AppComponent.class);
            Preconditions.checkBuilderRequirement(networkComponent, network.NetworkComponent.class);
            Preconditions.checkBuilderRequirement(appGraph, appgraph.AppGraph.class);
            Preconditions.checkBuilderRequirement(networkModule, netmodule.NetworkModule.class);
            Preconditions.checkBuilderRequirement(playerGraph, playergraph.PlayerGraph.class);
            Preconditions.checkBuilderRequirement(authComponent, auth.AuthComponent.class);
            Preconditions.checkBuilderRequirement(servicesComponent, services.ServicesComponent.class);
            Preconditions.checkBuilderRequirement(baseComponent, com.privoza.delta.inject.BaseComponent.class);
            return new PlayerComponentImpl(playerModule, cacheLoggingModule, appComponent, networkComponent, appGraph,
                    networkModule, playerGraph, authComponent, servicesComponent, baseComponent);
        }

        public Builder setBaseComponent(com.privoza.delta.inject.BaseComponent component) {
            baseComponent = (com.privoza.delta.inject.BaseComponent) Preconditions.checkNotNull(component);
            return this;
        }

        public Builder setAppComponent(appcore.AppComponent component) {
            appComponent = (appcore.AppComponent) Preconditions.checkNotNull(component);
            return this;
        }

        public Builder setNetworkComponent(network.NetworkComponent component) {
            networkComponent = (network.NetworkComponent) Preconditions.checkNotNull(component);
            return this;
        }

        public Builder setNetworkModule(netmodule.NetworkModule module) {
            networkModule = (netmodule.NetworkModule) Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppGraph(appgraph.AppGraph graph) {
            appGraph = (appgraph.AppGraph) Preconditions.checkNotNull(graph);
            return this;
        }

        public Builder setPlayerGraph(playergraph.PlayerGraph graph) {
            playerGraph = (playergraph.PlayerGraph) Preconditions.checkNotNull(graph);
            return this;
        }

        /**
         * Private, so instances come only from PlayerComponent.builder().
         */
        private Builder() {}
    }

    /**
     * Implements every PlayerInjector accessor. The Provider fields are written once, by
     * initialize() during construction, and only read afterwards. The private constructor ensures
     * that no accessor runs before the graph is complete.
     */
    private static final class PlayerComponentImpl implements PlayerInjectorContract {
        private Provider appContextProvider;
        private Provider appConfigRepositoryProvider;
        private Provider playerAnalyticsProvider;
        private Provider entitlementRepositoryProvider;
        private Provider clockProvider;
        private Provider playerStateProvider;
        private Provider clientConfigurationProvider;
        private Provider mediaMetadataLoaderProvider;
        private Provider deviceIdProvider;
        private Provider metadataConfigurationProvider;
        private Provider mediaCacheServiceProvider;
        private Provider featureFlagReaderProvider;
        private Provider cacheLoggingProvider;
        private Provider playbackPreferencesProvider;
        private Provider playbackViewModelProvider;
        private Provider applicationProvider;
        private Provider accountRepositoryProvider;
        private Provider jsonParserProvider;
        private Provider playerNetworkErrorParserProvider;
        private Provider playerErrorMapperProvider;
        private Provider playerErrorProvider;
        private Provider locationServiceProvider;
        private Provider coroutineDispatchersProvider;
        private Provider preferenceStoreProvider;
        private Provider playerFeaturesProvider;
        private Provider stringResolverProvider;
        private Provider userAgentProvider;
        private Provider connectivityMonitorProvider;
        private Provider bookmarkRepositoryProvider;
        private Provider identityManagerProvider;
        private Provider mpfConfigurationProvider;
        private Provider castEventRelayProvider;
        private Provider environmentConfigProvider;
        private final PlayerComponentImpl playerComponentImpl = this;
        /**
         * These three are kept as fields because accessors such as getMetadataConfiguration,
         * liveAssetRepository and getPlaybackLoader read these components directly rather than
         * through a Provider.
         */
        private final com.privoza.delta.inject.BaseComponent baseComponent;
        private final appcore.AppComponent appComponent;
        private final services.ServicesComponent servicesComponent;

        // Builds the provider graph from the modules and component dependencies.
        private void initialize(PlayerModule playerModuleParam, cachelogging.CacheLoggingModule cacheLoggingModuleParam,
                appcore.AppComponent appComponentParam, network.NetworkComponent networkComponentParam,
                appgraph.AppGraph appGraphParam, netmodule.NetworkModule networkModuleParam,
                playergraph.PlayerGraph playerGraphParam, auth.AuthComponent authComponentParam,
                services.ServicesComponent servicesComponentParam, com.privoza.delta.inject.BaseComponent baseComponentParam) {
            // Java evaluates the inner assignment before CacheLoggingProviderFactory.create runs,
            // so featureFlagReaderProvider is set here and is non-null for every later use in this
            // method. Moving a provider's creation below its first use would pass null into the
            // factory that captures it. SingleCheck caches the value after the first get(), but
            // unlike DoubleCheck it may compute it more than once if threads race.
            cacheLoggingProvider = SingleCheck.provider(cachelogging.CacheLoggingProviderFactory.create(cacheLoggingModuleParam,
                    featureFlagReaderProvider = new FeatureFlagReaderProvider(baseComponentParam)));
            // The chained assignment stores the provider in its field and also keeps a local
            // reference of the concrete type to the same object for the next call.
            PlaybackPreferencesProvider playbackPreferences =
                    (PlaybackPreferencesProvider) (playbackPreferencesProvider = new PlaybackPreferencesProvider(playerGraphParam));
            // DoubleCheck makes every getPlaybackViewModel() call on this component return the
            // same PlaybackViewModel. It is created on first use under thread-safe double-checked
            // locking.
            playbackViewModelProvider = DoubleCheck.provider(PlaybackViewModelFactory.create(cacheLoggingProvider, playbackPreferences));
            applicationProvider = new ApplicationProvider(appComponentParam);
            accountRepositoryProvider = new AccountRepositoryProvider(baseComponentParam);
            // The parser provider wraps JsonParserProvider, which reads the JSON parser from
            // appComponent again each time it is asked.
            playerNetworkErrorParserProvider = PlayerNetworkErrorParser_Factory.create(jsonParserProvider = new JsonParserProvider(appComponentParam));
            playererror.PlayerErrorMapperFactory errorMapperFactory = (playererror.PlayerErrorMapperFactory) (playerErrorMapperProvider =
                    playererror.PlayerErrorMapperFactory.create(featureFlagReaderProvider));
            // The error provider depends on the parser and the mapper created just above.
            // DoubleCheck keeps one PlayerErrorProvider, shared by getNetworkErrorHandler() and
            // the MpfConfiguration factory below.
            playerErrorProvider = DoubleCheck.provider(NetworkErrorHandlerFactory.create(playerModuleParam, playerNetworkErrorParserProvider, errorMapperFactory));
            locationServiceProvider = new LocationServiceProvider(servicesComponentParam);
            coroutineDispatchersProvider = new CoroutineDispatchersProvider(appComponentParam);
            preferenceStoreProvider = new PreferenceStoreProvider(appComponentParam);
            playerFeaturesProvider = new PlayerFeaturesProvider(playerGraphParam);
            stringResolverProvider = new StringResolverProvider(appComponentParam);
            userAgentProvider = new UserAgentProvider(appComponentParam);
            connectivityMonitorProvider = new ConnectivityMonitorProvider(networkComponentParam);
            bookmarkRepositoryProvider = new BookmarkRepositoryProvider(appGraphParam);
            IdentityManagerProvider identityManager =
                    (IdentityManagerProvider) (identityManagerProvider = new IdentityManagerProvider(servicesComponentParam));
            // These locals are plain aliases of fields assigned above and only shorten the long
            // argument list.
            Provider application = applicationProvider;
            Provider accountRepository = accountRepositoryProvider;
            Provider playerError = playerErrorProvider;
            Provider locationService = locationServiceProvider;
            Provider coroutineDispatchers = coroutineDispatchersProvider;
            // Every provider passed here must already be assigned. DoubleCheck makes this the
            // single configuration reused by getPlayerEnvironment, clientConfiguration,
            // receiverConfiguration, getConvivaEventListener and the player-state and
            // metadata-loader factories.
            mpfConfigurationProvider = DoubleCheck.provider(MpfConfigurationFactory.create(application, accountRepository, playerError,
                    locationService, coroutineDispatchers, preferenceStoreProvider, playerFeaturesProvider, coroutineDispatchers,
                    stringResolverProvider, userAgentProvider, connectivityMonitorProvider, featureFlagReaderProvider,
                    bookmarkRepositoryProvider, identityManager));
            // The cast relay takes no inputs; DoubleCheck shares one instance across all
            // getCastManager() calls.
            castEventRelayProvider = DoubleCheck.provider(CastEventRelayFactory.create());
            // This provider and the next five exist at this point because the player-state factory
            // below takes them as arguments, and that factory captures whatever these fields hold
            // when it runs.
            environmentConfigProvider = new EnvironmentConfigProvider(appComponentParam);
            appContextProvider = AppContextFactory.create(applicationProvider);
            appConfigRepositoryProvider = new PlayerComponentImpl.AppConfigRepositoryProvider(appComponentParam);
            playerAnalyticsProvider = new PlayerAnalyticsProvider(playerGraphParam);
            entitlementRepositoryProvider = new EntitlementRepositoryProvider(authComponentParam);
            ClockProvider timeSource = (ClockProvider) (clockProvider = new ClockProvider(appComponentParam));
            // SingleCheck caches the PlayerState after the first getPlayerState() call. Because it
            // reuses mpfConfigurationProvider, the player state and the other accessors see the
            // same configuration.
            playerStateProvider = SingleCheck.provider(playerstate.PlayerStateFactory.create(applicationProvider, environmentConfigProvider,
                    connectivityMonitorProvider, appContextProvider, appConfigRepositoryProvider, mpfConfigurationProvider,
                    playerAnalyticsProvider, entitlementRepositoryProvider, featureFlagReaderProvider, identityManagerProvider, timeSource));
            // This provider derives a ClientConfiguration from the shared MpfConfiguration for the
            // metadata-loader factory only. The public clientConfiguration() method calls
            // ClientConfigurationFactory.provideClientConfiguration directly instead of using this
            // field.
            ClientConfigurationFactory clientConfigurationFactory = (ClientConfigurationFactory) (clientConfigurationProvider =
                    ClientConfigurationFactory.create(mpfConfigurationProvider));
            // There is one MediaMetadataLoader per component. It is returned by
            // getMediaMetadataLoader, handed to getCastResumeLoader and used by
            // defaultAssetRequester.
            mediaMetadataLoaderProvider = DoubleCheck.provider(MediaMetadataLoaderFactory.create(applicationProvider, clientConfigurationFactory));
            DeviceIdProvider deviceId = (DeviceIdProvider) (deviceIdProvider = new DeviceIdProvider(appComponentParam));
            // metadataConfigurationProvider is not cached, so each get() runs the factory again.
            // getMetadataConfiguration() does not use it and builds its value directly.
            metadataConfigurationProvider = MetadataConfigurationFactory.create(featureFlagReaderProvider, deviceId);
            // DoubleCheck keeps one MediaCacheService, created on the first getServiceProvider()
            // call from the PlayerModule that the builder supplied.
            mediaCacheServiceProvider = DoubleCheck.provider(ServiceProviderFactory.create(playerModuleParam, applicationProvider));
        }

        /**
         * Sets the fragment's live-asset repository and returns the same fragment; a new
         * repository is built for every injection.
         */
        private app.liveplayer.LivePlayerContentFragment injectLivePlayerContentFragment(app.liveplayer.LivePlayerContentFragment fragment) {
            liveplayer.LivePlayerContentFragmentInjector.injectLiveAssetRepository(fragment, liveAssetRepository());
            return fragment;
        }

        /**
         * Builds a new LiveAssetRepository on each call over the services component's cache store.
         * A null cache store throws NullPointerException through checkNotNullFromComponent.
         */
        private liveassets.LiveAssetRepository liveAssetRepository() {
            return new liveassets.LiveAssetRepository((cache.CacheStore) Preconditions.checkNotNullFromComponent(servicesComponent.cacheStore()));
        }

        /**
         * Creates a new requester on each call that shares the cached metadata loader. It receives
         * metadataConfigurationProvider itself rather than a resolved configuration, and it reads
         * the context from appComponent at call time.
         */
        private com.privoza.delta.videoplayer.mpf.DefaultAssetRequester defaultAssetRequester() {
            return new com.privoza.delta.videoplayer.mpf.DefaultAssetRequester((MediaMetadataLoader) mediaMetadataLoaderProvider.get(),
                    metadataConfigurationProvider, (Context) Preconditions.checkNotNullFromComponent(appComponent.context()));
        }

        /**
         * Derives a ReceiverConfiguration from the shared MpfConfiguration on each call; both cast
         * loaders are built from it.
         */
        private ReceiverConfiguration receiverConfiguration() {
            return ReceiverConfigProvider.provide((com.privoza.delta.videoplayer.mpf.MpfConfiguration) mpfConfigurationProvider.get());
        }

        @Override
        public PlaybackViewModel getPlaybackViewModel() {
            return (PlaybackViewModel) playbackViewModelProvider.get();
        }

        @Override
        public MediaMetadataLoader.Configuration getMetadataConfiguration() {
            // Reads the flag reader and the device id straight from baseComponent and appComponent
            // on every call. A null from either throws NullPointerException here, at request time,
            // not when the component is built.
            return MetadataConfigurationFactory.provideConfiguration(
                    (app.flags.FeatureFlagReader) Preconditions.checkNotNullFromComponent(baseComponent.featureFlagReader()),
                    (String) Preconditions.checkNotNullFromComponent(appComponent.getDeviceId()));
        }

        @Override
        public ParcelableLiveAssetMetadataLoader getLiveAssetMetadataLoader() {
            // Like getPlaybackLoader and getConcurrencyMonitor, this calls the static provider
            // each time with the application and a ClientConfiguration derived anew from the
            // shared MpfConfiguration.
            return LiveAssetMetadataLoaderProvider.provide((Application) Preconditions.checkNotNullFromComponent(appComponent.application()),
                    clientConfiguration());
        }

        @Override
        public MuxEventListener getMuxEventListener() {
            // Takes nothing from this graph; the listener comes from PlayerModule2.INSTANCE on
            // each call.
            return MuxListenerProvider.provide();
        }

        @Override
        public ParcelableBookMarkLoader getBookmarkLoader() {
            // Combines the derived ClientConfiguration with the flag reader read from
            // baseComponent at call time. getLiveAdMetadataLoader follows the same pattern.
            return BookMarkLoaderProvider.provide(clientConfiguration(),
                    (app.flags.FeatureFlagReader) Preconditions.checkNotNullFromComponent(baseComponent.featureFlagReader()));
        }

        @Override
        public com.privoza.delta.videoplayer.mpf.MpfConfiguration getPlayerEnvironment() {
            // Returns the one MpfConfiguration from which the other configuration-based accessors
            // also derive their values.
            return (com.privoza.delta.videoplayer.mpf.MpfConfiguration) mpfConfigurationProvider.get();
        }

        @Override
        public ParcelableMediaMetadataLoader getMediaMetadataLoader() {
            return (ParcelableMediaMetadataLoader) mediaMetadataLoaderProvider.get();
        }

        @Override
        public ConvivaEventListener getConvivaEventListener() {
            return ConvivaListenerProvider.provide((com.privoza.delta.videoplayer.mpf.MpfConfiguration) mpfConfigurationProvider.get());
        }

        @Override
        public playerstate.PlayerState getPlayerState() {
            return (playerstate.PlayerState) playerStateProvider.get();
        }

        @Override
        public VASTAdListener getVastAdListener() {
            return VastAdListenerProvider.provide((Application) Preconditions.checkNotNullFromComponent(appComponent.application()));
        }

        @Override
        public ParcelableLiveAdMetadataLoader getLiveAdMetadataLoader() {
            return LiveAdMetadataLoaderProvider.provide(clientConfiguration(),
                    (app.flags.FeatureFlagReader) Preconditions.checkNotNullFromComponent(baseComponent.featureFlagReader()));
        }

        @Override
        public ParcelableCastResumeLoader getCastResumeLoader() {
            // The cached loader is cast to ParcelableMediaMetadataLoader here and to
            // MediaMetadataLoader in defaultAssetRequester. The factory's product must therefore
            // implement both types, or one of the casts throws ClassCastException.
            return CastResumeLoaderProvider.provide(receiverConfiguration(), (ParcelableMediaMetadataLoader) mediaMetadataLoaderProvider.get());
        }

        @Override
        public ParcelableMediaPlaybackLoader getPlaybackLoader() {
            return PlaybackLoaderProvider.provide((Application) Preconditions.checkNotNullFromComponent(appComponent.application()),
                    clientConfiguration());
        }

        /**
         * This method is public but is not declared by PlayerInjector. Each call reads the cached
         * MpfConfiguration and converts it, so all loaders from one component are based on the
         * same configuration.
         */
        public ClientConfiguration clientConfiguration() {
            return ClientConfigurationFactory.provideClientConfiguration(
                    (com.privoza.delta.videoplayer.mpf.MpfConfiguration) mpfConfigurationProvider.get());
        }

        @Override
        public ParcelableCastPlaybackLoader getCastPlaybackLoader() {
            return CastPlaybackLoaderProvider.provide(receiverConfiguration());
        }

        @Override
        public void inject(app.liveplayer.LivePlayerContentFragment fragment) {
            // The fragment is changed in place, so the reference returned by the helper is not
            // needed.
            injectLivePlayerContentFragment(fragment);
        }

        @Override
        public com.privoza.delta.videoplayer.mpf.cast.CastEventRelay getCastManager() {
            return (com.privoza.delta.videoplayer.mpf.cast.CastEventRelay) castEventRelayProvider.get();
        }

        @Override
        public playererror.PlayerErrorProvider getNetworkErrorHandler() {
            // Returns the same instance that was passed into the MpfConfiguration factory, because
            // playerErrorProvider is wrapped in DoubleCheck.
            return (playererror.PlayerErrorProvider) playerErrorProvider.get();
        }

        @Override
        public mediacache.MediaCacheService getServiceProvider() {
            return (mediacache.MediaCacheService) mediaCacheServiceProvider.get();
        }

        @Override
        public ParcelableConcurrencyMonitor getConcurrencyMonitor() {
            return ConcurrencyMonitorProvider.provide((Application) Preconditions.checkNotNullFromComponent(appComponent.application()),
                    clientConfiguration());
        }

        @Override
        public cast3.CastGateway getAppServices() {
            // Delegates to AppServiceProvider with the application read from appComponent on each
            // call.
            return AppServiceProvider.provide((Application) Preconditions.checkNotNullFromComponent(appComponent.application()));
        }

        @Override
        public com.privoza.delta.videoplayer.mpf.AssetRequester getPlaybackController() {
            // Returns a new DefaultAssetRequester on each call.
            return defaultAssetRequester();
        }

        @Override
        public ParcelableFilmStripLoader getFilmStripLoader() {
            return FilmStripLoaderProvider.provide(clientConfiguration());
        }

        @Override
        public LoggingEventListener getLoggingListener() {
            // The logger is read from appComponent on every call and must be non-null, or
            // NullPointerException is thrown.
            return LoggingListenerProvider.provide(
                    (com.privoza.delta.common.PlayerLogger) Preconditions.checkNotNullFromComponent(appComponent.playerLogger()));
        }

        /**
         * Stores the three components that accessors read directly, then initialize() builds the
         * provider fields. The constructor is private, so only Builder.build() creates instances.
         */
        private PlayerComponentImpl(PlayerModule playerModuleParam, cachelogging.CacheLoggingModule cacheLoggingModuleParam,
                appcore.AppComponent appComponentParam, network.NetworkComponent networkComponentParam,
                appgraph.AppGraph appGraphParam, netmodule.NetworkModule networkModuleParam,
                playergraph.PlayerGraph playerGraphParam, auth.AuthComponent authComponentParam,
                services.ServicesComponent servicesComponentParam, com.privoza.delta.inject.BaseComponent baseComponentParam) {
            baseComponent = baseComponentParam;
            appComponent = appComponentParam;
            servicesComponent = servicesComponentParam;
            initialize(playerModuleParam, cacheLoggingModuleParam, appComponentParam, networkComponentParam, appGraphParam,
                    networkModuleParam, playerGraphParam, authComponentParam, servicesComponentParam, baseComponentParam);
        }

        /**
         * Reads the flag reader from baseComponent on every get() without caching, and a null
         * result throws NullPointerException. Each small Provider class below follows this same
         * pattern for one value of one dependency component.
         */
        private static final class FeatureFlagReaderProvider implements Provider {
            private final com.privoza.delta.inject.BaseComponent baseComponent;

            FeatureFlagReaderProvider(com.privoza.delta.inject.BaseComponent baseComponent) {
                this.baseComponent = baseComponent;
            }

            @Override
            public app.flags.FeatureFlagReader get() {
                return (app.flags.FeatureFlagReader) Preconditions.checkNotNullFromComponent(baseComponent.featureFlagReader());
            }
        }

        private static final class PlaybackPreferencesProvider implements Provider {
            private final playergraph.PlayerGraph playerGraph;

            PlaybackPreferencesProvider(playergraph.PlayerGraph playerGraph) {
                this.playerGraph = playerGraph;
            }

            @Override
            public com.privoza.delta.common.PlaybackPreferences get() {
                return (com.privoza.delta.common.PlaybackPreferences) Preconditions.checkNotNullFromComponent(playerGraph.playbackPreferences());
            }
        }

        /**
         * Used by the factories in initialize(). Accessors such as getPlaybackLoader skip it and
         * read appComponent.application() directly.
         */
        private static final class ApplicationProvider implements Provider {
            private final appcore.AppComponent appComponent;

            ApplicationProvider(appcore.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                return (Application) Preconditions.checkNotNullFromComponent(appComponent.application());
            }
        }

        private static final class AccountRepositoryProvider implements Provider {
            private final com.privoza.delta.inject.BaseComponent baseComponent;

            AccountRepositoryProvider(com.privoza.delta.inject.BaseComponent baseComponent) {
                this.baseComponent = baseComponent;
            }

            @Override
            public accounts.AccountRepository get() {
                return (accounts.AccountRepository) Preconditions.checkNotNullFromComponent(baseComponent.accountRepository());
            }
        }

        /**
         * Feeds PlayerNetworkErrorParser_Factory, which resolves the parser through it whenever
         * that factory's get() runs.
         */
        private static final class JsonParserProvider implements Provider {
            private final appcore.AppComponent appComponent;

            JsonParserProvider(appcore.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.privoza.delta.common.JsonParser get() {
                return (com.privoza.delta.common.JsonParser) Preconditions.checkNotNullFromComponent(appComponent.jsonParser());
            }
        }

        private static final class LocationServiceProvider implements Provider {
            private final services.ServicesComponent servicesComponent;

            LocationServiceProvider(services.ServicesComponent servicesComponent) {
                this.servicesComponent = servicesComponent;
            }

            @Override
            public location.LocationService get() {
                return (location.LocationService) Preconditions.checkNotNullFromComponent(servicesComponent.locationService());
            }
        }

        /**
         * Its value reaches only the MpfConfiguration factory and is resolved again on each get().
         */
        private static final class CoroutineDispatchersProvider implements Provider {
            private final appcore.AppComponent appComponent;

            CoroutineDispatchersProvider(appcore.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.privoza.delta.application.coroutine.CoroutineDispatchers get() {
                return (com.privoza.delta.application.coroutine.CoroutineDispatchers) Preconditions.checkNotNullFromComponent(
                        appComponent.coroutineDispatchers());
            }
        }

        private static final class PreferenceStoreProvider implements Provider {
            private final appcore.AppComponent appComponent;

            PreferenceStoreProvider(appcore.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public preferences.PreferenceStore get() {
                return (preferences.PreferenceStore) Preconditions.checkNotNullFromComponent(appComponent.preferenceStore());
            }
        }

        private static final class PlayerFeaturesProvider implements Provider {
            private final playergraph.PlayerGraph playerGraph;

            PlayerFeaturesProvider(playergraph.PlayerGraph playerGraph) {
                this.playerGraph = playerGraph;
            }

            @Override
            public playerconfig.PlayerFeatures get() {
                return (playerconfig.PlayerFeatures) Preconditions.checkNotNullFromComponent(playerGraph.playerFeatures());
            }
        }

        private static final class StringResolverProvider implements Provider {
            private final appcore.AppComponent appComponent;

            StringResolverProvider(appcore.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.privoza.delta.common.StringResolver get() {
                return (com.privoza.delta.common.StringResolver) Preconditions.checkNotNullFromComponent(appComponent.stringResolver());
            }
        }

        private static final class UserAgentProvider implements Provider {
            private final appcore.AppComponent appComponent;

            UserAgentProvider(appcore.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public String get() {
                return (String) Preconditions.checkNotNullFromComponent(appComponent.userAgent());
            }
        }

        private static final class ConnectivityMonitorProvider implements Provider {
            private final network.NetworkComponent networkComponent;

            ConnectivityMonitorProvider(network.NetworkComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public connectivity.ConnectivityMonitor get() {
                return (connectivity.ConnectivityMonitor) Preconditions.checkNotNullFromComponent(networkComponent.connectivityMonitor());
            }
        }

        private static final class BookmarkRepositoryProvider implements Provider {
            private final appgraph.AppGraph appGraph;

            BookmarkRepositoryProvider(appgraph.AppGraph appGraph) {
                this.appGraph = appGraph;
            }

            @Override
            public bookmarks.BookmarkRepository get() {
                return (bookmarks.BookmarkRepository) Preconditions.checkNotNullFromComponent(appGraph.bookmarkRepository());
            }
        }

        /**
         * Shared by the MpfConfiguration factory and the PlayerState factory; each get() asks
         * servicesComponent again.
         */
        private static final class IdentityManagerProvider implements Provider {
            private final services.ServicesComponent servicesComponent;

            IdentityManagerProvider(services.ServicesComponent servicesComponent) {
                this.servicesComponent = servicesComponent;
            }

            @Override
            public identity.IdentityManager get() {
                return (identity.IdentityManager) Preconditions.checkNotNullFromComponent(servicesComponent.identityManager());
            }
        }

        private static final class EnvironmentConfigProvider implements Provider {
            private final appcore.AppComponent appComponent;

            EnvironmentConfigProvider(appcore.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public environment.EnvironmentConfig get() {
                return (environment.EnvironmentConfig) Preconditions.checkNotNullFromComponent(appComponent.environmentConfig());
            }
        }

        private static final class AppConfigRepositoryProvider implements Provider {
            private final appcore.AppComponent appComponent;

            AppConfigRepositoryProvider(appcore.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public appconfig.AppConfigRepository get() {
                return (appconfig.AppConfigRepository) Preconditions.checkNotNullFromComponent(appComponent.appConfigRepository());
            }
        }

        private static final class PlayerAnalyticsProvider implements Provider {
            private final playergraph.PlayerGraph playerGraph;

            PlayerAnalyticsProvider(playergraph.PlayerGraph playerGraph) {
                this.playerGraph = playerGraph;
            }

            @Override
            public playerconfig.PlayerAnalytics get() {
                return (playerconfig.PlayerAnalytics) Preconditions.checkNotNullFromComponent(playerGraph.playerAnalytics());
            }
        }

        private static final class EntitlementRepositoryProvider implements Provider {
            private final auth.AuthComponent authComponent;

            EntitlementRepositoryProvider(auth.AuthComponent authComponent) {
                this.authComponent = authComponent;
            }

            @Override
            public entitlements.EntitlementRepository get() {
                return (entitlements.EntitlementRepository) Preconditions.checkNotNullFromComponent(authComponent.entitlementRepository());
            }
        }

        /**
         * Feeds only the PlayerState factory, where it is passed as the timeSource argument.
         */
        private static final class ClockProvider implements Provider {
            private final appcore.AppComponent appComponent;

            ClockProvider(appcore.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public clock.Clock get() {
                return (clock.Clock) Preconditions.checkNotNullFromComponent(appComponent.clock());
            }
        }

        /**
         * Supplies the same device id string that getMetadataConfiguration reads directly; here it
         * feeds metadataConfigurationProvider.
         */
        private static final class DeviceIdProvider implements Provider {
            private final appcore.AppComponent appComponent;

            DeviceIdProvider(appcore.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public String get() {
                return (String) Preconditions.checkNotNullFromComponent(appComponent.getDeviceId());
            }
        }
    }
}
