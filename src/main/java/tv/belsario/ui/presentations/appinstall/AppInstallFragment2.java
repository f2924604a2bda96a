/*
 * Drives a five-screen flow that gets a companion app installed on the user's selected screen
 * device: a prompt, a launching-store screen, a confirmation screen, a waiting screen and a
 * success screen, with an error path that ends in a toast and a call to the controller. Each move
 * between steps is posted as a Message whose what is an InstallStep code, and InstallEventHandler
 * applies it only if it moves the flow forward past currentStep. Device commands go through the
 * device's appStatusChecker with callbacks that hold the fragment weakly and turn results into
 * further step events or errors. AppInstallViewFactory builds each step's view on demand, filling
 * text from UiConfigManager with the device's display name in place of the <screen_device_type>
 * token. The static appInstallMetrics instance supplies device and tracking ids to the metrics
 * calls.
 */
package tv.belsario.ui.presentations.appinstall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.NoSuchElementException;

import app.ui.instrumentation.ViewInstrumentation;
import tv.belsario.R;
import tv.belsario.api.BelsarioContext;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.devices.control.app.status.AppStatusChecker;
import tv.belsario.devices.control.app.status.AppStatusService;
import tv.belsario.devices.model.screen.DeviceInfo;
import tv.belsario.devices.model.screen.DeviceType2;
import tv.belsario.icons.AppInstallMetrics;
import tv.belsario.icons.ViewUtils;
import tv.belsario.metrics.Metrics;
import tv.belsario.metrics.MetricsEvent;
import tv.belsario.ui.config.UiConfigManager;
import tv.belsario.ui.text.TextEnricher;
import tv.belsario.ui.presentations.base.BaseFragment;
import tv.belsario.ui.presentations.views.StyleableBelsarioTVBundle;
import tv.belsario.ui.presentations.views.StyleableBelsarioTelevisionView;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * Handles installing the app on the user's screen device
 * <ul>
 *     <li>Launch the app store</li>
 *     <li>Confirm the app install on the device</li>
 *     <li>Poll the device until the app is installed</li>
 * </ul>
 */

public class AppInstallFragment2 extends BaseFragment<AppInstallContract.Controller> implements AppInstallContract.InstallListener {
    private static final String TAG = "d";
    /**
     * Bundle key under which showError stores the failure code and handleMessage reads it back in
     * the ERROR case.
     */
    private static final String ERROR_MESSAGE_KEY =  "ERROR_MSG";
    /**
     * Bundle key for saving currentStep's int code; onViewCreated falls back to PROMPT_STEP when
     * it is absent.
     */
    private static final String CURRENT_STEP_KEY = "current_step";
    /**
     * Delay of 30 seconds after which startInstall posts WAITING_FOR_APP_INSTALL when the device
     * has no active status checker to confirm the install.
     */
    private static final int INSTALL_TIMEOUT_MS = 30_000;
    /**
     * Int step codes shared by InstallStep, the handler's message codes and
     * AppInstallViewFactory.getStepView. They must stay distinct and rise in flow order, because
     * the handler compares them to allow only forward moves. ERROR uses 5, which has no view.
     */
    public static final int PROMPT_STEP = 0;
    public static final int LAUNCHING_STEP = 1;
    public static final int CONFIRMING_STEP = 2;
    public static final int WAITING_STEP = 3;
    public static final int SUCCESS_STEP = 4;

    /**
     * Builds a fresh view for a step on each call; created in onCreateView because it needs the
     * activity and the inflated container.
     */
    protected AppInstallViewFactory viewFactory;
    /**
     * Last view placed in container; it is only reassigned when the factory returns a view, so a
     * null result leaves the previous one here.
     */
    protected View currentView;
    /**
     * Root view group that showStepView empties and refills with one step view at a time.
     */
    protected ViewGroup container;
    /**
     * Static so the static InstallEventHandler can read it; each onCreate replaces it with a new
     * instance.
     */
    protected static AppInstallMetrics appInstallMetrics;
    /**
     * Created with the looper of the thread running onCreate, the main thread, so every step
     * change runs there in posting order.
     */
    protected InstallEventHandler handler;
    /**
     * Furthest step the handler has applied. The forward-only check reads and writes it,
     * onSaveInstanceState saves it, and onDestroy uses it to decide whether to log a cancellation.
     */
    protected InstallStep currentStep = InstallStep.PROMPT_APP_INSTALL;

