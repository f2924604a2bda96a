/*
 * Builds and drives the account and settings screen that the main activity hosts. Dagger injection
 * and a ProfileViewModel are set up in onCreate. Views are bound in onCreateView, and
 * onViewCreated wires click handling and loads the remote help, legal and about configuration plus
 * the store configuration. The view model's LiveData and Rx streams then update the TV provider,
 * profile, store, CCPA and debug sections. Legal, about, profile and CCPA pages open in a child
 * back stack, and landing-page analytics fire whenever that stack empties and the screen is
 * visible. Rx work is held in two CompositeDisposables that onStop clears, and onDestroy disposes
 * the second one.
 */
package com.privoza.delta.myaccount;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import accountvm.DebugIdentity;
import app.profile4.ProfileManagerId;
import app.profile4.ProfileViewModel;
import app.profile4.ProfileViewModelFactory;

import com.privoza.delta.analytics.AnalyticsHelper;

import com.privoza.delta.inject.ApplicationComponentKt;

import com.privoza.delta.authentication.AuthManager;

import app.lifecycle2.BaseFragment;

import com.privoza.delta.analytics.ccpa.CcpaConfiguration;

import coil.Coil;
import coil.request.ImageRequest;

import com.privoza.delta.about.AboutFragment;
import com.privoza.delta.activity.GenericWebActivity;
import com.privoza.delta.common.FrontDoor;
import com.privoza.delta.common.ResourceStrings;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment;
import com.privoza.delta.commonuilib.extension.LiveDataKt;
import com.privoza.delta.commonuilib.fragment.FragmentBackStackParent;
import com.privoza.delta.commonuilib.fragment.HasBackStack;
import com.privoza.delta.commonuilib.fragment.SimpleDialogFragment;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.FeedbackEmail;
import com.privoza.delta.configuration.models.Help;
import com.privoza.delta.debug.DebugSettingsActivity;
import com.privoza.delta.debug.HiddenAdDebugActivity;
import com.privoza.delta.eventhandler.MyAccountScreenEventHandler;
import com.privoza.delta.main.MainActivity;
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment;
import com.privoza.delta.offlinevideo.Asset;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jakewharton.rxrelay2.BehaviorRelay;

import com.privoza.delta.videoplayer.fragment.ComingSoonDialogFragment;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import app.resources.BoolResources;
import com.privoza.delta.configuration.StoreConfigurationAdapter;

import app.util6.DeviceUtilsKt;

import com.privoza.delta.datamanager.D2CScreenRepository;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;

import com.privoza.delta.network.dalrero.DalreRo;
import com.privoza.delta.network.dalrero.DalreRoHelper;

import com.privoza.delta.facebook.FacebookManager;

import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.reporter.myaccount.MyAccountMetricsFacade;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.configuration.HelpConfigurationAdapter;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.flavor.BuildFlavor;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import com.privoza.delta.featureflag.FeatureFlagKey;

import host.SettingsHost;

import app.ui.instrumentation.ViewInstrumentation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import com.privoza.delta.legal.landing.WelmeTecFragment;

import com.privoza.delta.legal.landing.inject.WelmeTecComponent;

import logging.Logger;

import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity;

import app.download.model.DownloadError2;
import com.privoza.delta.offlinevideo.AssetStatus;
import app.download.model.NotificationType;
import com.privoza.delta.offlinevideo.OfflineVideoRepository;

import com.privoza.delta.analytics.model.PageSource;

import com.privoza.delta.profile.ProfileAccount;
import com.privoza.delta.profile.ProfileAccountInteractor;

import com.privoza.delta.network.ProfileManager;

import com.privoza.delta.configuration.model.HelpConfiguration;
import com.privoza.delta.configuration.model.StoreConfiguration;

import res.ColorIds;
import app.resources15.DimenIds;
import res.DrawableIds;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.StyleIds;
import app.resources15.ViewIds;

import app.coroutine.RxSchedulerProvider;

import app.auth4.SessionResult;

import app.signup.SignOutDialogFragment;

import app.result.Status2;

import com.privoza.delta.utilities.ShareHelper;
import com.privoza.delta.utilities.AnalyticPageViewStateHelper;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import com.privoza.delta.acdcauth.state.AcdcTokenState;

import widgets.ContentVisibilityState;

/**
 * The fragment is its own click listener for every fixed row. It also receives dismiss callbacks
 * from the MVPD sign-out dialog and positive clicks from the SimpleDialogFragment sign-out alert.
 * All HasBackStack calls go to a FragmentBackStackParent built around this fragment.
 */
public class MyAccountFragment extends BaseFragment implements View.OnClickListener , BaseDialogFragment.OnDismissListener,SimpleDialogFragment.OnPositiveButtonClickListener, HasBackStack {

    /**
     * Records a verbose screen event once per onCreate and once per help-link tap, whose name is
     * the link title followed by " Screen Clicked".
     */
    @Inject
    TelemetryProvider telemetryProvider;

    /**
     * Its account-state stream is subscribed in onStart and cleared in onStop, and each emission
     * goes to updateProfileSection.
     */
    @Inject
    ProfileAccountInteractor profileInteractor;

    @Inject
    FeatureFlagReader featureFlagReader;

    /**
     * Turns the fixed code "A005" plus the token state's latest error code into the title and body
     * of the sign-out error dialog.
     */
    @Inject
    DalreRoHelper dalreRoHelper;

    @Inject
    StringProvider stringProvider;

    /**
     * Supplies MVPD authentication state, the current provider id and logo URL, and the logout
     * call used by both sign-out paths.
     */
    @Inject
    AuthManager authManager;

    /**
     * Set to null in onViewCreated when the Facebook feature flag is off, and again in onDestroy.
     * Every use checks it for null first.
     */
    @Inject
    FacebookManager mFacebookManager;

    @Inject
    D2CScreenRepository d2CScreenRepository;

    /**
     * Passed to the view model factory and also mapped, in createProfileObservable, to a stream of
     * ProfileManagerId values.
     */
    @Inject
    Single<ProfileManager> profileManager;

    @Inject
    ProfileRepository profileRepository;

    @Inject
    HelpConfigurationAdapter helpConfigurationAdapter;

    @Inject
    LocalyticsWrapper localyticsWrapper;

    @Inject
    MyAccountMetricsFacade myAccountMetricsFacade;

    /**
     * Its front door value decides whether the send-feedback row is hidden.
     */
    @Inject
    FrontDoorPlugin frontDoorPlugin;

    @Inject
    SettingsMetricsEvent settingsMetricsEvent;

    @Inject
    BuildFlavor buildFlavor;

    /**
     * sendFeedbackEmail returns false when no email could be started; onSendFeedbackClick then
     * falls back to a confirmation dialog.
     */
    @Inject
    ShareHelper shareHelper;

    private ProgressBar progressBar;

    private Toolbar toolbar;
    private TextView toolbarTextView;
    private boolean isTablet = false;

