/*
 * Runs first-launch onboarding. It decides whether to show onboarding screens, steps through them
 * as fragments with a row of step indicators, then opens either a deep-link destination or
 * MainActivity. Most transitions are NavigationHandler messages: 1 continues the flow (finish,
 * load screens from config, or show the next step) and 2 takes the config-only path. Network and
 * profile work runs on RxJava schedulers and returns to the main thread before touching views.
 * Shared preferences hold PREF_ONBOARDING_DONE and FIRST_TIME_LAUNCH and are loaded only by
 * setupLaunch, which must run before any step reads the done flag. Without network at start, or
 * when the profile fails to load, only the config is fetched. That either opens MainActivity in
 * network-error mode or shows a dialog that kills the process.
 */
package com.privoza.delta.onboarding.foundation.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.activity.BaseActivity;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.authentication.AuthManager;
import com.appsflyer.AppsFlyerLib;
import com.privoza.delta.activity.GenericWebActivity;
import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.ResourceStrings;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.OnboardingModel;
import com.privoza.delta.configuration.models.OnboardingScreenModel;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.privoza.delta.main.MainActivity;
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.ProfileMigrater;
import com.privoza.delta.onboarding.favorites.foundation.listener.OnboardingFragmentListener;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment;
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment;
import com.privoza.delta.onboarding.provider.OnboardProviderFragment;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider;
import com.privoza.delta.utilities.deeplink.DeepLinkTaskBuilderWrapper;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import com.trello.rxlifecycle3.android.ActivityEvent;

import app.ui.instrumentation.ViewInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.squareup.otto.Bus;

import logging.Logger;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import resources.AnimResources;
import resources.BoolResources;
import app.resources15.ColorResources;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;

import app.startup.DeferredHandler;

import app.util6.ConnectivityChecker;

/**
 * Acts as the listener for the onboarding fragments. They report completion, ask for web or login
 * screens, and read or write the favorite and reminder selections held here.
 */
public class OnboardingActivity extends BaseActivity implements OnboardingFragmentListener, OnboardFavsFragment.IOnboardingFavorites, OnboardProviderFragment.OnboardingProviderListener {
    private static final String TAG_ONBOARDING_FRAGMENT = "TAG_ONBOARDING_FRAGMENT";
    private View currentStepView;
    private FavoriteItemAdapter favoriteAdapter;
    /**
     * Favorites picked during onboarding. getFavorited creates the set lazily and setFavorited
     * replaces it. When onboarding finishes, its contents are sent as the favorites list.
     */
    private Set favoriteItems;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts as an already-disposed Disposable, so onDestroy and launchNextScreen can dispose it
     * without a null check before any deep-link request exists.
     */
    private Disposable launchSubscription = Disposables.disposed();
    private NavigationHandler navigationHandler;
    /**
     * Ordered step fragments built from the config. Null means the config has not been loaded yet,
     * which makes message 1 request it instead of showing a step.
     */
    private List onboardingScreens;
    private final OnBoardingStepsHelper eventHelper = new OnBoardingStepsHelper();
    /**
     * The latest onNewIntent intent carrying a non-empty URI. When a deep link is resolved, it
     * takes priority over the launch intent.
     */
    private Intent pendingIntent;
    /**
     * Assigned only in setupLaunch. isOnboardingDone, finishOnboarding and the first-launch
     * migration read it, so setupLaunch must have run before them.
     */
    private SharedPreferences preferences;
    /**
     * Backs getUnfavorited and setUnfavorited. saveFavoritesAndReminders sends its contents as the
     * reminders list.
     */
    private Set reminderItems;
    private Map settingsMap;
    /**
     * Walks stepIndicatorViews in step with screenIterator, so the Nth fragment shown lights the
     * Nth indicator.
     */
    private Iterator stepIterator;
    private List stepIndicatorViews;
    /**
     * These fields are filled by the inject(this) call in onCreate.
     */
    Single<NetworkManager> networkManager;
    TelemetryStartUpTimeTracker telemetryStartUpTimeTracker;
    Single<ProfileManager> profileManager;
    DcgConfigRepository dcgConfigRepository;
    AuthManager authManager;
    DataManager dataManager;
    DeepLinkNavigationProvider deepLinkNavigationProvider;
    FeatureFlagReader featureFlagReader;
    StringProvider stringProvider;
    AppLaunchInteractor appLaunchInteractor;
    Bus bus;
    AppUpdateInteractor appUpdateInteractor;
    /**
     * Iterator over onboardingScreens. initStepsAndShow resets it, and each showNextStep call
     * advances it by one item.
     */
    private Iterator screenIterator;

