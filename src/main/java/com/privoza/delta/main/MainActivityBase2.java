/*
 * An abstract main-screen activity that ties bottom-tab navigation to a navigation controller,
 * routes launch and new intents to tabs or detail screens, and reacts to connectivity, download
 * and player events. The download-enabled value from the shared offline manager drives
 * connectivity observation, download-tab visibility and a pending downloads deep link.
 * Connectivity changes set offlineMode, which each destination change uses to show or remove an
 * offline overlay; regaining the network after an offline launch shows a dialog whose dismissal
 * restarts the app. Download notifications are posted to the UI thread, refresh the download tab
 * badge and may open an alert activity whose result comes back as request 1001. bindViews must run
 * before initNavigation, and initNavigation before setupBottomNav, because each reads fields the
 * previous one sets.
 */
package com.privoza.delta.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import analytics.AnalyticsTracker;

import app.resources13.AuthManager;

import cast.CastHelper;

import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.common.ObservableFlag;
import com.privoza.delta.common.ResourceStrings;
import com.privoza.delta.commonuilib.dialog.AppSettingDialog;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.commonuilib.extension.LiveDataKt;
import com.privoza.delta.commonuilib.fragment.ActivityBackStackParent;
import com.privoza.delta.commonuilib.fragment.HasBackStack;
import com.privoza.delta.downloads.DownloadFragment;
import com.privoza.delta.epg.EpgFragment;
import com.privoza.delta.fragment.DownloadOverlayFragment;
import com.privoza.delta.home.foundation.view.fragment.HomeFragment;
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener;
import com.privoza.delta.myaccount.MyAccountFragment;
import com.privoza.delta.offlinevideo.ui.alert.CtaAction;
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertActivity;
import com.privoza.delta.videoplayer.mpf.PlayerControls;
import com.privoza.delta.view.BottomNavigationDownloadView;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.playback.player.args.ErrorEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import connectivity.Network2;

import app.deeplink.DeepLinkExtra;

import app.bootstrap.MainComponent;

import app.navigation3.PictureInPictureFactory;
import app.navigation3.VisibilityListener;

import app.download.model.DownloadError2;
import com.privoza.delta.offlinevideo.BottomNavDownloadStatus;
import app.download.model.DownloadStatus;
import app.download.model.NotificationType;
import app.download.model.OfflineManager;

import downloadalert.DownloadAlert;
import downloadalert.DownloadAlertFactory;

import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel;

import app.epg5.ToggleListener;

import com.privoza.delta.featureflag.FeatureFlagKey;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import java.util.List;

import kotlin.Unit;

import app.core.FoxLog;

import app.mylist.MyListDeepLink;

import navigation2.NavigationItemHandler;

import app.network4.NetworkLiveData;

import notifications.DownloadNotificationListener;

import offline.gate.OfflineGateFragment;

import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import app.mpf.di.MpfWatchFragment;

import app.resources15.DimenIds;
import app.resources15.StringResources;
import app.resources15.StyleIds;
import app.resources15.ViewIds;

import restart.AppRestarter;

import com.privoza.delta.utilities.deeplink.DownloadDeepLink;
import ui.FindDeepLink;
import ui.HomeDeepLink;

import app.util6.DeviceUtils;

/**
 * The activity is itself the callback target for account, page, offline-gate, network, visibility,
 * player, analytics, EPG toggle and component-holder interfaces. Most player and analytics
 * callbacks are forwarded unchanged to getFoxPlayerEventSource() from the base class.
 */