    private View myProfileLayout;
    private TextView myProfileText;
    private TextView myProfileEmailText;
    private View tvProviderLayout;
    private TextView tvProviderText;
    private ImageView tvProviderImage;
    private TextView tvProviderSignOutText;
    private TextView favoritesText;
    private TextView notificationsText;
    private TextView helpText;
    private TextView legalText;
    private TextView aboutText;
    private LinearLayout helpGroupLayout;
    /**
     * Set in onAttach from the host activity and used to start MVPD sign-in with the source
     * "settings".
     */
    private OnAccountListener accountListener;
    private AppBarLayout appBarLayout;
    private TextView nielsenTrackingText;
    private TextView sendFeedbackText;
    private TextView extraText;
    private TextView settingsText;
    private ConstraintLayout mainContentLayout;

    private NestedScrollView scrollContainer;
    /**
     * Alternative to tvProviderLayout; updateTvProviderSignIn makes one of the two visible and
     * hides the other, chosen by a feature flag.
     */
    private MyAccountItem tvProviderSignInItem;
    private ImageView storeButton;
    private TextView doNotSellText;
    private TextView doNotSellLinkText;
    /**
     * Comes from the view model's toggle LiveData. It hides the profile row, and on a sign-in row
     * tap it chooses between the sign-out alert and navigating to the sign-out dialog destination.
     */
    private boolean isMvpdSignedIn = false;
    /**
     * Comes from the enabled LiveData but does not refresh the UI by itself. It is read only when
     * setMvpdSignedIn next runs updateTvProviderVisibility.
     */
    private boolean isSubscribed = false;
    /**
     * The last store configuration stored by updateStoreButton. It stays null until that load
     * succeeds, and openStore does nothing while it is null.
     */
    private StoreConfiguration mvpdState;
    private NavController navController;
    /**
     * Filled from the view model's profile LiveData. While it is null, a tap on the help row does
     * nothing.
     */
    private HelpConfiguration helpLink = null;

    @SuppressWarnings("WeakerAccess")
    @Inject
    ErrorMetricsEvent errorMetricsEvent;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    StoreConfigurationAdapter storeConfigAdapter;

    @Inject
    DcgConfigRepository dcgConfigRepository;

    @Inject
    WelmeTecComponent.Builder welmeTecComponentBuilder;

    /**
     * Kept so that onDebugIdResult does not show a second debug-id dialog while one is still
     * visible.
     */
    private CustomerDialog debugIdDialog;
    /**
     * Recreated on every onResume, so onClick feeds toolbar taps into the relay that belongs to
     * the current resume.
     */
    private BehaviorRelay<Object> toolbarClickRelay;

    @Inject
    MyAccountScreenEventHandler myAccountScreenEventHandler;

    /**
     * Final and only cleared, never disposed, so it can be reused after each onStop. It holds the
     * tap stream, the config load started in onViewCreated and the streams started in onStart, and
     * anything added to it lives only until the next stop.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created in onCreate, cleared in onStop and disposed in onDestroy. It currently carries the
     * store-configuration load started from onViewCreated.
     */
    private CompositeDisposable viewDisposables;

    private ProfileViewModel viewModel = null;

    /**
     * Stays true for a fresh fragment. It becomes false when the fragment is restored, because
     * onSaveInstanceState always stores false under ARGS_ENABLE_TRACK_FOREGROUND.
     */
    private boolean isTrackingForeground = true;
    /**
     * Child back stack handling for the legal, about, profile and CCPA pages pushed with
     * addToBackStack.
     */
    private final HasBackStack backStackDelegate = new FragmentBackStackParent(this);

    private FeedbackEmail feedbackEmail = null;

    public interface OnAccountListener extends SettingsHost {

    }

    private void setSubscribed(Boolean enabled) {
        // Auto-unboxes the LiveData value, so a null Boolean here would throw
        // NullPointerException.
        isSubscribed = enabled;
    }

    @Override
    public boolean isBackStackEmpty() {
        return backStackDelegate.isBackStackEmpty();
    }

    @Override
    public boolean clearBackStack() {
        // A true result means child pages were popped and the landing content is showing again, so
        // the landing view is re-tracked, subject to the visibility checks.
        boolean result = backStackDelegate.clearBackStack();
        if (result) {
            trackLandingIfVisible();
        }
        return result;
    }

    @Override
    public boolean onBackPressed() {
        // Same rule as clearBackStack: tracking is attempted only when the delegate consumed the
        // back press.
        boolean result = backStackDelegate.onBackPressed();
        if (result) {
            trackLandingIfVisible();
        }
        return result;
    }

    @Override
    public boolean isIndependent() {
        return false;
    }

    /**
     * Tracks the settings landing page if {@link MyAccountFragment} is <b>visible</b> in the user
     * interface, foreground tracking is enabled and the <b>back stack is empty</b>.
     */
    private void trackLandingIfVisible() {
        // All three checks are needed. Without the back stack check, closing a dialog while a
        // child page is open would count as a landing view, and without the foreground flag a
        // restored fragment would track again.
        if (isVisible() && isTrackingForeground && isBackStackEmpty()) {
            AnalyticsHelper.trackScreenSettingsViewed();
        }
    }

    private void setMvpdSignedIn(Boolean enabled) {
        isMvpdSignedIn = enabled;
        // Re-evaluates both the profile row and the TV provider rows using the latest subscription
        // flag, which only setSubscribed updates.
        updateTvProviderVisibility(isSubscribed);
    }

