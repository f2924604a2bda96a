package com.privoza.delta.inject;

import com.privoza.delta.activity.ActivationPromptActivity;
import com.privoza.delta.activity.ActivationPromptActivity_MembersInjector;
import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.activity.LoginActivity_MembersInjector;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.debug.HiddenAdDebugActivity;
import com.privoza.delta.debug.HiddenAdDebugActivity_MembersInjector;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity_MembersInjector;
import com.privoza.delta.detailscreen.content.DetailClipFragment;
import com.privoza.delta.detailscreen.content.DetailClipFragment_MembersInjector;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.findscreen.FindScreenFragment;
import com.privoza.delta.findscreen.FindScreenFragment_MembersInjector;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.fragment.SearchVideosFragment;
import com.privoza.delta.fragment.SearchVideosFragment_MembersInjector;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity_MembersInjector;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment_MembersInjector;
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment;
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment_MembersInjector;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity_MembersInjector;
import com.privoza.delta.onboarding.profile.OnboardProfileFragment;
import com.privoza.delta.onboarding.profile.OnboardProfileFragment_MembersInjector;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.resumeupsell.ResumeUpsellFragment;
import com.privoza.delta.resumeupsell.ResumeUpsellFragment_MembersInjector;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the component implementation for the application graph. Each injectX method below writes
 * the member fields of an already constructed activity or fragment, so the framework owns creating
 * the instance and this class only fills it in.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl {
  /**
   * Dependencies come from two kinds of source. The final fields are other components whose
   * getters are called anew on every injection. The Provider fields are bindings owned by this
   * component, and each injection calls get() on them.
   */
  private static final class ApplicationComponentImplImpl implements
      ApplicationComponentImpl {
    private final NetworkComponent networkComponent;

    private final ConfigComponent configComponent;

    private final CMSComponent cMSComponent;

    private final VideoPlayerComponent videoPlayerComponent;

    /**
     * These Provider fields are not final and are not assigned in the code shown. Every injectX
     * method that calls get() on one needs it assigned before that method runs, or the call throws
     * a NullPointerException.
     */
    private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

    private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

    private Provider<OptimizelyABHelper> optimizelyABHelperProvider;

    private Provider<SearchScreenEventHandler> bindSearchScreenEventHandlerProvider;

    private final AuthenticationComponent authenticationComponent;

    private final DataManagerComponent dataManagerComponent;

    private final ProfileComponent profileComponent;

    private final CommonComponent commonComponent;

    private final AnalyticsComponent analyticsComponent;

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
      // This value and the other local factory calls, such as deepLinkNavigationProviderImpl(),
      // skip the null check. Those objects are built by this component itself rather than read
      // from another component's getter.
      LoginActivity_MembersInjector.injectTvProviderScreenEventHandler(instance, tvProviderScreenEventHandler());
      LoginActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      LoginActivity_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      LoginActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      LoginActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      LoginActivity_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
      LoginActivity_MembersInjector.injectBuildConfigProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
      LoginActivity_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      LoginActivity_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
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
  }
}
