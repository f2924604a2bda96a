/*
 * Runs the pay-TV provider sign-in screen. onCreate injects dependencies, builds
 * MvpdLoginViewModel, shows ProviderListFragment and asks the view model for the TVE auth status.
 * Picking a provider stores its Adobe pass id in the view model and starts AuthWebActivity with
 * request code 1000. onActivityResult then either starts the view model's auth flow or shows an
 * error dialog built from DalreRoHelper codes. From onStart to onStop the activity subscribes to
 * the view model's activation-confirmation and token-error streams, while the
 * requireEntitlementCheck LiveData chooses between the activation confirmation and the entitlement
 * error dialog; analytics go to AppsFlyer through coroutines on the default dispatcher.
 */
package com.privoza.delta.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment;
import app.activation.LoadingFragment;
import app.activation.ProviderListFragment;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment;
import app.activation.WebDialogFragment;
import app.analytics6.AnalyticsTracker;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.build.BuildConfigProvider;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.authentication.activity.AuthWebActivity;
import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.commonuilib.extension.FragmentKt;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.privoza.delta.modeladaptation.login.RequiredEntitlementOptions;
import com.privoza.delta.modeladaptation.login.TvEntitlementOptionsAdapter;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import kotlinx.coroutines.CoroutineScope;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;

import app.zenralix.entitlement.MvpdEntitlementErrorDialog;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;

import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.privoza.delta.network.dalrero.DalreRo;

import analytics.core.AnalyticsProvider;
import analytics.core.TrackEventRequest;

import com.privoza.delta.featureflag.FeatureFlagKey;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.Logger2;

import app.metrics.ErrorOrigin;
import app.metrics.PageSource;

import com.privoza.delta.videoplayer.videosession.VideoSession;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import app.providers.ProviderClickListener;

import com.privoza.delta.acdcauth.authentication.network.model.Provider;

import io.reactivex.Single;


import resources.AnimIds;
import resources.BoolIds;
import app.resources15.LayoutIds;
import app.resources15.ViewIds;

import app.coroutine.RxSchedulerProvider;

import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import com.privoza.delta.authentication.entitlement.TvEntitlementConfigRepository;

import com.privoza.delta.login.MvpdLoginViewModel;
import com.privoza.delta.login.MvpdLoginViewModelFactory;

import app.util6.DeviceUtilsKt;
import app.util6.FragmentTransactionUtils;
import com.privoza.foregroundmanager.SimpleActivityLifecyleCallbacks;

/**
 * Serves as the listener for provider taps, the activation confirmation dialog, the no-provider
 * web dialog and the entitlement error dialog; each of these callbacks ends in a fragment change,
 * a result code or finish().
 */
public class LoginActivity extends BaseActivity implements ProviderClickListener, ActivationConfirmationFragment.ActivationFragmentListener, WebDialogFragment.CloseListener, MvpdEntitlementErrorDialog.DismissListener {
    /**
     * Name of the tapped provider's login view; launchAuthWebView compares it to ChromeCustomTabs,
     * and it is saved and restored under EXTRA_LAST_SELECTED_LOGIN_VIEW.
     */
    private String lastSelectedLoginView;
    private MvpdLoginViewModel viewModel2;
    /**
     * Both stay null on a fresh start and are set only when restoring, from fragments found by
     * tag, so reportError re-shows a surviving dialog instead of creating a second one.
     */
    private ErrorDialogFragment activationErrorFragment;
    private ErrorDialogFragment regCodeErrorFragment;
    /**
     * Always empty; passed as the extras map to recordScreen.
     */
    private final Map<String, String> logExtras = Collections.emptyMap();
    /**
     * True while SimpleListProviderFragment is showing; sent with provider analytics and saved as
     * "provider.level".
     */
    private boolean fullScreenVisible = false;
    /**
     * Raw "SourceScreen" extra; stays "" when the intent has no extras or the activity is
     * restored, and reportError also uses it as an analytics event name.
     */
    private String sourceScreen = "";
    private final CompositeDisposable disposables2 = new CompositeDisposable();

