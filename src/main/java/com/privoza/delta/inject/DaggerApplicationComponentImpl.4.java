package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.analytics.D2cIdentityPolicy;
import com.privoza.delta.analytics.ProfileAccountTraitsPolicy;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyPolicy;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.policy.DmaUpdatePolicy;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.authentication.torlerio.TorleRioUpdatePolicy;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.policies.CompositePolicy;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy;
import com.privoza.delta.common.dorranex.DorraNexManager;
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.datamanager.repository.home.NetworkHomeScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.debug.DebugItemDecorationAttacher;
import com.privoza.delta.discovery.DiscoveryLifecycle;
import com.privoza.delta.discovery.server.DiscoveryServer;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepository;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy;
import com.privoza.delta.eventhandler.SearchScreenEventHandlerImpl;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler;
import com.privoza.delta.explore.mapper.DropDownMapper;
import com.privoza.delta.explore.mapper.SearchResultTabItemMapper;
import com.privoza.delta.explore.mapper.SearchTabItemMapper;
import com.privoza.delta.explore.ui.explore.content.ExploreContentViewModel;
import com.privoza.delta.explore.ui.explore.main.ExploreSearchViewModel;
import com.privoza.delta.explore.ui.search.content.SearchResultContentViewModel;
import com.privoza.delta.explore.ui.search.main.SearchScreenViewModel;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.forceupdate.ForceUpdateRepository;
import com.privoza.delta.googlebilling.integration.policy.IapTokenUpdatePolicy;
import com.privoza.delta.googlechannel.GoogleChannelCreator;
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer;
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer;
import com.privoza.delta.home.HomeScreenCategoriesCache;
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker;
import com.privoza.delta.home.datacollection.PersonalisedHomeScreenDataCollectorDelegate;
import com.privoza.delta.inject.viewmodel.FoxViewModelFactory;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestDelegate;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy;
import com.privoza.delta.profile.policy.RemindersPersistencePolicy;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.privoza.delta.ui.cms.HomeRedesignABTestManagerImpl;
import com.privoza.delta.usecases.search.GetExploreScreenDataUseCase;
import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCase;
import com.privoza.delta.usecases.search.GetSearchPaginatedUseCase;
import com.privoza.delta.usecases.search.GetSearchPerformUseCase;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.PendingVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.RefetchVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.RequestTorleRioPolicy;
import com.privoza.delta.videoplayer.videosession.ResumeUpsellPolicy;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.data.dcg.datasourceImpl.SearchDataSourceImpl;
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper;
import com.valroto.data.dcg.mapping.DomainItemsMapper;
import com.valroto.data.dcg.mapping.DomainScreenPanelMapper;
import com.valroto.data.dcg.mapping.search.SearchDomainItemsMapper;
import com.valroto.data.dcg.mapping.search.SearchResponseMapper;
import com.valroto.data.dcg.repository.search.ExploreRepositoryImpl;
import com.valroto.data.dcg.repository.search.SearchRepositoryImpl;
import com.valroto.data.dcg.service.ApiScreenService;
import com.google.android.mediahome.video.PreviewChannelHelper;

import dagger.internal.DaggerGenerated;

import io.reactivex.Single;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Converter;

