/*
 * MainActivity hosts the main screen: a bottom navigation bar tied to a Navigation component
 * NavHostFragment in R.id.fragment_container, plus separate containers for an offline overlay, the
 * player and the cast mini controllers. onCreate builds a Dagger component and injects fields
 * before super.onCreate. It then binds views, restores state, sets up navigation, acts on the
 * launching intent's deep link extras and finally clears those extras. Once the view model reports
 * that app launch is complete, offline-video availability is observed: it creates the download
 * view model, shows the download tab and starts the connectivity watching that drives the offline
 * overlay. Player and analytics callbacks are relayed to an injected event source or forwarded to
 * the current watch or EPG fragment.
 */
package com.privoza.delta.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.privoza.delta.FoxApplicationKt;
import com.privoza.delta.activity.BaseActivity;
import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.HomeScreenInstrumentation;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.model.PageSource;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.analytics.reporter.video.DroppedFrameData;
import com.privoza.delta.auth.GoogleSignInAuthType;
import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.auth.SignUpViewModel;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.CommonStringsProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.inject.ForActivity;
import com.privoza.delta.common.scheduler.AppSchedulerProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.util.DeviceUtils;
import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.commonuilib.dialog.AppSettingDialog;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.commonuilib.extension.LiveDataKt;
import com.privoza.delta.commonuilib.fragment.ActivityBackStackParent;
import com.privoza.delta.commonuilib.fragment.GenericWebFragment;
import com.privoza.delta.commonuilib.fragment.HasBackStack;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.model.StoreConfiguration;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.NavigationVisibilityInterface;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.datamanager.events.AbstractItemClickedEvent;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.downloads.DownloadFragment;
import com.privoza.delta.downloads.DownloadItemClickListener;
import com.privoza.delta.epg.EpgFragment;
import com.privoza.delta.epg.FullScreenListener;
import com.privoza.delta.epg.inject.EpgComponent;
import com.privoza.delta.eventhandler.MainScreenEventHandler;
import com.privoza.delta.explore.ui.LegacySearchFragment;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.findscreen.FindScreenFragment;
import com.privoza.delta.findscreen.SearchActionCallback;
import com.privoza.delta.fragment.DownloadOverlayFragment;
import com.privoza.delta.fragment.SearchVideosFragment;
import com.privoza.delta.fragment.SettingsFragment;
import com.privoza.delta.fragment.offlinehome.OfflineHomeFragment;
import com.privoza.delta.fragment.search.SearchVideosScreen;
import com.privoza.delta.home.foundation.view.fragment.HomeFragment;
import com.privoza.delta.home.foundation.viewmodel.NavHeader;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.main.bottomNavigation.BottomNavigationHandler;
import com.privoza.delta.main.inject.DaggerMainActivityComponent;
import com.privoza.delta.main.inject.MainActivityComponent;
import com.privoza.delta.myaccount.MyAccountFragment;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.livedata.connectivity.NetworkStateLiveData;
import com.privoza.delta.network.model.shared.item.ShowItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.offlinevideo.AssetStatus;
import com.privoza.delta.offlinevideo.BottomNavDownloadStatus;
import com.privoza.delta.offlinevideo.NotificationType;
import com.privoza.delta.offlinevideo.OfflineVideoRepository;
import com.privoza.delta.offlinevideo.StopReason;
import com.privoza.delta.offlinevideo.observers.DownloadObserver;
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlert;
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertAction;
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertActivity;
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertFactory;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.utilities.ActivitiesExtensionsKt;
import com.privoza.delta.utilities.AnalyticPageViewStateHelper;
import com.privoza.delta.utilities.deeplink.ChannelDeepLink;
import com.privoza.delta.utilities.deeplink.DownloadDeepLink;
import com.privoza.delta.utilities.deeplink.FindDeepLink;
import com.privoza.delta.utilities.deeplink.HomeDeepLink;
import com.privoza.delta.utilities.deeplink.LiveDeepLink;
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource;
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource;
import com.privoza.delta.videoplayer.playback.repository.DefaultScrubberThumbnailRepository;
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag;
import com.privoza.delta.view.BottomNavigationDownloadView;
import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment;
import com.privoza.delta.watch.ui.app.offline.DownloadSettingsRepository;
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.otto.Bus;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

