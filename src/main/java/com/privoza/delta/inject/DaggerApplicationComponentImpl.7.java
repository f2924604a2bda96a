package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.analytics.D2cIdentityPolicy;
import com.privoza.delta.analytics.D2cIdentityPolicy_Factory;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider;
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.policy.DmaUpdatePolicy;
import com.privoza.delta.authentication.policy.DmaUpdatePolicy_Factory;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.policies.CompositePolicy;
import com.privoza.delta.common.policies.CompositePolicy_Factory;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy_Factory;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.StoreConfigurationAdapter_Factory;
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.auth.UserStateInteractor_Factory;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.datamanager.repository.home.NetworkHomeScreenRepository_Factory;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.downloads.SegmentDownloadsMetricsProviderImpl_Factory;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler_Factory;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.googlebilling.integration.policy.IapTokenUpdatePolicy_Factory;
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer;
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer_Factory_Factory;
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer;
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer_Factory_Factory;
import com.privoza.delta.home.HomeScreenCategoriesCache_Factory;
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker;
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker_Factory_Factory;
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector;
import com.privoza.delta.home.datacollection.PersonalisedHomeScreenDataCollectorDelegate_Factory;
import com.privoza.delta.inject.api.FoxApiServiceModule;
import com.privoza.delta.launch.AppLaunchPolicy;
import com.privoza.delta.launch.AppLaunchPolicy_Factory;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate_Factory;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker_Factory_Factory;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import com.privoza.delta.ui.cms.HomeRedesignABTestManagerImpl_Factory;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.PendingVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.RefetchVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.RequestTorleRioPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.ResumeUpsellPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.UnauthenticatedVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.BelsarioVideoSessionPolicy_Factory;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import io.reactivex.Single;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Generated Dagger component holder. Wiring is by provider fields set once during initialization.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl {

    /**
     * Holds the provider graph for the application. Initialization must finish before any get
     * call.
     */
    private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
        private Provider<AppLaunchPolicy> appLaunchPolicyProvider;
        private Provider<AppLaunchRepository> appLaunchRepositoryProvider;
        private Provider<Policy> bindAnonymousLoginPolicyProvider;
        private Provider<SegmentDownloadsMetricsProvider> bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider;
        private Provider<HomeRedesignABTestManager> bindHomeRedesignABTestManagerProvider;
        private Provider<HomeScreenRepository> bindHomeScreenRepositoryProvider;
        private Provider<PersonalisedCollectionScreenDataCollector> bindsHomeScreenDataCollectorProvider;
        private Provider<CcpaTrackingDelegate> ccpaTrackingDelegateProvider;
        private Provider<ChromecastVideoSessionPolicy> chromecastVideoSessionPolicyProvider;
        private Provider<CompositeCoroutinePolicy> compositeCoroutinePolicyProvider;
        private Provider<CompositePolicy> compositePolicyProvider;
        private Provider<D2cIdentityPolicy> d2cIdentityPolicyProvider;
        private Provider<DiscoveryLoginPromptEventHandler> discoveryLoginPromptEventHandlerProvider;
        private Provider<DmaUpdatePolicy> dmaUpdatePolicyProvider;
        private Provider<EpgTokenUpdatePolicy> epgTokenUpdatePolicyProvider;
        private Provider<GooglePreviewChannelSynchronizer.Factory> factoryProvider3;
        private Provider<GoogleWatchNextSynchronizer.Factory> factoryProvider4;
        private Provider<CcpaTrackingRequestWorker.Factory> factoryProvider5;
        private Provider<CollectionItemMetricsReporterWorker.Factory> factoryProvider6;
        private Provider<FetchVideoSessionPolicy> fetchVideoSessionPolicyProvider;
        private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;
        private Provider<AccessTokenStoragePolicy> getAccessTokenStoragePolicyProvider;
        private Provider<AdIdProvider> getAdIdProvider;
        private Provider<AdobePrivacyInteractor> getAdobePrivacyInteractorProvider;
        private Provider<AdobePrivacyPolicy> getAdobePrivacyPolicyProvider;
        private Provider<Context> getApplicationContextProvider;
        private Provider<Application> getApplicationProvider;
        private Provider<AppsFlyerPrivacyInteractor> getAppsFlyerPrivacyInteractorProvider;
        private Provider<AppsFlyerPrivacyPolicy> getAppsFlyerPrivacyPolicyProvider;
        private Provider<AuthManager> getAuthManagerProvider;
        private Provider<AuthTokenUpdatePolicy> getAuthTokenUpdatePolicyProvider;
        private Provider<ICastGateway> getCastGatewayProvider;
        private Provider<CollectionItemsRenderedMetricsReporter> getCollectionItemsRenderedMetricsReporterProvider;
        private Provider<ConsentStoragePolicy> getConsentStoragePolicyProvider;
        private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;
        private Provider<D2CScreenRepository> getD2CScreenRepositoryProvider;
        private Provider<DataManager> getDataManagerProvider;
        private Provider<DateProvider> getDateProvider;
        private Provider<DcgConfigManager> getDcgConfigManagerProvider;
        private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;
        private Provider<FavoritesPersistencePolicy> getFavoritesPersistencePolicyProvider;
        private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;
        private Provider<FetchFavoritesPolicy> getFetchFavoritesPolicyProvider;
        private Provider<FetchRemindersPolicy> getFetchRemindersPolicyProvider;
        private Provider<VelsaVioSDKInitializer> getFoxIapSDKInitializerProvider;
        private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;
        private Provider<MediaMetadataLoaderConfiguration.Builder> getMediaLoaderConfigurationBuilderProvider;
        private Provider<ParcelableMediaMetadataLoader> getMediaLoaderProvider;
        private Provider<MpfClientConfigurationUpdatePolicy> getMpfClientConfigurationUpdatePolicyProvider;
        private Provider<NavigationMetricsFacade> getNavigationMetricsFacadeProvider;
        private Provider<Single<NetworkManager>> getNetworkManagerProvider;
        private Provider<OkHttpClient> getOkHttpClientProvider;
        private Provider<OptOutComponent.Builder> getOptOutComponentBuilderProvider;
        private Provider<PlayabilityStateSelector> getPlayabilityStateSelectorProvider;
        private Provider<TorleRioFacade> getTorleRioFacadeProvider;
        private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;
        private Provider<ProfileRepository> getProfileRepositoryProvider;

        /**
         * Second part of graph setup. Runs after the fields it reads are assigned by earlier
         * steps.
         */
        private void initialize2(FoxApiServiceModule module, CommonComponent commonComponent, ConfigComponent configComponent,
                DataManagerComponent dataManagerComponent, D2cComponent d2cComponent, AnalyticsComponent analyticsComponent,
                NetworkComponent networkComponent, ProfileComponent profileComponent, AuthenticationComponent authenticationComponent,
                TveAuthComponent tveAuthComponent, VideoPlayerComponent videoPlayerComponent, FoxEpgComponent foxEpgComponent,
                IapComponent iapComponent, IapSdkProviderComponent iapSdkProviderComponent,
                GoogleSignInApplicationComponent googleSignInComponent, CMSComponent cmsComponent) {
            // appLaunchRepositoryProvider is read here and again at 185, so it must already be
            // assigned before this method runs. Reading it while still null would bake a null
            // provider into both factories.
            appLaunchPolicyProvider = AppLaunchPolicy_Factory.create((Provider) appLaunchRepositoryProvider);
            getDcgConfigManagerProvider = new GetDcgConfigManagerProvider(configComponent);
            // Several arguments here, such as getSegmentWrapperProvider, are not assigned in this
            // method. They must already be set by an earlier initialize step, since each factory
            // keeps the reference it is given at this moment.
            d2cIdentityPolicyProvider = D2cIdentityPolicy_Factory.create(getFrontDoorPluginProvider, getDcgConfigManagerProvider, getD2CScreenRepositoryProvider, getSegmentWrapperProvider, (Provider) appLaunchRepositoryProvider);
            // The DMA policy is a plain factory, so every set build at 201 creates a new
            // DmaUpdatePolicy.
            dmaUpdatePolicyProvider = DmaUpdatePolicy_Factory.create(getApplicationProvider, getAuthManagerProvider, getDcgConfigRepositoryProvider, getSchedulerProvider);
            getVideoSessionInteractorProvider = new GetVideoSessionInteractorProvider(videoPlayerComponent);
            getCastGatewayProvider = new GetCastGatewayProvider(videoPlayerComponent);
            // getVideoSessionInteractorProvider and getCastGatewayProvider are assigned just
            // above. That order matters, because factories capture provider fields by value. If
            // this line were moved above those assignments, it would keep null references.
            pendingVideoSessionPolicyProvider = PendingVideoSessionPolicy_Factory.create(getVideoSessionInteractorProvider, getFrontDoorPluginProvider, getFeatureFlagReaderProvider, getProfileAccountInteractorProvider, getAuthManagerProvider, getCastGatewayProvider, getSchedulerProvider);
            requestTorleRioPolicyProvider = RequestTorleRioPolicy_Factory.create(getVideoSessionInteractorProvider, getTorleRioFacadeProvider, getSchedulerProvider);
            unauthenticatedVideoSessionPolicyProvider = UnauthenticatedVideoSessionPolicy_Factory.create(getVideoSessionInteractorProvider, getAuthManagerProvider, getSchedulerProvider);
            getVideoDataRepositoryProvider = new GetVideoDataRepositoryProvider(dataManagerComponent);
            // Assigned after getVideoDataRepositoryProvider at 192, which this factory captures.
            refetchVideoSessionPolicyProvider = RefetchVideoSessionPolicy_Factory.create(getVideoSessionInteractorProvider, getVideoDataRepositoryProvider, getSchedulerProvider);
            // Shares the video session interactor, video data repository and scheduler with the
            // refetch policy above. Both are plain factories, so each get creates a new policy
            // instance rather than a shared one.
            fetchVideoSessionPolicyProvider = FetchVideoSessionPolicy_Factory.create(getVideoSessionInteractorProvider, getVideoDataRepositoryProvider, getSchedulerProvider);
            resumeUpsellPolicyProvider = ResumeUpsellPolicy_Factory.create(getVideoSessionInteractorProvider, getProfileAccountInteractorProvider, getSchedulerProvider);
            getMediaLoaderProvider = new GetMediaLoaderProvider(videoPlayerComponent);
            getMediaLoaderConfigurationBuilderProvider = new GetMediaLoaderConfigurationBuilderProvider(videoPlayerComponent);
            // The bookmark manager comes from the profile component and is shared by the cast
            // policies and the synchronizers.
            getVideoBookmarkManagerProvider = new GetVideoBookmarkManagerProvider(profileComponent);
            // Chromecast and Belsario policies take the same seven dependencies in the same order. A
            // change to one signature usually needs the matching change in the other.
            chromecastVideoSessionPolicyProvider = ChromecastVideoSessionPolicy_Factory.create(getVideoSessionInteractorProvider, getCastGatewayProvider, getMediaLoaderProvider, getMediaLoaderConfigurationBuilderProvider, getVideoBookmarkManagerProvider, getSchedulerProvider, getDateProvider);
            belsarioVideoSessionPolicyProvider = BelsarioVideoSessionPolicy_Factory.create(getVideoSessionInteractorProvider, getCastGatewayProvider, getMediaLoaderProvider, getMediaLoaderConfigurationBuilderProvider, getVideoBookmarkManagerProvider, getSchedulerProvider, getDateProvider);
            // Builds the set of session-wide policies behind CompositePolicy. The SetFactory is
            // sized for 29 individual providers and 0 collection providers, and exactly 29
            // addProvider calls follow. Adding or removing a policy means changing that count to
            // match. Set membership is not ordered by importance, so a policy must not rely on
            // running before or after another one in this set. SingleCheck makes one
            // CompositePolicy per provider use, not per request, and the policies inside it are
            // fetched from their own providers when the composite is built.
            compositePolicyProvider = SingleCheck.provider(CompositePolicy_Factory.create(setOfPolicyProvider = SetFactory.<Policy>builder(29, 0).addProvider((Provider) bindAnonymousLoginPolicyProvider).addProvider((Provider) provideClearSubscriptionCacheWhenLoggedOutPolicyProvider).addProvider(getAccessTokenStoragePolicyProvider).addProvider(getProfileAccountPersistencePolicyProvider).addProvider(getFavoritesPersistencePolicyProvider).addProvider(getRemindersPersistencePolicyProvider).addProvider(getProfileTokenUpdatePolicyProvider).addProvider(getFetchFavoritesPolicyProvider).addProvider(getAuthTokenUpdatePolicyProvider).addProvider(epgTokenUpdatePolicyProvider).addProvider(getFetchRemindersPolicyProvider).addProvider(getMpfClientConfigurationUpdatePolicyProvider).addProvider(getConsentStoragePolicyProvider).addProvider(getAppsFlyerPrivacyPolicyProvider).addProvider((Provider) localyticsPrivacyPolicyProvider).addProvider(getAdobePrivacyPolicyProvider).addProvider(getReviewPromptSharedPreferencesPolicyProvider).addProvider(profileAccountTraitsPolicyProvider).addProvider(appLaunchPolicyProvider).addProvider(d2cIdentityPolicyProvider).addProvider(dmaUpdatePolicyProvider).addProvider(pendingVideoSessionPolicyProvider).addProvider(requestTorleRioPolicyProvider).addProvider(unauthenticatedVideoSessionPolicyProvider).addProvider(refetchVideoSessionPolicyProvider).addProvider(fetchVideoSessionPolicyProvider).addProvider(resumeUpsellPolicyProvider).addProvider(chromecastVideoSessionPolicyProvider).addProvider(belsarioVideoSessionPolicyProvider).build()));
            getDataManagerProvider = new GetDataManagerProvider(dataManagerComponent);
            // Reads getDataManagerProvider from the previous line. A plain factory, it is made
            // single only through the DoubleCheck at 204.
            networkHomeScreenRepositoryProvider = NetworkHomeScreenRepository_Factory.create(getDcgConfigRepositoryProvider, getDataManagerProvider, getDateProvider, getFeatureFlagReaderProvider);
            // DoubleCheck keeps one NetworkHomeScreenRepository for this component. Consumers that
            // need the same cached state go through bindHomeScreenRepositoryProvider, not
            // networkHomeScreenRepositoryProvider, which would create a new instance on each get.
            bindHomeScreenRepositoryProvider = DoubleCheck.provider(networkHomeScreenRepositoryProvider);
            // The categories cache wraps the scoped home repository provider, so it sees the same
            // repository instance as the channel synchronizers at 218 and 219.
            homeScreenCategoriesCacheProvider = DoubleCheck.provider(HomeScreenCategoriesCache_Factory.create(bindHomeScreenRepositoryProvider, getSchedulerProvider));
            getFoxIapSDKInitializerProvider = new GetFoxIapSDKInitializerProvider(configComponent);
            // Reads the IAP SDK initializer assigned on the line above. Moving this line earlier
            // would capture a null provider.
            iapTokenUpdatePolicyProvider = IapTokenUpdatePolicy_Factory.create(getAccessTokenInteractorProvider, getDcgConfigRepositoryProvider, getFoxIapSDKInitializerProvider);
            // The coroutine policy set has a single member, the IAP token update policy, and is
            // sized 1 to match. A second coroutine policy needs the size raised as well.
            compositeCoroutinePolicyProvider = SingleCheck.provider(CompositeCoroutinePolicy_Factory.create(setOfCoroutinePolicyProvider = SetFactory.builder(1, 0).addProvider((Provider) iapTokenUpdatePolicyProvider).build()));
            // Store configuration adapter is scoped, with one instance built from the config
            // repository.
            storeConfigurationAdapterProvider = DoubleCheck.provider(StoreConfigurationAdapter_Factory.create(getDcgConfigRepositoryProvider));
            // The offline video repository factory is created inline and shared with no other
            // binding here. Each new SegmentDownloadsMetricsProviderImpl gets its repository from
            // this factory.
            segmentDownloadsMetricsProviderImplProvider = SegmentDownloadsMetricsProviderImpl_Factory.create(OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory.create());
            // SingleCheck caches the first instance without locking. Concurrent first calls may
            // build more than one instance, but only one is kept after that.
            bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider = SingleCheck.provider(segmentDownloadsMetricsProviderImplProvider);
            getScheduledJobManagerProvider = new GetScheduledJobManagerProvider(commonComponent);
            // The delegate factory needs the scheduled job manager provider assigned on the line
            // above.
            personalisedHomeScreenDataCollectorDelegateProvider = PersonalisedHomeScreenDataCollectorDelegate_Factory.create(getCoroutineDispatcherProvider, getScheduledJobManagerProvider);
            // The home screen data collector is bound as one cached delegate instance, built from
            // the dispatcher and scheduled job manager providers.
            bindsHomeScreenDataCollectorProvider = SingleCheck.provider(personalisedHomeScreenDataCollectorDelegateProvider);
            providesPreviewChannelHelperProvider = ApplicationModule_ProvidesPreviewChannelHelperFactory.create(getApplicationContextProvider);
            // The channel creator uses the same preview channel helper provider as the
            // synchronizers, but that provider is unscoped. Each get may return a new helper.
            providesGoogleChannelCreatorProvider = ApplicationModule_ProvidesGoogleChannelCreatorFactory.create(getApplicationContextProvider, providesPreviewChannelHelperProvider, ApplicationModule_ProvidesGoogleChannelUtilitiesFactory.create());
            getPlayabilityStateSelectorProvider = new GetPlayabilityStateSelectorProvider(authenticationComponent);
            // The preview channel synchronizer factory needs eleven dependencies in this order.
            // The watch-next factory below takes the same ones except the config repository and
            // string providers.
            factoryProvider3 = GooglePreviewChannelSynchronizer_Factory_Factory.create(providesPreviewChannelHelperProvider, providesGoogleChannelCreatorProvider, ApplicationModule_ProvidesGoogleChannelUtilitiesFactory.create(), bindHomeScreenRepositoryProvider, getDcgConfigRepositoryProvider, getStringProvider, getSchedulerProvider, getVideoBookmarkManagerProvider, getAuthManagerProvider, getPlayabilityStateSelectorProvider, getFeatureFlagReaderProvider);
            factoryProvider4 = GoogleWatchNextSynchronizer_Factory_Factory.create(providesPreviewChannelHelperProvider, providesGoogleChannelCreatorProvider, ApplicationModule_ProvidesGoogleChannelUtilitiesFactory.create(), bindHomeScreenRepositoryProvider, getSchedulerProvider, getVideoBookmarkManagerProvider, getAuthManagerProvider, getPlayabilityStateSelectorProvider, getFeatureFlagReaderProvider);
            // Reads the advertising id provider from the analytics component, for use by the CCPA
            // delegate at 221.
            getAdIdProvider = new GetAdIdProviderProvider(analyticsComponent);
            ccpaTrackingDelegateProvider = CcpaTrackingDelegate_Factory.create(getOkHttpClientProvider, getCoroutineDispatcherProvider, getAdIdProvider);
            // The CCPA delegate is wrapped in SingleCheck so the worker factory below reuses one
            // delegate across the workers it creates.
            provideCppaTrackingRequestDelegateProvider = SingleCheck.provider(ccpaTrackingDelegateProvider);
            // Worker factory creation is deferred. The delegate is resolved only when a worker is
            // made.
            factoryProvider5 = CcpaTrackingRequestWorker_Factory_Factory.create(provideCppaTrackingRequestDelegateProvider);
            getCollectionItemsRenderedMetricsReporterProvider = new GetCollectionItemsRenderedMetricsReporterProvider(analyticsComponent);
            // Reads the reporter provider assigned just above, so this ordering must hold.
            factoryProvider6 = CollectionItemMetricsReporterWorker_Factory_Factory.create(getCollectionItemsRenderedMetricsReporterProvider);
            // Maps each job worker class to the factory that creates it, so the scheduled job
            // machinery can look up a creator by class. The map builder is sized for 4 entries to
            // match the four put calls. A new worker class needs both a put here and a matching
            // size. A class with no entry has no creator in the resulting map.
            provideWorkerCreatorsProvider = SingleCheck.provider(ApplicationModule_ProvideWorkerCreatorsFactory.create(mapOfClassOfAndProviderOfJobWorkerCreatorProvider = MapProviderFactory.builder(4).put(GooglePreviewChannelSynchronizer.class, factoryProvider3).put(GoogleWatchNextSynchronizer.class, factoryProvider4).put(CcpaTrackingRequestWorker.class, factoryProvider5).put(CollectionItemMetricsReporterWorker.class, factoryProvider6).build()));
            getSharedPreferencesProvider = new GetSharedPreferencesProvider(commonComponent);
            // Each get returns a fresh OptOutComponent builder tied to this component, so
            // subcomponents built from it share this component's bindings. Builders must not be
            // cached across separate builds.
            getOptOutComponentBuilderProvider = new Provider<OptOutComponent.Builder>() {
              @Override
              public OptOutComponent.Builder get() {
                // applicationComponentImplImpl is read when get is called, not when this provider
                // is created. It only has to be set before the first builder is requested.
                return new OptOutComponentBuilder(applicationComponentImplImpl);
              }
            };
            getSettingsMetricsEventProvider = new GetSettingsMetricsEventProvider(analyticsComponent);
            getAppsFlyerPrivacyInteractorProvider = new GetAppsFlyerPrivacyInteractorProvider(analyticsComponent);
            getAdobePrivacyInteractorProvider = new GetAdobePrivacyInteractorProvider(analyticsComponent);
            getNetworkManagerProvider = new GetNetworkManagerProvider(networkComponent);
            // The user state interactor depends on profile, screen repository and account
            // interactor providers set elsewhere. It is unscoped, so each get builds a new one.
            userStateInteractorProvider = UserStateInteractor_Factory.create(getProfileRepositoryProvider, getD2CScreenRepositoryProvider, getProfileAccountInteractorProvider);
            getUserProfileMetricsEventProvider = new GetUserProfileMetricsEventProvider(analyticsComponent);
            // Reads getUserProfileMetricsEventProvider, which is assigned directly above.
            discoveryLoginPromptEventHandlerProvider = DiscoveryLoginPromptEventHandler_Factory.create(getUserProfileMetricsEventProvider);
            getReviewPromptInteractorProvider = new GetReviewPromptInteractorProvider(commonComponent);
            getTelemetryStartUpTimeTrackerProvider = new GetTelemetryStartUpTimeTrackerProvider(analyticsComponent);
            // Unscoped implementation factory. Consumers should go through the DoubleCheck binding
            // at 244, not this provider directly.
            homeRedesignABTestManagerImplProvider = HomeRedesignABTestManagerImpl_Factory.create(getFeatureFlagReaderProvider, getApplicationProvider);
            // DoubleCheck keeps one A/B test manager for the component. The flag reader and
            // Application it holds are those from the first creation.
            bindHomeRedesignABTestManagerProvider = DoubleCheck.provider(homeRedesignABTestManagerImplProvider);
            getSectionLandingMetricsReporterProvider = new GetSectionLandingMetricsReporterProvider(analyticsComponent);
            getNavigationMetricsFacadeProvider = new GetNavigationMetricsFacadeProvider(analyticsComponent);
        }
    }
}