/**
 * Generated class that wires application-level dependencies. The nested application
 * component implementation holds the providers of policies, repositories, view models,
 * mappers and other objects.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl {

  /**
   * Holds one javax.inject Provider per binding. Provider.get() returns whatever the binding's
   * scope dictates: a shared instance for scoped bindings, or a new object per call for unscoped
   * ones. The field type alone does not say which, so callers should not assume identity across
   * calls.
   */
  private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
    /**
     * The Application and its Context are separate bindings, so code that asks for Context
     * receives the value of this provider and not the Application binding, even when both resolve
     * to the same object.
     */
    private Provider<Application> getApplicationProvider;

    private Provider<Context> getApplicationContextProvider;

    /**
     * The nested Factory types create delegates on demand. This field and factoryProvider2 are
     * kept next to the _Factory fields they are paired with.
     */
    private Provider<PaymentViewIapConnectionDelegate.Factory> factoryProvider;

    /**
     * This field and the next keep the concrete Dagger _Factory type rather than Provider. A
     * generated _Factory implements Provider, so it can still be passed wherever a Provider of the
     * delegate is expected.
     */
    private PaymentViewIapConnectionDelegate_Factory paymentViewIapConnectionDelegateProvider;

    private PlansSelectionIapConnectionDelegate_Factory plansSelectionIapConnectionDelegateProvider;

    private Provider<PlansSelectionIapConnectionDelegate.Factory> factoryProvider2;

    private Provider<AppsFlyerPrivacyInteractor> getAppsFlyerPrivacyInteractorProvider;

    private Provider<ReviewPromptInteractor> getReviewPromptInteractorProvider;

    private Provider<AdobePrivacyInteractor> getAdobePrivacyInteractorProvider;

    private Provider<OnBoardingAnalytics> onBoardingAnalyticsProvider;

    private Provider<LocalyticsPrivacyInteractor> getLocalyticsPrivacyInteractorProvider;

    private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

    private Provider<ProfileUITestLoginHelper> getProfileUITestLoginHelperProvider;

    private Provider<PersonalisedHomeScreenDataCollectorDelegate> personalisedHomeScreenDataCollectorDelegateProvider;

    private Provider<IapTokenUpdatePolicy> iapTokenUpdatePolicyProvider;

    private Provider<DmaUpdatePolicy> dmaUpdatePolicyProvider;

    private Provider<RequestTorleRioPolicy> requestTorleRioPolicyProvider;

    private Provider<TorleRioFacade> getTorleRioFacadeProvider;

    private Provider<TorleRioUpdatePolicy> torleRioUpdatePolicyProvider;

    /**
     * The same clear-subscription-cache policy appears twice: once under its concrete type and
     * once, on the following field, as the general Policy type. Consumers of Policy therefore
     * receive it without depending on the concrete class.
     */
    private Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> clearSubscriptionCacheWhenLoggedOutPolicyProvider;

    private Provider<Policy> provideClearSubscriptionCacheWhenLoggedOutPolicyProvider;

    /**
     * CompositePolicy and, further down, CompositeCoroutinePolicy are single bindings. Any
     * grouping of individual policies happens inside them, not in this class.
     */
    private Provider<CompositePolicy> compositePolicyProvider;

    private Provider<AuthTokenUpdatePolicy> getAuthTokenUpdatePolicyProvider;

    private Provider<ProfileTokenUpdatePolicy> getProfileTokenUpdatePolicyProvider;

    private Provider<CcpaTrackingRequestDelegate> provideCppaTrackingRequestDelegateProvider;

    private Provider<LocalyticsPrivacyStorage> getLocalyticsPrivacyStorageProvider;

    private Provider<LocalyticsPrivacyPolicy> localyticsPrivacyPolicyProvider;

    private Provider<AppsFlyerPrivacyPolicy> getAppsFlyerPrivacyPolicyProvider;

    private Provider<AdobePrivacyPolicy> getAdobePrivacyPolicyProvider;

    private Provider<D2cIdentityPolicy> d2cIdentityPolicyProvider;

    private Provider<SettingsMetricsEvent> getSettingsMetricsEventProvider;

    private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

    private Provider<SegmentWrapper> getSegmentWrapperProvider;

    private Provider<ConsentStoragePolicy> getConsentStoragePolicyProvider;

    /**
     * The profile manager, config and network manager are bound as RxJava Single values. A
     * consumer gets the object only by subscribing, and a Single delivers exactly one success
     * value or one error. Code that needs the object directly has to handle the error path too.
     */
    private Provider<Single<ProfileManager>> getProfileManagerProvider;

    private Provider<Single<DcgConfig>> getDcgConfigProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    private Provider<DcgConfigManager> getDcgConfigManagerProvider;

    private Provider<DorraNexManager> getDorraNexManagerProvider;

    private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

    private Provider<EpgTokenUpdatePolicy> epgTokenUpdatePolicyProvider;

    private Provider<FoxEpgManager> getEpgManagerProvider;

    private Provider<AccessTokenStoragePolicy> getAccessTokenStoragePolicyProvider;

    private Provider<AuthManager> getAuthManagerProvider;

    private Provider<VideoSessionInteractor> getVideoSessionInteractorProvider;

    private Provider<HomeRedesignABTestManagerImpl> homeRedesignABTestManagerImplProvider;

    private Provider<VideoBookmarkManager> getVideoBookmarkManagerProvider;

    private Provider<ICastGateway> getCastGatewayProvider;

    /**
     * The Retrofit converter factory, the OkHttpClient.Builder, the OkHttpClient and the
     * access-token interceptor are separate bindings. Settings added to a builder obtained here
     * reach a client only if that client is built from the same builder instance.
     */
    private Provider<Converter.Factory> getRetrofitConverterFactoryProvider;

    private Provider<MediaMetadataLoaderConfiguration.Builder> getMediaLoaderConfigurationBuilderProvider;

    private Provider<ParcelableMediaMetadataLoader> getMediaLoaderProvider;

    private Provider<OkHttpClient.Builder> getOkHttpClientBuilderProvider;

    private Provider<JwtAccessTokenKeyInterceptor> getAccessTokenKeyInterceptorProvider;

    private Provider<OptOutComponent.Builder> getOptOutComponentBuilderProvider;

    private Provider<ForceUpdateRepository> forceUpdateRepositoryProvider;

    private Provider<ScheduledJobManager> getScheduledJobManagerProvider;

    private Provider<DataManager> getDataManagerProvider;

    private Provider<ContentOverlayRepository> contentOverlayRepositoryProvider;

    private Provider<DiscoveryLoginStatusInteractor> getDiscoveryLoginStatusInteractorProvider;

    private Provider<VideoDataRepository> getVideoDataRepositoryProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    /**
     * SharedPreferences is one binding for the whole component. Every consumer that injects it
     * gets the preferences chosen by that single provider.
     */
    private Provider<SharedPreferences> getSharedPreferencesProvider;

    private Provider<NavigationMetricsFacade> getNavigationMetricsFacadeProvider;

    private Provider<SectionLandingMetricsReporter> getSectionLandingMetricsReporterProvider;

    private Provider<CollectionItemsRenderedMetricsReporter> getCollectionItemsRenderedMetricsReporterProvider;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    private Provider<ApiScreenService> provideApiScreenServiceProvider;

    private Provider<Single<NetworkManager>> getNetworkManagerProvider;

    private Provider<ProfileIdentifyEvent> getProfileIdentifyFacadeProvider;

    private Provider<SearchDomainItemsMapper> searchDomainItemsMapperProvider;

    private Provider<DomainItemsMapper> domainItemsMapperProvider;

    private Provider<DomainScreenPanelMapper> domainScreenPanelMapperProvider;

    private Provider<NetworkHomeScreenRepository> networkHomeScreenRepositoryProvider;

    private Provider<ProfileRepository> getProfileRepositoryProvider;

    private Provider<SearchResponseMapper> searchResponseMapperProvider;

    private Provider<SearchDataSourceImpl> searchDataSourceImplProvider;

    private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

    private Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider;

    private Provider<ExploreRepositoryImpl> exploreRepositoryImplProvider;

    private Provider<StringProvider> getStringProvider;

    private Provider<WifiManager> getWifiManagerProvider;

    private Provider<ConnectivityManager> getConnectivityManagerProvider;

    private Provider<BuildConfigProvider> getBuildConfigProvider;

    private Provider<DateProvider> getDateProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<TelemetryProvider> getTelemetryProvider;

    private Provider<TelemetryStartUpTimeTracker> getTelemetryStartUpTimeTrackerProvider;

    private Provider<DiscoveryFullscreenInteractor> getDiscoveryFullscreenInteractorProvider;

    private Provider<AdIdProvider> getAdIdProvider;

    private Provider<FindMetricsEvent> getFindMetricsEventProvider;

    private Provider<ReviewPromptSharedPreferencesPolicy> getReviewPromptSharedPreferencesPolicyProvider;

    private Provider<GetSearchPerformUseCase> getSearchPerformUseCaseProvider;

    private Provider<GetSearchPaginatedUseCase> getSearchPaginatedUseCaseProvider;

    private Provider<GetExploreScreenDataUseCase> getExploreScreenDataUseCaseProvider;

    private Provider<GetExploreScreenPaginatedDataUseCase> getExploreScreenPaginatedDataUseCaseProvider;

    private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;

    private Provider<SearchTabItemMapper> searchTabItemMapperProvider;

    private Provider<SearchResultTabItemMapper> searchResultTabItemMapperProvider;

    private Provider<DropDownMapper> dropDownMapperProvider;

    private Provider<ExploreSearchViewModel> exploreSearchViewModelProvider;

    private Provider<SearchResultContentViewModel> searchResultContentViewModelProvider;

    private Provider<DiscoveryLoginPromptEventHandler> discoveryLoginPromptEventHandlerProvider;

    private Provider<ExploreContentViewModel> exploreContentViewModelProvider;

    private Provider<SearchScreenViewModel> searchScreenViewModelProvider;

    private Provider<SearchScreenEventHandlerImpl> searchScreenEventHandlerImplProvider;

    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    private Provider<D2CScreenRepository> getD2CScreenRepositoryProvider;

    /**
     * The view-model factory and the class-to-provider map are separate fields. The factory can
     * create only the view models whose classes appear as keys in the map.
     */
    private Provider<FoxViewModelFactory> foxViewModelFactoryProvider;

    private Provider<IapConnectionManager> getIapConnectionManagerProvider;

    /**
     * This map is keyed by ViewModel class. Each value is a Provider, so a view model is created
     * only when its entry is looked up and get() is called. Looking up a class with no entry
     * yields null from Map.get, so every view model created through the view-model factory needs
     * an entry here.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

    private Provider<CompositeCoroutinePolicy> compositeCoroutinePolicyProvider;

    private Provider<PendingVideoSessionPolicy> pendingVideoSessionPolicyProvider;

    private Provider<FetchVideoSessionPolicy> fetchVideoSessionPolicyProvider;

    private Provider<RefetchVideoSessionPolicy> refetchVideoSessionPolicyProvider;

    private Provider<ProfileAccountTraitsPolicy> profileAccountTraitsPolicyProvider;

    private Provider<PreviewChannelHelper> providesPreviewChannelHelperProvider;

    /**
     * factoryProvider3 through factoryProvider6 hold factories for the Google channel
     * synchronizers and the two workers. The numeric suffix only tells apart fields that would
     * otherwise share the name factoryProvider.
     */
    private Provider<GooglePreviewChannelSynchronizer.Factory> factoryProvider3;

    private Provider<FetchFavoritesPolicy> getFetchFavoritesPolicyProvider;

    private Provider<FetchRemindersPolicy> getFetchRemindersPolicyProvider;

    private Provider<FavoritesPersistencePolicy> getFavoritesPersistencePolicyProvider;

    private Provider<RemindersPersistencePolicy> getRemindersPersistencePolicyProvider;

    private Provider<ProfileAccountPersistencePolicy> getProfileAccountPersistencePolicyProvider;

    private Provider<GoogleWatchNextSynchronizer.Factory> factoryProvider4;

    private Provider<ResumeUpsellPolicy> resumeUpsellPolicyProvider;

    private Provider<OptimizelyABHelper> optimizelyABHelperProvider;

    private Provider<MpfClientConfigurationUpdatePolicy> getMpfClientConfigurationUpdatePolicyProvider;

    private Provider<GoogleChannelCreator> providesGoogleChannelCreatorProvider;

    private Provider<AppInfo> getAppInfoProvider;

    /**
     * Maps each ListenableWorker subclass to a Provider of its JobWorkerCreator. A worker class
     * with no key here has no creator available from this map.
     */
    private Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> mapOfClassOfAndProviderOfJobWorkerCreatorProvider;

    /**
     * The worker-creator provider is bound alongside the worker map above, which lists the
     * creators available per worker class.
     */
    private Provider<LazyWorkManagerFactoryProvider> provideWorkerCreatorsProvider;

    /**
     * The field name says Iap while the bound type is VelsaVioSDKInitializer. The type, not the
     * name, determines what consumers receive.
     */
    private Provider<VelsaVioSDKInitializer> getFoxIapSDKInitializerProvider;

    private Provider<CcpaTrackingRequestWorker.Factory> factoryProvider5;

    private Provider<CollectionItemMetricsReporterWorker.Factory> factoryProvider6;

    private Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

    private Provider<PlayabilityStateSelector> getPlayabilityStateSelectorProvider;

    /**
     * The discovery server and the discovery lifecycle are distinct bindings. Receiving one does
     * not by itself supply the other.
     */
    private Provider<DiscoveryServer> discoveryServerProvider;

    private Provider<DiscoveryLifecycle> discoveryLifecycleProvider;

    private Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider;
  }
}
