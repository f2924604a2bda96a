package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import androidx.lifecycle.ViewModel;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.analytics.ProfileAccountTraitsPolicy_Factory;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyPolicy_Factory;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper_Factory;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker_Factory;
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy_Factory;
import com.privoza.delta.authentication.torlerio.TorleRioUpdatePolicy_Factory;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics_Factory;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy_Factory;
import com.privoza.delta.debug.DebugItemDecorationAttacher;
import com.privoza.delta.debug.DebugItemDecorationAttacher_Factory;
import com.privoza.delta.discovery.DiscoveryLifecycle;
import com.privoza.delta.discovery.DiscoveryLifecycle_Factory;
import com.privoza.delta.discovery.server.DiscoveryServer;
import com.privoza.delta.discovery.server.DiscoveryServer_Factory;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepository;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepositoryInterface;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepository_Factory;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy_Factory;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.eventhandler.SearchScreenEventHandlerImpl_Factory;
import com.privoza.delta.explore.generator.ExploreDropDownDisplayTitleGenerator_Factory;
import com.privoza.delta.explore.generator.ExploreTabDisplayTitleGenerator_Factory;
import com.privoza.delta.explore.generator.SearchDisplayTitleGenerator_Factory;
import com.privoza.delta.explore.mapper.DropDownMapper;
import com.privoza.delta.explore.mapper.DropDownMapper_Factory;
import com.privoza.delta.explore.mapper.SearchResultTabItemMapper_Factory;
import com.privoza.delta.explore.mapper.SearchTabItemMapper_Factory;
import com.privoza.delta.explore.ui.explore.content.ExploreContentViewModel;
import com.privoza.delta.explore.ui.explore.content.ExploreContentViewModel_Factory;
import com.privoza.delta.explore.ui.explore.main.ExploreSearchViewModel;
import com.privoza.delta.explore.ui.explore.main.ExploreSearchViewModel_Factory;
import com.privoza.delta.explore.ui.search.content.SearchResultContentViewModel;
import com.privoza.delta.explore.ui.search.content.SearchResultContentViewModel_Factory;
import com.privoza.delta.explore.ui.search.main.SearchScreenViewModel;
import com.privoza.delta.explore.ui.search.main.SearchScreenViewModel_Factory;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.forceupdate.ForceUpdateRepository;
import com.privoza.delta.forceupdate.ForceUpdateRepository_Factory;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.inject.api.FoxApiServiceModule;
import com.privoza.delta.inject.api.FoxApiServiceModule_ProvideApiScreenServiceFactory;
import com.privoza.delta.inject.viewmodel.FoxViewModelFactory;
import com.privoza.delta.inject.viewmodel.FoxViewModelFactory_Factory;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.launch.AppLaunchRepository_Factory;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy_Factory;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.usecases.search.GetExploreScreenDataUseCase;
import com.privoza.delta.usecases.search.GetExploreScreenDataUseCase_Factory;
import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCase;
import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCase_Factory;
import com.privoza.delta.usecases.search.GetSearchPaginatedUseCase_Factory;
import com.privoza.delta.usecases.search.GetSearchPerformUseCase_Factory;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.valroto.data.dcg.datasourceImpl.CacheSearchDataSourceImpl;
import com.valroto.data.dcg.datasourceImpl.CacheSearchDataSourceImpl_Factory;
import com.valroto.data.dcg.datasourceImpl.SearchDataSourceImpl_Factory;
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper;
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper_Factory;
import com.valroto.data.dcg.mapping.DomainCustomViewMapper_Factory;
import com.valroto.data.dcg.mapping.DomainItemsMapper;
import com.valroto.data.dcg.mapping.DomainItemsMapper_Factory;
import com.valroto.data.dcg.mapping.DomainPaginationViewMapper_Factory;
import com.valroto.data.dcg.mapping.DomainScreenPanelMapper;
import com.valroto.data.dcg.mapping.DomainScreenPanelMapper_Factory;
import com.valroto.data.dcg.mapping.abstractItem.DomainCategoryItemMapper_Factory;
import com.valroto.data.dcg.mapping.abstractItem.DomainMemberMapper_Factory;
import com.valroto.data.dcg.mapping.abstractItem.DomainShowItemMapper_Factory;
import com.valroto.data.dcg.mapping.abstractItem.DomainVideoItemMapper_Factory;
import com.valroto.data.dcg.mapping.search.SearchDomainItemsMapper_Factory;
import com.valroto.data.dcg.mapping.search.SearchResponseMapper_Factory;
import com.valroto.data.dcg.repository.search.ExploreRepositoryImpl;
import com.valroto.data.dcg.repository.search.ExploreRepositoryImpl_Factory;
import com.valroto.data.dcg.repository.search.SearchRepositoryImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.SingleCheck;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Dagger-generated component holder. Each binding is a Provider field wired once in initialize;
 * dependency components supply the rest through small delegating providers.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl {
  /**
   * Implements the application graph. Bindings wrapped in DoubleCheck are created at most once per
   * component instance. Bindings wrapped in SingleCheck are cached after the first get but may be
   * built more than once under concurrent first access. Bare factories build a new object on every
   * get.
   */
  private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
    private Provider<Single<DcgConfig>> getDcgConfigProvider;

    private Provider<IapConnectionManager> getIapConnectionManagerProvider;

    /**
     * Assisted-injection factory: callers get a Factory and supply the runtime arguments
     * themselves, so no delegate instance is shared.
     */
    private Provider<PaymentViewIapConnectionDelegate.Factory> factoryProvider;

    private Provider<PlansSelectionIapConnectionDelegate.Factory> factoryProvider2;

    private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

    private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

    private Provider<BuildConfigProvider> getBuildConfigProvider;

    private Provider<AppInfo> getAppInfoProvider;

    private Provider<ForceUpdateRepository> forceUpdateRepositoryProvider;

    /**
     * Interface view of forceUpdateRepositoryProvider. Callers asking for AppUpdateInteractor get
     * the cached repository, not a fresh one.
     */
    private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    private Provider<FindMetricsEvent> getFindMetricsEventProvider;

    /**
     * Cached interface binding. The search and explore screen view models receive the same handler
     * through it.
     */
    private Provider<SearchScreenEventHandler> bindSearchScreenEventHandlerProvider;

    private Provider<ContentOverlayRepository> contentOverlayRepositoryProvider;

    /**
     * Cached with DoubleCheck, so every consumer of the interface shares one overlay repository
     * across threads.
     */
    private Provider<ContentOverlayRepositoryInterface> bindContentOverlayRepositoryProvider;

    private Provider<ConnectivityManager> getConnectivityManagerProvider;

    private Provider<DiscoveryServer> discoveryServerProvider;

    private Provider<DiscoveryLoginStatusInteractor> getDiscoveryLoginStatusInteractorProvider;

    private Provider<DiscoveryFullscreenInteractor> getDiscoveryFullscreenInteractorProvider;

    private Provider<DiscoveryLifecycle> discoveryLifecycleProvider;

    private Provider<AnonymousLoginPolicy> anonymousLoginPolicyProvider;

    private Provider<Policy> bindAnonymousLoginPolicyProvider;

    private Provider<Application> getApplicationProvider;

    private Provider<D2CScreenRepository> getD2CScreenRepositoryProvider;

    private Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> clearSubscriptionCacheWhenLoggedOutPolicyProvider;

    private Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider;

    private Provider<DomainItemsMapper> domainItemsMapperProvider;

    private Provider<DomainScreenPanelMapper> domainScreenPanelMapperProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    private Provider<Context> getApplicationContextProvider;

    private Provider<JwtAccessTokenKeyInterceptor> getAccessTokenKeyInterceptorProvider;

    private Provider<CacheSearchDataSourceImpl> cacheSearchDataSourceImplProvider;

    private Provider<ExploreRepositoryImpl> exploreRepositoryImplProvider;

    private Provider<GetExploreScreenDataUseCase> getExploreScreenDataUseCaseProvider;

    private Provider<DropDownMapper> dropDownMapperProvider;

    private Provider<ExploreSearchViewModel> exploreSearchViewModelProvider;

    private Provider<GetExploreScreenPaginatedDataUseCase> getExploreScreenPaginatedDataUseCaseProvider;

    private Provider<ExploreContentViewModel> exploreContentViewModelProvider;

    /**
     * Single shared view model factory. The view models it hands out are still built fresh on each
     * request through the map it wraps.
     */
    private Provider<FoxViewModelFactory> foxViewModelFactoryProvider;

    private Provider<AuthManager> getAuthManagerProvider;

    private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

    private Provider<DateProvider> getDateProvider;

    private Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider;

    private Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider;

    private Provider<AccessTokenStoragePolicy> getAccessTokenStoragePolicyProvider;

    private Provider<FavoritesPersistencePolicy> getFavoritesPersistencePolicyProvider;

    private Provider<FetchFavoritesPolicy> getFetchFavoritesPolicyProvider;

    private Provider<AuthTokenUpdatePolicy> getAuthTokenUpdatePolicyProvider;

    private Provider<FoxEpgManager> getEpgManagerProvider;

    private Provider<EpgTokenUpdatePolicy> epgTokenUpdatePolicyProvider;

    private Provider<FetchRemindersPolicy> getFetchRemindersPolicyProvider;

    private Provider<ConsentStoragePolicy> getConsentStoragePolicyProvider;

    private Provider<AppsFlyerPrivacyPolicy> getAppsFlyerPrivacyPolicyProvider;

    private Provider<LocalyticsPrivacyInteractor> getLocalyticsPrivacyInteractorProvider;

    private Provider<LocalyticsPrivacyStorage> getLocalyticsPrivacyStorageProvider;

    private Provider<AdobePrivacyPolicy> getAdobePrivacyPolicyProvider;

    // Wires the providers from the API module and the dependency components.
    private void initialize(final FoxApiServiceModule foxApiServiceModuleParam,
        final CommonComponent commonComponentParam, final ConfigComponent configComponentParam,
        final DataManagerComponent dataManagerComponentParam,
        final D2cComponent d2cComponentParam, final AnalyticsComponent analyticsComponentParam,
        final NetworkComponent networkComponentParam, final ProfileComponent profileComponentParam,
        final AuthenticationComponent authenticationComponentParam,
        final TveAuthComponent tveAuthComponentParam,
        final VideoPlayerComponent videoPlayerComponentParam,
        final FoxEpgComponent foxEpgComponentParam, final IapComponent iapComponentParam,
        final IapSdkProviderComponent iapSdkProviderComponentParam,
        final GoogleSignInApplicationComponent googleSignInApplicationComponentParam,
        final CMSComponent cMSComponentParam) {
      // The order of assignments matters. Each factory captures the provider fields passed to it
      // at this moment. Moving a line above the assignment of a field it reads would capture null,
      // and the failure would only show on the first get.
      this.getDcgConfigProvider = new GetDcgConfigProvider(configComponentParam);
      this.getTelemetryProvider = new GetTelemetryProviderProvider(analyticsComponentParam);
      // DoubleCheck keeps one onboarding analytics object for the component's lifetime, even
      // though the telemetry provider below it is only a delegating lookup.
      this.onBoardingAnalyticsProvider = DoubleCheck.provider(OnBoardingAnalytics_Factory.create(getTelemetryProvider));
      this.getIapConnectionManagerProvider = new GetIapConnectionManagerProvider(iapComponentParam);
      this.paymentViewIapConnectionDelegateProvider = PaymentViewIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);
      // Wraps the plain factory so it can be handed out as
      // PaymentViewIapConnectionDelegate.Factory. Both delegate types share one
      // getIapConnectionManagerProvider, but each call creates its own delegate.
      this.factoryProvider = PaymentViewIapConnectionDelegate_Factory_Impl.create(paymentViewIapConnectionDelegateProvider);
      this.plansSelectionIapConnectionDelegateProvider = PlansSelectionIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);
      this.factoryProvider2 = PlansSelectionIapConnectionDelegate_Factory_Impl.create(plansSelectionIapConnectionDelegateProvider);
      this.splashScreenTrackerProvider = DoubleCheck.provider(SplashScreenTracker_Factory.create(getTelemetryProvider));
      // The create call takes no arguments, so the repository has no graph dependencies. It is
      // scoped here because AnonymousLoginPolicy, LocalyticsPrivacyPolicy and
      // ProfileAccountTraitsPolicy must all see the same launch state.
      this.appLaunchRepositoryProvider = DoubleCheck.provider(AppLaunchRepository_Factory.create());
      this.getOkHttpClientProvider = new GetOkHttpClientProvider(commonComponentParam);
      this.getCoroutineDispatcherProvider = new GetCoroutineDispatcherProviderProvider(commonComponentParam);
      this.getJsonParserProvider = new GetJsonParserProvider(commonComponentParam);
      this.getFrontDoorPluginProvider = new GetFrontDoorPluginProvider(commonComponentParam);
      this.getBuildConfigProvider = new GetBuildConfigProviderProvider(commonComponentParam);
      this.getAppInfoProvider = new GetAppInfoProvider(commonComponentParam);
      // Left unscoped on purpose. Caching is applied only through the interface binding on the
      // next line.
      this.forceUpdateRepositoryProvider = ForceUpdateRepository_Factory.create(getOkHttpClientProvider, getCoroutineDispatcherProvider, getJsonParserProvider, getFrontDoorPluginProvider, getBuildConfigProvider, getAppInfoProvider);
      // The raw Provider cast lets the concrete repository provider stand in for the
      // AppUpdateInteractor binding. The cached value is the one created on the first get.
      this.bindsForceUpdateRepositoryProvider = SingleCheck.provider((Provider) forceUpdateRepositoryProvider);
      this.getSegmentWrapperProvider = new GetSegmentWrapperProvider(analyticsComponentParam);
      this.getFeatureFlagReaderProvider = new GetFeatureFlagReaderProvider(cMSComponentParam);
      this.optimizelyABHelperProvider = DoubleCheck.provider(OptimizelyABHelper_Factory.create(getSegmentWrapperProvider, getFeatureFlagReaderProvider));
      this.getFindMetricsEventProvider = new GetFindMetricsEventProvider(analyticsComponentParam);
      this.searchScreenEventHandlerImplProvider = SearchScreenEventHandlerImpl_Factory.create(getFindMetricsEventProvider);
      // SingleCheck caches the first handler. A race on the first get could build two handlers,
      // and only one would be kept.
      this.bindSearchScreenEventHandlerProvider = SingleCheck.provider((Provider) searchScreenEventHandlerImplProvider);
      this.getProfileManagerProvider = new GetProfileManagerProvider(networkComponentParam);
      this.contentOverlayRepositoryProvider = ContentOverlayRepository_Factory.create(getProfileManagerProvider);
      // The raw cast adapts the concrete repository provider to the interface type. Unlike the
      // handler above, this binding uses DoubleCheck.
      this.bindContentOverlayRepositoryProvider = DoubleCheck.provider((Provider) contentOverlayRepositoryProvider);
      // The leaf mappers have no dependencies, so a new instance is built each time an item mapper
      // is created. domainAbstractItemMapperProvider is reused by the items mapper, the explore
      // repository, the search item mapper and the search repository.
      this.domainAbstractItemMapperProvider = DomainAbstractItemMapper_Factory.create(DomainMemberMapper_Factory.create(), DomainCategoryItemMapper_Factory.create(), DomainShowItemMapper_Factory.create(), DomainVideoItemMapper_Factory.create());
      this.domainItemsMapperProvider = DomainItemsMapper_Factory.create(domainAbstractItemMapperProvider, DomainPaginationViewMapper_Factory.create());
      this.domainScreenPanelMapperProvider = DomainScreenPanelMapper_Factory.create(DomainCustomViewMapper_Factory.create(), domainItemsMapperProvider);
      this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(configComponentParam);
      this.getOkHttpClientBuilderProvider = new GetOkHttpClientBuilderProvider(commonComponentParam);
      this.getRetrofitConverterFactoryProvider = new GetRetrofitConverterFactoryProvider(commonComponentParam);
      this.getApplicationContextProvider = new GetApplicationContextProvider(commonComponentParam);
      this.getAccessTokenKeyInterceptorProvider = new GetAccessTokenKeyInterceptorProvider(commonComponentParam);
      // The API screen service is scoped. Explore and search data sources share one instance, and
      // with it the client built from the OkHttp builder, config repository, converter factory,
      // feature flags and token interceptor.
      this.provideApiScreenServiceProvider = DoubleCheck.provider(FoxApiServiceModule_ProvideApiScreenServiceFactory.create(foxApiServiceModuleParam, getOkHttpClientBuilderProvider, getDcgConfigRepositoryProvider, getRetrofitConverterFactoryProvider, getApplicationContextProvider, getFeatureFlagReaderProvider, getAccessTokenKeyInterceptorProvider));
      this.searchDataSourceImplProvider = SearchDataSourceImpl_Factory.create(getDcgConfigRepositoryProvider, provideApiScreenServiceProvider);
      // The caching data source wraps searchDataSourceImplProvider. The raw cast passes it on
      // under the type ExploreRepositoryImpl expects.
      this.cacheSearchDataSourceImplProvider = CacheSearchDataSourceImpl_Factory.create(searchDataSourceImplProvider);
      // Unscoped: each use case gets its own repository and cache data source, while the screen
      // service under them stays shared.
      this.exploreRepositoryImplProvider = ExploreRepositoryImpl_Factory.create(domainScreenPanelMapperProvider, (Provider) cacheSearchDataSourceImplProvider, provideApiScreenServiceProvider, domainAbstractItemMapperProvider);
      this.getExploreScreenDataUseCaseProvider = GetExploreScreenDataUseCase_Factory.create((Provider) exploreRepositoryImplProvider);
      this.dropDownMapperProvider = DropDownMapper_Factory.create(ExploreDropDownDisplayTitleGenerator_Factory.create(), ExploreTabDisplayTitleGenerator_Factory.create());
      this.searchTabItemMapperProvider = SearchTabItemMapper_Factory.create(dropDownMapperProvider, ExploreTabDisplayTitleGenerator_Factory.create());
      // Explore and search view models share the feature flag reader and the cached event handler.
      // Their use cases and mappers are created fresh per view model.
      this.exploreSearchViewModelProvider = ExploreSearchViewModel_Factory.create(getExploreScreenDataUseCaseProvider, searchTabItemMapperProvider, getFeatureFlagReaderProvider, bindSearchScreenEventHandlerProvider);
      this.getExploreScreenPaginatedDataUseCaseProvider = GetExploreScreenPaginatedDataUseCase_Factory.create((Provider) exploreRepositoryImplProvider);
      this.exploreContentViewModelProvider = ExploreContentViewModel_Factory.create(getExploreScreenPaginatedDataUseCaseProvider);
      this.searchDomainItemsMapperProvider = SearchDomainItemsMapper_Factory.create(domainAbstractItemMapperProvider, DomainPaginationViewMapper_Factory.create());
      this.searchResponseMapperProvider = SearchResponseMapper_Factory.create(searchDomainItemsMapperProvider);
      // Search also reuses the shared screen service and abstract item mapper, but it goes through
      // its own response mapper chain instead of the explore panel mappers.
      this.searchRepositoryImplProvider = SearchRepositoryImpl_Factory.create(provideApiScreenServiceProvider, searchResponseMapperProvider, domainAbstractItemMapperProvider);
      this.getSearchPerformUseCaseProvider = GetSearchPerformUseCase_Factory.create((Provider) searchRepositoryImplProvider);
      this.searchResultTabItemMapperProvider = SearchResultTabItemMapper_Factory.create(SearchDisplayTitleGenerator_Factory.create());
      this.searchScreenViewModelProvider = SearchScreenViewModel_Factory.create(getSearchPerformUseCaseProvider, searchResultTabItemMapperProvider, getFeatureFlagReaderProvider, bindSearchScreenEventHandlerProvider);
      this.getSearchPaginatedUseCaseProvider = GetSearchPaginatedUseCase_Factory.create((Provider) searchRepositoryImplProvider);
      this.searchResultContentViewModelProvider = SearchResultContentViewModel_Factory.create(getSearchPaginatedUseCaseProvider);
      // The builder size of 4 matches the four put calls. Adding a view model means adding a put
      // here, with the same class key that FoxViewModelFactory is asked for, and raising the
      // count. Duplicate keys are rejected by MapProviderFactory when the map is built.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4).put(ExploreSearchViewModel.class, (Provider) exploreSearchViewModelProvider).put(ExploreContentViewModel.class, (Provider) exploreContentViewModelProvider).put(SearchScreenViewModel.class, (Provider) searchScreenViewModelProvider).put(SearchResultContentViewModel.class, (Provider) searchResultContentViewModelProvider).build();
      // The map holds providers, not instances, so each view model is only constructed when the
      // factory is asked for it.
      this.foxViewModelFactoryProvider = DoubleCheck.provider(FoxViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      this.getTorleRioFacadeProvider = new GetTorleRioFacadeProvider(authenticationComponentParam);
      this.getAuthManagerProvider = new GetAuthManagerProvider(authenticationComponentParam);
      this.getAccessTokenInteractorProvider = new GetAccessTokenInteractorProvider(commonComponentParam);
      this.getDateProvider = new GetDateProviderProvider(commonComponentParam);
      this.getSchedulerProvider = new GetSchedulerProviderProvider(commonComponentParam);
      // Scoped so that a single policy instance reacts to preview pass, auth and token changes. It
      // reads the config repository, date provider and scheduler from the common and config
      // components.
      this.torleRioUpdatePolicyProvider = DoubleCheck.provider(TorleRioUpdatePolicy_Factory.create(getTorleRioFacadeProvider, getAuthManagerProvider, getAccessTokenInteractorProvider, getDcgConfigRepositoryProvider, getDateProvider, getSchedulerProvider));
      // Also scoped, and fed by the same auth manager, token interactor, date and scheduler
      // providers as the preview pass policy. Both therefore observe the same auth state.
      this.authStatusUpdatePolicyProvider = DoubleCheck.provider(AuthStatusUpdatePolicy_Factory.create(getAuthManagerProvider, getAccessTokenInteractorProvider, getDateProvider, getSchedulerProvider));
      this.getProfileUITestLoginHelperProvider = new GetProfileUITestLoginHelperProvider(profileComponentParam);
      this.getDorraNexManagerProvider = new GetDorraNexManagerProvider(commonComponentParam);
      // Unscoped: an attacher is created for each injection, reading the release toggle manager
      // each time.
      this.debugItemDecorationAttacherProvider = DebugItemDecorationAttacher_Factory.create(getDorraNexManagerProvider);
      this.getConnectivityManagerProvider = new GetConnectivityManagerProvider(commonComponentParam);
      this.getWifiManagerProvider = new GetWifiManagerProvider(commonComponentParam);
      this.getProfileAccountInteractorProvider = new GetProfileAccountInteractorProvider(profileComponentParam);
      // The discovery server is a single instance. It is shared by DiscoveryLifecycle, and its
      // network, Wi-Fi and profile inputs come from the common and profile components.
      this.discoveryServerProvider = DoubleCheck.provider(DiscoveryServer_Factory.create(getConnectivityManagerProvider, getWifiManagerProvider, getFrontDoorPluginProvider, getFeatureFlagReaderProvider, getProfileAccountInteractorProvider, getSchedulerProvider));
      this.getDiscoveryLoginStatusInteractorProvider = new GetDiscoveryLoginStatusInteractorProvider(commonComponentParam);
      this.getDiscoveryFullscreenInteractorProvider = new GetDiscoveryFullscreenInteractorProvider(commonComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(dataManagerComponentParam);
      this.getStringProvider = new GetStringProviderProvider(commonComponentParam);
      // Must come after discoveryServerProvider is assigned, because the lifecycle captures that
      // scoped provider.
      this.discoveryLifecycleProvider = DoubleCheck.provider(DiscoveryLifecycle_Factory.create(discoveryServerProvider, getDiscoveryLoginStatusInteractorProvider, getDiscoveryFullscreenInteractorProvider, getProfileRepositoryProvider, getAuthManagerProvider, getSchedulerProvider, getStringProvider, getFrontDoorPluginProvider));
      this.anonymousLoginPolicyProvider = AnonymousLoginPolicy_Factory.create(getAccessTokenInteractorProvider, getProfileAccountInteractorProvider, (Provider) appLaunchRepositoryProvider, getDateProvider);
      // The module method gets both the concrete policy provider and the feature flag reader, so
      // what is bound as Policy can depend on the flags.
      this.bindAnonymousLoginPolicyProvider = ApplicationPolicyModule_BindAnonymousLoginPolicyFactory.create(anonymousLoginPolicyProvider, getFeatureFlagReaderProvider);
      this.getApplicationProvider = new GetApplicationProvider(commonComponentParam);
      this.getD2CScreenRepositoryProvider = new GetD2CScreenRepositoryProvider(d2cComponentParam);
      this.clearSubscriptionCacheWhenLoggedOutPolicyProvider = ClearSubscriptionCacheWhenLoggedOutPolicy_Factory.create(getProfileAccountInteractorProvider, getD2CScreenRepositoryProvider);
      // The module method receives the Application provider along with the concrete policy
      // provider. The shown code does not include its body.
      this.provideClearSubscriptionCacheWhenLoggedOutPolicyProvider = ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory.create(getApplicationProvider, clearSubscriptionCacheWhenLoggedOutPolicyProvider);
      this.getAccessTokenStoragePolicyProvider = new GetAccessTokenStoragePolicyProvider(commonComponentParam);
      this.getProfileAccountPersistencePolicyProvider = new GetProfileAccountPersistencePolicyProvider(profileComponentParam);
      this.getFavoritesPersistencePolicyProvider = new GetFavoritesPersistencePolicyProvider(profileComponentParam);
      this.getRemindersPersistencePolicyProvider = new GetRemindersPersistencePolicyProvider(profileComponentParam);
      this.getProfileTokenUpdatePolicyProvider = new GetProfileTokenUpdatePolicyProvider(profileComponentParam);
      this.getFetchFavoritesPolicyProvider = new GetFetchFavoritesPolicyProvider(profileComponentParam);
      this.getAuthTokenUpdatePolicyProvider = new GetAuthTokenUpdatePolicyProvider(tveAuthComponentParam);
      this.getEpgManagerProvider = new GetEpgManagerProvider(foxEpgComponentParam);
      // Built per injection from the token interactor, EPG manager and config repository. Nothing
      // here caches it.
      this.epgTokenUpdatePolicyProvider = EpgTokenUpdatePolicy_Factory.create(getAccessTokenInteractorProvider, getEpgManagerProvider, getDcgConfigRepositoryProvider);
      this.getFetchRemindersPolicyProvider = new GetFetchRemindersPolicyProvider(profileComponentParam);
      this.getMpfClientConfigurationUpdatePolicyProvider = new GetMpfClientConfigurationUpdatePolicyProvider(videoPlayerComponentParam);
      this.getConsentStoragePolicyProvider = new GetConsentStoragePolicyProvider(commonComponentParam);
      this.getAppsFlyerPrivacyPolicyProvider = new GetAppsFlyerPrivacyPolicyProvider(analyticsComponentParam);
      this.getLocalyticsPrivacyInteractorProvider = new GetLocalyticsPrivacyInteractorProvider(analyticsComponentParam);
      this.getLocalyticsPrivacyStorageProvider = new GetLocalyticsPrivacyStorageProvider(analyticsComponentParam);
      // Shares the scoped launch repository with the anonymous login policy. The raw cast adapts
      // it to the parameter type the factory expects.
      this.localyticsPrivacyPolicyProvider = LocalyticsPrivacyPolicy_Factory.create(getLocalyticsPrivacyInteractorProvider, getLocalyticsPrivacyStorageProvider, getDcgConfigRepositoryProvider, (Provider) appLaunchRepositoryProvider);
      this.getAdobePrivacyPolicyProvider = new GetAdobePrivacyPolicyProvider(analyticsComponentParam);
      this.getReviewPromptSharedPreferencesPolicyProvider = new GetReviewPromptSharedPreferencesPolicyProvider(commonComponentParam);
      this.getProfileIdentifyFacadeProvider = new GetProfileIdentifyFacadeProvider(analyticsComponentParam);
      // Fourth consumer of the shared launch repository. Because it is scoped, all these policies
      // see one instance.
      this.profileAccountTraitsPolicyProvider = ProfileAccountTraitsPolicy_Factory.create(getProfileAccountInteractorProvider, getAuthManagerProvider, (Provider) appLaunchRepositoryProvider, getProfileIdentifyFacadeProvider);
    }
  }
}