    /**
     * Derived from sourceScreen in onCreate through PageSource.fromLabel; its label is the
     * "source" attribute of auth_started and auth_completed.
     */
    private PageSource screenType = PageSource.UNDEFINED;

    /**
     * Filled by the app component injection in onCreate, which must run before initViewModel reads
     * these fields.
     */
    DcgConfigRepository sessionStore;
    AuthManager authManager;
    BuildConfigProvider configStore;
    CoroutineDispatchers coroutineContexts;
    ErrorMetricsEvent errorReporter;
    FeatureFlagReader featureFlags;
    Lazy<AnalyticsTracker> analyticsProvider;
    DalreRoHelper errorFactory;
    TelemetryProvider logger;
    VideoSessionInteractor navigator;

    /**
     * Run through runCoroutine on the default dispatcher; returns null as Unit to fit that
     * function type, and the scope argument is not used.
     */
    private Unit trackAuthCompleted(CoroutineScope coroutineScope) {
        Map<String, Object> attributes = new HashMap<>();

        attributes.put("source", this.screenType.getLabel());

        analyticsProvider.get().trackEvent(
                new TrackEventRequest.Builder()
                        .eventName("auth_completed")
                        .attributes(attributes)
                        .build(),
                AnalyticsProvider.APPSFLYER);
        return null;
    }

    /**
     * Sent from onCreate only on a fresh start whose intent carries extras.
     */
    private Unit trackAuthStarted(CoroutineScope coroutineScope) {
        Map<String, Object> attributes = new HashMap<>();

        attributes.put("source", this.screenType.getLabel());

        analyticsProvider.get().trackEvent(
                new TrackEventRequest.Builder()
                        .eventName("auth_started")
                        .attributes(attributes)
                        .build(),
                AnalyticsProvider.APPSFLYER);
        return null;
    }

    /**
     * Unlike the auth events, uses the raw sourceScreen string and records whether the full-screen
     * simple list was open when the provider was tapped.
     */
    private Unit trackProviderSelected(String providerName, CoroutineScope coroutineScope) {
        Map<String, Object> attributes = new HashMap<>();

        attributes.put("source", this.sourceScreen);
        attributes.put("is_full_screen_visible", this.fullScreenVisible);
        attributes.put("provider_name", providerName);

        analyticsProvider.get().trackEvent(
                new TrackEventRequest.Builder()
                        .eventName("provider_selected")
                        .attributes(attributes)
                        .build(),
                AnalyticsProvider.APPSFLYER);
        return null;
    }

    /**
     * Sent on every onCreate and again whenever AuthWebActivity is destroyed while finishing, so
     * one session can log it several times.
     */
    private Unit trackSelectProviderStarted(CoroutineScope coroutineScope) {
        Map<String, Object> attributes = new HashMap<>();

        attributes.put("source", this.sourceScreen);
        attributes.put("is_full_screen_visible", this.fullScreenVisible);

        analyticsProvider.get().trackEvent(
                new TrackEventRequest.Builder()
                        .eventName("select_provider_started")
                        .attributes(attributes)
                        .build(),
                AnalyticsProvider.APPSFLYER);
        return null;
    }

    private void reportProviderSelected(String providerName) {
        FragmentKt.runCoroutine(this, this.coroutineContexts.defaultDispatcher(), coroutineScope -> this.trackProviderSelected(providerName, coroutineScope));
    }

    private void startProviderSelection() {
        FragmentKt.runCoroutine(this, this.coroutineContexts.defaultDispatcher(), this::trackSelectProviderStarted);
    }

    /**
     * All extras are copied; onCreate reads "SourceScreen" and onActivationDismiss reads
     * "play_in_epg_screen" from them.
     */
    public static Intent createIntentFromBundle(Context context, Bundle extras) {
        return new Intent(context, LoginActivity.class).putExtras(extras);
    }

