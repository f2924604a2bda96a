package com.privoza.delta.inject;

import android.app.Application;
import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.analytics.DetailsScreenInstrumentation;
import com.privoza.delta.analytics.SearchScreenInstrumentation;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.comscore.CcpaLaunchBackgroundExecutor;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsExecutor;
import com.privoza.delta.analytics.metrics.segment.AnalyticsHelperBackgroundExecute;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker;
import com.privoza.delta.application.BackgroundExecute;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.launchStep.AuthManagerExecutor;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy;
import com.privoza.delta.authentication.torlerio.TorleRioUpdatePolicy;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.common.policies.coroutine.CoroutinePolicy;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics;
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.d2c.eventhandler.IapEventHandler;
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.NameScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.debug.DebugItemDecorationAttacher;
import com.privoza.delta.debug.dorranex.ReleaseTogglesViewModel;
import com.privoza.delta.downloads.SegmentDownloadsMetricsProviderImpl;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.eventhandler.FindScreenEventHandler;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.eventhandler.ResumeUpsellScreenEventHandler;
import com.privoza.delta.eventhandler.TvProviderScreenEventHandler;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.forceupdate.AppUpgradeCheckExecutor;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.home.HomeScreenCategoriesCache;
import com.privoza.delta.home.cache.HomeScreenCategoriesCacheBackground;
import com.privoza.delta.inject.api.FoxApiServiceModule;
import com.privoza.delta.zennonex.ZennonexPolicy;
import com.privoza.delta.launch.AppLaunchActivityDispatcher;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.onboarding.redesign.DefaultOnboardingRepository;
import com.privoza.delta.onboarding.redesign.favorites.DefaultFavoritesRepository;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesAnalyticsEventHandler;
import com.privoza.delta.profile.AnonymousLoginLaunchBackgroundExecute;
import com.privoza.delta.profile.ProfileLaunchBackgroundExecute;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProviderImpl;
import com.privoza.delta.utilities.deeplink.DeepLinkRedirectRetrofitImpl;
import com.privoza.delta.utilities.deeplink.DeepLinkTaskBuilderProviderImpl;
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter;
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.mpf.cast.CastInitializer;
import com.privoza.delta.videoplayer.videosession.UnauthenticatedVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.BelsarioVideoSessionPolicy;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerApplicationComponentImpl {

    /**
     * Dagger component body. Scoped dependencies are held as Provider fields built once in
     * initialize and initialize2; everything else is rebuilt by a factory method on each call, so
     * two calls return two distinct instances.
     */
    private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
        private Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider;

        private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

        private Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider;

        private Provider<ProfileUITestLoginHelper> getProfileUITestLoginHelperProvider;

        private Provider<TelemetryProvider> getTelemetryProvider;

        private Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

        private Provider<OnBoardingAnalytics> onBoardingAnalyticsProvider;

        private Provider<TorleRioUpdatePolicy> torleRioUpdatePolicyProvider;

        private Provider<SegmentDownloadsMetricsProviderImpl> segmentDownloadsMetricsProviderImplProvider;

        private Provider<Set<CoroutinePolicy>> setOfCoroutinePolicyProvider;

        private Provider<Set<Policy>> setOfPolicyProvider;

        private Provider<SplashScreenTracker> splashScreenTrackerProvider;

        private Provider<StoreConfigurationAdapter> storeConfigurationAdapterProvider;

        private Provider<UnauthenticatedVideoSessionPolicy> unauthenticatedVideoSessionPolicyProvider;

        private Provider<UserStateInteractor> userStateInteractorProvider;

        private Provider<BelsarioVideoSessionPolicy> belsarioVideoSessionPolicyProvider;

        /**
         * Self reference kept so nested providers can reach this component.
         */
        private final ApplicationComponentImplImpl applicationComponentImplImpl = this;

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
    }
}
