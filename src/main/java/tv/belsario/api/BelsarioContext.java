package tv.belsario.api;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import tv.belsario.api.analytics.BelsarioAnalyticsManager;
import tv.belsario.api.session.BelsarioSessionManager;
import tv.belsario.auth.DefaultAuthorizationAdapter;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.api.SDKMode;
import tv.belsario.config.api.URLMode;
import tv.belsario.devices.discovery.filter.DeviceFilterManager;
import tv.belsario.devices.discovery.manager.DiscoveryManager;
import tv.belsario.devices.local.info.DeviceInfo;
import tv.belsario.devices.local.info.DeviceReachabilityIPProvider;
import tv.belsario.devices.state.PrefsStore;
import tv.belsario.devices.state.device.CurrentDeviceModelFactory;
import tv.belsario.devices.state.session.SessionStateModel;
import tv.belsario.devices.state.video.CurrentVideoModel;
import tv.belsario.environment.Environment;
import tv.belsario.environment.net.handler.factory.NetworkHandlerFactory;
import tv.belsario.environment.net.info.NetworkInfo;
import tv.belsario.environment.net.manager.INetworkManager;
import tv.belsario.homeos.AndroidHomeDiscovery;
import tv.belsario.homeos.AndroidHomeFlows;
import tv.belsario.homeos.discovery.HomeDiscovery;
import tv.belsario.homeos.flows.HomeFlows;
import tv.belsario.metrics.Metrics;
import tv.belsario.startup.SdkBootstrapper;
import tv.belsario.ui.UiManager;
import tv.belsario.ui.config.UiConfigManager;
import tv.belsario.ui.flows.entrypoints.controller.EntryPointManager;
import tv.belsario.ui.flows.entrypoints.controller.config.EntryPointConfig;
import tv.belsario.ui.flows.workflows.WorkflowState;
import tv.belsario.ui.flows.workflows.base.BaseWorkflow;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ads.MobileCacheAdvertisingIdClient;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;
import tv.belsario.utils.model.session.app.AppSessionModel;
import tv.belsario.video.VideoInfo;
import tv.belsario.video.testmode.TestModeController;

/**
 * BelsarioContext is the entry point for all SDK consumers.
 */

public class BelsarioContext {
    private static final String TAG = BelsarioContext.class.getSimpleName();

    private static BelsarioContext instance;

    private Context context;
    private BelsarioOptions options;

    private HomeDiscovery homeDiscovery;
    private HomeFlows homeFlows;
    private BelsarioAnalyticsManager analyticsManager;
    private CastIconProxy castIconProxy;
    private BelsarioSessionManager sessionManager;

    private TestModeController testSession;

    public long lastConnectTime = -1;

    public long configFetchTime = -1;

    private ISmartPlayAdapter smartPlayAdapter = null;

    private boolean authConfigured = false;

    private IAuthenticationAdapter authenticationAdapter = null;
    private IAuthorizationAdapter authorizationAdapter = null;
    private boolean initialized = false;

    private boolean suspended = false;

    private ContextState state = ContextState.INACTIVE;

    private boolean smartHelpEnabled = false;

    private SmartPlayCallback smartPlayFlow;

    private int theme;

    public enum ContextState {
        ACTIVE,
        INACTIVE,
        WAITING_FOR_WIFI
    }

    /***
     * Enable Verbose Level Logs in Console
     */
    public void enableVerboseLogging() {
        Logger.setLogLevel(Logger.TYPE.VERBOSE);
    }

    /***
     * Enable Info Level Logs in Console
     */
    public void enableInfoLogging() {
        Logger.setLogLevel(Logger.TYPE.INFO);
    }

    /***
     * Disable Logging in Console
     */
    public void disableLogging() {
        Logger.setLogLevel(Logger.TYPE.NONE);
    }

    /***
     * Note: This API provided for manual integrations only. Do not use this
     * UNLESS YOU KNOW what you are doing
     *
     * Suspends SDK
     */
    public void suspend() {
        suspended = true;
    }

    /***
     * Note: This API provided for manual integrations only. Do not use this
     * UNLESS YOU KNOW what you are doing
     *
     * Resumes SDK
     */
    public void resume() {
        suspended = false;
    }

    /***
     * Note: This API provided for manual integrations only. Do not use this
     * UNLESS YOU KNOW what you are doing
     *
     * Checks if SDK is suspended
     */
    public boolean isSuspended() {
        return suspended;
    }

    /***
     * Check if SDK is active to accept play requests
     */
    public boolean isActive() {
        return state == ContextState.ACTIVE;
    }

    public HomeDiscovery getHomeDiscovery() {
        return homeDiscovery;
    }

