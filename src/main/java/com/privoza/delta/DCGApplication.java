/*
 * Builds and owns this app's dependency-injection graph: a set of generated components, each fed
 * the ones created before it, built on first demand under a lock and then handed out through the
 * Owner getters. onCreate runs only in the app's main process. Its first getter call triggers that
 * build, and it then wires strings, error handling, analytics, foreground tracking, push messaging
 * and lifecycle observers. The same instance also supplies the image loader, the WorkManager
 * configuration and the Gson and Moshi adapter sets given to the JSON parser module. Subclasses
 * supply feature flags, build settings, the front-door plugin and, optionally, the purchase
 * component.
 */
package com.privoza.delta;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import com.privoza.delta.acdcauth.inject.DaggerTveAuthComponent;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.inject.DaggerAnalyticsComponentImpl;
import com.privoza.delta.analytics.utilities.RemindersDelegateFacade;
import com.privoza.delta.application.coil.loader.FoxCoilImageLoader;
import com.privoza.delta.application.coroutine.DispatcherProvider;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.inject.DaggerAuthenticationComponentImpl;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.GsonJsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.iap.inject.IapMockComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.inject.DaggerCommonComponentImpl;
import com.privoza.delta.common.inject.JsonParserModule;
import com.privoza.delta.common.inject.OkHttpModule;
import com.privoza.delta.common.jwt.JwtAccessTokenAdapter;
import com.privoza.delta.commonuilib.erroraware.ErrorAware;
import com.privoza.delta.commonuilib.inject.CommonUiComponent;
import com.privoza.delta.commonuilib.inject.DaggerCommonUiComponentImpl;
import com.privoza.delta.configuration.ConfigInterface;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.inject.DaggerConfigComponentImpl;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.AutoPlayConfig;
import com.privoza.delta.configuration.models.IapPaymentMethodsMapping;
import com.privoza.delta.configuration.models.IapPaymentMethodsMappingConverter;
import com.privoza.delta.configuration.models.Logos;
import com.privoza.delta.configuration.models.LogosDeserializer;
import com.privoza.delta.configuration.models.SearchResultItemDeserializer;
import com.privoza.delta.configuration.models.SearchResultItemType;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.inject.DaggerD2cComponentImpl;
import com.privoza.delta.datamanager.inject.DaggerDataManagerComponentImpl;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.epg.inject.DaggerFoxEpgComponentImpl;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.eventhandler.StartupEventHandler;
import com.privoza.delta.extensions.ProcessExtensionsKt;
import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.googlebilling.inject.DaggerGoogleBillingIapSdkProviderComponent;
import com.privoza.delta.googlebilling.inject.GoogleBillingIapSdkProviderComponent;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.googlesignin.inject.DaggerGoogleSignInActivityComponentImpl;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.inject.DaggerApplicationComponentImpl;
import com.privoza.delta.inject.DaggerCMSComponentImpl;
import com.privoza.delta.inject.module.ContextModule;
import com.privoza.delta.zennonex.ZennonexParamsProviderImpl;
import com.privoza.delta.launch.inject.AppLaunchComponent;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.inject.DaggerNetworkComponentImpl;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.network.model.search.Member;
import com.privoza.delta.network.model.shared.AutoPlay;
import com.privoza.delta.network.model.shared.CollectionTitleCta;
import com.privoza.delta.network.model.shared.CollectionTitleCtaDeserializer;
import com.privoza.delta.network.model.shared.Destination;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.Images;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.converters.AbstractItemConverter;
import com.privoza.delta.network.model.shared.item.converters.PlayerScreenVideoItemConverter;
import com.privoza.delta.network.model.shared.item.converters.VideoItemTypeAdapterFactory;
import com.privoza.delta.profile.inject.DaggerProfileComponentImpl;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.push.PushMessagingHelper;
import com.privoza.delta.time.TimeAggregator;
import com.privoza.delta.time.TimeTracker;
import com.privoza.delta.time.TimeTrackerImpl;
import com.privoza.delta.videoplayer.inject.DaggerVideoPlayerComponentImpl;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.watch.ui.inject.DaggerWatchComponentImpl;
import com.privoza.delta.watch.ui.inject.WatchComponent;
import com.privoza.delta.workmanager.JobWorkerFactory;
import com.privoza.foregroundmanager.ForegroundHelper;
import com.privoza.foregroundmanager.ProcessLifecycleManager;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.moshi.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx_activity_result2.RxActivityResult;