    /**
     * Source-only marker for int parameters that take the *_STEP constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InstallStepDef {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shell layout and creates the view factory; step views are added later in
        // onViewCreated, so container must be set by then.
        View fragmentView = inflater.inflate(R.layout.vzb_fragment_styleable_app_install, container, false);

        this.container = fragmentView.findViewById(R.id.vzb_appInstall_rootView);
        viewFactory = new AppInstallViewFactory(getActivity(), this);

        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here rather than in onCreateView: with setRetainInstance(true) onCreate is not
        // repeated on a configuration change, so the handler, its queued delayed messages and
        // currentStep carry over.
        handler = new InstallEventHandler(this);
        appInstallMetrics = new AppInstallMetrics();
        setRetainInstance(true);
        appInstallMetrics.init();
        appInstallMetrics.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The saved code defaults to PROMPT_STEP both when there is no saved state and when the
        // key is missing.
        int currentStepValue =
                (savedInstanceState != null ? savedInstanceState
                                       .getInt(CURRENT_STEP_KEY, PROMPT_STEP) : PROMPT_STEP);

        // fromValue throws NoSuchElementException for a code with no InstallStep, so a saved value
        // outside 0 to 5 would fail here.
        currentStep = InstallStep.fromValue(currentStepValue);

        // When a controller is present, its step decides what to show, while currentStep keeps the
        // saved value.
        if (getController() != null) {
            currentStepValue = getController().getStep();
        }


        // Only the launching case can go through the handler. The others show their view directly
        // and leave currentStep unchanged, and ERROR dismisses. Example: saved code 2 and
        // controller step 1 give currentStep CONFIRMING and a posted LAUNCHING event that the
        // handler then ignores as a backward move.
        switch (InstallStep.fromValue(currentStepValue)) {
            case PROMPT_APP_INSTALL:
                showPromptStep();
                // This metric is logged with zero ids rather than the appInstallMetrics ids.
                Metrics.logEvent(MetricsEvent.APP_INSTALL_CARD_SHOWN, 0L, 0L);
                break;
            case LAUNCHING_APP_STORE:
                // Relaunching goes through the handler. It is applied only if currentStep is still
                // before LAUNCHING_APP_STORE. A restored launching step only shows its view again.
                if (currentStep == InstallStep.LAUNCHING_APP_STORE) {
                    showLaunchingStep();
                } else {
                    sendEvent(InstallStep.LAUNCHING_APP_STORE);
                }
                break;
            case CONFIRMING_APP_INSTALL:
                showConfirmingStep();
                break;
            case WAITING_FOR_APP_INSTALL:
                showWaitingStep();
                break;
            case INSTALL_SUCCESSFUL:
                showSuccessStep();
                break;
            case ERROR:
                dismiss();
                break;
        }

    }

    /**
     * Each show*Step wrapper maps a flow step to its view code for showStepView; none of them
     * changes currentStep.
     */
    private void showPromptStep() {
        showStepView(PROMPT_STEP);
    }

    private void showLaunchingStep() {
        showStepView(LAUNCHING_STEP);
    }

    private void showConfirmingStep() {
        showStepView(CONFIRMING_STEP);
    }

    private void showWaitingStep() {
        showStepView(WAITING_STEP);
    }

    private void showSuccessStep() {
        showStepView(SUCCESS_STEP);
    }


    /**
     * The old view is removed first. If the factory returns null because its fragment reference is
     * gone, the container is left empty and currentView keeps the previous view.
     */
    private void showStepView(@InstallStepDef int step) {
        container.removeAllViews();

        View view = viewFactory.getStepView(step);
        if (view != null) {
            currentView = view;
            container.addView(view);
        }
    }

    /**
     * Posts an ERROR message carrying the failure code instead of handling it at once, so it
     * passes the same forward-only check. Because ERROR has the highest code, it is applied from
     * any earlier step and ignored once ERROR is current. A detached fragment posts nothing.
     */
    private void showError(String errorMessage) {
        if (isDetached()) {
            Logger.i(TAG, "skipping handleInstallEvent(): event = " + InstallStep.ERROR.name());
            return;
        }

        Bundle msgBundle = new Bundle();
        msgBundle.putString(ERROR_MESSAGE_KEY, errorMessage);

        Message errorMsg = new Message();
        errorMsg.what = InstallStep.ERROR.getStepValue();
        errorMsg.setData(msgBundle);

        handler.sendMessage(errorMsg);
    }

    /**
     * Passes the raw failure code, such as COMMAND_FAILED, to the controller; with no controller
     * attached only the warning is logged.
     */
    private void handleInstallFailure(String error) {
        Logger.w(TAG, "App install stopped due to error");
        AppInstallContract.Controller controller = getController();
        if (controller != null) {
            controller.showErrorMessage(error);
        }
    }

    // handle button press from the prompt view
    private void launchAppStore() {
        // Posts LAUNCHING_APP_STORE instead of showing the view. A second tap after that step is
        // applied is ignored by the handler, so the store is not launched twice.
        sendEvent(InstallStep.LAUNCHING_APP_STORE);
    }

    /**
     * Called from the webOS retry button on the waiting view; the reconfirm result is only logged
     * and does not change the step.
     */
    private void onReconfirmClicked() {
        reconfirmInstall();
    }

    /**
     * Called from the confirming view's refresh button; a success is only logged, and a failure
     * shows a toast.
     */
    private void onRefreshClicked() {
        refreshAppPage();
    }

    /////// STATE HANDLING ///////////////////////////////////////////////////////////////////////

    private void clearPendingMessages() {
        // Removes every message code the handler can receive, one per InstallStep, including
        // delayed CONFIRMING and WAITING messages still queued.
        for (InstallStep step: InstallStep.values()) {
            handler.removeMessages(step.getStepValue());
        }
    }