    @Deprecated
    public CastIconProxy getCastIconProxy() {
        return castIconProxy;
    }

    public @NonNull HomeFlows getHomeFlows() {
        return homeFlows;
    }

    public BelsarioAnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public BelsarioSessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Initializes the Belsario SDK.
     *
     * @param context current context
     * @param appId   app id
     */
    public void init(Application context, String appId, ISmartPlayAdapter smartPlayAdapter) {
        init(context, appId, smartPlayAdapter, true);
    }

    /**
     * Initializes the Belsario SDK.
     *
     * @param context         current application
     * @param appId           app id
     * @param smartPlayAdapter smartPlayAdapter implementation
     * @param options         SDK options
     */

    public void init(@NonNull Application context,
                     @NonNull String appId,
                     @NonNull ISmartPlayAdapter smartPlayAdapter,
                     @NonNull BelsarioOptions options) {

        // A second call only logs an error. Options, adapters and the appId from the first call
        // stay in effect.
        if (!initialized) {

            // SDK can be initialized only on supported platforms. Print proper error msg on
            // unsupported platforms.
            if (!isSupportedPlatform(context)) {
                return;
            }

            // Invalid args check
            if (!validateInitArgs(context, appId, smartPlayAdapter, options)) {
                return;
            }

            // Logging is turned off here unless verbose logging was already enabled, so call
            // enableVerboseLogging before init to see the init logs.
            disableLoggingUnlessVerbose();

            /**
             * Note: The getApplicationContext() returns the context of Application.
             * So the rest of the SDK will be running in the context of the application,
             * rather than the calling activity
             */
            this.context = context.getApplicationContext();
            
            /**
             * Register smartPlayAdapter Callback
             */
            this.smartPlayAdapter = smartPlayAdapter;
            this.options = options;

 		    // These managers receive the Application passed in, not the application context stored
 		    // above.
 		    castIconProxy = new CastIconProxy(context);
            sessionManager = new BelsarioSessionManager(context);
            analyticsManager = new BelsarioAnalyticsManager(context);
            homeFlows = new AndroidHomeFlows();
            homeDiscovery = new AndroidHomeDiscovery(context);

            boolean isProduction = options.isProduction();
            URLMode mode = isProduction ? URLMode.PRODUCTION : URLMode.STAGING;

            Logger.i(TAG, "Initializing ConfigManager (appId = " + appId + ", isProduction = " + isProduction + ")");
            // The config is only set up here, not fetched. The fetch starts in onNetworkConnected,
            // which runs at the end of init or later when the network changes.
            ConfigManager.getInstance().initWithoutFetch(this.context, appId, false, false, mode);

            if (options.getLayoutsConfig() != null) {
                UiManager.setLayoutsConfig(options.getLayoutsConfig());
            }

            // An authorization adapter set without an authentication adapter is ignored. If only
            // authentication is given, a default authorization adapter is used.
            if(options.getAuthenticationAdapter() != null) {
                IAuthorizationAdapter authorizationAdapter = options.getAuthorizationAdapter() != null ? options.getAuthorizationAdapter() : new DefaultAuthorizationAdapter();
                setAuthenticationAndAuthorizationAdapters(options.getAuthenticationAdapter(), authorizationAdapter);
            }
            Metrics.init(context);
            AppSessionModel.getInstance().setCustomAttributes(options.getCustomMetricsAttributes());
            Logger.i(TAG, "Initializing AppStateMonitor");
            AppStateMonitor.getInstance().init(context);

            Logger.i(TAG, "Initializing DiscoveryManager");
            DiscoveryManager.getInstance().init(context);

            Logger.i(TAG, "Initializing Environment");
            NetworkHandlerFactory.setLocalReachabilityIPProvider(new DeviceReachabilityIPProvider());
            NetworkHandlerFactory.setApplicationContext(context.getApplicationContext());
            Environment.init(context);

            CurrentDeviceModelFactory.getInstance();
            SessionStateModel.getInstance();

            startAdvertisingTracking();

            // The callback is registered before the first network check, so a network change that
            // happens during init is still delivered.
            registerNetworkCallback();

            new SdkBootstrapper();

            // The current network state is applied once directly, because the callback reports
            // only later changes. If there is no local network, the state starts at INACTIVE or
            // WAITING_FOR_WIFI.
            if(Environment.isConnectedToLocalNetwork()) {
                onNetworkConnected(Environment.getNetworkInfo());
            } else {
                onNetworkDisconnected();
            }

            // This is set last, so an early return for an unsupported platform or bad arguments
            // leaves the SDK uninitialized and init can be retried.
            initialized = true;

        } else {
            Log.e("VZBSDK", "Duplicate init: Belsario SDK is already initialized!");
        }
    }

