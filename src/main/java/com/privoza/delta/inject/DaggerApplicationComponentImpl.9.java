package com.privoza.delta.inject;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchBackgroundExecutor;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.nielsen.NielsenBackgroundExecute;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.metrics.segment.SegmentCore;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsEvent;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsEvent;
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsEvent;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent;
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade;
import com.privoza.delta.auth.ResetPasswordFragmentRedesign;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.concurrency.ACMManager;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.VideoBookmarkManager;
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
import com.privoza.delta.fragment.SignUpConfirmFragment;
import com.privoza.delta.legal.landing.inject.WelmeTecComponent;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.profile.ProfileService;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchBookmarksPolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy;
import com.privoza.delta.profile.policy.RemindersPersistencePolicy;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.valroto.android.velsavio.telemetry.provider.VelsaVioTelemetryProvider;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import io.reactivex.Single;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the application component implementation. Every binding here is either delegated to one of
 * four dependency components or used to build subcomponents, so this class owns no objects of its
 * own.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl {

  /**
   * Implements ApplicationComponentImpl by forwarding each exposed binding to the dependency
   * component that provides it: network, profile, authentication or analytics.
   */
  private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
    /**
     * Self-reference handed to subcomponent builders so they resolve parent bindings against this
     * exact instance rather than a new component.
     */
    private final ApplicationComponentImplImpl applicationComponentImplImpl = this;

    private Provider<AdIdProvider> getAdIdProvider;

    private Provider<TelemetryProvider> getTelemetryProvider;

    /**
     * Dependency components are final and supplied once at construction, so each getter below
     * always reads from the same component for the lifetime of this object.
     */
    private final ProfileComponent profileComponent;

    private final NetworkComponent networkComponent;

    private final AnalyticsComponent analyticsComponent;

    private final AuthenticationComponent authenticationComponent;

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

  }
}