    /**
     * Runs when the handler applies CONFIRMING_APP_INSTALL. With no device, no checker or an
     * inactive checker, it shows the confirming screen and moves to waiting on a 30-second timer.
     * With an active checker it asks the device to confirm, and ConfirmInstallCallback posts
     * WAITING when that returns true; this branch does not show the confirming view.
     */
    private void startInstall() {
        DeviceInfo deviceInfo = getCurrentDevice();

        if (deviceInfo == null ||
            deviceInfo.appStatusChecker == null ||
            deviceInfo.appStatusChecker.isActive() == false) {

            showConfirmingStep();
            Metrics.logEvent(MetricsEvent.APP_INSTALL_CONFIRMATION_SCREEN_SHOWN,
                    appInstallMetrics.getDeviceId(), appInstallMetrics.getTrackingId());
            appInstallMetrics.clear();

            // move on to waiting once the timeout has passed
            sendEventDelayed(InstallStep.WAITING_FOR_APP_INSTALL, INSTALL_TIMEOUT_MS);
        } else {
            confirmInstall();
        }

        // Polling starts in both branches, so a successful poll can reach INSTALL_SUCCESSFUL (4)
        // before the timer fires; the later WAITING (3) message is then ignored as a backward
        // move. Without a device or checker nothing is polled and only the timer moves the flow.
        startPolling();
    }




    @Override
    public void onDestroy() {
        // Logs a cancellation only while the flow is at PROMPT through WAITING (codes 0 to 3),
        // tagged with the current step's metrics event; success and error are not reported as
        // cancellations.
        if (currentStep.isAtOrBefore(InstallStep.WAITING_FOR_APP_INSTALL)) {
            Logger.v(TAG, "Clearing selected device, current state = " + currentStep.toString());
            Metrics.logEvent(MetricsEvent.APP_INSTALL_CANCELLED, currentStep.getMetricsEvent(),
                            appInstallMetrics.getDeviceId(), appInstallMetrics.getTrackingId(),
                            "DISMISS_BUTTON");
            appInstallMetrics.clear();
        }
        // Clearing the queue here stops delayed CONFIRMING or WAITING messages from being handled
        // after the fragment is destroyed.
        clearPendingMessages();

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the handler-applied step for onViewCreated to read back; the controller's step may
        // still override what is shown.
        outState.putInt(CURRENT_STEP_KEY, currentStep.getStepValue());
    }

    @Override
    public void onStop() {
        ViewInstrumentation.onFragmentPaused(this);
        super.onStop();
    }

    /**
     * Creates a new view for each step from its layout, filling text from UiConfigManager and
     * icons from a drawable or theme attribute. It holds the fragment weakly, and each create
     * method returns null once the fragment is gone. Device type, app name and icons are cached
     * for the factory's lifetime. Empty strings do not count as cached, so they are looked up
     * again on the next call.
     */
    protected static class AppInstallViewFactory {
        private WeakReference<AppInstallFragment2> fragmentRef;
        private String cachedDeviceType = "";
        private String cachedAppName = "";
        private Drawable appIcon = null;
        private Drawable phoneIcon = null;
        private LayoutInflater inflater;
        /**
         * Set by getStepView to the view it last returned.
         */
        private View currentView;

        AppInstallViewFactory(Context context, AppInstallFragment2 fragment) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.fragmentRef = new WeakReference<>(fragment);
        }