    /**
     * Invoked when the SmartHelpDialog is to be shown
     * @param smartHelpOptions smart help options
     * @param context current context
     */
    public boolean smartHelp (@NonNull SmartHelpOptions smartHelpOptions, @NonNull Context context) {
        /*
         * Note: if the smartHelp API is called while another UI Entry
         * Point is in Progress, return without doing anything
         */
        if (context == null || !(context instanceof Activity)) {
            Log.e("VZBSDK", "API USAGE ERROR - smartHelp API cannot be called without an activity context reference.");
            return false;
        }
        if (!initialized) {
            Log.e("VZBSDK", "API USAGE ERROR - smartHelp API called without initializing the Belsario SDK. Please ensure Belsario's init method is called correctly");
            return false;
        }
        if (!isActive()) {
            Logger.w(TAG, "SmartHelp invoked while SDK is inactive");
            return false;
        }

        // Check if some other entry point is in progress
        BaseWorkflow activeWorkflowState = UiManager.getInstance().getActiveEntryPoint();
        // Smart help is refused while any other entry point is in progress, and also during a
        // reconnection, checked below.
        if ((activeWorkflowState != null) && (activeWorkflowState.isInProgress())) {
            Logger.i(TAG, "SmartHelp invoked while another entry point is in progress");
            return false;
        }

        CurrentDeviceModelFactory currentDeviceModelFactory = CurrentDeviceModelFactory.getInstance();
        if (currentDeviceModelFactory.isReconnecting) {
            Logger.i(TAG, "SmartHelp invoked while reconnection is in progress");
            return false;
        }

        // Finally, go for it
        if (context instanceof  Activity) {
            UiManager.getInstance().getFlowController().startSmartHelp(smartHelpOptions, (Activity) context);
        }
        return true;
    }

    /***
     * Method to programmatically initiate a smart help
     *
     * @param context current Activity context
     * @return true, if smart help is invoked successfully
     *         false, otherwise
     */
    public boolean smartHelp(@NonNull Context context){
        SmartHelpOptions options = new SmartHelpOptions();
                // The default options enable subflow mask 12.
                options.enabledSubflows = 12;
        return smartHelp(options, context);
    }

    /**
     * The new smartPlay method
     * Responsible for presenting the smart play flow to the user allowing them to take an action
     * on their media request
     * @param context Android Context
     * @param request Belsario Video App Request
     */
    public void smartPlay(@NonNull Context context,
                          @NonNull BelsarioRequest request) {
        Logger.v(TAG, "New SmartPlay API called with nil smartPlayOptions, creating default options");
        smartPlay(context, request, new SmartPlayOptions());
    }

    /**
     * The new smartPlay method
     * Responsible for presenting the smart play flow to the user allowing them to take an action
     * on their media request
     *
     * @param context Android Context
     * @param request Belsario Video App Request
     * @param smartPlayOptions Belsario Smart Play Options
     */

    public void smartPlay(@NonNull Context context,
                          @NonNull BelsarioRequest request,
                          @NonNull SmartPlayOptions smartPlayOptions) {
        Logger.i(TAG, "New SmartPlay API called isFromSmartNotification = "+smartPlayOptions.isFromSmartNotification);

        // Without an Activity, the request is tracked and reported as status 6 before any init
        // check, so this path runs even before the SDK is initialized.
        if (context == null || !(context instanceof Activity)) {
            Log.e("VZBSDK", "API USAGE ERROR - smartPlay API cannot be called without an activity context reference.");
            Metrics.trackPlayOnPhone(request.getAppVideo(), smartPlayOptions, true);
            invokePlayOnPhoneCallback(request, new BelsarioStatus(BelsarioStatus.GENERIC));
            return;
        }

        // smartPlayAdapter is set only by a successful init, so a null value here means init did
        // not run or was rejected.
        if (smartPlayAdapter == null) {
            Log.e("VZBSDK", "API USAGE ERROR - smartPlay API called without initializing the Belsario SDK. Please ensure Belsario's init method is called correctly with SmartPlayAdapter");
            invokePlayOnPhoneCallback(request, new BelsarioStatus(BelsarioStatus.SDK_NOT_INITIALIZED));
            return;
        }

        // The result is read through the singleton, and getOptions() is null before init. If init
        // was skipped, this check still runs because it is reached only when smartPlayAdapter is
        // non-null, which init sets.
        boolean isUIWorkflowConfigFetchWaiterEnabled = BelsarioContext.getInstance().getOptions().isUIWorkflowConfigFetchWaiterEnabled();
        if(!isActive()) {
            // If config is not yet active, a request from a smart notification is still allowed
            // through when the options enable the config fetch waiter. All other requests fall
            // back to play on phone.
            if(smartPlayOptions.isFromSmartNotification && isUIWorkflowConfigFetchWaiterEnabled) {
                //Continuing for now
            } else {
                Logger.d(TAG, "VZBSDK: SMARTPLAY - invoked while SDK is inactive");
                invokePlayOnPhoneCallback(request, new BelsarioStatus(BelsarioStatus.CONFIG_FORCES_TO_PLAY_ON_PHONE));
                return;
            }
        }

        EntryPointConfig entryPointConfig = new EntryPointConfig();
        entryPointConfig.configure(smartPlayOptions);

        // Short-circuit to play on phone if the target role is the local device's role
        if (entryPointConfig.getTargetRole() == DeviceInfo.getLocalRole()) {
            Metrics.trackPlayOnPhone(request.getAppVideo(), smartPlayOptions, true);
            Logger.i(TAG, "Cannot SmartPlay so short-cutting to play on phone");
            invokePlayOnPhoneCallback(request, new BelsarioStatus(BelsarioStatus.CONFIG_FORCES_TO_PLAY_ON_PHONE));
            return;
        }

        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setAppVideo(request.getAppVideo());

        smartPlayFlow = new SmartPlayCallback(context, request.getAppVideo(), videoInfo, request.getStartPosition(), smartPlayAdapter, smartPlayOptions, request);
        videoInfo.fetchMetadata(smartPlayFlow);

    }

