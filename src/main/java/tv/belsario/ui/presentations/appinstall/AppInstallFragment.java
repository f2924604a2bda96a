/*
 * Guides the user through installing an app on a remote TV-type device, as a forward-only state
 * machine: prompt, launching the app store, confirming, waiting, success, plus an error state.
 * Each transition is posted to a Handler as a message whose `what` is the step number. The handler
 * drops any event whose step is not above the current one, so duplicate or late events are
 * ignored. Commands sent through the device's appStatusChecker report back through callbacks that
 * post the next event or an error. Each step swaps a freshly built view into rootView, and the
 * static appInstallMetrics timers are logged and restarted at each transition.
 */
package tv.belsario.ui.presentations.appinstall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

import app.ui.instrumentation.ViewInstrumentation;
import tv.belsario.R;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.discovery.apps.install.status.AppStatusChecker;
import tv.belsario.discovery.device.info.DeviceInfo;
import tv.belsario.icons.GoogleChannelUtilities;
import tv.belsario.icons.ViewUtils;
import tv.belsario.metrics.Metrics;
import tv.belsario.metrics.MetricsEvent;
import tv.belsario.ui.presentations.base.BaseFragment;
import tv.belsario.ui.presentations.views.BelsarioTVBundle;
import tv.belsario.ui.presentations.views.BelsarioTelevisionView;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * Fragment that guides app installation on a remote device.
 */

public class AppInstallFragment extends BaseFragment<AppInstallContract.Presenter>  implements AppInstallContract.View {

    /**
     * Log tag shared by the fragment and the static handler class.
     */
    private static final String TAG = "c";

    /**
     * Bundle key that carries the error text from sendErrorEvent to the handler's ERROR case.
     */
    private static final String ERROR_MESSAGE_KEY = "ERROR_MSG";

    /**
     * Saved-state key: onSaveInstanceState writes the step number here, and onViewCreated reads it
     * back to redraw the same screen.
     */
    private static final String STEP_KEY = "current_step";

    /**
     * 30 000 ms: how long the manual confirm screen stays up before the waiting screen is forced.
     */
    private static final int INSTALL_WAIT_TIMEOUT_MS = 30 * 1000;

    // All steps are in sequential order so that requests/events cannot be repeated
    public static final int PROMPT_STEP = 0;
    public static final int LAUNCHING_STEP = 1;
    public static final int CONFIRMING_STEP = 2;
    public static final int WAITING_STEP = 3;
    public static final int SUCCESS_STEP = 4;

    /**
     * Source retention only, so this is a lint-time check with no runtime effect; ERROR's step 5
     * is not in the list.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PROMPT_STEP, LAUNCHING_STEP, CONFIRMING_STEP, WAITING_STEP, SUCCESS_STEP})
    public @interface AppInstallStep {
    }

    /**
     * Each constant pairs a step number, which also serves as the Handler message `what`, with the
     * metrics event logged for it; ERROR uses 5, one above SUCCESS, so it ranks after every other
     * step.
     */
    enum InstallEvent {
        PROMPT_APP_INSTALL(PROMPT_STEP, MetricsEvent.APP_INSTALL_CARD_SHOWN),
        LAUNCHING_APP_STORE(LAUNCHING_STEP, MetricsEvent.APP_INSTALL_APPSTORE_SCREEN_SHOWN),
        CONFIRMING_APP_INSTALL(CONFIRMING_STEP, MetricsEvent.APP_INSTALL_CONFIRMATION_SCREEN_SHOWN),
        WAITING_FOR_APP_INSTALL(WAITING_STEP, MetricsEvent.APP_INSTALL_WAITING_SCREEN_SHOWN),
        INSTALL_SUCCESSFUL(SUCCESS_STEP, MetricsEvent.APP_INSTALL_COMPLETED),
        ERROR(5, MetricsEvent.APP_INSTALL_FAILURE);

        private int step;
        private MetricsEvent metricsEvent;

        public int getStep() {
            return step;
        }

