package com.privoza.delta.inject;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.detailscreen.content.DetailMovieFragment;
import com.privoza.delta.detailscreen.content.DetailMovieFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.DetailSeasonFragment;
import com.privoza.delta.detailscreen.content.DetailSeasonFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment;
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment;
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.DetailScreenFragment;
import com.privoza.delta.detailscreenredesign.DetailScreenFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment;
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment;
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment_MembersInjector;
import com.privoza.delta.epg.EpgGridFragment;
import com.privoza.delta.epg.EpgGridFragment_MembersInjector;
import com.privoza.delta.findscreen.CategorySelectionFragment;
import com.privoza.delta.findscreen.CategorySelectionFragment_MembersInjector;
import com.privoza.delta.fragment.DownloadOverlayFragment;
import com.privoza.delta.fragment.DownloadOverlayFragment_MembersInjector;
import com.privoza.delta.fragment.PasswordSetupFragment;
import com.privoza.delta.fragment.PasswordSetupFragment_MembersInjector;
import com.privoza.delta.fragment.ResetPasswordFragment;
import com.privoza.delta.fragment.ResetPasswordFragment_MembersInjector;
import com.privoza.delta.fragment.SignUpConfirmFragment;
import com.privoza.delta.fragment.SignUpConfirmFragment_MembersInjector;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment_MembersInjector;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Generated application component. The private helpers below inject dependencies into
 * individual fragments: each one pulls the required objects from the component fields
 * and hands them to the matching members injector.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl {
  /**
   * Each fragment type gets its own inject method, and each method fills only the members that
   * fragment declares. Adding an injected field to a fragment means adding a matching call to its
   * method here. If the call is left out, that field stays unset after injection.
   */
  private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
    /**
     * Supplies the date, string and access-token providers and the front door plugin to the
     * fragments below. Each value is checked for null every time it is read, not once when the
     * field is set.
     */
    private final CommonComponent commonComponent;

    /**
     * Source of the shared bus, data manager, player repository and content service. The
     * category-selection, detail and sign-up fragments all take their bus from this one component.
     */
    private final DataManagerComponent dataManagerComponent;

    /**
     * Only the config repository is read from this component. The header, screen, sign-up,
     * password, EPG and download fragments all take it from here.
     */
    private final ConfigComponent configComponent;

    /**
     * Provides the video bookmark manager shared by every detail-style fragment and the download
     * overlay.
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

    /**
     * Only the feature flag reader is read from this component. The season, header and screen
     * fragments use it.
     */
    private final CMSComponent cMSComponent;

    /**
     * Supplies the stream media adapter and the video session interactor. Only the two redesigned
     * detail fragments use it.
     */
    private final VideoPlayerComponent videoPlayerComponent;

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
      // Both instrumentation members are injected last, after playability. They are the only
      // instrumentation objects injected anywhere in this class.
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
     * The smallest injection here, a single bus taken from dataManagerComponent.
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
  }
}