    /**
     * Legacy smartPlay method. Use `smartPlay(Context context, BelsarioRequest, SmartPlayOptions smartPlayOptions)` instead.
     */
    public boolean smartPlay(@NonNull Context context,
                             @NonNull Object videoInfo,
                             @NonNull long startPositionInMillis) {
        Logger.i(TAG, "Legacy SmartPlay API called");

        // Validate Belsario Init is called with callback
        if (smartPlayAdapter == null) {
            Logger.e(TAG, "VZBSDK: SMARTPLAY - Belsario SDK is not initialized properly. Please ensure Belsario's init method was called correctly with smartPlayAdapter.");
            return false;
        }

        SmartPlayOptions smartPlayOptions = new SmartPlayOptions();

        /*
         * If the UI workflow is enabled, the target role check is skipped,
         * else the target role is checked as usual
         */
        boolean isSmartPlayEnabled = UiConfigManager.getInstance().isUIWorkflowEnabled();
        // The target-role shortcut applies only when the UI workflow is disabled. With the
        // workflow enabled, the request always goes on to the metadata fetch.
        if (!isSmartPlayEnabled) {
            EntryPointConfig entryPointConfig = new EntryPointConfig();
            entryPointConfig.configure(smartPlayOptions);

            if (entryPointConfig.getTargetRole() == DeviceInfo.getLocalRole()) {
                Metrics.trackPlayOnPhone(videoInfo, null, true);
                Logger.i(TAG, "Cannot SmartPlay so short-cutting to play on phone");
                return false;
            }
        }

        VideoInfo vInfo = new VideoInfo();

        vInfo.setAppVideo(videoInfo);

        // A null request means dispatchStatus can only fall back to the adapter's local play.
        smartPlayFlow = new SmartPlayCallback(context, videoInfo, vInfo, startPositionInMillis, smartPlayAdapter, smartPlayOptions, null);
        vInfo.fetchMetadata(smartPlayFlow);


        return true;
    }

    /**
     * The context, video and adapter fields are weak so that a pending metadata fetch does not keep
     * the Activity or adapter alive. Any of them may be null by the time a callback runs.
     */
    private static class SmartPlayCallback implements ICommandCallback {

        @NonNull WeakReference<Context> contextRef;
        @NonNull WeakReference<Object> objectRef;
        @NonNull WeakReference<VideoInfo> flowRef;
        long startPosition;
        @NonNull WeakReference<ISmartPlayAdapter> adapterRef;
        final SmartPlayOptions options;
        final BelsarioRequest request;

        SmartPlayCallback(@NonNull Context context,
                          @NonNull Object videoInfo,
                          @NonNull VideoInfo vInfo,
                          long startPositionInMillis,
                          @NonNull ISmartPlayAdapter adapter,
                          @NonNull SmartPlayOptions options,
                          @NonNull BelsarioRequest request) {
            contextRef = new WeakReference<>(context);
            objectRef = new WeakReference<>(videoInfo);
            flowRef = new WeakReference<>(vInfo);
            startPosition = startPositionInMillis;
            adapterRef = new WeakReference<>(adapter);
            this.options = options;
            this.request = request;
        }