        /**
         * Linear search over values(), returning the first match; a number with no constant, e.g.
         * 7, throws NoSuchElementException, and this also applies to a restored saved step.
         */
        public static InstallEvent fromStep(@AppInstallStep int step) {
            for (InstallEvent installEvent : InstallEvent.values()) {
                if (installEvent.getStep() == step) {
                    return installEvent;
                }
            }
            throw new NoSuchElementException("Event does not exist with step: " + step);
        }

        public MetricsEvent getMetricsEvent() {
            return metricsEvent;
        }

        /**
         * Ordering test the handler uses to drop stale events: WAITING (3) against a current
         * CONFIRMING (2) gives false, so it is processed; LAUNCHING (1) against a current WAITING
         * (3) gives true, so it is dropped.
         */
        public boolean isAtOrBefore(InstallEvent compareTo) {
            return getStep() <= compareTo.getStep();
        }

        InstallEvent(@AppInstallStep int step, MetricsEvent metricsEvent) {
            this.step = step;
            this.metricsEvent = metricsEvent;
        }

        @NonNull
        @Override
        public String toString() {
            return String.format("InstallEvent: %s, step: %d", name(), step);
        }
    }

    /**
     * Static, so one instance is shared by every fragment instance and by the static handler; each
     * onCreate replaces it with fresh timers.
     */
    protected static GoogleChannelUtilities appInstallMetrics;

    // Display the current installation step
    protected ViewGroup rootView;
    // The current installation step view
    protected View currentView;
    // Used to build app install views
    protected AppInstallViews viewBuilder;
    // Event handler that uses the interface to update UI elements
    protected InstallEventHandler eventHandler;
    // The UI state of the install process
    protected InstallEvent currentStep = InstallEvent.PROMPT_APP_INSTALL;

    /**
     * Posts an ERROR message (what = 5) with the text in its data bundle and does nothing once
     * detached; eventHandler is set in onCreate, so it must not run before that.
     */
    private void sendErrorEvent(String errorMessage) {
        if (isDetached()) {
            Logger.i(TAG, "skipping handleInstallEvent(): event = " + InstallEvent.ERROR.name());
            return;
        }
        Bundle msgBundle = new Bundle();
        msgBundle.putString(ERROR_MESSAGE_KEY, errorMessage);
        Message msg = new Message();
        msg.what = InstallEvent.ERROR.getStep();
        msg.setData(msgBundle);
        eventHandler.sendMessage(msg);
    }

    /**
     * Called only from the handler's ERROR case; it forwards the message to the presenter when one
     * is attached and otherwise only logs.
     */
    private void notifyInstallFailed(String errorMessage) {
        Logger.w(TAG, "App install stopped due to error");
        AppInstallContract.Presenter controller = getController();
        if (controller != null) {
            controller.onInstallFailed(errorMessage);
        }
    }

    /**
     * Runs on entering the confirming step. If the device's checker can confirm remotely, the
     * confirm command is sent; otherwise the confirm screen is shown, its metric logged, the step
     * timer restarted and the waiting step scheduled 30 s later.
     */
    private void checkInstallStatus() {
        // Check if the app needs to be confirmed
        boolean needsConfirming = true;
        DeviceInfo device = getCurrentDevice();
        if (device != null) {
            AppStatusChecker appStatusChecker = device.appStatusChecker;
            if (appStatusChecker != null && appStatusChecker.canConfirmInstallRemotely()) {
                needsConfirming = false;
            }
        }

        // Manually confirm screen (skip button press if possible)
        if (needsConfirming) {
            // This screen is shown here rather than in the handler switch, because the
            // remote-confirm path skips it entirely.
            showConfirmScreen();
            Metrics.log(MetricsEvent.APP_INSTALL_CONFIRMATION_SCREEN_SHOWN, appInstallMetrics.getTotalDuration(), appInstallMetrics.getStepDuration());
            appInstallMetrics.startStepTimer();
            // If polling reports success first, currentStep becomes SUCCESS (4), and this delayed
            // WAITING (3) message is dropped when it arrives because 3 <= 4.
            sendEventDelayed(InstallEvent.WAITING_FOR_APP_INSTALL, INSTALL_WAIT_TIMEOUT_MS);
        } else {
            requestConfirmInstall();
        }
        // Always want to start managed installation flow going
        startInstallPolling();
    }

