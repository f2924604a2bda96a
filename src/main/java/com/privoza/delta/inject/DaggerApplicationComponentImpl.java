package com.privoza.delta.inject;

import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate;
import com.privoza.delta.analytics.reporter.reviewprompt.ReviewPromptMetricsFacade_Factory;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter_Factory;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideFragmentObserverFactory;
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl;
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl_Factory;
import com.privoza.delta.home.foundation.view.fragment.HomeFragment;
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel;
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel_Factory_Factory;
import com.privoza.delta.home.foundation.viewmodel.NavHeader;
import com.privoza.delta.home.inject.HomeFragmentComponent;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvideReviewPromptObserverFactory;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvidesHomeViewModelFactory;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvidesScreenOverrideFactory;
import com.privoza.delta.home.previews.PreviewsComponent;
import com.privoza.delta.home.previews.PreviewsConfiguration;
import com.privoza.delta.home.previews.PreviewsModule;
import com.privoza.delta.home.previews.PreviewsModule_ProvidePlaybackInitDataLoaderFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvidePreviewsPresenterFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvidePreviewsViewModelFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvideVideoLoaderFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvideViewModelFactoryFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvideViewModelProviderFactory;
import com.privoza.delta.home.previews.PreviewsViewDelegate;
import com.privoza.delta.home.previews.PreviewsViewModel;
import com.privoza.delta.legal.landing.WelmeTecAdapter;
import com.privoza.delta.legal.landing.WelmeTecAdapter_Factory;
import com.privoza.delta.legal.landing.WelmeTecFragment;
import com.privoza.delta.legal.landing.WelmeTecFragment_Factory;
import com.privoza.delta.legal.landing.WelmeTecViewDelegate;
import com.privoza.delta.legal.landing.WelmeTecViewDelegate_Factory;
import com.privoza.delta.legal.landing.WelmeTecViewModel;
import com.privoza.delta.legal.landing.WelmeTecViewModel_Factory;
import com.privoza.delta.legal.landing.inject.WelmeTecComponent;
import com.privoza.delta.legal.landing.inject.WelmeTecModule_ProvideAsFactory;
import com.privoza.delta.legal.optout.OptOutAdapter;
import com.privoza.delta.legal.optout.OptOutAdapter_Factory;
import com.privoza.delta.legal.optout.OptOutFragment;
import com.privoza.delta.legal.optout.OptOutFragment_Factory;
import com.privoza.delta.legal.optout.OptOutViewDelegate;
import com.privoza.delta.legal.optout.OptOutViewDelegate_Factory;
import com.privoza.delta.legal.optout.OptOutViewModel;
import com.privoza.delta.legal.optout.OptOutViewModel_Factory;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.legal.optout.inject.OptOutModule_ProvideAsFactory;
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter;
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository;
import com.privoza.delta.utilities.ShareHelper;
import com.privoza.delta.utilities.ShareHelper_Factory;
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader;
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper;
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader;
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader_Factory;
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader;
import com.google.common.collect.ImmutableSet;
import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignUpScreenEventHandler;
import com.privoza.delta.facebook.FacebookLoginApiErrorListener;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.facebook.FacebookManagerListener;
import com.privoza.delta.fragment.EmailSignUpFragment;
import com.privoza.delta.fragment.EmailSignUpFragment_MembersInjector;
import com.privoza.delta.fragment.viewmodel.EmailSignUpComponent;
import com.privoza.delta.fragment.viewmodel.EmailSignUpModule_Companion_ProvideFacebookManagerFactory;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment_MembersInjector;
import com.privoza.delta.home.foundation.view.fragment.HomeFragment_MembersInjector;
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteDelegate;
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteDelegate_Factory;
import app.collection.HomeScreenViewModel;
import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel_Factory_Factory;
import com.privoza.delta.home.inject.HomeCategoryFragmentComponent;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideContentCacheIdFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideContentUrlFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideIsChannelFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideSectionIndexFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideSectionNameFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptComponent;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptModule_ProvideAsFactory;
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptComponent;
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptModule_ProvideAsFactory;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewModel;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewModel_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptViewModel;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptViewModel_Factory;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepositoryInterface;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler_Factory;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.fragment.EmailSignInFragment;
import com.privoza.delta.fragment.EmailSignInFragment_MembersInjector;
import com.privoza.delta.fragment.viewmodel.EmailSignInComponent;
import com.privoza.delta.fragment.viewmodel.EmailSignInModule_Companion_ProvideFacebookManagerFactory;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector;
import com.privoza.delta.inject.api.FoxApiServiceModule;
import com.privoza.delta.launch.AppLaunchPolicy;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy;
import com.valroto.data.dcg.datasourceImpl.CacheSearchDataSourceImpl;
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
import com.privoza.delta.myaccount.revamp.AccountBottomScreen;
import account.navigation.AccountBottomScreenMembersInjector;
import app.di7.AppConfig;
import app.tracking4.CompositeTracker;
import telemetry.NoOpTelemetryProvider;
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
import io.reactivex.Single;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import com.privoza.delta.analytics.DetailsScreenInstrumentation;
import com.privoza.delta.analytics.SearchScreenInstrumentation;
import com.privoza.delta.analytics.metrics.comscore.CcpaLaunchBackgroundExecutor;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsExecutor;
import com.privoza.delta.analytics.metrics.segment.AnalyticsHelperBackgroundExecute;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker;
import com.privoza.delta.application.BackgroundExecute;
import com.privoza.delta.authentication.launchStep.AuthManagerExecutor;
import com.privoza.delta.common.policies.coroutine.CoroutinePolicy;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.d2c.eventhandler.IapEventHandler;
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.NameScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler;
import com.privoza.delta.debug.dorranex.ReleaseTogglesViewModel;
import com.privoza.delta.downloads.SegmentDownloadsMetricsProviderImpl;
import com.privoza.delta.eventhandler.FindScreenEventHandler;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.eventhandler.ResumeUpsellScreenEventHandler;
import com.privoza.delta.eventhandler.TvProviderScreenEventHandler;
import com.privoza.delta.forceupdate.AppUpgradeCheckExecutor;
import com.privoza.delta.home.cache.HomeScreenCategoriesCacheBackground;
import com.privoza.delta.zennonex.ZennonexPolicy;
import com.privoza.delta.launch.AppLaunchActivityDispatcher;
import com.privoza.delta.onboarding.redesign.DefaultOnboardingRepository;
import com.privoza.delta.onboarding.redesign.favorites.DefaultFavoritesRepository;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesAnalyticsEventHandler;
import com.privoza.delta.profile.AnonymousLoginLaunchBackgroundExecute;
import com.privoza.delta.profile.ProfileLaunchBackgroundExecute;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProviderImpl;
import com.privoza.delta.utilities.deeplink.DeepLinkRedirectRetrofitImpl;
import com.privoza.delta.utilities.deeplink.DeepLinkTaskBuilderProviderImpl;
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter;
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler;
import com.privoza.delta.videoplayer.mpf.cast.CastInitializer;
import com.privoza.delta.videoplayer.videosession.UnauthenticatedVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.BelsarioVideoSessionPolicy;
import com.privoza.delta.analytics.ProfileAccountTraitsPolicy_Factory;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyPolicy_Factory;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper_Factory;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker_Factory;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy_Factory;
import com.privoza.delta.authentication.torlerio.TorleRioUpdatePolicy_Factory;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics_Factory;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy_Factory;
import com.privoza.delta.debug.DebugItemDecorationAttacher_Factory;
import com.privoza.delta.discovery.DiscoveryLifecycle_Factory;
import com.privoza.delta.discovery.server.DiscoveryServer_Factory;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepository_Factory;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy_Factory;
import com.privoza.delta.eventhandler.SearchScreenEventHandlerImpl_Factory;
import com.privoza.delta.explore.generator.ExploreDropDownDisplayTitleGenerator_Factory;
import com.privoza.delta.explore.generator.ExploreTabDisplayTitleGenerator_Factory;
import com.privoza.delta.explore.generator.SearchDisplayTitleGenerator_Factory;
import com.privoza.delta.explore.mapper.DropDownMapper_Factory;
import com.privoza.delta.explore.mapper.SearchResultTabItemMapper_Factory;
import com.privoza.delta.explore.mapper.SearchTabItemMapper_Factory;
import com.privoza.delta.explore.ui.explore.content.ExploreContentViewModel_Factory;
import com.privoza.delta.explore.ui.explore.main.ExploreSearchViewModel_Factory;
import com.privoza.delta.explore.ui.search.content.SearchResultContentViewModel_Factory;
import com.privoza.delta.explore.ui.search.main.SearchScreenViewModel_Factory;
import com.privoza.delta.forceupdate.ForceUpdateRepository_Factory;
import com.privoza.delta.inject.api.FoxApiServiceModule_ProvideApiScreenServiceFactory;
import com.privoza.delta.inject.viewmodel.FoxViewModelFactory_Factory;
import com.privoza.delta.launch.AppLaunchRepository_Factory;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy_Factory;
import com.privoza.delta.usecases.search.GetExploreScreenDataUseCase_Factory;
import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCase_Factory;
import com.privoza.delta.usecases.search.GetSearchPaginatedUseCase_Factory;
import com.privoza.delta.usecases.search.GetSearchPerformUseCase_Factory;
import com.valroto.data.dcg.datasourceImpl.CacheSearchDataSourceImpl_Factory;
import com.valroto.data.dcg.datasourceImpl.SearchDataSourceImpl_Factory;
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper_Factory;
import com.valroto.data.dcg.mapping.DomainCustomViewMapper_Factory;
import com.valroto.data.dcg.mapping.DomainItemsMapper_Factory;
import com.valroto.data.dcg.mapping.DomainPaginationViewMapper_Factory;
import com.valroto.data.dcg.mapping.DomainScreenPanelMapper_Factory;
import com.valroto.data.dcg.mapping.abstractItem.DomainCategoryItemMapper_Factory;
import com.valroto.data.dcg.mapping.abstractItem.DomainMemberMapper_Factory;
import com.valroto.data.dcg.mapping.abstractItem.DomainShowItemMapper_Factory;
import com.valroto.data.dcg.mapping.abstractItem.DomainVideoItemMapper_Factory;
import com.valroto.data.dcg.mapping.search.SearchDomainItemsMapper_Factory;
import com.valroto.data.dcg.mapping.search.SearchResponseMapper_Factory;
import com.valroto.data.dcg.repository.search.ExploreRepositoryImpl_Factory;
import com.valroto.data.dcg.repository.search.SearchRepositoryImpl_Factory;
import com.privoza.delta.analytics.D2cIdentityPolicy_Factory;
import com.privoza.delta.authentication.policy.DmaUpdatePolicy_Factory;
import com.privoza.delta.common.policies.CompositePolicy_Factory;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy_Factory;
import com.privoza.delta.configuration.StoreConfigurationAdapter_Factory;
import com.privoza.delta.d2c.auth.UserStateInteractor_Factory;
import com.privoza.delta.datamanager.repository.home.NetworkHomeScreenRepository_Factory;
import com.privoza.delta.downloads.SegmentDownloadsMetricsProviderImpl_Factory;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler_Factory;
import com.privoza.delta.googlebilling.integration.policy.IapTokenUpdatePolicy_Factory;
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer_Factory_Factory;
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer_Factory_Factory;
import com.privoza.delta.home.HomeScreenCategoriesCache_Factory;
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker_Factory_Factory;
import com.privoza.delta.home.datacollection.PersonalisedHomeScreenDataCollectorDelegate_Factory;
import com.privoza.delta.launch.AppLaunchPolicy_Factory;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate_Factory;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker_Factory_Factory;
import com.privoza.delta.ui.cms.HomeRedesignABTestManagerImpl_Factory;
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.PendingVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.RefetchVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.RequestTorleRioPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.ResumeUpsellPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.UnauthenticatedVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.BelsarioVideoSessionPolicy_Factory;
import android.content.res.Resources;
import android.os.Handler;
import androidx.core.app.NotificationManagerCompat;
import com.privoza.delta.activity.ActivationPromptActivity;
import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.activity.SignUpActivity;
import com.privoza.delta.activity.SignUpActivityInjector;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment;
import com.privoza.delta.authentication.fragment.TorleRioExpiredFragment;
import com.privoza.delta.authentication.fragment.ProviderListFragment;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.consent.ConsentInteractor;
import com.privoza.delta.common.iap.interactors.IapReceiptInteractor;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactory;
import com.privoza.delta.configuration.ConfigService;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.repository.ConfigPersistence;
import com.privoza.delta.configuration.repository.DalvoLioRepository;
import com.privoza.delta.d2c.activity.IapActivity;
import com.privoza.delta.d2c.onboarding.PaymentFragment;
import com.privoza.delta.d2c.onboarding.login.LoginFragment;
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment;
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment;
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment;
import com.privoza.delta.application.coroutine.DispatcherProvider;
import com.privoza.delta.analytics.reporter.inapppurchase.InAppPurchaseMetricsFacade;
import com.privoza.delta.d2c.eventhandler.PlanSelectionScreenEventHandler;
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment;
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment;
import com.privoza.delta.d2c.settings.MySubscriptionFragment;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository;
import com.privoza.delta.debug.HiddenAdDebugActivity;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity;
import com.privoza.delta.detailscreen.content.DetailClipFragment;
import com.privoza.delta.detailscreen.content.DetailMovieFragment;
import com.privoza.delta.detailscreen.content.DetailSeasonFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment;
import com.privoza.delta.detailscreenredesign.DetailScreenFragment;
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment;
import com.privoza.delta.findscreen.FindScreenFragment;
import com.privoza.delta.forceupdate.AppUpgradeActivity;
import com.privoza.delta.fragment.SearchVideosFragment;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity;
import com.privoza.delta.launch.ui.SplashFragment;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment;
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity;
import com.privoza.delta.onboarding.profile.OnboardProfileFragment;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;
import com.privoza.delta.resumeupsell.ResumeUpsellFragment;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment;
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
import com.squareup.otto.Bus;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchBackgroundExecutor;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.nielsen.NielsenBackgroundExecute;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.metrics.segment.SegmentCore;
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsEvent;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsEvent;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsEvent;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade;
import com.privoza.delta.auth.ResetPasswordFragmentRedesign;
import com.privoza.delta.authentication.concurrency.ACMManager;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.common.zennonex.ZennonexParamsProvider;
import com.privoza.delta.debug.DebugSettingsActivity;
import com.privoza.delta.debug.FniDebugActivity;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog;
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment;
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment;
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment;
import com.privoza.delta.epg.EpgGridFragment;
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment;
import com.privoza.delta.explore.ui.LegacySearchFragment;
import com.privoza.delta.findscreen.CategorySelectionFragment;
import com.privoza.delta.findscreen.FindSectionFragment;
import com.privoza.delta.fragment.DownloadOverlayFragment;
import com.privoza.delta.fragment.PasswordSetupFragment;
import com.privoza.delta.fragment.ResetPasswordFragment;
import com.privoza.delta.fragment.SettingsFragment;
import com.privoza.delta.livetvscreen.LocationCheckFragment;
import com.privoza.delta.livetvscreen.LocationCheckFragment_MembersInjector;
import com.privoza.delta.fragment.SignUpConfirmFragment;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.profile.ProfileService;
import com.privoza.delta.profile.policy.FetchBookmarksPolicy;
import com.valroto.android.velsavio.telemetry.provider.VelsaVioTelemetryProvider;
import com.squareup.moshi.JsonAdapter;
import com.privoza.delta.about.inject.AboutComponent;
import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsReporter;
import com.privoza.delta.application.BackgroundInitializers;
import com.privoza.delta.bridge.GalviDorConnector;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.d2c.activity.IapActivity_MembersInjector;
import com.privoza.delta.d2c.onboarding.login.LoginFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.PaymentFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment_MembersInjector;
import com.privoza.delta.d2c.settings.MySubscriptionFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.ProviderListFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.TorleRioExpiredFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment_MembersInjector;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment_MembersInjector;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.launch.ui.SplashFragment_MembersInjector;
import com.privoza.delta.forceupdate.AppUpgradeActivity_MembersInjector;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment_MembersInjector;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.eventhandler.DetailScreenEventHandler;
import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.launch.inject.AppLaunchActivityComponent;
import com.privoza.delta.navigation.DeepLinkNavigator;
import com.privoza.delta.onboarding.redesign.OnboardingRepository;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.telemetry.DeviceIdTelemetryCommonAttributeGenerator;
import com.privoza.delta.telemetry.LazyTelemetryLogKicker;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource;
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;
import com.valroto.android.video.player.listener.logging.LoggingEventListener;
import com.valroto.android.video.player.listener.mux.MuxEventListener;
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.privoza.delta.activity.ActivationPromptActivity_MembersInjector;
import com.privoza.delta.activity.LoginActivityInjector;
import com.privoza.delta.debug.HiddenAdDebugActivity_MembersInjector;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity_MembersInjector;
import com.privoza.delta.detailscreen.content.DetailClipFragment_MembersInjector;
import com.privoza.delta.findscreen.FindScreenFragment_MembersInjector;
import com.privoza.delta.fragment.SearchVideosFragment_MembersInjector;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity_MembersInjector;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment_MembersInjector;
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment_MembersInjector;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity_MembersInjector;
import com.privoza.delta.onboarding.profile.OnboardProfileFragment_MembersInjector;
import com.privoza.delta.resumeupsell.ResumeUpsellFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.DetailMovieFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.DetailSeasonFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.DetailScreenFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment_MembersInjector;
import com.privoza.delta.epg.EpgGridFragment_MembersInjector;
import com.privoza.delta.findscreen.CategorySelectionFragment_MembersInjector;
import com.privoza.delta.fragment.DownloadOverlayFragment_MembersInjector;
import com.privoza.delta.fragment.PasswordSetupFragment_MembersInjector;
import com.privoza.delta.fragment.ResetPasswordFragment_MembersInjector;
import com.privoza.delta.fragment.SignUpConfirmFragment_MembersInjector;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment_MembersInjector;
import com.privoza.delta.auth.ResetPasswordFragmentRedesign_MembersInjector;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment;
import com.privoza.delta.debug.DebugSettingsActivity_MembersInjector;
import com.privoza.delta.debug.FniDebugActivity_MembersInjector;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog_MembersInjector;
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment_MembersInjector;
import com.privoza.delta.explore.ui.LegacySearchFragment_MembersInjector;
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider;
import com.privoza.delta.findscreen.FindSectionFragment_MembersInjector;
import com.privoza.delta.fragment.SettingsFragment_MembersInjector;
import androidx.appcompat.app.AppCompatActivity;
import com.privoza.delta.about.AboutAdapter_Factory;
import com.privoza.delta.about.AboutFragment;
import com.privoza.delta.about.AboutFragment_MembersInjector;
import com.privoza.delta.about.AboutViewDelegate;
import com.privoza.delta.about.AboutViewDelegate_Factory;
import com.privoza.delta.about.AboutViewModel;
import com.privoza.delta.about.AboutViewModel_Factory_Factory;
import com.privoza.delta.about.inject.AboutModule_ProvideAsFactory;
import com.privoza.delta.about.inject.AboutModule_ProvidesAboutViewModelFactory;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.inject.ActivityNode_Factory;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideActivityObserverFactory;
import com.privoza.delta.launch.AppLaunchFinishDestination;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvideAppLaunchViewModelFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvideObserverFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvidesFinishDestinationFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvidesShowSplashFactory;
import com.privoza.delta.launch.ui.AppLaunchViewDelegate;
import com.privoza.delta.launch.ui.AppLaunchViewDelegate_Factory;
import com.privoza.delta.launch.ui.AppLaunchViewModel;
import com.privoza.delta.launch.ui.AppLaunchViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import java.util.Set;
import java.util.Map;
import dagger.internal.MapProviderFactory;
import dagger.internal.SingleCheck;
import java.io.File;

import javax.inject.Provider;

