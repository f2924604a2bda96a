/*
 * Builds and hands out the app's dependency-injection graph: a fixed chain of generated component
 * builders, each fed the components built before it, ending with the application component. The
 * graph is built once, lazily, under double-checked locking on the application object. Every
 * component getter first calls initComponents, so whichever getter is reached first pays for the
 * whole build; in the main process onCreate reaches it through getCommonComponent. Gson converters
 * are created separately and lazily, from method references. Subclasses supply the build
 * configuration, locale source, environment settings and cookie store, and may override the
 * in-app-purchase provider.
 */
package app.core;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import acdc.auth.DaggerTvAuthComponent;
import acdc.auth.TvAuthComponent;
import app.analytics.AnalyticsComponent;
import app.analytics.DaggerAnalyticsComponent;
import app.analytics3.ProfileClient;
import app.apps.AppSetReader;
import app.authorization.VideoItemAuthorizationMeta;
import app.campaign.AppSetSupplier;
import app.component2.DaggerOnboardingComponent;
import app.component2.OnboardingComponent;
import app.config.BuildConfigProvider;
import app.config5.ConfigComponent;
import app.config5.DaggerConfigComponent;
import app.datamanager.DaggerDataManagerComponent;
import app.datamanager.DataManagerComponent;
import app.device.DeviceInfo;
import onboarding3.DeviceLimitDialogFactory;
import app.di.ContextBridge;
import app.di2.AppGraph;
import app.di2.DaggerAppGraph;
import app.di2.ZennonexParamsProvider;
import app.di3.IapSdkComponent;
import app.di3.IapSdkComponentImpl;
import app.di3.ServiceComponent;
import app.di4.AppComponentFactory;
import app.di4.NetworkComponent;
import app.di6.AppComponentHolder;
import app.di6.CommonComponent;
import app.di6.HttpClientFactory;
import app.di6.JsonConverters;
import app.epg.grid.EpgGridVideoItem;
import app.ext.ProcessNameKt;
import app.features.FlagListener;
import app.iap.IapProvider;
import app.iap.NoOpIapProvider;
import app.image.ImageLoaderProvider;
import app.json.JsonConvertersProvider;
import app.lifecycle.ForegroundMonitor;
import app.zalvozo.PerformanceTracker;
import app.zalvozo.PerformanceTrackers;
import app.zalvozo.TrackerFactory;
import app.player.di.DaggerPlayerComponent;
import app.player.di.PlayerInjector;
import app.sdk.SdkComponent;
import app.session.SessionStore;
import app.support.FeatureFlagReminderDelegate;
import app.watch.DaggerWatchComponent;
import app.watch.WatchComponent;
import app.work.AppWorkerFactory;
import auth.injection.AuthComponent;
import auth.injection.DaggerAuthComponent;
import campaign.CastComponent;
import campaign.DaggerCastComponent;
import epg.injection.DaggerEpgComponent;
import epg.injection.EpgComponent;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.jwt.JwtAccessTokenAdapter;
import com.privoza.delta.commonuilib.inject.CommonUiComponent;
import com.privoza.delta.commonuilib.inject.DaggerCommonUiComponentImpl;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.AutoPlayConfig;
import com.privoza.delta.configuration.models.IapPaymentMethodsMapping;
import com.privoza.delta.configuration.models.IapPaymentMethodsMappingConverter;
import com.privoza.delta.configuration.models.IapProductIdConverter;
import com.privoza.delta.configuration.models.IapProductIds;
import com.privoza.delta.configuration.models.Logos;
import com.privoza.delta.configuration.models.LogosDeserializer;
import com.privoza.delta.configuration.models.SearchResultFilter;
import com.privoza.delta.configuration.models.SearchResultFilterDeserializer;
import com.privoza.delta.configuration.models.SearchResultItemDeserializer;
import com.privoza.delta.configuration.models.SearchResultItemType;
import com.privoza.delta.epg.custom.EpgGridItemSerializer;
import com.privoza.delta.epg.custom.ListingItem;
import com.privoza.delta.epg.custom.ListingVideoItem;
import com.privoza.delta.epg.custom.VideoItemAuthorizationMetaSerializer;
import com.privoza.delta.inject.AppComponent;
import com.privoza.delta.inject.ComponentBase;
import com.privoza.delta.inject.DaggerAppComponent;
import com.privoza.delta.inject.DaggerComponent;
import com.privoza.delta.network.NetworkManagerImpl;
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
import com.privoza.foregroundmanager.ProcessLifecycleManager;