        private View createPromptView() {
            AppInstallFragment2 fragment = fragmentRef.get();

            if (fragment != null) {
                // Inflated against the fragment's container for layout params but not attached;
                // showStepView adds it.
                View promptInstallView = inflater.inflate(
                            R.layout.vzb_layout_app_install_prompt_install_styleable,
                            fragment.container,
                            false
                    );

                UiConfigManager configManager = UiConfigManager.getInstance();

                TextView header = promptInstallView.findViewById(R.id.vzb_appInstall_headerTextView);
                TextEnricher enricher = new TextEnricher(BelsarioContext.getInstance().getContext());

                // The device display name replaces <screen_device_type> in the configured header;
                // the footer below gets its own map with the same entry.
                HashMap<String, String> map = new HashMap<>();
                map.put("<screen_device_type>", getDeviceType(fragment));
                ViewInstrumentation.setTextCharSequence(header, enricher.replaceTokens(configManager.getPromptHeader(), map));
                StyleableBelsarioTVBundle televisionView = promptInstallView.findViewById(R.id.vzb_appInstall_televisionView);
                televisionView.setTelevisionIcon(this.getAppIcon(fragment));
                televisionView.setPhoneIcon(this.getPhoneIcon(fragment));

                TextView footer = promptInstallView.findViewById(R.id.vzb_appInstallPrompt_footerTextView);
                HashMap<String, String> footerStringMap = new HashMap<>();
                footerStringMap.put("<screen_device_type>", getDeviceType(fragment));
                ViewInstrumentation.setTextCharSequence(footer, enricher.replaceTokens(configManager.getPromptFooter(), footerStringMap));


                Button installAppBtn = promptInstallView.findViewById(R.id.vzb_appInstallPrompt_installButton);
                ViewInstrumentation.setTextCharSequence(installAppBtn, configManager.getInstallButtonText());
                // The tap goes through launchAppStore, which posts LAUNCHING_APP_STORE to the
                // handler.
                installAppBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewInstrumentation.onViewClick(view);
                        fragment.launchAppStore();
                    }
                });
                return promptInstallView;
            }
            return null;
        }

        /**
         * Launching screen with a header and the app icon on the television view and no buttons.
         * LaunchStoreCallback moves the flow on from here.
         */
        private View createLaunchingView() {
            AppInstallFragment2 fragment = fragmentRef.get();
            if (fragment != null) {
                View launchingStoreView = inflater.inflate(
                        R.layout.vzb_layout_app_install_launching_store_styleable,
                        fragment.container,
                        false
                );

                UiConfigManager configManager = UiConfigManager.getInstance();

                TextView header =  launchingStoreView.findViewById(R.id.vzb_appInstall_headerTextView);
                TextEnricher enricher = new TextEnricher(BelsarioContext.getInstance().getContext());

                HashMap<String, String> map = new HashMap<>();
                map.put("<screen_device_type>", getDeviceType(fragment));

                ViewInstrumentation.setTextCharSequence(header, enricher.replaceTokens(configManager.getLaunchingHeader(), map));

                StyleableBelsarioTelevisionView tvIcon = launchingStoreView.findViewById(R.id.vzb_appInstall_televisionView);
                tvIcon.setAppIcon(this.getAppIcon(fragment));

                return launchingStoreView;
            }

            return null;
        }

        private View createConfirmingView() {
            AppInstallFragment2 fragment = fragmentRef.get();

            if (fragment != null) {
                View confirmingInstallView = inflater.inflate(
                    R.layout.vzb_layout_app_install_confirming,
                    fragment.container,
                    false
                );

                UiConfigManager configManager = UiConfigManager.getInstance();

                TextView header = confirmingInstallView.findViewById(R.id.vzb_appInstall_headerTextView);

                TextEnricher enricher = new TextEnricher(BelsarioContext.getInstance().getContext());
                HashMap<String, String> map = new HashMap<>();
                map.put("<screen_device_type>", getDeviceType(fragment));
                ViewInstrumentation.setTextCharSequence(header, enricher.replaceTokens(configManager.getConfirmingHeader(), map));

                DeviceInfo deviceInfo = fragment.getCurrentDevice();

                if (deviceInfo != null) {
                    // Only Fire TV, and Samsung or Tizen devices, make a device-specific
                    // instruction group visible here; other types and a null device leave the
                    // groups as inflated.
                    switch (deviceInfo.getType()) {
                        case FIRE_TV:
                            confirmingInstallView.findViewById(R.id.vzb_appInstallConfirming_fireTVGroup).setVisibility(View.VISIBLE);
                            break;
                        case TIZEN_TV:
                        case SAMSUNG_TV:
                            confirmingInstallView.findViewById(R.id.vzb_appInstallConfirming_samsungTVGroup).setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }

                // Refresh asks the device to reload its app page through refreshAppPage and does
                // not change the step.
                final Button refreshButton = confirmingInstallView.findViewById(R.id.vzb_appInstallConfirming_refreshButton);
                refreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewInstrumentation.onViewClick(view);
                        fragment.onRefreshClicked();
                    }
                });
                return confirmingInstallView;
            }
            return null;
        }

        private View createWaitingView() {
            AppInstallFragment2 fragment = fragmentRef.get();

            if (fragment != null) {
                View waitingView = inflater.inflate(
                            R.layout.vzb_layout_app_install_waiting_styleable,
                            fragment.container,
                            false
                        );
                UiConfigManager configManager = UiConfigManager.getInstance();
                TextView textView = waitingView.findViewById(R.id.vzb_appInstall_headerTextView);
                TextEnricher enricher = new TextEnricher(BelsarioContext.getInstance().getContext());
                HashMap<String, String> map = new HashMap<>();
                map.put("<screen_device_type>", getDeviceType(fragment));
                ViewInstrumentation.setTextCharSequence(textView, enricher.replaceTokens(configManager.getWaitingHeader(), map));

                StyleableBelsarioTelevisionView tvView = waitingView.findViewById(R.id.vzb_appInstall_televisionView);
                tvView.setAppIcon(getAppIcon(fragment));

                DeviceInfo deviceInfo = fragment.getCurrentDevice();
                if (deviceInfo != null) {
                    switch (deviceInfo.getType()) {
                        case FIRE_TV:
                            waitingView.findViewById(R.id.vzb_appInstallWaiting_fireTVGroup).setVisibility(View.VISIBLE);
                            break;
                        case SAMSUNG_TV:
                        case TIZEN_TV:
                            waitingView.findViewById(R.id.vzb_appInstallWaiting_samsungTVGroup).setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }

                // webOS devices get a footer with a not-started label and a retry button that
                // sends the confirm command again; for other types this code does not touch the
                // footer.
                if (deviceInfo != null && deviceInfo.getType().equals(DeviceType2.WEBOS_TV)) {
                    TextView notStartedLabel = waitingView.findViewById(R.id.vzb_appInstallWaiting_installNotStartedLabel);
                    ViewInstrumentation.setTextCharSequence(notStartedLabel, enricher.replaceTokens(configManager.getNotStartedLabel(), map));

                    final Button retryButton = waitingView.findViewById(R.id.vzb_appInstallWaiting_retryButton);
                    ViewInstrumentation.setTextCharSequence(retryButton, enricher.replaceTokens(configManager.getRetryButtonText(), map));
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewInstrumentation.onViewClick(view);
                            fragment.onReconfirmClicked();
                        }
                    });
                    waitingView.findViewById(R.id.vzb_appInstallWaiting_footer).setVisibility(View.VISIBLE);
                }
                return waitingView;
            }
            return null;
        }

        private View createSuccessView() {
            AppInstallFragment2 fragment = fragmentRef.get();
            if (fragment != null) {
                View successView = inflater.inflate(
                            R.layout.vzb_layout_app_install_success_styleable,
                            fragment.container,
                            false
                        );

                UiConfigManager configManager = UiConfigManager.getInstance();

                TextView header = successView.findViewById(R.id.vzb_appInstall_headerTextView);
                TextEnricher enricher = new TextEnricher(BelsarioContext.getInstance().getContext());
                HashMap<String, String> map = new HashMap<>();
                map.put("<screen_device_type>", getDeviceType(fragment));
                ViewInstrumentation.setTextCharSequence(header, enricher.replaceTokens(configManager.getSuccessHeader(), map));

                StyleableBelsarioTelevisionView tv = successView.findViewById(R.id.vzb_appInstall_televisionView);
                // The app icon goes into the television slot through setTelevisionIcon here, while
                // the launching and waiting views use setAppIcon.
                tv.setTelevisionIcon(this.getAppIcon(fragment));

                return successView;
            }

            return null;
        }


        /**
         * Loaded once per factory and then reused. Nothing is stored while the activity is null,
         * so a later call tries again.
         */
        private Drawable getAppIcon(AppInstallFragment2 fragment) {
            if (this.appIcon == null) {
                FragmentActivity activity = fragment.getActivity();

                if (activity != null) {
                    String appName = this.getAppName(fragment);

                    // The bundled drawable is used only when the configured app name is "Belsario",
                    // ignoring case. Otherwise the theme attribute supplies the icon.
                    if (!appName.isEmpty() && appName.equalsIgnoreCase("Belsario")) {
                        this.appIcon = ContextCompat.getDrawable(activity, R.drawable.vzb_ic_vga);
                    } else {
                        this.appIcon = ViewUtils.getThemeDrawable(activity, R.attr.vzb_appIcon);
                    }
                }
            }

            return this.appIcon;
        }

        /**
         * Reads mAppName from the device's screen config on first use. Any exception is logged and
         * leaves an empty name, and since an empty name is not treated as cached, the lookup runs
         * again on the next call. A null device returns whatever is cached, initially the empty
         * string.
         */
        private String getAppName(AppInstallFragment2 fragment) {
            DeviceInfo deviceInfo = fragment.getCurrentDevice();

            if (TextUtils.isEmpty(this.cachedAppName) && deviceInfo != null) {
                try {
                    this.cachedAppName = ConfigManager.getInstance().getScreenDeviceConfig(deviceInfo.getType().configKey).mAppName;
                } catch (Exception e) {
                    Logger.w(TAG, e.getLocalizedMessage());
                    this.cachedAppName = "";
                }
            }

            return this.cachedAppName;
        }

        /**
         * Cached like the app icon: the lookup runs again only while the stored drawable is null.
         */
        private Drawable getPhoneIcon(AppInstallFragment2 fragment) {
            if (this.phoneIcon == null) {
                FragmentActivity activity = fragment.getActivity();
                // This reads the same theme attribute as the non-Belsario app icon.
                this.phoneIcon = ViewUtils.getThemeDrawable(activity, R.attr.vzb_appIcon);
            }

            return this.phoneIcon;
        }

        /**
         * Display name of the current device's type, cached once non-empty. A null device gives an
         * empty string, which then becomes the token value in the headers.
         */
        private String getDeviceType(AppInstallFragment2 fragment) {
            DeviceInfo deviceInfo = fragment.getCurrentDevice();
            if (TextUtils.isEmpty(this.cachedDeviceType) && deviceInfo != null) {
                this.cachedDeviceType = deviceInfo.getType().getDisplayName();
            }

            return this.cachedDeviceType;
        }

        /**
         * Maps a step code to its create method and records the result in currentView. Codes
         * outside PROMPT_STEP to SUCCESS_STEP, including the ERROR code 5, throw
         * NoSuchElementException.
         */
        View getStepView(@InstallStepDef int step) {
            switch (step) {
                case PROMPT_STEP:
                    this.currentView = this.createPromptView();
                    break;
                case LAUNCHING_STEP:
                    this.currentView = this.createLaunchingView();
                    break;
                case CONFIRMING_STEP:
                    this.currentView = this.createConfirmingView();
                    break;
                case WAITING_STEP:
                    this.currentView = this.createWaitingView();
                    break;
                case SUCCESS_STEP:
                    this.currentView = this.createSuccessView();
                    break;
                default:
                    throw new NoSuchElementException("Use an AppInstallView IntDef");
            }

            return this.currentView;
        }
    }

    /**
     * Ordered flow steps, each paired with its int code and the metric for that step. The codes
     * serve as Message.what values, and their order is what isAtOrBefore compares, so a new step
     * must get a code that places it correctly.
     */
    enum InstallStep {
        PROMPT_APP_INSTALL(PROMPT_STEP, MetricsEvent.APP_INSTALL_CARD_SHOWN),
        LAUNCHING_APP_STORE(LAUNCHING_STEP, MetricsEvent.APP_INSTALL_APPSTORE_SCREEN_SHOWN),
        CONFIRMING_APP_INSTALL(CONFIRMING_STEP, MetricsEvent.APP_INSTALL_CONFIRMATION_SCREEN_SHOWN),
        WAITING_FOR_APP_INSTALL(WAITING_STEP, MetricsEvent.APP_INSTALL_WAITING_SCREEN_SHOWN),
        INSTALL_SUCCESSFUL(SUCCESS_STEP, MetricsEvent.APP_INSTALL_COMPLETED),
        /**
         * ERROR has the highest code, so it is accepted after any other step, and once it is
         * current no other event gets through.
         */
        ERROR(5, MetricsEvent.APP_INSTALL_FAILURE);

        private int step;
        private MetricsEvent metricsEvent;

        public int getStepValue() {
            return step;
        }

        public MetricsEvent getMetricsEvent() {
            return metricsEvent;
        }

        InstallStep(int step, MetricsEvent metricsEvent) {
            this.step = step;
            this.metricsEvent = metricsEvent;
        }

        /**
         * Linear search over all steps. An unknown code throws NoSuchElementException instead of
         * returning null, and the same applies to stray message codes in handleMessage.
         */
        public static InstallStep fromValue(int eventValue) {
            for (InstallStep s: InstallStep.values()) {
                if (s.getStepValue() == eventValue) {
                    return s;
                }
            }
            throw new NoSuchElementException("Event does not exist with step: " + eventValue);
        }

        /**
         * Compares step codes, not ordinals: WAITING (3) is at or before INSTALL_SUCCESSFUL (4),
         * while ERROR (5) is at or before nothing but itself.
         */
        public boolean isAtOrBefore(InstallStep other) {
            return this.getStepValue() <= other.getStepValue();
        }

        @Override
        public String toString() {
            // Example: ERROR formats as "InstallEvent: ERROR, step: 5".
            return String.format("InstallEvent: %s, step: %d", this.name(), step);
        }
    }

    /////// LISTENING FOR INSTALL STATUS /////////////////////////////////////////////////////////

    private static class InstallEventHandler extends Handler {
        /**
         * Holds the fragment weakly so queued messages do not keep it reachable; handleMessage
         * drops events once it is gone.
         */
        WeakReference<AppInstallFragment2> fragmentRef;

        public InstallEventHandler(AppInstallFragment2 fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        private AppInstallFragment2 getFragment() {
            return fragmentRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // The code is converted before any other check, so an unknown what throws here.
            InstallStep installEvent = InstallStep.fromValue(msg.what);

            Logger.i(TAG, "Handling event: " + installEvent.toString());

            // Events are dropped, not deferred, when the fragment, its activity or the current
            // device is missing.
            if (getFragment() == null ||
                getFragment().getActivity() == null ||
                getFragment().getCurrentDevice() == null) {

                Logger.i(TAG, "Ignoring event because view detached:");
                return;
            }

            // only events past the current step move the flow forward
            if (!installEvent.isAtOrBefore(getFragment().currentStep)) {
                // The previous step is kept for the ERROR metric, which reports the step where the
                // flow failed.
                InstallStep oldState = getFragment().currentStep;
                // currentStep is updated before the step's action runs, so events posted during
                // that action are compared with the new step.
                getFragment().currentStep = installEvent;

                MetricsEvent event;
                switch (installEvent) {
                    case LAUNCHING_APP_STORE:
                        getFragment().showLaunchingStep();
                        getFragment().sendLaunchAppStore();
                        event = MetricsEvent.APP_INSTALL_APPSTORE_SCREEN_SHOWN;
                        break;
                    // startInstall logs its own metric, and only in its inactive-checker branch,
                    // so the shared metric below is skipped.
                    case CONFIRMING_APP_INSTALL:
                        getFragment().startInstall();
                        return;
                    // This path logs its metric and returns early; appInstallMetrics is not
                    // cleared here.
                    case WAITING_FOR_APP_INSTALL:
                        getFragment().showWaitingStep();
                        Metrics.logEvent(MetricsEvent.APP_INSTALL_WAITING_SCREEN_SHOWN,
                                appInstallMetrics.getDeviceId(), appInstallMetrics.getTrackingId());
                        return;
                    case INSTALL_SUCCESSFUL:
                        getFragment().showSuccessStep();
                        getFragment().notifyInstallSuccess();
                        event = MetricsEvent.APP_INSTALL_COMPLETED;
                        break;
                    // Shows a configured user message with the device name, logs the failure with
                    // the raw code and the step it failed from, and then lets the controller show
                    // its own message for that code.
                    case ERROR:
                        DeviceInfo device = getFragment().getCurrentDevice();
                        String deviceType = (device != null ? device.getType().getDisplayName() : "");
                        UiConfigManager configManager = UiConfigManager.getInstance();
                        TextEnricher enricher = new TextEnricher(BelsarioContext.getInstance().getContext());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("<screen_device_type>", deviceType);
                        String errorMessage = enricher.replaceTokens(configManager.getErrorMessage(), map);

                        getFragment().showToast(errorMessage);

                        String errorMsg = msg.getData().getString(ERROR_MESSAGE_KEY);
                        Metrics.logEvent(MetricsEvent.APP_INSTALL_FAILURE, oldState.getMetricsEvent(),
                                appInstallMetrics.getDeviceId(), appInstallMetrics.getTrackingId(),
                                BelsarioError.newError(errorMsg, "Error installing app"));

                        getFragment().handleInstallFailure(errorMsg);
                        return;
                    default:
                        super.handleMessage(msg);
                        return;
                }

                // Shared metric for the LAUNCHING and SUCCESS cases, followed by clearing the
                // metrics ids.
                Metrics.logEvent(event, appInstallMetrics.getDeviceId(), appInstallMetrics.getTrackingId());
                appInstallMetrics.clear();
            } else {
                Logger.i(TAG, "Ignoring unnecessary event message: " + installEvent.toString() + " currentEvent = " + getFragment().currentStep.toString());
            }
        }
    }



    /**
     * Posts at once, but even from the main thread the step is applied later in handleMessage, not
     * during this call.
     */
    private void sendEvent(InstallStep installEvent) {
        if (this.isDetached()) {
            Logger.i(TAG, "skipping handleInstallEvent(): event = " + installEvent.name());
            return;
        }

        Logger.i(TAG, "handleInstallEvent(): event = " + installEvent.toString());
        handler.sendEmptyMessage(installEvent.getStepValue());
    }

    /**
     * Same as sendEvent with a delay in milliseconds; clearPendingMessages in onDestroy removes
     * the message if it is still queued.
     */
    private void sendEventDelayed(InstallStep installEvent, int delay) {
        if (this.isDetached()) {
            Logger.i(TAG, "skipping handleInstallEvent(): event = " + installEvent.name());
            return;
        }

        Logger.i(TAG, "handleInstallEvent(): event = " + installEvent.toString() + " delay: " + delay);
        handler.sendEmptyMessageDelayed(installEvent.getStepValue(), delay);
    }

    /////// CALLBACK HANDLING ///////////////////////////////////////////////////////////////////////

    private static class WeakCallback implements ICommandCallback {
        /**
         * Base for device-command callbacks. onSuccess casts the result to Boolean and passes it
         * to onBoolResult, and both handlers do nothing unless a subclass overrides them. The
         * fragment is held weakly, so a late reply is ignored once the fragment is gone.
         */
        final WeakReference<AppInstallFragment2> fragmentRef;

        private WeakCallback(AppInstallFragment2 fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public void onBoolResult(Boolean result) {

        }

        @Override
        public void onFailure(BelsarioError belsarioError) {

        }

        @Override
        public void onSuccess(Object result) {
            onBoolResult((Boolean) result);
        }
    }

    private static class LaunchStoreCallback extends WeakCallback {

        private LaunchStoreCallback (AppInstallFragment2 fragment) {
            super(fragment);
        }

        /**
         * On true it waits 2000 ms before posting CONFIRMING_APP_INSTALL; false is handled like a
         * failed command.
         */
        @Override
        public final void onBoolResult(Boolean launched) {
            AppInstallFragment2 fragment = fragmentRef.get();

            if (fragment == null) return;

            if (launched) {
                Logger.v(TAG, "Launch app store onSuccess");

                fragment.sendEventDelayed(InstallStep.CONFIRMING_APP_INSTALL, 2000);

            } else {
                Logger.w(TAG, "Launch app store onSuccess = false");
                fragment.showError("COMMAND_FAILED");
            }
        }

        @Override
        public void onFailure(BelsarioError belsarioError) {
            AppInstallFragment2 fragment = fragmentRef.get();

            if (fragment == null) return;

            Logger.w(TAG, "Launch app store onFailure");
            fragment.showError("COMMAND_FAILED");
        }
    }

    private static class ConfirmInstallCallback extends WeakCallback {

        private ConfirmInstallCallback(AppInstallFragment2 fragment) {
            super(fragment);
        }

        /**
         * A confirmed install moves straight to waiting; a refusal or failure posts an error with
         * COMMAND_FAILED.
         */
        @Override
        public void onBoolResult(Boolean result) {
            AppInstallFragment2 fragment = fragmentRef.get();

            if (fragment == null) return;

            if (result) {
                fragment.sendEvent(InstallStep.WAITING_FOR_APP_INSTALL);
            } else {
                Logger.w(TAG, "mAppConfirmInstallCallback onFailure");
                fragment.showError("COMMAND_FAILED");
            }
        }

        @Override
        public void onFailure(BelsarioError belsarioError) {
            AppInstallFragment2 fragment = fragmentRef.get();

            if (fragment == null) return;

            Logger.w(TAG, "mAppConfirmInstallCallback onFailure");
            fragment.showError("COMMAND_FAILED");
        }
    }

    private static class RefreshCallback extends WeakCallback {
        private RefreshCallback(AppInstallFragment2 fragment) {
            super(fragment);
        }

        @Override
        public void onBoolResult(Boolean status) {
            Logger.v(TAG, "Refreshed on screen app page!");
        }


        @Override
        public void onFailure(BelsarioError belsarioError) {
            AppInstallFragment2 fragment = fragmentRef.get();

            if (fragment == null) return;

            Logger.v(TAG, "Failed to refresh on screen app page!");
            // The toast text is fixed here rather than read from UiConfigManager.
            fragment.showToast("Failed to refresh app page. Please try again later");
        }
    }


    private static class PollingCallback extends WeakCallback {

        private PollingCallback(AppInstallFragment2 fragment) {
            super(fragment);
        }

        /**
         * true means the app is now installed and posts INSTALL_SUCCESSFUL; false or a failure is
         * reported as EXCEEDED_TIMEOUT.
         */
        @Override
        public void onBoolResult(Boolean result) {
            AppInstallFragment2 fragment = fragmentRef.get();

            if (fragment == null) return;

            if (result) {
                Logger.v(TAG, "App install polling success!");

                fragment.sendEvent(InstallStep.INSTALL_SUCCESSFUL);
            } else {
                Logger.w(TAG, "mAppInstallPollingCallback onFailure");
                fragment.showError("EXCEEDED_TIMEOUT");
            }
        }

        @Override
        public void onFailure(BelsarioError belsarioError) {
            AppInstallFragment2 fragment = fragmentRef.get();

            if (fragment == null) return;

            Logger.w(TAG, "mAppInstallPollingCallback onFailure");
            fragment.showError("EXCEEDED_TIMEOUT");
        }
    }

    ////// DEVICE COMMANDS ////////////////////////////////////////////////////////////////////


    private void sendLaunchAppStore() {
        // Sent only when the handler applies LAUNCHING_APP_STORE. With no device or checker
        // nothing is sent, and the flow stays on the launching screen.
        DeviceInfo deviceInfo = getCurrentDevice();
        if (deviceInfo != null) {
            AppStatusService appStatusService = deviceInfo.appStatusChecker;
            if (appStatusService != null) {
                appStatusService.sendRequest(new LaunchStoreCallback(this));
            }
        }
    }

    /**
     * Asks the screen device to confirm the app install
     */
    private void confirmInstall() {
        // Called from startInstall's active-checker branch; the callback decides between waiting
        // and error.
        DeviceInfo deviceInfo = getCurrentDevice();

        if (deviceInfo != null) {
            AppStatusService appStatusService = deviceInfo.appStatusChecker;
            if (appStatusService != null) {
                appStatusService.sendConfirm(new ConfirmInstallCallback(this));
            }
        }
    }

    /**
     * Starts the device-side status poll with a PollingCallback; nothing starts without a device
     * and checker.
     */
    private void startPolling() {
        DeviceInfo screenDevice = getCurrentDevice();

        if (screenDevice != null) {
            AppStatusService appStatusService = screenDevice.appStatusChecker;

            if (appStatusService != null) {
                appStatusService.pollStatus(new PollingCallback(this));
            }
        }
    }

    /**
     * Reports success along with the device that is current at the time of the call.
     */
    private void notifyInstallSuccess() {
        AppInstallContract.Controller controller = getController();
        if (controller != null) {
            controller.notifyInstallComplete(true, getCurrentDevice());
        }
    }

    /**
     * Uses sendRequest, the same call as the app store launch, but with RefreshCallback, so its
     * result never changes the step.
     */
    private void refreshAppPage() {
        DeviceInfo screenDevice = getCurrentDevice();
        if (screenDevice != null && screenDevice.appStatusChecker != null) {
            Logger.v(TAG, "Refreshing on screen app page...");
            screenDevice.appStatusChecker.sendRequest(new RefreshCallback(this));
        }
    }

    /**
     * Sends the confirm command again with a callback that only logs. Unlike
     * ConfirmInstallCallback it never posts WAITING, so the step stays as it is.
     */
    private void reconfirmInstall() {
        DeviceInfo screenDevice = getCurrentDevice();
        if (screenDevice != null && screenDevice.appStatusChecker != null) {
            Logger.v(TAG, "Reconfirming screen app install ...");
            screenDevice.appStatusChecker.sendConfirm(new ICommandCallback() {
                @Override
                public void onSuccess(Object result) {
                    onReconfirmResult((Boolean) result);
                }

                @Override
                public void onFailure(BelsarioError belsarioError) {
                    Logger.v(TAG, "Reconfirm screen app install failure");
                }

                public void onReconfirmResult(@NonNull Boolean result) {
                    Logger.v(TAG, "Reconfirm screen app install success");
                }
            });
        }
    }
}
