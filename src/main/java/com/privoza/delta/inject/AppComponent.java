/*
 * Declares the application's dependency component. It combines a set of feature injector
 * interfaces with its own getters, which return dependencies or their Factory types, and inject
 * methods that fill objects created elsewhere. Nothing is implemented here, so every member is
 * supplied by whatever class implements this interface. The nested ComponentOwner lets other code
 * reach a component through any object that implements it.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.activity.ActivationPromptActivity;
import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.activity.SignUpActivity;
import com.privoza.delta.debug.DebugSettingsActivity;
import com.privoza.delta.debug.FniDebugActivity;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity;
import com.privoza.delta.detailscreenredesign3.FoxDetailScreen;
import com.privoza.delta.explore.ui.LegacySearchFragment;
import com.privoza.delta.fragment.DownloadOverlayFragment;
import com.privoza.delta.fragment.SearchVideosFragment;
import com.privoza.delta.fragment.SettingsFragment;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity;
import com.privoza.delta.myaccount.revamp.AccountBottomScreen;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity;
import com.privoza.delta.utilities.deeplink.DeepLinkActivity;
import com.privoza.delta.application.coroutine.CompositeCoroutinePolicy;
import com.privoza.delta.common.policies.CompositePolicy;

import accountui.AccountUiInjector;
import actions.Action;
import app.debug.HiddenAdDebugActivity;
import ads.AdsInjector;
import appconfig.AppConfigRepository;
import autoplaystate.AutoPlayManager;
import cards.CardsInjector;
import campaign.CastComponent;
import catalog.CatalogRepository;
import collections.CollectionsInjector;
import connectivity.ConnectivityMonitor;
import consent.ConsentManager;
import core.CoreInjector;
import deeplinks.DeepLinkRouter;
import app.detail.showcase.BaseDetailFragment;
import detailpages.DetailPagesDialog;
import detailpages.DetailPagesFragment;
import detailpages.DetailPagesSheet;
import detailpages.DetailPagesView;
import devicelimit.DeviceLimitDialogFragment;
import downloadstore.DownloadRepository;
import entitlements.EntitlementChecker;
import entitlements.EntitlementResolver;
import episodes.ClipFragmentFactory;
import episodes.FullEpisodeFragmentFactory;
import explore.ExploreInjector;
import feed.FeedTarget;
import identity.IdentityInjector;
import imageloading.ImageUrlBuilder;
import inbox.InboxFragment;
import launch.LaunchInjector;
import live.LiveInjector;
import livetv.LiveTvFragment;
import location.LocationInjector;
import messaging.MessageBanner;
import network.NetworkStatusProvider;
import notifications.NotificationPermissionHelper;
import notifications.NotificationScheduler;
import onboardingfavorites.OnboardingFavoritesFragment;
import onboardingsteps.OnboardingStepFragment;
import parental.ParentalControls;
import personalization.PersonalizationRepository;
import app.player.di.PlayerInjector;
import playbacktracking.PlaybackTracker;
import policy.PolicyBundle;
import profile.ProfileTarget;
import registration.RegistrationActivity;
import resetpassword.ResetPasswordAutoSignInFragment;
import resetpassword.ResetPasswordNavigator;
import rows.RowsInjector;
import scheduling.TaskScheduler;
import screenload.ScreenLoadMonitor;
import screentracking.ScreenLoadReporter;
import searchevent.SearchEventProcessor;
import sessiontracking.SessionEventTracker;
import sessiontracking.SessionMetricsTracker;
import shelves.ShelfFragment;
import shelves.ShelfHeaderView;
import shelves.ShelfItemView;
import sports.SportsFragment;
import ui.RegistrationStore;
import upsell.UpsellPresenter;
import upsell.UpsellRouter;
import userprofile.UserProfileRepository;
import video.VideoInjector;
import viewhost.ViewHostInjector;
import viewmodelfactory.ViewModelProviderFactory;
import watchlist.WatchlistFragment;

import java.util.Set;

/**
 * A class implementing this interface must provide every member declared in each extended
 * interface, including ComponentBase, as well as the members declared below.
 */