import rx_activity_result2.RxActivityResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The application object owns every component interface it implements, so code holding the
 * Application can cast it to the matching Owner or Factory type and ask for its component. It also
 * acts as WorkManager's configuration provider and as Coil's image loader factory.
 */
public abstract class BaseApplication
                  extends BaseApplication2
                  implements
                  CommonComponent.Owner,
                  AppComponent.Owner,
                  ConfigComponent.Owner,
                  OnboardingComponent.Owner,
                  PlayerInjector.Factory,
                  CommonUiComponent.Owner,
                  AuthComponent.Owner,
                  NetworkComponent.Owner,
                  DataManagerComponent.Owner,
                  AnalyticsComponent.Owner,
                  AppGraph.SubcomponentFactory,
                  Configuration.Provider,
                  EpgComponent.Owner,
                  JsonConvertersProvider,
                  ComponentBase.ComponentFactory,
                  CastComponent.Owner,
                  SdkComponent.Owner,
                  coil.ImageLoaderFactory{

  static {
    // Runs once when the class loads, before any instance exists, so AppCompat can load vector
    // drawables referenced through resources on every later screen.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * Volatile and written last in initComponents, after every other component field. A thread that
   * reads it as non-null therefore also sees all the other fields filled, which is what lets the
   * first null check in initComponents skip the lock.
   */
  protected volatile AppComponent appComponent; // Application component
  private CommonComponent commonComponent; // Common component
  private ComponentBase cmsComponent; //cms component
  private ConfigComponent configComponent; // config component
  private TvAuthComponent tvAuthComponent;
  private AppGraph profileComponent; //profile component
  private NetworkComponent networkComponent; //network component
  private DataManagerComponent dataManagerComponent; //data manager component
  private AnalyticsComponent analyticsComponent; //analytics component
  private AuthComponent authComponent; //authentication component
  private EpgComponent epgComponent; // EPG component
  private CommonUiComponent commonUiComponent; // common-ui component
  private CastComponent campaignComponent; // campaign component
  /**
   * Holds the OnboardingComponent built in the "Iap" step and returned by getOnboardingComponent.
   */
  private OnboardingComponent iapComponent;
  private PlayerInjector videoPlayerComponent; // video-player component
  private WatchComponent watchComponent; // watch component

  /**
   * Guarded by this object's monitor, the same lock initComponents holds. It is created on the
   * first getJsonConverters call, which initComponents makes before building any component.
   */
  private JsonConverters gsonProvider; // lazily created in getJsonConverters()

  /**
   * Only the main process initializes here; other processes return right after the superclass
   * call, so their components stay unbuilt until some getter is called in that process.
   */
  @Override public void onCreate() {
    super.onCreate();

    // Skip application initialization outside the main process
    if(!isMainProcess()) return;

    // Obtained from TrackerFactory, unlike the Dagger tracker in initComponents, which records its
    // own per-component sections.
    PerformanceTracker performanceTracker = TrackerFactory.createPerformanceTracker("Application::onCreate");
    performanceTracker.start("TotalTime");
    initPlaceholder();

    // getCommonComponent runs initComponents, so the entire component graph is built on this line,
    // on the calling thread, before the environment goes into StringProvider. Every step after
    // this line can rely on all components existing.
    StringProvider.install(getCommonComponent().getEnvironment());

    RxActivityResult.register(this);
    initLifecycleHooks();
    startServices();
    performanceTracker.stop("TotalTime");
    // Flushed only after the stop, so the flushed TotalTime covers everything from initPlaceholder
    // through startServices.
    performanceTracker.flush();
  }

  /**
   * Called only from onCreate, after the graph exists and only in the main process, so the two
   * lifecycle trackers are never registered in secondary processes.
   */
  private void initLifecycleHooks() {
    //basic setup of application
    ForegroundMonitor.register(this); //register to foregroundmonitor
    ProcessLifecycleManager.initialize(this);  //register to foregroundmanager
  }

  /**
   * Supplies the single type adapter factory handed to JsonConverters; Collections.singletonList
   * makes the returned collection immutable.
   */
  private Collection createTypeAdapterFactories() {
    return Collections.singletonList(new VideoItemTypeAdapterFactory());
  }

  /**
   * Builds the Gson type-to-adapter map handed to JsonConverters. The AutoPlay, string-list and
   * Images converters are registered in the map and are also passed into
   * PlayerScreenVideoItemConverter and MemberConverter, so nested fields parse exactly as the
   * standalone entries do. The date adapter is only passed in, not registered. Each key maps to
   * one adapter, and a repeated key would replace the earlier entry.
   */
  private Map createTypeAdapters() {
    Map map = new HashMap<>();
    AutoPlay.AutoPlayConverter autoPlayConverter = new AutoPlay.AutoPlayConverter();
    NetworkManagerImpl.DateAdapter dateAdapter = new NetworkManagerImpl.DateAdapter();
    NetworkManagerImpl.StringListConverter stringListConverter = new NetworkManagerImpl.StringListConverter();
    Images.ImagesConverter imagesConverter = new Images.ImagesConverter();
    // When the graph is not yet built, getConfigComponent runs initComponents first. That build
    // also fills the networkComponent field, which the MemberConverter line reads directly rather
    // than through its getter.
    AbstractItemConverter abstractItemConverter = new AbstractItemConverter(getConfigComponent().configManager());
    PlayerScreenVideoItemConverter playerScreenVideoItemConverter = new PlayerScreenVideoItemConverter(autoPlayConverter,
            stringListConverter, imagesConverter, dateAdapter, getConfigComponent().configManager());
    Member.MemberConverter memberConverter = new Member.MemberConverter(autoPlayConverter, stringListConverter,
            imagesConverter, dateAdapter, this.networkComponent.networkManager());
    map.put(AutoPlay.class, autoPlayConverter);
    // List<String> has no class literal, so an anonymous TypeToken subclass captures the full
    // generic type; the string-list converter is keyed to exactly that parameterized type.
    map.put(new com.google.gson.reflect.TypeToken<List<String>>() {}.getType(), stringListConverter);
    map.put(Images.class, imagesConverter);
    map.put(AbstractItem.class, abstractItemConverter);
    map.put(PlayerScreenVideoItem.class, playerScreenVideoItemConverter);
    map.put(Member.class, memberConverter);
    map.put(CollectionTitleCta.class, new CollectionTitleCtaDeserializer());
    map.put(Destination.class, new CollectionTitleCtaDeserializer.DestinationDeserializer());
    map.put(Logos.class, new LogosDeserializer());
    map.put(SearchResultItemType.class, new SearchResultItemDeserializer());
    map.put(SearchResultFilter.class, new SearchResultFilterDeserializer());
    map.put(Api.class, new Api.ApiConverter());
    map.put(AutoPlayConfig.class, new AutoPlayConfig.AutoPlayConverter());
    map.put(IapProductIds.class, new IapProductIdConverter());
    map.put(IapPaymentMethodsMapping.class, new IapPaymentMethodsMappingConverter());
    map.put(ListingVideoItem.class, new ListingVideoItem.ListingVideoSerializer());
    map.put(ListingItem.class, new ListingItem.ListingItemSerializer());
    map.put(EpgGridVideoItem.class, new EpgGridItemSerializer());
    map.put(VideoItemAuthorizationMeta.class, new VideoItemAuthorizationMetaSerializer());
    return map;
  }

  /**
   * Returns a new mutable list holding the network component's JSON adapter. getNetworkComponent
   * runs initComponents, so calling this triggers the full graph build if it has not happened yet.
   */
  private Collection createNetworkAdapters() {
    List list = new ArrayList<>();
    list.add(getNetworkComponent().jsonAdapter());
    return list;
  }

  /**
   * Returns a fresh list with a new JwtAccessTokenAdapter on every call.
   */
  private Collection createTokenAdapters() {
    List list = new ArrayList<>();
    list.add(new JwtAccessTokenAdapter());
    return list;
  }

  /**
   * Reads the app set from the application context anew on every call. It is passed to
   * AppSetSupplier as a method reference, so the read happens only when the supplier asks.
   */
  private Set getAppSet() {
    return new AppSetReader().read(getApplicationContext());
  }

  /**
   * Resolves through getAppComponent, which is why it is handed to the common builder as a method
   * reference. appComponent is built last, and calling this during the build would re-enter
   * initComponents with appComponent still null and start the build again.
   */
  private DeviceInfo getDeviceInfo() {
    return getAppComponent().deviceInfo();
  }

  /**
   * Also resolves through appComponent, so it too is passed only as a method reference, to
   * ZennonexParamsProvider.
   */
  private SessionStore getSessionStore() {
    return getAppComponent().sessionStoreProvider().getSessionStore();
  }

  private void initPlaceholder(){ }

  /**
   * WorkManager calls this when it initializes on demand. A new Configuration is built on each
   * call, with a fresh AppWorkerFactory passed to the builder.
   */
  @Override public Configuration getWorkManagerConfiguration() {
    return new Configuration.Builder()
            .q(4)
            .r(new AppWorkerFactory())
            .build();
  }

  /**
   * Initializes the application components once, on first access.
   */
  protected void initComponents() {

      // The tracker is fetched on every call, even when the graph already exists and nothing is
      // timed.
      PerformanceTracker mPerformanceTracker = PerformanceTrackers.getDaggerTracker();
      // The first check runs without the lock, so the common path, with the graph already built,
      // costs one volatile read.
      if (appComponent == null) {
        synchronized (this) {
          // Rechecked under the lock because another thread may have finished the build while this
          // one waited; without the second check the graph would be built twice.
          if (appComponent == null) {
            // Start total component initialization timer
            mPerformanceTracker.start("TotalTime");
            mPerformanceTracker.start("Initial");
            // getJsonConverters takes the same monitor, which this thread already holds, so the
            // reentrant lock does not block here. The converters exist before any component
            // because AppComponentHolder takes them.
            JsonConverters gsonProvider = getJsonConverters();
            // The four subclass hooks run here, inside the lock and before any component exists.
            // An implementation that called a component getter would re-enter initComponents with
            // appComponent still null and recurse into the build.
            FlagListener localizationManager = createLocaleSource();
            ContextBridge context = createComponentFactory();
            BuildConfigProvider applicationConfig = createAppConfig();
            ProfileClient cookieStore = createCookieStore();
            mPerformanceTracker.stop("Initial");

            /** INIT CMS */
            mPerformanceTracker.start("CMS");
            // The CMS component comes first because almost every later builder takes it. Each
            // following step passes only components already assigned above it, so moving a step
            // earlier would hand its builder a field that is still null.
            cmsComponent = DaggerComponent.builder().context(context).localizationManager(localizationManager).applicationConfig(applicationConfig).build();
            mPerformanceTracker.stop("CMS");

            /** INIT campaign */
            mPerformanceTracker.start("FoxCampaign");
            // The campaign component receives the app set through a supplier rather than reading
            // it now.
            campaignComponent = DaggerCastComponent.builder()
                    .context(context)
                    .cmsComponent(cmsComponent)
                    .appSetSupplier(new AppSetSupplier(this::getAppSet))
                    .build();
            mPerformanceTracker.stop("FoxCampaign");

            /** INIT COMMON */
            mPerformanceTracker.start("common");
            // The same EnvironmentSettings object fills both the environmentSettings and the
            // applicationSettings slot of the common builder.
            EnvironmentSettings applicationSettings = createNetworkInfo();
            // HttpClientFactory is given the app cache directory and the name okhttp_cache.
            // deviceInfo is deferred through a method reference because it is read from
            // appComponent, which does not exist until the last step.
            commonComponent = AppComponentHolder.newBuilder()
                    .context(context)
                    .cmsComponent(cmsComponent)
                    .jsonConverters(gsonProvider)
                    .httpClientFactory(new HttpClientFactory(this.getCacheDir(), "okhttp_cache"))
                    .applicationConfig(applicationConfig)
                    .environmentSettings(applicationSettings)
                    .applicationSettings(applicationSettings)
                    .deviceInfo(this::getDeviceInfo)
                    .localizationManager(localizationManager)
                    .cookieStore(cookieStore)
                    .build();
            mPerformanceTracker.stop("common");

            /** INIT CONFIG */
            mPerformanceTracker.start("CONFIG");
            configComponent = DaggerConfigComponent.builder().cmsComponent(cmsComponent).commonComponent(commonComponent).cmsComponent(cmsComponent).build();
            mPerformanceTracker.stop("CONFIG");

            /** INIT PROFILE */
            mPerformanceTracker.start("PROFILE");
            // FeatureFlagReminderDelegate takes the navigator from the already-built CMS
            // component. ZennonexParamsProvider gets the session store lazily through
            // getSessionStore, which also resolves via appComponent.
            profileComponent = DaggerAppGraph.builder()
                    .cmsComponent(cmsComponent)
                    .commonComponent(commonComponent)
                    .configComponent(configComponent)
                    .campaignComponent(campaignComponent)
                    .featureFlagReminderDelegate(new FeatureFlagReminderDelegate(cmsComponent.getNavigator()))
                    .zennonexParamsProvider(new ZennonexParamsProvider(this::getSessionStore))
                    .build();
            mPerformanceTracker.stop("PROFILE");

            /** INIT tvAuth */
            mPerformanceTracker.start("TVAUTH");
            tvAuthComponent=  DaggerTvAuthComponent.builder()
                    .cmsComponent(cmsComponent)
                    .commonComponent(commonComponent)
                    .profileComponent(profileComponent)
                    .configComponent(configComponent)
                    .build();
            mPerformanceTracker.stop("TVAUTH");

            // Timed section with no work in it
            mPerformanceTracker.start("GoogleSign");
            mPerformanceTracker.stop("GoogleSign");

            /** INIT network */
            mPerformanceTracker.start("network");
            // Built after profile and config because its builder takes both; analytics, auth, data
            // manager, onboarding, player, watch and the application component take it in turn.
            networkComponent = AppComponentFactory.builder()
                    .commonComponent(commonComponent)
                    .profileComponent(profileComponent)
                    .configComponent(configComponent)
                    .build();
            mPerformanceTracker.stop("network");

            /** INIT analytics */
            mPerformanceTracker.start("analytics");
            analyticsComponent = DaggerAnalyticsComponent.builder()
                    .cmsComponent(cmsComponent)
                    .configComponent(configComponent)
                    .networkComponent(networkComponent)
                    .commonComponent(commonComponent)
                    .campaignComponent(campaignComponent)
                    .build();
            mPerformanceTracker.stop("analytics");

            /** INIT authentication */
            mPerformanceTracker.start("authentication");
            authComponent = DaggerAuthComponent.builder()
                    .cmsComponent(cmsComponent)
                    .configComponent(configComponent)
                    .networkComponent(networkComponent)
                    .commonComponent(commonComponent)
                    .analyticsComponent(analyticsComponent)
                    .build();
            mPerformanceTracker.stop("authentication");

            /** INIT epg */
            mPerformanceTracker.start("foxEpg");
            epgComponent = DaggerEpgComponent.builder()
                    .cmsComponent(cmsComponent)
                    .commonComponent(commonComponent)
                    .configComponent(configComponent)
                    .profileComponent(profileComponent)
                    .analyticsComponent(analyticsComponent)
                    .authComponent(authComponent)
                    .build();
            mPerformanceTracker.stop("foxEpg");



            /** INIT commonUi */
            mPerformanceTracker.start("commonUi");
            commonUiComponent = DaggerCommonUiComponentImpl.builder()
                    .cMSComponent(cmsComponent)
                    .commonComponent(commonComponent)
                    .configComponent(configComponent)
                    .build();
            mPerformanceTracker.stop("commonUi");

            /** INIT dataManager */
            mPerformanceTracker.start("dataManager");
            dataManagerComponent = DaggerDataManagerComponent.builder()
                    .cmsComponent(cmsComponent)
                    .commonComponent(commonComponent)
                    .configComponent(configComponent)
                    .profileComponent(profileComponent)
                    .networkComponent(networkComponent)
                    .authComponent(authComponent)
                    .build();
            mPerformanceTracker.stop("dataManager");

            /** INIT iap sdk component */
            mPerformanceTracker.start("IapSdk");
            // Kept in a local, not a field. It is used to create the IAP provider and is then
            // passed to the application component, with no getter of its own.
            IapSdkComponentImpl serviceComponent = ServiceComponent.builder()
                    .cmsComponent(cmsComponent)
                    .commonComponent(commonComponent)
                    .build();
            mPerformanceTracker.stop("IapSdk");

            /** INIT iapComponent */
            mPerformanceTracker.start("Iap");
            // Unless a subclass overrides createIapComponent, this returns
            // NoOpIapProvider.INSTANCE. The one provider returned here goes to both the onboarding
            // and the application component, so both hold the same instance.
            final IapProvider iap = createIapComponent(profileComponent, commonComponent, serviceComponent, analyticsComponent, configComponent);
            iapComponent = DaggerOnboardingComponent.builder()
                    .commonComponent(commonComponent)
                    .configComponent(configComponent)
                    .networkComponent(networkComponent)
                    .dataManagerComponent(dataManagerComponent)
                    .profileComponent(profileComponent)
                    .analyticsComponent(analyticsComponent)
                    .authComponent(authComponent)
                    .iapProvider(iap)
                    .deviceLimitDialogFactory(new DeviceLimitDialogFactory())
                    .build();
            mPerformanceTracker.stop("Iap");

            /** INIT video player component */
            mPerformanceTracker.start("videoPlayer");
            videoPlayerComponent = DaggerPlayerComponent.builder()
                    .cmsComponent(cmsComponent)
                    .commonComponent(commonComponent)
                    .configComponent(configComponent)
                    .networkComponent(networkComponent)
                    .dataManagerComponent(dataManagerComponent)
                    .authComponent(authComponent)
                    .profileComponent(profileComponent)
                    .analyticsComponent(analyticsComponent)
                    .build();
            mPerformanceTracker.stop("videoPlayer");

            /** INIT watch */
            mPerformanceTracker.start("watch");
            watchComponent = DaggerWatchComponent.builder()
                    .commonComponent(commonComponent)
                    .commonUiComponent(commonUiComponent)
                    .configComponent(configComponent)
                    .networkComponent(networkComponent)
                    .profileComponent(profileComponent)
                    .dataManagerComponent(dataManagerComponent)
                    .videoPlayerComponent(videoPlayerComponent)
                    .authComponent(authComponent)
                    .analyticsComponent(analyticsComponent)
                    .build();
            mPerformanceTracker.stop("watch");


            /** INIT application */
            mPerformanceTracker.start("application");
            // Assigned last, and as a volatile write it publishes all the earlier assignments.
            // From here on, threads calling a getter pass the unlocked check without waiting.
            appComponent = DaggerAppComponent.builder()
                    .cmsComponent(cmsComponent)
                    .commonComponent(commonComponent)
                    .profileComponent(profileComponent)
                    .configComponent(configComponent)
                    .dataManagerComponent(dataManagerComponent)
                    .iapComponent(iapComponent)
                    .analyticsComponent(analyticsComponent)
                    .networkComponent(networkComponent)
                    .authComponent(authComponent)
                    .tvAuthComponent(tvAuthComponent)
                    .videoPlayerComponent(videoPlayerComponent)
                    .epgComponent(epgComponent)
                    .iapProvider(iap)
                    .iapSdkComponent(serviceComponent)
                    .campaignComponent(campaignComponent)
                    .watchComponent(watchComponent)
                    .build();
            mPerformanceTracker.stop("application");

            /** INIT AFTER DAGGER2 */
            mPerformanceTracker.start("initAfterDagger");
            // Runs after appComponent is set, so startup tasks may call any getter: the nested
            // initComponents call sees a non-null appComponent and returns at once. It still runs
            // inside the lock, so other threads entering initComponents wait until it finishes.
            launchStartupTasks();
            mPerformanceTracker.stop("initAfterDagger");

            // Stop total component initialization timer
            mPerformanceTracker.stop("TotalTime");
          }
        }
      }

  }

  /**
   * On Android the main process is named after the package, so any process started under another
   * name fails this check.
   */
  protected boolean isMainProcess() {
    return this.getPackageName().equals(ProcessNameKt.getProcessName(this));
  }

  /**
   * Every component getter calls initComponents first. The first one reached from any thread
   * builds the whole graph, and later calls cost one volatile read.
   */
  @Override public AnalyticsComponent getAnalyticsComponent() { initComponents(); return analyticsComponent; }
  @Override public AuthComponent getAuthComponent() { initComponents(); return authComponent; }
  @Override public ConfigComponent getConfigComponent() { initComponents(); return configComponent; }
  @Override public ComponentBase getCmsComponent() { initComponents(); return cmsComponent; }

  /**
   * Creates the converters holder lazily under this object's monitor and reads it back inside the
   * same block, so concurrent callers all get the one instance.
   */
  @Override public JsonConverters getJsonConverters() {
    JsonConverters converters;
    synchronized (this) {
      if (gsonProvider == null) {
        // Passes method references instead of built collections, so the adapter-building methods,
        // some of which call component getters, run only when JsonConverters invokes them.
        gsonProvider = new JsonConverters(this::createTypeAdapterFactories, this::createTypeAdapters,
                this::createNetworkAdapters, this::createTokenAdapters);
      }
      converters = gsonProvider;
    }
    return converters;
  }

  /**
   * A new ImageLoaderProvider builds a new loader on each call; nothing here caches the result.
   */
  @Override public coil.ImageLoader newImageLoader() { return new ImageLoaderProvider().create(this); }
  @Override public CommonUiComponent getCommonUiComponent() { initComponents(); return commonUiComponent; }
  @Override public OnboardingComponent getOnboardingComponent() { initComponents(); return iapComponent; }
  @Override public CastComponent getCastComponent() { initComponents(); return campaignComponent; }
  @Override public EpgComponent getEpgComponent() { initComponents(); return epgComponent; }
  @Override public CommonComponent getCommonComponent() { initComponents(); return commonComponent; }
  @Override public NetworkComponent getNetworkComponent() { initComponents(); return networkComponent; }
  @Override public DataManagerComponent getDataManagerComponent() { initComponents(); return dataManagerComponent; }
  @Override public PlayerInjector getPlayerInjector() { initComponents(); return videoPlayerComponent; }
  @Override public AppComponent getAppComponent() { initComponents(); return appComponent; }
  /**
   * Returns the application component itself, so callers get the same object as from
   * getAppComponent, acting as the SDK component.
   */
  @Override public SdkComponent getSdkComponent() { initComponents(); return appComponent; }
  /**
   * Returns the one AppGraph built in initComponents, not a new subcomponent, so every caller
   * shares the same instance.
   */
  @Override public AppGraph createSubcomponent() { initComponents(); return profileComponent; }

  /**
   * By the time initComponents calls this, every component passed in is already built, so an
   * override may use them. An override must not call the component getters, which would re-enter
   * the unfinished build.
   */
  protected IapProvider createIapComponent(AppGraph profileComponent, CommonComponent commonComponent, IapSdkComponent iapSdkComponent, AnalyticsComponent analyticsComponent, ConfigComponent configComponent){ return NoOpIapProvider.INSTANCE; }

  /** Configuration supplied by subclasses. */
  protected abstract BuildConfigProvider createAppConfig();
  /**
   * Like createAppConfig, called once per build from initComponents while the lock is held; the
   * result goes to the CMS and common builders.
   */
  protected abstract FlagListener createLocaleSource();
  /**
   * The returned object serves as both the environment settings and the application settings of
   * the common component.
   */
  protected abstract EnvironmentSettings createNetworkInfo();
  /**
   * The result is passed only to the common component builder.
   */
  protected abstract ProfileClient createCookieStore();

}