    public static Intent createIntentWithSourceScreen(Context context, String sourceScreen) {
        return new Intent(context, LoginActivity.class).putExtra("SourceScreen", sourceScreen);
    }

    /**
     * Replaces the container without adding to the back stack, so Back on this list reaches the
     * finish branch of onBackPressed.
     */
    private void showProviderListFragment() {
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(AnimIds.fade_in, AnimIds.fade_out).
                replace(ViewIds.fragment_container, ProviderListFragment.newInstance(), "ProviderListFragment").
                commit();
    }


    /**
     * Passes the ENABLE_TVE flag to the view model and returns its answer, which is forwarded to
     * AuthWebActivity.
     */
    private boolean isTveEnabled() {
        return viewModel2.loadTveFeatures(featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE));
    }

    /**
     * The value comes from the requireEntitlementCheck LiveData: true shows the activation
     * confirmation dialog, false the entitlement error dialog.
     */
    private void onAuthenticationResult(Boolean isError) {
        if (isError) {
            showAuthFragment();
        } else {
            showErrorFragment();
        }
    }

    /**
     * Starts view model work whose results arrive through requireEntitlementCheck and the Rx
     * streams subscribed in onStart.
     */
    private void loadProviderList() {
        viewModel2.determineTveAuthStatus();
    }

    private void logError(Throwable throwable) {
        Logger2.AppLogger.tag("LoginActivity").logThrowable(throwable);
    }

    private void observeState() {
        // Bound to this activity's lifecycle, so values are delivered only while it is started and
        // observation ends at destroy.
        viewModel2.requireEntitlementCheck().observe(this, this::onAuthenticationResult);
    }

    /**
     * Handles each item of getAdobeAuthErrors: tells authManager the error is handled, logs it,
     * then shows the auth error dialog.
     */
    private void handleAuthTokenError(int responseCode) {
        authManager.onTokenErrorHandled();

        logError(new RuntimeException("Error getting auth token " + responseCode));

        ErrorOrigin origin;
        String errorCode;

        // Example: responseCode 0 gives G002 with CLIENT_SIDE origin, while 401 gives A002 with
        // SERVER_SIDE origin.
        if (responseCode == 0) {
            errorCode = "G002";
            origin = ErrorOrigin.CLIENT_SIDE;
        } else {
            errorCode = "A002";
            origin = ErrorOrigin.SERVER_SIDE;
        }

        String eventName = "Authentication Completed";

        DalreRo error = errorFactory.getDalreRo(errorCode, responseCode, "");

        // Primary button finishes the activity, secondary does nothing, and the dialog reuses the
        // restored activationErrorFragment when one exists.
        reportError(activationErrorFragment, error, this::finishActivity, ErrorDialogFragment.EMPTY_ACTION, "ERROR_ADOBE_AUTH_FRAGMENT_TAG", origin, eventName);
    }

    private void launchAuthWebView() {
        // A null or any other login view name gives false, so only ChromeCustomTabs providers open
        // in custom tabs.
        boolean chromeTabs = Provider.ProviderLoginView.ChromeCustomTabs.name().equals(lastSelectedLoginView);
        // Request code 1000 must match the check in onActivityResult, or the sign-in result is
        // ignored.
        startActivityForResult(AuthWebActivity.createIntent(this, viewModel2.getLastSelectedProvider(), chromeTabs, isTveEnabled()),
                1000);
    }

    private void showErrorDialog(ErrorDialogFragment fragment, String tag) {
        // Shows only when the fragment's dialog exists and is hidden; a dialog already on screen
        // is left alone, and a null dialog is only logged.
        if (fragment.getDialog() != null && !fragment.getDialog().isShowing()) {
            fragment.show(getSupportFragmentManager(), tag);
        } else if (fragment.getDialog() == null) {
            Logger2.AppLogger.logMessage("Dialog inside ErrorDialogFragment was null");
        }
    }

    private void applyOrientation() {
        // Free rotation needs both the resource flag and a tablet; every other device is locked to
        // portrait.
        if (getResources().getBoolean(BoolIds.mvpd_tablet_has_landscape) && DeviceUtilsKt.isTablet(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initViewModel(TvEntitlementOptionsAdapter requiredEntitlementOptionsAdapter) {
        // Combines the require-entitlement flag with the REQUIRED_ENTITLEMENTS string flag into
        // the options the view model checks against.
        RequiredEntitlementOptions requiredEntitlementOptions = requiredEntitlementOptionsAdapter.adapt(
                featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_REQUIRE_ENTITLEMENT_CHECK),
                (FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlags, FeatureFlagKey.REQUIRED_ENTITLEMENTS)));

        Single configSingle = sessionStore.getConfig();

        // ViewModelProvider returns the existing instance for this activity across configuration
        // changes, so the factory and its arguments matter only on first creation.
        viewModel2 = new ViewModelProvider(this,
                new MvpdLoginViewModelFactory(
                        requiredEntitlementOptions,
                        new TvEntitlementConfigRepository(configSingle, featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)),
                        RxSchedulerProvider.INSTANCE,
                        configStore, featureFlags, authManager)).
                get(MvpdLoginViewModel.class);
    }

    private void showAuthFragment() {
        ActivationConfirmationFragment fragment = (ActivationConfirmationFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_VISIBLE_AUTH");
        // First call adds the dialog and logs auth_completed; later calls re-show the same
        // fragment when its dialog is hidden, without logging again.
        if (fragment == null) {
            addAuthFragment();
            FragmentKt.runCoroutine(this, this.coroutineContexts.defaultDispatcher(), coroutineScope -> trackAuthCompleted(coroutineScope));
        } else if (!fragment.getDialog().isShowing()) {
            fragment.show(getSupportFragmentManager(), "FRAGMENT_TAG_VISIBLE_AUTH");
        }
    }

    private void addAuthFragment() {
        // The loading screen replaces the provider list behind the dialog before the confirmation
        // is added.
        showLoadingFragment();
        ActivationConfirmationFragment activationConfirmDialog = ActivationConfirmationFragment.getInstance(sourceScreen);
        activationConfirmDialog.setActivationFragmentListener(this);
        FragmentTransactionUtils.addFragment(getSupportFragmentManager(), activationConfirmDialog, "FRAGMENT_TAG_VISIBLE_AUTH", true);
    }

    private void showLoadingFragment() {
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(AnimIds.fade_in, AnimIds.fade_out).
                replace(ViewIds.fragment_container, LoadingFragment.newInstance(), "LoadingFragment").
                commit();
    }

    private void showErrorFragment() {
        String tag = "MyErrorFragment";
        MvpdEntitlementErrorDialog dialog = (MvpdEntitlementErrorDialog)
                getSupportFragmentManager().findFragmentByTag(tag);

        // Same pattern as showAuthFragment for the entitlement error; its dismissal comes back
        // through onDismissed.
        if (dialog == null) {
            showLoadingFragment();
            dialog = new MvpdEntitlementErrorDialog();
            dialog.setDismissListener(LoginActivity.this);
            FragmentTransactionUtils.addFragment(getSupportFragmentManager(), dialog, tag, true);
        } else if (dialog.getDialog() != null && !dialog.getDialog().isShowing()) {
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    private static ErrorDialogFragment createErrorDialog(DalreRo error,
                                                         final Function0<Unit> primaryAction,
                                                         final Function0<Unit> secondaryAction) {

        return ErrorDialogFragment.newInstance(error, primaryAction, secondaryAction);
    }

    /**
     * The factory runs only when no fragment exists, so a new dialog is built only when needed.
     */
    private void showOrReplaceErrorDialog(ErrorDialogFragment fragment, Function0<ErrorDialogFragment> function, String errorDialogFragmentTag) {
        if (fragment == null) {
            ErrorDialogFragment errorFragment = function.invoke();
            errorFragment.show(getSupportFragmentManager(), errorDialogFragmentTag);
        } else {
            showErrorDialog(fragment, errorDialogFragmentTag);
        }
    }

    /**
     * Primary button action of the reg code error dialog; returns null as Unit.
     */
    private static Unit emptyAction() {
        return null;
    }

    private Unit finishActivity() {
        finish();
        return null;
    }

    /**
     * Secondary (retry) action of the reg code error dialog; relaunches the web flow with the
     * stored provider id.
     */
    private Unit retryRegCodeRequest() {
        if (!viewModel2.getLastSelectedProvider().isEmpty()) {
            launchAuthWebView();
        } else {
            Logger2.AppLogger.logMessage("Could not retry Adobe RegCode request, last selected provider was null");
        }
        return null;
    }

    private void reportError(ErrorDialogFragment fragment,
                             DalreRo error,
                             Function0<Unit> primaryButtonAction,
                             Function0<Unit> secondaryButtonAction,
                             String errorDialogFragmentTag,
                             ErrorOrigin errorType,
                             String eventName) {
        // The error metric and dialog are skipped once the activity is finishing, but the
        // analytics event below is still sent.
        if (!CommonUtils.checkIfActivityIsFinishing(this)) {
            errorReporter.recordHandledException(new ErrorMetricsData(new Throwable(), eventName, error.getErrorDetail()));
            showOrReplaceErrorDialog(fragment,
                    () -> createErrorDialog(error, primaryButtonAction, secondaryButtonAction),
                    errorDialogFragmentTag);
        }
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("error_type", errorType);
        attributes.put("error_message", error.getDialogBody());
        // The event is named after sourceScreen, which can be "" when the launch intent had no
        // extras.
        analyticsProvider.get().trackEvent(
                new TrackEventRequest.Builder()
                        .eventName(sourceScreen)
                        .attributes(attributes)
                        .build(),
                AnalyticsProvider.APPSFLYER);
    }

    @Override
    public void onProviderSelected(Provider provider) {
        // Providers without an Adobe pass id are ignored with no feedback.
        if (provider != null && provider.getAdobePassId() != null) {
            String token = provider.getAdobePassId();
            viewModel2.setLastSelectedProvider(token);
            lastSelectedLoginView = provider.getProviderLoginView();
            reportProviderSelected(provider.getName());
            launchAuthWebView();
        }
    }

    /**
     * Looks at the fragment currently in the container; onBackPressed uses this and
     * isSimpleListShowing to pick its branch.
     */
    public Boolean isProviderListShowing() {
        return (getSupportFragmentManager().findFragmentById(ViewIds.fragment_container) instanceof ProviderListFragment);
    }

    public Boolean isSimpleListShowing() {
        return (getSupportFragmentManager().findFragmentById(ViewIds.fragment_container) instanceof SimpleListProviderFragment);
    }

    @Override
    public void onBackClicked() {
        try {
            // Any exception while building or adding the web dialog is logged and swallowed,
            // leaving the screen unchanged.
            WebDialogFragment webDialog = WebDialogFragment.newInstance(this.authManager.getNoProviderUrl());
            webDialog.setCloseListener(this);
            FragmentTransactionUtils.addFragmentWithOptions(
                    getSupportFragmentManager(),
                    webDialog,
                    "FRAGMENT_TAG_VISIBLE_AUTH",
                    true,
                    "noProvider",
                    true);
        } catch (Exception e) {
            logError(e);
        }
    }

    @Override
    public void onSignInClicked() {
        // The transaction is added to the back stack so Back returns to the provider list, where
        // onBackPressed resets this flag.
        fullScreenVisible = true;
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(AnimIds.fade_in, AnimIds.fade_out)
                .replace(ViewIds.fragment_container, SimpleListProviderFragment.newInstance(), "SimpleListProviderFragment")
                .addToBackStack("SimpleListProviderFragment")
                .commit();
    }

    @Override
    public void finish() {
        // With no signed-in provider, unauthenticated video sessions are cancelled before the
        // activity closes.
        if (authManager.getCurrentProvider() == null) {
            navigator.cancelVideoSessions(VideoSession.Unauthenticated.class);
        }
        super.finish();
    }

    @Override
    public void onActivationDismiss() {
        // With extras, RESULT_OK echoing them is set only when play_in_epg_screen is true,
        // otherwise the result keeps its earlier value; with no extras RESULT_OK carries no data.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getBoolean("play_in_epg_screen", false)) {
                setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
            }
        } else {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onCancelClicked() {
        onBackPressed();
    }

    @Override
    public void navigateToScreen() {
        setResult(Activity.RESULT_OK, new Intent().putExtra("navigate_to_live_collection", true));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code of the provider sign-in web flow
        if (requestCode == 1000) {
            // RESULT_OK continues the view model's auth flow behind a loading screen;
            // RESULT_CANCELED may show an error; other codes are ignored.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    app.analytics3.AnalyticsTracker.trackAuthenticationComplete(sourceScreen, viewModel2.getLastSelectedProvider(), getApplicationContext());
                    showLoadingFragment();
                    viewModel2.startAuthFlow();
                    break;
                case Activity.RESULT_CANCELED:
                    // A cancel without EXTRA_ERROR_RESPONSE_CODE shows nothing and leaves the
                    // current screen as it is.
                    if (data != null && data.hasExtra("EXTRA_ERROR_RESPONSE_CODE")) {
                        int responseCode = data.getIntExtra("EXTRA_ERROR_RESPONSE_CODE", 0);
                        ErrorOrigin errorType;
                        String errorCode;

                        // Same mapping as handleAuthTokenError except the server code: 0 gives
                        // G002 CLIENT_SIDE, while 500 gives A001 SERVER_SIDE.
                        if (responseCode == 0) {
                            errorCode = "G002";
                            errorType = ErrorOrigin.CLIENT_SIDE;
                        } else {
                            errorCode = "A001";
                            errorType = ErrorOrigin.SERVER_SIDE;
                        }

                        DalreRo error = errorFactory.getDalreRo(errorCode, responseCode, "");

                        // Here the primary button does nothing and the secondary retries the web
                        // flow with the stored provider.
                        reportError(regCodeErrorFragment,
                                error,
                                LoginActivity::emptyAction,
                                this::retryRegCodeRequest,
                                "ERROR_ADOBE_REGCODE_FRAGMENT_TAG",
                                errorType,
                                "Authentication Web View");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Leaving the simple list clears the flag and lets super pop back to the provider list;
        // Back on the provider list cancels and finishes without calling super.
        if (isSimpleListShowing()) {
            fullScreenVisible = false;
        } else if (isProviderListShowing()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponentAccess.getAppComponent(this).inject(this);
        setContentView(LayoutIds.login_activity_view);
        setTitle("Sign In");
        initViewModel(new TvEntitlementOptionsAdapter());
        logger.recordScreen(VelsaVioVerbosity.VERBOSE, "Authentication Web View", logExtras);
        // Extras are read only on a fresh start; on restore sourceScreen stays "" and screenType
        // stays UNDEFINED.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                sourceScreen = extras.getString("SourceScreen", "");
                app.analytics3.AnalyticsTracker.trackAuthenticationStart(sourceScreen);
                screenType = PageSource.fromLabel(sourceScreen);
                FragmentKt.runCoroutine(this, this.coroutineContexts.defaultDispatcher(), coroutineScope -> trackAuthStarted(coroutineScope));
            }
        } else {
            // Keys match those written in onSaveInstanceState; error dialogs are looked up by the
            // tags reportError used.
            fullScreenVisible = savedInstanceState.getBoolean("provider.level");
            viewModel2.setLastSelectedProvider(savedInstanceState.getString("EXTRA_LAST_SELECTED_MVPD_ID"));
            lastSelectedLoginView = savedInstanceState.getString("EXTRA_LAST_SELECTED_LOGIN_VIEW");

            activationErrorFragment = (ErrorDialogFragment) getSupportFragmentManager().findFragmentByTag("ERROR_ADOBE_AUTH_FRAGMENT_TAG");
            regCodeErrorFragment = (ErrorDialogFragment) getSupportFragmentManager().findFragmentByTag("ERROR_ADOBE_REGCODE_FRAGMENT_TAG");
        }

        // These steps run on every creation, restore included, so the provider list,
        // select_provider_started and the status check repeat after a rotation.
        showProviderListFragment();
        startProviderSelection();
        loadProviderList();
        observeState();
        applyOrientation();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("provider.level", fullScreenVisible);
        savedInstanceState.putString("EXTRA_LAST_SELECTED_MVPD_ID", viewModel2.getLastSelectedProvider());
        savedInstanceState.putString("EXTRA_LAST_SELECTED_LOGIN_VIEW", lastSelectedLoginView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets the activity notice AuthWebActivity being destroyed while finishing; unregistered
        // in onStop.
        getApplication().registerActivityLifecycleCallbacks(activityLifecycleListener);

        // The filter lets only true values through, and each one reaches showAuthFragment.
        disposables2.add(viewModel2.getShouldShowActivationConfirmation()
                .filter(LoginActivity::identity)
                .subscribe(
                        this::onActivationConfirmed,
                        LoginActivity::logActivationConfirmationError));

        disposables2.add(viewModel2.getAdobeAuthErrors().subscribe(
                this::handleAuthTokenError,
                LoginActivity::logTokenError));
    }

    @Override
    public void onStop() {
        getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleListener);
        // clear() disposes the current subscriptions but keeps the CompositeDisposable usable, so
        // anything added on a later onStart receives events.
        disposables2.clear();
        super.onStop();
    }

    /**
     * Filter predicate for the activation stream; unboxes the value, so a null item would throw.
     */
    private static boolean identity(Boolean value) {
        return value;
    }

    private void onActivationConfirmed(Boolean authenticated) {
        showAuthFragment();
    }

    private static void logActivationConfirmationError(Throwable error) {
        Logger2.AppLogger.logError(error, "error showing ActivationConfirmation");
    }

    private static void logTokenError(Throwable error) {
        Logger2.AppLogger.logError(error, "error handling token error");
    }

    /**
     * Watches every activity in the app, but reacts only to AuthWebActivity finishing, by
     * restarting provider-selection tracking.
     */
    private final SimpleActivityLifecyleCallbacks activityLifecycleListener = new SimpleActivityLifecyleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof AuthWebActivity && activity.isFinishing()) {
                onAuthWebDismissed(LoginActivity.this);
            }
        }
    };

    static void onAuthWebDismissed(LoginActivity activity) {
        activity.startProviderSelection();
    }

    /**
     * Tracks an unsuccessful authentication with the "ProviderSelected" intent extra, then cancels
     * and finishes.
     */
    @Override
    protected void onUnlocked() {
        super.onUnlocked();

        String selectedProvider = getIntent().getStringExtra("ProviderSelected");
        app.analytics3.AnalyticsTracker.trackAuthenticationUnsuccessful(sourceScreen, selectedProvider);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDismissed() {
        // Dismissing the entitlement error dialog ends the flow the same way as onUnlocked.
        onUnlocked();
    }

    @Override
    public void onClose() {
        // Pops the most recent back stack entry when the web dialog reports that it closed.
        getSupportFragmentManager().popBackStack();
    }
}