public interface AppComponent extends ViewHostInjector, CardsInjector, CollectionsInjector, LiveInjector,
        VideoInjector, ExploreInjector, LaunchInjector, AccountUiInjector, AdsInjector, PlayerInjector,
        IdentityInjector, RowsInjector, ComponentBase, LocationInjector, CastComponent, CoreInjector {
    /**
     * Getters like this take no arguments. Whether repeated calls return the same object depends
     * on the binding behind the implementation, which this interface does not fix.
     */
    PersonalizationRepository getPersonalizationRepository();

    ScreenLoadReporter getScreenLoadReporter();

    SearchEventProcessor getSearchEventProcessor();

    /**
     * Each inject method receives an object that already exists and returns nothing, so its effect
     * is on that object's fields. Every target type has its own method name, so the call site
     * chooses the method explicitly.
     */
    void injectSearchVideosFragment(SearchVideosFragment p0);

    void injectActivationPromptActivity(ActivationPromptActivity p0);

    void injectLocationOverrideActivity(LocationOverrideActivity p0);

    void injectDetailPagesFragment(DetailPagesFragment p0);

    void injectShelfFragment(ShelfFragment p0);

    void injectDebugSettingsActivity(DebugSettingsActivity p0);

    void injectRegistrationActivity(RegistrationActivity p0);

    void injectHiddenAdDebugActivity(HiddenAdDebugActivity p0);

    void injectOnboardingFavoritesFragment(OnboardingFavoritesFragment p0);

    /**
     * Returns SessionEventTracker's nested Factory type rather than a tracker, so callers obtain
     * trackers through that factory.
     */
    SessionEventTracker.Factory getSessionEventTrackerFactory();

    ResetPasswordNavigator getResetPasswordNavigator();

    void injectResetPasswordAutoSignInFragment(ResetPasswordAutoSignInFragment p0);

    EntitlementChecker.Factory getEntitlementCheckerFactory();

    void injectOnboardingStepFragment(OnboardingStepFragment p0);

    NotificationScheduler getNotificationScheduler();

    /**
     * ClipFragmentFactory is passed in like a fragment, so the factory object is created outside
     * this component and only receives its fields here.
     */
    void injectClipFragmentFactory(ClipFragmentFactory p0);

    void injectShelfItemView(ShelfItemView p0);

    AutoPlayManager getAutoPlayManager();

    void injectUpcomingProgramDetailsOverlayActivity(UpcomingProgramDetailsOverlayActivity p0);

    UpsellPresenter.Factory getUpsellPresenterFactory();

    void injectFoxDetailScreen(FoxDetailScreen p0);

    /**
     * Returns the androidx ViewModelProvider.Factory type. getViewModelProviderFactory is a
     * separate member returning ViewModelProviderFactory, so callers choose the getter by the type
     * they need.
     */
    ViewModelProvider.Factory getViewModelFactory();

    ScreenLoadMonitor getScreenLoadMonitor();

    ConnectivityMonitor getConnectivityMonitor();

    void injectWatchlistFragment(WatchlistFragment p0);

    ImageUrlBuilder getImageUrlBuilder();

    AppConfigRepository getAppConfigRepository();

    /**
     * Returns Action directly, not through a nested Factory as the Upsell and Entitlement getters
     * do.
     */
    Action getAction();

    void injectProfileTarget(ProfileTarget p0);

    void injectFeedTarget(FeedTarget p0);

    void injectSportsFragment(SportsFragment p0);

    NotificationPermissionHelper getNotificationPermissionHelper();

    void injectBaseDetailFragment(BaseDetailFragment p0);

    void injectOnboardingActivity(OnboardingActivity p0);

    EntitlementResolver.Factory getEntitlementResolverFactory();

    /**
     * Declared as a raw Set, so element types are unchecked and callers must cast each element
     * they take out. getApplicationObservers has the same raw shape.
     */
    Set getApplicationInitializers();

    DeepLinkRouter getDeepLinkRouter();

    /**
     * ViewModelProviderFactory is the type that ViewModelFactoryFactory in this package builds
     * from a map of view models.
     */
    ViewModelProviderFactory getViewModelProviderFactory();

    TaskScheduler getTaskScheduler();

    void injectFniDebugActivity(FniDebugActivity p0);

    SessionMetricsTracker.Factory getSessionMetricsTrackerFactory();

    void injectDeepLinkActivity(DeepLinkActivity p0);

    NetworkStatusProvider getNetworkStatusProvider();

    /**
     * UpsellRouter, MessageBanner, ParentalControls and EntitlementResolver are also exposed only
     * through their nested Factory types.
     */
    UpsellRouter.Factory getUpsellRouterFactory();

    void injectLiveTvFragment(LiveTvFragment p0);

    void injectLoginActivity(LoginActivity p0);

    CompositeCoroutinePolicy getCompositeCoroutinePolicy();

    void injectSignUpActivity(SignUpActivity p0);

    void injectFullEpisodeFragmentFactory(FullEpisodeFragmentFactory p0);

    void injectDownloadOverlayFragment(DownloadOverlayFragment p0);

    void injectAccountBottomScreen(AccountBottomScreen p0);

    void injectLegacySearchFragment(LegacySearchFragment p0);

    MessageBanner.Factory getMessageBannerFactory();

    DownloadRepository getDownloadRepository();

    ParentalControls.Factory getParentalControlsFactory();

    PolicyBundle getPolicyBundle();

    CompositePolicy getCompositePolicy();

    void injectDeviceLimitDialogFragment(DeviceLimitDialogFragment p0);

    void injectDetailPagesDialog(DetailPagesDialog p0);

    void injectDetailPagesSheet(DetailPagesSheet p0);

    PlaybackTracker getPlaybackTracker();

    void injectInboxFragment(InboxFragment p0);

    void injectSettingsFragment(SettingsFragment p0);

    void injectDetailPagesView(DetailPagesView p0);

    RegistrationStore getRegistrationStore();

    ConsentManager getConsentManager();

    void injectShelfHeaderView(ShelfHeaderView p0);

    Set getApplicationObservers();

    UserProfileRepository getUserProfileRepository();

    CatalogRepository getCatalogRepository();

    /**
     * Lets code that holds only an owner object obtain the component without knowing the owner's
     * concrete class. Each implementer returns an AppComponent from getAppComponent.
     */
    interface ComponentOwner {
        AppComponent getAppComponent();
    }
}