@SuppressWarnings({"CPD-START", "ClassFanOutComplexity"})
public class MainActivity extends BaseActivity implements
        MyAccountFragment.OnAccountListener,
        NavigationVisibilityInterface,
        HomeFragment.OnHomeCategoryFragmentListener,
        OfflineHomeFragment.OnClickListener,
        DownloadItemClickListener,
        NavBarVisibilityCallback,
        SearchActionCallback,
        FoxPlayer.EventListener,
        FoxPlayer.OnFullScreenClickedListener,
        FoxPlayer.OnControlsVisibilityChangedListener,
        FoxPlayer.OnBackButtonClickedListener,
        FoxPlayerEventSource,
        FoxVideoAnalyticsListener,
        FullScreenListener,
        FoxClientProperties
{

	// Checked before a TV provider sign-in is started from an "ACCOUNT" deep link; an
	// authenticated user gets no login screen.
	@Inject
	AuthManager authManager;

	// Supplies the destination id behind each tab button, toggles tab visibility, owns the
	// download tab view and handles back from live TV full screen.
	@Inject
	BottomNavigationHandler bottomNavigationHandler;

	// Its config feeds both the DownloadSettingsRepository and the DownloadVideoViewModel factory
	// built in observeLiveData.
	@Inject
	DcgConfigRepository dcgConfigRepository;

	// Its isD2C answer decides whether resuming on the account tab opens the support page.
	@Inject
	FrontDoorPlugin frontDoorPlugin;

	@Inject
	Bus bus;

	// Loaded on every onStart to decide whether the store tab is shown.
	@Inject
    StoreConfigurationAdapter storeConfigAdapter;

	// Its ui scheduler delivers the app-launch-complete signal on the main thread before
	// observeLiveData touches LiveData and views.
	@Inject
	SchedulerProvider schedulerProvider;

	// Read for the live screen, TV-everywhere sign-in and MVPD subscription flags.
	@Inject
	FeatureFlagReader featureFlagReader;

	@Inject
	PlayerRepository playerRepository;

	@Inject
	StringProvider stringProvider;

	// Told false on every playback error, so a discovery full-screen state does not outlive a
	// failed playback.
	@Inject
	DiscoveryFullscreenInteractor discoveryFullscreenInteractor;

	// Handed unchanged to the DownloadVideoViewModel factory.
	@Inject
	Single<ProfileManager> profileManager;

	@Inject
	TorleRioFacade torleRioFacade;

	// Each player callback this activity receives is pushed into this source, and each
	// FoxPlayerEventSource observable the activity exposes is taken from it, so listeners
	// subscribe here rather than to the player.
	@Inject
	RelayingFoxPlayerEventSource foxPlayerEventSource;

	// Answers all four FoxClientProperties getters on behalf of the activity.
	@Inject
	MpfFoxClientProperties mpfFoxClientProperties;

	// Signals app launch completion and keeps the flag that limits the notification-settings
	// dialog to one showing.
	@Inject
	MainViewModel mainViewModel;

	@Inject
	EpgComponent.Builder epgComponentBuilder;

	@Inject
	StartupMetricsFacade startupMetricsFacade;

	// Emits the Google profile link and sign-in success events observed in observeLiveData, and
	// performs the One Tap sign-in in onActivityResult.
	@Inject
	SignInViewModel signInViewModel;

	@Inject
	SignUpViewModel signUpViewModel;

	@Inject
	FavoritesRepository favoritesRepository;

	// Installed on the support fragment manager before super.onCreate, so fragments restored from
	// saved state are also built through it.
	@Inject
	FragmentFactory fragmentFactory;

	// Handed to the DownloadVideoViewModel factory.
	@Inject
	CcpaRepository ccpaRepository;
	@Inject
	HomeAnalytics homeAnalytics;
	// Bound to this activity as the first step after injection.
	@Inject
	HomeScreenInstrumentation homeScreenInstrumentation;

	// Read only on a fresh start in initState; after recreation the offline-launch flag keeps its
	// false default.
	public static final String EXTRAS_LAUNCHED_OFFLINE = "EXTRAS_LAUNCHED_OFFLINE";
	// Tags below name fragments in the activity's own fragment manager and are looked up with
	// findFragmentByTag.
	public static final String FRAGMENT_TAG_WEB_VIEW = "FRAGMENT_WEB_VIEW";
	public static final String FRAGMENT_TAG_FIND_SCREEN = "FindScreenFragment";
	public static final String FRAGMENT_TAG_MY_ACCOUNT_SCREEN = "FRAGMENT_TAG_MY_ACCOUNT_SCREEN";
	public static final String FRAGMENT_TAG_LIVE_TV_SCREEN = "FRAGMENT_TAG_LIVE_TV_SCREEN";
	public static final String FRAGMENT_TAG_NEW_LIVE_TV_SCREEN = "FRAGMENT_TAG_NEW_LIVE_TV_SCREEN";
	public static final String FRAGMENT_TAG_MY_SETTINGS_SCREEN = "FRAGMENT_TAG_MY_SETTINGS_SCREEN";
	public static final String FRAGMENT_TAG_DOWNLOAD_SCREEN = "DownloadFragment";
	public static final String FRAGMENT_TAG_SEARCH = "FRAGMENT_TAG_SEARCH";
	public static final String FRAGMENT_TAG_OFFLINE_HOME = "FRAGMENT_TAG_OFFLINE_HOME";
	// Bundle key under which defaultNavItem survives recreation.
	private static final String PERSIST_TAB_STATE = "PERSIST_TAB_STATE";
	// Lets the connection-restored dialog be found again after recreation instead of a second one
	// being created.
	private static final String TAG_OFFLINE_INTERNET_RESTORED_FRAGMENT = "TAG_OFFLINE_INTERNET_RESTORED_FRAGMENT";
	private static final int RESTART_APP_PENDING_INTENT_ID = 12345678;
	private static final long RESTART_APP_DELAY = 50;
	// Request code that routes the interrupted-download alert's result back to onActivityResult.
	private static final int REQUEST_CODE_INTERRUPTED_DOWNLOAD_ALERT = 1001;
	// Matched as a substring of the build flavor string; flavors containing it skip the Play
	// services prompt.
	private static final String AMAZON_FLAVOR = "amazon";
	MainScreenNavigationChecker mainScreenNavigationChecker = new MainScreenNavigationChecker();
	private MainActivityComponent mainActivityComponent;
	private GoogleOneTapSignInInteractor googleOneTapSignInInteractor;
	private NavHostFragment navHostFragment;
	private NavController navController;
	private boolean isDetailDeeplink;
	// Read once in onCreate, before deep links are handled, so the live panel and the sign-in
	// result can fall back when the screen is off.
	private boolean isLiveScreenAvailable;
	// True only when the launching intent asked for offline mode; then a restored connection shows
	// a dialog that restarts the app instead of just removing the overlay.
	private boolean isLaunchedOfflineMode = false;
	// Set on every connectivity change and read by the destination listener to decide whether the
	// offline overlay belongs on the new screen.
	private boolean isCurrentlyOffline = false;
	// Set on tablets after each configuration change, so a later back stack change can still
	// rebuild the home fragment once nothing is stacked over it.
	private boolean hasPendingHomeFragmentInvalidation = false;
	// Holds the store configuration subscription; cleared in onStop and disposed in onDestroy.
	private CompositeDisposable compositeDisposable;
	@Nullable
	private DownloadFragment downloadFragment;
	// Keeps the last resolved find screen, so onSearchingRequested reuses it when the current
	// destination is neither find screen type.
	private FindScreenFragment findFragment;
	@Nullable
	private FindDeepLink pendingFindDeepLink;
	@Nullable
	private LiveDeepLink pendingLiveDeepLink;
	@Nullable
	private DownloadDeepLink pendingDownloadDeepLink;
	@Nullable
	private ChannelDeepLink pendingChannelDeepLink;
	@Nullable
	private HomeDeepLink pendingHomeDeepLink;
	@Nullable
	private DownloadVideoViewModel downloadVideoViewModel;
	private SearchVideosFragment searchFragment;
	// Starts already disposed so onDestroy can dispose it even if onCreate never assigned a real
	// subscription.
	private Disposable appLaunchDisposable = Disposables.disposed();
	private MyAccountFragment myAccountFragment;
	private ErrorDialogFragment offlineInternetRestoredDialogFragment;
	// Cached from the last store configuration load.
	private StoreConfiguration storeConfig;
	private HomeFragment homeFragment;
	// Tab id saved in onSaveInstanceState; initially the handler's default button, and the live
	// deep link can change it.
	private int defaultNavItem;

	@ForActivity
	@Inject
	Set<LifecycleObserver> lifecycleObservers;

	// Taken once at construction; observers are added to it and removed from it in onResume and
	// onPause.
	@NonNull private final OfflineVideoRepository offlineVideoRepo = OfflineVideoRepository.Companion.get();

	// Builds the launch intent; the boolean becomes isLaunchedOfflineMode on a fresh start.
	public static Intent getStartIntent(@NonNull Context context, boolean launchedOffline) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra(EXTRAS_LAUNCHED_OFFLINE, launchedOffline);
		return intent;
	}

	// Back handling sees the NavHostFragment's primary navigation child instead of the host
	// itself, so the visible destination decides whether it consumes back.
	private final HasBackStack backStackParent = new ActivityBackStackParent(this, fragment -> fragment instanceof NavHostFragment ?
			((NavHostFragment)fragment).getChildFragmentManager().getPrimaryNavigationFragment() :
			fragment);

	// The observer calls handleDownloadUpdates with the asset id, notification type and optional
	// status of each download change.
	private final DownloadObserver downloadObserver = new DownloadObserver(this::handleDownloadUpdates);

	// Returns Unit because it is used as a Kotlin function-typed callback; the real work is posted
	// to the UI thread and the return value carries nothing.
	private Unit handleDownloadUpdates(@NonNull final String assetId, @NonNull final NotificationType notificationType,
									   @Nullable final AssetStatus assetStatus) {

		// Posting with runOnUiThread keeps the view and view model calls on the main thread
		// whatever thread delivers the update.
		runOnUiThread(() -> {

			// The cases fall through on purpose. Paused or stopped refreshes the engine status,
			// then updates the badge. Completion announces, then updates the badge. Manifest
			// failure, start and update only update the badge.
			switch (notificationType) {
				case NOTIFICATION_DOWNLOADS_PAUSED:
				case NOTIFICATION_DOWNLOAD_STOPPED: {
					// The view model may be absent if offline video never became available; the
					// badge update below still runs.
					if (downloadVideoViewModel != null) {
						downloadVideoViewModel.refreshEngineStatus();
					}
				}
				// fall through
				case NOTIFICATION_MANIFEST_PARSE_FAILED:
				case NOTIFICATION_DOWNLOAD_COMPLETE:
					// The check is needed because paused and stopped also fall into this case. For
					// example, DOWNLOAD_STOPPED refreshes the engine, skips the announcement and
					// updates the badge, while DOWNLOAD_COMPLETE announces and then updates the
					// badge.
					if (notificationType == NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE) {
						contentView.announceForAccessibility(getString(R.string.download_completed_icon_description));
					}
				// fall through
				case NOTIFICATION_DOWNLOAD_START:
				case NOTIFICATION_DOWNLOAD_UPDATE:
					updateDownloadBadge();
					break;
				default:
					break;
			}

			// Runs after the switch for any notification type that counts as interrupted, but only
			// when a status came with it and that status is an error.
			if (NotificationType.isInterrupted(notificationType) && assetStatus != null
					&& AssetStatus.isErrorStatus(assetStatus)) {
				if (downloadVideoViewModel != null) {
					downloadVideoViewModel.onDownloadError(assetId);
				}
				// The alert always carries ERROR_UNKNOWN as its reason, whatever the asset's
				// actual error status was.
				showInterruptedDialog(new DownloadAlertFactory().create(CommonStringsProvider.INSTANCE,
						StopReason.ERROR_UNKNOWN, assetId));
			}
		});

		return Unit.INSTANCE;
	}

	// The alert runs as a separate activity; its chosen action comes back under
	// REQUEST_CODE_INTERRUPTED_DOWNLOAD_ALERT.
	private void showInterruptedDialog(@NonNull DownloadAlert alert) {
		Intent intent =
				DownloadAlertActivity.Companion.getIntent(this, alert, "Offline Downloads");

		startActivityForResult(intent, REQUEST_CODE_INTERRUPTED_DOWNLOAD_ALERT);
	}

	// Only the tab id is saved here; navigation and fragment state are saved by super.
	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(PERSIST_TAB_STATE, defaultNavItem);
	}

	// On a phone rotated to landscape while the live TV tab is selected the bar is hidden; any
	// portrait change shows it. A tablet in landscape, or a phone in landscape on another tab,
	// leaves the bar as it was.
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Resources resources = getResources();
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !DeviceUtils.isTablet(resources)
				&& googleBottomNavigationView.getSelectedItemId() == R.id.live_tv) {
			hideBottomNavigationView();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			showBottomNavigationView();
		}
		if (googleBottomNavigationView != null) {
			// The paddings are read again after the change, so the values for the new
			// configuration are applied.
			int endPadding =  resources.getDimensionPixelSize(R.dimen.bottom_nav_bar_end_padding);
			int startPadding =  resources.getDimensionPixelSize(R.dimen.bottom_nav_bar_start_padding);
			googleBottomNavigationView.setPadding(startPadding, 0, endPadding, 0);
		}

		// On a tablet showing home with nothing stacked over the nav host, the home fragment is
		// rebuilt at once for the new layout.
		if (shouldInvalidateHomeFragment(R.id.homeFragment)) {
			invalidateHomeFragment(findTopHomeFragment());
		}

		// Phones clear the flag; tablets set it so the back stack listener can rebuild home later
		// if it was covered when the change happened.
		hasPendingHomeFragmentInvalidation = DeviceUtils.isTablet(resources);
	}

	// Detaching and attaching in one transaction destroys and recreates the fragment's view while
	// keeping the same instance and its arguments; fragments not added are left alone.
	private void invalidateHomeFragment(HomeFragment homeFragment) {
		if (homeFragment != null && homeFragment.isAdded()) {
			homeFragment.getParentFragmentManager()
					.beginTransaction()
					.detach(homeFragment)
					.attach(homeFragment)
					.commit();
		}
	}

	// Returns false before navigation is set up or when no destination exists yet.
	private boolean isCurrentDestination(@IdRes int destId) {
		return navController != null
				&& navController.getCurrentDestination() != null
				&& navController.getCurrentDestination().getId() == destId;
	}

	// The count is taken from the activity's fragment manager, so fragments added there on top of
	// the nav host, such as the Google sign-up screen, block the rebuild.
	private boolean shouldInvalidateHomeFragment(int destId) {
		return isCurrentDestination(destId) && DeviceUtils.isTablet(getResources())
				&& getSupportFragmentManager().getBackStackEntryCount() < 1;
	}

	// The bar becomes invisible and the active mini cast controller is pinned to the parent's
	// bottom, taking the bar's place.
	@Override
	public void hideBottomNavigationView() {
		ConstraintSet set = new ConstraintSet();
		set.clone(contentView);
		set.setVisibility(R.id.bottom_navigation_view, View.INVISIBLE);
		set.connect(BelsarioFeatureFlag.INSTANCE.isBelsarioEnabled(this)
				? R.id.belsario_cast_controller_mini_container
				: R.id.custom_cast_controller_mini_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
		set.applyTo(contentView);
	}

	// Reverses the hide: the bar becomes visible and the mini controller sits directly above it
	// again.
	@Override
	public void showBottomNavigationView() {
		ConstraintSet set = new ConstraintSet();
		set.clone(contentView);
		set.setVisibility(R.id.bottom_navigation_view, View.VISIBLE);
		set.connect(BelsarioFeatureFlag.INSTANCE.isBelsarioEnabled(this)
				? R.id.belsario_cast_controller_mini_container
				: R.id.custom_cast_controller_mini_container, ConstraintSet.BOTTOM, R.id.bottom_navigation_view, ConstraintSet.TOP);
		set.applyTo(contentView);
	}

	// Because NavigationUI is set up on this bar, selecting an item also navigates to the matching
	// destination.
	public void setSelectedNavButton(int itemId) {
		if (googleBottomNavigationView != null) {
			googleBottomNavigationView.setSelectedItemId(itemId);
		}
	}

	// Assigned in bindViews right after setContentView; the layout must contain these ids.
	BottomNavigationView googleBottomNavigationView;
	private ConstraintLayout contentView;
	private View offlineFragmentContainer;
	private boolean isOfflineVideoAvailable() {
		return LiveDataKt.booleanValue(offlineVideoRepo.isAvailable());
	}

	// The explicit actions navigate directly and leave the current intent in place; any other
	// intent replaces it and runs the full deep link parsing again, since a null bundle skips the
	// saved-state guard.
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// the action DeepLinkActivity.startMainActivity resolved for the intent it was started with
		String action = intent.getStringExtra("mainScreenNavigationAction");
		if ("navigateToDetailScreen".equals(action)) {
			maybeNavigateToDetailScreen(intent, false);
		} else if ("navigateToDetailScreenUpcoming".equals(action)) {
			maybeNavigateToDetailScreen(intent, true);
		} else if ("navigateToDownloadScreen".equals(action)) {
			onBottomBarNavigationItemSelected(R.id.download);
		} else {
			setIntent(intent);
			initDeepLinking(null);
		}
	}

	// Order matters here: injection and the fragment factory come before super.onCreate so
	// restored fragments see them; views are bound before navigation uses the bar; feature flags
	// and state are read before deep links use them; deep links run before clearBundle empties the
	// intent.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ApplicationComponent applicationComponent = ApplicationComponentKt.getAppComponent(this);
		GoogleSignInActivityComponent googleSignInActivityComponent = applicationComponent.getGoogleSignInActivityComponentFactory().create(this);
		mainActivityComponent = DaggerMainActivityComponent.builder()
			.activity(this)
			.applicationComponent(applicationComponent)
			.googleSignInActivityComponent(googleSignInActivityComponent)
			.build();
		mainActivityComponent.inject(this);
		homeScreenInstrumentation.bindWith(this);
		googleOneTapSignInInteractor = googleSignInActivityComponent.getGoogleOneTapSignInInteractor();

		compositeDisposable = new CompositeDisposable();
		getSupportFragmentManager().setFragmentFactory(fragmentFactory);
		super.onCreate(savedInstanceState);
		requestUnspecifiedOrientationForTablets();
		setContentView(R.layout.activity_main_mpf);
		bindViews();
		initState(savedInstanceState);
		initFeatureFlags();
		initNavigationController();
		initDeepLinking(savedInstanceState);
		initMainScreenEventHandler();
		addOnBackStackChangedListener();
		setUpBottomNavView();
		clearBundle();
		warnUserToUpdatePlayService();

		// Live data observation waits for the launch-complete signal; this subscription lives
		// until onDestroy, not just until onStop.
		appLaunchDisposable = mainViewModel.onAppLaunchComplete()
				.observeOn(schedulerProvider.ui())
				.subscribe(__ -> observeLiveData());

		showNotificationsDialogIfNecessary();
		// Added after injection so every observer in the set is already built when it joins the
		// lifecycle.
		for(LifecycleObserver observer: lifecycleObservers) {
			getLifecycle().addObserver(observer);
		}
		initCastMiniController();
	}

	// Only one mini cast controller is kept. The one for the unused cast stack is removed at once,
	// so the container lookups in the show and hide methods match the layout. With Belsario on, the
	// fragment container is also anchored above the Belsario controller.
	private void initCastMiniController() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment;
		if (BelsarioFeatureFlag.INSTANCE.isBelsarioEnabled(this)) {
			// With Belsario on, the custom controller is the one removed; commitNow removes it
			// before onCreate continues.
			fragment = fragmentManager.findFragmentById(R.id.custom_cast_controller_mini_container);
			if (fragment != null) {
				ConstraintSet constraintSet = new ConstraintSet();
				constraintSet.clone(contentView);
				constraintSet.connect(R.id.fragment_container, ConstraintSet.BOTTOM,
						R.id.belsario_cast_controller_mini_container, ConstraintSet.TOP);
				constraintSet.applyTo(contentView);
				transaction.remove(fragment).commitNow();
			} else {
				Timber.w("Mini cast controller fragment not found");
			}
		} else {
			// With Belsario off, only the Belsario controller is removed and the fragment
			// container's constraints are left as the layout defines them.
			fragment = fragmentManager.findFragmentById(R.id.belsario_cast_controller_mini_container);
			if (fragment != null) {
				transaction.remove(fragment).commitNow();
			} else {
				Timber.w("Belsario mini cast controller fragment not found");
			}
		}
	}

	private void bindViews() {
		googleBottomNavigationView = findViewById(R.id.bottom_navigation_view);
		offlineFragmentContainer = findViewById(R.id.error_fragment_container);
		contentView = findViewById(R.id.main_content);
	}

	// Uses the NavHostFragment, so it must run after initNavigationController.
	private void setUpBottomNavView() {
		bottomNavigationHandler.setUpBottomNavView(googleBottomNavigationView, navHostFragment);
	}

	// The dialog appears only while system notifications are off and it has not been shown before;
	// the flag is set right after showing so later calls skip it.
	private void showNotificationsDialogIfNecessary() {
		if (!NotificationManagerCompat.from(this).areNotificationsEnabled()
				&& !mainViewModel.hasShownNotificationsSettingsDialog()) {
			showNotificationsSettingsDialog();
			mainViewModel.setHasShownNotificationsSettingsDialog();
		}
	}

	private void showNotificationsSettingsDialog() {
		String title = CommonStringsProvider.INSTANCE.getString(
				R.string.onboarding_step_notificationsPermissionDialogTitleText);
		String body = CommonStringsProvider.INSTANCE.getString(
				R.string.onboarding_step_notificationsPermissionDialogBodyText);
		String goToSettings = CommonStringsProvider.INSTANCE.getString(
				R.string.onboarding_step_notificationsPermissionDialogSettingsButtonText);
		String cancel = CommonStringsProvider.INSTANCE.getString(
				R.string.onboarding_step_notificationsPermissionDialogCancelButtonText);
		// startActivityForResult is passed as the launcher for the settings screen, and the
		// callback records "general" as the push-setting source.
		AppSettingDialog.INSTANCE.showAppSettingDialog(this,
				title, body, goToSettings, cancel,
				null, null, null, this::startActivityForResult,
				() -> SharedAnalyticsData.INSTANCE.setSourceForPushSetting("general"),
				R.style.OnboardingDialogTheme);

	}

	// Registered in onResume and removed in onPause, so badge and alert updates arrive only while
	// the activity is in the foreground.
	private void registerDownloadListener() {
		offlineVideoRepo.addObserver(downloadObserver);
	}

	private void unregisterDownloadListener() {
		offlineVideoRepo.removeObserver(downloadObserver);
	}

	// Called once after launch completes. Each true value obtains the download view model, starts
	// connectivity watching, shows the download tab and consumes any pending download deep link;
	// false stops connectivity watching and hides the tab.
	private void observeLiveData() {
		offlineVideoRepo.isAvailable().observe(this, available -> {
			if (available != null && available) {
				Application application = getApplication();
				DownloadSettingsRepository downloadSettingsRepository = new DownloadSettingsRepository(
						dcgConfigRepository.getConfig().toObservable());
				final DownloadVideoViewModel.Factory factory = new DownloadVideoViewModel.Factory(dcgConfigRepository, profileManager,
						torleRioFacade, playerRepository, application, offlineVideoRepo, downloadSettingsRepository,
						CommonUtils.isSmallScreen(getResources()), new DefaultScrubberThumbnailRepository(this), ccpaRepository);

				// ViewModelProvider returns the existing instance for this activity when one
				// exists, so a repeated true value reuses the same view model and ignores the new
				// factory.
				downloadVideoViewModel = new ViewModelProvider(this, factory).get(DownloadVideoViewModel.class);
				registerNetworkStateObserver();
				showBottomNavDownloadButton(true);

				// A download deep link handled before availability was known is acted on here with
				// its arguments. For example, panel "downloads" with no link stores the default
				// link built in initDeepLinking, which is then passed to DownloadFragment.getArgs.
				if (pendingDownloadDeepLink != null) {
					navController.navigate(bottomNavigationHandler.getDownloadButton(),
							DownloadFragment.getArgs(pendingDownloadDeepLink));
					pendingDownloadDeepLink = null;
				}

			} else {
				// Without offline video, connectivity changes no longer switch the offline overlay
				// on or off.
				unregisterNetworkStateObserver();
				showBottomNavDownloadButton(false);
			}
		});
		// The sign-up screen is added over the nav host in the activity's own fragment manager
		// under a fixed tag and back stack name, which the success observer and
		// shouldInvalidateHomeFragment both depend on.
		signInViewModel.getOnGoogleProfileLinkRequestedEvent().observe(this,
				googleSignInData -> getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_up, R.anim.static_anim, R.anim.slide_out_down, R.anim.slide_out_down)
						.add(R.id.fragment_container,
								mainActivityComponent.getGoogleSignUpFragmentBuilder().build().getFragment()
										.withArguments(GoogleSignInAuthType.GOOGLE_ONE_TAP_SIGN_IN, null, null),
								"GoogleSignUpFragment")
						.addToBackStack("GoogleSignUpFragment")
						.commit());
		// On sign-in success the sign-up screen is removed by tag, if it is present.
		signInViewModel.getOnSuccessfullySignedInEvent().observe(this,
				o -> {
					Fragment googleSignInFragment = getSupportFragmentManager().findFragmentByTag("GoogleSignUpFragment");
					if (googleSignInFragment != null) {
						getSupportFragmentManager()
								.beginTransaction()
								.remove(googleSignInFragment)
								.commit();
					}
				}
		);
	}

	// Kept as one instance so removeObserver can detach exactly what observe attached; null values
	// are ignored.
	@NonNull
	private final Observer<Boolean> networkStateObserver = isConnected -> {
		if (isConnected != null) {
			handleOfflineModeConnectivityChanges(isConnected);
		}
	};

	private void registerNetworkStateObserver() {
		NetworkStateLiveData.INSTANCE.observe(this, networkStateObserver);
	}

	private void unregisterNetworkStateObserver() {
		NetworkStateLiveData.INSTANCE.removeObserver(networkStateObserver);
	}

	private void showBottomNavDownloadButton(boolean showDownloadButton) {
		bottomNavigationHandler.setVisibility(R.id.download, showDownloadButton);
	}

	private boolean wasFragmentAddedWithTag(String tag) {
		return getSupportFragmentManager().findFragmentByTag(tag) != null;
	}

	// Tablets may follow the device rotation; phones keep whatever orientation the manifest or
	// theme requests.
	private void requestUnspecifiedOrientationForTablets() {
		if (DeviceUtils.isTablet(getResources())) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	// A fresh start reads the offline flag and the default tab; a restore reads the saved tab and
	// points the dialog field at the restored dialog fragment, if one exists.
	private void initState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			isLaunchedOfflineMode = getIntent().getBooleanExtra(EXTRAS_LAUNCHED_OFFLINE, false);
			defaultNavItem = bottomNavigationHandler.getDefaultButton();
		} else {
			defaultNavItem = savedInstanceState.getInt(PERSIST_TAB_STATE);
            offlineInternetRestoredDialogFragment = (ErrorDialogFragment) getSupportFragmentManager().
                    findFragmentByTag(TAG_OFFLINE_INTERNET_RESTORED_FRAGMENT);
        }
	}

	private void initFeatureFlags() {
		isLiveScreenAvailable = featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE);
	}

	// Skipped on restore because navigation state is already restored. A panel extra takes
	// priority over an account extra. After this runs, clearBundle in onCreate empties the extras
	// so they are not acted on again.
	private void initDeepLinking(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			return;
		}
		Intent intent = getIntent();
		Bundle intentExtras = intent.getExtras();
		if (intentExtras != null) {
            final String panel = intentExtras.getString(getString(R.string.ARG_PANEL));
            final String account = intentExtras.getString("ACCOUNT");
            if (!TextUtils.isEmpty(panel)) {
                switch (panel) {
                    case "home":
                        pendingHomeDeepLink = intentExtras.getParcelable("ARG_HOME_DEEP_LINK");
                        Bundle homeFragmentBundle = null;
                        if (pendingHomeDeepLink != null) {
                            homeFragmentBundle = new Bundle();
                            homeFragmentBundle.putParcelable("HomeDeepLinkArgs", pendingHomeDeepLink);
                        }
                        navController.navigate(bottomNavigationHandler.getHomeButton(), homeFragmentBundle);
                        break;
                    case "live-news":
                    case "watch-live":
                    case "live":
						// With the live screen flag off, "live", "live-news" and "watch-live" all
						// go to the default tab, still carrying the live deep link arguments.
						defaultNavItem = isLiveScreenAvailable ? bottomNavigationHandler.getLiveTvButton() : bottomNavigationHandler.getDefaultButton();
						navController.navigate(defaultNavItem, EpgFragment.getArgs((LiveDeepLink) intentExtras.getParcelable("ARG_LIVE_DEEP_LINK")));
                        break;
                    case "find":
						navController.navigate(bottomNavigationHandler.getSearchButton(), FindScreenFragment.getInstanceArgs(
								(FindDeepLink) intentExtras.getParcelable("ARG_FIND_DEEP_LINK")));
                        break;
                    case "settings":
						navController.navigate(bottomNavigationHandler.getMyAccountButton());
                        break;
                    case "downloads":
                        pendingDownloadDeepLink = intentExtras.getParcelable("ARG_DOWNLOAD_DEEP_LINK");
                        // Without an explicit link the download screen gets the default
                        // "EpisodeList" link once offline video is available; the navigation below
                        // carries no arguments.
                        if (pendingDownloadDeepLink == null) {
                            pendingDownloadDeepLink = new DownloadDeepLink("EpisodeList", "", "");
                        }
                        navController.navigate(bottomNavigationHandler.getDownloadButton());
                        break;
                    case "channel":
                        pendingChannelDeepLink = intentExtras.getParcelable("CHANNEL_DEEP_LINK");
                        if (pendingChannelDeepLink != null) {
                            final Bundle channelBundle = new Bundle();
                            channelBundle.putParcelable("args_screen_override",
                                    pendingChannelDeepLink.getNavHeader());
                            // Reuses the home destination through its self action, passing the
                            // channel's nav header as the screen override.
                            navController.navigate(R.id.action_homeFragment_to_homeFragment, channelBundle);
                        }
                        break;
                    case "detailScreen":
                        isDetailDeeplink = true;
                        // Only the path of the data URI is passed here, while
                        // maybeNavigateToDetailScreen passes the whole URI string; without data
                        // the path is an empty string.
                        String data = intent.getData() != null ? intent.getData().getPath() : "";
                        boolean isFavoriteDeeplink = intent.getBooleanExtra(getString(R.string.ARG_IS_FAVORITE_DEEPLINK),
                                false);
                        String seriesType = intent.getStringExtra("series type");
                        Bundle args = getNavArgumentsForDetailScreenFragment(data, intent.getStringExtra("collection_title"),
                                intent.getStringExtra("collection_type"), seriesType,
                                intent.getBooleanExtra("is_upcoming_collection", false), isFavoriteDeeplink);
                        navigateToDetailScreenFragment(args);
                        break;
                    default:
						break;
                }
			} else if (!TextUtils.isEmpty(account)) {
				// The login screen starts only with the TV-everywhere flag on and no signed-in
				// user; its result returns under request code 101.
				if ((featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) && !authManager.isAuthenticated())) {
					// TV provider sign-in request
					startActivityForResult(LoginActivity.createIntentWithSourceScreen(this, "deeplink"), 101);
				} else {
					Timber.i("TV Provider sign in flow cannot be started.");
				}
			}
		}
	}

	private void initMainScreenEventHandler() {
		// Installs the main screen event handler on this activity's lifecycle with the startup
		// metrics facade.
		MainScreenEventHandler.Companion.install(this.getLifecycle(), startupMetricsFacade);
	}

	// Always returns true; the id must be a destination or action id that the nav graph knows.
	private boolean onBottomBarNavigationItemSelected(int bottomBarItemId) {
		navController.navigate(bottomBarItemId);
		return true;
	}

    // For example, while offline, moving to home, EPG or find shows the overlay; moving to
    // downloads or a detail screen removes it. Online, every destination removes it.
    private void showOrHideOfflineFragment(int destinationId) {
        if ((destinationId == R.id.homeFragment || destinationId == R.id.epgFragment ||
                destinationId == R.id.findScreenFragment) && isCurrentlyOffline) {
            addOfflineFragment();
        } else {
            removeOfflineFragment();
        }
    }

	// A fragment counts as visible whenever it is found by tag, whether or not it is shown.
	private boolean isOfflineFragmentVisible() {
		return getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_OFFLINE_HOME)
				!= null;
	}
	// The overlay goes into the separate error container, above the nav host, and that container
	// is made visible first.
	private void addOfflineFragment() {
		if (isOfflineFragmentVisible()) {
			return;
		}
		offlineFragmentContainer.setVisibility(View.VISIBLE);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.error_fragment_container, new OfflineHomeFragment(), FRAGMENT_TAG_OFFLINE_HOME)
				.commit();
	}

	// The container is hidden only after a fragment was found, so calling this with no overlay
	// changes nothing.
	private void removeOfflineFragment() {
		if (!isOfflineFragmentVisible()) {
			return;
		}
		Fragment offlineFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_OFFLINE_HOME);
		if (offlineFragment != null) {
			getSupportFragmentManager().beginTransaction().remove(offlineFragment).commit();
		}
		offlineFragmentContainer.setVisibility(View.GONE);
	}

	private void addOnBackStackChangedListener() {
		getSupportFragmentManager().addOnBackStackChangedListener(() -> {
			// Runs at most once per flagged configuration change: the flag is cleared only after a
			// rebuild actually happens.
			if (hasPendingHomeFragmentInvalidation && shouldInvalidateHomeFragment(R.id.homeFragment)) {
				invalidateHomeFragment(findTopHomeFragment());
				hasPendingHomeFragmentInvalidation = false;
			}
		});
	}

	// The home destination lives in the nav host's child fragment manager, not the activity's.
	@Nullable
	private HomeFragment findTopHomeFragment() {
		// The search runs from the newest fragment back, so the most recently added home fragment
		// wins.
		List<Fragment> fragments = navHostFragment.getChildFragmentManager().getFragments();
		for (int i = fragments.size() - 1; i >= 0; i--) {
			if (fragments.get(i) instanceof HomeFragment) {
				return (HomeFragment) fragments.get(i);
			}
		}
		return null;
	}

	// The nav host must be declared in the layout at R.id.fragment_container. Each destination
	// change re-checks whether the offline overlay belongs on the new screen.
	private void initNavigationController() {
		navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		navController = navHostFragment.getNavController();
		NavigationUI.setupWithNavController(googleBottomNavigationView, navController);
		navController.addOnDestinationChangedListener((controller, destination, arguments) -> showOrHideOfflineFragment(destination.getId()));
	}

	// Does nothing when the intent carries no data; otherwise the full URI string becomes the
	// detail screen's data argument.
	private void maybeNavigateToDetailScreen(@NonNull Intent intent, boolean isUpcoming) {
		final Uri intentData = intent.getData();
		if (intentData != null) {
			String url = intentData.toString();
			Bundle bundle = getNavArgumentsForDetailScreenFragment(url, intent.getStringExtra("collection_title"),
					intent.getStringExtra("collection_type"),
					intent.getStringExtra("series type"),
					intent.getBooleanExtra("is_upcoming_collection", false), false);

			navigateToDetailScreenFragment(bundle);
		}
	}

	// Builds the detail screen's arguments; the data and favorite keys come from string resources,
	// the others are fixed keys, and null strings are stored as null.
	private Bundle getNavArgumentsForDetailScreenFragment(@Nullable String url,
														  @Nullable String collectionTitle,
														  @Nullable String collectionType,
														  @Nullable String seriesType,
														  @NonNull Boolean isUpcoming,
														  boolean isFavoriteDeeplink) {
		Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.ARG_DATA), url);
		bundle.putString("collection_title", collectionTitle);
		bundle.putString("collection_type", collectionType);
		bundle.putString("series type", seriesType);
		bundle.putBoolean("is_upcoming_collection", isUpcoming);
		bundle.putBoolean(getString(R.string.ARG_IS_FAVORITE_DEEPLINK), isFavoriteDeeplink);

		return bundle;
	}

	// The action is chosen from the current destination: detail to detail, find to detail, and
	// from any other destination the home-to-detail action.
	private void navigateToDetailScreenFragment(Bundle bundle) {
		if (isCurrentDestination(R.id.detailScreenFragment)) {
			navController.navigate(R.id.action_detailsScreen_to_detailScreenFragment, bundle);
		} else if (isCurrentDestination(R.id.findScreenFragment)) {
			navController.navigate(R.id.action_original_findFragment_to_detailScreenFragment, bundle);
		} else {
			navController.navigate(R.id.action_homeFragment_to_detailScreenFragment, bundle);
		}
	}

	// On non-matching flavors, Play services may prompt the user to install or update; this runs
	// in both onCreate and onResume.
	private void warnUserToUpdatePlayService() {
		String flavor = getString(R.string.build_flavor);

		if (!flavor.contains(AMAZON_FLAVOR)) {
			GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
		}
	}

	// Drops the data and every extra, so later reads of the intent find no deep link.
	private void clearBundle() {
		getIntent().setData(null);
		getIntent().replaceExtras(new Bundle());
	}

	// The find screen is the primary destination itself or, for the legacy search screen, that
	// screen's first child fragment. The search screen is found by tag inside the find screen, or
	// created and added with back stack support, then made visible while browse is hidden.
	@Override
	public void onSearchingRequested() {
		Fragment currentFragment = navHostFragment.getChildFragmentManager()
				                           .getPrimaryNavigationFragment();
		if (currentFragment != null && currentFragment instanceof FindScreenFragment) {
			findFragment = (FindScreenFragment) currentFragment;
		} else if (currentFragment != null && currentFragment instanceof LegacySearchFragment) {
			findFragment = (FindScreenFragment) (currentFragment.getChildFragmentManager().getFragments()).get(0);
		}
		searchFragment = findFragment != null
				? (SearchVideosFragment) findFragment.getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_SEARCH)
				: null;
		if (searchFragment == null) {
			searchFragment = new SearchVideosScreen();
		}

		if (findFragment != null) {
			if (!searchFragment.isAdded()) {
				findFragment.getChildFragmentManager().beginTransaction()
						.addToBackStack(FRAGMENT_TAG_SEARCH)
						.add(R.id.search_fragment_container, searchFragment, FRAGMENT_TAG_SEARCH)
						.commit();

				// Running the add at once means the search screen is attached before its
				// visibility hint is set and browse is hidden.
				findFragment.getChildFragmentManager().executePendingTransactions();
			}
			searchFragment.setUserVisibleHint(true);
			findFragment.hideBrowse();
			// Analytics are skipped while the activity is finishing.
			if (!CommonUtils.checkIfActivityIsFinishing(this)) {
				AnalyticPageViewStateHelper.trackFindSearchPageState(getApplicationContext());
			}
		}
	}

	// Back is offered in turn to the watch fragment, an independent back stack, the current
	// destination's own back stack, live TV full screen and the nav controller; only when all
	// decline does the system default run.
	@Override
	public void onBackPressed() {
		if (onNavigateBackFromMpfWatchFragment()) {
			return;
		}
		if (backStackParent.isIndependent()) {
			super.onBackPressed();
		} else if (backStackParent.onBackPressed()) {
			//NOP
		} else if (bottomNavigationHandler.onNavigateBackFromLiveTvFullScreenMode()) {
			// NOP
		} else if ( navController.popBackStack()) {
			// NOP
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Removes the fragment with the given tag, if present.
	 *
	 * @return true when a fragment was removed, otherwise false.
	 */
	private boolean onNavigatedFromSubScreen(String tag) {
		// Committed with commitNow so the removal is done before the result is returned; an unused
		// empty transaction is simply dropped.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (removeFragment(fragmentTransaction, tag)) {
			fragmentTransaction.commitNow();
			return true;
		}
		return false;
	}

	private boolean onNavigateBackFromLiveTvFullScreenMode() {
		EpgFragment epgFragment = (EpgFragment) navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
		if (epgFragment != null && epgFragment.isVisible() && epgFragment.isFullScreenState()) {
			epgFragment.toggleFullscreen();
			return true;
		}
		return false;
	}

	// Whenever a watch fragment is in the player container it takes the back press, whatever else
	// is on screen.
	private boolean onNavigateBackFromMpfWatchFragment() {
		MpfWatchFragment mpfFragment = getMpfWatchFragment();
		if (mpfFragment != null) {
			mpfFragment.onBackButtonClicked();
			return true;
		}
		return false;
	}

	// Fragments are looked up by tag in the activity's own manager and the target tag picks which
	// are hidden and which are removed. For example, "ChannelsFragment" hides find, search, web,
	// download and home, and removes EPG, settings and account. Unknown tags change nothing.
	private void hideOtherFragments(String fragmentTagMyEpisodesScreen,
			@NonNull FragmentTransaction fragmentTransaction) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		SearchVideosFragment searchFragmentInstance = (SearchVideosFragment) fragmentManager
				.findFragmentByTag(FRAGMENT_TAG_SEARCH);
		FindScreenFragment findFragmentInstance = (FindScreenFragment) fragmentManager.findFragmentByTag(
				FRAGMENT_TAG_FIND_SCREEN);
		MyAccountFragment myAccountFragmentInstance = (MyAccountFragment) fragmentManager
				.findFragmentByTag(FRAGMENT_TAG_MY_ACCOUNT_SCREEN);
		EpgFragment epgFragment = (EpgFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_NEW_LIVE_TV_SCREEN);
		GenericWebFragment webViewFragmentInstance = (GenericWebFragment) fragmentManager
				.findFragmentByTag(FRAGMENT_TAG_WEB_VIEW);
		SettingsFragment mySettingsFragment = (SettingsFragment) fragmentManager.findFragmentByTag("SettingsFragment");
		HomeFragment channelsFragment = (HomeFragment) fragmentManager.findFragmentByTag("ChannelsFragment");
		switch (fragmentTagMyEpisodesScreen) {
			case "HomeFragment": {
				removeOfflineFragment();
				hideIfNotNull(fragmentTransaction, webViewFragmentInstance, downloadFragment,
						findFragmentInstance, searchFragmentInstance);
				setUserVisibleHintIfNotNull(false, findFragmentInstance);
				removeIfNotNull(fragmentTransaction, epgFragment, mySettingsFragment, myAccountFragmentInstance);
				break;
			}
			case "ChannelsFragment": {
				removeOfflineFragment();
				hideIfNotNull(fragmentTransaction, findFragmentInstance, searchFragmentInstance,
						webViewFragmentInstance, downloadFragment, homeFragment);
				setUserVisibleHintIfNotNull(false, findFragmentInstance);
				removeIfNotNull(fragmentTransaction, epgFragment, mySettingsFragment, myAccountFragmentInstance);
				break;
			}
			case FRAGMENT_TAG_WEB_VIEW: {
				removeOfflineFragment();
				hideIfNotNull(fragmentTransaction, findFragmentInstance, searchFragmentInstance, homeFragment,
						downloadFragment, channelsFragment);
				setUserVisibleHintIfNotNull(false, findFragmentInstance);
				removeIfNotNull(fragmentTransaction, epgFragment, mySettingsFragment, myAccountFragmentInstance);
				break;
			}

			case FRAGMENT_TAG_MY_SETTINGS_SCREEN: {
				removeOfflineFragment();
				hideIfNotNull(fragmentTransaction, homeFragment, findFragmentInstance,
						searchFragmentInstance, webViewFragmentInstance, downloadFragment, channelsFragment);
				setUserVisibleHintIfNotNull(false, findFragmentInstance);
				removeIfNotNull(fragmentTransaction, epgFragment, mySettingsFragment, myAccountFragmentInstance);
				break;
			}

			case FRAGMENT_TAG_MY_ACCOUNT_SCREEN: {
				removeOfflineFragment();
				hideIfNotNull(fragmentTransaction, findFragmentInstance, homeFragment,
						searchFragmentInstance, webViewFragmentInstance, downloadFragment, channelsFragment);
				setUserVisibleHintIfNotNull(false, findFragmentInstance);

				// The account screen removes only EPG, leaving settings and account in place.
				removeIfNotNull(fragmentTransaction, epgFragment);
				break;
			}
			case FRAGMENT_TAG_DOWNLOAD_SCREEN: {
				removeOfflineFragment();
				hideIfNotNull(fragmentTransaction, findFragmentInstance, searchFragmentInstance, homeFragment,
						webViewFragmentInstance, channelsFragment);
				setUserVisibleHintIfNotNull(false, findFragmentInstance);
				removeIfNotNull(fragmentTransaction, epgFragment, mySettingsFragment, myAccountFragmentInstance);
				break;
			}
			case FRAGMENT_TAG_FIND_SCREEN: {
				removeOfflineFragment();
				hideIfNotNull(fragmentTransaction, homeFragment, searchFragmentInstance,
						webViewFragmentInstance, downloadFragment, channelsFragment);
				removeIfNotNull(fragmentTransaction, epgFragment, mySettingsFragment, myAccountFragmentInstance);
				break;
			}
			// Search leaves the offline overlay in place, unlike the other screens.
			case FRAGMENT_TAG_SEARCH: {
				hideIfNotNull(fragmentTransaction, homeFragment, findFragmentInstance,
						webViewFragmentInstance, downloadFragment, channelsFragment);
				setUserVisibleHintIfNotNull(false, findFragmentInstance);
				removeIfNotNull(fragmentTransaction, epgFragment, mySettingsFragment, myAccountFragmentInstance);
				break;
			}

			case FRAGMENT_TAG_OFFLINE_HOME: {
				hideIfNotNull(fragmentTransaction, findFragmentInstance, searchFragmentInstance, homeFragment,
						downloadFragment, webViewFragmentInstance, channelsFragment);
				setUserVisibleHintIfNotNull(false, findFragmentInstance);
				removeIfNotNull(fragmentTransaction, epgFragment, mySettingsFragment, myAccountFragmentInstance);
				break;
			}

			// Both live TV tags hide settings and account instead of removing them, so those
			// screens keep their state.
			case FRAGMENT_TAG_LIVE_TV_SCREEN:
			case FRAGMENT_TAG_NEW_LIVE_TV_SCREEN: {
				removeOfflineFragment();
				hideIfNotNull(fragmentTransaction, homeFragment, findFragmentInstance, searchFragmentInstance,
						myAccountFragmentInstance, webViewFragmentInstance, downloadFragment, channelsFragment);
				setUserVisibleHintIfNotNull(false, findFragmentInstance);
				hideIfNotNull(fragmentTransaction, mySettingsFragment, channelsFragment);
				break;
			}

			default: {
				break;
			}
		}

	}

	// Already hidden fragments are skipped so the transaction does not queue a second hide.
	private void hideIfNotNull(@NonNull FragmentTransaction transaction, @Nullable Fragment... fragments) {
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null && !fragment.isHidden()) {
					transaction.hide(fragment);
				}
			}
		}
	}

	private void setUserVisibleHintIfNotNull(boolean isVisibleToUser, @Nullable Fragment... fragments) {
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null) {
					fragment.setUserVisibleHint(isVisibleToUser);
				}
			}
		}
	}

	// Fragments already being removed are skipped so the transaction does not queue a second
	// removal.
	private void removeIfNotNull(@NonNull FragmentTransaction transaction, @Nullable Fragment... fragments) {
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null && !fragment.isRemoving()) {
					transaction.remove(fragment);
				}
			}
		}
	}

	// Adds to the main fragment container only a fragment that is not yet added; the caller
	// commits.
	private void addIfNotNull(@NonNull FragmentTransaction transaction, @Nullable Fragment fragment,
			@Nullable String tag) {
		if (fragment != null && !fragment.isAdded()) {
			transaction.add(R.id.fragment_container, fragment, tag);
		}
	}

	private void removeDownloadsEpisodeFragment(FragmentTransaction transaction) {
		removeFragment(transaction, "DownloadEpisodesFragment");
	}

	// Returns true whenever a fragment with the tag exists, even if it is already being removed
	// and so is left out of the transaction.
	private boolean removeFragment(FragmentTransaction transaction, String fragmentTag) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if (fragment != null) {
			removeIfNotNull(transaction, fragment);
			return true;
		}
		return false;
	}

	private HomeFragment getCurrentlyVisibleHomeFragment() {
		HomeFragment channelsFragment = (HomeFragment) getSupportFragmentManager()
				.findFragmentByTag("ChannelsFragment");
		if (channelsFragment != null && channelsFragment.isVisible()) {
			return channelsFragment;
		} else {
			return homeFragment;
		}
	}

	// The startup timer is finished and saved before super.onResume. The badge is refreshed before
	// the listener is registered, so it reflects changes made while paused.
	@Override
	protected void onResume() {
		FoxApplicationKt.getFoxNationTimeTracker().finish("onCreateToMainActivity");
		FoxApplicationKt.getFoxNationTimeTracker().save();
		super.onResume();
		checkAndCallMyAccountFragmentDisplay();
		warnUserToUpdatePlayService();
		updateDownloadBadge();
		registerDownloadListener();
	}

	// Applies only when the account tab is selected outside D2C; the current destination is then
	// opened on its support page.
	private void checkAndCallMyAccountFragmentDisplay() {
		if (googleBottomNavigationView != null && googleBottomNavigationView.getSelectedItemId() == R.id.myaccount &&
				!frontDoorPlugin.isD2C()) {
			MyAccountFragment myAccountFragment = (MyAccountFragment) navHostFragment
					.getChildFragmentManager().getPrimaryNavigationFragment();
			if (myAccountFragment != null) {
				myAccountFragment.openSupportPage();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterDownloadListener();
	}

	// Store configuration is reloaded on every start; its subscription is cleared again in onStop.
	@Override
	protected void onStart() {
		super.onStart();
		setUpStoreViewIfAvailable();
	}

	@Override
	protected void onStop() {
		// Clearing the subscriptions stops them without disposing the container, so onStart can
		// add new ones.
		compositeDisposable.clear();
		super.onStop();
		// The find screen is told it is not visible while the activity is stopped.
		if (findFragment != null) {
			findFragment.setUserVisibleHint(false);
		}
	}

	@Override
	protected void onDestroy() {
		appLaunchDisposable.dispose();
		compositeDisposable.dispose();
		super.onDestroy();
	}

	// A ShowItem gives its screen URL and series type, and records analytics when the find screen
	// is visible; a VideoItem gives its series screen URL. Any other item opens the detail screen
	// with a null URL.
	@Override
	public void onShowItemClicked(AbstractItemClickedEvent event) {
		Bundle bundle;
		String screenUrl = null;
		String seriesType = null;
		if (event.getItem() instanceof ShowItem) {
			final ShowItem showItem = (ShowItem)event.getItem();
			if (findFragment != null && findFragment.isVisible()){
				AnalyticsHelper.trackUserFindBrowseSelectItem(findFragment.getCurrentCategory().toLowerCase(Locale.ROOT),
						findFragment.getCurrentCategoryFilter().toLowerCase(Locale.ROOT), showItem.getName());
			}
			screenUrl = showItem.getScreenUrl();
			seriesType = showItem.getSeriesType();
		}

		if (event.getItem() instanceof VideoItem) {
			screenUrl = ((VideoItem)event.getItem()).getSeriesScreenUrl();
			seriesType = ((VideoItem)event.getItem()).getSeriesType();
		}
		bundle = getNavArgumentsForDetailScreenFragment(screenUrl, null,
				null, seriesType, false, false);
		navigateToDetailScreenFragment(bundle);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// TV provider sign-in
			case 101:
				if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
					// The live tab is selected only when the login result asks for it and the live
					// screen flag is on.
					if (data.getExtras().getBoolean("navigate_to_live_collection") && isLiveScreenAvailable) {
						setSelectedNavButton(R.id.live_tv);
					}
				}
				break;

			case REQUEST_CODE_INTERRUPTED_DOWNLOAD_ALERT:
				if (resultCode == RESULT_OK && data != null) {
					// The action arrives as an ordinal; a missing extra falls back to UNKNOWN's
					// ordinal, which matches no case and does nothing.
					DownloadAlertAction downloadAlertAction = DownloadAlertAction.Companion.valueOf(data
							.getIntExtra("ARG_CTA_ACTION", DownloadAlertAction.UNKNOWN.ordinal()));
					switch (downloadAlertAction) {
						case RETRY:
							String assetId = data.getStringExtra("ARG_ASSET_ID");
							// A retry needs both an asset id and an existing download view model;
							// otherwise it is ignored.
							if (!TextUtils.isEmpty(assetId)) {
								if (downloadVideoViewModel != null) {
									downloadVideoViewModel.retryDownload(assetId);
								}
							}
							break;
						case MANAGE_DOWNLOADS:
							onBottomBarNavigationItemSelected(R.id.download);
							break;
						default:
							break;
					}
				}
				break;
			// Google One Tap sign-in
			case 9002:
				// The credential is read from the result intent; sign-in is attempted only when
				// both email and token were extracted.
				googleOneTapSignInInteractor.setSignInCredentialFromIntent(data);
				final String email = googleOneTapSignInInteractor.getGoogleUserEmail();
				final String token = googleOneTapSignInInteractor.getGoogleUserToken();
				if (email != null && token != null) {
					signInViewModel.setSourceScreen(PageSource.GOOGLE_ONE_TAP.getSourceName());
					signInViewModel.signInWithGoogleIfFound(email, token);
				}
				break;
		}
	}

	@Override
	public void startSignIn(String tvProvider) {
		startActivityForResult(LoginActivity.createIntentWithSourceScreen(this, tvProvider), 101);
	}

	// A channels screen already present gets the new header and is shown; otherwise a new
	// HomeFragment is added under the same tag. The download episodes screen is removed and the
	// other screens hidden in the same transaction, which commitNow runs at once.
	@Override
	public void onChannelsScreenSelected(@NotNull NavHeader header) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out, R.anim.fast_fade_in, R.anim.fast_fade_out);
		removeDownloadsEpisodeFragment(fragmentTransaction);
		Bundle bundle = new Bundle();
		bundle.putParcelable("args_screen_override", header);
		Fragment channelsFragment = getSupportFragmentManager().findFragmentByTag("ChannelsFragment");
		if (channelsFragment instanceof HomeFragment) {
			channelsFragment.setArguments(bundle);
			fragmentTransaction.show(channelsFragment);
		} else {
			channelsFragment = new HomeFragment();
			channelsFragment.setArguments(bundle);
			addIfNotNull(fragmentTransaction, channelsFragment, "ChannelsFragment");
		}
		hideOtherFragments("ChannelsFragment", fragmentTransaction);
		fragmentTransaction.commitNow();
	}

	private void loadStorePage(FragmentTransaction fragmentTransaction, StoreConfiguration storeConfig) {
		if (storeConfig != null && !featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION)) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_WEB_VIEW);
			if (fragment instanceof GenericWebFragment) {
				((GenericWebFragment)fragment).loadPage(storeConfig.getStoreUrl());
				fragmentTransaction.show(fragment);
				hideOtherFragments(FRAGMENT_TAG_WEB_VIEW, fragmentTransaction);
			} else {
				addIfNotNull(fragmentTransaction, GenericWebFragment.Companion.newInstance(storeConfig.getStoreUrl(), false, true)
				, FRAGMENT_TAG_WEB_VIEW);
			}
			fragmentTransaction.commitNow();
		} else {
			Toast.makeText(this, stringProvider.getString(R.string.error_generic),
					Toast.LENGTH_LONG).show();
		}
	}

	// The flow maps the configuration to VISIBLE or GONE and then back to a boolean: the store tab
	// shows only when the store is enabled and the MVPD subscription flag is off.
	private void setUpStoreViewIfAvailable() {
		compositeDisposable.add(storeConfigAdapter.loadStoreConfiguration()
										.observeOn(AppSchedulerProvider.INSTANCE.ui())
										.doOnSuccess(cfg -> storeConfig = cfg)
										.map(configuration -> {
											if (configuration.getStoreEnabled() && !featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION)) {
												return View.VISIBLE;
											}
											return View.GONE;
										})
										.subscribe(visibility -> {
											bottomNavigationHandler.setVisibility(R.id.nav_store, visibility == View.VISIBLE);
										}));
	}

	// Going offline leaves a visible download overlay first, re-navigates to the selected tab and
	// adds the overlay. Coming back online after an offline launch shows the restart dialog;
	// otherwise any overlay is removed and the tab is re-navigated. With no bar the home tab id is
	// used.
	private void handleOfflineModeConnectivityChanges(boolean isConnected) {
		int currentTabId = (googleBottomNavigationView == null) ? R.id.home : googleBottomNavigationView.getSelectedItemId();
		isCurrentlyOffline = !isConnected;
		if (!isConnected) {
			if (isDownloadOverlayCurrentScreen(false)) {
				onBackPressed();
			}

			onBottomBarNavigationItemSelected(currentTabId);
			addOfflineFragment();
		} else if (isLaunchedOfflineMode) {
		    onInternetConnectionRestored();
		} else if (isOfflineFragmentVisible()) {
			removeOfflineFragment();
			onBottomBarNavigationItemSelected(currentTabId);
		}
	}

	private ErrorDialogFragment createOfflineInternetRestoredDialogFragment() {
        return ErrorDialogFragment.newInstance(getResources().getString(R.string.connection_restored_title),
                getResources().getString(R.string.connection_restored_body),
                getResources().getString(R.string.network_error_dialog_ok),
                false, false);
    }

    // A dialog already showing is left alone; otherwise the existing instance is reused, made
    // non-cancelable and shown. Dismissing it restarts the app.
    private void onInternetConnectionRestored() {
	    if (offlineInternetRestoredDialogFragment != null && offlineInternetRestoredDialogFragment.getDialog() != null
                && offlineInternetRestoredDialogFragment.getDialog().isShowing()) {
            return;
        }

        if (offlineInternetRestoredDialogFragment == null) {
            offlineInternetRestoredDialogFragment = createOfflineInternetRestoredDialogFragment();
        }

        offlineInternetRestoredDialogFragment.setCancelable(false);
        offlineInternetRestoredDialogFragment.show(getSupportFragmentManager(),
                TAG_OFFLINE_INTERNET_RESTORED_FRAGMENT);

        offlineInternetRestoredDialogFragment.setOnDismissListener(v -> ActivitiesExtensionsKt.restartApp(this));
    }

    // Selecting the tab also navigates, through the NavigationUI setup on the bar.
    @Override
    public void onDownloadsClick() {
		googleBottomNavigationView.setSelectedItemId(R.id.download);
	}

	@Override
	public void onMoreEpisodesClick(@NonNull Bundle episodesBundle) {
		navigateToDetailScreenFragment(episodesBundle);
	}

	@Override
    public void onBrowseButtonClick() {
        googleBottomNavigationView.setSelectedItemId(R.id.findscreen);
    }

    // Does nothing without offline video. Status is requested except on the download tab itself,
    // with detail screens counting as outside it: download tab alone gives false, download tab on
    // a detail screen gives true. At 100 percent progress the status is shown instead of the
    // progress value.
    private void updateDownloadBadge() {
	    if (!isOfflineVideoAvailable()) {
			return;
		}
    	boolean isOnDownloadTab = googleBottomNavigationView.getSelectedItemId() == R.id.download;
		boolean isDetailScreen = isCurrentDestination(R.id.detailScreenFragment);
    	boolean shouldShowDownloadStatus = !isOnDownloadTab || isDetailScreen;
		BottomNavDownloadStatus downloadStatus = downloadVideoViewModel != null ?
				downloadVideoViewModel.getBottomNavDownloadStatus(shouldShowDownloadStatus) : BottomNavDownloadStatus.NONE;
		BottomNavigationDownloadView bottomNavigationDownload = bottomNavigationHandler.getBottomNavigationDownload();

		if (BottomNavDownloadStatus.DOWNLOADING == downloadStatus) {
			int downloadProgress = downloadVideoViewModel.getBottomNavDownloadProgress();
			if (downloadProgress == 100) {
				bottomNavigationDownload.setStatus(downloadVideoViewModel != null ?
						downloadVideoViewModel.getBottomNavDownloadStatus(shouldShowDownloadStatus) : BottomNavDownloadStatus.NONE);
			} else {
				bottomNavigationDownload.setDownloadProgress(downloadProgress);
			}
		} else {
			bottomNavigationDownload.setStatus(downloadStatus);
		}
	}

	@Override
	public void updateNavBarVisibility(boolean visible) {
		googleBottomNavigationView.animate()
			.translationY(visible ? 0 : googleBottomNavigationView.getHeight());
	}

	@Nullable
	private EpgFragment getEpgFragment() {
		// Returns null while finishing or destroyed, or when the current destination is not the
		// EPG screen.
		if(isActvitiyAvailable()) {
			Fragment primaryNavigationFragment = navHostFragment
					.getChildFragmentManager().getPrimaryNavigationFragment();
			if (primaryNavigationFragment instanceof EpgFragment) {
				return (EpgFragment) primaryNavigationFragment;
			}
		}
		return null;
	}

	private boolean isActvitiyAvailable() {
		return !isFinishing() && !isDestroyed();
	}

	// A visible overlay always counts; with ifRemoving true, one that is being removed counts as
	// well.
	private boolean isDownloadOverlayCurrentScreen(boolean ifRemoving) {
		Fragment primaryNavigationFragment = navHostFragment
				.getChildFragmentManager().getPrimaryNavigationFragment();
		return primaryNavigationFragment instanceof DownloadOverlayFragment && (primaryNavigationFragment.isVisible() || (ifRemoving && primaryNavigationFragment.isRemoving()));

	}

	@Nullable
	private MpfWatchFragment getMpfWatchFragment() {
		// The watch fragment lives in the player container of the activity's own manager, not in
		// the nav host.
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.player_fragment_container);
		if (currentFragment instanceof MpfWatchFragment) {
			return (MpfWatchFragment) currentFragment;
		}
		return null;
	}

	// A watch fragment takes the full-screen request; otherwise the EPG screen, if current,
	// toggles its full screen.
	@Override
	public void onFullScreenClicked(boolean isUserInitiated) {
		final MpfWatchFragment mpfWatchFragment = getMpfWatchFragment();
		if (mpfWatchFragment != null) {
			mpfWatchFragment.onFullScreenClicked(isUserInitiated);
		} else {
			toggleEpgFullScreen();
		}
	}

	@Override
	public void onBackButtonClicked() {
		if (onNavigateBackFromMpfWatchFragment()) {
			return;
		}
		toggleEpgFullScreen();
	}

	private void toggleEpgFullScreen() {
		final EpgFragment epgFragment = getEpgFragment();
		if (epgFragment != null) {
			epgFragment.toggleFullscreen();
		}
	}

	// The visibility value is not used; the EPG screen just rebuilds its back arrow.
	@Override
	public void onControlsVisibilityChanged(boolean isVisible) {
		final EpgFragment epgFragment = getEpgFragment();
		if (epgFragment != null) {
			epgFragment.setupBackArrow();
		}
	}

    @Override
	public void onHeartbeatError(long position, long duration, String manifest, boolean isLive) {

		// The watch fragment takes the heartbeat error first; the EPG screen gets it only when no
		// watch fragment exists. The position, duration, manifest and live values are not passed
		// on.
		MpfWatchFragment mpfFragment = getMpfWatchFragment();
		if (mpfFragment != null) {
			mpfFragment.onHeartbeatError();
		} else {
			final EpgFragment epgFragment = getEpgFragment();
			if (epgFragment != null) {
				epgFragment.onHeartbeatError();
			}
		}
	}

	// The observables below are taken straight from the relaying source, so subscribers see events
	// that the callback methods further down push into it.
	@NotNull
	@Override
	public Observable<PlayerEvent> onPlaybackLoaded() {
		return foxPlayerEventSource.onPlaybackLoaded();
	}

	@NotNull
	@Override
	public Observable<ErrorEvent> onPlaybackLoadError() {
		return foxPlayerEventSource.onPlaybackLoadError();
	}

	@NotNull
	@Override
	public io.reactivex.Observable<ErrorEvent> onPlaybackError() {
	    return foxPlayerEventSource.onPlaybackError();
    }

	@NotNull
	@Override
	public Observable<PlayerEvent> onPlaybackLoading() {
	    return foxPlayerEventSource.onPlaybackLoading();
    }

	@NotNull
	@Override
	public io.reactivex.Observable<Long> onMvpdSignInClicked() {
	    return foxPlayerEventSource.onMvpdSignInClicked();
    }

	@NotNull
	@Override
	public io.reactivex.Observable<Long> onTorleRioExpired() {
	    return foxPlayerEventSource.onTorleRioExpired();
    }

	@NotNull
	@Override
	public io.reactivex.Observable<PlayerEvent> onBookmarkSaved() {
	    return foxPlayerEventSource.onBookmarkSaved();
    }

	// Callback methods below push each player event into the relaying source unchanged.
	@Override
	public void onPlaybackLoading(@NonNull PlaybackEvent args) {
		foxPlayerEventSource.onPlaybackLoading(args);
	}

	@Override
	public void onPlaybackLoaded(@NonNull PlaybackEvent args) {
        foxPlayerEventSource.onPlaybackLoaded(args);
	}

	@Override
	public void onPlaybackLoadError(@NonNull ErrorEvent args) {
        foxPlayerEventSource.onPlaybackLoadError(args);
	}

	@Override
	public void onPlaybackError(@NonNull ErrorEvent args) {
        // Besides relaying the error, the discovery full-screen state is reset to false.
        foxPlayerEventSource.onPlaybackError(args);
		discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent(false);
	}

	@Override
	public void onBookMarkSaved(@NonNull BookmarkEvent args) {
        foxPlayerEventSource.onBookMarkSaved(args);
	}


	@NotNull
	@Override
	public Observable<ErrorEvent> onBookMarkSaveError() {
	    return foxPlayerEventSource.onBookMarkSaveError();
    }

	@NotNull
	@Override
	public Observable<PlayerEvent> onBookMarkReached() {
	    return foxPlayerEventSource.onBookMarkReached();
    }

	@NotNull
	@Override
	public io.reactivex.Observable<Boolean> onAudioOnlyEnabledChanged() {
	    return foxPlayerEventSource.onAudioOnlyEnabledChanged();
    }

	@Override
	public void onTorleRioExpired(long timeStamp) {
        foxPlayerEventSource.onTorleRioExpired(timeStamp);
	}

	@Override
	public void onTorleRioMvpdSignInClicked(long timeStamp) {
        foxPlayerEventSource.onTorleRioMvpdSignInClicked(timeStamp);
	}

	@NotNull
	@Override
	public io.reactivex.Observable<Boolean> onClosedCaptioningEnabledChanged() {
	    return foxPlayerEventSource.onClosedCaptioningEnabledChanged();
    }


	@Override
	public void onClosedCaptioningEnabled(@NotNull PlayerEvent playerEvent) {
        foxPlayerEventSource.onClosedCaptioningEnabled(playerEvent);
	}

	@Override
	public void onClosedCaptioningDisabled(@NotNull PlayerEvent playerEvent) {
        foxPlayerEventSource.onClosedCaptioningDisabled(playerEvent);
	}

	@NotNull
	@Override
	public Observable<PlayerEvent> onPlayerContentTick() {
	    return foxPlayerEventSource.onPlayerContentTick();
    }

	@Override
	public void onVideoOnDemandContentTick(@NonNull PlayerEvent playerEvent) {
        foxPlayerEventSource.onVideoOnDemandContentTick(playerEvent);
	}

	@Override
	public void onLiveContentTick(@NonNull PlayerEvent playerEvent) {
        foxPlayerEventSource.onLiveContentTick(playerEvent);
	}

	@NotNull
	@Override
	public Observable<kotlin.Unit> onVideoEnded() {
	    return foxPlayerEventSource.onVideoEnded();
    }

	@Override
	public void onVideoOnDemandContentCreditCuePoint(@NonNull PlayerEvent playerEvent) {
        foxPlayerEventSource.onVideoOnDemandContentCreditCuePoint(playerEvent);
	}

	@NotNull
	@Override
	public Observable<PlayerEvent> onVideoOnDemandContentCreditCuePoint() {
	    return foxPlayerEventSource.onVideoOnDemandContentCreditCuePoint();
    }

	@Override
	public void onVideoOnDemandContentComplete(@NonNull PlayerEvent playerEvent) {
        foxPlayerEventSource.onVideoOnDemandContentComplete(playerEvent);
	}

	@Override
	public void onSetHomeCategoryParameters(@NonNull String categoryType, int pillItemPosition) {
	}
	@Override
	public boolean getFoxProfile() {
		// The client property getters all answer from the injected MPF properties.
		return mpfFoxClientProperties.getFoxProfile();
	}

	@Override
	public String getPlayerType() {
		return mpfFoxClientProperties.getPlayerType();
	}

	@NotNull
	@Override
	public String getPrimaryBusinessUnit() {
		return mpfFoxClientProperties.getPrimaryBusinessUnit();
	}

	@NotNull
	@Override
	public String getSecondaryBusinessUnit() {
		return mpfFoxClientProperties.getSecondaryBusinessUnit();
	}

	@Override
	public void onEventFired(@NotNull String name, @NotNull Map<String, ?> data) {
		if (getEpgFragment() != null) {
			getEpgFragment().onEventFired(name, data);
		}
		if(getMpfWatchFragment() != null) {
			getMpfWatchFragment().onEventFired(name, data);
		}
	}

	@Override
	public void onDroppedVideoFrames(int droppedFrames, long elapsedMs) {
		foxPlayerEventSource.onDroppedVideoFrames(droppedFrames, elapsedMs);
	}

	@NotNull
	@Override
	public Observable<DroppedFrameData> onDroppedFrames() {
		return foxPlayerEventSource.onDroppedFrames();
	}

	@NotNull
	@Override
	public Observable<AssetEvent> onEventExitSlateStart() {
		return foxPlayerEventSource.onEventExitSlateStart();
	}

	@NotNull
	@Override
	public Observable<AssetEvent> onEventExitSlateTick() {
		return foxPlayerEventSource.onEventExitSlateTick();
	}

	@NotNull
	@Override
	public Observable<AssetEvent> onEventExitSlateEnd() {
		return foxPlayerEventSource.onEventExitSlateEnd();
	}

	@NotNull
	@Override
	public Observable<Unit> onPiPSelected() {
		return foxPlayerEventSource.onPiPSelected();
	}

	@NotNull
	@Override
	public Observable<Boolean> onPiPModeChanged() {
		return foxPlayerEventSource.onPiPModeChanged();
	}

	@NotNull
	@Override
	public Observable<Unit> onPauseClicked() {
		return foxPlayerEventSource.onPauseClicked();
	}

	@NotNull
	@Override
	public Observable<Unit> onPlayClicked() {
		return foxPlayerEventSource.onPlayClicked();
	}

	@Override
	public void onFullscreenStateChanged(boolean isInFullscreen) {
		final EpgFragment epgFragment = getEpgFragment();
		if (epgFragment != null) {
			if (isInFullscreen) {
				this.hideBottomNavigationView();
			} else {
				this.showBottomNavigationView();
			}
		}
	}
}
