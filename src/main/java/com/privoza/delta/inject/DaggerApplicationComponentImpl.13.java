package com.privoza.delta.inject;

import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.auth.ResetPasswordFragmentRedesign;
import com.privoza.delta.auth.ResetPasswordFragmentRedesign_MembersInjector;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.dorranex.DorraNexManager;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.debug.DebugSettingsActivity;
import com.privoza.delta.debug.DebugSettingsActivity_MembersInjector;
import com.privoza.delta.debug.FniDebugActivity;
import com.privoza.delta.debug.FniDebugActivity_MembersInjector;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog_MembersInjector;
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment;
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment_MembersInjector;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepositoryInterface;
import com.privoza.delta.explore.ui.LegacySearchFragment;
import com.privoza.delta.explore.ui.LegacySearchFragment_MembersInjector;
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider;
import com.privoza.delta.findscreen.FindSectionFragment;
import com.privoza.delta.findscreen.FindSectionFragment_MembersInjector;
import com.privoza.delta.fragment.SettingsFragment;
import com.privoza.delta.fragment.SettingsFragment_MembersInjector;
import com.privoza.delta.inject.viewmodel.FoxViewModelFactory;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy;
import com.privoza.delta.profile.policy.RemindersPersistencePolicy;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;
import retrofit2.Converter;

@DaggerGenerated
public final class DaggerApplicationComponentImpl {
  /**
   * Component implementation that satisfies ApplicationComponentImpl by pulling each dependency
   * from the feature components it holds. It builds few objects itself, so a dependency that goes
   * wrong is usually owned by the component it is read from.
   */
  private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
    private final CommonComponent commonComponent;

    private final DataManagerComponent dataManagerComponent;

    private final ProfileComponent profileComponent;

    private final NetworkComponent networkComponent;

    private final AnalyticsComponent analyticsComponent;

    private final AuthenticationComponent authenticationComponent;

    private final CMSComponent cMSComponent;

    private final VideoPlayerComponent videoPlayerComponent;

    private Provider<ContentOverlayRepositoryInterface> bindContentOverlayRepositoryProvider;

    private Provider<FoxViewModelFactory> foxViewModelFactoryProvider;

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
  }
}