        public void onMetadataReady(VideoMetadata metadata) {
            Context ctx = contextRef.get();
            VideoInfo vi = flowRef.get();
            ISmartPlayAdapter adapter = adapterRef.get();
            Object appVideo = objectRef.get();

            BelsarioStatus status = null;

            // First check if a reconnection is currently in progress
            CurrentDeviceModelFactory currentDeviceModelFactory = CurrentDeviceModelFactory.getInstance();
            if (currentDeviceModelFactory.isReconnecting) {
                Logger.i(TAG, "SmartPlay invoked while reconnection is in progress");

                status = new BelsarioStatus(BelsarioStatus.GENERIC);
            } else {
                EntryPointManager entryPointManager = UiManager.getInstance().getActiveEntryPoint();
                // Second check if the SmartHelp Entry Point is currently running
                // in such a case we do not show SmartPlay
                if (BelsarioContext.instance.sessionManager == null
                        || BelsarioContext.instance.sessionManager.isConnected()
                        || entryPointManager == null
                        || entryPointManager.getEntryPointState().getEntryPoint() != EntryPointManager.EntryPoint.SMART_HELP
                        || !entryPointManager.isInProgress()) {
                    // If the Activity or VideoInfo has already been collected, this path returns
                    // without notifying anyone, because the return below also skips the callback
                    // and local play.
                    if (ctx != null && vi != null) {
                        vi.setMetadata(metadata);
                        CurrentVideoModel.getInstance().setCurrentVideo(vi, startPosition);
                        if (ctx instanceof Activity) {
                            UiManager.getInstance().getFlowController().startSmartPlay((Activity) ctx, request, options);
                        } else {
                            Logger.w(TAG, "SmartPlay not invoked as context is not an instance of Activity");
                        }
                    }
                    return;
                }
                else {
                    Logger.i(TAG, "SmartPlay invoked while smart help entry point is in progress");
                    status = new BelsarioStatus(BelsarioStatus.GENERIC);
                }
            }

            // This runs for both status 6 paths, during a reconnection or while smart help is
            // showing. The request's callback is preferred, and the adapter's local play is the
            // fallback.
            Metrics.trackPlayOnPhone(appVideo, options, true);
            dispatchStatus(ctx, appVideo, adapter, request, status);

        }

        @Override
        public void onSuccess(Object object) {
            // The fetch result is cast to VideoMetadata. Any other result type throws
            // ClassCastException.
            onMetadataReady((VideoMetadata) object);
        }

        @Override
        public void onFailure(BelsarioError error) {
            Context ctx = contextRef.get();
            Object appVideo = objectRef.get();
            VideoInfo vi = flowRef.get();
            ISmartPlayAdapter adapter = adapterRef.get();

            // Status 3 is reported for metadata fetch failures, separate from status 6 for busy
            // cases and status 1 for an inactive SDK or a local-role target.
            Logger.d(TAG, String.format("Got error while trying to fetch metadata for %s. Failing over to playing on phone.", vi));

            BelsarioStatus status = new BelsarioStatus(BelsarioStatus.FAILED_TO_RESOLVE_METADATA);
            dispatchStatus(ctx, appVideo, adapter, request, status);
        }

        private void dispatchStatus(Context ctx,
                                    Object appVideo,
                                    ISmartPlayAdapter adapter,
                                    BelsarioRequest request,
                                    BelsarioStatus status) {

            // A request callback takes priority. Local play through the adapter happens only when
            // there is no request callback and context, video and adapter all still exist.
            if (request != null && request.getCallback() != null) {
                getInstance().invokePlayOnPhoneCallback(request, status);
            } else if (ctx != null && appVideo != null && adapter != null) {
                // The fourth argument is always true here, so local play always asks the adapter
                // to play on the phone.
                getInstance().playLocally(ctx, appVideo, startPosition, true);
            }

        }
    }

    /**
     * Register for BelsarioContext's ContextState.
     *
     * @param callback callback to register
     */
    public void addStateListener(ICommandCallback<Boolean> callback) {
        stateListeners.add(callback);
    }

    /**
     * Remove the given callback which was registered for BelsarioContext's ContextState.
     *
     * @param callback callback to remove
     */
    public void removeStateListener(ICommandCallback<Boolean> callback) {
        stateListeners.remove(callback);
    }

    public Context getContext() {
        return context;
    }

    public BelsarioOptions getOptions() {
        return options;
    }

    public ISmartPlayAdapter getSmartPlayAdapter() {
        return smartPlayAdapter;
    }

