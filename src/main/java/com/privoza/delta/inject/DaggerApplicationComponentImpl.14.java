package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds the implementation that satisfies ApplicationComponentImpl by reading bindings from
 * separate dependency components instead of building them itself.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl {
    /**
     * Every binding here is borrowed from one of the component fields below, so none of them can
     * resolve until those components exist and expose the matching getter.
     */
    private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
        /**
         * The dependency components are final and set once, so the set of upstream sources stays
         * fixed for the life of this instance.
         */
        private final CommonComponent commonComponent;

        private final DataManagerComponent dataManagerComponent;

        private final ConfigComponent configComponent;

        private final D2cComponent d2cComponent;

        private final ProfileComponent profileComponent;

        private final NetworkComponent networkComponent;

        private final AnalyticsComponent analyticsComponent;

        private final AuthenticationComponent authenticationComponent;

        private final IapComponent iapComponent;

        private final CMSComponent cMSComponent;

        private final VideoPlayerComponent videoPlayerComponent;

        private final TveAuthComponent tveAuthComponent;

        /**
         * Each nested Provider adapts a single getter of a dependency component to
         * javax.inject.Provider so other bindings can depend on it. The classes are static and
         * keep only the component they read from, not a reference to the enclosing instance.
         */
        private static final class GetAdobePrivacyPolicyProvider implements Provider<AdobePrivacyPolicy> {
            private final AnalyticsComponent analyticsComponent;

            GetAdobePrivacyPolicyProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            /**
             * get() calls through to the component on every invocation and caches nothing. Whether
             * callers see one shared instance or a new one each time depends entirely on how the
             * upstream component scopes that binding.
             */
            @Override
            public AdobePrivacyPolicy get() {
                // checkNotNullFromComponent throws a NullPointerException if the upstream getter
                // returns null, so a missing value fails here, naming the component method, rather
                // than later at the point of use.
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyPolicy());
            }
        }

        private static final class GetAppInfoProvider implements Provider<AppInfo> {
            private final CommonComponent commonComponent;

            GetAppInfoProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public AppInfo get() {
                // Same null rule applies here: AppInfo must be non-null from CommonComponent, or
                // this call throws.
                return Preconditions.checkNotNullFromComponent(commonComponent.getAppInfo());
            }
        }

        /**
         * Exposes the application Context under the plain Context type, so anything injecting
         * Context through this provider gets whatever CommonComponent.getApplicationContext
         * returns.
         */
        private static final class GetApplicationContextProvider implements Provider<Context> {
            private final CommonComponent commonComponent;

            GetApplicationContextProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext());
            }
        }

        /**
         * Supplies the Application object itself, separate from the Context binding above. The two
         * come from different getters and are not assumed to be the same reference.
         */
        private static final class GetApplicationProvider implements Provider<Application> {
            private final CommonComponent commonComponent;

            GetApplicationProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
            }
        }

        private static final class GetAppsFlyerPrivacyInteractorProvider implements Provider<AppsFlyerPrivacyInteractor> {
            private final AnalyticsComponent analyticsComponent;

            GetAppsFlyerPrivacyInteractorProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public AppsFlyerPrivacyInteractor get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerPrivacyInteractor());
            }
        }

        private static final class GetAppsFlyerPrivacyPolicyProvider implements Provider<AppsFlyerPrivacyPolicy> {
            private final AnalyticsComponent analyticsComponent;

            GetAppsFlyerPrivacyPolicyProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public AppsFlyerPrivacyPolicy get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerPrivacyPolicy());
            }
        }

        /**
         * AuthManager is read from AuthenticationComponent on each get(), with no copy held here.
         */
        private static final class GetAuthManagerProvider implements Provider<AuthManager> {
            private final AuthenticationComponent authenticationComponent;

            GetAuthManagerProvider(AuthenticationComponent authenticationComponent) {
                this.authenticationComponent = authenticationComponent;
            }

            @Override
            public AuthManager get() {
                return Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager());
            }
        }

        /**
         * This binding comes from TveAuthComponent, not AuthenticationComponent, so the token
         * update policy follows the lifetime of that component.
         */
        private static final class GetAuthTokenUpdatePolicyProvider implements Provider<AuthTokenUpdatePolicy> {
            private final TveAuthComponent tveAuthComponent;

            GetAuthTokenUpdatePolicyProvider(TveAuthComponent tveAuthComponent) {
                this.tveAuthComponent = tveAuthComponent;
            }

            @Override
            public AuthTokenUpdatePolicy get() {
                return Preconditions.checkNotNullFromComponent(tveAuthComponent.getAuthTokenUpdatePolicy());
            }
        }

        private static final class GetBuildConfigProviderProvider implements Provider<BuildConfigProvider> {
            private final CommonComponent commonComponent;

            GetBuildConfigProviderProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public BuildConfigProvider get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
            }
        }

        /**
         * The cast gateway is typed by its interface, ICastGateway, so the concrete implementation
         * is chosen inside VideoPlayerComponent.
         */
        private static final class GetCastGatewayProvider implements Provider<ICastGateway> {
            private final VideoPlayerComponent videoPlayerComponent;

            GetCastGatewayProvider(VideoPlayerComponent videoPlayerComponent) {
                this.videoPlayerComponent = videoPlayerComponent;
            }

            @Override
            public ICastGateway get() {
                return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastGateway());
            }
        }

        private static final class GetCollectionItemsRenderedMetricsReporterProvider implements Provider<CollectionItemsRenderedMetricsReporter> {
            private final AnalyticsComponent analyticsComponent;

            GetCollectionItemsRenderedMetricsReporterProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public CollectionItemsRenderedMetricsReporter get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getCollectionItemsRenderedMetricsReporter());
            }
        }

        /**
         * ConnectivityManager is taken from CommonComponent rather than looked up from a Context
         * here, so tests can replace it through that component.
         */
        private static final class GetConnectivityManagerProvider implements Provider<ConnectivityManager> {
            private final CommonComponent commonComponent;

            GetConnectivityManagerProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public ConnectivityManager get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getConnectivityManager());
            }
        }

        private static final class GetConsentStoragePolicyProvider implements Provider<ConsentStoragePolicy> {
            private final CommonComponent commonComponent;

            GetConsentStoragePolicyProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public ConsentStoragePolicy get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getConsentStoragePolicy());
            }
        }

        private static final class GetCoroutineDispatcherProviderProvider implements Provider<CoroutineDispatcherProvider> {
            private final CommonComponent commonComponent;

            GetCoroutineDispatcherProviderProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public CoroutineDispatcherProvider get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getCoroutineDispatcherProvider());
            }
        }

        private static final class GetD2CScreenRepositoryProvider implements Provider<D2CScreenRepository> {
            private final D2cComponent d2cComponent;

            GetD2CScreenRepositoryProvider(D2cComponent d2cComponent) {
                this.d2cComponent = d2cComponent;
            }

            @Override
            public D2CScreenRepository get() {
                return Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository());
            }
        }

        /**
         * DataManager is read from DataManagerComponent on every get(). This provider adds no
         * caching or transformation.
         */
        private static final class GetDataManagerProvider implements Provider<DataManager> {
            private final DataManagerComponent dataManagerComponent;

            GetDataManagerProvider(DataManagerComponent dataManagerComponent) {
                this.dataManagerComponent = dataManagerComponent;
            }

            @Override
            public DataManager get() {
                return Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager());
            }
        }

        private static final class GetDateProviderProvider implements Provider<DateProvider> {
            private final CommonComponent commonComponent;

            GetDateProviderProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public DateProvider get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider());
            }
        }

        private static final class GetDcgConfigManagerProvider implements Provider<DcgConfigManager> {
            private final ConfigComponent configComponent;

            GetDcgConfigManagerProvider(ConfigComponent configComponent) {
                this.configComponent = configComponent;
            }

            @Override
            public DcgConfigManager get() {
                return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager());
            }
        }

        /**
         * This returns a Single<DcgConfig> rather than a DcgConfig. Consumers receive an
         * asynchronous source and must subscribe to get the configuration. The null check covers
         * only the Single, not the value it later emits.
         */
        private static final class GetDcgConfigProvider implements Provider<Single<DcgConfig>> {
            private final ConfigComponent configComponent;

            GetDcgConfigProvider(ConfigComponent configComponent) {
                this.configComponent = configComponent;
            }

            @Override
            public Single<DcgConfig> get() {
                // A null Single fails immediately. An error inside the Single only shows up when
                // someone subscribes.
                return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfig());
            }
        }

        private static final class GetDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
            private final ConfigComponent configComponent;

            GetDcgConfigRepositoryProvider(ConfigComponent configComponent) {
                this.configComponent = configComponent;
            }

            @Override
            public DcgConfigRepository get() {
                return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
            }
        }

        private static final class GetDiscoveryFullscreenInteractorProvider implements Provider<DiscoveryFullscreenInteractor> {
            private final CommonComponent commonComponent;

            GetDiscoveryFullscreenInteractorProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public DiscoveryFullscreenInteractor get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryFullscreenInteractor());
            }
        }

        private static final class GetDiscoveryLoginStatusInteractorProvider implements Provider<DiscoveryLoginStatusInteractor> {
            private final CommonComponent commonComponent;

            GetDiscoveryLoginStatusInteractorProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public DiscoveryLoginStatusInteractor get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryLoginStatusInteractor());
            }
        }

        /**
         * This adapter reads from a FoxEpgComponent passed to its constructor, which is not one of
         * the component fields held above, so whoever creates it has to supply that component
         * separately.
         */
        private static final class GetEpgManagerProvider implements Provider<FoxEpgManager> {
            private final FoxEpgComponent foxEpgComponent;

            GetEpgManagerProvider(FoxEpgComponent foxEpgComponent) {
                this.foxEpgComponent = foxEpgComponent;
            }

            @Override
            public FoxEpgManager get() {
                return Preconditions.checkNotNullFromComponent(foxEpgComponent.getEpgManager());
            }
        }

        private static final class GetFavoritesPersistencePolicyProvider implements Provider<FavoritesPersistencePolicy> {
            private final ProfileComponent profileComponent;

            GetFavoritesPersistencePolicyProvider(ProfileComponent profileComponent) {
                this.profileComponent = profileComponent;
            }

            @Override
            public FavoritesPersistencePolicy get() {
                return Preconditions.checkNotNullFromComponent(profileComponent.getFavoritesPersistencePolicy());
            }
        }

        /**
         * Feature flags come from CMSComponent, so every flag lookup through this binding depends
         * on that component being present.
         */
        private static final class GetFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
            private final CMSComponent cMSComponent;

            GetFeatureFlagReaderProvider(CMSComponent cMSComponent) {
                this.cMSComponent = cMSComponent;
            }

            @Override
            public FeatureFlagReader get() {
                return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
            }
        }

        private static final class GetFetchFavoritesPolicyProvider implements Provider<FetchFavoritesPolicy> {
            private final ProfileComponent profileComponent;

            GetFetchFavoritesPolicyProvider(ProfileComponent profileComponent) {
                this.profileComponent = profileComponent;
            }

            @Override
            public FetchFavoritesPolicy get() {
                return Preconditions.checkNotNullFromComponent(profileComponent.getFetchFavoritesPolicy());
            }
        }

        private static final class GetFetchRemindersPolicyProvider implements Provider<FetchRemindersPolicy> {
            private final ProfileComponent profileComponent;

            GetFetchRemindersPolicyProvider(ProfileComponent profileComponent) {
                this.profileComponent = profileComponent;
            }

            @Override
            public FetchRemindersPolicy get() {
                return Preconditions.checkNotNullFromComponent(profileComponent.getFetchRemindersPolicy());
            }
        }

        private static final class GetFindMetricsEventProvider implements Provider<FindMetricsEvent> {
            private final AnalyticsComponent analyticsComponent;

            GetFindMetricsEventProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public FindMetricsEvent get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getFindMetricsEvent());
            }
        }

        /**
         * The getter is named for an Iap initializer but returns a VelsaVioSDKInitializer, and it is
         * served by ConfigComponent rather than IapComponent.
         */
        private static final class GetFoxIapSDKInitializerProvider implements Provider<VelsaVioSDKInitializer> {
            private final ConfigComponent configComponent;

            GetFoxIapSDKInitializerProvider(ConfigComponent configComponent) {
                this.configComponent = configComponent;
            }

            @Override
            public VelsaVioSDKInitializer get() {
                return Preconditions.checkNotNullFromComponent(configComponent.getFoxIapSDKInitializer());
            }
        }

        private static final class GetFrontDoorPluginProvider implements Provider<FrontDoorPlugin> {
            private final CommonComponent commonComponent;

            GetFrontDoorPluginProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public FrontDoorPlugin get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
            }
        }

        private static final class GetIapConnectionManagerProvider implements Provider<IapConnectionManager> {
            private final IapComponent iapComponent;

            GetIapConnectionManagerProvider(IapComponent iapComponent) {
                this.iapComponent = iapComponent;
            }

            @Override
            public IapConnectionManager get() {
                return Preconditions.checkNotNullFromComponent(iapComponent.getIapConnectionManager());
            }
        }

        private static final class GetJsonParserProvider implements Provider<JsonParser> {
            private final CommonComponent commonComponent;

            GetJsonParserProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public JsonParser get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
            }
        }

        private static final class GetLocalyticsPrivacyInteractorProvider implements Provider<LocalyticsPrivacyInteractor> {
            private final AnalyticsComponent analyticsComponent;

            GetLocalyticsPrivacyInteractorProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public LocalyticsPrivacyInteractor get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsPrivacyInteractor());
            }
        }

        private static final class GetLocalyticsPrivacyStorageProvider implements Provider<LocalyticsPrivacyStorage> {
            private final AnalyticsComponent analyticsComponent;

            GetLocalyticsPrivacyStorageProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public LocalyticsPrivacyStorage get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsPrivacyStorage());
            }
        }

        /**
         * This provides a MediaMetadataLoaderConfiguration.Builder, not a finished configuration.
         * Consumers configure and build it themselves.
         */
        private static final class GetMediaLoaderConfigurationBuilderProvider implements Provider<MediaMetadataLoaderConfiguration.Builder> {
            private final VideoPlayerComponent videoPlayerComponent;

            GetMediaLoaderConfigurationBuilderProvider(VideoPlayerComponent videoPlayerComponent) {
                this.videoPlayerComponent = videoPlayerComponent;
            }

            @Override
            public MediaMetadataLoaderConfiguration.Builder get() {
                return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoaderConfigurationBuilder());
            }
        }

        /**
         * The media loader is bound as ParcelableMediaMetadataLoader, so consumers get the
         * parcelable type directly as returned by VideoPlayerComponent.
         */
        private static final class GetMediaLoaderProvider implements Provider<ParcelableMediaMetadataLoader> {
            private final VideoPlayerComponent videoPlayerComponent;

            GetMediaLoaderProvider(VideoPlayerComponent videoPlayerComponent) {
                this.videoPlayerComponent = videoPlayerComponent;
            }

            @Override
            public ParcelableMediaMetadataLoader get() {
                return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoader());
            }
        }

        private static final class GetMpfClientConfigurationUpdatePolicyProvider implements Provider<MpfClientConfigurationUpdatePolicy> {
            private final VideoPlayerComponent videoPlayerComponent;

            GetMpfClientConfigurationUpdatePolicyProvider(VideoPlayerComponent videoPlayerComponent) {
                this.videoPlayerComponent = videoPlayerComponent;
            }

            @Override
            public MpfClientConfigurationUpdatePolicy get() {
                return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy());
            }
        }

        private static final class GetNavigationMetricsFacadeProvider implements Provider<NavigationMetricsFacade> {
            private final AnalyticsComponent analyticsComponent;

            GetNavigationMetricsFacadeProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public NavigationMetricsFacade get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getNavigationMetricsFacade());
            }
        }

        /**
         * As with the config binding, this yields a Single<NetworkManager>. The manager becomes
         * available only after subscription, and any failure to create it arrives as an error on
         * that Single.
         */
        private static final class GetNetworkManagerProvider implements Provider<Single<NetworkManager>> {
            private final NetworkComponent networkComponent;

            GetNetworkManagerProvider(NetworkComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public Single<NetworkManager> get() {
                return Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager());
            }
        }

        /**
         * Both an OkHttpClient.Builder and a finished OkHttpClient are exposed from
         * CommonComponent, each through its own getter. Code that needs a customised client can
         * start from the builder instead of the shared client.
         */
        private static final class GetOkHttpClientBuilderProvider implements Provider<OkHttpClient.Builder> {
            private final CommonComponent commonComponent;

            GetOkHttpClientBuilderProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public OkHttpClient.Builder get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClientBuilder());
            }
        }

        /**
         * The ready-made client comes straight from CommonComponent.getOkHttpClient, with no extra
         * configuration applied here.
         */
        private static final class GetOkHttpClientProvider implements Provider<OkHttpClient> {
            private final CommonComponent commonComponent;

            GetOkHttpClientProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public OkHttpClient get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
            }
        }

        /**
         * PlayabilityStateSelector comes from AuthenticationComponent, so playability decisions
         * use that component's auth state.
         */
        private static final class GetPlayabilityStateSelectorProvider implements Provider<PlayabilityStateSelector> {
            private final AuthenticationComponent authenticationComponent;

            GetPlayabilityStateSelectorProvider(AuthenticationComponent authenticationComponent) {
                this.authenticationComponent = authenticationComponent;
            }

            @Override
            public PlayabilityStateSelector get() {
                return Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector());
            }
        }
    }
}