    /**
     * Casts its target to OnboardingActivity and routes step messages to it. onResume sets the
     * target and onStop clears it.
     */
    static class NavigationHandler extends DeferredHandler {
        @Override
        protected void processMessage(Object target, Message msg) {
            handleStepMessage((OnboardingActivity) target, msg);
        }

        protected void handleStepMessage(OnboardingActivity onboardingActivity, Message message) {
            switch (message.what) {
                // Message 1 continues the flow, checked in this order. A finished flow goes to the
                // exit path. An unloaded step list starts a config load, which comes back through
                // resumeOnboardingSteps. Otherwise the next step is shown.
                case 1:
                    if (onboardingActivity.isOnboardingDone()) {
                        onboardingActivity.prepareOnboardingSteps();
                        return;
                    } else if (onboardingActivity.onboardingScreens == null) {
                        onboardingActivity.subscribeToConfig();
                        return;
                    } else {
                        onboardingActivity.showNextStep();
                        return;
                    }
                // Message 2 is sent when loading the profile fails; it fetches only the config.
                case 2:
                    onboardingActivity.fetchConfig();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onOnboardStartWebActivity(String msg) {
        startActivity(GenericWebActivity.createIntent(this, msg));
    }

    @Override
    public void onOnboardCompletion() {
        Logger.appLogger.debug("splash: onBoarding steps have completed.");
        // Each fragment completion posts message 1. While steps remain, that shows the next one.
        sendStepMessage(1);
    }

    @Override
    public void setFavoriteAnalyticEvents(Map selectedFavorites) {
        // Holds the favorites fragment's analytics map until getFavoriteAnalyticEvents reads it
        // back.
        this.settingsMap = selectedFavorites;
    }

    @Override
    public Map getFavoriteAnalyticEvents() {
        return this.settingsMap;
    }

    @Override
    public Set getFavorited() {
        // Created on first read, so fragments never receive null.
        if (this.favoriteItems == null) {
            this.favoriteItems = new HashSet();
        }
        return this.favoriteItems;
    }

    @Override
    public Set getUnfavorited() {
        if (this.reminderItems == null) {
            this.reminderItems = new HashSet();
        }
        return this.reminderItems;
    }

    protected boolean isOnboardingDone() {
        return this.preferences.getBoolean("PREF_ONBOARDING_DONE", false);
    }

    @Override
    public void setFavorited(Set favorites) {
        this.favoriteItems = favorites;
    }

    @Override
    public void setUnfavorited(Set reminders) {
        this.reminderItems = reminders;
    }

    /**
     * The isFinishing guard makes a second launch after finish() do nothing. networkError is true
     * only from the offline config path and false on the normal exit.
     */
    protected void launchMainActivity(boolean networkError) {
        if (!isFinishing()) {
            this.telemetryStartUpTimeTracker.setScreenLoadStart();
            startActivity(MainActivity.getStartIntent(this, networkError));
            finish();
        }
    }

    public void restartOnboarding() {
        startFlowByFeatureFlag();
    }

    protected void launchNextScreen() {
        Logger.appLogger.debug("splash: launchNextActivity");
        if (hasDeepLinkData()) {
            // Disposing the previous resolution first keeps only one deep-link request running.
            // With a link present, the NetworkManager is obtained and the link is parsed on the io
            // scheduler. The resulting task stack is then started on the main thread.
            this.launchSubscription.dispose();
            // resolveDeepLink may throw UnsupportedEncodingException. Inside flatMap that becomes
            // an error delivered to onDeepLinkError, which falls back to MainActivity.
            this.launchSubscription = this.networkManager.flatMap(network -> resolveDeepLink(network)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> handleLinkResult((DeepLinkTaskBuilderWrapper) result), throwable -> onDeepLinkError((Throwable) throwable));
            return;
        }
        // Without a deep link, MainActivity is opened with networkError false.
        launchErrorFallback();
    }

    /**
     * Requires preferences to be loaded. A finished flow goes straight to the exit path; otherwise
     * the profile migration state is checked before any step is shown.
     */
    public void checkOnboardingStatus() {
        if (isOnboardingDone()) {
            prepareOnboardingSteps();
        } else {
            startOnboardingFlow();
        }
    }

    /**
     * Each call shows one fragment and lights its indicator, and an exhausted iterator finishes
     * the flow. Example: with two screens, the first two calls show them and the third call runs
     * finishOnboarding.
     */
    protected void showNextStep() {
        if (this.screenIterator.hasNext()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = (Fragment) this.screenIterator.next();
            // The favorites step is given the current time in millis as its loading start time.
            if (fragment instanceof OnboardFavsFragment) {
                ((OnboardFavsFragment) fragment).setLoadingStartTime(System.currentTimeMillis());
            }
            // The indicator advances before the commit, so it matches the fragment being shown.
            advanceStepIndicator();
            transaction.setCustomAnimations(AnimResources.fast_fade_in, AnimResources.fast_fade_out, AnimResources.fast_fade_in, AnimResources.fast_fade_out);
            // The tag lets onConfigurationChanged find the current step fragment again.
            transaction.replace(ViewIds.fragment_container, fragment, TAG_ONBOARDING_FRAGMENT);
            transaction.commit();
            return;
        }
        finishOnboarding();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_ONBOARDING_FRAGMENT);
        // Detaching and reattaching rebuilds the fragment's view under the new configuration. This
        // happens only for an added, visible OnboardFragment that asks for it.
        if (fragment != null && fragment.isAdded() && fragment.isVisible() && (fragment instanceof OnboardFragment) && ((OnboardFragment) fragment).doReloadOnConfigChange()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.detach(fragment);
            transaction.attach(fragment);
            transaction.commit();
        }
    }

    static {
        // Runs once when the class loads. It lets AppCompat use vector drawables referenced from
        // resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(ColorResources.windowBackground);
        // Injection happens before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        ApplicationComponentAccess.getAppComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        this.favoriteAdapter = new FavoriteItemAdapter();
        setContentView(LayoutIds.activity_onboarding);
        // The handler has no target until onResume sets one.
        this.navigationHandler = new NavigationHandler();
        AppsFlyerLib.getInstance().start(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending config and profile loads and any deep-link resolution. The favorites
        // save is not held here, so it keeps running.
        this.disposables.dispose();
        this.launchSubscription.dispose();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.appLogger.tag("AppsFlyerDebug").debug("OnboardingActivity onNewIntent data: %s", intent.getData());
        Uri data = intent.getData();
        // Only intents with a non-empty URI replace pendingIntent; others leave any earlier link
        // in place.
        if (data != null && !TextUtils.isEmpty(data.toString())) {
            this.pendingIntent = intent;
        }
    }

    @Override
    public void onResume() {
        Logger.appLogger.debug("onResume");
        super.onResume();
        this.navigationHandler.setTarget(this);
    }

    @Override
    protected void onStop() {
        Logger.appLogger.debug("onStop");
        super.onStop();
        this.navigationHandler.clearTarget();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false from both menu callbacks keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onOnboardStartAuth(String msg) {
        // Opens login for a result with request code 101.
        startActivityForResult(LoginActivity.createIntentWithSourceScreen(this, msg), 101);
    }

    /**
     * The done flag and the favorites save are written only on the first call. A repeated call
     * only re-runs the exit path.
     */
    private void finishOnboarding() {
        if (!isOnboardingDone()) {
            this.preferences.edit().putBoolean("PREF_ONBOARDING_DONE", true).apply();
            saveFavoritesAndReminders();
        }
        launchNextScreen();
    }

    /**
     * Clears the shared NetworkManagerImpl instance and logs out of the current provider before
     * killing this process.
     */
    private void killApp() {
        NetworkManagerImpl.clearInstance();
        this.authManager.logoutOfCurrentProvider();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * With forceServerError false, the config decides between opening MainActivity in
     * network-error mode and showing the error dialog. The request is bound to the activity
     * lifecycle and its result is handled on the main thread.
     */
    protected void fetchConfigOrShowError(boolean forceServerError) {
        if (forceServerError) {
            showConnectionError();
        } else {
            this.dcgConfigRepository.getConfig().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(config -> onDownloadsConfigLoaded(config), throwable -> onConfigError(throwable));
        }
    }

    private void onDownloadsConfigLoaded(DcgConfig config) {
        KeyRing appServiceKeys = ApplicationComponentAccess.getAppComponent(getApplicationContext()).getKeyRing();
        // Continuing offline requires three things: downloads settings present, downloads enabled,
        // and the key ring flag on. If any is missing, the dialog is shown.
        if (config.getDownloadsSettings() == null || !config.getDownloadsSettings().getEnabled() || !appServiceKeys.isBriridorEnabled()) {
            showConnectionError();
        } else {
            launchMainActivity(true);
        }
    }

    /**
     * Called after the config loads. An absent or empty step list goes through
     * prepareOnboardingSteps, which ends the flow at once because nothing is shown.
     */
    private void resumeOnboardingSteps() {
        if (this.onboardingScreens == null || this.onboardingScreens.isEmpty()) {
            prepareOnboardingSteps();
        } else {
            initStepsAndShow();
        }
    }

    /**
     * For an unfinished flow, a null step list becomes an empty one. initStepsAndShow then adds no
     * indicators and showNextStep goes straight to finishOnboarding. A finished flow skips to the
     * exit path.
     */
    private void prepareOnboardingSteps() {
        if (!isOnboardingDone()) {
            if (this.onboardingScreens == null) {
                this.onboardingScreens = new ArrayList();
            }
            initStepsAndShow();
            return;
        }
        launchNextScreen();
    }

    private boolean hasDeepLinkData() {
        // Either the launch intent or a later onNewIntent intent may carry the link.
        return (getIntent().getData() != null || (this.pendingIntent != null && this.pendingIntent.getData() != null));
    }

    /**
     * Uses the pending intent if present, else the launch intent. A null screen API is only logged
     * and is still passed to the parser.
     */
    private SingleSource resolveDeepLink(NetworkManager networkManagerInstance) throws UnsupportedEncodingException {
        Api api = networkManagerInstance.getScreenApi();
        if (api == null) {
            Logger.appLogger.warn("Deep link might experience errors, Api model is null on the NetworkManager");
        }
        DeepLinkNavigationProvider deepLinkResolver = this.deepLinkNavigationProvider;
        Intent intent = this.pendingIntent != null ? this.pendingIntent : getIntent();
        return deepLinkResolver.parseDeepLink(intent.getData(), api);
    }

    private void handleLinkResult(DeepLinkTaskBuilderWrapper buildResult) {
        completeAndExit(buildResult.getTaskBuilder());
    }

    private void onDeepLinkError(Throwable throwable) {
        Logger.appLogger.error(throwable, "There was an error linking to the correct page.");
        launchErrorFallback();
    }

    /**
     * Returns the observable from the profile's updateFavorites call for the two lists.
     */
    private static ObservableSource applyFavoritesAndReminders(List favorites, List reminders, ProfileManager favoritesResource) {
        return favoritesResource.updateFavorites(favorites, reminders);
    }

    /**
     * Only while FIRST_TIME_LAUNCH is unset or true, the profile's reminders are migrated and its
     * favorites are added to reminders.
     */
    private ProfileManager markFirstTimeLaunch(ProfileManager favoritesResource) {
        if (this.preferences.getBoolean("FIRST_TIME_LAUNCH", true)) {
            favoritesResource.migrateProfileReminders();
            favoritesResource.addFavoritesToReminders();
        }
        return favoritesResource;
    }

    /**
     * Success and failure both clear the shared onboarding favorites list kept for analytics.
     */
    private static void onFavoritesSaved(ProfileManager profileManager) {
        Logger.appLogger.debug("Completed saving favorites and reminders");
        SharedAnalyticsData.INSTANCE.setOnboardFavoritesList(null);
    }

    private static void onFavoritesSaveError(Throwable throwable) {
        Logger.appLogger.error(throwable, "An error occurred saving favorites");
        SharedAnalyticsData.INSTANCE.setOnboardFavoritesList(null);
    }

    /**
     * Marks onboarding done even if the steps were skipped, starts the deep-link task stack, and
     * closes this activity.
     */
    private void completeAndExit(TaskStackBuilder deepLinkResult) {
        this.preferences.edit().putBoolean("PREF_ONBOARDING_DONE", true).apply();
        deepLinkResult.startActivities();
        finish();
    }

    private void launchErrorFallback() {
        launchMainActivity(false);
    }

    /**
     * With the video-caching flag on, setupLaunch runs and checks the network itself. With the
     * flag off and no network, only the config path runs and preferences stay unloaded.
     */
    private void startFlowByFeatureFlag() {
        if (this.featureFlagReader.isFeatureEnabled(FeatureFlagKey.ONBOARDING_VIDEO_CACHING)) {
            setupLaunch();
        } else if (ConnectivityChecker.hasNetwork(this)) {
            setupLaunch();
        } else {
            fetchConfig();
        }
    }

    private void setupLaunch() {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Stores FIRST_TIME_LAUNCH as true when it is unset; once it is stored as false it is left
        // alone.
        if (this.preferences.getBoolean("FIRST_TIME_LAUNCH", true)) {
            this.preferences.edit().putBoolean("FIRST_TIME_LAUNCH", true).apply();
        }
        // Phones are locked to portrait.
        if (!getResources().getBoolean(BoolResources.isTablet)) {
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
            setRequestedOrientation(1);
        }
        // The data manager is marked warmed here unless it already is or a deep link is present.
        if (!(this.dataManager.getWarmed() || hasDeepLinkData())) {
            this.dataManager.setWarmed(true);
        }
        if (ConnectivityChecker.hasNetwork(this)) {
            checkOnboardingStatus();
        } else {
            fetchConfig();
        }
    }

    private void onErrorDialogOk(DialogInterface dialogInterface, int i) {
        ViewInstrumentation.onDialogClick(dialogInterface, i);
        killApp();
    }

    private void onConfigError(Throwable throwable) {
        Logger.appLogger.error(throwable, "Error getting config");
        showConnectionError();
    }

    /**
     * Posts the step id as msg.what through NavigationHandler. 1 continues the flow and 2 takes
     * the config-only path.
     */
    private void sendStepMessage(int stepId) {
        Message msg = new Message();
        msg.what = stepId;
        this.navigationHandler.sendMessage(msg);
    }

    /**
     * Rebuilds the indicator list and resets both iterators before showing the first step.
     * Example: three screens add three disabled indicators, and the first showNextStep enables
     * indicator 0.
     */
    private void initStepsAndShow() {
        this.stepIndicatorViews = new ArrayList();
        addStepIndicators(this.onboardingScreens.size());
        this.stepIterator = this.stepIndicatorViews.iterator();
        this.screenIterator = this.onboardingScreens.iterator();
        showNextStep();
    }

    /**
     * Each indicator starts disabled; advanceStepIndicator enables the one for the current step.
     */
    private void addStepIndicators(int stepsCount) {
        LinearLayout llStepIndicators = (LinearLayout) findViewById(ViewIds.onboarding_step_indicator_layout);
        for (int i = 0; i < stepsCount; i++) {
            View view = LayoutInflater.from(this).inflate(LayoutIds.onboarding_step_indicator_view, llStepIndicators, false);
            view.setEnabled(false);
            llStepIndicators.addView(view);
            this.stepIndicatorViews.add(view);
        }
    }

    /**
     * Converts both selections to network items. On the io scheduler it then updates the profile,
     * runs the first-launch migration, and logs the outcome. singleOrError turns zero or several
     * update emissions into an error, which reaches onFavoritesSaveError.
     */
    private void saveFavoritesAndReminders() {
        // A null adapter result becomes an empty list, so updateFavorites always receives two
        // lists.
        Set favoritesSet = this.favoriteAdapter.adaptFavoriteItemsToNetworkFavoriteItems(getFavorited());
        List favorites = favoritesSet == null ? new ArrayList() : new ArrayList(favoritesSet);
        Set reminderSet = this.favoriteAdapter.adaptFavoriteItemsToNetworkFavoriteItems(getUnfavorited());
        List reminders = reminderSet == null ? new ArrayList() : new ArrayList(reminderSet);
        // Not bound to the activity lifecycle, so the save completes even after the activity finishes.
        this.profileManager.toObservable().subscribeOn(Schedulers.io())
                .flatMap(profile -> applyFavoritesAndReminders(favorites, reminders, profile))
                .map(profile -> markFirstTimeLaunch((ProfileManager) profile)).singleOrError()
                .subscribe(profile -> onFavoritesSaved((ProfileManager) profile), throwable -> onFavoritesSaveError((Throwable) throwable));
    }

    /**
     * Turns off the previous indicator and turns on the next. If the indicators run out, none
     * stays lit.
     */
    private void advanceStepIndicator() {
        if (this.currentStepView != null) {
            this.currentStepView.setEnabled(false);
        }
        if (this.stepIterator.hasNext()) {
            this.currentStepView = (View) this.stepIterator.next();
            this.currentStepView.setEnabled(true);
        }
    }

    private void fetchConfig() {
        fetchConfigOrShowError(false);
    }

    /**
     * Steps are replaced only when the config enables onboarding and lists at least one screen.
     * Otherwise onboardingScreens keeps its value and resumeOnboardingSteps decides what follows.
     */
    private void onConfigLoaded(DcgConfig dcgConfig) {
        OnboardingModel onboardingModel = dcgConfig.getOnboardingModel();
        if (onboardingModel != null && onboardingModel.getEnabled()) {
            List<OnboardingScreenModel> onboardingScreenModels = onboardingModel.getOnboardingScreenModels();
            if (!onboardingScreenModels.isEmpty()) {
                this.onboardingScreens = this.eventHelper.getOnboardingSteps(onboardingScreenModels);
            }
        }
        resumeOnboardingSteps();
    }

    /**
     * A failed config load still ends the flow. The step list is still null here, so
     * prepareOnboardingSteps shows no step and finishes.
     */
    private void onOnboardingLoadError(Throwable throwable) {
        Logger.appLogger.debug("Onboarding failed to load");
        prepareOnboardingSteps();
    }

    private void subscribeToConfig() {
        // Held in disposables, so onDestroy cancels it.
        Disposable configurationChangeListener = this.dcgConfigRepository.getConfig().observeOn(AndroidSchedulers.mainThread()).subscribe(config -> onConfigLoaded(config), throwable -> onOnboardingLoadError(throwable));
        this.disposables.add(configurationChangeListener);
    }

    private void startOnboardingFlow() {
        // A migrated profile skips loading favorites and continues with message 1.
        if (ProfileMigrater.isProfileMigrated(this)) {
            Logger.appLogger.debug("splash: start onBoard Next: old profile has migrated");
            sendStepMessage(1);
            return;
        }
        Logger.appLogger.debug("splash: start onBoard Next: old profile has not been migrated yet");
        Disposable subscription = this.profileManager.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> onFavoritesLoaded(profile), throwable -> onFavoritesError(throwable));
        this.disposables.add(subscription);
    }

    private void onFavoritesLoaded(ProfileManager profileResource) {
        // A null adapter result keeps the current favorites set.
        Set<FavoriteItem> favorites = this.favoriteAdapter.adaptFavoriteItemsToSet(profileResource.getFavoritesList());
        if (favorites != null) {
            setFavorited(favorites);
        }
        sendStepMessage(1);
    }

    private void onFavoritesError(Throwable throwable) {
        // A profile load failure skips onboarding and fetches only the config via message 2.
        sendStepMessage(2);
        Logger.appLogger.error(throwable, "There was an error loading favorites.");
    }

    private void showConnectionError() {
        // The dialog cannot be cancelled, so the only way out is OK, which kills the process.
        new AlertDialog.Builder(this).setTitle(ResourceStrings.INSTANCE.getString(StringResources.connectionError_serverTitle)).setMessage(ResourceStrings.INSTANCE.getString(StringResources.connectionError_serverMessage)).setCancelable(false).setPositiveButton(StringResources.network_error_dialog_ok, (dialog, which) -> onErrorDialogOk(dialog, which)).create().show();
    }
}