    public boolean isSmartHelpEnabled() {
        return smartHelpEnabled;
    }

    /**
     * Enable or disable the 'Smart Help' notifications.
     *
     * @param enabled True, if smart help, is enabled
     */
    public void setSmartHelpEnabled(boolean enabled) {
        smartHelpEnabled = enabled;
    }

    int getTheme() {
        return theme;
    }

    /**
     * Set the theme for the entire module to a particular view style
     *
     * @param theme Android theme
     */
    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Set the authentication adapter
     *
     * @param authenticationAdapter
     */
    public void setAuthenticationAdapter(IAuthenticationAdapter authenticationAdapter) {
        // The default authorization adapter replaces any authorization adapter set earlier.
        setAuthenticationAndAuthorizationAdapters(authenticationAdapter, new DefaultAuthorizationAdapter());
    }

    /**
     * Optional method to set the authentication and authorization adapters.
     *
     * @param authenticationAdapter Method to let Belsario check the authentication state of the user
     * @param authorizationAdapter Method to let Belsario check the authorization state of the user
     */
    public void setAuthenticationAndAuthorizationAdapters(IAuthenticationAdapter authenticationAdapter, IAuthorizationAdapter authorizationAdapter) {
        authConfigured = true;
        this.authenticationAdapter = authenticationAdapter;
        this.authorizationAdapter = authorizationAdapter;
    }

    /**
     * Method to analytics context from JSON object
     * the events send to metric will also contain supplied custom parameters
     */

    public void setCustomMetricsAttributes(JSONObject myJsonObject){
        AppSessionModel.getInstance().setCustomAttributes(myJsonObject);
    };

    /**
     * Method to analytics context to default JSON object
     * the events send to metric will also contain supplied custom parameters
     */

    public void addCustomEventAttributes(JSONObject myJsonObject){
        AppSessionModel.getInstance().addCustomAttributes(myJsonObject);
    };

    /**
     * This API is invoked to disable the 'first-time' use feature of displaying the smart help card
     * for first time users.
     */
    public void disableFirstTimeHelpCard() {
        PrefsStore.setFirstTimeHelpCardEnabled(false);
    }

    /**
     * Sets the device types the UI workflows will be limited to in terms of target receivers.
     *
     * @param deviceTypes  device Types
     */

    public void setDeviceFilters(String... deviceTypes) {
        DeviceFilterManager.getInstance().setDeviceFilters(deviceTypes);
    }

    /**
     * Method to see if Auth has been wired up in the sdk
     */
    public boolean isAuthConfigured() {
        return authConfigured;
    }

    /**
     * Method to return authentication adapter
     */
    public IAuthenticationAdapter getAuthenticationAdapter() {
        return authenticationAdapter;
    }

    /**
     * Method to return authorization adapter
     */
    public IAuthorizationAdapter getAuthorizationAdapter() { return authorizationAdapter; }

    /**
     * Provide the entire UI configuration used through the entire sdk.
     * @param layoutsConfig
     */
    public void setUiConfig(@NonNull LayoutsConfig layoutsConfig) {
        // The annotation does not stop null, so a null config is ignored and the current layouts
        // stay in place.
        if (layoutsConfig != null) {
            UiManager.setLayoutsConfig(layoutsConfig);
        }
    }

    /**
     * Invoked when user authentication has completed.
     */
    public void onUserAuthCompleted(Context context, boolean success) {
        Logger.d(TAG, "OnUserAuthCompleted");
        if (success && context instanceof Activity) {
            Activity activity = (Activity)context;
            UiManager.getInstance().getFlowController().onUserAuthCompleted(activity);
        }
    }


    public void setApplicationContext(Application application) {
        // This overwrites the application context stored by init.
        context = application;
    }

    public void notifyActivityStarted(Context context) {
        if (context instanceof Activity) {
            UiManager.getInstance().getFlowController().onActivityStarted((Activity) context);
        }
    }

    public void setContext(Context context) {
        // Any context can be stored here, including an Activity, and it replaces the application
        // context set by init.
        this.context = context;
    }

    /**
     * Lazy creation is not synchronized, so the first getInstance call is expected to come from a
     * single thread, normally the one that calls init.
     */
    public static BelsarioContext getInstance() {
        if (instance == null) {
            instance = new BelsarioContext();
            Logger.d(TAG, "New instance of Remote Control created");
        }
        return instance;
    }

    public void setState(ContextState state) {
        this.state = state;
    }


    private BelsarioContext() {
    }
    private void startAdvertisingTracking() {
        MobileCacheAdvertisingIdClient client = MobileCacheAdvertisingIdClient.getInstance();
        client.fetchAndCacheAdId();
        client.listenForAppStateChanges();
    }