import timber.log.Timber;

/**
 * Each Owner interface is satisfied by a getter returning one of the fields below, and any of
 * those getters may be the call that builds the whole graph. The class is abstract because the
 * feature-flag initializer, build-config provider and front-door plugin come from subclasses.
 */
public abstract class DCGApplication extends FoxApplication implements CommonComponent.Owner,
        ApplicationComponent.Owner,
        ConfigComponent.Owner,
        D2cComponent.Owner,
        VideoPlayerComponent.Owner,
        CommonUiComponent.Owner,
        WatchComponent.Owner,
        AuthenticationComponent.Owner,
        TveAuthComponent.Owner,
        NetworkComponent.Owner,
        DataManagerComponent.Owner,
        AnalyticsComponent.Owner,
        ProfileComponent.Owner,
        androidx.work.Configuration.Provider,
        AppLaunchComponent.Owner,
        FoxEpgComponent.Owner,
        ConfigInterface,
        CMSComponent.Owner,
        ImageLoaderFactory {
    private static final String TAG = "DCGApplication";

    /* NOTE: DO NOT REFERENCE ANY OF THESE DIRECTLY IN YOUR CODE! Reference thru [component]Owner */
    private CommonComponent commonComponent;

    private CMSComponent cmsComponent;

    /**
     * Protected, so subclasses can reach it directly. Being non-null inside the lock is what tells
     * initializeGraphIfNeeded the graph already exists.
     */
    protected ApplicationComponent applicationComponent;

    private ConfigComponent configComponent;

    private D2cComponent d2cComponent;

    private VideoPlayerComponent videoPlayerComponent;

    private CommonUiComponent commonUiComponent;

    private WatchComponent watchComponent;

    private AuthenticationComponent authenticationComponent;

    private TveAuthComponent tveAuthComponent;

    private NetworkComponent networkComponent;

    private DataManagerComponent dataManagerComponent;

    private AnalyticsComponent analyticsComponent;

    private ProfileComponent profileComponent;

    private FoxEpgComponent foxEpgComponent;

    /**
     * Taken from the CMS component in onCreate and passed to push setup. It stays null in non-main
     * processes, where onCreate returns early.
     */
    private FeatureFlagReader featureFlagReader;

    /**
     * Created once by getJsonParserModule under the instance lock and reused by every later call,
     * including the one made during the graph build.
     */
    private JsonParserModule jsonParserModule;

    /**
     * Written true only after every component field is assigned. A thread that reads true through
     * this volatile therefore also sees those assignments and can skip the lock.
     */
    private volatile boolean graphReady;

    static {
        // Allow AppCompat to load vector drawables from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Coil asks the application for its shared ImageLoader through this factory, so the loader
     * built here serves requests made through Coil's singleton.
     */
    @NonNull
    @Override
    public ImageLoader newImageLoader() {
        return new FoxCoilImageLoader().invoke(this);
    }

    /**
     * Android creates the Application object in every process of the app, so this runs in each
     * one, but only the main process gets past the guard.
     */
    @Override
    public void onCreate () {
        // super.onCreate runs first and unconditionally, so FoxApplication's setup happens even in
        // secondary processes.
        super.onCreate();
        // Only the main process initializes the application
        if (!isMainProcess()) {
            // Returning here leaves every component unbuilt in this process. A later getter call
            // would still build the graph on demand.
            return;
        }

        // The tracker records named spans. Each start needs a finish with the same label, and
        // save() is called only after TotalTime is finished.
        TimeTracker timeTracker = new TimeTrackerImpl( "Application::onCreate" );
        timeTracker.start ( "TotalTime" );

        setStrictModePolicies();

        // Unless FoxApplication already called a getter, this call builds the entire graph,
        // including initAfterDagger, before the string provider is installed.
        StringProvider.install(getCommonComponent().getStringProvider());
        // The screens' error layouts adapt errors through ErrorAware, which throws until initialized.
        ErrorAware.Companion.initialize(this, () -> new GsonJsonParser(getCommonComponent().getGson()),
                DispatcherProvider.INSTANCE);

        // Initializes the analytics wrapper with the application component's downloads metrics
        // provider. This happens before foreground tracking and the startup observer are
        // registered, and both of those use analytics.
        getAnalyticsComponent().getSegmentWrapper().initialize(getAppComponent().getDownloadsMetricsProvider());

        // Timed as its own span so the app-initializer cost is visible inside TotalTime.
        timeTracker.start ( "AppInitializationizer" );
        initAppInitializer();
        timeTracker.finish ( "AppInitializationizer" );
        initLeakCanary();

        // RxActivityResult needs the Application registered before any activity uses it to request
        // results.
        RxActivityResult.register(this);

        // Read after the graph exists, because push messaging receives it a few lines below.
        featureFlagReader = getCmsComponent().getFeatureFlagReader();

        // Foreground tracking is set up in two steps: first the subscription to state changes
        // here, then the lifecycle hooks and startup observer in initializeAppForegroundManager.
        registerForForegroundUpdates();
        initializeAppForegroundManager();
        PushMessagingHelper.initializePushMessaging(featureFlagReader);

        initLifeCycles();
        // TotalTime covers everything after the process check, including the graph build triggered
        // above.
        timeTracker.finish ( "TotalTime" );
        timeTracker.save();

    }

    /**
     * Compares the package name with the current process name. The main process is named after the
     * package, while processes declared with android:process get another name and make this return
     * false. Protected, so subclasses can change the test.
     */
    protected boolean isMainProcess() {
        return getPackageName().equals(ProcessExtensionsKt.getProcessName(this));
    }

    /**
     * LeakCanary runs its heap analysis in a separate process, and install is only called outside
     * that process.
     */
    private void initLeakCanary() {
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
    }

    /**
     * The returned Disposable is dropped, hence the CheckResult suppression, so the subscription
     * lasts for the life of the process. Under Rx rules, an error ends the stream, and it is only
     * logged.
     */
    @SuppressLint("CheckResult")
    private void registerForForegroundUpdates() {
        // Setup for emitting foreground changes
        ForegroundHelper.getCurrentForegroundStateObservable().subscribe(
                this::onAppForegroundChanged,
                e -> {
                    Timber.w(e, "An error occurred while detecting app foregrounding");
                }
        );
    }

    /**
     * Registers ForegroundHelper's activity lifecycle callbacks, then initializes the process
     * lifecycle manager. The startup observer is attached only after init, so it is added to an
     * initialized ProcessLifecycleManager.INSTANCE.
     */
    private void initializeAppForegroundManager() {
        ForegroundHelper.registerLifecycleCallbacks(this);
        ProcessLifecycleManager.init(this);
        ProcessLifecycleManager.INSTANCE.addObserver(new StartupEventHandler(getAnalyticsComponent().getStartupMetricsFacade()));
    }

    /**
     * Called for each emitted foreground state. Only a transition to foreground does work;
     * background transitions are just logged.
     */
    @SuppressLint("CheckResult")
    private void onAppForegroundChanged(Boolean foregrounded) {
        Timber.tag("Foreground").d("foregrounded changed to %b", foregrounded);
        if (foregrounded) {
            // The user can change notification permission in system settings while the app is in
            // the background, so it is re-read on every return to the foreground.
            boolean isPushNotificationEnabledNow = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
            SharedAnalyticsData.INSTANCE.setPushNotificationEnabled(isPushNotificationEnabledNow);
            // The same value goes to the in-memory analytics data and to the private preferences
            // file Notification under key NotificationEnabled, so later sessions can read the last
            // known state. apply() writes asynchronously without blocking the main thread.
            SharedPreferences pushPrefs = getSharedPreferences("Notification", Context.MODE_PRIVATE);
            pushPrefs.edit().putBoolean("NotificationEnabled", isPushNotificationEnabledNow).apply();

            // A profile id is sent only for a logged-in user. Otherwise null is passed, so
            // foreground events for anonymous users carry no profile.
            ProfileManager profileManager = getNetworkComponent().getProfileManagerInstance();
            String userProfileId = null;
            if (profileManager.isLoggedInUser()) {
                userProfileId = profileManager.getProfileId();
            }

            AnalyticsHelper.trackAppForegrounded(this, userProfileId);
        }
    }

    /**
     * By default this returns the shared IapMockComponent and ignores all four arguments. A
     * subclass can override it to build another IapComponent from them. It runs inside the graph
     * build after analytics and config exist, and its result feeds both the D2C and application
     * components.
     */
    protected IapComponent buildIapComponent(
            @NonNull CommonComponent commonComponent,
            @NonNull IapSdkProviderComponent iapSdkProviderComponent,
            @NonNull AnalyticsComponent analyticsComponent,
            @NonNull ConfigComponent configComponent) {

        return IapMockComponent.INSTANCE;
    }

    @NonNull
    @Override
    public CommonComponent getCommonComponent() {
        // Every getter follows this pattern: make sure the graph exists, then return the field.
        // After the first build this costs one volatile read. Before it, the caller may block on
        // the lock while another thread builds.
        initializeGraphIfNeeded();
        return commonComponent;
    }

    @NonNull
    @Override
    public CMSComponent getCmsComponent() {
        initializeGraphIfNeeded();
        return cmsComponent;
    }

    @NonNull
    @Override
    public ApplicationComponent getAppComponent() {
        initializeGraphIfNeeded();
        return applicationComponent;
    }

    @NonNull
    @Override
    public ConfigComponent getConfigComponent() {
        initializeGraphIfNeeded();
        return configComponent;
    }

    @NonNull
    @Override
    public D2cComponent getD2cComponent() {
        initializeGraphIfNeeded();
        return d2cComponent;
    }

    @NonNull
    @Override
    public VideoPlayerComponent getVideoPlayerComponent() {
        initializeGraphIfNeeded();
        return videoPlayerComponent;
    }

    @NonNull
    @Override
    public CommonUiComponent getCommonUiComponent() {
        initializeGraphIfNeeded();
        return commonUiComponent;
    }

    @NonNull
    @Override
    public WatchComponent getWatchComponent() {
        initializeGraphIfNeeded();
        return watchComponent;
    }

    @NonNull
    @Override
    public AuthenticationComponent getAuthenticationComponent() {
        initializeGraphIfNeeded();
        return authenticationComponent;
    }

    @NonNull
    @Override
    public TveAuthComponent getTveAuthComponent() {
        initializeGraphIfNeeded();
        return tveAuthComponent;
    }

    @NonNull
    @Override
    public NetworkComponent getNetworkComponent() {
        initializeGraphIfNeeded();
        return networkComponent;
    }

    @NonNull
    @Override
    public DataManagerComponent getDataManagerComponent() {
        initializeGraphIfNeeded();
        return dataManagerComponent;
    }

    @NonNull
    @Override
    public AnalyticsComponent getAnalyticsComponent() {
        initializeGraphIfNeeded();
        return analyticsComponent;
    }

    @NonNull
    @Override
    public ProfileComponent getProfileComponent() {
        initializeGraphIfNeeded();
        return profileComponent;
    }

    @NonNull
    @Override
    public AppLaunchComponent getAppLaunchComponent() {
        initializeGraphIfNeeded();
        // Returns applicationComponent, which compiles only because ApplicationComponent is also
        // an AppLaunchComponent, so both owners share one instance.
        return applicationComponent;
    }

    @NonNull
    @Override
    public FoxEpgComponent getFoxEpgComponent() {
        initializeGraphIfNeeded();
        return foxEpgComponent;
    }

    /**
     * Called once per graph build, inside the lock. The result goes to both the CMS and common
     * components.
     */
    protected abstract FeatureFlagInitializer createFeatureFlagInitializer();

    /**
     * Likewise called once per build and given to both the CMS and common components.
     */
    protected abstract BuildConfigProvider createBuildConfigProvider();

    /**
     * Called once per build, and used only by the common component.
     */
    protected abstract FrontDoorPlugin createFrontDoorPlugin();

    /**
     * Builds components in dependency order: each builder receives only components assigned
     * earlier in this block, so moving a step above one of its inputs would hand that builder a
     * null. The inner check uses applicationComponent rather than graphReady because graphReady is
     * still false while initAfterDagger runs. A getter called from there re-enters the reentrant
     * monitor, finds applicationComponent set and returns without rebuilding. If a step before
     * applicationComponent is assigned throws, the next getter call starts the build over.
     */
    private void initializeGraphIfNeeded() {
        // Double-checked synchronization for initializing Dagger component
        if (!graphReady) {
            synchronized (this) {
                if (applicationComponent == null) {
                    TimeTracker timeTracker = new TimeTrackerImpl("Dagger");
                    timeTracker.start("TotalTime");
                    timeTracker.start("Initial");
                    // Going through getJsonParserModule means the module later handed out by that
                    // method is the same instance the common component is built with.
                    JsonParserModule jsonParserModule = getJsonParserModule();
                    FeatureFlagInitializer featureFlagInitializer = createFeatureFlagInitializer();
                    ContextModule contextModule = new ContextModule(this);
                    BuildConfigProvider buildConfigProvider = createBuildConfigProvider();
                    timeTracker.finish("Initial");

                    // Cms
                    timeTracker.start("CMS");
                    // CMS comes first because it needs only the context, feature flags and build
                    // config, and most later builders take it directly.
                    cmsComponent = DaggerCMSComponentImpl.builder()
                            .contextModule(contextModule)
                            .featureFlagInitializer(featureFlagInitializer)
                            .buildConfigProvider(buildConfigProvider)
                            .build();
                    timeTracker.finish("CMS");

                    timeTracker.start("common");
                    // Common depends on CMS and receives the parser module fetched above, an
                    // OkHttp module given the app's cache directory and the name okhttp_cache, and
                    // a fresh front-door plugin from the subclass.
                    commonComponent = DaggerCommonComponentImpl.builder()
                            .contextModule(contextModule)
                            .cmsComponent(cmsComponent)
                            .jsonParserModule(jsonParserModule)
                            .okHttpModule(new OkHttpModule(getCacheDir(), "okhttp_cache"))
                            .buildConfigProvider(buildConfigProvider)
                            .frontDoorPlugin(createFrontDoorPlugin())
                            .featureFlagInitializer(featureFlagInitializer)
                            .build();
                    timeTracker.finish("common");
                    timeTracker.start("CONFIG");
                    configComponent = DaggerConfigComponentImpl.builder()
                            .cmsComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .cmsComponent(cmsComponent)
                            .build();
                    timeTracker.finish("CONFIG");
                    timeTracker.start("TVAUTH");
                    tveAuthComponent = DaggerTveAuthComponent.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .build();
                    timeTracker.finish("TVAUTH");
                    timeTracker.start("PROFILE");
                    profileComponent = DaggerProfileComponentImpl.builder()
                            .cmsComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .remindersDelegate(new RemindersDelegateFacade(cmsComponent.getFeatureFlagReader()))
                            .providesZennonexUrlParams(new ZennonexParamsProviderImpl(this))
                            .build();
                    timeTracker.finish("PROFILE");
                    timeTracker.start("GoogleSign");
                    // This is a factory rather than a component: each call builds a new sign-in
                    // component for the given activity, reusing the common and profile components
                    // captured here. The application component receives it through a lambda
                    // further down.
                    GoogleSignInActivityComponent.Factory factory =
                            activity -> DaggerGoogleSignInActivityComponentImpl.builder()
                                    .commonComponent(commonComponent)
                                    .profileCoreComponent(profileComponent)
                                    .activity(activity)
                                    .build();
                    timeTracker.finish("GoogleSign");
                    timeTracker.start("network");
                    // Network takes only common and config, so it has to come after config.
                    networkComponent = DaggerNetworkComponentImpl.builder()
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .build();
                    timeTracker.finish("network");
                    timeTracker.start("analytics");
                    // Analytics is built after network because its builder takes the network
                    // component.
                    analyticsComponent = DaggerAnalyticsComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .configComponent(configComponent)
                            .networkComponent(networkComponent)
                            .commonComponent(commonComponent)
                            .build();
                    timeTracker.finish("analytics");
                    timeTracker.start("authentication");
                    // Authentication is the first component that needs analytics, so it must
                    // follow it. It is in turn required by EPG, data manager, D2C, video player,
                    // watch and application.
                    authenticationComponent = DaggerAuthenticationComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .configComponent(configComponent)
                            .networkComponent(networkComponent)
                            .commonComponent(commonComponent)
                            .analyticsComponent(analyticsComponent)
                            .build();
                    timeTracker.finish("authentication");
                    timeTracker.start("foxEpg");
                    foxEpgComponent = DaggerFoxEpgComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .profileComponent(profileComponent)
                            .analyticsComponent(analyticsComponent)
                            .authenticationComponent(authenticationComponent)
                            .build();
                    timeTracker.finish("foxEpg");
                    timeTracker.start("commonUi");
                    commonUiComponent = DaggerCommonUiComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .build();
                    timeTracker.finish("commonUi");
                    timeTracker.start("dataManager");
                    // The data manager takes profile, network and authentication, so it cannot
                    // move above any of them.
                    dataManagerComponent = DaggerDataManagerComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .profileComponent(profileComponent)
                            .networkComponent(networkComponent)
                            .authenticationComponent(authenticationComponent)
                            .build();
                    timeTracker.finish("dataManager");
                    timeTracker.start("IapSdk");
                    // The billing SDK component depends only on CMS and common. It is timed
                    // separately from the Iap span.
                    GoogleBillingIapSdkProviderComponent iapSdkProviderComponent =
                            DaggerGoogleBillingIapSdkProviderComponent.builder()
                                    .cMSComponent(cmsComponent)
                                    .commonComponent(commonComponent)
                                    .build();
                    timeTracker.finish("IapSdk");
                    timeTracker.start("Iap");
                    // The Iap span covers both the overridable buildIapComponent call and the D2C
                    // component, the first consumer of its result.
                    IapComponent iapComponent = buildIapComponent(
                            commonComponent,
                            iapSdkProviderComponent,
                            analyticsComponent,
                            configComponent
                    );

                    d2cComponent = DaggerD2cComponentImpl.builder()
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .networkComponent(networkComponent)
                            .dataManagerComponent(dataManagerComponent)
                            .profileComponent(profileComponent)
                            .analyticsComponent(analyticsComponent)
                            .authenticationComponent(authenticationComponent)
                            .iapComponent(iapComponent)
                            .build();
                    timeTracker.finish("Iap");
                    timeTracker.start("videoPlayer");
                    videoPlayerComponent = DaggerVideoPlayerComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .networkComponent(networkComponent)
                            .dataManagerComponent(dataManagerComponent)
                            .authenticationComponent(authenticationComponent)
                            .profileComponent(profileComponent)
                            .analyticsComponent(analyticsComponent)
                            .build();
                    timeTracker.finish("videoPlayer");
                    timeTracker.start("watch");
                    // Watch is the only builder here that takes commonUiComponent and
                    // videoPlayerComponent, so it must follow both.
                    watchComponent = DaggerWatchComponentImpl.builder()
                            .commonComponent(commonComponent)
                            .commonUiComponent(commonUiComponent)
                            .configComponent(configComponent)
                            .networkComponent(networkComponent)
                            .profileComponent(profileComponent)
                            .dataManagerComponent(dataManagerComponent)
                            .videoPlayerComponent(videoPlayerComponent)
                            .authenticationComponent(authenticationComponent)
                            .analyticsComponent(analyticsComponent)
                            .build();
                    timeTracker.finish("watch");
                    timeTracker.start("application");
                    // Built last because it depends on nearly every other component. Assigning it
                    // is also what marks the graph as built for calls made while holding the lock.
                    applicationComponent = DaggerApplicationComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .profileComponent(profileComponent)
                            .configComponent(configComponent)
                            .dataManagerComponent(dataManagerComponent)
                            .d2cComponent(d2cComponent)
                            .analyticsComponent(analyticsComponent)
                            .networkComponent(networkComponent)
                            .authenticationComponent(authenticationComponent)
                            .tveAuthComponent(tveAuthComponent)
                            .videoPlayerComponent(videoPlayerComponent)
                            .foxEpgComponent(foxEpgComponent)
                            .iapComponent(iapComponent)
                            .iapSdkProviderComponent(iapSdkProviderComponent)
                            .googleSignInApplicationComponent(() -> factory)
                            .build();
                    timeTracker.finish("application");
                    timeTracker.start("initAfterDagger");
                    // Runs while the lock is still held and before graphReady is set. Other
                    // threads wait on the lock until it returns, while getters called from inside
                    // it on this thread pass through.
                    initAfterDagger();
                    timeTracker.finish("initAfterDagger");
                    timeTracker.finish("TotalTime");
                    // The graph timings are pushed to the aggregator, whereas onCreate's own
                    // tracker calls save().
                    TimeAggregator.push(timeTracker.getData());
                    // Set last, after initAfterDagger. From here on, getters skip the lock.
                    graphReady = true;
                }
            }
        }
    }

    /**
     * WorkManager reads this configuration from the application when it initializes. Workers are
     * created by JobWorkerFactory, and only messages at INFO or above are logged.
     */
    @Override
    @NonNull
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .setWorkerFactory(new JobWorkerFactory())
                .build();
    }

    /**
     * Moshi consults factories in the order they are added, so list order is lookup order. The
     * network factory comes through the getter, which builds the graph if needed.
     */
    @NonNull
    private Collection<JsonAdapter.Factory> createOrderedJsonAdapterFactoryList() {
        final List<JsonAdapter.Factory> jsonAdapterFactories = new ArrayList<>();

        // Network Json Adapters
        jsonAdapterFactories.add(getNetworkComponent().getJsonAdapterFactory());

        return jsonAdapterFactories;
    }

    /**
     * The JWT access-token adapter is the only explicit Moshi adapter in this list.
     */
    @NonNull
    private Collection<JsonAdapter<?>> createOrderedJsonAdapterList() {
        final List<JsonAdapter<?>> jsonAdapters = new ArrayList<>();

        jsonAdapters.add(new JwtAccessTokenAdapter());

        return jsonAdapters;
    }

    /**
     * Synchronizes on the same monitor as the graph build, so the module is created at most once
     * even when the build and another caller race. The four arguments are method references, so
     * the adapter collections are built whenever the module invokes them, not here.
     */
    @NonNull
    @Override
    public JsonParserModule getJsonParserModule() {
        synchronized (this) {
            if (jsonParserModule == null) {
                jsonParserModule = new JsonParserModule(
                        this::createGsonTypeAdapterFactories,
                        this::createGsonTypeAdapters,
                        this::createOrderedJsonAdapterFactoryList,
                        this::createOrderedJsonAdapterList
                );
            }

            return jsonParserModule;
        }
    }

    /**
     * A single Gson factory for video item types. singletonList is immutable, so callers cannot
     * add to it.
     */
    @NonNull
    private Collection<TypeAdapterFactory> createGsonTypeAdapterFactories() {
        return Collections.singletonList((TypeAdapterFactory) new VideoItemTypeAdapterFactory());
    }

    /**
     * Maps each target type to its Gson converter or deserializer. The autoplay, string-list and
     * images converters are both registered and passed into the player-screen and member
     * converters, while the date adapter is only passed in. getConfigComponent builds the graph if
     * needed, and the member converter reads the networkComponent field that this build assigns.
     */
    @NonNull
    private Map<Type, Object> createGsonTypeAdapters() {
        Map<Type, Object> adapters = new HashMap<>();

        AutoPlay.AutoPlayConverter autoPlayConverter = new AutoPlay.AutoPlayConverter();
        NetworkManagerImpl.DateAdapter dateAdapter = new NetworkManagerImpl.DateAdapter();
        NetworkManagerImpl.StringListConverter stringListConverter = new NetworkManagerImpl.StringListConverter();
        Images.ImagesConverter imagesConverter = new Images.ImagesConverter();
        AbstractItemConverter videoItemConverter = new AbstractItemConverter(getConfigComponent().getConfigProvider());
        PlayerScreenVideoItemConverter videoItemPSVConverter = new PlayerScreenVideoItemConverter(autoPlayConverter, stringListConverter, imagesConverter, dateAdapter, getConfigComponent().getConfigProvider());
        Member.MemberConverter memberConverter = new Member.MemberConverter(autoPlayConverter, stringListConverter, imagesConverter, dateAdapter, networkComponent.getImagesHelper());

        adapters.put(AutoPlay.class, autoPlayConverter);
        // The anonymous TypeToken subclass captures the parameterized type List<String>, so this
        // converter is keyed to exactly that type, not to raw lists or other element types.
        adapters.put(new TypeToken<List<String>>() {}.getType(), stringListConverter);
        adapters.put(Images.class, imagesConverter);
        // AbstractItem and PlayerScreenVideoItem get separate converters, and both read the same
        // config provider.
        adapters.put(AbstractItem.class, videoItemConverter);
        adapters.put(PlayerScreenVideoItem.class, videoItemPSVConverter);
        adapters.put(Member.class, memberConverter);
        // CollectionTitleCta and its Destination use two deserializers from the same class, with
        // the nested one handling Destination.
        adapters.put(CollectionTitleCta.class, new CollectionTitleCtaDeserializer());
        adapters.put(Destination.class, new CollectionTitleCtaDeserializer.DestinationDeserializer());
        adapters.put(Logos.class, new LogosDeserializer());
        adapters.put(SearchResultItemType.class, new SearchResultItemDeserializer());
        adapters.put(Api.class, new Api.ApiConverter());
        adapters.put(AutoPlayConfig.class, new AutoPlayConfig.AutoPlayConverter());
        adapters.put(IapPaymentMethodsMapping.class, new IapPaymentMethodsMappingConverter());

        return adapters;
    }

    /**
     * Invoked early in onCreate. The body is empty, so this class sets no StrictMode policy
     * itself.
     */
    private void setStrictModePolicies() {
    }
}