    /**
     * Removes queued messages for every step number from 0 to 5, including a pending delayed
     * WAITING message, so nothing fires after onDestroy.
     */
    private void removePendingEvents() {
        for (InstallEvent installEvent : InstallEvent.values()) {
            eventHandler.removeMessages(installEvent.getStep());
        }
    }

    //region Views

    protected class AppInstallViews {

        /**
         * Holds the last view returned by getView; it is overwritten on each call and never
         * reused.
         */
        private View cachedView;

        /**
         * Created from the context given to the constructor, which is the activity in
         * onCreateView.
         */
        private LayoutInflater inflater;
        private String title;
        /**
         * These fields are lazy caches; null means the value has not been computed yet.
         */
        private String appName = null;
        private Drawable televisionIcon = null;
        private Drawable phoneIcon = null;

        /**
         * One builder is created per onCreateView, so the cached title, name and icons are
         * reloaded after a view recreation.
         */
        public AppInstallViews(@NonNull Context context) {
            super();
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Inflates a new view on every call. Any value outside the five step constants, including
         * ERROR's 5, throws NoSuchElementException.
         */
        @NonNull
        public View getView(@AppInstallStep int step) {
            switch (step) {
                case PROMPT_STEP:
                    cachedView = buildPromptView();
                    break;
                case LAUNCHING_STEP:
                    cachedView = buildLaunchingView();
                    break;
                case CONFIRMING_STEP:
                    cachedView = buildConfirmingView();
                    break;
                case WAITING_STEP:
                    cachedView = buildWaitingView();
                    break;
                case SUCCESS_STEP:
                    cachedView = buildSuccessView();
                    break;
                default:
                    throw new NoSuchElementException("Use an AppInstallView IntDef");
            }
            return cachedView;
        }

        //region View builders

        @NonNull
        private View buildPromptView() {
            // Inflated with rootView as parent so layout params apply, but not attached (false);
            // showStepView adds it.
            View v = inflater.inflate(R.layout.vzb_layout_app_install_prompt_install, rootView,
                    false);

            // Text
            TextView textView = v.findViewById(R.id.vzb_appInstall_headerTextView);
            String text = String.format(getString(R.string.vzb_install_app_prompt_header), getTitle());
            ViewInstrumentation.setTextCharSequence(textView, text);

            // Application Icon
            BelsarioTVBundle imageLayout = v.findViewById(R.id.vzb_appInstall_televisionView);
            imageLayout.setTelevisionIcon(getTelevisionIcon());
            imageLayout.setPhoneIcon(getPhoneIcon());

            // Text
            textView = v.findViewById(R.id.vzb_appInstallPrompt_footerTextView);
            text = String.format(getString(R.string.vzb_install_app_prompt_footer), getAppName(), getTitle());
            ViewInstrumentation.setTextCharSequence(textView, text);

            // The install button posts LAUNCHING_APP_STORE; further taps are dropped by the
            // handler once the step has moved past the prompt.
            Button button = v.findViewById(R.id.vzb_appInstallPrompt_installButton);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewInstrumentation.onViewClick(v);
                    launchAppStore();
                }
            });
            return v;
        }

        @NonNull
        private View buildLaunchingView() {
            View v = inflater.inflate(R.layout.vzb_layout_app_install_launching_store, rootView,
                    false);

            // Text
            TextView textView = v.findViewById(R.id.vzb_appInstall_headerTextView);
            String text = String.format(getString(R.string.vzb_install_app_launching), getTitle());
            ViewInstrumentation.setTextCharSequence(textView, text);

            // Application Icon
            BelsarioTelevisionView imageLayout = v.findViewById(R.id.vzb_appInstall_televisionView);
            // Unlike the prompt and success views, the launching and waiting views animate the
            // icon.
            imageLayout.animateTelevisionIcon(getTelevisionIcon());

            return v;
        }

        @NonNull
        private View buildConfirmingView() {
            View v = inflater.inflate(R.layout.vzb_layout_app_install_confirming, rootView, false);

            // Text
            TextView textView = v.findViewById(R.id.vzb_appInstall_headerTextView);
            String text = String.format(getString(R.string.vzb_install_app_confirm_install), getTitle(), getAppName());
            ViewInstrumentation.setTextCharSequence(textView, text);

            // Determine the group to display
            switch (getCurrentDevice().getDeviceType()) {
                case FIRETV:
                    v.findViewById(R.id.vzb_appInstallConfirming_fireTVGroup)
                            .setVisibility(View.VISIBLE);
                    break;
                case SAMSUNG_TV:
                case SAMSUNG_TIZEN_TV:
                    v.findViewById(R.id.vzb_appInstallConfirming_samsungTVGroup)
                            .setVisibility(View.VISIBLE);
                    break;
            }

            // Refresh re-sends the open-store command without changing the current step.
            Button button = v.findViewById(R.id.vzb_appInstallConfirming_refreshButton);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewInstrumentation.onViewClick(v);
                    onRefreshClicked();
                }
            });
            return v;
        }

        @NonNull
        private View buildWaitingView() {
            View v = inflater.inflate(R.layout.vzb_layout_app_install_waiting, rootView, false);

            // Text
            TextView textView = v.findViewById(R.id.vzb_appInstall_headerTextView);
            String text = String.format(getString(R.string.vzb_install_app_waiting), getTitle());
            ViewInstrumentation.setTextCharSequence(textView, text);

            // Application Icon
            BelsarioTelevisionView imageLayout = v.findViewById(R.id.vzb_appInstall_televisionView);
            // The same animated icon as the launching screen, while the install runs.
            imageLayout.animateTelevisionIcon(getTelevisionIcon());

            // Determine the group to display
            switch (getCurrentDevice().getDeviceType()) {
                case FIRETV:
                    v.findViewById(R.id.vzb_appInstallWaiting_fireTVGroup).setVisibility(View.VISIBLE);
                    break;
                case SAMSUNG_TV:
                case SAMSUNG_TIZEN_TV:
                    v.findViewById(R.id.vzb_appInstallWaiting_samsungTVGroup).setVisibility(View.VISIBLE);
                    break;
            }
            return v;
        }

        @NonNull
        private View buildSuccessView() {
            View v = inflater.inflate(R.layout.vzb_layout_app_install_success, rootView, false);

            // Text
            TextView textView = v.findViewById(R.id.vzb_appInstall_headerTextView);
            // The success header takes the app name first and then the device title, the reverse
            // of the confirm string's argument order.
            String text = String.format(getString(R.string.vzb_install_app_successful), getAppName(), getTitle());
            ViewInstrumentation.setTextCharSequence(textView, text);

            // Application Icon
            BelsarioTelevisionView imageLayout = v.findViewById(R.id.vzb_appInstall_televisionView);
            imageLayout.setTelevisionIcon(getTelevisionIcon());

            return v;
        }

        //endregion

        //region Stats Gatherers

        private String getAppName() {
            // An empty name counts as not loaded, so after a failure the config lookup is retried
            // on each call. Any exception, such as a missing config for the device type, is logged
            // and the name becomes "".
            if (appName == null || appName.isEmpty()) {
                try {
                    appName = ConfigManager.getInstance().getScreenDeviceConfig(getCurrentDevice().getDeviceType().configId).mAppName;
                } catch (Exception e) {
                    Logger.w(TAG, e.getLocalizedMessage());
                    appName = "";
                }
            }
            return appName;
        }

        private String getTitle() {
            // The device type's display name is cached once non-empty; getCurrentDevice() must not
            // be null here.
            if (title == null || title.isEmpty()) {
                title = getCurrentDevice().getDeviceType().getDisplayName();
            }
            return title;
        }

        private Drawable getTelevisionIcon() {
            if (televisionIcon == null) {
                // Only an app named "Belsario", in any case, gets the vzb_ic_vga drawable; all
                // others use the theme's vzb_appIcon.
                if (!getAppName().isEmpty() && getAppName().equalsIgnoreCase("Belsario")) {
                    televisionIcon = ContextCompat.getDrawable(getActivity(), R.drawable.vzb_ic_vga);
                } else {
                    televisionIcon = ViewUtils.getThemeDrawable(getActivity(), R.attr.vzb_appIcon);
                }
            }
            return televisionIcon;
        }

        /**
         * Always the theme's app icon, whatever the app name.
         */
        private Drawable getPhoneIcon() {
            if (phoneIcon == null) {
                phoneIcon = ViewUtils.getThemeDrawable(getActivity(), R.attr.vzb_appIcon);
            }
            return phoneIcon;
        }

        //endregion
    }

    //endregion

    //region Events

    private static class InstallEventHandler extends Handler {

        /**
         * A weak reference, so queued delayed messages do not keep the fragment alive; each access
         * re-reads it, and the result can be null.
         */
        WeakReference<AppInstallFragment> fragmentRef;

        public InstallEventHandler(AppInstallFragment fragment) {
            super();
            fragmentRef = new WeakReference<AppInstallFragment>(fragment);
        }

        private AppInstallFragment getFragment() {
            return fragmentRef.get();
        }

        /**
         * Decodes the step, drops the event if the fragment, its activity or its device is gone,
         * then drops it unless its step is above currentStep, and finally records the previous
         * step and acts.
         */
        @Override
        public void handleMessage(Message msg) {
            InstallEvent installEvent = InstallEvent.fromStep(msg.what);
            Logger.i(TAG, "Handling event: " + installEvent.toString());
            if (getFragment() == null || getFragment().getActivity() == null ||
                    getFragment().getCurrentDevice() == null) {
                Logger.i(TAG, "Ignoring event because view detached:");
                return;
            }
            if (installEvent.isAtOrBefore(getFragment().currentStep)) {
                Logger.i(TAG, "Ignoring unnecessary event message: " + installEvent.toString() + " currentEvent = " + getFragment().currentStep.toString());
                return;
            }

            // The previous step is used only by the ERROR metrics, to report which step failed.
            InstallEvent lastEvent = getFragment().currentStep;
            // currentStep is updated before the actions run, so any event they trigger is compared
            // against the new step.
            getFragment().currentStep = installEvent;

            switch (installEvent) {
                // Shows the spinner screen, sends the open-store command, logs this step's metric
                // with the elapsed durations, then restarts the step timer.
                case LAUNCHING_APP_STORE:
                    getFragment().showLaunchingScreen();
                    getFragment().requestLaunchAppStore();
                    Metrics.log(MetricsEvent.APP_INSTALL_APPSTORE_SCREEN_SHOWN, appInstallMetrics.getTotalDuration(), appInstallMetrics.getStepDuration());
                    appInstallMetrics.startStepTimer();
                    break;
                case CONFIRMING_APP_INSTALL:
                    // Whether the confirm screen appears is decided in checkInstallStatus.
                    getFragment().checkInstallStatus();
                    break;
                case WAITING_FOR_APP_INSTALL:
                    getFragment().showWaitingScreen();
                    Metrics.log(MetricsEvent.APP_INSTALL_WAITING_SCREEN_SHOWN, appInstallMetrics.getTotalDuration(), appInstallMetrics.getStepDuration());
                    appInstallMetrics.startStepTimer();
                    break;
                case INSTALL_SUCCESSFUL:
                    getFragment().showSuccessScreen();
                    getFragment().notifyInstallSuccess();
                    Metrics.log(MetricsEvent.APP_INSTALL_COMPLETED, appInstallMetrics.getTotalDuration(), appInstallMetrics.getStepDuration());
                    appInstallMetrics.startStepTimer();
                    break;
                // After this, currentStep is ERROR (5), the highest step, so every later event,
                // including another error, is dropped.
                case ERROR:
                    String errorMessage = msg.getData().getString(ERROR_MESSAGE_KEY);
                    getFragment().showToast("Error install app, try again.");
                    getFragment().notifyInstallFailed(errorMessage);
                    // The failure is logged against the metrics event of the step that was active
                    // before the error.
                    Metrics.logWithError(MetricsEvent.APP_INSTALL_FAILURE, lastEvent.getMetricsEvent(), appInstallMetrics.getTotalDuration(), appInstallMetrics.getStepDuration(), BelsarioError.newError(errorMessage, "Error installing app"));
                    break;
                // Only PROMPT_APP_INSTALL reaches this branch, and its step 0 is never above
                // currentStep, so the check above has already dropped it.
                default:
                    super.handleMessage(msg);
            }
        }
    }

    //endregion

    //region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Event handler for install step messages
        eventHandler = new InstallEventHandler(this);
        // Metrics tracking
        appInstallMetrics = new GoogleChannelUtilities();
        // Retain handler across rotation changes
        setRetainInstance(true);

        // The card-shown metric is logged with zero durations, because both timers start only
        // after it.
        Metrics.log(MetricsEvent.APP_INSTALL_CARD_SHOWN, 0, 0);
        appInstallMetrics.startTotalTimer();
        appInstallMetrics.startStepTimer();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.vzb_fragment_app_install, container, false);
        // rootView hosts exactly one step view at a time; showStepView replaces its children.
        rootView = contentView.findViewById(R.id.vzb_appInstall_rootView);
        viewBuilder = new AppInstallViews(getActivity());
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears queued events first, so a delayed transition cannot run on a destroyed fragment.
        removePendingEvents();
        // Destruction at any step up to WAITING counts as a cancel. For example, at CONFIRMING (2)
        // it logs APP_INSTALL_CANCELLED with the confirmation-screen event; at SUCCESS or ERROR
        // nothing is logged.
        if (currentStep.isAtOrBefore(InstallEvent.WAITING_FOR_APP_INSTALL)) {
            Logger.v(TAG, "Clearing selected device, current state = " + currentStep.toString());
            Metrics.logWithReason(MetricsEvent.APP_INSTALL_CANCELLED, currentStep.getMetricsEvent(), appInstallMetrics.getTotalDuration(), appInstallMetrics.getStepDuration(), "DISMISS_BUTTON");
            appInstallMetrics.startStepTimer();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the raw step number; ERROR is saved as 5 and restored through fromStep.
        outState.putInt(STEP_KEY, currentStep.step);
    }

    @Override
    public void onStop() {
        // Instrumentation is notified before the superclass stop.
        ViewInstrumentation.onFragmentPaused(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a saved bundle or key, the step defaults to PROMPT; a saved step overrides the
        // in-memory currentStep.
        int step = savedInstanceState != null ?
                savedInstanceState.getInt(STEP_KEY, PROMPT_STEP) : PROMPT_STEP;
        currentStep = InstallEvent.fromStep(step);
        switch (currentStep) {
            case PROMPT_APP_INSTALL:
                showPromptScreen();
                break;
            case LAUNCHING_APP_STORE:
                showLaunchingScreen();
                break;
            case CONFIRMING_APP_INSTALL:
                showConfirmScreen();
                break;
            case WAITING_FOR_APP_INSTALL:
                showWaitingScreen();
                break;
            case INSTALL_SUCCESSFUL:
                showSuccessScreen();
                break;
            // ERROR has no layout in AppInstallViews, so no step view is built for it.
            case ERROR:
                registerWithUi();
                break;
        }
    }

    //endregion

    //region Install views

    private void showLaunchingScreen() {
        showStepView(LAUNCHING_STEP);
    }

    /**
     * Clears rootView and then adds a newly built view, so only the latest step's view is shown.
     */
    private void showStepView(@AppInstallStep int step) {
        rootView.removeAllViews();
        currentView = viewBuilder.getView(step);
        rootView.addView(currentView);
    }

    private void showPromptScreen() {
        showStepView(PROMPT_STEP);
    }

    private void showConfirmScreen() {
        showStepView(CONFIRMING_STEP);
    }

    private void showWaitingScreen() {
        showStepView(WAITING_STEP);
    }

    private void showSuccessScreen() {
        showStepView(SUCCESS_STEP);
    }

    //endregion

    //region Helpers

    private void sendEvent(InstallEvent event) {
        // Posts immediately and is skipped once detached; whether the event is still needed is
        // decided later by the handler's step check.
        if (isDetached()) {
            Logger.i(TAG, "skipping handleInstallEvent(): event = " + event.name());
            return;
        }
        Logger.i(TAG, "handleInstallEvent(): event = " + event.toString());
        eventHandler.sendEmptyMessage(event.getStep());
    }

    /**
     * The message stays queued until its delay passes or removePendingEvents clears it.
     */
    private void sendEventDelayed(InstallEvent event, int delayMs) {
        if (isDetached()) {
            Logger.i(TAG, "skipping handleInstallEvent(): event = " + event.name());
            return;
        }
        Logger.i(TAG, "handleInstallEvent(): event = " + event.toString() + " delay: " + delayMs);
        eventHandler.sendEmptyMessageDelayed(event.getStep(), delayMs);
    }

    /**
     * Only entry point out of the prompt step, called from the install button.
     */
    private void launchAppStore() {
        sendEvent(InstallEvent.LAUNCHING_APP_STORE);
    }

    private void onRefreshClicked() {
        refreshAppPage();
    }

    /**
     * Asks the device to open its app store. A true result schedules CONFIRMING 2000 ms later;
     * false or a failure posts COMMAND_FAILED. The callback can arrive after detachment, which
     * sendEvent and the handler both check.
     */
    private void requestLaunchAppStore() {
        getCurrentDevice().appStatusChecker.launchAppStore(new ICommandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean param) {
                if (param) {
                    Logger.v(TAG, "Launch app store onSuccess");
                    sendEventDelayed(InstallEvent.CONFIRMING_APP_INSTALL, 2000);
                } else {
                    Logger.w(TAG, "Launch app store onSuccess = false");
                    sendErrorEvent("COMMAND_FAILED");
                }
            }

            @Override
            public void onFailure(BelsarioError error) {
                Logger.w(TAG, "Launch app store onFailure");
                sendErrorEvent("COMMAND_FAILED");
            }
        });
    }

    /**
     * Remote confirmation path: a true result moves straight to WAITING with no delay, and
     * anything else posts COMMAND_FAILED.
     */
    private void requestConfirmInstall() {
        getCurrentDevice().appStatusChecker.confirmInstall(new ICommandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean param) {
                if (param) {
                    sendEvent(InstallEvent.WAITING_FOR_APP_INSTALL);
                } else {
                    Logger.w(TAG, "mAppConfirmInstallCallback onFailure");
                    sendErrorEvent("COMMAND_FAILED");
                }
            }

            @Override
            public void onFailure(BelsarioError error) {
                Logger.w(TAG, "mAppConfirmInstallCallback onFailure");
                sendErrorEvent("COMMAND_FAILED");
            }
        });
    }

    /**
     * Started on both confirm paths. A true result posts INSTALL_SUCCESSFUL; false or a failure
     * posts EXCEEDED_TIMEOUT, which ends the flow in ERROR.
     */
    private void startInstallPolling() {
        getCurrentDevice().appStatusChecker.pollInstallStatus(new ICommandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean param) {
                if (param) {
                    Logger.v(TAG, "App install polling success!");
                    sendEvent(InstallEvent.INSTALL_SUCCESSFUL);
                } else {
                    Logger.w(TAG, "mAppInstallPollingCallback onFailure");
                    sendErrorEvent("EXCEEDED_TIMEOUT");
                }
            }

            @Override
            public void onFailure(BelsarioError error) {
                Logger.w(TAG, "mAppInstallPollingCallback onFailure");
                sendErrorEvent("EXCEEDED_TIMEOUT");
            }
        });
    }

    /**
     * Reports completion with success true and the current device to the presenter, if one is
     * attached.
     */
    private void notifyInstallSuccess() {
        AppInstallContract.Presenter controller = getController();
        if (controller != null) {
            controller.onInstallCompleted(true, getCurrentDevice());
        }
    }

    /**
     * Re-sends the open-store command only. A failure shows a toast but posts no error event, so
     * the current step is unchanged.
     */
    private void refreshAppPage() {
        Logger.v(TAG, "Refreshing on screen app page...");
        getCurrentDevice().appStatusChecker.launchAppStore(new ICommandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean param) {
                Logger.v(TAG, "Refreshed on screen app page!");
            }

            @Override
            public void onFailure(BelsarioError error) {
                Logger.v(TAG, "Failed to refresh on screen app page!");
                showToast("Failed to refresh app page. Please try again later");
            }
        });
    }

    //endregion
}