    @SuppressWarnings("unused")
    @Override
    public void onAttach(Activity container) {
        super.onAttach(container);
        // The fragment refuses any host other than MainActivity. The host must also implement
        // OnAccountListener, because sign-in is started through accountListener.
        if (!(getActivity() instanceof MainActivity)) {
            throw new ClassCastException("Use " + MyAccountFragment.class.getSimpleName()
                    + " with " + MainActivity.class.getSimpleName());
        }
        try {
            // The cast is from the container argument, not getActivity(); both normally refer to
            // the same activity during attach.
            accountListener = (OnAccountListener) container;
        } catch (ClassCastException e) {
            throw new ClassCastException(container.toString() + " must implement OnAccountListener");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result, including the request code from the hidden ad debug
        // screen, to the Facebook manager when it still exists.
        if (mFacebookManager != null) {
            mFacebookManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the left and right margin for the new orientation without recreating the
        // view.
        updateHorizontalPadding(newConfig.orientation);
    }

    @SuppressWarnings("MagicNumber")
    private void updateHorizontalPadding(final int orientation) {
        final Resources resources = getResources();
        int padding;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            padding = resources.getDimensionPixelSize(DimenIds.my_account_lr_padding_land);
        } else {
            padding = resources.getDimensionPixelSize(DimenIds.my_account_lr_padding);
        }
        // Changes the existing layout params in place, with zero top and bottom margins and equal
        // left and right margins taken from the portrait or landscape dimension resource.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)scrollContainer.getLayoutParams();
        params.setMargins(padding, 0, padding, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before initViewModel, because the view model factory is given the
        // injected adapters, repositories and auth manager.
        DaggerMyAccountComponent.builder()
                .appComponent(ApplicationComponentKt.getAppComponent(requireContext()))
                .fragment(this)
                .build()
                .inject(this);
        // Leaves viewModel null when no activity context is available; the calls that follow
        // assume it was created.
        initViewModel();
        // Example: on first creation savedInstanceState is null, so tracking is on. After a
        // restore the stored false turns it off.
        isTrackingForeground = savedInstanceState == null || savedInstanceState.getBoolean(ARGS_ENABLE_TRACK_FOREGROUND, true);
        viewModel.initialize();
        // These observers use the fragment as the lifecycle owner, so they survive view recreation
        // and keep helpLink, isSubscribed and isMvpdSignedIn current between views.
        viewModel.getProfileLiveDataOut().observe(this, config -> this.setMvpdLink(config));
        viewModel.getEnabledLiveData().observe(this, enabled -> this.setSubscribed(enabled));
        viewModel.getToggleLiveDataOut().observe(this, enabled -> this.setMvpdSignedIn(enabled));
        // Must exist before onViewCreated, where subscribeToMvpdState adds to it.
        viewDisposables = new CompositeDisposable();
        // One verbose telemetry screen record per fragment creation; it is not repeated on resume.
        telemetryProvider.recordScreen(VelsaVioVerbosity.VERBOSE, "Accounts Screen", Collections.emptyMap());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; bindViews
        // caches every child view reference used later.
        View myAccountView = inflater.inflate(LayoutIds.fragment_my_account, container, false);
        bindViews(myAccountView);
        return myAccountView;

    }

    @Override
    public void onDestroy() {
        // Disposed, not just cleared, because the fragment is finished; onStop has already cleared
        // it.
        viewDisposables.dispose();
        super.onDestroy();
        if (mFacebookManager != null) {
            mFacebookManager.tearDown();
        }
        // Nulled after tearDown so later callbacks such as onActivityResult skip the manager.
        mFacebookManager = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Called when the MVPD sign-out dialog closes, so the landing view is tracked again once
        // it is the visible content.
        trackLandingIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Instrumentation is told about the visibility change before the super call. Landing
        // tracking runs only when the fragment becomes shown.
        ViewInstrumentation.onFragmentUserVisibilityChanged(this, hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            trackLandingIfVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh BehaviorRelay resets any partial tap groups from earlier visits.
        toolbarClickRelay = BehaviorRelay.create();
        // The relay is rebuilt on every resume and subscribed into disposables, which onStop
        // clears, so a tap counter never outlives one visible session. Taps are timestamped in
        // milliseconds on the computation scheduler. They are then grouped into consecutive,
        // non-overlapping lists of five: taps 1–5, then 6–10, and so on. Only a group whose span is
        // under three seconds reaches onFiveTaps, and the stream completes right after it, so
        // further taps do nothing until the next resume.
        disposables.add(toolbarClickRelay
                .compose(bindToLifecycle())
                .timestamp(Schedulers.computation())
                .buffer(5)
                .filter(MyAccountFragment::isFiveTapsWithinThreeSeconds)
                .takeUntil(MyAccountFragment::isFiveTapsWithinThreeSeconds)
                .subscribe(this::onFiveTaps, MyAccountFragment::logError));
        // Records the settings landing page state on every resume, independent of the foreground
        // tracking flag.
        openSupportPage();
    }

    private static boolean isFiveTapsWithinThreeSeconds(@SuppressWarnings("unused") List<Timed<Object>> timedList) {
        // Example: taps at 1000, 1500, 2000, 2500 and 3900 ms span 2900 ms and pass. Taps at 1000
        // and 4000 ms span exactly 3000 ms and fail, because the comparison is strictly less than.
        // A final list shorter than five also fails.
        return timedList.size() == 5 && timedList.get(4).time() - timedList.get(0).time() < 3000;
    }

    @SuppressWarnings("unused")
    private void onFiveTaps(List<Timed<Object>> timedObjects) {
        showHiddenAdDebug();
    }

    @SuppressWarnings("MagicNumber")
    private void showHiddenAdDebug() {
        Logger.INSTANCE.info("My Account selected 5 times in 3 seconds");
        // Request code for the hidden ad debug activity. This class has no branch for it, so its
        // result only reaches the Facebook manager in onActivityResult.
        int result = 5639;
        startActivityForResult(new Intent(getActivity(), HiddenAdDebugActivity.class), result);
     }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Always false, so a re-created instance never treats its restoration as a new foreground
        // landing view.
        outState.putBoolean(ARGS_ENABLE_TRACK_FOREGROUND, false);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSimpleDialogPositiveButtonClicked(String dialogTag) {
        // Any positive click from a child SimpleDialogFragment, whatever its tag, starts the MVPD
        // sign-out through the view model.
        signOutMvpd();
    }

    @Override
    public void onStart() {
        // Instrumentation is notified as resumed from onStart, and onStop reports paused.
        ViewInstrumentation.onFragmentResumed(this);
        super.onStart();
        // The auth streams and account state are subscribed on each start because onStop clears
        // the disposables that hold them.
        subscribeToStreams();
        subscribeAccountState();
        trackLandingIfVisible();
    }

    @Override
    public void onStop() {
        ViewInstrumentation.onFragmentPaused(this);
        // clear() ends current subscriptions but keeps both containers usable for the next onStart
        // and onResume.
        disposables.clear();
        viewDisposables.clear();

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The nav controller found from this view handles the settings-screen and MVPD sign-out
        // destinations.
        navController = Navigation.findNavController(view);
        isTablet = DeviceUtilsKt.isTablet(getResources());
        tvProviderLayout.setOnClickListener(this);
        favoritesText.setOnClickListener(this);
        notificationsText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        legalText.setOnClickListener(this);
        aboutText.setOnClickListener(this);
        extraText.setOnClickListener(this);
        tvProviderSignInItem.setOnClickListener(this);
        sendFeedbackText.setOnClickListener(this);
        storeButton.setOnClickListener(this);
        // The TV provider text is set here and recoloured white; updateTvProviderSection later
        // only switches its visibility.
        ViewInstrumentation.setTextCharSequence(tvProviderText, stringProvider.getString(StringResources.my_account_tv_provider));
        tvProviderText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.white));

        toolbarTextView.setOnClickListener(this);
        // Fades the toolbar as the app bar collapses; see onAppBarOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        // Retrieve information about the help section from the configuration and populate the links
        disposables.add(dcgConfigRepository.getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    // Runs on the main thread because of observeOn, so applyConfig can touch views
                    // directly. On error, hideHelpGroup hides only the help links.
                    applyConfig(config);
                }, MyAccountFragment.this::hideHelpGroup)
        );

        // The debug menu items are added only for debug builds, before the base class handles the
        // view.
        setupDebugMenu();