    private void registerNetworkCallback() {
        Environment.addNetworkChangeCallback(networkChangeCallback);
    }

    private void onNetworkConnected(NetworkInfo networkInfo) {

        lastConnectTime = System.currentTimeMillis();

        // Inits when wifi is connected
        Logger.i(TAG, "onWifiConnected network=" + networkInfo);

        Logger.i(TAG, "onWifiConnected to DiscoveryManager");
        DiscoveryManager.getInstance().onWifiConnected();

        Logger.d(TAG, "Fetching config ...");
        ConfigManager.getInstance().fetchConfigInfo(new ICommandCallback() {

            @Override
            public void onSuccess(Object result) {

                SDKMode sdkMode = (SDKMode) result;
                configFetchTime = System.currentTimeMillis();
                // Fetch latency is measured from the last connect. If a disconnect resets
                // lastConnectTime to -1 before the fetch returns, the logged value is the absolute
                // current time rather than a duration.
                long millis = configFetchTime - lastConnectTime;

                Logger.d(TAG, "Successfully fetched config in time (ms) = " + millis);
                // Only a successful config fetch sets ACTIVE. A network connection alone leaves
                // the state as it was, so isActive() stays false until the fetch returns.
                state = ContextState.ACTIVE;

                // Cache the Belsario SDK state
                PrefsStore.setSdkActive(true);
                Logger.i(TAG, "STARTING MetricsAdapter ...");
                Metrics.start();

                Logger.i(TAG, "Config fetched to DiscoveryManager");
                DiscoveryManager.getInstance().onConfigFetched();

                // The old test session is stopped before a new one is considered, so repeated
                // successful fetches never leave two TestModeControllers running.
                if (BelsarioContext.this.testSession != null) {
                    BelsarioContext.this.testSession.stop();
                    BelsarioContext.this.testSession = null;
                }

                if (ConfigManager.getInstance().isInTestMode()) {
                    BelsarioContext.this.testSession = new TestModeController();
                    BelsarioContext.this.testSession.start();
                }

                notifyStateListeners(true);
            }

            public void onConfigFetched(SDKMode sdkMode) {
                onSuccess(sdkMode);
            }

            @Override
            public void onFailure(BelsarioError error) {

                Logger.w(TAG, "FAILED FETCHING config!");

                /**
                 * The context is no longer in the ACTIVE state since the local config
                 * fetch has failed.
                 */
                state = ContextState.INACTIVE;
                // Resetting configFetchTime to -1 marks that no successful fetch is in effect.
                configFetchTime = -1;

                PrefsStore.setSdkActive(false);

                // Clear any discovered devices
                Logger.d(TAG, "Clearing device manager ...");
                DiscoveryManager.getInstance().onConfigFetchFailed();

                notifyStateListeners(false);
            }
        });

        ConfigManager.getInstance().fetchIPv6Address();

    }