public abstract class MainActivityBase2 extends MainActivityBase implements MyAccountFragment.OnAccountListener, PageSelectionListener,
        OfflineGateFragment.GoToDownloadsListener, Network2, VisibilityListener, FoxPlayer.EventListener, FoxPlayer.OnFullScreenClickedListener,
        FoxPlayer.OnControlsVisibilityChangedListener, FoxPlayer.OnBackButtonClickedListener, PlayerControls, FoxVideoAnalyticsListener, ToggleListener, FoxClientProperties, MainComponent.ScreenComponentHolder {
    /**
     * Tag under which the offline overlay fragment is placed and later checked for, so show and
     * remove can tell whether it is already present.
     */
    private static final String FRAGMENT_TAG_OFFLINE_HOME = "FRAGMENT_TAG_OFFLINE_HOME";
    /**
     * Bundle key for selectedTabId, written in onSaveInstanceState and read back in restoreState
     * when the activity is recreated.
     */
    private static final String PERSIST_TAB_STATE = "PERSIST_TAB_STATE";
    /**
     * Tag used when the connection-restored dialog is shown and when restoreState retrieves that
     * same dialog instance after recreation.
     */
    private static final String TAG_OFFLINE_INTERNET_RESTORED_FRAGMENT = "TAG_OFFLINE_INTERNET_RESTORED_FRAGMENT";

    /**
     * Single shared source of download state: its download-enabled LiveData drives
     * onNetworkStateChanged, and downloadListener is added to and removed from it.
     */
    private final OfflineManager downloadEventsSource = OfflineManager.Companion.getInstance();
    /**
     * Back handling that is built with resolveHostChild, so when the nav host is involved its
     * child fragment is consulted rather than the host itself.
     */
    private final HasBackStack backStack = new ActivityBackStackParent(this, MainActivityBase2::resolveHostChild);
    dagger.Lazy dependencyProvider;
    /**
     * Its get() result is cast to VideoSessionInteractor when a panel deep link arrives, to cancel
     * the active video session.
     */
    dagger.Lazy cacheProvider;
    public dagger.Lazy optionalProvider;
    private ConstraintLayout rootLayout;
    BottomNavigationView bottomNavigation;
    private View offlineContainer;
    /**
     * May be null; the result handler, download events and the badge status check it before use.
     */
    protected DownloadVideoViewModel downloadController;
    private NavHostFragment navHostFragment;
    private NavController navController;
    /**
     * Returned by getComponent to satisfy MainComponent.ScreenComponentHolder.
     */
    protected MainComponent deepLinkRouter;

    /**
     * Tab id that survives recreation through PERSIST_TAB_STATE; the live deep-link branch also
     * writes it.
     */
    private int selectedTabId;

    /**
     * Snapshot of the live-screen feature flag taken by loadLiveScreenAvailability; it gates the
     * live tab in the login result and in live deep links.
     */
    private boolean isLiveScreenAvailable;
    /**
     * Set from the intent extra only on a fresh start; when true, regaining connectivity shows the
     * restart dialog instead of just removing the overlay.
     */
    protected boolean launchedOffline = false;
    /**
     * Written by handleOfflineStateChange and read by updateOfflineOverlay on each navigation
     * destination change.
     */
    private boolean offlineMode = false;

    /**
     * Held in a field so that the same observer instance can later be removed in
     * stopObservingConnectivity.
     */
    private final Observer<Boolean> connectivityObserver = this::onConnectivityChanged;
    /**
     * Wraps onDownloadNotification; it is registered in onResume and unregistered in onPause, so
     * notifications are handled only while the activity is resumed.
     */
    private final DownloadNotificationListener downloadListener = new DownloadNotificationListener(this::onDownloadNotification);

    /**
     * Set by a downloads deep link and consumed once, then cleared, when the download-enabled
     * value next reports true.
     */
    private DownloadDeepLink pendingDownloadLink;

    /**
     * Kept so that a dialog already on screen is not shown a second time and so the instance
     * survives recreation via its tag.
     */
    private ErrorDialogFragment offlineErrorDialog;

    private HomeDeepLink homeDeepLink;
    private MyListDeepLink myListLink;
    private DeepLinkExtra channelDeepLink;

    /**
     * Builds an intent for MainScreen carrying the offline-launch flag; restoreState reads that
     * extra only when there is no saved state.
     */
    public static Intent createOfflineIntent(final Context context, final boolean isAppLaunchedOffline) {
        final Intent intent = new Intent(context, MainScreen.class);
        intent.putExtra("EXTRAS_LAUNCHED_OFFLINE", isAppLaunchedOffline);
        return intent;
    }

    /**
     * Run by onNetworkStateChanged each time the download-enabled value reports true, so an
     * implementation may be called more than once.
     */
    protected abstract void initializeFeatures();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Marks and reports the log timing point before the base class creates the screen.
        FoxLog.getLogger().mark("onCreateToMainActivity");
        FoxLog.getLogger().report();
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null when the activity is finishing or destroyed, or when the nav host's current
     * child is not an EpgFragment; every caller checks for null.
     */
    protected EpgFragment getEpgFragment() {
        if (isActivityAlive()) {
            final Fragment currentFragment = this.navHostFragment.getChildFragmentManager().G0();
            if (currentFragment instanceof EpgFragment) {
                return (EpgFragment) currentFragment;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null-safe, unlike selectFindTab and selectDownloadTab, so it can be called before bindViews
     * has run.
     */
    public void selectBottomTab(final int tabId) {
        if (this.bottomNavigation != null) {
            this.bottomNavigation.setSelectedItemId(tabId);
        }
    }

    /**
     * Caches views from the binding; bottomNavigation and rootLayout are read by navigation,
     * layout and visibility code afterwards.
     */
    protected void bindViews() {
        this.bottomNavigation = binding.bottomNavigationView;
        this.offlineContainer = binding.errorFragmentContainer;
        this.rootLayout = binding.mainLayout;
    }

    protected void initNavigation() {
        // A NavHostFragment must be present in fragment_container by the time this runs, because
        // the result is cast and used immediately.
        this.navHostFragment = (NavHostFragment) getSupportFragmentManager().l0(ViewIds.fragment_container);
        navController = navHostFragment.K0();
        // The navigation UI library keeps bottom-nav selection and controller destinations in
        // step; the listener added next makes every destination change update the offline overlay.
        NavigationUI.setupWithNavController(bottomNavigation, this.navController);
        navController.addOnDestinationChangedListener(this::onNavDestinationChanged);
    }

    protected void setupBottomNav() {
        // Needs navHostFragment, so it must run after initNavigation.
        this.bottomNavigationHandler.setup(bottomNavigation, navHostFragment);
    }

    /**
     * On a fresh start the launch flag and the default tab come from the intent and handler; on
     * recreation launchedOffline keeps its false default, the tab comes from the bundle and the
     * existing restored-connection dialog is retrieved by tag.
     */
    protected void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            this.launchedOffline = getIntent().getBooleanExtra("EXTRAS_LAUNCHED_OFFLINE", false);
            this.selectedTabId = this.bottomNavigationHandler.getDefaultTabId();
        } else {
            this.selectedTabId = savedInstanceState.getInt(PERSIST_TAB_STATE);
            this.offlineErrorDialog = (ErrorDialogFragment) getSupportFragmentManager().m0(TAG_OFFLINE_INTERNET_RESTORED_FRAGMENT);
        }
    }

    protected void loadLiveScreenAvailability() {
        // Read once per call; later flag changes are not seen until this runs again.
        this.isLiveScreenAvailable = ((FeatureFlagReader) featureFlagReader.get()).isFeatureEnabled(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE);
    }

    /**
     * Removes the data URI and replaces extras with an empty bundle, so a later handleDeepLink on
     * this intent finds neither a panel nor an account and does nothing.
     */
    protected void clearIntent() {
        getIntent().setData(null);
        getIntent().replaceExtras(new Bundle());
    }

    protected void checkPlayServices() {
        // Play Services are not checked on Amazon builds
        final String flavor = getString(StringResources.build_flavor);
        // A substring test, so any flavor name that contains the text skips the check.
        if (flavor.contains("amazon")) {
            return;
        }

        final GoogleApiAvailability googleAPI = GoogleApiAvailability.q();
        googleAPI.r(this);
    }

    /**
     * All four texts come from ResourceStrings; the dialog receives startActivityForResult to open
     * settings and a static callback that records the analytics source, and the three null
     * arguments are passed as they stand.
     */
    protected void showNotificationSettingsDialog() {
        final ResourceStrings strings = ResourceStrings.INSTANCE;
        final String title = strings.getString(StringResources.onboarding_step_notificationsPermissionDialogTitleText);
        final String body = strings.getString(StringResources.onboarding_step_notificationsPermissionDialogBodyText);
        final String settingsButton = strings.getString(StringResources.onboarding_step_notificationsPermissionDialogSettingsButtonText);
        final String cancelButton = strings.getString(StringResources.onboarding_step_notificationsPermissionDialogCancelButtonText);
        final AppSettingDialog.RequestStartActivityForResult requestStart = this::startActivityForResult;
        final AppSettingDialog.AnalyticsTrackSource trackSource = MainActivityBase2::trackSettingsDialogSource;
        AppSettingDialog.INSTANCE.showAppSettingDialog(this, title, body, settingsButton, cancelButton, null, null, null,
                requestStart, trackSource, StyleIds.OnboardingDialogTheme);
    }

    /**
     * Always reports the fixed source "general".
     */
    private static void trackSettingsDialogSource() {
        AnalyticsTracker.INSTANCE.trackAppSettingSource("general");
    }

    /**
     * Handles two request codes: 101 comes from login (startSignIn and the ACCOUNT deep link),
     * 1001 from the download alert opened by handleDownloadEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // The live tab is selected only when the result is OK, extras exist, the navigate
                // flag is true and the live screen is available; any missing condition leaves
                // navigation unchanged.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    if (data.getExtras().getBoolean("navigate_to_live_collection")) {
                        if (isLiveScreenAvailable) {
                            selectBottomTab(ViewIds.live_tv);
                        }
                    }
                }
                break;

            case 1001:
                if (resultCode == RESULT_OK && data != null) {
                    // A missing CTA extra falls back to the ordinal of CtaAction.UNKNOWN before
                    // being mapped, so only an explicit RETRY or MANAGE_DOWNLOADS value causes
                    // action.
                    final CtaAction ctaAction = CtaAction.Companion.fromOrdinal(data.getIntExtra("ARG_CTA_ACTION", CtaAction.UNKNOWN.ordinal()));
                    switch (ctaAction) {
                        case RETRY:
                            final String assetId = data.getStringExtra("ARG_ASSET_ID");
                            // Retry needs both a non-empty asset id and a download controller;
                            // either missing ignores the result.
                            if (!TextUtils.isEmpty(assetId) && downloadController != null) {
                                downloadController.retryDownload(assetId);
                            }
                            break;

                        case MANAGE_DOWNLOADS:
                            navigateToTab(ViewIds.download);
                            break;

                        default:
                            break;
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        // Hiding moves the bar down by its own height, so a bar 168 px tall animates to
        // translationY 168 and sits fully below its laid-out position; showing animates back to 0.
        bottomNavigation.animate().translationY(visible ? 0f : bottomNavigation.getHeight());
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Added after super so the tab id sits alongside the state the base class writes.
        outState.putInt(PERSIST_TAB_STATE, selectedTabId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        if (getString(StringResources.intent_action_navigate_to_detail_screen).equals(action)) {
            handleDeepLinkIntent(intent);
        } else if (getString(StringResources.intent_action_navigate_to_detail_screen_from_upcoming).equals(action)) {
            handleDeepLinkIntent(intent);
        } else if (getString(StringResources.intent_action_navigate_to_download_screen).equals(action)) {
            navigateToTab(ViewIds.download);
        } else {
            setIntent(intent);
            handleDeepLink(null);
        }
    }

    /**
     * Navigates only when the intent has a data URI, passing the full URI string (the detailScreen
     * panel passes only the path) and always false for the favorite flag.
     */
    protected void handleDeepLinkIntent(Intent intent) {
        Uri uri = intent.getData();
        Bundle args = null;
        if (uri != null) {
            args = createCollectionArgs(uri.toString(),
                    intent.getStringExtra("collection_title"),
                    intent.getStringExtra("collection_type"),
                    intent.getStringExtra("series type"),
                    intent.getBooleanExtra("is_upcoming_collection", false),
                    false);
            navigateToDetailScreen(args);
        }
    }

    /**
     * A non-null saved state means recreation, so the launch intent is not replayed; an intent
     * without extras is ignored.
     */
    protected void handleDeepLink(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        String panel = extras.getString(getString(StringResources.ARG_PANEL));
        // Any non-empty panel, including one matched by no case, cancels the active video session
        // before the switch runs.
        if (!TextUtils.isEmpty(panel)) {
            ((VideoSessionInteractor) this.cacheProvider.get()).cancelActiveVideoSession();
            switch (panel) {
                case "home":
                    // With no home link the home tab is still opened, with a null argument bundle.
                    this.homeDeepLink = extras.getParcelable("ARG_HOME_DEEP_LINK");
                    Bundle homeDeepLinkBundle = null;
                    if (this.homeDeepLink != null) {
                        homeDeepLinkBundle = new Bundle();
                        homeDeepLinkBundle.putParcelable("HomeDeepLinkArgs", this.homeDeepLink);
                    }
                    NavigationItemHandler.navigateToItemWithOptions(this.bottomNavigationHandler.findMenuItem(this.bottomNavigationHandler
                        .getHomeTabId()), navController, homeDeepLinkBundle, false);
                    break;

                case "home-listen":
                case "home-personalities":
                    // Unlike "home", these panels navigate only when a home link is present;
                    // without one nothing happens.
                    Bundle homeArgs = new Bundle();
                    this.homeDeepLink = extras.getParcelable("ARG_HOME_DEEP_LINK");
                    if (this.homeDeepLink != null) {
                        homeArgs.putParcelable("HomeDeepLinkArgs", this.homeDeepLink);
                        this.navController.navigate(ViewIds.action_homeFragment_to_homeFragment, homeArgs);
                    }
                    break;

                case "find":
                    // createFindArgs never returns null, so the optional panel id can always be
                    // added to it.
                    Bundle findArgs = createFindArgs(extras.getParcelable("ARG_FIND_DEEP_LINK"));

                    if (extras.containsKey("ARG_PANEL_ID")) {
                        findArgs
                            .putString("ARG_PANEL_ID", extras.getString("ARG_PANEL_ID"));
                    }

                    NavigationItemHandler.navigateToItemWithArgs(this.bottomNavigationHandler.findMenuItem(this.bottomNavigationHandler
                        .getFindScreenTabId()), navController, findArgs);
                    break;

                case "watchlist":
                case "continue-watching":
                    Bundle watchListArgs = null;
                    this.myListLink = extras.getParcelable("arg_my_list_link");
                    if (this.myListLink != null) {
                        watchListArgs = new Bundle();
                        watchListArgs.putParcelable("MyListLinkArgs", this.myListLink);
                    }
                    NavigationItemHandler.navigateToItemWithOptions(this.bottomNavigationHandler.findMenuItem(this.bottomNavigationHandler
                        .getWatchlistTabId()), navController, watchListArgs, false);
                    break;

                case "live":
                case "live-news":
                case "watch-live":
                    // When the live screen is unavailable the default tab is used instead; either
                    // choice is stored in selectedTabId and so is saved with instance state.
                    if(isLiveScreenAvailable){
                        selectedTabId = this.bottomNavigationHandler.getLiveTvTabId();
                    } else {
                        selectedTabId = this.bottomNavigationHandler.getDefaultTabId();
                    }
                    NavigationItemHandler.navigateToItemWithArgs(this.bottomNavigationHandler.findMenuItem(selectedTabId), navController,
                            EpgFragment.createArguments(extras.getParcelable("ARG_LIVE_DEEP_LINK")));
                    break;

                case "channel":
                    this.channelDeepLink = extras.getParcelable("CHANNEL_DEEP_LINK");
                    if (this.channelDeepLink != null) {
                        Bundle channelData = new Bundle();
                        channelData.putParcelable("args_screen_override", channelDeepLink.getScreenOverride());
                    }
                    break;

                case "settings":
                    NavigationItemHandler.navigateToItem(this.bottomNavigationHandler.findMenuItem(this.bottomNavigationHandler
                        .getMyAccountTabId()), navController);
                    break;

                case "downloads":
                    // Without a link extra a default DownloadDeepLink("EpisodeList", "", "") is
                    // used. The tab is opened now, and the link itself is handed to the downloads
                    // screen by onNetworkStateChanged once downloads report enabled.
                    this.pendingDownloadLink = extras.getParcelable("ARG_DOWNLOAD_DEEP_LINK");
                    if (this.pendingDownloadLink == null) {
                        this.pendingDownloadLink = new DownloadDeepLink("EpisodeList", "", "");
                    }
                    NavigationItemHandler.navigateToItem(this.bottomNavigationHandler.findMenuItem(this.bottomNavigationHandler
                        .getDownloadTabId()), navController);
                    break;

                case "detailScreen":
                    // Uses only the URI path, or an empty string when the intent has no data; the
                    // favorite flag is read under a key taken from a string resource.
                    String data = "";
                    if (intent.getData() != null) {
                        data = intent.getData().getPath();
                    }
                    boolean isFavoriteDeepLink = intent
                        .getBooleanExtra(getString(StringResources.ARG_IS_FAVORITE_DEEPLINK), false);
                    String seriesType = intent.getStringExtra("series type");

                    Bundle detailBundle = createCollectionArgs(
                            data,
                            intent.getStringExtra("collection_title"),
                            intent.getStringExtra("collection_type"),
                            seriesType,
                            intent.getBooleanExtra("is_upcoming_collection", false),
                            isFavoriteDeepLink);

                    navigateToDetailScreen(detailBundle);
                    break;

                default:
                    break;
            }
        } else {
            // With no panel, a non-empty ACCOUNT extra starts login only when TVE is enabled and
            // the user is not authenticated; request 101 lets the result switch to the live tab.
            String account = extras.getString("ACCOUNT");
            if (!TextUtils.isEmpty(account)) {
                if (((FeatureFlagReader) featureFlagReader.get()).isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
                        && !((AuthManager) this.dcgConfigRepositoryHolder.get()).isAuthenticated()) {
                    startActivityForResult(LoginActivity.createIntentWithSourceScreen(MainActivityBase2.this, "deeplink"),
                        101);
                } else {
                    timber.log.Timber.w("TV Provider sign in flow cannot be started.");
                }
            }
        }
    }

    /**
     * Keys mirror the intent extra names, apart from the data and favorite keys, which come from
     * string resources, so callers can pass extras straight through.
     */
    private Bundle createCollectionArgs(String searchString, String title, String collectionType, String seriesType, Boolean isUpcomingCollection, boolean isFavorite) {
        Bundle args = new Bundle();

        args.putString(getString(StringResources.ARG_DATA), searchString);
        args.putString("collection_title", title);
        args.putString("collection_type", collectionType);
        args.putString("series type", seriesType);
        args.putBoolean("is_upcoming_collection", isUpcomingCollection);
        args.putBoolean(getString(StringResources.ARG_IS_FAVORITE_DEEPLINK), isFavorite);

        return args;
    }

    /**
     * Always returns a bundle, empty when the find link is null.
     */
    private Bundle createFindArgs(FindDeepLink findDeepLink) {
        Bundle findArgs = new Bundle();

        if (findDeepLink != null) {
            findArgs.putParcelable("KEY_DEEPLINK_CONFIG", findDeepLink);
        }

        return findArgs;
    }

    /**
     * True when a fragment is found under the offline tag; both show and remove use this to avoid
     * duplicate work.
     */
    private boolean isOfflineFragmentShown() {
        return getSupportFragmentManager().m0(FRAGMENT_TAG_OFFLINE_HOME) != null;
    }

    /**
     * The early return keeps the container visible state untouched when no overlay exists; the
     * container is hidden only after the removal transaction is committed.
     */
    private void removeOfflineFragment() {
        if (!isOfflineFragmentShown()) {
            return;
        }

        final Fragment offlineGateFragment = getSupportFragmentManager().m0(FRAGMENT_TAG_OFFLINE_HOME);
        if (offlineGateFragment != null) {
            getSupportFragmentManager()
                .q()
                .r(offlineGateFragment)
                .i();
        }

        offlineContainer.setVisibility(View.GONE);
    }

    /**
     * Guarded so repeated offline events do not stack overlays; the container is made visible
     * before a new OfflineGateFragment is committed under the offline tag.
     */
    private void showOfflineFragment() {
        if (isOfflineFragmentShown()) {
            return;
        }

        this.offlineContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager()
            .q()
            .t(
                    ViewIds.error_fragment_container,
                    new OfflineGateFragment(),
                FRAGMENT_TAG_OFFLINE_HOME
            )
            .i();
    }

    /**
     * Does nothing while downloads are disabled. isAllDownloads is true unless the download tab is
     * selected and the detail screen is not current. A DOWNLOADING status at 42 shows progress 42;
     * at exactly 100 the status is read again and shown as a status rather than as progress.
     */
    private void updateDownloadStatusView() {
        if (!isDownloadEnabled()) {
            return;
        }

        final boolean isAllDownloads = bottomNavigation.getSelectedItemId() != ViewIds.download ||
            isCurrentDestination(ViewIds.detailScreenFragment);


        // A missing controller is shown as BottomNavDownloadStatus.NONE.
        final BottomNavDownloadStatus downloadStatus = this.downloadController != null ? this.downloadController.getBottomNavDownloadStatus(isAllDownloads) : BottomNavDownloadStatus.NONE;
        final BottomNavigationDownloadView downloadTabView = bottomNavigationHandler.getDownloadView();
        if (BottomNavDownloadStatus.DOWNLOADING == downloadStatus) {
            final int progress = downloadController.getBottomNavDownloadProgress();
            if (progress == 100) {
                final BottomNavDownloadStatus tempState = this.downloadController != null ? this.downloadController.getBottomNavDownloadStatus(isAllDownloads) : BottomNavDownloadStatus.NONE;
                downloadTabView.setStatus(tempState);
            } else {
                downloadTabView.setDownloadProgress(progress);
            }
        } else {
            downloadTabView.setStatus(downloadStatus);
        }
    }

    protected void observeDownloadState() {
        // Each download-enabled value, including the current one, is handed to
        // onNetworkStateChanged.
        this.downloadEventsSource.getDownloadEnabled().i(this, this::onNetworkStateChanged);
    }

    private void registerDownloadListener() {
        this.downloadEventsSource.addListener(downloadListener);
    }

    private void unregisterDownloadListener() {
        this.downloadEventsSource.removeListener(downloadListener);
    }

    private boolean isDownloadEnabled() {
        // Current download-enabled value as a primitive, used to gate the badge update.
        return LiveDataKt.booleanValue(this.downloadEventsSource.getDownloadEnabled());
    }

    /**
     * Title, body and button text come from resources; the two boolean arguments are passed as
     * false.
     */
    private ErrorDialogFragment createInternetRestoredDialog() {
        return ErrorDialogFragment.newInstance(
            getResources().getString(StringResources.connection_restored_title),
            getResources().getString(StringResources.connection_restored_body),
            getResources().getString(StringResources.network_error_dialog_ok),
            false,
            false);
    }

    /**
     * Always false on phones; on tablets it needs the given destination to be current and u0() on
     * the activity's fragment manager to return less than 1.
     */
    private boolean isAtRootOfTab(int tabId) {
        return isCurrentDestination(tabId) && DeviceUtils.isTablet(getResources()) && getSupportFragmentManager().u0() < 1;
    }

    /**
     * False when the controller or its current destination is null.
     */
    private boolean isCurrentDestination(final int currentDestinationId) {
        final NavDestination destination = this.navController != null ? this.navController.getCurrentDestination() : null;
        return destination != null && destination.getId() == currentDestinationId;
    }

    /**
     * With inTransitionAccepted a download overlay that is being removed also counts; the only
     * caller passes false, so only a visible overlay counts there.
     */
    private boolean isDownloadOverlayShowing(final boolean inTransitionAccepted) {
        final Fragment fragment = this.navHostFragment.getChildFragmentManager().G0();
        return fragment instanceof DownloadOverlayFragment && (fragment.isVisible() || inTransitionAccepted && fragment.isRemoving());
    }

    /**
     * The overlay is shown only on the four root destinations while offline; any other destination
     * removes it, so opening a detail screen hides the overlay even when offline.
     */
    private void updateOfflineOverlay(int currentDestinationId) {
        if ((currentDestinationId == ViewIds.homeFragment
                || currentDestinationId == ViewIds.epgFragment
                || currentDestinationId == ViewIds.findScreenFragment
                || currentDestinationId == ViewIds.watchListFragment) && offlineMode) {
            showOfflineFragment();
        } else {
            removeOfflineFragment();
        }
    }

    /**
     * Lets the EPG screen reapply its orientation state after a back or fullscreen action that no
     * player fragment consumed.
     */
    private void handleBackFromEpg() {
        final EpgFragment epgFragment = getEpgFragment();
        if (epgFragment != null) {
            epgFragment.applyOrientationState();
        }
    }

    private static Fragment resolveHostChild(final Fragment fragment) {
        // Use the nav host's primary navigation child instead of the host itself
        return fragment instanceof NavHostFragment ? ((NavHostFragment) fragment).getChildFragmentManager().G0() : fragment;
    }

    /**
     * Registers the same observer instance that stopObservingConnectivity removes.
     */
    private void observeConnectivity() {
        NetworkLiveData.INSTANCE.i(this, connectivityObserver);
    }

    private void stopObservingConnectivity() {
        NetworkLiveData.INSTANCE.n(connectivityObserver);
    }

    /**
     * Null connectivity values are ignored, so offlineMode keeps its last value.
     */
    private void onConnectivityChanged(Boolean connected) {
        if (connected != null) {
            handleOfflineStateChange(connected);
        }
    }

    /**
     * The local selectedTabId is the bar's current item, not the field, falling back to home when
     * there is no bar. Going offline closes a visible download overlay, re-navigates to the
     * current tab and shows the overlay. Coming back online shows the restart dialog after an
     * offline launch, otherwise removes the overlay and re-navigates; online with no overlay and
     * no offline launch does nothing.
     */
    private void handleOfflineStateChange(boolean isConnected) {
        this.offlineMode = !isConnected;
        final int selectedTabId = bottomNavigation == null ?
                ViewIds.home : bottomNavigation.getSelectedItemId();
        if (!isConnected) {
            if (isDownloadOverlayShowing(false)) {
                onBackPressed();
            }
            navigateToTab(selectedTabId);
            showOfflineFragment();
        } else if (launchedOffline) {
            showInternetRestoredDialog();
        } else if (isOfflineFragmentShown()) {
            removeOfflineFragment();
            navigateToTab(selectedTabId);
        }
    }

    /**
     * A true value runs initializeFeatures, starts connectivity observation, shows the download
     * tab and opens the downloads screen once with any pending link. False or null stops
     * observation and hides the tab, so offline handling runs only while downloads are enabled.
     */
    private void onNetworkStateChanged(final Boolean isDownloading) {
        if (isDownloading != null && isDownloading) {
            initializeFeatures();
            observeConnectivity();
            setDownloadTabEnabled(true);

            if (this.pendingDownloadLink != null) {
                NavigationItemHandler.navigateToItemWithArgs(this.bottomNavigationHandler.findMenuItem(this.bottomNavigationHandler.getDownloadTabId()),
                    this.navController, DownloadFragment.getArgs(this.pendingDownloadLink));
                this.pendingDownloadLink = null;
            }
        } else {
            stopObservingConnectivity();
            setDownloadTabEnabled(false);
        }
    }

    private void setDownloadTabEnabled(boolean enabled) {
        this.bottomNavigationHandler.setItemVisible(ViewIds.download, enabled);
    }


    /**
     * Returns early if the dialog is already on screen; otherwise it is created once, made
     * non-cancelable so only its button dismisses it, shown under its tag, and given the dismiss
     * listener that restarts the app.
     */
    private void showInternetRestoredDialog() {
        if (this.offlineErrorDialog != null &&
            this.offlineErrorDialog.getDialog() != null &&
            this.offlineErrorDialog.getDialog().isShowing()) {
            return;
        }
        if (this.offlineErrorDialog == null) {
            this.offlineErrorDialog = createInternetRestoredDialog();
        }

        offlineErrorDialog.setCancelable(false);

        offlineErrorDialog.show(getSupportFragmentManager(), TAG_OFFLINE_INTERNET_RESTORED_FRAGMENT);
        offlineErrorDialog.setOnDismissListener(this::onInternetDialogDismissed);
    }

    private void onInternetDialogDismissed(DialogInterface dialog) {
        // Every dismissal restarts the app, which also clears the offline-launch state.
        AppRestarter.restart(this);
    }

    @Override
    public void onPageSelected(final String panelType, final int position) {
    }

    /**
     * Back is offered in order to the player fragment, the platform when the back stack is
     * independent, the back-stack helper, the bottom-nav handler and the nav controller; the
     * activity finishes only when none of them consumes it.
     */
    @Override
    public void onBackPressed() {
        if (handlePlayerBackPressed()) {
            return;
        }

        if (backStack.isIndependent()) {
            super.onBackPressed();
            return;
        }

        if (backStack.onBackPressed() ||
            bottomNavigationHandler.handleBackPress() ||
            navController.popBackStack()) {
            return;
        }

        finish();
    }

    @Override
    public void onDetailNavigationRequested(final Bundle args) {
        navigateToDetailScreen(args);
    }

    /**
     * The action is chosen by the current destination: detail to detail, find to detail, and the
     * home action for any other destination, including EPG and downloads.
     */
    private void navigateToDetailScreen(Bundle args) {
        if (isCurrentDestination(ViewIds.detailScreenFragment)) {
            navController.navigate(ViewIds.action_detailsScreen_to_detailScreenFragment, args);
        } else if (isCurrentDestination(ViewIds.findScreenFragment)) {
            navController.navigate(ViewIds.action_original_findFragment_to_detailScreenFragment, args);
        } else {
            navController.navigate(ViewIds.action_homeFragment_to_detailScreenFragment, args);
        }
    }

    /**
     * The cases fall through in steps: paused or stopped refresh the engine status, then join
     * parse-failed and complete in announcing for accessibility, then all six reach the badge
     * update. Start and update only update the badge.
     */
    private void handleDownloadEvent(NotificationType eventType,
                                     final DownloadStatus status,
                                     String assetId) {
        switch (eventType) {
            case NOTIFICATION_DOWNLOADS_PAUSED:
            case NOTIFICATION_DOWNLOAD_STOPPED:
                if (this.downloadController != null) {
                    this.downloadController.refreshEngineStatus();
                }
                // falls through
            case NOTIFICATION_MANIFEST_PARSE_FAILED:
            case NOTIFICATION_DOWNLOAD_COMPLETE:
                rootLayout.announceForAccessibility(getString(StringResources.download_completed_icon_description));
                // falls through
            case NOTIFICATION_DOWNLOAD_START:
            case NOTIFICATION_DOWNLOAD_UPDATE:
                updateDownloadStatusView();
                break;

            default:
                break;
        }

        // Separate from the switch: a stopped or paused event whose status is a failure marks the
        // asset as failed and opens the alert activity.
        if (NotificationType.isStoppedOrPaused(eventType) &&
            status != null && DownloadStatus.isFailure(status)) {
            if (this.downloadController != null) {
                this.downloadController.onDownloadError(assetId);
            }
            // The alert is always built with ERROR_UNKNOWN; its CTA result comes back through
            // request code 1001.
            final DownloadAlert downloadAlert = new DownloadAlertFactory().createAlert(ResourceStrings.INSTANCE, DownloadError2.ERROR_UNKNOWN, assetId);
            startActivityForResult(
                    DownloadAlertActivity.Companion.newIntent(MainActivityBase2.this, downloadAlert, "Offline Downloads"),
                    1001);
        }
    }

    /**
     * May be called off the main thread, so the work is posted to the UI thread; Unit is returned
     * to satisfy the Kotlin function type the listener expects.
     */
    private Unit onDownloadNotification(final String assetId,
                                        final NotificationType notificationType,
                                        final DownloadStatus status) {
        runOnUiThread(() -> handleDownloadEvent(notificationType, status, assetId));
        return Unit.INSTANCE;
    }

    private void onNavDestinationChanged(final NavController controller,
                                         final NavDestination destination,
                                         final Bundle args) {
        // Runs on every destination change, so the overlay follows the current screen and
        // offlineMode.
        updateOfflineOverlay(destination.getId());
    }

    /**
     * False once finishing has begun or the activity is destroyed, so fragment lookups are skipped
     * on a dying activity.
     */
    private boolean isActivityAlive() {
        return !(isFinishing() || isDestroyed());
    }

    private void handleHomeRefresh(final HomeFragment homeFragment) {
        // Runs only for a non-null HomeFragment that is added; the same fragment is passed to n
        // and then h in one committed transaction.
        if (homeFragment != null && homeFragment.isAdded()) {
            getSupportFragmentManager()
                .q()
                .n(homeFragment)
                .h(homeFragment)
                .i();
        }
    }

    /**
     * Phone landscape on the live tab switches to the fullscreen mini-controller layout and
     * portrait restores the default; landscape on tablets or other tabs leaves the layout as it
     * is. Padding is reapplied from dimension resources for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final Resources resources = getResources();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            !DeviceUtils.isTablet(resources) && bottomNavigation.getSelectedItemId() == ViewIds.live_tv) {
            layoutMiniControllerFullscreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutMiniControllerDefault();
        }

        if (bottomNavigation != null) {
            int leftPadding = resources.getDimensionPixelSize(DimenIds.bottom_nav_bar_start_padding);
            int rightPadding = resources.getDimensionPixelSize(DimenIds.bottom_nav_bar_end_padding);
            bottomNavigation.setPadding(leftPadding, 0, rightPadding, 0);
        }

        if (isAtRootOfTab(ViewIds.homeFragment)) {
            // Scans from the end of the list and refreshes only the first HomeFragment found, and
            // only at the home root on a tablet.
            for (int i = getSupportFragmentManager().B0().size() - 1; i >= 0; i--) {
                Fragment listFragment = getSupportFragmentManager().B0().get(i);
                if (listFragment instanceof HomeFragment) {
                    handleHomeRefresh((HomeFragment) listFragment);
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed before the listener is added, catching changes made while paused;
        // onPause removes the listener again.
        updateDownloadStatusView();
        registerDownloadListener();
    }

    @Override
    public String getPublisher() {
        // Fixed publisher value reported through FoxClientProperties.
        return "examplemobileapp";
    }

    @Override
    public void onControlsVisibilityChanged(boolean controlsVisible) {
        // The visibility flag is not consulted; the EPG screen, if current, always refreshes its
        // back button.
        final EpgFragment epgFragment = getEpgFragment();
        if (epgFragment != null) {
            epgFragment.updateBackButton();
        }
    }

    @Override
    public void onBackButtonClicked() {
        // The player fragment consumes the click first; otherwise the EPG screen reapplies
        // orientation.
        if (handlePlayerBackPressed()) {
            return;
        }

        handleBackFromEpg();
    }

    @Override
    public void onPlaybackLoading(final PlaybackEvent ev) {
        getFoxPlayerEventSource().onPlaybackLoading(ev);
    }

    @Override
    public void onPlaybackLoaded(final PlaybackEvent ev) {
        getFoxPlayerEventSource().onPlaybackLoaded(ev);
    }

    /**
     * Besides forwarding, a playback error publishes false to the lifecycle observer flag.
     */
    @Override
    public void onPlaybackError(final ErrorEvent ev) {
        getFoxPlayerEventSource().onPlaybackError(ev);
        ((ObservableFlag) this.lifecycleObserverProvider.get()).publish(false);
    }

    @Override
    public void onPlaybackLoadError(final ErrorEvent ev) {
        getFoxPlayerEventSource().onPlaybackLoadError(ev);
    }

    @Override
    public void onTorleRioExpired(final long torleRioId) {
        getFoxPlayerEventSource().onTorleRioExpired(torleRioId);
    }

    @Override
    public void onTorleRioMvpdSignInClicked(final long torleRioId) {
        getFoxPlayerEventSource().onTorleRioMvpdSignInClicked(torleRioId);
    }

    @Override
    public void onBookMarkSaved(final BookmarkEvent bookmark) {
        getFoxPlayerEventSource().onBookMarkSaved(bookmark);
    }

    /**
     * A player fragment, when present, shows the conflict dialog; only without one does the EPG
     * screen show its messages.
     */
    @Override
    public void onHeartbeatError(long currentPosition, long duration, String assetId, boolean storeForReplay) {
        final MpfWatchFragment playerFragment = this.getPlayerFragment();
        if (playerFragment != null){
            playerFragment.showConflictDialog();
        } else {
            final EpgFragment epgFragment = getEpgFragment();
            if (epgFragment != null) {
                epgFragment.showMessages();
            }
        }
    }

    /**
     * Returns null when the player container holds nothing or something other than
     * MpfWatchFragment.
     */
    protected MpfWatchFragment getPlayerFragment() {
        Fragment activeFragment = getSupportFragmentManager().l0(ViewIds.player_fragment_container);
        if (activeFragment instanceof MpfWatchFragment){
            return (MpfWatchFragment) activeFragment;
        }
        return null;
    }

    /**
     * These observe methods return the player event source streams directly, so subscribers see
     * the source's own emissions.
     */
    @Override
    public io.reactivex.Observable observePosition() {
        return getFoxPlayerEventSource().observePosition();
    }

    @Override
    public io.reactivex.Observable observeDuration() {
        return getFoxPlayerEventSource().observeDuration();
    }

    @Override
    public io.reactivex.Observable observeAdBreak() {
        return getFoxPlayerEventSource().observeAdBreak();
    }

    @Override
    public io.reactivex.Observable observeBuffering() {
        return getFoxPlayerEventSource().observeBuffering();
    }

    @Override
    public io.reactivex.Observable observeError() {
        return getFoxPlayerEventSource().observeError();
    }

    @Override
    public io.reactivex.Observable observeGeoBlocked() {
        return getFoxPlayerEventSource().observeGeoBlocked();
    }

    @Override
    public io.reactivex.Observable observeState() {
        return getFoxPlayerEventSource().observeState();
    }

    @Override
    public io.reactivex.Observable observeSeekComplete() {
        return getFoxPlayerEventSource().observeSeekComplete();
    }

    @Override
    public io.reactivex.Observable observeSubtitles() {
        return getFoxPlayerEventSource().observeSubtitles();
    }

    @Override
    public io.reactivex.Observable observeLoading() {
        return getFoxPlayerEventSource().observeLoading();
    }

    @Override
    public io.reactivex.Observable observeEnd() {
        return getFoxPlayerEventSource().observeEnd();
    }

    @Override
    public io.reactivex.Observable observeAdEnd() {
        return getFoxPlayerEventSource().observeAdEnd();
    }

    @Override
    public io.reactivex.Observable observeBitrate() {
        return getFoxPlayerEventSource().observeBitrate();
    }

    @Override
    public io.reactivex.Observable observeMetadata() {
        return getFoxPlayerEventSource().observeMetadata();
    }

    @Override
    public io.reactivex.Observable observeFullScreen() {
        return getFoxPlayerEventSource().observeFullScreen();
    }

    @Override
    public io.reactivex.Observable onPauseClicked() {
        return getFoxPlayerEventSource().onPauseClicked();
    }

    @Override
    public io.reactivex.Observable onPlayClicked() {
        return getFoxPlayerEventSource().onPlayClicked();
    }

    @Override
    public void selectFindTab() {
        // Setting the selected item goes through the bar's item-selected path, as a tap does.
        bottomNavigation.setSelectedItemId(ViewIds.findscreen);
    }

    @Override
    public void selectDownloadTab() {
        bottomNavigation.setSelectedItemId(ViewIds.download);
    }

    @Override
    public void startSignIn(final String source) {
        // Uses request 101 so a login result can switch to the live tab in onActivityResult.
        startActivityForResult(LoginActivity.createIntentWithSourceScreen(this, source), 101);
    }

    /**
     * With Belsario enabled, the custom controller is removed and the content is re-anchored above
     * the Belsario container. Otherwise the Belsario fragment is removed. commitAllowingStateLoss lets
     * this run after state has been saved.
     */
    protected void removeMiniCastFragment() {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.q();
        // The cast setting is read on each call, so the branch follows its current value.
        if (CastHelper.INSTANCE.isBelsarioEnabled(this)) {
            final Fragment customController = fm.l0(ViewIds.custom_cast_controller_mini_container);
            if (customController != null) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.h(rootLayout);
                constraintSet.i(ViewIds.fragment_container, ConstraintSet.BOTTOM, ViewIds.belsario_cast_controller_mini_container, ConstraintSet.TOP);
                constraintSet.c(rootLayout);
                ft.r(customController).k();
            } else {
                timber.log.Timber.i("Mini cast controller fragment not found");
            }
        } else {
            final Fragment belsarioController = fm.l0(ViewIds.belsario_cast_controller_mini_container);
            if (belsarioController != null) {
                ft.r(belsarioController).k();
            } else {
                timber.log.Timber.i("Belsario mini cast controller fragment not found");
            }
        }
    }

    /**
     * Differs from layoutMiniControllerFullscreen only in passing View.VISIBLE for
     * bottom_navigation_view and the nav view's TOP, not the parent's BOTTOM, as the target for
     * the mini container's BOTTOM; the container is chosen by the Belsario setting.
     */
    public void layoutMiniControllerDefault() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.h(rootLayout);
        constraintSet.z(ViewIds.bottom_navigation_view, View.VISIBLE);
        constraintSet.i(CastHelper.INSTANCE.isBelsarioEnabled(this) ? ViewIds.belsario_cast_controller_mini_container : ViewIds.custom_cast_controller_mini_container,
                ConstraintSet.BOTTOM, ViewIds.bottom_navigation_view, ConstraintSet.TOP);
        constraintSet.c(rootLayout);
    }

    /**
     * Used for phone landscape on the live tab and by setEnabled(true); passes View.INVISIBLE for
     * the bar and the parent's BOTTOM as the target.
     */
    public void layoutMiniControllerFullscreen() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.h(rootLayout);
        constraintSet.z(ViewIds.bottom_navigation_view, View.INVISIBLE);
        constraintSet.i(CastHelper.INSTANCE.isBelsarioEnabled(this) ?
                ViewIds.belsario_cast_controller_mini_container : ViewIds.custom_cast_controller_mini_container,
                ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.c(rootLayout);
    }

    @Override
    public void onFullScreenClicked(boolean isFullScreen) {
        // The player fragment handles fullscreen when present; without one the EPG screen
        // reapplies its orientation.
        final MpfWatchFragment playerFragment = this.getPlayerFragment();
        if (playerFragment != null){
            playerFragment.onFullScreenClicked(isFullScreen);
        } else {
            handleBackFromEpg();
        }
    }

    @Override
    public void setEnabled(boolean enableOrientation) {
        // Has effect only while the EPG screen is current; true selects the fullscreen layout,
        // false the default.
        if (this.getEpgFragment() != null) {
            if (enableOrientation) {
                layoutMiniControllerFullscreen();
            } else {
                layoutMiniControllerDefault();
            }
        }
    }

    protected void unlockOrientation() {
        // Only tablets are unlocked; on phones the requested orientation stays as set elsewhere.
        if (DeviceUtils.isTablet(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    protected void navigateToTab(final int tabId) {
        // Used by offline handling, the download action in onNewIntent and the MANAGE_DOWNLOADS
        // result.
        NavigationItemHandler.navigateToItem(this.bottomNavigationHandler.findMenuItem(tabId), this.navController);
    }

    // VOD content events

    @Override
    public void onVideoOnDemandContentTick(final PlayerEvent ev) {
        getFoxPlayerEventSource().onVideoOnDemandContentTick(ev);
    }

    @Override
    public void onVideoOnDemandContentCreditCuePoint(final PlayerEvent ev) {
        getFoxPlayerEventSource().onVideoOnDemandContentCreditCuePoint(ev);
    }

    @Override
    public void onVideoOnDemandContentComplete(final PlayerEvent ev) {
        getFoxPlayerEventSource().onVideoOnDemandContentComplete(ev);
    }

    // Live content

    @Override
    public void onLiveContentTick(final PlayerEvent ev) {
        getFoxPlayerEventSource().onLiveContentTick(ev);
    }

    // Captions

    @Override
    public void onClosedCaptioningEnabled(final PlayerEvent ev) {
        getFoxPlayerEventSource().onClosedCaptioningEnabled(ev);
    }

    @Override
    public void onClosedCaptioningDisabled(final PlayerEvent ev) {
        getFoxPlayerEventSource().onClosedCaptioningDisabled(ev);
    }

    // Video analytics listener

    @Override
    public void onDroppedVideoFrames(final int countDropped, final long elapsedDroppedMs) {
        // Dropped-frame count and elapsed time are passed on unchanged.
        getFoxPlayerEventSource().onDroppedVideoFrames(countDropped, elapsedDroppedMs);
    }

    @Override
    public void onEventExitSlateStart(final AssetEvent assetEvent) {
        getFoxPlayerEventSource().onEventExitSlateStart(assetEvent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The SDK check comes first, so the picture-in-picture calls are never reached on older
        // versions; stopping while in picture-in-picture finishes the activity and removes its
        // task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && isInPictureInPictureMode()) {
            finishAndRemoveTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registration in onResume, so download notifications are not handled while
        // paused.
        unregisterDownloadListener();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Picture-in-picture is entered only on O or later with the system feature, the PiP flag
        // enabled and a visible player or EPG screen, always with a 16:9 aspect ratio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
            ((FeatureFlagReader) featureFlagReader.get()).isFeatureEnabled(FeatureFlagKey.ENABLE_PIP_MODE) && hasVisiblePlayerOrEpg()) {
            enterPictureInPictureMode(PictureInPictureFactory.newParamsBuilder().setAspectRatio(new Rational(16, 9)).build());
        }
    }

    private Boolean hasVisiblePlayerOrEpg() {
        // Top-level fragments are searched for a visible MpfWatchFragment first; only then are the
        // children of fragment_container searched for a visible EpgFragment.
        final List<Fragment> fragmentList = getSupportFragmentManager().B0();
        for (Fragment item : fragmentList) {
            if (item != null && item.isVisible() && item instanceof MpfWatchFragment) {
                return true;
            }
        }

        final Fragment activeFragment = getSupportFragmentManager().l0(ViewIds.fragment_container);
        final List<Fragment> childFragmentList = activeFragment.getChildFragmentManager().B0();
        for (Fragment childFragmentItem : childFragmentList) {
            if (childFragmentItem instanceof EpgFragment && childFragmentItem.isVisible()) {
                return true;
            }
        }

        return false;
    }

    private boolean handlePlayerBackPressed() {
        // Any player fragment found consumes back, whether or not it is visible.
        final MpfWatchFragment playerFragment = this.getPlayerFragment();
        if (playerFragment != null){
            playerFragment.onBackButtonClicked();
            return true;
        }
        return false;
    }

    @Override
    public MainComponent getComponent() {
        // Hands out the deepLinkRouter field as this screen's component.
        return this.deepLinkRouter;
    }
}