        // The CCPA row uses its own click handler instead of the shared onClick.
        this.doNotSellText.setOnClickListener(this::onCcpaClick);

        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated. When the flag is off, the Facebook manager is dropped
        // for the rest of this fragment's life.
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FACEBOOK_FEATURE)) {
            mFacebookManager = null;
        }

        // Observed with the view lifecycle owner, so the settings row updates only while this view
        // exists.
        OfflineVideoRepository.Companion.get().isAvailable().observe(getViewLifecycleOwner(), val -> updateSettingsVisibility(val));

        showVersionInfo();

        observeViewModel();

        subscribeToMvpdState();

        // Applies the orientation margin on first layout; onConfigurationChanged handles later
        // rotations.
        updateHorizontalPadding(getResources().getConfiguration().orientation);

        // Only the title text depends on this flag; both variants open the same CCPA settings
        // page.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ZENNONEX)) {
            ViewInstrumentation.setTextCharSequence(doNotSellText, stringProvider.getString(StringResources.ccpa_settings_cell_title_zennonex));
        } else {
            ViewInstrumentation.setTextCharSequence(doNotSellText, stringProvider.getString(StringResources.ccpa_settings_cell_title));
        }

        // The LiveData value is a CcpaConfiguration that controls both the CCPA row and the CCPA
        // link row.
        viewModel.getNameLiveData().observe(getViewLifecycleOwner(), ccpaConfig -> updateDoNotSell(ccpaConfig));
        // For this front door the feedback row is hidden even though its click listener is already
        // set.
        if (frontDoorPlugin.getFrontDoor() == FrontDoor.FOXNEWSINTERNATIONAL){
            sendFeedbackText.setVisibility(View.GONE);
        }
    }

    private void setupDebugMenu() {
        // Read from a boolean resource, so release builds get no extra menu items.
        if (getResources().getBoolean(BoolResources.isDebugBuild)) {
            toolbar.getMenu().add("Release Toggles and Feature Flags")
                    .setOnMenuItemClickListener(this::openDebugSettings);
            toolbar.getMenu().add(StringResources.menu_item_induce_nr_crash)
                    .setOnMenuItemClickListener(this::throwInducedCrash);

            // Availability is read once when the menu is built. If offline video becomes available
            // later, this item is not added until the view is recreated.
            if (LiveDataKt.booleanValue(OfflineVideoRepository.Companion.get().isAvailable())) {
                toolbar.getMenu().add("Expire a downloaded video")
                        .setOnMenuItemClickListener(this::expireDownloadedVideo);
            }

            // get rid of the three dot overflow icon
            Drawable drawable = toolbar.getOverflowIcon();
            // Only the icon becomes transparent; the overflow button stays in the toolbar, so the
            // debug items can still be reached through it.
            drawable.setAlpha(0);
        }
    }

    private void observeViewModel() {
        // Each LiveData emits untyped values that are cast here. A value of another type would
        // throw ClassCastException in these lambdas.
        viewModel.getCampaignState().observe(getViewLifecycleOwner(), (Object result) -> {
            onMvpdLogoutResult((SessionResult) result);
        });
        viewModel.getResultState().observe(getViewLifecycleOwner(), (Object result) -> {
            onDebugIdResult((Status2) result);
        });
        viewModel.getMessageState().observe(getViewLifecycleOwner(), (Object result) -> {
            onAnonymousProfileReady((Status2) result);
        });
    }

    private boolean openDebugSettings(MenuItem item) {
        startActivity(new Intent(getActivity(), DebugSettingsActivity.class));
        // Returning true marks the menu click as handled.
        return true;
    }

    @SuppressWarnings("ConstantConditions")
    private boolean throwInducedCrash(MenuItem item) {
        // Throws on purpose so crash reporting can be exercised from a debug build.
        throw new RuntimeException("Induced a crash from the menu item in the overflow in "
                + getClass().getName());
    }

    /**
     * Expires the first downloaded asset that is not expired and broadcasts that its download stopped
     */
    @SuppressWarnings("deprecation")
    private boolean expireDownloadedVideo(MenuItem item) {
        OfflineVideoRepository offlineManager = OfflineVideoRepository.Companion.get();
        List<Asset> offlineAssets = offlineManager.getAllAssets();
        // Only the first asset not already EXPIRED is expired; the loop then breaks. With no
        // assets, nothing happens.
        for (Asset asset : offlineAssets) {
            // Example: with assets in the order EXPIRED, DOWNLOADING, COMPLETE, only the second is
            // expired and broadcast.
            if (asset.getDownloadStatus() != AssetStatus.EXPIRED) {
                offlineManager.expire(asset.getAssetId());
                sendDownloadStoppedBroadcast(asset.getAssetId());
                break;
            }
        }
        return true;
    }

    private void sendDownloadStoppedBroadcast(String assetId) {
        // The action string comes from the offline repository for this context. When it is empty,
        // the failure is logged and nothing is sent.
        String broadcastAction = OfflineVideoRepository.Companion.get().getBroadcastAction(requireContext());
        if (TextUtils.isEmpty(broadcastAction)) {
            Logger.INSTANCE.error("failed to get local broadcast action");
        } else {
            Intent intent = new Intent(broadcastAction);
            // The notification type travels as its enum ordinal and the stop reason as the error's
            // code. A receiver must read these exact extra keys.
            intent.putExtra("com.privoza.delta.offlinevideo.DownloadNotificationType", NotificationType.NOTIFICATION_DOWNLOAD_STOPPED.ordinal());
            intent.putExtra("com.privoza.delta.offlinevideo.DownloadNotificationStopReason", DownloadError2.ERROR_EXPIRED.getCode());
            intent.putExtra("com.privoza.delta.offlinevideo.DownloadNotificationAssetId", assetId);
            requireActivity().sendBroadcast(intent);
        }
    }

    private void showVersionInfo() {
        String versionCodeString = getString(StringResources.build_version_code);
        String versionNameString = getString(StringResources.build_version_name);
        // Both strings are uppercased with the root locale so the result does not depend on the
        // device language. Example: a version name of 1.2.3-beta becomes 1.2.3-BETA.
        if (getContext() != null) {
            versionCodeString = versionCodeString.toUpperCase(Locale.ROOT);
            versionNameString = versionNameString.toUpperCase(Locale.ROOT);
        }
        String trademarksString = stringProvider.getString(StringResources.settings_trademarkAndCopyright);

        // The footer is "Version <name> Build <code>", a blank line, then the trademark text.
        String extraMessage = "Version " + versionNameString + " Build " + versionCodeString + "\n\n" + trademarksString;

        ViewInstrumentation.setTextCharSequence(extraText, extraMessage);
    }

    @SuppressWarnings("unused")
    private void updateProfileSection(ProfileAccount account) {
        // With the flag off the profile row is hidden. A registered account shows the
        // authenticated label, its email and a click handler. An unregistered account leaves the
        // row as it is.
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.DISPLAY_MY_ACCOUNT_PROFILE_SIGN_IN_SIGN_UP)) {
            myProfileLayout.setVisibility(View.GONE);
        } else if (account.isRegistered()) {
            ViewInstrumentation.setTextCharSequence(myProfileText, stringProvider.getString(StringResources.my_account_profile_authenticated));
            ViewInstrumentation.setTextCharSequence(myProfileEmailText, account.getEmail());
            myProfileLayout.setOnClickListener(this::onMyProfileClick);
        }
    }

    private void updateTvProviderVisibility(boolean isTvProvider) {
        // The profile row is hidden once the MVPD sign-in flag is set, or whenever the profile
        // feature flag is off. This method never shows the row again.
        if (isMvpdSignedIn ||
                !featureFlagReader.isFeatureEnabled(FeatureFlagKey.DISPLAY_MY_ACCOUNT_PROFILE_SIGN_IN_SIGN_UP)) {
            myProfileLayout.setVisibility(View.GONE);
        }
        // The TV provider rows appear only when the subscription flag passed in and two feature
        // flags are all true; otherwise both rows are hidden.
        if (isTvProvider &&
                featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION) &&
                featureFlagReader.isFeatureEnabled(FeatureFlagKey.DISPLAY_MY_ACCOUNT_MVPD_SIGN_IN)) {
            updateTvProviderSignIn();
        } else {
            tvProviderLayout.setVisibility(View.GONE);
            tvProviderSignInItem.setVisibility(View.GONE);
        }
    }

    private void updateTvProviderSignIn() {
        // Exactly one of the two provider rows becomes visible, chosen by this flag.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_TV_PROVIDER_SIGN_IN_VIEW)) {
            tvProviderSignInItem.setVisibility(View.VISIBLE);
            tvProviderLayout.setVisibility(View.GONE);
        } else {
            tvProviderSignInItem.setVisibility(View.GONE);
            tvProviderLayout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unused")
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is zero when expanded and grows more negative as the bar collapses. Example:
        // with a 168-pixel toolbar, an offset of -168 makes the sum zero and starts a 150 ms fade
        // out. Any other offset fades back in, but only when the toolbar is fully transparent.
        if (toolbar.getHeight() + verticalOffset == 0) {
            toolbar.animate().setDuration(150).alpha(0f);
        } else if (toolbar.getAlpha() == 0f) {
            toolbar.animate().setDuration(150).alpha(1f);
        }
    }

    private void bindViews(View parent) {
        // Every view field used by the click handlers and update methods is looked up here once
        // per view creation.
        mainContentLayout = parent.findViewById(ViewIds.main_content);
        appBarLayout = parent.findViewById(ViewIds.appbar);
        toolbar = parent.findViewById(ViewIds.toolbar);
        toolbarTextView = parent.findViewById(ViewIds.toolbar_text_view);

        myProfileLayout = parent.findViewById(ViewIds.my_profile_layout);
        myProfileText = parent.findViewById(ViewIds.text_my_profile);
        myProfileEmailText = parent.findViewById(ViewIds.text_my_profile_email);

        tvProviderLayout = parent.findViewById(ViewIds.tv_provider_layout);
        tvProviderText = parent.findViewById(ViewIds.text_tv_provider);
        tvProviderImage = parent.findViewById(ViewIds.image_tv_provider);
        tvProviderSignOutText = parent.findViewById(ViewIds.text_tv_provider_sign_out);
        favoritesText = parent.findViewById(ViewIds.text_favorites);
        notificationsText = parent.findViewById(ViewIds.text_notifications);
        helpText = parent.findViewById(ViewIds.text_help);
        legalText = parent.findViewById(ViewIds.text_legal);
        aboutText = parent.findViewById(ViewIds.about_this_app);
        helpGroupLayout = parent.findViewById(ViewIds.linear_help_group);
        nielsenTrackingText = parent.findViewById(ViewIds.nielsen_tracking_link);
        sendFeedbackText = parent.findViewById(ViewIds.text_send_feedback);
        doNotSellText = parent.findViewById(ViewIds.do_not_sell);
        extraText = parent.findViewById(ViewIds.text_extra);
        settingsText = parent.findViewById(ViewIds.text_settings);
        tvProviderSignInItem = parent.findViewById(ViewIds.tv_provider_sign_in);
        storeButton = parent.findViewById(ViewIds.button_store);

        // Scroll Container
        scrollContainer = parent.findViewById(ViewIds.container);
        doNotSellLinkText = parent.findViewById(ViewIds.do_not_sell_link);
        progressBar = parent.findViewById(ViewIds.progressBar);
    }

    /**
     * Show the sign out alert to user
     */
    private void showSignOutAlert() {
        // Shown in the child fragment manager under a fixed tag, with no neutral button text and
        // the sign-out dialog style.
        SimpleDialogFragment.Companion.newInstance(stringProvider.getString(StringResources.fox_nation_sign_out_alert_title),
                stringProvider.getString(StringResources.fox_nation_sign_out_alert_message),
                stringProvider.getString(StringResources.fox_nation_sign_out_alert_positive_action),
                stringProvider.getString(StringResources.fox_nation_sign_out_alert_negative_action),
                null,
                true,
                StyleIds.Settings_SignOutDialog).show(getChildFragmentManager(), "Show Sign Out Alert Dialog");
    }

    @SuppressWarnings({"unused", "IfCanBeSwitch"})
    @Override
    public void onClick(View v) {
        ViewInstrumentation.onViewClick(v);
        // Rows are told apart by view id. Help links, the profile row, CCPA rows and the settings
        // row have their own handlers and do not reach this method.
        int viewId = v.getId();

        if (viewId == ViewIds.tv_provider_layout) {
            // When MVPD is authenticated, a tap on the provider row opens the confirm dialog,
            // whose positive button calls signOut. Otherwise it records the metric and starts
            // sign-in.
            if (isMvpdAuthenticated()) {
                SignOutDialogFragment dialogFragment = SignOutDialogFragment.newInstance();
                dialogFragment.setOnDismiss(this);
                dialogFragment.setOnConfirmListener((d, which) -> onMvpdSignOutDialogClick(d, which));
                dialogFragment.show(getChildFragmentManager(), "dialog");
            } else {
                myAccountMetricsFacade.onAccountMvpdSignInClicked();
                accountListener.startSignIn("settings");
            }
        } else if (viewId == ViewIds.tv_provider_sign_in) {
            if (isMvpdAuthenticated()) {
                // The sign-in item uses the isMvpdSignedIn flag from the view model to choose
                // between the sign-out alert and the navigation-based sign-out dialog.
                if(isMvpdSignedIn) {
                    showSignOutAlert();
                } else {
                    navController.navigate(ViewIds.action_accountFragment_to_mvpdSignOutDialog);
                }
            } else {
                myAccountMetricsFacade.onAccountMvpdSignInClicked();
                accountListener.startSignIn("settings");
            }
        } else if (viewId == ViewIds.text_favorites) {
            // Favorites and notifications both show the same coming-soon dialog from the parent
            // fragment manager.
            ComingSoonDialogFragment.newInstance().show(getParentFragmentManager(), "dialog");
        } else if (viewId == ViewIds.text_notifications) {
            ComingSoonDialogFragment.newInstance().show(getParentFragmentManager(), "dialog");
        } else if (viewId == ViewIds.text_legal) {
            showLegalFragment();
        } else if (viewId == ViewIds.about_this_app) {
            showAboutFragment();
        } else if (viewId == ViewIds.text_send_feedback) {
            onSendFeedbackClick();
        } else if (viewId == ViewIds.text_help) {
            openHelpLink(helpLink);
        } else if (viewId == ViewIds.text_extra) {
            onSendLogFileClick();
        } else if (viewId == ViewIds.toolbar_text_view) {
            // Each toolbar title tap adds one item to the five-tap detection stream set up in
            // onResume.
            toolbarClickRelay.accept(new Object());
        } else if (viewId == ViewIds.button_store) {
            // Opens the store only when the configuration has loaded; the view is tracked on every
            // tap either way.
            openStore(mvpdState);
            myAccountScreenEventHandler.trackMyAccountView();
        }
    }
    private void openStore(StoreConfiguration storeConfiguration) {
        Context context = getContext();
        // Null context, missing configuration or a disabled subscription flag each make the tap do
        // nothing.
        if (context != null && storeConfiguration != null && featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION)) {
            Intent intent = GenericWebActivity
                    .builder(storeConfiguration.getStoreUrl())
                    .toIntent(context);
            startActivity(intent);
        }
    }

    private void subscribeAccountState() {
        // Updates are applied on the main thread because updateProfileSection changes views.
        Disposable disposable = profileInteractor.getAccountState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> updateProfileSection(account));

        disposables.add(disposable);
    }

    private void subscribeToStreams() {
        // Both flows are moved to the main thread because their handlers update views and show
        // dialogs.
        disposables.add(viewModel.getAuthProfileFlow()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(authToken -> onAuthStateChanged(authToken)));
        disposables.add(viewModel.getErrorFlow()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tokenState -> handleAuthError(tokenState)));
    }

    @SuppressWarnings("unused")
    private void onAuthStateChanged(String oldAuthToken) {
        // The token value is ignored; the whole TV provider section is rebuilt from authManager
        // each time.
        updateTvProviderSection();
    }

    private void handleAuthError(AcdcTokenState tokenState) {
        // The auth manager is told the logout error was handled before the user sees the error
        // dialog.
        authManager.onLogoutErrorHandled();
        DalreRo dalreRo = dalreRoHelper.getDalreRo("A005", tokenState.getLatestErrorCode(), "");
        showSignOutError(dalreRo.getDialogTitle(), dalreRo.getDialogBody());
    }

    private void updateTvProviderSection() {
        ContentVisibilityState visibilityState;
        if (isMvpdAuthenticated()) {
            // A provider logo URL switches the row from text to image. An empty URL keeps the text
            // label.
            String logoUrl = authManager.getCurrentProviderLogo();
            tvProviderSignInItem.setTextStatus(authManager.getCurrentMvpdProviderId());
            tvProviderSignInItem.setHeadingText(stringProvider.getString(StringResources.auth_settings_mvpd_signout_title));
            if (!TextUtils.isEmpty(logoUrl)) {
                // The logo is requested at the image view's current height as WebP and loaded into
                // the view by Coil.
                String fixedHeightLogoUrl = ImageUrl.fixedHeight(logoUrl, tvProviderImage.getHeight()).asWebP().getUrl();
                ImageRequest request = new ImageRequest.Builder(tvProviderSignInItem.getContext())
                        .data(fixedHeightLogoUrl)
                        .target(tvProviderImage)
                        .build();
                Coil.imageLoader(tvProviderSignInItem.getContext()).enqueue(request);
                tvProviderImage.setVisibility(View.VISIBLE);
                tvProviderText.setVisibility(View.INVISIBLE);
            } else {
                tvProviderImage.setVisibility(View.INVISIBLE);
                tvProviderText.setVisibility(View.VISIBLE);
            }
            tvProviderSignOutText.setVisibility(View.VISIBLE);
            // The signed-in and signed-out states differ only in the second and third values,
            // which are swapped between them.
            visibilityState = new ContentVisibilityState(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE);
        } else {
            tvProviderText.setVisibility(View.VISIBLE);
            tvProviderImage.setVisibility(View.INVISIBLE);
            tvProviderSignOutText.setVisibility(View.GONE);
            visibilityState = new ContentVisibilityState(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
            // Only the signed-out branch sets the subheading; the signed-in branch sets the status
            // text to the provider id instead.
            tvProviderSignInItem.setHeadingText(stringProvider.getString(StringResources.auth_mvpd_settings_sign_in_title));
            tvProviderSignInItem.setSubheadingText(stringProvider.getString(StringResources.auth_settings_mvpd_signin_subtitle));
        }
        tvProviderSignInItem.setContentVisibilityState(visibilityState);
    }

    /**
     * Applies the feedback email, help links, legal and about titles from the configuration.
     */
    private void applyConfig(DcgConfig config) {
        // Stored for onSendFeedbackClick. Until this runs, the feedback row does nothing.
        feedbackEmail = config.getFeedbackEmailInfo();
        List<Help> helps = config.getHelps();
        // The TV Everywhere settings are passed along with the current ENABLE_TVE flag value.
        viewModel.setTveConfig(config.getAuth().getTve(), featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE));
        // Populate the help links
        populateHelpLinks(helps);

        // Legal landing
        String legalTitle = config.getWelmeTecConfig().getTitle();
        // An empty title hides the row, so it cannot be opened without a label.
        if (legalTitle.isEmpty()) {
            legalText.setVisibility(View.GONE);
        } else {
            ViewInstrumentation.setTextCharSequence(legalText, legalTitle);
            legalText.setVisibility(View.VISIBLE);
        }

        // About
        String aboutAppText = config.getAboutConfig().getTitle();
        if (aboutAppText.isEmpty()) {
            aboutText.setVisibility(View.GONE);
        } else {
            ViewInstrumentation.setTextCharSequence(aboutText, aboutAppText);
            aboutText.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void populateHelpLinks(List<Help> config) {

        // Clearing first keeps the list from growing when the configuration is applied more than
        // once.
        helpGroupLayout.removeAllViews();

        // A null list is treated as empty, leaving the group with no links.
        int support = config == null ? 0 : config.size();
        for (int i = 0; i < support; i++) {
            // Inflated without a parent, so the layout params from the item layout root are not
            // applied when the view is added.
            TextView newHelp = (TextView) LayoutInflater.from(getActivity()).inflate(LayoutIds.item_help, null);
            Help h = config.get(i);
            ViewInstrumentation.setTextCharSequence(newHelp, h.getTitle());
            // The URL is kept in the view's tag and read back by onHelpLinkClick.
            newHelp.setTag(h.getUrl());
            newHelp.setOnClickListener(this::onHelpLinkClick);
            helpGroupLayout.addView(newHelp);
        }
    }

    public void startFeedbackEmail(String feedbackEmailAddress) {
        // Builds a URI from a scheme string resource and the address with no fragment, and always
        // shows a chooser titled with the feedback dialog title.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.fromParts(requireContext().getString(StringResources.send_feedback_mail_to), feedbackEmailAddress, null)),
                requireContext().getString(StringResources.send_feedback_dialog_title)));
    }

    public void showSendFeedbackDialog(String message, final String feedbackEmailAddress) {
        // The message goes into a custom view, and the positive button opens the mail chooser for
        // the same address.
        View view = getLayoutInflater().inflate(LayoutIds.send_feeback_dialog, null);
        TextView feedbackTextView = view.findViewById(ViewIds.sendFeedbackTextView);
        ViewInstrumentation.setTextCharSequence(feedbackTextView, message);

        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(requireContext().getString(StringResources.send_feedback_dialog_title))
                .setView(view)
                .setPositiveButton(requireContext().getString(StringResources.send_feedback_dialog_positive_button), (d, which) -> onSendFeedbackConfirmed(feedbackEmailAddress, d, which))
                .setNegativeButton(requireContext().getString(StringResources.send_feedback_dialog_negative_button), (d, which) -> dismissFeedbackDialog(d, which))
                .show();
    }

    private void openHelpLink(HelpConfiguration helpConfiguration) {
        // A null configuration means the help link has not arrived from the view model yet.
        if (helpConfiguration == null) {
            return;
        }
        Intent helpLinkIntent =
                GenericWebActivity
                        .builder(helpConfiguration.getFaqUrl())
                        .toIntent(requireContext());

        startActivity(helpLinkIntent);
    }

    private void showLegalFragment() {
        // The legal page is built through its own component and pushed onto the child back stack,
        // so back returns to the landing page and re-tracks it.
        WelmeTecFragment legalFragment = welmeTecComponentBuilder.build().getFragment();
        FragmentManager fragmentManager = getChildFragmentManager();

        fragmentManager
                .beginTransaction()
                .replace(ViewIds.fragment_container, legalFragment)
                .addToBackStack(null)
                .commit();
    }

    private void showAboutFragment() {
        AboutFragment aboutFragment = new AboutFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager
                .beginTransaction()
                .replace(ViewIds.fragment_container, aboutFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Helper method in cases when an error occurs in order to hide the help links groups.
     */
    private void hideHelpGroup(Throwable throwable) {
        helpGroupLayout.setVisibility(View.GONE);
    }

    /**
     * Opens an email client for the configured feedback address, or shows a confirmation dialog
     * when no email client could be opened.
     */
    private void onSendFeedbackClick() {
        // Nothing happens until applyConfig has provided the feedback email settings.
        if (feedbackEmail != null) {
            FragmentActivity hostActivity = requireActivity();
            String recipientAddress = feedbackEmail.getAddress();
            boolean result = shareHelper.sendFeedbackEmail(
                    hostActivity,
                    recipientAddress,
                    feedbackEmail.getSubject()
            );

            // The fallback dialog appears only when sending failed and the activity is not
            // finishing.
            if (!result && !CommonUtils.checkIfActivityIsFinishing(hostActivity)) {
                // The literal placeholder {feedbackEmailAddress} in the title string is replaced
                // with the configured recipient address.
                String title = stringProvider.getString(StringResources.mobileAppReviewPrompt_sendEmailAlertTitle).replace("{feedbackEmailAddress}", recipientAddress);
                showSendFeedbackDialog(title, recipientAddress);
            }
        }
    }

    private boolean isMvpdAuthenticated() {
        // Counts as MVPD authenticated only when the user is signed in and isLoggedInTorleRio
        // reports false.
        return authManager.isAuthenticated() && !authManager.isLoggedInTorleRio();
    }

    private void signOutMvpd() {
        // Sign-out runs through the view model; logout results come back through getCampaignState
        // and onMvpdLogoutResult.
        viewModel.observeLoadedState();
        if (mFacebookManager != null) {
            mFacebookManager.logOut();
        }

    }

    private void signOut() {
        // Logs out of the current provider directly through the auth manager. Errors come back on
        // the view model's error flow and handleAuthError.
        authManager.logoutOfCurrentProvider();
    }

    private void onMvpdSignOutDialogClick(DialogInterface dialog, int which) {
        ViewInstrumentation.onDialogClick(dialog, which);
        // Only the positive button signs out; other buttons are instrumented and do nothing else.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            signOut();
        }
    }

    private void showSignOutError(String title, String message) {
        Activity hostActivity = getActivity();
        // No dialog is shown when the fragment is detached or the host is finishing.
        if (hostActivity == null || CommonUtils.checkIfActivityIsFinishing(hostActivity)) {
            return;
        }

        // Each shown sign-out error is recorded as a handled exception with a fresh Throwable and
        // the dialog message.
        errorMetricsEvent.recordHandledException(new ErrorMetricsData(new Throwable(), "Authentication Sign Out", message));

        String retryText = ResourceStrings.INSTANCE.getString(StringResources.global_retry);
        String dismissText = ResourceStrings.INSTANCE.getString(StringResources.global_dismiss);
        new AlertDialog.Builder(hostActivity)
                .setTitle(String.format(title, getString(StringResources.app_name)))
                .setMessage(message)
                .setPositiveButton(retryText, this::onSignOutDialogConfirmed)
                .setNegativeButton(dismissText, MyAccountFragment::dismissSignOutDialog)
                .create()
                .show();
    }

    private void onSignOutDialogConfirmed(DialogInterface dialog, int which) {
        ViewInstrumentation.onDialogClick(dialog, which);
        signOut();
    }

    private static void dismissSignOutDialog(DialogInterface dialog, int which) {
        ViewInstrumentation.onDialogClick(dialog, which);
        dialog.dismiss();
    }

    private void onSendFeedbackConfirmed(String feedbackEmailAddress, DialogInterface dialog, int which) {
        ViewInstrumentation.onDialogClick(dialog, which);
        startFeedbackEmail(feedbackEmailAddress);
    }

    private static void dismissFeedbackDialog(DialogInterface dialog, int which) {
        ViewInstrumentation.onDialogClick(dialog, which);
        dialog.dismiss();
    }

    private void onMvpdLogoutResult(SessionResult result) {
        // Success hands off to the view model, Error hides the progress bar, and Idle shows it
        // while the content is hidden. Other result types are ignored.
        if (result instanceof SessionResult.Success) {
            viewModel.onMvpdLogoutSuccess();
        } else if (result instanceof SessionResult.Error) {
            setLoadingState(false);
            Logger.INSTANCE.warn("There was an error on logout from mvpd");
        } else if (result instanceof SessionResult.Idle) {
            setLoadingState(true);
        }

    }

    private void subscribeToMvpdState() {
        // With the subscription flag off, the store button is hidden and no configuration is
        // loaded.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION)) {
            viewDisposables.add(storeConfigAdapter.loadStoreConfiguration()
                    .observeOn(RxSchedulerProvider.INSTANCE.ui())
                    .doOnSuccess(configuration -> updateStoreButton(configuration))
                    .subscribe(configuration -> { }, error -> logError(error)));
        } else {
            storeButton.setVisibility(View.GONE);
        }
    }

    private void updateStoreButton(StoreConfiguration configuration) {
        mvpdState = configuration;
        // The configuration is stored even when the button ends up hidden, although openStore
        // still requires the flag.
        if (configuration.getStoreEnabled() && featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION)) {
            showFoxNewsStoreLogo();
            storeButton.setContentDescription(mvpdState.getAltText());
            storeButton.setVisibility(View.VISIBLE);
        } else {
            storeButton.setVisibility(View.GONE);
        }
    }

    private void onDebugIdResult(Status2 status) {
        // A visible dialog or a null status means nothing is done, so repeated results do not
        // stack dialogs.
        if ((debugIdDialog != null && debugIdDialog.isVisible()) || status == null) {
            return;
        }

        if (status instanceof Status2.SuccessStatus) {
            DebugIdentity identity = (DebugIdentity) ((Status2.SuccessStatus) status).getValue();
            // An empty string is used as the advertising id when no device identifier is stored.
            String advertisingId =  sharedPreferences.getString("DeviceIdentifier","");
            debugIdDialog = CustomerDialog.newInstance(identity.getId(), advertisingId);
            debugIdDialog.show(getParentFragmentManager(), FRAGMENT_TAG_DEBUG_ID_DIALOG);
        } else if (status instanceof Status2.ErrorStatus) {
            Logger.INSTANCE.error(((Status2.ErrorStatus) status).getError(), "There was an error getting the debug id");
        }
    }

    @SuppressWarnings("unused")
    private static void onAnonymousProfileReady(Status2 status) {
        // Called for every message-state emission, whatever the status value.
        Logger.INSTANCE.info("Successfully retrieved Anonymous ProfileManager after user signed out Fox profile");
        AnalyticsHelper.trackUserSignOutCompleted();
    }

    private static void logError(Throwable e) {
        Logger.INSTANCE.error("error");
    }

    private void onHelpLinkClick(View v) {
        ViewInstrumentation.onViewClick(v);
        // Reads the URL stored in the tag by populateHelpLinks and uses the visible title for
        // telemetry and page-state tracking.
        String helpLink = (String) v.getTag();
        String helpTitle = ((TextView) v).getText().toString();
        telemetryProvider.recordScreen(VelsaVioVerbosity.VERBOSE, helpTitle + " Screen Clicked", Collections.emptyMap());
        AnalyticPageViewStateHelper.trackSettingsDetailPageState(getContext(), helpTitle);
        if (getActivity() != null) {
            // Start an outbound web activity for the link
            startActivity(GenericWebActivity
                            .builder(helpLink)
                            .toIntent(getActivity()));
        }
    }

    private void onMyProfileClick(@SuppressWarnings("unused") View v) {
        ViewInstrumentation.onViewClick(v);
        // The profile page goes onto the child back stack in fragment_container, like the legal
        // and about pages.
        getChildFragmentManager().beginTransaction()
                .replace(ViewIds.fragment_container, MyProfileFragment.create(PageSource.SETTINGS), null)
                .addToBackStack(null)
                .commit();
    }

    private void onSendLogFileClick() {
        viewModel.onExtraTextClicked();
    }

    private void showCcpaSettings() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Unlike the other child pages, CCPA settings replace main_content and use a named back
        // stack entry.
        fragmentManager
                .beginTransaction()
                .addToBackStack("CCPA Settings")
                .replace(ViewIds.main_content, new CcpaSettingsFragment())
                .commit();
    }

    // opens the CCPA settings
    @SuppressWarnings("unused")
    private void onCcpaClick(View v) {
        ViewInstrumentation.onViewClick(v);
        this.showCcpaSettings();
    }

    private void onDoNotSellLinkClick(CcpaConfiguration ccpaConfiguration, View v) {
        ViewInstrumentation.onViewClick(v);
        openUrl(ccpaConfiguration.getUrl(), getContext());
    }

    private void openUrl(String url, Context context) {
        // Empty URLs and a detached fragment are ignored. SINGLE_TOP reuses the web activity when
        // it is already on top.
        if (!TextUtils.isEmpty(url) && context != null) {
            Intent intent = GenericWebActivity
                    .builder(url).toIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @SuppressWarnings("unused")
    private void updateSettingsVisibility(Boolean settingsVisible) {
        // A null value does nothing. Otherwise the title and click handler are set and visibility
        // follows the value.
        if (settingsVisible != null) {
            ViewInstrumentation.setTextCharSequence(settingsText, ResourceStrings.INSTANCE.getString(StringResources.settings_settingsMenuTitle));
            settingsText.setOnClickListener(this::onSettingsClick);
            settingsText.setVisibility(settingsVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void onSettingsClick(View v) {
        ViewInstrumentation.onViewClick(v);
        navController.navigate(ViewIds.action_accountFragment_to_settingsFragment);
    }

    private void updateDoNotSell(CcpaConfiguration ccpaConfiguration) {
        // Each of the two flags controls its own row, and the link row's handler is rebuilt for
        // the latest configuration.
        doNotSellText.setVisibility(ccpaConfiguration.getShowCcpaScreen() ? View.VISIBLE : View.GONE);
        doNotSellLinkText.setVisibility(ccpaConfiguration.getShowCcpaLink() ? View.VISIBLE : View.GONE);
        doNotSellLinkText.setOnClickListener(v -> onDoNotSellLinkClick(ccpaConfiguration, v));
    }

    private void showFoxNewsStoreLogo() {
        storeButton.setImageResource(DrawableIds.fox_news_store);
    }

    private void setMvpdLink(HelpConfiguration helpLink) {
        // Feeds openHelpLink; the view model's profile LiveData supplies it.
        this.helpLink = helpLink;
    }

    private void setLoadingState(Boolean loading) {
        // Shows either the progress bar or the scrolling content, never both.
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            scrollContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            scrollContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initViewModel() {
        Context context = getActivity();
        Context applicationContext;
        // Created through ViewModelProvider with this fragment as owner, so the same instance is
        // returned across configuration changes and the factory is used only on first creation.
        if (context != null && (applicationContext = context.getApplicationContext()) != null) {
            viewModel = new ViewModelProvider(this, new ProfileViewModelFactory
                    (createProfileObservable(), RxSchedulerProvider.INSTANCE,
                            helpConfigurationAdapter, profileRepository,
                            authManager, profileManager,
                            localyticsWrapper.getInstallIdObs()))
                    .get(ProfileViewModel.class);
        }

    }

    private Observable createProfileObservable() {
        // Each ProfileManager from the injected Single becomes one ProfileManagerId holding the
        // logged-in flag and profile id.
        return profileManager.toObservable().map(status -> createProfileModel(status));
    }

    private static ProfileManagerId createProfileModel(ProfileManager profile) {
        return new ProfileManagerId(profile.isLoggedInUser(), profile.getProfileId());
    }

    /**
     * Tracks the settings landing page state when a context is available.
     */
    @SuppressWarnings("unused")
    public void openSupportPage() {
        final Context context = getContext();
        // Skipped when the fragment has no context.
        if (context != null) {
            AnalyticPageViewStateHelper.trackSettingsLandingPageState(context);
        }
    }

    /**
     * Key under which onSaveInstanceState stores the foreground tracking flag and onCreate reads
     * it back.
     */
    static final String ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND";

    /**
     * Fragment tag used when showing the debug identity dialog.
     */
    private static final String FRAGMENT_TAG_DEBUG_ID_DIALOG = "FRAGMENT_TAG_DEBUG_ID_DIALOG";

}