    private void notifyStateListeners(boolean isConfigFetched) {

        if (isConfigFetched) {
            Logger.i(TAG, "BELSARIO SDK ENABLED. Notifying all listeners.");

            for (ICommandCallback<Boolean> callback : stateListeners) {
                callback.onSuccess(true);
            }
            
        } else {
            Logger.w(TAG, "BELSARIO SDK DISABLED. Notifying all listeners.");
            for (ICommandCallback<Boolean> callback : stateListeners) {
                callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "SDK Mode disabled"));
            }
        }

        // Sends the mode-change intent after every state change, both success and failure, so
        // receivers also hear about network loss and failed config fetches.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("tv.belsario.action.SDK_MODE_CHANGED"));
    }

    private void onNetworkDisconnected() {

        // -1 means there is no current connection. onNetworkConnected sets a fresh value before
        // the next config fetch.
        lastConnectTime = -1;

        Logger.d(TAG, "Uninit on wifi disconnected");

        // If the SDK was active before the network dropped, the state becomes WAITING_FOR_WIFI
        // rather than INACTIVE. PrefsStore keeps this flag, and only config fetch success or
        // failure changes it.
        state = PrefsStore.wasSdkActive() ? ContextState.WAITING_FOR_WIFI : ContextState.INACTIVE;

        // Clear any discovered devices
        Logger.d(TAG, "Clearing device manager ...");
        DiscoveryManager.getInstance().onWifiDisconnected();

        Logger.d(TAG, "Disabling metrics ...");
        Metrics.disable();

        notifyStateListeners(false);
    }

    /**
     * Callers such as dispatchStatus may pass a null request despite the annotation, so null is
     * checked here.
     */
    private void invokePlayOnPhoneCallback(@NonNull BelsarioRequest request, @NonNull BelsarioStatus status) {
        if(request == null || request.getCallback() == null) {
            Logger.d(TAG, "Not Invoking playOnPhone as request callback is null");
            return;
        }
        Logger.d(TAG, "Invoking playOnPhone callback in request");
        request.getCallback().doPlayOnPhone(status);
    }

    /**
     * Play a video on a phone. Invokes the playfunction in SmartPlayAdapter
     *
     * @param context         current context
     * @param videoInfo       a video info object
     * @param startPositionInMillis start Position in millis
     */
    private void playLocally(Context context, @NonNull Object videoInfo, long startPositionInMillis, boolean shouldPlayOnPhone) {
        // The adapter is null before init, so local play is skipped silently in that case.
        if(smartPlayAdapter == null || context == null) {
            Logger.d(TAG, "Not Invoking playOnPhone callback in smartPlayAdapter as mSmartPlayAdapter or context is null");
            return;
        }

        Logger.d(TAG, "Invoking playOnPhone callback in smartPlayAdapter");
        smartPlayAdapter.playOnLocalDevice(context, videoInfo, startPositionInMillis, shouldPlayOnPhone);
    }

    /**
     * If the active workflow's request has a callback, the status is routed to it. Otherwise the
     * adapter plays the video locally.
     */
    public void handleSmartPlayStatus(Context aContext, @NonNull Object videoInfo, long startPositionInMillis, boolean shouldPlayOnPhone, @NonNull BelsarioStatus status) {
        WorkflowState activeWorkflowState = UiManager.getInstance().getActiveWorkflow();
        if(activeWorkflowState != null && activeWorkflowState.getRequest() != null && activeWorkflowState.getRequest().getCallback() != null) {
            invokePlayOnPhoneCallback(activeWorkflowState.getRequest() , status);
        } else {
            playLocally(aContext, videoInfo, startPositionInMillis, shouldPlayOnPhone);
        }
    }

    private boolean validateInitArgs(Application context, String appId, ISmartPlayAdapter smartPlayAdapter, BelsarioOptions options) {
        // Checking for null context
        if (context == null) {
            Log.e("VZBSDK", "API USAGE ERROR - Init API cannot be called with a null Application reference.");
            return false;
        }

        // Checking for null or empty appId
        if (TextUtils.isEmpty(appId)) {
            Log.e("VZBSDK", "API USAGE ERROR - Init API cannot be called with an empty app Id.");
            return false;
        }

        // Checking for null smartplay callback
        if (smartPlayAdapter == null) {
            Log.e("VZBSDK", "API USAGE ERROR - Init API cannot be called with a null ISmartPlayAdapter reference.");
            return false;
        }

        // Checking for null options
        if (options == null) {
            Log.e("VZBSDK", "API USAGE ERROR - Init API cannot be called with a null BelsarioOptions reference.");
            return false;
        }

        return true;
    }

    private boolean isSupportedPlatform(Context context) {
        if (context != null) {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                // Reports an error stating that on this platform, the SDK is not supported
                Log.e("VZBSDK", "API USAGE ERROR - SDK is not supported on this platform.");
                return false;
            }
        }
        return true;
    }

    public void init(Application context, String appId, ISmartPlayAdapter smartPlayAdapter, boolean isProduction) {
        BelsarioOptions options = new BelsarioOptions
                .Builder()
                .enableProduction(isProduction)
                .build();
        init(context, appId, smartPlayAdapter, options);
    }

    /**
     * A copy-on-write set ignores duplicate registrations and allows listeners to be added or
     * removed while notifyStateListeners is looping over it.
     */
    private CopyOnWriteArraySet<ICommandCallback<Boolean>> stateListeners = new CopyOnWriteArraySet<>();

    private INetworkManager.NetworkChangeCallback networkChangeCallback = new INetworkManager.NetworkChangeCallback() {

        @Override
        public void onNetworkInfoChange(@NonNull NetworkInfo networkInfo) {

            Logger.d(TAG, "NetworkInfo Changed: " + networkInfo);

            // Every change report that still shows a local network triggers a full reconnect,
            // including a new config fetch.
            if (networkInfo.isConnectedToLocalNetwork()) {

                onNetworkConnected(networkInfo);

            } else {
                onNetworkDisconnected();

            }
        }
    };

    private void disableLoggingUnlessVerbose() {
        // Logging is turned off unless verbose logging is already enabled.
        Logger.TYPE currentLoggingLevel = Logger.getLogLevel();
        if (currentLoggingLevel != Logger.TYPE.VERBOSE) {
            disableLogging();
        }
    }
}