/**
 * Holds the application component implementation (ApplicationComponentImplImpl), its public
 * Builder, and the subcomponent implementations for the app's screens. Each subcomponent reads
 * shared dependencies through the ApplicationComponentImplImpl reference it is given, so every
 * instance below lives within that parent's graph.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerApplicationComponentImpl {
  // No instances; the only entry point is builder().
  private DaggerApplicationComponentImpl() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Builds the previews screen graph for one fragment and one configuration. Nothing here is
  // cached except the loader provider, so each call to getLifecycleObservers() builds a fresh
  // presenter, view delegate, view-model factory and loader chain.
  private static final class PreviewsComponentImpl implements PreviewsComponent {
    private final PreviewsConfiguration configuration;

    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    /**
     * Self-reference kept so nested factories can reach this component; nothing reads it.
     */
    private final PreviewsComponentImpl previewsComponentImpl = this;

    private Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoaderProvider;

    /**
     * The configuration is stored before initialize() runs, and initialize() sets the module and
     * fragment. Every accessor below depends on those three fields, so none may be called from the
     * constructor before initialize() returns.
     */
    private PreviewsComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
        PreviewsModule previewsModuleParam, Fragment fragmentParam,
        PreviewsConfiguration configurationParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      this.configuration = configurationParam;
      initialize(previewsModuleParam, fragmentParam, configurationParam);
    }

    private PreviewsModule previewsModule;

    private Fragment fragment;

    private PlaybackInitDataLoader playbackInitDataLoader() {
      // The application comes from the common component. checkNotNullFromComponent fails fast if
      // that component returns null, instead of passing null into the loader.
      return PreviewsModule_ProvidePlaybackInitDataLoaderFactory.providePlaybackInitDataLoader(previewsModule, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getApplication()));
    }

    private DetailScreenConfigurationAdapter detailScreenConfigurationAdapter() {
      // A new adapter is created on every call, which is once per viewModelProviderFactory() call.
      return new DetailScreenConfigurationAdapter(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
    }

    private ViewModelProvider.Factory viewModelProviderFactory() {
      // The argument order must match the module method's parameter order exactly. Several
      // arguments share types, so a reordering could still compile and pass values to the wrong
      // parameters.
      return PreviewsModule_ProvideViewModelFactoryFactory.provideViewModelFactory(previewsModule, configuration, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.profileComponent.getProfileRemindersInteractor()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.profileComponent.getProfileFavoritesInteractor()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getNotificationManager()), playbackInitDataLoader(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.dataManagerComponent.getProfileRepository()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.configComponent.getDcgConfigRepository()), detailScreenConfigurationAdapter(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getPreviewMetricsFacade()));
    }

    private ViewModelProvider viewModelProvider() {
      // The provider is scoped to the stored fragment. The fragment's ViewModel store decides
      // whether an existing view model is reused, even though the factory passed here is new each
      // time.
      return PreviewsModule_ProvideViewModelProviderFactory.provideViewModelProvider(previewsModule, fragment, viewModelProviderFactory());
    }

    private PreviewsViewModel previewsViewModel() {
      // The view model is obtained through the fragment-scoped ViewModelProvider, not constructed
      // directly.
      return PreviewsModule_ProvidePreviewsViewModelFactory.providePreviewsViewModel(previewsModule, viewModelProvider());
    }

    private VideoLoader videoLoader() {
      // Passes the provider rather than an instance, so the loader can create a
      // FirstEpisodeOfSeriesLoader lazily, possibly more than once.
      return PreviewsModule_ProvideVideoLoaderFactory.provideVideoLoader(previewsModule, firstEpisodeOfSeriesLoaderProvider);
    }

    private PreviewsViewDelegate previewsViewDelegate() {
      // Each dependency is resolved at call time. The scheduler, feature flag reader and video
      // session interactor come from sibling components and are null-checked here.
      return new PreviewsViewDelegate(fragment, previewsViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.cMSComponent.getFeatureFlagReader()), videoLoader(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.videoPlayerComponent.getVideoSessionInteractor()));
    }

    private LifecycleObserver providePreviewsPresenter() {
      // The presenter is the only lifecycle observer this component contributes.
      return PreviewsModule_ProvidePreviewsPresenterFactory.providePreviewsPresenter(previewsModule, previewsViewDelegate());
    }

    private void initialize(final PreviewsModule previewsModuleParam,
        final Fragment fragmentParam, final PreviewsConfiguration configurationParam) {
      this.previewsModule = previewsModuleParam;
      this.fragment = fragmentParam;
      // The network manager provider is captured once. Loaders created later all read from that
      // same provider.
      this.firstEpisodeOfSeriesLoaderProvider = FirstEpisodeOfSeriesLoader_Factory.create(applicationComponentImplImpl.getNetworkManagerProvider);
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Returns a one-element set that is rebuilt on each call. Callers that register observers
      // should call this once per lifecycle, or they will register duplicate presenters.
      return ImmutableSet.<LifecycleObserver>of(providePreviewsPresenter());
    }
  }

  // Both fragment and configuration must be set before build(). Setters reject null at once, and
  // build() rejects any value that was never set.
  private static final class PreviewsComponentBuilder implements PreviewsComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private Fragment fragment;

    private PreviewsConfiguration configuration;

    private PreviewsComponentBuilder(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public PreviewsComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public PreviewsComponentBuilder configuration(PreviewsConfiguration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public PreviewsComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(configuration, PreviewsConfiguration.class);
      // A new PreviewsModule is created for every component, so module state is never shared
      // between fragments.
      return new PreviewsComponentImpl(applicationComponentImplImpl, new PreviewsModule(), fragment, configuration);
    }
  }

  // Opt-out screen graph. The fragment, view model and view delegate are each memoized per
  // component instance through DoubleCheck.
  private static final class OptOutComponentImpl implements OptOutComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    /**
     * Self-reference; nothing reads it.
     */
    private final OptOutComponentImpl optOutComponentImpl = this;

    private Provider<OptOutViewModel> optOutViewModelProvider;

    private Provider<OptOutAdapter> optOutAdapterProvider;

    private Provider<OptOutViewDelegate> optOutViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<OptOutFragment> optOutFragmentProvider;

    private OptOutComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      initialize();
    }

    /**
     * Uses the memoized delegate, so repeated calls wrap the same OptOutViewDelegate.
     */
    private LifecycleObserver provideAs() {
      return OptOutModule_ProvideAsFactory.provideAs(optOutViewDelegateProvider.get());
    }

    /**
     * Order matters here. The fragment provider must exist as an empty DelegateFactory first,
     * because the view delegate needs the fragment and the fragment needs the observer set built
     * from that delegate. The cycle is closed by setDelegate at the end. Calling
     * optOutFragmentProvider.get() before that line would throw.
     */
    private void initialize() {
      this.optOutFragmentProvider = new DelegateFactory<>();
      this.optOutViewModelProvider = DoubleCheck.provider(OptOutViewModel_Factory.create(applicationComponentImplImpl.getDcgConfigRepositoryProvider, applicationComponentImplImpl.getAppsFlyerPrivacyInteractorProvider, applicationComponentImplImpl.getLocalyticsPrivacyInteractorProvider, applicationComponentImplImpl.getAdobePrivacyInteractorProvider));
      this.optOutAdapterProvider = OptOutAdapter_Factory.create(optOutViewModelProvider);
      // The raw Provider cast lets the DelegateFactory for OptOutFragment stand in for the
      // delegate's fragment parameter type.
      this.optOutViewDelegateProvider = DoubleCheck.provider(OptOutViewDelegate_Factory.create((Provider) optOutFragmentProvider, optOutViewModelProvider, applicationComponentImplImpl.getSchedulerProvider, optOutAdapterProvider, applicationComponentImplImpl.getSettingsMetricsEventProvider));
      this.provideAsProvider = OptOutModule_ProvideAsFactory.create(optOutViewDelegateProvider);
      // builder(1, 0) reserves one individual provider and zero collection providers. Adding
      // another observer here requires raising the first count.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();
      // DoubleCheck makes the fragment a single instance per component, so getFragment() returns
      // the same object every time.
      DelegateFactory.setDelegate(optOutFragmentProvider, DoubleCheck.provider(OptOutFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public OptOutFragment getFragment() {
      return optOutFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Builds a new set each call. Its single element is the same memoized delegate seen by the
      // fragment's injected set.
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  // No inputs are required; every dependency comes from the parent component.
  private static final class OptOutComponentBuilder implements OptOutComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private OptOutComponentBuilder(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public OptOutComponent build() {
      return new OptOutComponentImpl(applicationComponentImplImpl);
    }
  }

  // Legal landing graph. It follows the same cyclic pattern as the opt-out component: the fragment
  // depends on the observer set, which depends on the delegate, which depends on the fragment.
  private static final class WelmeTecComponentImpl implements WelmeTecComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    /**
     * Self-reference; nothing reads it.
     */
    private final WelmeTecComponentImpl welmeTecComponentImpl = this;

    private Provider<WelmeTecViewModel> welmeTecViewModelProvider;

    private Provider<WelmeTecAdapter> welmeTecAdapterProvider;

    private Provider<WelmeTecViewDelegate> welmeTecViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<WelmeTecFragment> welmeTecFragmentProvider;

    private WelmeTecComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      initialize();
    }

    private LifecycleObserver provideAs() {
      return WelmeTecModule_ProvideAsFactory.provideAs(welmeTecViewDelegateProvider.get());
    }

    /**
     * The DelegateFactory placeholder must be created before any provider that captures it.
     * setDelegate must run last and only once, and the fragment provider cannot be used until
     * then.
     */
    private void initialize() {
      this.welmeTecFragmentProvider = new DelegateFactory<>();
      this.welmeTecViewModelProvider = DoubleCheck.provider(WelmeTecViewModel_Factory.create(applicationComponentImplImpl.getDcgConfigRepositoryProvider));
      this.welmeTecAdapterProvider = WelmeTecAdapter_Factory.create(welmeTecViewModelProvider);
      // The delegate receives the opt-out builder provider, so it can create OptOutComponent
      // instances on demand, each with its own memoized graph.
      this.welmeTecViewDelegateProvider = DoubleCheck.provider(WelmeTecViewDelegate_Factory.create((Provider) welmeTecFragmentProvider, welmeTecViewModelProvider, applicationComponentImplImpl.getSchedulerProvider, welmeTecAdapterProvider, applicationComponentImplImpl.getOptOutComponentBuilderProvider, applicationComponentImplImpl.getSettingsMetricsEventProvider));
      this.provideAsProvider = WelmeTecModule_ProvideAsFactory.create(welmeTecViewDelegateProvider);
      // One individual provider and no collection providers, matching the single addProvider call.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();
      DelegateFactory.setDelegate(welmeTecFragmentProvider, DoubleCheck.provider(WelmeTecFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider, applicationComponentImplImpl.getTelemetryProvider)));
    }

    @Override
    public WelmeTecFragment getFragment() {
      return welmeTecFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  // No inputs are required; every dependency comes from the parent component.
  private static final class WelmeTecComponentBuilder implements WelmeTecComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private WelmeTecComponentBuilder(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public WelmeTecComponent build() {
      return new WelmeTecComponentImpl(applicationComponentImplImpl);
    }
  }

  // Home screen graph, bound to one HomeFragment instance. Only the review prompt presenter and
  // the HomeViewModel.Factory are memoized. The view models, delegates and helpers below are
  // rebuilt on each call.
  private static final class HomeFragmentComponentImpl implements HomeFragmentComponent {
    private final ErrorRetryModule errorRetryModule;

    private final HomeFragment fragment;

    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    /**
     * Self-reference; nothing reads it.
     */
    private final HomeFragmentComponentImpl homeFragmentComponentImpl = this;

    private Provider<ShareHelper> shareHelperProvider;

    private Provider<HomeFragment> fragmentProvider;

    private Provider<InteractiveMvpdLogoRepository> provideInteractiveMvpdLogoRepositoryProvider;

    private Provider<NavHeader> providesScreenOverrideProvider;

    private Provider<HomeViewModel.Factory> factoryProvider;

    private Provider<ReviewPromptEventHandlerImpl> reviewPromptEventHandlerImplProvider;

    private Provider<ReviewPromptPresenter> reviewPromptPresenterProvider;

    private HomeFragmentComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
        ErrorRetryModule errorRetryModuleParam, HomeFragment fragmentParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      this.errorRetryModule = errorRetryModuleParam;
      this.fragment = fragmentParam;
      initialize(errorRetryModuleParam, fragmentParam);
    }

    /**
     * The presenter is memoized, so every observer set shares the same ReviewPromptPresenter.
     */
    private LifecycleObserver provideReviewPromptObserver() {
      return HomeFragmentModule_ProvideReviewPromptObserverFactory.provideReviewPromptObserver(reviewPromptPresenterProvider.get());
    }

    private FragmentNode fragmentNode() {
      return new FragmentNode(fragment);
    }

    /**
     * Obtained through the fragment with a shared factory. Both error delegates call this, so any
     * sharing between them depends on the fragment's ViewModel store.
     */
    private HomeViewModel homeViewModel() {
      return HomeFragmentModule_ProvidesHomeViewModelFactory.providesHomeViewModel(fragment, factoryProvider.get());
    }

    private ErrorRetryViewDelegate errorRetryViewDelegate() {
      // The container id comes from the module instance passed in at construction.
      return new ErrorRetryViewDelegate(fragmentNode(), homeViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()), errorRetryModule.provideViewContainerId());
    }

    private LifecycleObserver provideFragmentObserver() {
      return ErrorRetryModule_ProvideFragmentObserverFactory.provideFragmentObserver(errorRetryModule, errorRetryViewDelegate());
    }

    private ErrorMetricsReporterViewDelegate errorMetricsReporterViewDelegate() {
      return new ErrorMetricsReporterViewDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()), homeViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getErrorMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
    }

    private LifecycleObserver provideFragmentObserver$com_privoza_delta_analytics() {
      return ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory.provideFragmentObserver$com_privoza_delta_analytics(errorMetricsReporterViewDelegate());
    }

    private MaxLifecycleHelper maxLifecycleHelper() {
      return new MaxLifecycleHelper(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.videoPlayerComponent.getVideoSessionInteractor()));
    }

    private void initialize(final ErrorRetryModule errorRetryModuleParam,
        final HomeFragment fragmentParam) {
      // The event handler is not memoized. Only the presenter wrapping it is a single instance, so
      // the presenter holds one handler for its lifetime.
      this.reviewPromptEventHandlerImplProvider = ReviewPromptEventHandlerImpl_Factory.create(ReviewPromptMetricsFacade_Factory.create());
      this.shareHelperProvider = ShareHelper_Factory.create(applicationComponentImplImpl.getApplicationContextProvider, applicationComponentImplImpl.getAppInfoProvider);
      this.reviewPromptPresenterProvider = DoubleCheck.provider(ReviewPromptPresenter_Factory.create(applicationComponentImplImpl.getReviewPromptInteractorProvider, applicationComponentImplImpl.getDcgConfigRepositoryProvider, applicationComponentImplImpl.getStringProvider, applicationComponentImplImpl.getSchedulerProvider, reviewPromptEventHandlerImplProvider, applicationComponentImplImpl.getFrontDoorPluginProvider, applicationComponentImplImpl.getFeatureFlagReaderProvider, shareHelperProvider));
      // The fragment is wrapped as a fixed instance, so every dependent receives the same
      // HomeFragment passed to the constructor.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.provideInteractiveMvpdLogoRepositoryProvider = HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory.create((Provider) fragmentProvider, applicationComponentImplImpl.getFeatureFlagReaderProvider);
      // The raw cast adapts the HomeFragment provider to the parameter type the screen-override
      // factory expects.
      this.providesScreenOverrideProvider = HomeFragmentModule_ProvidesScreenOverrideFactory.create((Provider) fragmentProvider);
      this.factoryProvider = DoubleCheck.provider(HomeViewModel_Factory_Factory.create(applicationComponentImplImpl.bindHomeScreenRepositoryProvider, applicationComponentImplImpl.getSchedulerProvider, applicationComponentImplImpl.getAuthManagerProvider, provideInteractiveMvpdLogoRepositoryProvider, applicationComponentImplImpl.getAccessTokenInteractorProvider, applicationComponentImplImpl.homeScreenCategoriesCacheProvider, applicationComponentImplImpl.getTelemetryStartUpTimeTrackerProvider, applicationComponentImplImpl.getDcgConfigManagerProvider, providesScreenOverrideProvider));
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Rebuilds all three observers except the shared review presenter. The set is immutable, and
      // ImmutableSet iterates in the order given here.
      return ImmutableSet.<LifecycleObserver>of(provideReviewPromptObserver(), provideFragmentObserver(), provideFragmentObserver$com_privoza_delta_analytics());
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectHomeViewModel(instance, homeViewModel());
      HomeFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getTelemetryProvider()));
      HomeFragment_MembersInjector.injectReviewPromptPresenter(instance, reviewPromptPresenterProvider.get());
      HomeFragment_MembersInjector.injectReviewPromptInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getReviewPromptInteractor()));
      HomeFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.cMSComponent.getFeatureFlagReader()));
      HomeFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getNavigationMetricsFacade()));
      HomeFragment_MembersInjector.injectMaxLifecycleHelper(instance, maxLifecycleHelper());
      HomeFragment_MembersInjector.injectHomeRedesignABTestManager(instance, applicationComponentImplImpl.bindHomeRedesignABTestManagerProvider.get());
      return instance;
    }
  }

  private static final class HomeFragmentComponentFactory implements HomeFragmentComponent.Factory {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private HomeFragmentComponentFactory(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public HomeFragmentComponent create(ErrorRetryModule errorRetryModule,
        HomeFragment homeFragment) {
      Preconditions.checkNotNull(errorRetryModule);
      Preconditions.checkNotNull(homeFragment);
      return new HomeFragmentComponentImpl(applicationComponentImplImpl, errorRetryModule, homeFragment);
    }
  }

  private static final class HomeCategoryFragmentComponentImpl implements HomeCategoryFragmentComponent {
    private final HomeCategoryFragment fragment;

    private final ErrorRetryModule errorRetryModule;

    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private final HomeCategoryFragmentComponentImpl homeCategoryFragmentComponentImpl = this;

    private Provider<HomeCategoryFragment> fragmentProvider;

    private Provider<String> provideContentCacheIdProvider;

    private Provider<String> provideContentUrlProvider;

    private Provider<Boolean> provideIsChannelProvider;

    private Provider<Integer> provideSectionIndexProvider;

    private Provider<String> provideSectionNameProvider;

    private Provider<SeriesFavoriteDelegate> seriesFavoriteDelegateProvider;

    private Provider<HomeScreenViewModel.Factory> factoryProvider;

    /**
     * Fields are assigned before initialize() runs, because the helper methods and providers read
     * fragment and errorRetryModule.
     */
    private HomeCategoryFragmentComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
        ErrorRetryModule errorRetryModuleParam, HomeCategoryFragment fragmentParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      this.fragment = fragmentParam;
      this.errorRetryModule = errorRetryModuleParam;
      initialize(errorRetryModuleParam, fragmentParam);

    }

    /**
     * A new FragmentNode is made per call, so every observer and the injected viewTreeNode each
     * hold their own node around the same fragment.
     */
    private FragmentNode fragmentNode() {
      return new FragmentNode(fragment);
    }

    private LifecycleObserver provideAutoPlayLifecycleObserver() {
      return HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory.provideAutoPlayLifecycleObserver(fragmentNode());
    }

    private LifecycleObserver provideTalkBackStateViewDelegate() {
      // checkNotNullFromComponent throws NullPointerException if the parent component hands back
      // null. A missing dependency therefore fails here rather than inside the observer.
      return HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory.provideTalkBackStateViewDelegate(fragmentNode(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getAccessibilityHelper()));
    }

    /**
     * This is called anew by field injection, by errorRetryViewDelegate() and by
     * errorMetricsReporterViewDelegate(), each time passing the same scoped factory from
     * factoryProvider. That factory is what lets these callers share state.
     */
    private HomeScreenViewModel homeCategoryViewModel() {
      return HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory.providesHomeCategoryViewModel(fragment, factoryProvider.get());
    }

    private ErrorRetryViewDelegate errorRetryViewDelegate() {
      // The container id is taken from the module on each call, so it always reflects the module
      // passed to the factory.
      return new ErrorRetryViewDelegate(fragmentNode(), homeCategoryViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()), errorRetryModule.provideViewContainerId());
    }

    /**
     * The error-retry delegate built here is distinct from the one the metrics observer gets, but
     * both reach the view model through the same scoped factory.
     */
    private LifecycleObserver provideFragmentObserver() {
      return ErrorRetryModule_ProvideFragmentObserverFactory.provideFragmentObserver(errorRetryModule, errorRetryViewDelegate());
    }

    private ErrorMetricsReporterViewDelegate errorMetricsReporterViewDelegate() {
      return new ErrorMetricsReporterViewDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()), homeCategoryViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getErrorMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
    }

    private LifecycleObserver provideFragmentObserver$com_privoza_delta_analytics() {
      return ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory.provideFragmentObserver$com_privoza_delta_analytics(errorMetricsReporterViewDelegate());
    }

    private SeriesFavoriteDelegate seriesFavoriteDelegate() {
      return new SeriesFavoriteDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.dataManagerComponent.getProfileRepository()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getApplicationContext()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()));
    }

    private DateFormatter dateFormatter() {
      return new DateFormatter(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getDateProvider()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
    }

    private HomeAnalytics homeAnalytics() {
      // DoubleCheck.lazy defers the telemetry provider until HomeAnalytics first calls get(). It
      // then returns that same instance on every later call on this Lazy.
      return new HomeAnalytics(DoubleCheck.lazy(applicationComponentImplImpl.getTelemetryProvider));
    }

    private void initialize(final ErrorRetryModule errorRetryModuleParam,
        final HomeCategoryFragment fragmentParam) {
      // InstanceFactory.create rejects null. The factory method checks the fragment before this
      // point, so the five fragment-argument providers below always read from a non-null fragment.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // These providers are not cached, so each factory build re-reads its value from the fragment
      // at that moment.
      this.provideContentCacheIdProvider = HomeCategoryFragmentModule_ProvideContentCacheIdFactory.create((Provider) fragmentProvider);
      this.provideContentUrlProvider = HomeCategoryFragmentModule_ProvideContentUrlFactory.create((Provider) fragmentProvider);
      this.provideIsChannelProvider = HomeCategoryFragmentModule_ProvideIsChannelFactory.create((Provider) fragmentProvider);
      this.provideSectionIndexProvider = HomeCategoryFragmentModule_ProvideSectionIndexFactory.create((Provider) fragmentProvider);
      this.provideSectionNameProvider = HomeCategoryFragmentModule_ProvideSectionNameFactory.create((Provider) fragmentProvider);
      // This provider is not scoped. Each get() builds a new SeriesFavoriteDelegate, separate from
      // the one seriesFavoriteDelegate() puts into the lifecycle-observer set.
      this.seriesFavoriteDelegateProvider = SeriesFavoriteDelegate_Factory.create(applicationComponentImplImpl.getProfileRepositoryProvider, applicationComponentImplImpl.getApplicationContextProvider, applicationComponentImplImpl.getSchedulerProvider);
      // DoubleCheck makes this the only scoped binding here: one HomeScreenViewModel.Factory per
      // component instance, built on the first get() and reused afterwards. Every other provider
      // in this component builds a new object on each get(). Wrapping the factory means all
      // view-model lookups for this fragment share the same factory.
      this.factoryProvider = DoubleCheck.provider(HomeCategoryViewModel_Factory_Factory.create(applicationComponentImplImpl.bindHomeScreenRepositoryProvider, applicationComponentImplImpl.getSchedulerProvider, provideContentCacheIdProvider, provideContentUrlProvider, provideIsChannelProvider, provideSectionIndexProvider, provideSectionNameProvider, applicationComponentImplImpl.getVideoBookmarkManagerProvider, (Provider) seriesFavoriteDelegateProvider, applicationComponentImplImpl.getSectionLandingMetricsReporterProvider, (Provider) applicationComponentImplImpl.optimizelyABHelperProvider, applicationComponentImplImpl.homeScreenCategoriesCacheProvider, applicationComponentImplImpl.getAuthManagerProvider, applicationComponentImplImpl.getTelemetryStartUpTimeTrackerProvider, applicationComponentImplImpl.getCoroutineDispatcherProvider, applicationComponentImplImpl.bindsHomeScreenDataCollectorProvider, applicationComponentImplImpl.getFeatureFlagReaderProvider, applicationComponentImplImpl.getScheduledJobManagerProvider, applicationComponentImplImpl.getNavigationMetricsFacadeProvider, applicationComponentImplImpl.getPlayabilityStateSelectorProvider));
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Each call builds a fresh set of observers with fresh delegates; nothing is cached between
      // calls. ImmutableSet.of throws NullPointerException if any element is null, and drops
      // elements that are equal to an earlier one. Iteration follows the argument order.
      return ImmutableSet.<LifecycleObserver>of(provideAutoPlayLifecycleObserver(), provideTalkBackStateViewDelegate(), provideFragmentObserver(), provideFragmentObserver$com_privoza_delta_analytics(), seriesFavoriteDelegate());
    }

    @Override
    public void inject(HomeCategoryFragment fragment) {
      injectHomeCategoryFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HomeCategoryFragment injectHomeCategoryFragment(HomeCategoryFragment instance) {
      // Each call builds a new view model wrapper from the shared scoped factory.
      HomeCategoryFragment_MembersInjector.injectHomeCategoryViewModel(instance, homeCategoryViewModel());
      HomeCategoryFragment_MembersInjector.injectTorleRioFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.authenticationComponent.getTorleRioFacade()));
      HomeCategoryFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getNavigationMetricsFacade()));
      HomeCategoryFragment_MembersInjector.injectStartupMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getStartupMetricsFacade()));
      HomeCategoryFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
      HomeCategoryFragment_MembersInjector.injectDateFormatter(instance, dateFormatter());
      HomeCategoryFragment_MembersInjector.injectStreamMediaAdapter(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.videoPlayerComponent.getStreamMediaAdapter()));
      // The A/B helper and the redesign test manager come from application-level providers rather
      // than component getters, so whatever caching they have is decided there.
      HomeCategoryFragment_MembersInjector.injectAbHelper(instance, applicationComponentImplImpl.optimizelyABHelperProvider.get());
      HomeCategoryFragment_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()));
      HomeCategoryFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.cMSComponent.getFeatureFlagReader()));
      HomeCategoryFragment_MembersInjector.injectDorraNexManager(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getDorraNexManager()));
      HomeCategoryFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.configComponent.getDcgConfigRepository()));
      HomeCategoryFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.videoPlayerComponent.getVideoSessionInteractor()));
      HomeCategoryFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getFrontDoorPlugin()));
      HomeCategoryFragment_MembersInjector.injectAccessibilityHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getAccessibilityHelper()));
      HomeCategoryFragment_MembersInjector.injectRemindersInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.profileComponent.getProfileRemindersInteractor()));
      HomeCategoryFragment_MembersInjector.injectViewTreeNode(instance, fragmentNode());
      HomeCategoryFragment_MembersInjector.injectHomeRedesignABTestManager(instance, applicationComponentImplImpl.bindHomeRedesignABTestManagerProvider.get());
      HomeCategoryFragment_MembersInjector.injectBannerMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getBannerMetricsFacade()));
      // HomeAnalytics gets a lazy telemetry handle, so injecting it does not force the telemetry
      // provider to be created.
      HomeCategoryFragment_MembersInjector.injectHomeAnalytics(instance, homeAnalytics());
      return instance;
    }
  }

  private static final class HomeCategoryFragmentComponentFactory implements HomeCategoryFragmentComponent.Factory {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private HomeCategoryFragmentComponentFactory(
        ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    /**
     * Both arguments are required; null fails here with NullPointerException before any component
     * state exists.
     */
    @Override
    public HomeCategoryFragmentComponent create(ErrorRetryModule errorRetryModule,
        HomeCategoryFragment fragment) {
      Preconditions.checkNotNull(errorRetryModule);
      Preconditions.checkNotNull(fragment);
      return new HomeCategoryFragmentComponentImpl(applicationComponentImplImpl, errorRetryModule, fragment);
    }
  }

  private static final class EmailSignUpComponentImpl implements EmailSignUpComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private final EmailSignUpComponentImpl emailSignUpComponentImpl = this;

    private final FacebookManagerListener facebookManagerListener;

    private final FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignUpComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
        FacebookManagerListener facebookManagerListenerParam,
        FacebookLoginApiErrorListener facebookLoginApiErrorListenerParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;


      this.facebookManagerListener = facebookManagerListenerParam;
      this.facebookLoginApiErrorListener = facebookLoginApiErrorListenerParam;

    }

    /**
     * A new FacebookManager is built per call, bound to the listeners supplied to the builder.
     * Those listeners are stored as given.
     */
    private FacebookManager facebookManager() {
      return EmailSignUpModule_Companion_ProvideFacebookManagerFactory.provideFacebookManager(facebookManagerListener, facebookLoginApiErrorListener, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.authenticationComponent.getGraphRequestClient()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getJsonParser()));
    }

    /**
     * Sign-up and sign-in handlers are separate objects that share the same user profile metrics
     * event source.
     */
    private EmailSignUpScreenEventHandler emailSignUpScreenEventHandler() {
      return new EmailSignUpScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    private EmailSignInScreenEventHandler emailSignInScreenEventHandler() {
      return new EmailSignInScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public void inject(EmailSignUpFragment fragment) {
      injectEmailSignUpFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EmailSignUpFragment injectEmailSignUpFragment(EmailSignUpFragment instance) {
      EmailSignUpFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.configComponent.getDcgConfigRepository()));
      EmailSignUpFragment_MembersInjector.injectMFacebookManager(instance, facebookManager());
      EmailSignUpFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
      EmailSignUpFragment_MembersInjector.injectEmailSignUpScreenEventHandler(instance, emailSignUpScreenEventHandler());
      EmailSignUpFragment_MembersInjector.injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandler());
      EmailSignUpFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.cMSComponent.getFeatureFlagReader()));
      EmailSignUpFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getErrorMetricsEvent()));
      EmailSignUpFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getTelemetryProvider()));
      return instance;
    }
  }

  /**
   * The listeners stay null until their setters run. Each setter rejects null at once and returns
   * this so calls can be chained.
   */
  private static final class EmailSignUpComponentBuilder implements EmailSignUpComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private FacebookManagerListener facebookManagerListener;

    private FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignUpComponentBuilder(
        ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public EmailSignUpComponentBuilder facebookManagerListener(
        FacebookManagerListener facebookManagerListener) {
      // A null listener throws NullPointerException here rather than later in the Facebook flow.
      this.facebookManagerListener = Preconditions.checkNotNull(facebookManagerListener);
      return this;
    }

    @Override
    public EmailSignUpComponentBuilder facebookLoginApiErrorListener(
        FacebookLoginApiErrorListener facebookLoginApiErrorListener) {
      this.facebookLoginApiErrorListener = Preconditions.checkNotNull(facebookLoginApiErrorListener);
      return this;
    }

    /**
     * Both listeners are required. If either setter was never called, build() throws
     * IllegalStateException before the sub-component is created.
     */
    @Override
    public EmailSignUpComponent build() {
      Preconditions.checkBuilderRequirement(facebookManagerListener, FacebookManagerListener.class);
      Preconditions.checkBuilderRequirement(facebookLoginApiErrorListener, FacebookLoginApiErrorListener.class);
      return new EmailSignUpComponentImpl(applicationComponentImplImpl, facebookManagerListener, facebookLoginApiErrorListener);
    }
  }

  private static final class EmailSignInComponentBuilder implements EmailSignInComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private FacebookManagerListener facebookManagerListener;

    private FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignInComponentBuilder(
        ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public EmailSignInComponentBuilder facebookManagerListener(
        FacebookManagerListener listener) {
      this.facebookManagerListener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public EmailSignInComponentBuilder facebookLoginApiErrorListener(
        FacebookLoginApiErrorListener listener) {
      this.facebookLoginApiErrorListener = Preconditions.checkNotNull(listener);
      return this;
    }

    /**
     * Both listeners must be set before build(), or it throws IllegalStateException. The listeners
     * become part of every FacebookManager this sub-component creates.
     */
    @Override
    public EmailSignInComponent build() {
      Preconditions.checkBuilderRequirement(facebookManagerListener, FacebookManagerListener.class);
      Preconditions.checkBuilderRequirement(facebookLoginApiErrorListener, FacebookLoginApiErrorListener.class);
      return new EmailSignInComponentImpl(applicationComponentImplImpl, facebookManagerListener, facebookLoginApiErrorListener);
    }
  }

  private static final class EmailSignInComponentImpl implements EmailSignInComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    /**
     * A self-reference kept by the generated code style. Nothing in this class reads it.
     */
    private final EmailSignInComponentImpl emailSignInComponentImpl = this;

    private final FacebookManagerListener facebookManagerListener;

    private final FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignInComponentImpl(
        ApplicationComponentImplImpl applicationComponentImplImpl,
        FacebookManagerListener facebookManagerListenerParam,
        FacebookLoginApiErrorListener facebookLoginApiErrorListenerParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      this.facebookManagerListener = facebookManagerListenerParam;
      this.facebookLoginApiErrorListener = facebookLoginApiErrorListenerParam;
    }

    /**
     * Not scoped. Each call creates a new FacebookManager from the two listeners given to the
     * builder and from the graph request client and JSON parser taken from the parent components.
     * checkNotNullFromComponent throws if a parent component returns null for a non-nullable
     * binding.
     */
    private FacebookManager facebookManager() {
      return EmailSignInModule_Companion_ProvideFacebookManagerFactory.provideFacebookManager(facebookManagerListener, facebookLoginApiErrorListener, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.authenticationComponent.getGraphRequestClient()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getJsonParser()));
    }

    /**
     * Unscoped: a new handler is made on every call.
     */
    private EmailSignInScreenEventHandler emailSignInScreenEventHandler() {
      return new EmailSignInScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public void inject(EmailSignInFragment fragment) {
      injectEmailSignInFragment(fragment);
    }

    /**
     * Injects the fragment's members in a fixed sequence. injectEmailSignInFragment calls
     * facebookManager() once, so each injected fragment gets its own manager. The values taken
     * from the parent components are fetched again on each injection.
     */
    @CanIgnoreReturnValue
    private EmailSignInFragment injectEmailSignInFragment(EmailSignInFragment instance) {
      EmailSignInFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.configComponent.getDcgConfigRepository()));
      EmailSignInFragment_MembersInjector.injectMFacebookManager(instance, facebookManager());
      EmailSignInFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
      EmailSignInFragment_MembersInjector.injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandler());
      EmailSignInFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.cMSComponent.getFeatureFlagReader()));
      EmailSignInFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getErrorMetricsEvent()));
      EmailSignInFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getTelemetryProvider()));
      return instance;
    }
  }

  private static final class DiscoveryLoginPromptComponentBuilder implements DiscoveryLoginPromptComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private Fragment fragment;

    private DiscoveryLoginPromptComponentBuilder(
        ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public DiscoveryLoginPromptComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * The fragment is mandatory, since the presenter factory depends on it. If it is unset,
     * build() throws IllegalStateException.
     */
    @Override
    public DiscoveryLoginPromptComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DiscoveryLoginPromptComponentImpl(applicationComponentImplImpl, fragment);
    }
  }

  private static final class DiscoveryLoginPromptComponentImpl implements DiscoveryLoginPromptComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private final DiscoveryLoginPromptComponentImpl discoveryLoginPromptComponentImpl = this;

    private Provider<Fragment> fragmentProvider;

    private Provider<DiscoveryLoginPromptViewModel> discoveryLoginPromptViewModelProvider;

    private Provider<DiscoveryLoginPromptPresenter> discoveryLoginPromptPresenterProvider;

    private DiscoveryLoginPromptComponentImpl(
        ApplicationComponentImplImpl applicationComponentImplImpl,
        Fragment fragmentParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;

      initialize(fragmentParam);

    }

    /**
     * Not cached itself. Each call passes the cached presenter through the module's provideAs, so
     * the observer is backed by the same presenter every time.
     */
    private LifecycleObserver provideAs() {
      return DiscoveryLoginPromptModule_ProvideAsFactory.provideAs(discoveryLoginPromptPresenterProvider.get());
    }

    /**
     * Order matters. Each provider passed to a factory must already be assigned, or the factory
     * captures a null provider. So fragmentProvider and the view model provider come before the
     * presenter that uses both.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      // Wraps the caller's fragment as a provider. Every get() returns that exact fragment, which
      // binds this sub-component to one fragment's lifetime.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // DoubleCheck caches the view model, so every get() within this sub-component returns the
      // same instance. A new sub-component built for another fragment gets its own view model.
      this.discoveryLoginPromptViewModelProvider = DoubleCheck.provider(DiscoveryLoginPromptViewModel_Factory.create(applicationComponentImplImpl.getDiscoveryLoginStatusInteractorProvider, applicationComponentImplImpl.getProfileAccountInteractorProvider, applicationComponentImplImpl.userStateInteractorProvider, applicationComponentImplImpl.getFrontDoorPluginProvider, applicationComponentImplImpl.getDcgConfigRepositoryProvider));
      // The presenter is also cached per sub-component. getLoginPromptPresenter() and the
      // lifecycle observer returned by provideAs() therefore wrap the same presenter object.
      this.discoveryLoginPromptPresenterProvider = DoubleCheck.provider(DiscoveryLoginPromptPresenter_Factory.create(fragmentProvider, discoveryLoginPromptViewModelProvider, applicationComponentImplImpl.getStringProvider, applicationComponentImplImpl.getSchedulerProvider, applicationComponentImplImpl.discoveryLoginPromptEventHandlerProvider, applicationComponentImplImpl.getFrontDoorPluginProvider));
    }

    @Override
    public DiscoveryLoginPromptPresenter getLoginPromptPresenter() {
      return discoveryLoginPromptPresenterProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // A new single-element immutable set is built on every call. The set holds the observer
      // produced from the cached presenter.
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  private static final class DiscoveryConfirmationPromptComponentBuilder implements DiscoveryConfirmationPromptComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private Fragment fragment;

    private DiscoveryConfirmationPromptComponentBuilder(
        ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public DiscoveryConfirmationPromptComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * The fragment is mandatory, since the view delegate factory depends on it. If it is unset,
     * build() throws IllegalStateException.
     */
    @Override
    public DiscoveryConfirmationPromptComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DiscoveryConfirmationPromptComponentImpl(applicationComponentImplImpl, fragment);
    }
  }

  private static final class DiscoveryConfirmationPromptComponentImpl implements DiscoveryConfirmationPromptComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private final DiscoveryConfirmationPromptComponentImpl discoveryConfirmationPromptComponentImpl = this;

    private Provider<Fragment> fragmentProvider;

    private Provider<DiscoveryConfirmationPromptViewModel> discoveryConfirmationPromptViewModelProvider;

    private Provider<DiscoveryConfirmationPromptEventHandler> discoveryConfirmationPromptEventHandlerProvider;

    private Provider<DiscoveryConfirmationPromptViewDelegate> discoveryConfirmationPromptViewDelegateProvider;

    private DiscoveryConfirmationPromptComponentImpl(
        ApplicationComponentImplImpl applicationComponentImplImpl,
        Fragment fragmentParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;

      initialize(fragmentParam);

    }

    private LifecycleObserver provideAs() {
      return DiscoveryConfirmationPromptModule_ProvideAsFactory.provideAs(discoveryConfirmationPromptViewDelegateProvider.get());
    }

    /**
     * Same ordering rule as the login prompt. The fragment, view model and event handler providers
     * must be assigned before the view delegate factory captures them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      // Returns the exact fragment passed to the builder; no copy is made.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.discoveryConfirmationPromptViewModelProvider = DoubleCheck.provider(DiscoveryConfirmationPromptViewModel_Factory.create(applicationComponentImplImpl.getDcgConfigRepositoryProvider));
      // Not wrapped in DoubleCheck. Every injection through this provider creates a new event
      // handler, unlike the cached view model and delegate.
      this.discoveryConfirmationPromptEventHandlerProvider = DiscoveryConfirmationPromptEventHandler_Factory.create(applicationComponentImplImpl.getUserProfileMetricsEventProvider);
      // The delegate is cached per sub-component. getDiscoveryConfirmationPromptViewDelegate() and
      // the lifecycle observer therefore share one instance.
      this.discoveryConfirmationPromptViewDelegateProvider = DoubleCheck.provider(DiscoveryConfirmationPromptViewDelegate_Factory.create(fragmentProvider, discoveryConfirmationPromptViewModelProvider, applicationComponentImplImpl.getDiscoveryLoginStatusInteractorProvider, applicationComponentImplImpl.getStringProvider, applicationComponentImplImpl.getSchedulerProvider, discoveryConfirmationPromptEventHandlerProvider));
    }

    @Override
    public DiscoveryConfirmationPromptViewDelegate getDiscoveryConfirmationPromptViewDelegate() {
      return discoveryConfirmationPromptViewDelegateProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // A new single-element set is built on every call. Its observer comes from the cached view
      // delegate.
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  // Holds the application-level providers that the sub-components read, such as
  // getDcgConfigRepositoryProvider and getStringProvider. Those providers must be initialised
  // before any sub-component builder is used, because the sub-components capture them while they
  // are being constructed.
  /**
   * Implements the application graph. Bindings wrapped in DoubleCheck are created at most once per
   * component instance. Bindings wrapped in SingleCheck are cached after the first get but may be
   * built more than once under concurrent first access. Bare factories build a new object on every
   * get.
   */
  private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
    private Provider<SegmentDownloadsMetricsProvider> bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider;

    private Provider<PersonalisedCollectionScreenDataCollector> bindsHomeScreenDataCollectorProvider;

    private Provider<CacheSearchDataSourceImpl> cacheSearchDataSourceImplProvider;

    /**
     * Cached interface binding. The search and explore screen view models receive the same handler
     * through it.
     */
    private Provider<SearchScreenEventHandler> bindSearchScreenEventHandlerProvider;

    private Provider<AnonymousLoginPolicy> anonymousLoginPolicyProvider;

    private Provider<Policy> bindAnonymousLoginPolicyProvider;

    private Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider;

    private Provider<ChromecastVideoSessionPolicy> chromecastVideoSessionPolicyProvider;

    private Provider<AppLaunchPolicy> appLaunchPolicyProvider;

    /**
     * These Provider fields are not final; initialize and initialize2 assign them. Every injectX
     * method that calls get() on one needs it assigned before that method runs, or the call throws
     * a NullPointerException.
     */
    private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

    private Provider<HomeRedesignABTestManager> bindHomeRedesignABTestManagerProvider;

    /**
     * Cached with DoubleCheck, so every consumer of the interface shares one overlay repository
     * across threads.
     */
    private Provider<ContentOverlayRepositoryInterface> bindContentOverlayRepositoryProvider;

    private Provider<HomeScreenRepository> bindHomeScreenRepositoryProvider;

    /**
     * Interface view of forceUpdateRepositoryProvider. Callers asking for AppUpdateInteractor get
     * the cached repository, not a fresh one.
     */
    private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

    private Provider<CcpaTrackingDelegate> ccpaTrackingDelegateProvider;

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

    /**
     * This Provider is the one exposed through getConfigProvider().
     */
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

    /**
     * Provider wrappers are held as fields, so a binding can be resolved lazily. Each get() is
     * delegated back to the dependency component.
     */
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

        private Provider<SegmentDownloadsMetricsProviderImpl> segmentDownloadsMetricsProviderImplProvider;

        private Provider<Set<CoroutinePolicy>> setOfCoroutinePolicyProvider;

        private Provider<Set<Policy>> setOfPolicyProvider;

        private Provider<SplashScreenTracker> splashScreenTrackerProvider;

        private Provider<StoreConfigurationAdapter> storeConfigurationAdapterProvider;

        private Provider<UnauthenticatedVideoSessionPolicy> unauthenticatedVideoSessionPolicyProvider;

        private Provider<UserStateInteractor> userStateInteractorProvider;

        private Provider<BelsarioVideoSessionPolicy> belsarioVideoSessionPolicyProvider;

    /**
     * Self-reference handed to subcomponent builders so they resolve parent bindings against this
     * exact instance rather than a new component.
     */
    private final ApplicationComponentImplImpl applicationComponentImplImpl = this;

    /**
     * This is the source for the platform services and shared infrastructure: context,
     * preferences, JSON, HTTP, schedulers, tokens, consent and similar. Most accessors in this
     * class delegate to it.
     */
    private final CommonComponent commonComponent;

    /**
     * Source of the shared bus, data manager, player repository and content service. The
     * category-selection, detail and sign-up fragments all take their bus from this one component.
     */
    private final DataManagerComponent dataManagerComponent;

    /**
     * This is the source for the config manager, the config repositories, the DcgConfig Single and
     * the IAP SDK bindings. The header, screen, sign-up, password, EPG and download fragments all
     * take the config repository from here.
     */
    private final ConfigComponent configComponent;

    /**
     * Only getD2CScreenRepository reads from this component.
     */
    private final D2cComponent d2cComponent;

    /**
     * Dependency components are final and supplied once at construction, so each getter below
     * always reads from the same component for the lifetime of this object.
     */
    private final ProfileComponent profileComponent;

    /**
     * Both the network manager and the profile manager come from this component. The profile
     * manager does not come from profileComponent.
     */
    private final NetworkComponent networkComponent;

    /**
     * Supplies telemetry, error metrics, navigation metrics and the CCPA repository.
     */
    private final AnalyticsComponent analyticsComponent;

    /**
     * Provides the playability state selector that every detail-style fragment receives. It also
     * supplies the auth manager and the preview pass facade.
     */
    private final AuthenticationComponent authenticationComponent;

        private final IapComponent iapComponent;

    /**
     * Supplies the feature flag reader, which the season, header and screen fragments use, as well
     * as the feature flag writer and initializer and the build flavor.
     */
    private final CMSComponent cMSComponent;

    /**
     * Supplies the player bindings, among them the stream media adapter and the video session
     * interactor that the two redesigned detail fragments use.
     */
    private final VideoPlayerComponent videoPlayerComponent;

        private final GoogleSignInApplicationComponent googleSignInApplicationComponent;

        private final TveAuthComponent tveAuthComponent;

        /**
         * foxApiServiceModule, foxEpgComponent and iapSdkProviderComponent are not kept as fields;
         * they are only passed on to the initialize passes.
         */
        private ApplicationComponentImplImpl(FoxApiServiceModule foxApiServiceModuleParam,
                CommonComponent commonComponentParam, ConfigComponent configComponentParam,
                DataManagerComponent dataManagerComponentParam,
                D2cComponent d2cComponentParam, AnalyticsComponent analyticsComponentParam,
                NetworkComponent networkComponentParam, ProfileComponent profileComponentParam,
                AuthenticationComponent authenticationComponentParam,
                TveAuthComponent tveAuthComponentParam, VideoPlayerComponent videoPlayerComponentParam,
                FoxEpgComponent foxEpgComponentParam, IapComponent iapComponentParam, IapSdkProviderComponent iapSdkProviderComponentParam,
                GoogleSignInApplicationComponent googleSignInApplicationComponentParam,
                CMSComponent cMSComponentParam) {

            // Parent components must be assigned before initialize runs, because the factory
            // methods below read these fields instead of the constructor parameters.
            this.commonComponent = commonComponentParam;
            this.dataManagerComponent = dataManagerComponentParam;
            this.configComponent = configComponentParam;
            this.d2cComponent = d2cComponentParam;
            this.profileComponent = profileComponentParam;
            this.networkComponent = networkComponentParam;
            this.analyticsComponent = analyticsComponentParam;
            this.authenticationComponent = authenticationComponentParam;
            this.iapComponent = iapComponentParam;
            this.cMSComponent = cMSComponentParam;
            this.videoPlayerComponent = videoPlayerComponentParam;
            this.googleSignInApplicationComponent = googleSignInApplicationComponentParam;
            this.tveAuthComponent = tveAuthComponentParam;
            // Initialization is split across initialize and initialize2, and their order matters:
            // a provider created in the second pass may wrap one created in the first. Calling
            // only one, or swapping them, leaves Provider fields null and fails with a
            // NullPointerException on first use.
            initialize(foxApiServiceModuleParam, commonComponentParam, configComponentParam, dataManagerComponentParam, d2cComponentParam, analyticsComponentParam, networkComponentParam, profileComponentParam, authenticationComponentParam, tveAuthComponentParam, videoPlayerComponentParam, foxEpgComponentParam, iapComponentParam, iapSdkProviderComponentParam, googleSignInApplicationComponentParam, cMSComponentParam);
            initialize2(foxApiServiceModuleParam, commonComponentParam, configComponentParam, dataManagerComponentParam, d2cComponentParam, analyticsComponentParam, networkComponentParam, profileComponentParam, authenticationComponentParam, tveAuthComponentParam, videoPlayerComponentParam, foxEpgComponentParam, iapComponentParam, iapSdkProviderComponentParam, googleSignInApplicationComponentParam, cMSComponentParam);
        }

        private UserStateInteractor userStateInteractor() {
            // checkNotNullFromComponent throws a NullPointerException naming a component method
            // when a parent component returns null. This is how a misconfigured parent shows up:
            // as a failure here, not later inside the interactor.
            return new UserStateInteractor(Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()), Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()), Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
        }

        private IapEventHandler iapEventHandler() {
            return new IapEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
        }

        private OnBoardingInstrumentation onBoardingInstrumentation() {
            // Comes from a Provider field rather than being constructed here, so whatever scoping
            // initialize gave it holds across every OnBoardingInstrumentation built.
            return new OnBoardingInstrumentation(onBoardingAnalyticsProvider.get());
        }

        private LoginScreenEventHandler loginScreenEventHandler() {
            return new LoginScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
        }

        private PasswordCreationScreenEventHandler passwordCreationScreenEventHandler() {
            return new PasswordCreationScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
        }

        private SignUpOptionScreenEventHandler signUpOptionScreenEventHandler() {
            return new SignUpOptionScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
        }

        private NameScreenEventHandler nameScreenEventHandler() {
            return new NameScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
        }

        private LivePlayerScreenEventHandler livePlayerScreenEventHandler() {
            return new LivePlayerScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricsFacade()));
        }

        private ProfileEventHandler profileEventHandler() {
            return new ProfileEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
        }

        private TvProviderScreenEventHandler tvProviderScreenEventHandler() {
            return new TvProviderScreenEventHandler(Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
        }

        private DeepLinkTaskBuilderProviderImpl deepLinkTaskBuilderProviderImpl() {
            return new DeepLinkTaskBuilderProviderImpl(Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext()));
        }

        private DeepLinkRedirectRetrofitImpl deepLinkRedirectRetrofitImpl() {
            return new DeepLinkRedirectRetrofitImpl(Preconditions.checkNotNullFromComponent(commonComponent.getRetrofit()));
        }

        private DeepLinkNavigationProviderImpl deepLinkNavigationProviderImpl() {
            // Both deep link helpers are built fresh here and owned by this navigation provider.
            // DetailAuthorityUriAdapter is created directly because it takes no dependencies.
            return new DeepLinkNavigationProviderImpl(deepLinkTaskBuilderProviderImpl(), deepLinkRedirectRetrofitImpl(), Preconditions.checkNotNullFromComponent(analyticsComponent.getAnalyticsDataProvider()), new DetailAuthorityUriAdapter(), Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()), Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()), Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
        }

        private FindScreenEventHandler findScreenEventHandler() {
            return new FindScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getFindMetricsEvent()));
        }

        private ResumeUpsellScreenEventHandler resumeUpsellScreenEventHandler() {
            return new ResumeUpsellScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
        }

        private OnboardingFavoritesScreenEventHandler onboardingFavoritesScreenEventHandler() {
            return new OnboardingFavoritesScreenEventHandler(Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()), Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
        }

        private OnboardingProfileScreenEventHandler onboardingProfileScreenEventHandler() {
            return new OnboardingProfileScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
        }

        private SearchScreenInstrumentation searchScreenInstrumentation() {
            // DoubleCheck.lazy defers resolving the telemetry provider until first use and then
            // caches the value for this instrumentation instance only. A new
            // SearchScreenInstrumentation gets a new Lazy.
            return new SearchScreenInstrumentation(DoubleCheck.lazy(getTelemetryProvider));
        }

        private DefaultFavoritesRepository defaultFavoritesRepository() {
            return new DefaultFavoritesRepository(Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()), Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences()));
        }

        private DetailsScreenInstrumentation detailsScreenInstrumentation() {
            // Same deferred, per-instance cached lookup of the telemetry provider as in
            // searchScreenInstrumentation.
            return new DetailsScreenInstrumentation(DoubleCheck.lazy(getTelemetryProvider));
        }

        private LiveEpgScreenEventHandler liveEpgScreenEventHandler() {
            return new LiveEpgScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricsFacade()));
        }

        private OnboardingFavoritesAnalyticsEventHandler onboardingFavoritesAnalyticsEventHandler() {
            return new OnboardingFavoritesAnalyticsEventHandler(Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()), Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
        }

        private ReleaseTogglesViewModel.Factory releaseTogglesViewModelFactory() {
            return new ReleaseTogglesViewModel.Factory(Preconditions.checkNotNullFromComponent(commonComponent.getDorraNexManager()));
        }

        private ZennonexPolicy zennonexPolicy() {
            // Reads the feature flag reader and Zennonex params from parent components; any null
            // result throws before the policy is built.
            return new ZennonexPolicy(Preconditions.checkNotNullFromComponent(commonComponent.getRemoteCCPAHelper()), Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), Preconditions.checkNotNullFromComponent(this.cMSComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(this.profileComponent.getZennonexParamsProvider()));
        }

        private LifecycleObserver bindZennonexPolicy() {
            // A new ZennonexPolicy is built on each call and exposed only as a LifecycleObserver, so
            // each registration observes a separate instance.
            return ApplicationPolicyModule_Companion_BindZennonexPolicyFactory.bindZennonexPolicy(zennonexPolicy());
        }

        private LifecycleObserver bindTorleRioUpdatePolicy() {
            // Unlike Zennonex, the preview pass policy comes from a Provider field, so repeated binds
            // wrap whatever instance that provider hands out.
            return ApplicationLifecycleModule_Companion_BindTorleRioUpdatePolicyFactory.bindTorleRioUpdatePolicy(torleRioUpdatePolicyProvider.get());
        }

        private LifecycleObserver bindAuthStatusUpdatePolicy() {
            return ApplicationLifecycleModule_Companion_BindAuthStatusUpdatePolicyFactory.bindAuthStatusUpdatePolicy(authStatusUpdatePolicyProvider.get());
        }

        private LifecycleObserver provideProfileUITestLoginHelper() {
            // The Provider itself is passed, not an instance. The module factory decides from the
            // build config whether to resolve it, so the helper may never be created.
            return ApplicationLifecycleModule_Companion_ProvideProfileUITestLoginHelperFactory.provideProfileUITestLoginHelper(getProfileUITestLoginHelperProvider, Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
        }

        private CastInitializer castInitializer() {
            return new CastInitializer(Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastPlaybackLoader()), Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastResumeLoader()), Preconditions.checkNotNullFromComponent(videoPlayerComponent.getFilmStripLoader()), Preconditions.checkNotNullFromComponent(videoPlayerComponent.getRelayingCastEventSource()));
        }

        private Application.ActivityLifecycleCallbacks provideDebugItemDecorationAttacher() {
            // Same pattern as the UI test login helper: the provider is handed over unresolved and
            // the build config decides whether the attacher is used.
            return ApplicationLifecycleModule_Companion_ProvideDebugItemDecorationAttacherFactory.provideDebugItemDecorationAttacher(debugItemDecorationAttacherProvider, Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
        }

        private AppLaunchActivityDispatcher appLaunchActivityDispatcher() {
            return new AppLaunchActivityDispatcher(Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker()));
        }

        private HomeScreenCategoriesCacheBackground homeScreenCategoriesCacheBackground() {
            // The cache instance comes from its Provider field, while the feature flag reader is
            // looked up from cMSComponent on every call.
            return new HomeScreenCategoriesCacheBackground(homeScreenCategoriesCacheProvider.get(), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
        }

        private AuthManagerExecutor authManagerExecutor() {
            return new AuthManagerExecutor(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(tveAuthComponent.getAcdcAuthComponentBuilder()), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
        }

        private LocalyticsExecutor localyticsExecutor() {
            return new LocalyticsExecutor(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper()), Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsWrapper()), Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
        }

        private CcpaLaunchBackgroundExecutor ccpaLaunchBackgroundExecutor() {
            return new CcpaLaunchBackgroundExecutor(Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(analyticsComponent.getComscoreWrapper()), Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository()));
        }

        private AnalyticsHelperBackgroundExecute analyticsHelperBackgroundExecute() {
            return new AnalyticsHelperBackgroundExecute(Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper()), Preconditions.checkNotNullFromComponent(analyticsComponent.getAnalyticsScreenTracker()));
        }

        private ProfileLaunchBackgroundExecute profileLaunchBackgroundExecute() {
            return new ProfileLaunchBackgroundExecute(Preconditions.checkNotNullFromComponent(this.networkComponent.getProfileManager()));
        }

        private AnonymousLoginLaunchBackgroundExecute anonymousLoginLaunchBackgroundExecute() {
            return new AnonymousLoginLaunchBackgroundExecute(Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor()), Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()), Preconditions.checkNotNullFromComponent(this.commonComponent.getDateProvider()));
        }

        private AppUpgradeCheckExecutor appUpgradeCheckExecutor() {
            // The update repository comes through its binding provider, while the context is read
            // from commonComponent on each call.
            return new AppUpgradeCheckExecutor(this.bindsForceUpdateRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(this.commonComponent.getApplicationContext()));
        }

        private java.util.Set<BackgroundExecute> setOfBackgroundExecute() {
            // ImmutableSet.of builds a fresh set of ten executors on every call, each newly
            // constructed except the two taken from analyticsComponent. ImmutableSet iterates in
            // insertion order, so callers that run them in order see this listing. A null element
            // throws, which is why every component getter is wrapped in checkNotNullFromComponent.
            return ImmutableSet.of(homeScreenCategoriesCacheBackground(), authManagerExecutor(), localyticsExecutor(), Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobeLaunchBackgroundExecutor()), ccpaLaunchBackgroundExecutor(), analyticsHelperBackgroundExecute(), Preconditions.checkNotNullFromComponent(this.analyticsComponent.getNielsenBackgroundExecute()), profileLaunchBackgroundExecute(), anonymousLoginLaunchBackgroundExecute(), appUpgradeCheckExecutor());
        }

        private DefaultOnboardingRepository defaultOnboardingRepository() {
            return new DefaultOnboardingRepository(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences()), Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
        }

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
      this.cacheSearchDataSourceImplProvider = CacheSearchDataSourceImpl_Factory.create((Provider) searchDataSourceImplProvider);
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
      // provider.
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
            bindHomeScreenRepositoryProvider = DoubleCheck.provider((Provider) networkHomeScreenRepositoryProvider);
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
            bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider = SingleCheck.provider((Provider) segmentDownloadsMetricsProviderImplProvider);
            getScheduledJobManagerProvider = new GetScheduledJobManagerProvider(commonComponent);
            // The delegate factory needs the scheduled job manager provider assigned on the line
            // above.
            personalisedHomeScreenDataCollectorDelegateProvider = PersonalisedHomeScreenDataCollectorDelegate_Factory.create(getCoroutineDispatcherProvider, getScheduledJobManagerProvider);
            // The home screen data collector is bound as one cached delegate instance, built from
            // the dispatcher and scheduled job manager providers.
            bindsHomeScreenDataCollectorProvider = SingleCheck.provider((Provider) personalisedHomeScreenDataCollectorDelegateProvider);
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
            provideCppaTrackingRequestDelegateProvider = SingleCheck.provider((Provider) ccpaTrackingDelegateProvider);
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
            provideWorkerCreatorsProvider = SingleCheck.provider(ApplicationModule_ProvideWorkerCreatorsFactory.create(mapOfClassOfAndProviderOfJobWorkerCreatorProvider = MapProviderFactory.<Class<? extends ListenableWorker>, JobWorkerCreator>builder(4).put(GooglePreviewChannelSynchronizer.class, (Provider) factoryProvider3).put(GoogleWatchNextSynchronizer.class, (Provider) factoryProvider4).put(CcpaTrackingRequestWorker.class, (Provider) factoryProvider5).put(CollectionItemMetricsReporterWorker.class, (Provider) factoryProvider6).build()));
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
            bindHomeRedesignABTestManagerProvider = DoubleCheck.provider((Provider) homeRedesignABTestManagerImplProvider);
            getSectionLandingMetricsReporterProvider = new GetSectionLandingMetricsReporterProvider(analyticsComponent);
            getNavigationMetricsFacadeProvider = new GetNavigationMetricsFacadeProvider(analyticsComponent);
        }

    @Override
    public FrontDoorPlugin getFrontDoorPlugin() {
      // Every object-returning accessor wraps its result in checkNotNullFromComponent. If a
      // dependency component returns null, it throws a NullPointerException naming the component
      // method right here. Without it, the null would surface later, at some unrelated use site.
      return checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
    }

    @Override
    public Application getApplication() {
      return checkNotNullFromComponent(commonComponent.getApplication());
    }

    @Override
    public Context getApplicationContext() {
      return checkNotNullFromComponent(commonComponent.getApplicationContext());
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      return checkNotNullFromComponent(commonComponent.getSharedPreferences());
    }

    @Override
    public SharedPreferences getExternalStringsSharedPreferences() {
      return checkNotNullFromComponent(commonComponent.getExternalStringsSharedPreferences());
    }

    @Override
    public StringProvider getStringProvider() {
      return checkNotNullFromComponent(commonComponent.getStringProvider());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return checkNotNullFromComponent(commonComponent.getSchedulerProvider());
    }

    @Override
    public DateProvider getDateProvider() {
      return checkNotNullFromComponent(commonComponent.getDateProvider());
    }

    @Override
    public BuildConfigProvider getBuildConfigProvider() {
      return checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
    }

    @Override
    public KeyRing getKeyRing() {
      return checkNotNullFromComponent(commonComponent.getKeyRing());
    }

    @Override
    public Gson getGson() {
      return checkNotNullFromComponent(commonComponent.getGson());
    }

    @Override
    public Moshi getMoshi() {
      return checkNotNullFromComponent(commonComponent.getMoshi());
    }

    @Override
    public JsonParser getJsonParser() {
      return checkNotNullFromComponent(commonComponent.getJsonParser());
    }

    @Override
    public Resources getAndroidResources() {
      return checkNotNullFromComponent(commonComponent.getAndroidResources());
    }

    @Override
    public KeyValueCache getKeyValueCache() {
      return checkNotNullFromComponent(commonComponent.getKeyValueCache());
    }

    /**
     * Both device-id accessors return plain Strings. They are told apart only by method name, so
     * callers must pick the right one. The null check rejects a missing id, but an empty string
     * still passes.
     */
    @Override
    public String getDeviceId() {
      return checkNotNullFromComponent(commonComponent.getDeviceId());
    }

    @Override
    public String getDeviceIdUUID() {
      return checkNotNullFromComponent(commonComponent.getDeviceIdUUID());
    }

    @Override
    public AccessTokenInteractor getAccessTokenInteractor() {
      return checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
    }

    @Override
    public AccessTokenStoragePolicy getAccessTokenStoragePolicy() {
      return checkNotNullFromComponent(commonComponent.getAccessTokenStoragePolicy());
    }

    @Override
    public JwtAccessTokenKeyInterceptor getAccessTokenKeyInterceptor() {
      return checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
      return checkNotNullFromComponent(commonComponent.getConnectivityManager());
    }

    @Override
    public WifiManager getWifiManager() {
      return checkNotNullFromComponent(commonComponent.getWifiManager());
    }

    @Override
    public ScheduledJobManager getScheduledJobManager() {
      return checkNotNullFromComponent(commonComponent.getScheduledJobManager());
    }

    @Override
    public File getAppCacheDir() {
      return checkNotNullFromComponent(commonComponent.getAppCacheDir());
    }

    @Override
    public OkHttpClient getOkHttpClient() {
      return checkNotNullFromComponent(commonComponent.getOkHttpClient());
    }

    /**
     * This returns the builder supplied by commonComponent. Whether each call gets a fresh builder
     * or a shared one is decided there, not here.
     */
    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder() {
      return checkNotNullFromComponent(commonComponent.getOkHttpClientBuilder());
    }

    @Override
    public CoroutineDispatcherProvider getCoroutineDispatcherProvider() {
      return checkNotNullFromComponent(commonComponent.getCoroutineDispatcherProvider());
    }

    @Override
    public NotificationManagerCompat getNotificationManager() {
      return checkNotNullFromComponent(commonComponent.getNotificationManager());
    }

    @Override
    public Converter.Factory getRetrofitConverterFactory() {
      return checkNotNullFromComponent(commonComponent.getRetrofitConverterFactory());
    }

    @Override
    public CallAdapter.Factory getRetrofitCallAdapterFactory() {
      return checkNotNullFromComponent(commonComponent.getRetrofitCallAdapterFactory());
    }

    /**
     * This is the only delegating accessor without a null check. A primitive boolean can never be
     * null, so the value from commonComponent is passed straight through.
     */
    @Override
    public boolean isD2CApp() {
      // Wrapping a primitive in checkNotNullFromComponent would box it for no gain, since it can
      // never be null.
      return commonComponent.isD2CApp();
    }

    @Override
    public DeviceDisplayProfileFactory getDisplayProfileFactory() {
      return checkNotNullFromComponent(commonComponent.getDisplayProfileFactory());
    }

    @Override
    public Retrofit getRetrofit() {
      return checkNotNullFromComponent(commonComponent.getRetrofit());
    }

    @Override
    public IapReceiptInteractor getIapReceiptInteractor() {
      return checkNotNullFromComponent(commonComponent.getIapReceiptInteractor());
    }

    @Override
    public DiscoveryLoginStatusInteractor getDiscoveryLoginStatusInteractor() {
      return checkNotNullFromComponent(commonComponent.getDiscoveryLoginStatusInteractor());
    }

    @Override
    public ConsentInteractor getConsentInteractor() {
      return checkNotNullFromComponent(commonComponent.getConsentInteractor());
    }

    @Override
    public DiscoveryFullscreenInteractor getDiscoveryFullscreenInteractor() {
      return checkNotNullFromComponent(commonComponent.getDiscoveryFullscreenInteractor());
    }

    @Override
    public ConsentStoragePolicy getConsentStoragePolicy() {
      return checkNotNullFromComponent(commonComponent.getConsentStoragePolicy());
    }

    @Override
    public Handler getHandler() {
      return checkNotNullFromComponent(commonComponent.getHandler());
    }

    @Override
    public ReviewPromptInteractor getReviewPromptInteractor() {
      return checkNotNullFromComponent(commonComponent.getReviewPromptInteractor());
    }

    @Override
    public ReviewPromptSharedPreferencesPolicy getReviewPromptSharedPreferencesPolicy() {
      return checkNotNullFromComponent(commonComponent.getReviewPromptSharedPreferencesPolicy());
    }

    @Override
    public AppInfo getAppInfo() {
      return checkNotNullFromComponent(commonComponent.getAppInfo());
    }

    @Override
    public DorraNexManager getDorraNexManager() {
      return checkNotNullFromComponent(commonComponent.getDorraNexManager());
    }

    @Override
    public AccessibilityHelper getAccessibilityHelper() {
      return checkNotNullFromComponent(commonComponent.getAccessibilityHelper());
    }

    @Override
    public RemoteCCPAHelper getRemoteCCPAHelper() {
      return checkNotNullFromComponent(commonComponent.getRemoteCCPAHelper());
    }

    @Override
    public DataManager getDataManager() {
      return checkNotNullFromComponent(dataManagerComponent.getDataManager());
    }

    @Override
    public WelcomeScreenRepository getWelcomeScreenRepository() {
      return checkNotNullFromComponent(dataManagerComponent.getWelcomeScreenRepository());
    }

    @Override
    public ProfileRepository getProfileRepository() {
      return checkNotNullFromComponent(dataManagerComponent.getProfileRepository());
    }

    @Override
    public PlayerRepository getPlayerRepository() {
      return checkNotNullFromComponent(dataManagerComponent.getPlayerRepository());
    }

    @Override
    public ContentService getContentService() {
      return checkNotNullFromComponent(dataManagerComponent.getContentService());
    }

    @Override
    public VideoDataRepository getVideoDataRepository() {
      return checkNotNullFromComponent(dataManagerComponent.getVideoDataRepository());
    }

    /**
     * The Bus comes from dataManagerComponent. Code that posts and code that subscribes must get
     * it from the same scope to see each other's events.
     */
    @Override
    public Bus getBus() {
      return checkNotNullFromComponent(dataManagerComponent.getBus());
    }

    @Override
    public DcgConfigManager getDcgConfigManager() {
      return checkNotNullFromComponent(configComponent.getDcgConfigManager());
    }

    @Override
    public DcgConfigRepository getDcgConfigRepository() {
      return checkNotNullFromComponent(configComponent.getDcgConfigRepository());
    }

    @Override
    public DalvoLioRepository getDalvoLioRepository() {
      return checkNotNullFromComponent(configComponent.getDalvoLioRepository());
    }

    /**
     * This returns the Single itself, not the config. Work happens only when a caller subscribes,
     * and errors from loading arrive through the Single rather than being thrown here.
     */
    @Override
    public Single<DcgConfig> getDcgConfig() {
      return checkNotNullFromComponent(configComponent.getDcgConfig());
    }

    @Override
    public ConfigPersistence getConfigPersistence() {
      return checkNotNullFromComponent(configComponent.getConfigPersistence());
    }

    @Override
    public ConfigFeatureFlagsInitializer getConfigFeatureFlagsInitializer() {
      return checkNotNullFromComponent(configComponent.getConfigFeatureFlagsInitializer());
    }

    @Override
    public VelsaVioSDKInitializer getFoxIapSDKInitializer() {
      return checkNotNullFromComponent(configComponent.getFoxIapSDKInitializer());
    }

    @Override
    public VelsaVioIapApiCoroutineInterface getVelsaVioIapInterface() {
      return checkNotNullFromComponent(configComponent.getVelsaVioIapInterface());
    }

    /**
     * Unlike the other accessors, this hands out the stored Provider itself rather than a resolved
     * value. Callers can call get() whenever they need the config Single, instead of capturing one
     * Single when they are injected. No null check runs here: the field is returned exactly as it
     * was assigned.
     */
    @Override
    public Provider<Single<DcgConfig>> getConfigProvider() {
      // Returned without checkNotNullFromComponent because the field is this component's own
      // Provider, not a value from a dependency component.
      return getDcgConfigProvider;
    }

    @Override
    public ConfigService getConfigService() {
      return checkNotNullFromComponent(configComponent.getConfigService());
    }

    /**
     * This is the only binding taken from d2cComponent.
     */
    @Override
    public D2CScreenRepository getD2CScreenRepository() {
      return checkNotNullFromComponent(d2cComponent.getD2CScreenRepository());
    }

    @Override
    public void inject(IapActivity iapActivity) {
      injectIapActivity(iapActivity);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(PasswordCreationFragment passwordCreationFragment) {
      injectPasswordCreationFragment(passwordCreationFragment);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
      injectPaymentFragment(paymentFragment);
    }

    @Override
    public void inject(ExistingEmailFragment existingEmailFragment) {
      injectExistingEmailFragment(existingEmailFragment);
    }

    @Override
    public void inject(SignUpOptionFragment signUpOptionFragment) {
      injectSignUpOptionFragment(signUpOptionFragment);
    }

    @Override
    public void inject(NameUserFragment nameUserFragment) {
      injectNameUserFragment(nameUserFragment);
    }

    @Override
    public void inject(MySubscriptionFragment mySubscriptionFragment) {
      injectMySubscriptionFragment(mySubscriptionFragment);
    }

    @Override
    public void inject(PlanSelectionFragment planSelectionFragment) {
      injectPlanSelectionFragment(planSelectionFragment);
    }

    @Override
    public void inject(BirthdateEntryFragment birthdateEntryFragment) {
      injectBirthdateEntryFragment(birthdateEntryFragment);
    }

    @Override
    public void inject(ProviderListFragment providerListFragment) {
      injectProviderListFragment(providerListFragment);
    }

    @Override
    public void inject(ActivationConfirmationFragment activationConfirmationFragment) {
      injectActivationConfirmationFragment(activationConfirmationFragment);
    }

    @Override
    public void inject(SimpleListProviderFragment simpleListProviderFragment) {
      injectSimpleListProviderFragment(simpleListProviderFragment);
    }

    @Override
    public void inject(TorleRioExpiredFragment torleRioExpiredFragment) {
      injectTorleRioExpiredFragment(torleRioExpiredFragment);
    }

    @Override
    public void inject(OnboardProviderFragment onboardProviderFragment) {
      injectOnboardProviderFragment(onboardProviderFragment);
    }

    /**
     * The parameter list wraps onto a new line only because of line length. This behaves like
     * every other inject overload.
     */
    @Override
    public void inject(ConcurrencyConflictErrorSlateFragment concurrencyConflictErrorSlateFragment
        ) {
      injectConcurrencyConflictErrorSlateFragment(concurrencyConflictErrorSlateFragment);
    }

    /**
     * This view is injected the same way as the activities and fragments. Its own code must call
     * this method, because a View is not injected automatically.
     */
    @Override
    public void inject(AuthAwareNetworkAndMvpdLogoView authAwareNetworkAndMvpdLogoView) {
      injectAuthAwareNetworkAndMvpdLogoView(authAwareNetworkAndMvpdLogoView);
    }

    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragment(splashFragment);
    }

    @Override
    public void inject(AppUpgradeActivity appUpgradeActivity) {
      injectAppUpgradeActivity(appUpgradeActivity);
    }

    @Override
    public void inject(LivePlayerContentFragment livePlayerContentFragment) {
      injectLivePlayerContentFragment(livePlayerContentFragment);
    }

    @Override
    public void inject(SignUpActivity signUpActivity) {
      injectSignUpActivity(signUpActivity);
    }

    @Override
    public void inject(HiddenAdDebugActivity hiddenAdDebugActivity) {
      injectHiddenAdDebugActivity(hiddenAdDebugActivity);
    }

    @Override
    public void inject(LocationOverrideActivity locationOverrideActivity) {
      injectLocationOverrideActivity(locationOverrideActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity(onboardingActivity);
    }

    @Override
    public void inject(ActivationPromptActivity activationPromptActivity) {
      injectActivationPromptActivity(activationPromptActivity);
    }

    /**
     * This overload likewise forwards to its own helper, with no added behaviour.
     */
    @Override
    public void inject(UpcomingProgramDetailsOverlayActivity upcomingProgramDetailsOverlayActivity
        ) {
      injectUpcomingProgramDetailsOverlayActivity(upcomingProgramDetailsOverlayActivity);
    }

    @Override
    public void inject(FindScreenFragment findScreenFragment) {
      injectFindScreenFragment(findScreenFragment);
    }

    @Override
    public void inject(ResumeUpsellFragment resumeUpsellFragment) {
      injectResumeUpsellFragment(resumeUpsellFragment);
    }

    @Override
    public void inject(OnboardFavsFragment onboardFavsFragment) {
      injectOnboardFavsFragment(onboardFavsFragment);
    }

    @Override
    public void inject(OnboardNotifFragment onboardNotifFragment) {
      injectOnboardNotifFragment(onboardNotifFragment);
    }

    @Override
    public void inject(OnboardProfileFragment onboardProfileFragment) {
      injectOnboardProfileFragment(onboardProfileFragment);
    }

    /**
     * Two different classes are both named OnboardProviderFragment: the authentication one
     * imported above, and this onboarding one. This overload uses the fully qualified name so the
     * two inject(...) methods stay separate overloads. Renaming or re-importing either class would
     * make the signatures clash.
     */
    @Override
    public void inject(
        com.privoza.delta.onboarding.provider.OnboardProviderFragment onboardProviderFragment) {
      // The "2" suffix keeps this helper apart from injectOnboardProviderFragment, which serves
      // the imported authentication class of the same simple name. Calling the wrong helper would
      // inject into the wrong type's members.
      injectOnboardProviderFragment2(onboardProviderFragment);
    }

    @Override
    public void inject(SearchVideosFragment searchVideosFragment) {
      injectSearchVideosFragment(searchVideosFragment);
    }

    @Override
    public void inject(DetailClipFragment detailClipFragment) {
      injectDetailClipFragment(detailClipFragment);
    }

    @Override
    public void inject(DetailMovieFragment detailMovieFragment) {
      injectDetailMovieFragment(detailMovieFragment);
    }

    @Override
    public void inject(DetailSeasonFragment detailSeasonFragment) {
      injectDetailSeasonFragment(detailSeasonFragment);
    }

    @Override
    public void inject(DetailSpecialFragment detailSpecialFragment) {
      injectDetailSpecialFragment(detailSpecialFragment);
    }

    @Override
    public void inject(DetailSpecialClipFragment detailSpecialClipFragment) {
      injectDetailSpecialClipFragment(detailSpecialClipFragment);
    }

    @Override
    public void inject(DetailHeaderFragment detailHeaderFragment) {
      injectDetailHeaderFragment(detailHeaderFragment);
    }

    @Override
    public void inject(DetailScreenFragment detailScreenFragment) {
      injectDetailScreenFragment(detailScreenFragment);
    }

    /**
     * Each inject overload forwards to a private member injector of the same name. The overload is
     * chosen by the static type of the argument, so a subclass passed as its parent type gets only
     * the parent's fields injected.
     */
    @Override
    public void inject(PersonalityDetailShowFragment personalityDetailShowFragment) {
      injectPersonalityDetailShowFragment(personalityDetailShowFragment);
    }

    @Override
    public void inject(CategorySelectionFragment categorySelectionFragment) {
      injectCategorySelectionFragment(categorySelectionFragment);
    }

    @Override
    public void inject(DetailCategorySelectionFragment detailCategorySelectionFragment) {
      injectDetailCategorySelectionFragment(detailCategorySelectionFragment);
    }

    @Override
    public void inject(LeagueContentDetailFragment leagueContentDetailFragment) {
      injectLeagueContentDetailFragment(leagueContentDetailFragment);
    }

    @Override
    public void inject(SignUpConfirmFragment signUpConfirmFragment) {
      injectSignUpConfirmFragment(signUpConfirmFragment);
    }

    @Override
    public void inject(PasswordSetupFragment passwordSetupFragment) {
      injectPasswordSetupFragment(passwordSetupFragment);
    }

    @Override
    public void inject(ResetPasswordFragment resetPasswordFragment) {
      injectResetPasswordFragment(resetPasswordFragment);
    }

    @Override
    public void inject(EpgGridFragment epgGridFragment) {
      injectEpgGridFragment(epgGridFragment);
    }

    @Override
    public void inject(DownloadOverlayFragment downloadOverlayFragment) {
      injectDownloadOverlayFragment(downloadOverlayFragment);
    }

    @Override
    public void inject(OnboardingFavoritesFragment onboardingFavoritesFragment) {
      injectOnboardingFavoritesFragment(onboardingFavoritesFragment);
    }

    @Override
    public void inject(ContentOverlayFragment contentOverlayFragment) {
      injectContentOverlayFragment(contentOverlayFragment);
    }

    @Override
    public void inject(ResetPasswordFragmentRedesign resetPasswordFragmentRedesign) {
      injectResetPasswordFragmentRedesign(resetPasswordFragmentRedesign);
    }

    @Override
    public void inject(FindSectionFragment findSectionFragment) {
      injectFindSectionFragment(findSectionFragment);
    }

    @Override
    public void inject(EnvironmentOverrideDialog environmentOverrideDialog) {
      injectEnvironmentOverrideDialog(environmentOverrideDialog);
    }

    @Override
    public void inject(DebugSettingsActivity debugSettingsActivity) {
      injectDebugSettingsActivity(debugSettingsActivity);
    }

    @Override
    public void inject(FniDebugActivity fniDebugActivity) {
      injectFniDebugActivity(fniDebugActivity);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(AccountBottomScreen accountBottomScreen) {
      injectAccountBottomScreen(accountBottomScreen);
    }

    @Override
    public void inject(LocationCheckFragment locationCheckFragment) {
      LocationCheckFragment_MembersInjector.injectNetworkManager(locationCheckFragment, getNetworkManagerProvider.get());
    }

    @Override
    public void inject(LegacySearchFragment legacySearchFragment) {
      injectLegacySearchFragment(legacySearchFragment);
    }

    /**
     * Returns the Single as the network component gives it. Whether it is cached or recomputed per
     * subscription is decided there, not here.
     */
    @Override
    public Single<NetworkManager> getNetworkManager() {
      // checkNotNullFromComponent throws a NullPointerException if the dependency component
      // returns null. A missing binding therefore fails at this call instead of surfacing later in
      // the caller.
      return Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager());
    }

    @Override
    public ImagesHelper getImagesHelper() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getImagesHelper());
    }

    /**
     * Two routes to ProfileManager are exposed: this asynchronous Single and the direct instance
     * below. Both come from the network component, not the profile component.
     */
    @Override
    public Single<ProfileManager> getProfileManager() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager());
    }

    /**
     * Synchronous counterpart of getProfileManager. It returns whatever instance the network
     * component hands back at call time.
     */
    @Override
    public ProfileManager getProfileManagerInstance() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManagerInstance());
    }

    @Override
    public DalreRoHelper getDalreRoHelper() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper());
    }

    @Override
    public JsonAdapter.Factory getJsonAdapterFactory() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getJsonAdapterFactory());
    }

    @Override
    public UserAgentProvider getUserAgentProvider() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getUserAgentProvider());
    }

    @Override
    public ProfileAccountInteractor getProfileAccountInteractor() {
      // Profile bindings all forward to profileComponent. If one of them must move to another
      // component, change the target here, since callers see only this interface.
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor());
    }

    @Override
    public ProfileService getProfileService() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileService());
    }

    @Override
    public ProfileRemindersInteractor getProfileRemindersInteractor() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileRemindersInteractor());
    }

    @Override
    public ProfileFavoritesInteractor getProfileFavoritesInteractor() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileFavoritesInteractor());
    }

    @Override
    public ProfileAccountPersistencePolicy getProfileAccountPersistencePolicy() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountPersistencePolicy());
    }

    @Override
    public FavoritesPersistencePolicy getFavoritesPersistencePolicy() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getFavoritesPersistencePolicy());
    }

    @Override
    public RemindersPersistencePolicy getRemindersPersistencePolicy() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getRemindersPersistencePolicy());
    }

    @Override
    public ProfileTokenUpdatePolicy getProfileTokenUpdatePolicy() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileTokenUpdatePolicy());
    }

    @Override
    public FetchFavoritesPolicy getFetchFavoritesPolicy() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getFetchFavoritesPolicy());
    }

    @Override
    public FetchRemindersPolicy getFetchRemindersPolicy() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getFetchRemindersPolicy());
    }

    @Override
    public FetchBookmarksPolicy getFetchBookmarksPolicy() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getFetchBookmarksPolicy());
    }

    @Override
    public VideoBookmarkManager getVideoBookmarkManager() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager());
    }

    @Override
    public ProfileUITestLoginHelper getProfileUITestLoginHelper() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileUITestLoginHelper());
    }

    @Override
    public ZennonexParamsProvider getZennonexParamsProvider() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getZennonexParamsProvider());
    }

    @Override
    public AuthManager getAuthManager() {
      // Authentication bindings forward to authenticationComponent. PlayabilityStateSelector is
      // also served from there, although its package lies outside authentication.
      return Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager());
    }

    @Override
    public GraphRequestClient getGraphRequestClient() {
      return Preconditions.checkNotNullFromComponent(authenticationComponent.getGraphRequestClient());
    }

    @Override
    public ACMManager getAcmManager() {
      return Preconditions.checkNotNullFromComponent(authenticationComponent.getAcmManager());
    }

    @Override
    public TorleRioFacade getTorleRioFacade() {
      return Preconditions.checkNotNullFromComponent(authenticationComponent.getTorleRioFacade());
    }

    /**
     * The getter name does not match its return type. It yields the ProviderListScreenEventHandler
     * bound in the authentication component.
     */
    @Override
    public ProviderListScreenEventHandler getProvider() {
      return Preconditions.checkNotNullFromComponent(authenticationComponent.getProvider());
    }

    @Override
    public PlayabilityStateSelector getPlayabilityStateSelector() {
      return Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector());
    }

    /**
     * A new builder is created on every call, so each caller gets an independent
     * WelmeTecComponent tied to this parent.
     */
    @Override
    public WelmeTecComponent.Builder getWelmeTecComponentBuilder() {
      return new WelmeTecComponentBuilder(applicationComponentImplImpl);
    }

    /**
     * Like the legal landing builder, a fresh OptOutComponent builder is created per call, sharing
     * this parent instance.
     */
    @Override
    public OptOutComponent.Builder getOptOutComponentBuilder() {
      return new OptOutComponentBuilder(applicationComponentImplImpl);
    }

    /**
     * Analytics bindings forward to analyticsComponent. Each call goes back to that component, so
     * scoping and caching are decided there.
     */
    @Override
    public AdIdProvider getAdIdProvider() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdIdProvider());
    }

    @Override
    public ScreenLoadMetricsEvent getScreenLoadMetricsEvent() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getScreenLoadMetricsEvent());
    }

    @Override
    public NavigationMetricsFacade getNavigationMetricsFacade() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getNavigationMetricsFacade());
    }

    @Override
    public ConsentMetricsEvent getConsentMetricsEvent() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getConsentMetricsEvent());
    }

    @Override
    public SettingsMetricsEvent getSettingsMetricsEvent() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent());
    }

    @Override
    public InAppPurchaseMetricsEvent getInAppPurchaseBareBonesMetricsEvent() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getInAppPurchaseBareBonesMetricsEvent());
    }

    @Override
    public StartupMetricsFacade getStartupMetricsFacade() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getStartupMetricsFacade());
    }

    /**
     * Exposes the telemetry interface type from the telemetry library, separate from the app's own
     * TelemetryProvider returned by getTelemetryProvider.
     */
    @Override
    public VelsaVioTelemetryProvider getTelemetryInterface() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryInterface());
    }

    @Override
    public TelemetryProvider getTelemetryProvider() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider());
    }

    @Override
    public TelemetryStartUpTimeTracker getTelemetryStartUpTimeTracker() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker());
    }

    @Override
    public AppsFlyerPrivacyInteractor getAppsFlyerPrivacyInteractor() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerPrivacyInteractor());
    }

    @Override
    public AppsFlyerPrivacyPolicy getAppsFlyerPrivacyPolicy() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerPrivacyPolicy());
    }

    @Override
    public LocalyticsPrivacyInteractor getLocalyticsPrivacyInteractor() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsPrivacyInteractor());
    }

    @Override
    public LocalyticsPrivacyStorage getLocalyticsPrivacyStorage() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsPrivacyStorage());
    }

    @Override
    public AdobePrivacyInteractor getAdobePrivacyInteractor() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyInteractor());
    }

    @Override
    public AdobePrivacyPolicy getAdobePrivacyPolicy() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyPolicy());
    }

    @Override
    public SegmentCore getSegmentCore() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentCore());
    }

    @Override
    public SegmentWrapper getSegmentWrapper() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper());
    }

    @Override
    public LocalyticsWrapper getLocalyticsWrapper() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsWrapper());
    }

    @Override
    public AppsFlyerSegmentWrapper getAppsFlyerSegmentWrapper() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerSegmentWrapper());
    }

    @Override
    public NielsenBackgroundExecute getNielsenBackgroundExecute() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getNielsenBackgroundExecute());
    }

    @Override
    public AdobeLaunchBackgroundExecutor getAdobeLaunchBackgroundExecutor() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobeLaunchBackgroundExecutor());
    }

    @Override
    public AppsFlyerConversion getAppsFlyerOnIntegrationReadyConversion() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerOnIntegrationReadyConversion());
    }

    @Override
    public CollectionItemsRenderedMetricsReporter getCollectionItemsRenderedMetricsReporter() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getCollectionItemsRenderedMetricsReporter());
    }

    @Override
    public ProfileIdentifyEvent getProfileIdentifyFacade() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getProfileIdentifyFacade());
    }

    @Override
    public app.analytics6.AnalyticsTracker getFoxEventTracker() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getFoxEventTracker());
    }

    @Override
    public app.analytics6.ActivityTracker getFoxScreenTracker() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getFoxScreenTracker());
    }

    @Override
    public AnalyticsScreenTracker getAnalyticsScreenTracker() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAnalyticsScreenTracker());
    }

    /**
     * Returns the multibound set from the analytics component. An empty set passes the null check,
     * so callers must handle zero reporters.
     */
    @Override
    public Set<LiveEpgMetricsReporter> getLiveEpgMetricReporters() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricReporters());
    }

    @Override
    public LiveEpgMetricsFacade getLiveEpgMetricsFacade() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricsFacade());
    }

    @Override
    public FindMetricsEvent getFindMetricsEvent() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getFindMetricsEvent());
    }

    @Override
    public PreviewMetricsEvent getPreviewMetricsFacade() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getPreviewMetricsFacade());
    }

    @Override
    public SectionLandingMetricsReporter getSectionLandingMetricsReporter() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getSectionLandingMetricsReporter());
    }

    @Override
    public DetailScreenMetricsEvent getDetailScreenMetricsEvent() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getDetailScreenMetricsEvent());
    }

    @Override
    public UserProfileMetricsEvent getUserProfileMetricsEvent() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent());
    }

    @Override
    public UserProfileMetricsFacade getUserProfileMetricsFacade() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsFacade());
    }

    @Override
    public AnalyticsDataProvider getAnalyticsDataProvider() {
      // Passes the analytics data provider through unchanged. A null from the analytics component
      // throws here like every other delegated getter.
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAnalyticsDataProvider());
    }

    @Override
    public CcpaRepository getCcpaRepository() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository());
    }

    @Override
    public ComscoreWrapper getComscoreWrapper() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getComscoreWrapper());
    }

    @Override
    public ErrorMetricsEvent getErrorMetricsEvent() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent());
    }

    @Override
    public NotificationStatusMetricsFacade getNotificationStatusMetricsFacade() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getNotificationStatusMetricsFacade());
    }

    @Override
    public Set<BannerMetricsReporter> getBannerMetricReporters() {
      // Values taken from a dependency component go through checkNotNullFromComponent, which
      // throws if that component returns null instead of passing the null on to the caller.
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getBannerMetricReporters());
    }

    @Override
    public BannerMetricsFacade getBannerMetricsFacade() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getBannerMetricsFacade());
    }

    @Override
    public AppLaunchInteractor getAppLaunchInteractor() {
      // AppLaunchInteractor is served by the AppLaunchRepository provider, so callers get whatever
      // scoping that provider applies.
      return appLaunchRepositoryProvider.get();
    }

    @Override
    public AppUpdateInteractor getAppUpdateInteractor() {
      return bindsForceUpdateRepositoryProvider.get();
    }

    @Override
    public AppLaunchActivityComponent.Factory getAppLaunchActivityComponentFactory() {
      // Each call returns a new factory; subcomponents made from it reach application bindings
      // through the shared parent reference.
      return new AppLaunchActivityComponentFactory(applicationComponentImplImpl);
    }

    @Override
    public VideoSessionInteractor getVideoSessionInteractor() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor());
    }

    @Override
    public MpfConfiguration getMpfConfiguration() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfConfiguration());
    }

    @Override
    public ClientConfiguration getClientConfiguration() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getClientConfiguration());
    }

    @Override
    public MediaMetadataLoaderConfiguration.Builder getMediaLoaderConfigurationBuilder() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoaderConfigurationBuilder());
    }

    @Override
    public CastEventSource getCastEventSource() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastEventSource());
    }

    @Override
    public RelayingCastEventSource getRelayingCastEventSource() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getRelayingCastEventSource());
    }

    @Override
    public ICastGateway getCastGateway() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastGateway());
    }

    @Override
    public MuxEventListener getMux() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMux());
    }

    @Override
    public ConvivaEventListener getConviva() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getConviva());
    }

    @Override
    public LoggingEventListener getLoggingEventListener() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getLoggingEventListener());
    }

    @Override
    public VASTAdListener getVastAd() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVastAd());
    }

    @Override
    public MpfClientConfigurationUpdatePolicy getMpfClientConfigurationUpdatePolicy() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy());
    }

    @Override
    public ParcelableMediaPlaybackLoader getPlaybackLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getPlaybackLoader());
    }

    @Override
    public ParcelableMediaMetadataLoader getMediaLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoader());
    }

    @Override
    public StreamMediaAdapter getStreamMediaAdapter() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getStreamMediaAdapter());
    }

    @Override
    public ParcelableLiveAssetMetadataLoader getAssetLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getAssetLoader());
    }

    @Override
    public ParcelableBookMarkLoader getBookmarkLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getBookmarkLoader());
    }

    @Override
    public ParcelableFilmStripLoader getFilmStripLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getFilmStripLoader());
    }

    @Override
    public ParcelableCastPlaybackLoader getCastPlaybackLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastPlaybackLoader());
    }

    @Override
    public ParcelableCastResumeLoader getCastResumeLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastResumeLoader());
    }

    @Override
    public ParcelableLiveAdMetadataLoader getAdMetadataLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getAdMetadataLoader());
    }

    @Override
    public ParcelableConcurrencyMonitor getConcurrencyMonitor() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getConcurrencyMonitor());
    }

    @Override
    public PlayerErrorProvider getPlayerErrorProvider() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getPlayerErrorProvider());
    }

    @Override
    public Cache getExoPlayerCache() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getExoPlayerCache());
    }

    @Override
    public IapInteractor getIapInteractor() {
      return Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor());
    }

    @Override
    public IapConnectionManager getIapConnectionManager() {
      return Preconditions.checkNotNullFromComponent(iapComponent.getIapConnectionManager());
    }

    @Override
    public GoogleSignInActivityComponent.Factory getGoogleSignInActivityComponentFactory() {
      return Preconditions.checkNotNullFromComponent(googleSignInApplicationComponent.getGoogleSignInActivityComponentFactory());
    }

    @Override
    public FeatureFlagInitializer getFeatureFlagInitializer() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagInitializer());
    }

    @Override
    public FeatureFlagReader getFeatureFlagReader() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
    }

    @Override
    public FeatureFlagWriter getFeatureFlagWriter() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter());
    }

    @Override
    public BuildFlavor getBuildFlavor() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // The set is built anew on each call, so the policy and initializer objects from helpers
      // that construct rather than read a provider are fresh instances each time; ImmutableSet
      // also drops any element equal to one already added, and any null element makes construction
      // throw.
      return ImmutableSet.<LifecycleObserver>of(bindZennonexPolicy(), bindTorleRioUpdatePolicy(), bindAuthStatusUpdatePolicy(), provideProfileUITestLoginHelper(), castInitializer());
    }

    @Override
    public Set<Application.ActivityLifecycleCallbacks> getAppActivityLifecycleCallbacks() {
      // Adding the same MpfClientConfigurationUpdatePolicy here as in
      // getMpfClientConfigurationUpdatePolicy lets it receive activity lifecycle callbacks as
      // well; ImmutableSet throws if any of the four elements is null.
      return ImmutableSet.<Application.ActivityLifecycleCallbacks>of(provideDebugItemDecorationAttacher(), discoveryLifecycleProvider.get(), appLaunchActivityDispatcher(), Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy()));
    }

    @Override
    public CompositePolicy getCompositePolicy() {
      return compositePolicyProvider.get();
    }

    @Override
    public BackgroundInitializers getBackgroundInitializers() {
      // A new BackgroundInitializers is built on every call, with the background task set and the
      // coroutine dispatcher provider resolved at call time.
      return new BackgroundInitializers(setOfBackgroundExecute(), Preconditions.checkNotNullFromComponent(commonComponent.getCoroutineDispatcherProvider()));
    }

    @Override
    public CompositeCoroutinePolicy getCompositeCoroutinePolicy() {
      return compositeCoroutinePolicyProvider.get();
    }

    @Override
    public DeepLinkNavigationProvider getDeepLinkNavigationProvider() {
      return deepLinkNavigationProviderImpl();
    }

    @Override
    public DeepLinkNavigator getDeepLinkNavigator() {
      // A new navigator is built on each call, unlike getDeepLinkNavigationProvider, which comes
      // from a helper method.
      return new DeepLinkNavigator(Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    }

    @Override
    public OnboardingRepository getOnboardingRepository() {
      return defaultOnboardingRepository();
    }

    @Override
    public FavoritesRepository getFavoritesRepository() {
      return defaultFavoritesRepository();
    }

    @Override
    public StoreConfigurationAdapter getStoreConfigurationAdapter() {
      return storeConfigurationAdapterProvider.get();
    }

    @Override
    public GalviDorConnector getGalviDorConnector() {
      // Built fresh per call from the preview pass facade and auth manager; a null from either
      // component method throws before the connector is created.
      return new GalviDorConnector(Preconditions.checkNotNullFromComponent(authenticationComponent.getTorleRioFacade()), Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    }

    @Override
    public EmailSignInComponent.Builder getEmailSignInComponent() {
      return new EmailSignInComponentBuilder(applicationComponentImplImpl);
    }

    @Override
    public EmailSignUpComponent.Builder getEmailSignUpComponent() {
      return new EmailSignUpComponentBuilder(applicationComponentImplImpl);
    }

    @Override
    public PreviewsComponent.Builder getPreviewsComponent() {
      return new PreviewsComponentBuilder(applicationComponentImplImpl);
    }

    @Override
    public DiscoveryLoginPromptComponent.Builder getDiscoveryLoginPromptComponent() {
      return new DiscoveryLoginPromptComponentBuilder(applicationComponentImplImpl);
    }

    @Override
    public DiscoveryConfirmationPromptComponent.Builder getDiscoveryConfirmationPromptComponent(
        ) {
      return new DiscoveryConfirmationPromptComponentBuilder(applicationComponentImplImpl);
    }

    @Override
    public HomeFragmentComponent.Factory getHomeFragmentComponent() {
      return new HomeFragmentComponentFactory(applicationComponentImplImpl);
    }

    @Override
    public HomeCategoryFragmentComponent.Factory getHomeCategoryFragmentComponent() {
      return new HomeCategoryFragmentComponentFactory(applicationComponentImplImpl);
    }

    @Override
    public AboutComponent.Factory getAboutComponent() {
      return new AboutComponentFactory(applicationComponentImplImpl);
    }

    @Override
    public ABHelper getAbHelper() {
      // ABHelper is served by the Optimizely implementation's provider.
      return optimizelyABHelperProvider.get();
    }

    @Override
    public DiscoveryServer getDiscoveryServer() {
      return discoveryServerProvider.get();
    }

    @Override
    public DiscoveryLoginPromptEventHandler getEventHandler() {
      // A new handler on each call; only the user profile metrics event is passed in.
      return new DiscoveryLoginPromptEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public SegmentDownloadsMetricsProvider getDownloadsMetricsProvider() {
      return bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider.get();
    }

    @Override
    public PersonalisedCollectionScreenDataCollector getPersonalisedCollectionScreenDataCollector(
        ) {
      return bindsHomeScreenDataCollectorProvider.get();
    }

    @Override
    public DetailScreenEventHandler getDetailScreenEventHandler() {
      // Both metrics events must be non-null or construction fails before the handler exists.
      return new DetailScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getDetailScreenMetricsEvent()), Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public HomeScreenCategoriesCache getHomeScreenCategoriesCache() {
      return homeScreenCategoriesCacheProvider.get();
    }

    @Override
    public LazyWorkManagerFactoryProvider getLazyWorkManagerFactoryProvider() {
      return provideWorkerCreatorsProvider.get();
    }

    @Override
    public DeviceIdTelemetryCommonAttributeGenerator getDeviceIdTelemetryCommonAttributeGenerator(
        ) {
      // DoubleCheck.lazy defers calling the providers until the generator first asks for each
      // value, then caches that value, so building this generator does not itself create the
      // telemetry provider or open shared preferences.
      return new DeviceIdTelemetryCommonAttributeGenerator(DoubleCheck.lazy(getTelemetryProvider), DoubleCheck.lazy(getSharedPreferencesProvider));
    }

    @Override
    public LazyTelemetryLogKicker getLazyTelemetryLogKicker() {
      // Each call returns a new kicker, but the telemetry provider stays unresolved until the
      // kicker first reads its Lazy, which then caches the value it got.
      return new LazyTelemetryLogKicker(DoubleCheck.lazy(getTelemetryProvider));
    }

    @Override
    public ImageLoadInstrumentation getImageLoadInstrumentation() {
      // As with the other telemetry consumers, the telemetry provider is wrapped lazily so
      // instrumentation can be created before telemetry is ready.
      return new ImageLoadInstrumentation(DoubleCheck.lazy(getTelemetryProvider));
    }

    @CanIgnoreReturnValue
    private IapActivity injectIapActivity(IapActivity instance) {
      IapActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
      IapActivity_MembersInjector.injectD2cScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
      IapActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      // The user state interactor, event handler and onboarding instrumentation come from local
      // helper methods rather than dependency components, so they are not null-checked here.
      IapActivity_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
      IapActivity_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
      IapActivity_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      IapActivity_MembersInjector.injectEventHandler(instance, iapEventHandler());
      IapActivity_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      IapActivity_MembersInjector.injectOnBoardingInstrumentation(instance, onBoardingInstrumentation());
      return instance;
    }

    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      LoginFragment_MembersInjector.injectLoginScreenEventHandler(instance, loginScreenEventHandler());
      LoginFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      return instance;
    }

    @CanIgnoreReturnValue
    private PasswordCreationFragment injectPasswordCreationFragment(
        PasswordCreationFragment instance) {
      PasswordCreationFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      PasswordCreationFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      PasswordCreationFragment_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
      PasswordCreationFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
      PasswordCreationFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      PasswordCreationFragment_MembersInjector.injectPasswordCreationScreenEventHandler(instance, passwordCreationScreenEventHandler());
      PasswordCreationFragment_MembersInjector.injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandler());
      return instance;
    }

    @CanIgnoreReturnValue
    private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
      PaymentFragment_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
      PaymentFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      PaymentFragment_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
      PaymentFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
      PaymentFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      PaymentFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      PaymentFragment_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor()));
      PaymentFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      PaymentFragment_MembersInjector.injectPaymentViewIapConnectionDelegateFactory(instance, factoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ExistingEmailFragment injectExistingEmailFragment(ExistingEmailFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private SignUpOptionFragment injectSignUpOptionFragment(SignUpOptionFragment instance) {
      SignUpOptionFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      SignUpOptionFragment_MembersInjector.injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandler());
      SignUpOptionFragment_MembersInjector.injectEventMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      return instance;
    }

    @CanIgnoreReturnValue
    private NameUserFragment injectNameUserFragment(NameUserFragment instance) {
      NameUserFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      NameUserFragment_MembersInjector.injectNameEventHandler(instance, nameScreenEventHandler());
      return instance;
    }

    @CanIgnoreReturnValue
    private MySubscriptionFragment injectMySubscriptionFragment(MySubscriptionFragment instance) {
      MySubscriptionFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      MySubscriptionFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      MySubscriptionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      MySubscriptionFragment_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
      MySubscriptionFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      return instance;
    }

    @CanIgnoreReturnValue
    private PlanSelectionFragment injectPlanSelectionFragment(PlanSelectionFragment instance) {
      // As in the d2c component: the handler's tracker is the analytics component's event tracker.
      PlanSelectionFragment_MembersInjector.injectPlanSelectionScreenEventHandler(instance, new PlanSelectionScreenEventHandler(new InAppPurchaseMetricsFacade(), () -> analyticsComponent.getFoxEventTracker()));
      PlanSelectionFragment_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
      PlanSelectionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      PlanSelectionFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      PlanSelectionFragment_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor()));
      PlanSelectionFragment_MembersInjector.injectAccessibilityHelper(instance, Preconditions.checkNotNullFromComponent(commonComponent.getAccessibilityHelper()));
      PlanSelectionFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      PlanSelectionFragment_MembersInjector.injectPlanSelectionIapConnectionDelegateFactory(instance, factoryProvider2.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BirthdateEntryFragment injectBirthdateEntryFragment(BirthdateEntryFragment instance) {
      BirthdateEntryFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      BirthdateEntryFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private ProviderListFragment injectProviderListFragment(ProviderListFragment instance) {
      ProviderListFragment_MembersInjector.injectProviderListScreenEventHandler(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getProvider()));
      ProviderListFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      ProviderListFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      ProviderListFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      ProviderListFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      ProviderListFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent()));
      return instance;
    }

    @CanIgnoreReturnValue
    private ActivationConfirmationFragment injectActivationConfirmationFragment(
        ActivationConfirmationFragment instance) {
      ActivationConfirmationFragment_MembersInjector.injectStringsProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      ActivationConfirmationFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      ActivationConfirmationFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      ActivationConfirmationFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      return instance;
    }

    @CanIgnoreReturnValue
    private SimpleListProviderFragment injectSimpleListProviderFragment(
        SimpleListProviderFragment instance) {
      SimpleListProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      SimpleListProviderFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      return instance;
    }

    @CanIgnoreReturnValue
    private TorleRioExpiredFragment injectTorleRioExpiredFragment(
        TorleRioExpiredFragment instance) {
      TorleRioExpiredFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      return instance;
    }

    @CanIgnoreReturnValue
    private OnboardProviderFragment injectOnboardProviderFragment(OnboardProviderFragment instance) {
      OnboardProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      OnboardProviderFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private ConcurrencyConflictErrorSlateFragment injectConcurrencyConflictErrorSlateFragment(
        ConcurrencyConflictErrorSlateFragment instance) {
      ConcurrencyConflictErrorSlateFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private AuthAwareNetworkAndMvpdLogoView injectAuthAwareNetworkAndMvpdLogoView(
        AuthAwareNetworkAndMvpdLogoView instance) {
      NetworkAndMvpdLogoView_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      NetworkAndMvpdLogoView_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      AuthAwareNetworkAndMvpdLogoView_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      AuthAwareNetworkAndMvpdLogoView_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      SplashFragment_MembersInjector.injectStartUpTimeTracker(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker()));
      SplashFragment_MembersInjector.injectSplashScreenTracker(instance, splashScreenTrackerProvider.get());
      SplashFragment_MembersInjector.injectBuildConfigProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private AppUpgradeActivity injectAppUpgradeActivity(AppUpgradeActivity instance) {
      AppUpgradeActivity_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private LivePlayerContentFragment injectLivePlayerContentFragment(
        LivePlayerContentFragment instance) {
      LivePlayerContentFragment_MembersInjector.injectEventHandler(instance, livePlayerScreenEventHandler());
      return instance;
    }

    /**
     * Each method returns the same instance it was given so it can be chained. The annotation lets
     * callers drop the result without a warning, because the injection has already happened in
     * place.
     */
    @CanIgnoreReturnValue
    private HiddenAdDebugActivity injectHiddenAdDebugActivity(
        HiddenAdDebugActivity instance) {
      // checkNotNullFromComponent throws when a dependent component's getter returns null. A
      // missing binding then fails here, during injection, rather than later when the activity
      // first uses the field.
      HiddenAdDebugActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
      HiddenAdDebugActivity_MembersInjector.injectReviewPromptInteractor(instance, Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptInteractor()));
      HiddenAdDebugActivity_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      HiddenAdDebugActivity_MembersInjector.injectTorleRioFacade(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getTorleRioFacade()));
      HiddenAdDebugActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      HiddenAdDebugActivity_MembersInjector.injectFeatureFlagWriter(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter()));
      HiddenAdDebugActivity_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
      HiddenAdDebugActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      HiddenAdDebugActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      // ProfileManager comes from networkComponent while the profile interactor on the next line
      // comes from profileComponent. Moving a binding between components means updating every
      // injectX method that reads it.
      HiddenAdDebugActivity_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
      HiddenAdDebugActivity_MembersInjector.injectProfileInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
      HiddenAdDebugActivity_MembersInjector.injectSegmentWrapper(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper()));
      HiddenAdDebugActivity_MembersInjector.injectConfigService(instance, Preconditions.checkNotNullFromComponent(configComponent.getConfigService()));
      HiddenAdDebugActivity_MembersInjector.injectJsonParser(instance, Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser()));
      return instance;
    }

    /**
     * Only the config manager is needed here, so a failure in this method points only at
     * configComponent.
     */
    @CanIgnoreReturnValue
    private LocationOverrideActivity injectLocationOverrideActivity(
        LocationOverrideActivity instance) {
      LocationOverrideActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
      return instance;
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivityInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      LoginActivityInjector.injectErrorFactory(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      LoginActivityInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      LoginActivityInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      LoginActivityInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
      LoginActivityInjector.injectConfigStore(instance, Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
      LoginActivityInjector.injectErrorReporter(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      LoginActivityInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      LoginActivityInjector.injectCoroutineContexts(instance, DispatcherProvider.INSTANCE);
      LoginActivityInjector.injectAnalytics(instance, () -> analyticsComponent.getFoxEventTracker());
      return instance;
    }

    @CanIgnoreReturnValue
    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      SignUpActivityInjector.injectAccountTracker(instance, profileEventHandler());
      SignUpActivityInjector.injectAuthState(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManagerInstance()));
      return instance;
    }

    @CanIgnoreReturnValue
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      OnboardingActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      // appLaunchRepositoryProvider and bindsForceUpdateRepositoryProvider on the later line go
      // through Provider.get(). Whether the activity gets a shared instance or a new one depends
      // on how those providers are scoped, not on this method.
      OnboardingActivity_MembersInjector.injectAppLaunchInteractor(instance, appLaunchRepositoryProvider.get());
      OnboardingActivity_MembersInjector.injectTelemetryStartUpTimeTracker(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker()));
      OnboardingActivity_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
      OnboardingActivity_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      OnboardingActivity_MembersInjector.injectDeepLinkNavigationProvider(instance, deepLinkNavigationProviderImpl());
      OnboardingActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
      OnboardingActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      OnboardingActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
      OnboardingActivity_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      // The update interactor is injected after the auth manager, bus and string provider. Each
      // inject call is an independent field write, though, so the order of these lines does not
      // change the result unless a getter has side effects.
      OnboardingActivity_MembersInjector.injectAppUpdateInteractor(instance, bindsForceUpdateRepositoryProvider.get());
      OnboardingActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      return instance;
    }

    @CanIgnoreReturnValue
    private ActivationPromptActivity injectActivationPromptActivity(
        ActivationPromptActivity instance) {
      ActivationPromptActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      ActivationPromptActivity_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
      return instance;
    }

    @CanIgnoreReturnValue
    private UpcomingProgramDetailsOverlayActivity injectUpcomingProgramDetailsOverlayActivity(
        UpcomingProgramDetailsOverlayActivity instance) {
      UpcomingProgramDetailsOverlayActivity_MembersInjector.injectContentService(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getContentService()));
      UpcomingProgramDetailsOverlayActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      return instance;
    }

    @CanIgnoreReturnValue
    private FindScreenFragment injectFindScreenFragment(FindScreenFragment instance) {
      FindScreenFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      FindScreenFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
      FindScreenFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
      FindScreenFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      FindScreenFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      // findScreenEventHandler() is a local factory method. It is called once per injection, so
      // every FindScreenFragment instance gets the handler it returns at that moment.
      FindScreenFragment_MembersInjector.injectFindScreenEventHandler(instance, findScreenEventHandler());
      FindScreenFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      FindScreenFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      FindScreenFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      // The same optimizelyABHelperProvider also feeds SearchVideosFragment. Both fragments see
      // one shared helper only if that provider caches its value.
      FindScreenFragment_MembersInjector.injectAbHelper(instance, optimizelyABHelperProvider.get());
      FindScreenFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      FindScreenFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(commonComponent.getGson()));
      return instance;
    }

    @CanIgnoreReturnValue
    private ResumeUpsellFragment injectResumeUpsellFragment(ResumeUpsellFragment instance) {
      ResumeUpsellFragment_MembersInjector.injectResumeUpsellScreenEventHandler(instance, resumeUpsellScreenEventHandler());
      ResumeUpsellFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      ResumeUpsellFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      ResumeUpsellFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
      ResumeUpsellFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
      ResumeUpsellFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private OnboardFavsFragment injectOnboardFavsFragment(OnboardFavsFragment instance) {
      // This reads getProfileManagerInstance(), while the other onboarding screens read
      // getProfileManager(). Changing either getter affects only the screens that use it.
      OnboardFavsFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManagerInstance()));
      OnboardFavsFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      OnboardFavsFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
      OnboardFavsFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      OnboardFavsFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
      OnboardFavsFragment_MembersInjector.injectOnboardingFavoritesScreenEventHandler(instance, onboardingFavoritesScreenEventHandler());
      OnboardFavsFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      // The build flavor comes from cMSComponent, not from commonComponent's BuildConfigProvider,
      // which LoginActivity uses instead.
      OnboardFavsFragment_MembersInjector.injectBuildFlavor(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor()));
      return instance;
    }

    @CanIgnoreReturnValue
    private OnboardNotifFragment injectOnboardNotifFragment(OnboardNotifFragment instance) {
      OnboardNotifFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      OnboardNotifFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
      OnboardNotifFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
      OnboardNotifFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private OnboardProfileFragment injectOnboardProfileFragment(
        OnboardProfileFragment instance) {
      OnboardProfileFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      OnboardProfileFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      OnboardProfileFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
      OnboardProfileFragment_MembersInjector.injectTelemetryStartUpTimeTracker(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker()));
      OnboardProfileFragment_MembersInjector.injectOnboardingProfileScreenEventHandler(instance, onboardingProfileScreenEventHandler());
      return instance;
    }

    /**
     * The fully qualified name and the trailing 2 tell this method apart from another type with
     * the same simple name. Keep the package path if a second OnboardProviderFragment is imported.
     */
    @CanIgnoreReturnValue
    private com.privoza.delta.onboarding.provider.OnboardProviderFragment injectOnboardProviderFragment2(
        com.privoza.delta.onboarding.provider.OnboardProviderFragment instance) {
      com.privoza.delta.onboarding.provider.OnboardProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      com.privoza.delta.onboarding.provider.OnboardProviderFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private SearchVideosFragment injectSearchVideosFragment(SearchVideosFragment instance) {
      SearchVideosFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      SearchVideosFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      SearchVideosFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      SearchVideosFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
      SearchVideosFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
      SearchVideosFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(commonComponent.getGson()));
      SearchVideosFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      SearchVideosFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getNavigationMetricsFacade()));
      // The search event handler is read from a provider that is bound to an interface, and
      // searchScreenInstrumentation() on the later line is built locally. Only the
      // dependent-component getters go through the null check.
      SearchVideosFragment_MembersInjector.injectSearchScreenEventHandler(instance, bindSearchScreenEventHandlerProvider.get());
      SearchVideosFragment_MembersInjector.injectAbHelper(instance, optimizelyABHelperProvider.get());
      SearchVideosFragment_MembersInjector.injectSearchScreenInstrumentation(instance, searchScreenInstrumentation());
      return instance;
    }

    /**
     * The playability selector comes from authenticationComponent and the bookmark manager from
     * profileComponent. Injection fails if either component's getter returns null.
     */
    @CanIgnoreReturnValue
    private DetailClipFragment injectDetailClipFragment(DetailClipFragment instance) {
      DetailClipFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      DetailClipFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      DetailClipFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
      DetailClipFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
      return instance;
    }

    /**
     * Every inject method returns the same instance it was given, so a caller may chain the call
     * or ignore the result. A null returned by a component getter makes checkNotNullFromComponent
     * throw before the fragment receives that member. Members set earlier in the same method are
     * already on the instance when that happens.
     */
    @CanIgnoreReturnValue
    private DetailMovieFragment injectDetailMovieFragment(DetailMovieFragment instance) {
      DetailMovieFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      DetailMovieFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      DetailMovieFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
      DetailMovieFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
      return instance;
    }

    /**
     * This is the only older detail fragment that also receives a string provider and a feature
     * flag reader. The movie, special and clip fragments receive just the network, date, bookmark
     * and playability members.
     */
    @CanIgnoreReturnValue
    private DetailSeasonFragment injectDetailSeasonFragment(DetailSeasonFragment instance) {
      DetailSeasonFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      DetailSeasonFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      DetailSeasonFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      DetailSeasonFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      DetailSeasonFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
      DetailSeasonFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
      return instance;
    }

    /**
     * Receives the same four members in the same order as the movie and special clip fragments.
     * Keep the three in step when one of them changes.
     */
    @CanIgnoreReturnValue
    private DetailSpecialFragment injectDetailSpecialFragment(DetailSpecialFragment instance) {
      DetailSpecialFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      DetailSpecialFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      DetailSpecialFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
      DetailSpecialFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
      return instance;
    }

    /**
     * This method matches injectDetailSpecialFragment line for line. Only the injector class
     * differs.
     */
    @CanIgnoreReturnValue
    private DetailSpecialClipFragment injectDetailSpecialClipFragment(
        DetailSpecialClipFragment instance) {
      DetailSpecialClipFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      DetailSpecialClipFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      DetailSpecialClipFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
      DetailSpecialClipFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
      return instance;
    }

    /**
     * Unlike the component values, getDetailScreenEventHandler() is passed without a null check.
     * This method injects the most members of any here, eighteen. It shares most of them with
     * DetailScreenFragment but leaves out the favorites repository, error metrics and the two
     * instrumentation members. It adds the player repository, CCPA repository and front door
     * plugin.
     */
    @CanIgnoreReturnValue
    private DetailHeaderFragment injectDetailHeaderFragment(DetailHeaderFragment instance) {
      // Both this fragment and DetailScreenFragment call getDetailScreenEventHandler() on their
      // own. Whether they end up sharing a handler depends on that method.
      DetailHeaderFragment_MembersInjector.injectDetailScreenEventHandler(instance, getDetailScreenEventHandler());
      DetailHeaderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      DetailHeaderFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
      DetailHeaderFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      DetailHeaderFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
      DetailHeaderFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      DetailHeaderFragment_MembersInjector.injectPlayerRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getPlayerRepository()));
      DetailHeaderFragment_MembersInjector.injectCcpaRepository(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository()));
      DetailHeaderFragment_MembersInjector.injectAccessTokenInteractor(instance, Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor()));
      DetailHeaderFragment_MembersInjector.injectTorleRioFacade(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getTorleRioFacade()));
      DetailHeaderFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getNavigationMetricsFacade()));
      DetailHeaderFragment_MembersInjector.injectContentService(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getContentService()));
      DetailHeaderFragment_MembersInjector.injectStreamMediaAdapter(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getStreamMediaAdapter()));
      DetailHeaderFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      DetailHeaderFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
      DetailHeaderFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
      DetailHeaderFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
      DetailHeaderFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
      return instance;
    }

    /**
     * The favorites repository, the event handler and both instrumentation members are built by
     * methods of this class. They are passed straight through with no null check. Every other
     * member comes from a component getter and goes through checkNotNullFromComponent.
     */
    @CanIgnoreReturnValue
    private DetailScreenFragment injectDetailScreenFragment(DetailScreenFragment instance) {
      DetailScreenFragment_MembersInjector.injectDetailScreenEventHandler(instance, getDetailScreenEventHandler());
      DetailScreenFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      DetailScreenFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
      DetailScreenFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      // The favorites repository is built locally by defaultFavoritesRepository() instead of being
      // read from a component. Only this fragment receives it.
      DetailScreenFragment_MembersInjector.injectFavoritesRepository(instance, defaultFavoritesRepository());
      DetailScreenFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
      DetailScreenFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      DetailScreenFragment_MembersInjector.injectAccessTokenInteractor(instance, Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor()));
      DetailScreenFragment_MembersInjector.injectTorleRioFacade(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getTorleRioFacade()));
      DetailScreenFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getNavigationMetricsFacade()));
      DetailScreenFragment_MembersInjector.injectContentService(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getContentService()));
      DetailScreenFragment_MembersInjector.injectStreamMediaAdapter(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getStreamMediaAdapter()));
      DetailScreenFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      DetailScreenFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
      DetailScreenFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      DetailScreenFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
      DetailScreenFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
      // Both instrumentation members are injected last, after playability.
      DetailScreenFragment_MembersInjector.injectDetailsScreenInstrumentation(instance, detailsScreenInstrumentation());
      DetailScreenFragment_MembersInjector.injectImageLoadInstrumentation(instance, getImageLoadInstrumentation());
      return instance;
    }

    /**
     * Receives the same members, in the same order, as LeagueContentDetailFragment: network
     * manager, date provider and playability selector.
     */
    @CanIgnoreReturnValue
    private PersonalityDetailShowFragment injectPersonalityDetailShowFragment(
        PersonalityDetailShowFragment instance) {
      PersonalityDetailShowFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      PersonalityDetailShowFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      PersonalityDetailShowFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
      return instance;
    }

    /**
     * The only fragment here whose first member is the bus. It also receives telemetry.
     * DetailCategorySelectionFragment receives the bus alone.
     */
    @CanIgnoreReturnValue
    private CategorySelectionFragment injectCategorySelectionFragment(
        CategorySelectionFragment instance) {
      CategorySelectionFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
      CategorySelectionFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      return instance;
    }

    /**
     * Injects a single bus taken from dataManagerComponent.
     */
    @CanIgnoreReturnValue
    private DetailCategorySelectionFragment injectDetailCategorySelectionFragment(
        DetailCategorySelectionFragment instance) {
      DetailCategorySelectionFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
      return instance;
    }

    /**
     * Receives no bookmark manager, unlike the movie, season and special detail fragments.
     */
    @CanIgnoreReturnValue
    private LeagueContentDetailFragment injectLeagueContentDetailFragment(
        LeagueContentDetailFragment instance) {
      LeagueContentDetailFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      LeagueContentDetailFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      LeagueContentDetailFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
      return instance;
    }

    /**
     * Receives the config repository, the bus and the string provider. PasswordSetupFragment
     * receives the same members minus the bus.
     */
    @CanIgnoreReturnValue
    private SignUpConfirmFragment injectSignUpConfirmFragment(SignUpConfirmFragment instance) {
      SignUpConfirmFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      SignUpConfirmFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
      SignUpConfirmFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private PasswordSetupFragment injectPasswordSetupFragment(PasswordSetupFragment instance) {
      PasswordSetupFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      PasswordSetupFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    /**
     * Takes no config repository, unlike the other account fragments. It reports through error
     * metrics and telemetry instead.
     */
    @CanIgnoreReturnValue
    private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
      ResetPasswordFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      ResetPasswordFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      ResetPasswordFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      return instance;
    }

    /**
     * The event handler comes from liveEpgScreenEventHandler() in this class and is not
     * null-checked. The config repository and auth manager are checked when read from their
     * components.
     */
    @CanIgnoreReturnValue
    private EpgGridFragment injectEpgGridFragment(EpgGridFragment instance) {
      EpgGridFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      // Each call to this method obtains its handler anew from liveEpgScreenEventHandler().
      // Whether that is a new object depends on the factory method.
      EpgGridFragment_MembersInjector.injectEventHandler(instance, liveEpgScreenEventHandler());
      EpgGridFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      return instance;
    }

    /**
     * Draws on six different components. A null from any getter aborts injection partway, and only
     * the members set before the failing call stay on the instance.
     */
    @CanIgnoreReturnValue
    private DownloadOverlayFragment injectDownloadOverlayFragment(
        DownloadOverlayFragment instance) {
      DownloadOverlayFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      DownloadOverlayFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
      DownloadOverlayFragment_MembersInjector.injectTorleRioFacade(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getTorleRioFacade()));
      DownloadOverlayFragment_MembersInjector.injectPlayerRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getPlayerRepository()));
      DownloadOverlayFragment_MembersInjector.injectCcpaRepository(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository()));
      DownloadOverlayFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
      return instance;
    }

    /**
     * The screen event handler comes from onboardingFavoritesAnalyticsEventHandler() and is
     * injected last. Unlike the three component values before it, it is not null-checked.
     */
    @CanIgnoreReturnValue
    private OnboardingFavoritesFragment injectOnboardingFavoritesFragment(
        OnboardingFavoritesFragment instance) {
      OnboardingFavoritesFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      OnboardingFavoritesFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      OnboardingFavoritesFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
      OnboardingFavoritesFragment_MembersInjector.injectOnboardingFavoritesScreenEventHandler(instance, onboardingFavoritesAnalyticsEventHandler());
      return instance;
    }

    /**
     * Each inject method returns the same instance it was given after setting its fields. Callers
     * may ignore the result because the instance is changed in place.
     */
    @CanIgnoreReturnValue
    private EnvironmentOverrideDialog injectEnvironmentOverrideDialog(EnvironmentOverrideDialog instance) {
      // checkNotNullFromComponent makes a null from a dependency component fail here, at injection
      // time, instead of later when the field is first used. The same guard wraps every value
      // taken from a component getter in this class.
      EnvironmentOverrideDialog_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
      return instance;
    }

    @CanIgnoreReturnValue
    private FniDebugActivity injectFniDebugActivity(FniDebugActivity instance) {
      // The reader and writer are fetched separately from cMSComponent. Whether they share backing
      // state depends on that component, not on this class.
      FniDebugActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      FniDebugActivity_MembersInjector.injectFeatureFlagWriter(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter()));
      return instance;
    }

    /**
     * Fields are set in the order shown. Every value except the overlay repository and the detail
     * screen handler is read fresh from its component on each call, so later changes in those
     * components are seen by newly injected fragments.
     */
    @CanIgnoreReturnValue
    private ContentOverlayFragment injectContentOverlayFragment(ContentOverlayFragment instance) {
      ContentOverlayFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
      // This value comes from a provider field rather than a component getter, so the provider
      // must be assigned before any ContentOverlayFragment is injected; calling this earlier
      // throws a NullPointerException on the provider.
      ContentOverlayFragment_MembersInjector.injectContentOverlayRepository(instance, bindContentOverlayRepositoryProvider.get());
      ContentOverlayFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      // getDetailScreenEventHandler() is a method of this class; its result is passed straight in
      // without the null guard used for component getters.
      ContentOverlayFragment_MembersInjector.injectDetailScreenEventHandler(instance, getDetailScreenEventHandler());
      ContentOverlayFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      return instance;
    }

    @CanIgnoreReturnValue
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent()));
      SettingsFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private LegacySearchFragment injectLegacySearchFragment(LegacySearchFragment instance) {
      // Like the content overlay provider, foxViewModelFactoryProvider is a mutable field and must
      // be set before this runs. Each call to get() may or may not return a shared instance,
      // depending on how the provider was built.
      LegacySearchFragment_MembersInjector.injectViewModelFactory(instance, foxViewModelFactoryProvider.get());
      LegacySearchFragment_MembersInjector.injectVideoSessionInteract(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
      LegacySearchFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    private DebugSettingsActivity injectDebugSettingsActivity(DebugSettingsActivity instance) {
      // releaseTogglesViewModelFactory() is built by this class, not read from a component, so it
      // is not wrapped in the null guard.
      DebugSettingsActivity_MembersInjector.injectFactory(instance, releaseTogglesViewModelFactory());
      DebugSettingsActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      DebugSettingsActivity_MembersInjector.injectFeatureFlagWriter(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter()));
      // A new FlagOverrideSourceProvider is built on every injection, so two debug activities
      // never share one instance through this path.
      DebugSettingsActivity_MembersInjector.injectFlagOverrideSourceProvider(instance, new FlagOverrideSourceProvider());
      DebugSettingsActivity_MembersInjector.injectDorraNexManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDorraNexManager()));
      return instance;
    }

    @CanIgnoreReturnValue
    private AccountBottomScreen injectAccountBottomScreen(AccountBottomScreen instance) {
      // The sheet's crash reporter and analytics logger (its Dependency fields) have no binding in
      // this graph and nothing reads them, so they are not set. The sheet's telemetry is the
      // telemetry package's interface, which no provider of this graph implements: it gets the
      // no-op one.
      AccountBottomScreenMembersInjector.injectAnalytics(instance, new CompositeTracker(NoOpTelemetryProvider.INSTANCE));
      AccountBottomScreenMembersInjector.injectHelper(instance, new AppConfig());
      AccountBottomScreenMembersInjector.injectConfig(instance, NoOpTelemetryProvider.INSTANCE);
      AccountBottomScreenMembersInjector.injectViewModelFactory(instance, foxViewModelFactoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FindSectionFragment injectFindSectionFragment(FindSectionFragment instance) {
      FindSectionFragment_MembersInjector.injectScheduler(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
      FindSectionFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      FindSectionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      FindSectionFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
      FindSectionFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
      FindSectionFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
      FindSectionFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      // searchScreenInstrumentation() and getImageLoadInstrumentation() both come from methods of
      // this class, so they skip the component null guard. A null from either reaches the fragment
      // unchecked.
      FindSectionFragment_MembersInjector.injectSearchScreenInstrumentation(instance, searchScreenInstrumentation());
      FindSectionFragment_MembersInjector.injectImageLoadInstrumentation(instance, getImageLoadInstrumentation());
      return instance;
    }

    @CanIgnoreReturnValue
    private ResetPasswordFragmentRedesign injectResetPasswordFragmentRedesign(ResetPasswordFragmentRedesign instance) {
      ResetPasswordFragmentRedesign_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      return instance;
    }

    /**
     * This body is intentionally empty, so a ForgotPasswordFragment passed here has no fields set.
     * Any member the fragment reads must be filled some other way, or this method must gain
     * injector calls.
     */
    @Override
    public void inject(ForgotPasswordFragment fragment) {
    }

    /**
     * Adapts a component getter into a javax.inject Provider so it can be handed to factories that
     * take Providers. get() asks the component again on every call and fails fast on null. Every
     * nested Get...Provider below follows this same pattern for its own getter.
     */
    private static final class GetTorleRioFacadeProvider implements Provider<TorleRioFacade> {
      private final AuthenticationComponent authenticationComponent;

      GetTorleRioFacadeProvider(AuthenticationComponent authenticationComponent) {
        this.authenticationComponent = authenticationComponent;
      }

      @Override
      public TorleRioFacade get() {
        return Preconditions.checkNotNullFromComponent(authenticationComponent.getTorleRioFacade());
      }
    }

    /**
     * The provided value is a Single, so each get() hands out the component's Single rather than a
     * ProfileManager. Subscribers still decide when the manager is resolved.
     */
    private static final class GetProfileManagerProvider implements Provider<Single<ProfileManager>> {
      private final NetworkComponent networkComponent;

      GetProfileManagerProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Single<ProfileManager> get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager());
      }
    }

    private static final class GetProfileAccountInteractorProvider implements Provider<ProfileAccountInteractor> {
      private final ProfileComponent profileComponent;

      GetProfileAccountInteractorProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public ProfileAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor());
      }
    }

    private static final class GetProfileAccountPersistencePolicyProvider implements Provider<ProfileAccountPersistencePolicy> {
      private final ProfileComponent profileComponent;

      GetProfileAccountPersistencePolicyProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public ProfileAccountPersistencePolicy get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountPersistencePolicy());
      }
    }

    /**
     * The class name says facade, but the provided type is ProfileIdentifyEvent, read from
     * getProfileIdentifyFacade().
     */
    private static final class GetProfileIdentifyFacadeProvider implements Provider<ProfileIdentifyEvent> {
      private final AnalyticsComponent analyticsComponent;

      GetProfileIdentifyFacadeProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public ProfileIdentifyEvent get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getProfileIdentifyFacade());
      }
    }

    private static final class GetProfileRepositoryProvider implements Provider<ProfileRepository> {
      private final DataManagerComponent dataManagerComponent;

      GetProfileRepositoryProvider(DataManagerComponent dataManagerComponent) {
        this.dataManagerComponent = dataManagerComponent;
      }

      @Override
      public ProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository());
      }
    }

    private static final class GetProfileTokenUpdatePolicyProvider implements Provider<ProfileTokenUpdatePolicy> {
      private final ProfileComponent profileComponent;

      GetProfileTokenUpdatePolicyProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public ProfileTokenUpdatePolicy get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileTokenUpdatePolicy());
      }
    }

    /**
     * This exposes the UI test login helper through the same path as production dependencies.
     * Whatever the profile component returns for it is served here without any extra check.
     */
    private static final class GetProfileUITestLoginHelperProvider implements Provider<ProfileUITestLoginHelper> {
      private final ProfileComponent profileComponent;

      GetProfileUITestLoginHelperProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public ProfileUITestLoginHelper get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileUITestLoginHelper());
      }
    }

    private static final class GetDorraNexManagerProvider implements Provider<DorraNexManager> {
      private final CommonComponent commonComponent;

      GetDorraNexManagerProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public DorraNexManager get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDorraNexManager());
      }
    }

    private static final class GetRemindersPersistencePolicyProvider implements Provider<RemindersPersistencePolicy> {
      private final ProfileComponent profileComponent;

      GetRemindersPersistencePolicyProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public RemindersPersistencePolicy get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getRemindersPersistencePolicy());
      }
    }

    private static final class GetRetrofitConverterFactoryProvider implements Provider<Converter.Factory> {
      private final CommonComponent commonComponent;

      GetRetrofitConverterFactoryProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Converter.Factory get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitConverterFactory());
      }
    }

    private static final class GetReviewPromptInteractorProvider implements Provider<ReviewPromptInteractor> {
      private final CommonComponent commonComponent;

      GetReviewPromptInteractorProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public ReviewPromptInteractor get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptInteractor());
      }
    }

    private static final class GetReviewPromptSharedPreferencesPolicyProvider implements Provider<ReviewPromptSharedPreferencesPolicy> {
      private final CommonComponent commonComponent;

      GetReviewPromptSharedPreferencesPolicyProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public ReviewPromptSharedPreferencesPolicy get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptSharedPreferencesPolicy());
      }
    }

    private static final class GetScheduledJobManagerProvider implements Provider<ScheduledJobManager> {
      private final CommonComponent commonComponent;

      GetScheduledJobManagerProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public ScheduledJobManager get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getScheduledJobManager());
      }
    }

    private static final class GetSchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final CommonComponent commonComponent;

      GetSchedulerProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
      }
    }

    private static final class GetSectionLandingMetricsReporterProvider implements Provider<SectionLandingMetricsReporter> {
      private final AnalyticsComponent analyticsComponent;

      GetSectionLandingMetricsReporterProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public SectionLandingMetricsReporter get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getSectionLandingMetricsReporter());
      }
    }

    private static final class GetSegmentWrapperProvider implements Provider<SegmentWrapper> {
      private final AnalyticsComponent analyticsComponent;

      GetSegmentWrapperProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public SegmentWrapper get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper());
      }
    }

    private static final class GetSettingsMetricsEventProvider implements Provider<SettingsMetricsEvent> {
      private final AnalyticsComponent analyticsComponent;

      GetSettingsMetricsEventProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public SettingsMetricsEvent get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent());
      }
    }

    /**
     * Returns whatever SharedPreferences instance the common component exposes. All consumers
     * given this provider therefore read and write the same store only if that component returns a
     * single instance.
     */
    private static final class GetSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final CommonComponent commonComponent;

      GetSharedPreferencesProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
      }
    }

    private static final class GetStringProviderProvider implements Provider<StringProvider> {
      private final CommonComponent commonComponent;

      GetStringProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public StringProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider());
      }
    }

    private static final class GetTelemetryProviderProvider implements Provider<TelemetryProvider> {
      private final AnalyticsComponent analyticsComponent;

      GetTelemetryProviderProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public TelemetryProvider get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider());
      }
    }

    private static final class GetTelemetryStartUpTimeTrackerProvider implements Provider<TelemetryStartUpTimeTracker> {
      private final AnalyticsComponent analyticsComponent;

      GetTelemetryStartUpTimeTrackerProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public TelemetryStartUpTimeTracker get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker());
      }
    }

    private static final class GetUserProfileMetricsEventProvider implements Provider<UserProfileMetricsEvent> {
      private final AnalyticsComponent analyticsComponent;

      GetUserProfileMetricsEventProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public UserProfileMetricsEvent get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent());
      }
    }

    private static final class GetVideoBookmarkManagerProvider implements Provider<VideoBookmarkManager> {
      private final ProfileComponent profileComponent;

      GetVideoBookmarkManagerProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public VideoBookmarkManager get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager());
      }
    }

    private static final class GetVideoDataRepositoryProvider implements Provider<VideoDataRepository> {
      private final DataManagerComponent dataManagerComponent;

      GetVideoDataRepositoryProvider(DataManagerComponent dataManagerComponent) {
        this.dataManagerComponent = dataManagerComponent;
      }

      @Override
      public VideoDataRepository get() {
        return Preconditions.checkNotNullFromComponent(dataManagerComponent.getVideoDataRepository());
      }
    }

    private static final class GetVideoSessionInteractorProvider implements Provider<VideoSessionInteractor> {
      private final VideoPlayerComponent videoPlayerComponent;

      GetVideoSessionInteractorProvider(VideoPlayerComponent videoPlayerComponent) {
        this.videoPlayerComponent = videoPlayerComponent;
      }

      @Override
      public VideoSessionInteractor get() {
        return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor());
      }
    }

    /**
     * Like every provider here, this keeps only the component reference, not the WifiManager
     * itself. So a long-lived holder of the provider never pins a stale manager, but it does hold
     * the component.
     */
    private static final class GetWifiManagerProvider implements Provider<WifiManager> {
      private final CommonComponent commonComponent;

      GetWifiManagerProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public WifiManager get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getWifiManager());
      }
    }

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

        private static final class GetAdIdProviderProvider implements Provider<AdIdProvider> {
            private final AnalyticsComponent analyticsComponent;

            GetAdIdProviderProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public AdIdProvider get() {
                // The value is fetched from the analytics component on every get, with no caching
                // here. A null result throws instead of being passed into the graph.
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdIdProvider());
            }
        }

        private static final class GetAdobePrivacyInteractorProvider implements Provider<AdobePrivacyInteractor> {
            private final AnalyticsComponent analyticsComponent;

            GetAdobePrivacyInteractorProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public AdobePrivacyInteractor get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyInteractor());
            }
        }

        private static final class GetAccessTokenStoragePolicyProvider implements Provider<AccessTokenStoragePolicy> {
            private final CommonComponent commonComponent;

            GetAccessTokenStoragePolicyProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public AccessTokenStoragePolicy get() {
                // This forwards each get to the common component, which decides whether the
                // instance is shared. A null result throws.
                return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenStoragePolicy());
            }
        }

        private static final class GetAccessTokenKeyInterceptorProvider implements Provider<JwtAccessTokenKeyInterceptor> {
            private final CommonComponent commonComponent;

            GetAccessTokenKeyInterceptorProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public JwtAccessTokenKeyInterceptor get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
            }
        }

        private static final class GetAccessTokenInteractorProvider implements Provider<AccessTokenInteractor> {
            private final CommonComponent commonComponent;

            GetAccessTokenInteractorProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public AccessTokenInteractor get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
            }
        }
    }

  // Public entry point for assembling the application component. Setters may be called in any
  // order and can overwrite earlier values; build() uses whatever was set last.
  public static final class Builder {
    private FoxApiServiceModule foxApiServiceModule;

    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private DataManagerComponent dataManagerComponent;

    private D2cComponent d2cComponent;

    private AnalyticsComponent analyticsComponent;

    private NetworkComponent networkComponent;

    private ProfileComponent profileComponent;

    private AuthenticationComponent authenticationComponent;

    private TveAuthComponent tveAuthComponent;

    private VideoPlayerComponent videoPlayerComponent;

    private FoxEpgComponent foxEpgComponent;

    private IapComponent iapComponent;

    private IapSdkProviderComponent iapSdkProviderComponent;

    private GoogleSignInApplicationComponent googleSignInApplicationComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    public Builder foxApiServiceModule(FoxApiServiceModule foxApiServiceModule) {
      this.foxApiServiceModule = Preconditions.checkNotNull(foxApiServiceModule);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = Preconditions.checkNotNull(dataManagerComponent);
      return this;
    }

    public Builder d2cComponent(D2cComponent d2cComponent) {
      this.d2cComponent = Preconditions.checkNotNull(d2cComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponent) {
      this.profileComponent = Preconditions.checkNotNull(profileComponent);
      return this;
    }

    public Builder authenticationComponent(AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
      return this;
    }

    public Builder tveAuthComponent(TveAuthComponent tveAuthComponent) {
      this.tveAuthComponent = Preconditions.checkNotNull(tveAuthComponent);
      return this;
    }

    public Builder videoPlayerComponent(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = Preconditions.checkNotNull(videoPlayerComponent);
      return this;
    }

    public Builder foxEpgComponent(FoxEpgComponent foxEpgComponent) {
      this.foxEpgComponent = Preconditions.checkNotNull(foxEpgComponent);
      return this;
    }

    public Builder iapComponent(IapComponent iapComponent) {
      this.iapComponent = Preconditions.checkNotNull(iapComponent);
      return this;
    }

    public Builder iapSdkProviderComponent(IapSdkProviderComponent iapSdkProviderComponent) {
      this.iapSdkProviderComponent = Preconditions.checkNotNull(iapSdkProviderComponent);
      return this;
    }

    public Builder googleSignInApplicationComponent(
        GoogleSignInApplicationComponent googleSignInApplicationComponent) {
      this.googleSignInApplicationComponent = Preconditions.checkNotNull(googleSignInApplicationComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * Builds the application component. Only foxApiServiceModule is optional: when unset, a new
     * default instance is created here. Every other dependency must have been set, or
     * checkBuilderRequirement throws IllegalStateException naming the missing class. Each setter
     * already rejects null with a NullPointerException, so a dependency can be missing only if its
     * setter was never called.
     */
    public ApplicationComponentImpl build() {
      // Only the module gets this default. The component dependencies have no fallback and are
      // checked below.
      if (foxApiServiceModule == null) {
        this.foxApiServiceModule = new FoxApiServiceModule();
      }
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      Preconditions.checkBuilderRequirement(d2cComponent, D2cComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(tveAuthComponent, TveAuthComponent.class);
      Preconditions.checkBuilderRequirement(videoPlayerComponent, VideoPlayerComponent.class);
      Preconditions.checkBuilderRequirement(foxEpgComponent, FoxEpgComponent.class);
      Preconditions.checkBuilderRequirement(iapComponent, IapComponent.class);
      Preconditions.checkBuilderRequirement(iapSdkProviderComponent, IapSdkProviderComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInApplicationComponent, GoogleSignInApplicationComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      // The argument order must match the ApplicationComponentImplImpl constructor parameter by
      // parameter. Several of these types are easy to swap by mistake, so check the order whenever
      // a dependency is added or removed.
      return new ApplicationComponentImplImpl(foxApiServiceModule, commonComponent, configComponent, dataManagerComponent, d2cComponent, analyticsComponent, networkComponent, profileComponent, authenticationComponent, tveAuthComponent, videoPlayerComponent, foxEpgComponent, iapComponent, iapSdkProviderComponent, googleSignInApplicationComponent, cMSComponent);
    }
  }

    private static final class AppLaunchActivityComponentImpl implements AppLaunchActivityComponent {
        private final ApplicationComponentImplImpl applicationComponentImplImpl;

        private final AppLaunchActivityComponentImpl appLaunchActivityComponentImpl = this;

        private Provider<ActivityNode> activityNodeProvider;

        private Provider<AppLaunchViewDelegate> appLaunchViewDelegateProvider;

        private Provider<AppLaunchViewModel> appLaunchViewModelProvider;

        private Provider<AppCompatActivity> activityProvider;

        private Provider<AppLaunchViewModel> provideAppLaunchViewModelProvider;

        private Provider<AppLaunchFinishDestination> providesFinishDestinationProvider;

        private Provider<Boolean> providesShowSplashProvider;

        private final ErrorRetryModule errorRetryModule;

        private final AppCompatActivity activity;

        private AppLaunchActivityComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
                ErrorRetryModule errorRetryModule, AppCompatActivity activity) {
            this.applicationComponentImplImpl = applicationComponentImplImpl;
            this.errorRetryModule = errorRetryModule;
            this.activity = activity;
            // initialize reads applicationComponentImplImpl when it wires the view model and
            // delegate providers, so that field must be assigned before this call.
            initialize(errorRetryModule, activity);
        }

        @SuppressWarnings("unchecked")
        private void initialize(ErrorRetryModule errorRetryModuleParam, AppCompatActivity activityParam) {
            // InstanceFactory wraps the activity passed to create. The factory has already
            // rejected a null activity, so this provider never hands out null.
            this.activityProvider = InstanceFactory.create(activityParam);
            providesShowSplashProvider = AppLaunchActivityModule_ProvidesShowSplashFactory.create(this.activityProvider);
            // The raw Provider cast bridges a type mismatch with the factory parameter. This is
            // why initialize suppresses unchecked warnings.
            this.appLaunchViewModelProvider = AppLaunchViewModel_Factory.create((Provider) applicationComponentImplImpl.appLaunchRepositoryProvider, providesShowSplashProvider, applicationComponentImplImpl.getDcgConfigRepositoryProvider);
            // DoubleCheck caches the first view model, so getAppLaunchViewModel, the launch
            // delegate, the error retry delegate and the error metrics delegate all share one
            // instance for the life of this component.
            this.provideAppLaunchViewModelProvider = DoubleCheck.provider(AppLaunchActivityModule_ProvideAppLaunchViewModelFactory.create(this.activityProvider, this.appLaunchViewModelProvider));
            this.activityNodeProvider = ActivityNode_Factory.create(this.activityProvider);
            this.providesFinishDestinationProvider = AppLaunchActivityModule_ProvidesFinishDestinationFactory.create(this.activityProvider);
            // The delegate is cached too, so repeated calls to provideObserver wrap the same
            // delegate instance. The activity node and finish destination providers behind it are
            // unscoped, but they are only read when this cached delegate is first built.
            this.appLaunchViewDelegateProvider = DoubleCheck.provider(AppLaunchViewDelegate_Factory.create((Provider) this.activityNodeProvider, this.provideAppLaunchViewModelProvider, this.providesFinishDestinationProvider, applicationComponentImplImpl.getSchedulerProvider));
        }

        @Override
        public AppLaunchViewModel getAppLaunchViewModel() {
            return provideAppLaunchViewModelProvider.get();
        }

        @Override
        public Set<LifecycleObserver> getLifecycleObservers() {
            // Each call builds a new set. The launch observer always wraps the cached delegate,
            // but the error retry and error metrics delegates are built fresh on every call. The
            // set holds exactly three observers in this order. Calling it twice yields different
            // observer objects for the last two.
            return ImmutableSet.<LifecycleObserver>of(provideObserver(), provideActivityObserver(),
                    provideActivityObserver$com_privoza_delta_analytics());
        }

        private LifecycleObserver provideObserver() {
            return AppLaunchActivityModule_ProvideObserverFactory.provideObserver(appLaunchViewDelegateProvider.get());
        }

        private ActivityNode activityNode() {
            // A new node is built on each call, separate from the one inside the cached launch
            // delegate. Both wrap the same activity.
            return new ActivityNode(activity);
        }

        private ErrorRetryViewDelegate errorRetryViewDelegate() {
            // The view container id is read from the module on each build. It is not cached here.
            return new ErrorRetryViewDelegate(activityNode(), provideAppLaunchViewModelProvider.get(),
                    Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()),
                    errorRetryModule.provideViewContainerId());
        }

        private LifecycleObserver provideActivityObserver() {
            return ErrorRetryModule_ProvideActivityObserverFactory.provideActivityObserver(errorRetryModule, errorRetryViewDelegate());
        }

        private ErrorMetricsReporterViewDelegate errorMetricsReporterViewDelegate() {
            // Each component getter is checked for null on every build. A null from the common or
            // analytics component throws here, not at construction.
            return new ErrorMetricsReporterViewDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()),
                    provideAppLaunchViewModelProvider.get(),
                    Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getErrorMetricsEvent()),
                    Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
        }

        private LifecycleObserver provideActivityObserver$com_privoza_delta_analytics() {
            return ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory.provideActivityObserver$com_privoza_delta_analytics(errorMetricsReporterViewDelegate());
        }
    }

    private static final class AppLaunchActivityComponentFactory implements AppLaunchActivityComponent.Factory {
        private final ApplicationComponentImplImpl applicationComponentImplImpl;

        private AppLaunchActivityComponentFactory(ApplicationComponentImplImpl applicationComponentImplImpl) {
            this.applicationComponentImplImpl = applicationComponentImplImpl;
        }

        @Override
        public AppLaunchActivityComponent create(ErrorRetryModule errorRetryModuleParam, AppCompatActivity activityParam) {
            // Both arguments are checked up front, so a null module or activity throws before any
            // component state exists.
            Preconditions.checkNotNull(errorRetryModuleParam);
            Preconditions.checkNotNull(activityParam);
            return new AppLaunchActivityComponentImpl(applicationComponentImplImpl, errorRetryModuleParam, activityParam);
        }
    }

    private static final class AboutComponentImpl implements AboutComponent {
        private final ApplicationComponentImplImpl applicationComponentImplImpl;

        private final AboutComponentImpl aboutComponentImpl = this;

        private Provider<AboutFragment> fragmentProvider;

        private Provider<AboutViewModel.Factory> factoryProvider;

        private Provider<AboutViewModel> providesAboutViewModelProvider;

        private Provider<AboutViewDelegate> aboutViewDelegateProvider;

        private AboutComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl, AboutFragment fragmentParam) {
            this.applicationComponentImplImpl = applicationComponentImplImpl;
            // initialize reads applicationComponentImplImpl for the config and scheduler
            // providers, so that field must be set first.
            initialize(fragmentParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(AboutFragment fragmentParam) {
            this.fragmentProvider = InstanceFactory.create(fragmentParam);
            // The view model factory is cached, so every About view model from this component is
            // made by one factory.
            this.factoryProvider = DoubleCheck.provider(AboutViewModel_Factory_Factory.create(applicationComponentImplImpl.getDcgConfigRepositoryProvider));
            // This provider is unscoped, but it is only read through the cached view delegate
            // below, so in practice one view model is resolved per component.
            this.providesAboutViewModelProvider = AboutModule_ProvidesAboutViewModelFactory.create((Provider) this.fragmentProvider, factoryProvider);
            // A new adapter factory is passed here, and it is only used when the cached delegate
            // is first built.
            this.aboutViewDelegateProvider = DoubleCheck.provider(AboutViewDelegate_Factory.create((Provider) this.fragmentProvider, providesAboutViewModelProvider, applicationComponentImplImpl.getSchedulerProvider, AboutAdapter_Factory.create()));
        }

        @Override
        public Set<LifecycleObserver> getLifecycleObservers() {
            // The set holds a single observer, and it always wraps the same cached view delegate.
            return ImmutableSet.<LifecycleObserver>of(provideAs());
        }

        @CanIgnoreReturnValue
        private AboutFragment injectAboutFragment(AboutFragment instance) {
            // Only the settings metrics event is injected into the fragment. A null from the
            // analytics component throws before the field is set.
            AboutFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getSettingsMetricsEvent()));
            return instance;
        }

        private LifecycleObserver provideAs() {
            return AboutModule_ProvideAsFactory.provideAs(aboutViewDelegateProvider.get());
        }

        @Override
        public void inject(AboutFragment aboutFragment) {
            // The returned fragment is ignored. Injection works in place on the passed instance.
            injectAboutFragment(aboutFragment);
        }
    }

    private static final class AboutComponentFactory implements AboutComponent.Factory {
        private final ApplicationComponentImplImpl applicationComponentImplImpl;

        private AboutComponentFactory(ApplicationComponentImplImpl applicationComponentImplImpl) {
            this.applicationComponentImplImpl = applicationComponentImplImpl;
        }

        @Override
        public AboutComponent create(AboutFragment fragmentParam) {
            // A null fragment throws here, before any provider is wired.
            Preconditions.checkNotNull(fragmentParam);
            return new AboutComponentImpl(applicationComponentImplImpl, fragmentParam);
        }
    }
}
