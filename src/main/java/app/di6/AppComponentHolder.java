/*
 * Assembles the application's object graph. A builder collects ten required inputs, and the
 * component built from them wires lazy providers for analytics, mapping files, JSON, storage,
 * networking, consent, access tokens and related services, then hands out instances through its
 * getter methods. Construction runs initCoreGraph and then initExtraGraph, and both only create
 * and link providers, so objects are built on first request. Providers wrapped in DoubleCheck or
 * SingleCheck hand back one cached instance, while plain factories and several getters build a new
 * object on each call. Three small provider classes read values from the supplied ComponentBase on
 * every request.
 */
package app.di6;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.core.app.NotificationManagerCompat;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.AppServiceKeys;
import com.privoza.delta.common.ContextResourcesFactory;
import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.GsonServiceFactory;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.ObjectFactory;
import com.privoza.delta.common.ObservableFlag;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.SwitchingJsonParser;
import com.privoza.delta.common.TripleFactory;
import com.privoza.delta.inject.ComponentBase;
import com.privoza.delta.recaptcha.FoxRecaptcha;
import com.valroto.analytics.composite.CompositeFoxAnalyticsProviderImpl_Factory;
import com.valroto.analytics.composite.CompositeFoxErrorTrackerImpl_Factory;
import com.valroto.analytics.composite.CompositeFoxEventTrackerImpl_Factory;
import com.valroto.analytics.composite.CompositeFoxScreenTrackerImpl_Factory;
import com.valroto.analytics.composite.CompositeReportProviderImpl_Factory;
import com.valroto.analytics.debug.AnalyticsRecorderImpl_Factory;
import com.valroto.analytics.debug.MappingScreenLauncherImpl_Factory;
import com.valroto.analytics.debug.data.storage.RoomDataBaseProvider_Factory;
import com.valroto.analytics.di.AnalyticsModule_ProvideErrorTrackerFactory;
import com.valroto.analytics.di.AnalyticsModule_ProvideTelemetryErrorTrackerFactory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesAdobeEventTrackerFactory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesAppsFlyerEventTrackerFactory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesCompositeEventTrackerFactory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesHeapEventTrackerFactory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesSegmentEventTrackerFactory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesTelemetryTrackerFactory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesXfTrackerFactory;
import com.valroto.analytics.di.FoxAnalyticsProviderModule_BindCompositeFoxAnalyticsProviderImplFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvideAdobeFoxScreenTrackerImplFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvideAppsFlyerFoxScreenTrackerImplFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvideChartBeatFoxScreenTrackerImplFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvideCompositeFoxScreenTrackerImplFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvideSegmentFoxScreenTrackerImplFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvideXfFoxScreenTrackerImplFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvidesTelemetryTrackerFactory;
import com.valroto.analytics.filter.configs.impl.TrackerFilterConfigsImpl_Factory;
import com.valroto.analytics.filter.tracker.impl.ErrorTrackerFilter_Factory;
import com.valroto.analytics.filter.tracker.impl.EventTrackerFilter_Factory;
import com.valroto.analytics.filter.tracker.impl.FoxAnalyticsTrackerFilter_Factory;
import com.valroto.analytics.filter.tracker.impl.ReportTrackerFilter_Factory;
import com.valroto.analytics.filter.tracker.impl.ScreenTrackerFilter_Factory;
import com.valroto.analytics.impl.adobe.AdobeAnalyticsTrackerImpl_Factory;
import com.valroto.analytics.impl.adobe.reporter.AdobeAnalyticsReportProviderImpl_Factory;
import com.valroto.analytics.impl.appsflyer.AppsFlyerAnalyticsTrackerImpl_Factory;
import com.valroto.analytics.impl.appsflyer.AppsFlyerDeeplinkListener_Factory;
import com.valroto.analytics.impl.chartbeat.ChartBeatAnalyticsTrackerImpl_Factory;
import com.valroto.analytics.impl.heap.HeapTrackerImpl_Factory;
import com.valroto.analytics.impl.segment.SegmentAnalyticsReportProviderImpl_Factory;
import com.valroto.analytics.impl.segment.SegmentAnalyticsTrackerImpl_Factory;
import com.valroto.analytics.impl.segment.integration.UnifiedDeepLinkListener_Factory;
import com.valroto.analytics.impl.segment.provider.PurchaseSourceProvider_Factory;
import com.valroto.analytics.impl.telemetry.TelemetryTrackerImpl_Factory;
import com.valroto.analytics.impl.telemetry.mapper.VelsaVioVerbosityMapper_Factory;
import com.valroto.analytics.impl.xf.XfAnalyticsReportProviderImpl_Factory;
import com.valroto.analytics.impl.xf.XfTrackerImpl_Factory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideAdobeEventsMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideAdobeScreenMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideAppsFlyerEventsMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideSegmentEventsMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideXfScreenMappingParserFactory;
import com.valroto.analytics.mapping.mapping.CommonMappingAttributeHandlerImpl_Factory;
import com.valroto.analytics.mapping.mapping.events.EventsTrackerImpl_Factory;
import com.valroto.analytics.mapping.mapping.logic.MappingLogicImpl_Factory;
import com.valroto.analytics.mapping.mapping.screen.ScreenMapperImpl_Factory;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl_Factory;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl_Factory_Impl;
import com.valroto.analytics.mapping.parser.impl.MappingFileImpl_Factory;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl_Factory;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl_Factory_Impl;
import com.valroto.analytics.provider.InitialAccountProviderImpl_Factory;
import com.valroto.analytics.provider.MvpdStateProvider_Factory;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import com.privoza.delta.common.accessibility.AccessibilityHelper;
import app.accessibility.AndroidAccessibilityHelper;
import app.analytics3.ProfileClient;
import app.analytics6.ActivityTracker;
import app.analytics6.AnalyticsTracker;
import app.analytics6.ConfigSetter;
import app.analytics6.ExceptionRecorder;
import app.analytics6.StateProvider;
import app.analytics6.TrackerCache;
import app.auth3.AuthRetryService;
import app.auth3.AuthRetryServiceFactory;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.di.ApplicationFactory;
import app.di.ContextBridge;
import app.di.ContextFactory;
import app.di.ServiceFactory;
import app.di7.AppConfig;
import app.di7.AppConfigFactory;
import app.epg.items.Clock2;
import app.features.FlagListener;
import app.flags.FeatureFlagReader;
import app.prefs.PreferenceStore;
import app.remote.RemoteAuthService;
import app.toggle.DorraNexManager;
import app.toggle.ToggleFactory;
import app.work.JobScheduler2;
import network.connectivity.InternetConnectionState;
import screenlayout.ScreenLayoutFactory;
import screenlayout.ScreenLayoutProvider;
import iap.BillingClientFactory;
import login2.DiscoveryLoginViewModel;
import login2.DiscoveryLoginViewModelFactory;
import privacy.PrivacyHelperFactory;
import review.ReviewPromptInteractor;
import review.ReviewPromptManagerFactory;
import review.ReviewPromptPersistence;
import review.ReviewPromptStateFactory2;
import consent.storage.ConsentPolicy;
import consent.storage.ConsentStateStream;
import consent.storage.ConsentStateStreamFactory;
import consent.storage.ConsentStorage;
import consent.storage.ConsentStorageFactory;
import session2.SessionManagerFactory;
import advertising.AdvertisingModule;
import favorites2.FavoritesModule;
import fox.error.FoxKitErrorFactory;
import fox.error.FoxKitErrorModule;
import fox.error.FoxKitErrorSource;
import velsavio.VelsaVioModule;
import velsavio.VelsaVioResponseMapper;
import foxkitapi.VelsaVioProvider;
import action.ActionHandler;
import appinfo.AppInfoProvider;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import accesstoken.AccessTokenModule;
import accesstoken.AccessTokenService;
import accesstoken.AccessTokenStore;
import navigation.Navigation;
import app.env.Environment2;
import config.ConfigProvider;
import apikey.ApiKeyProvider;
import com.privoza.delta.build.BuildConfigProvider;
import configprefs.ConfigPreferencesFactory;
import ui.DeepLinkExternalHandler;
import deeplink.DeepLinkModule;
import deeplinkdata.DeepLinkDataModule;
import deeplinkdata.DeepLinkDataProvider;
import flagsource.ObservableFlagSource;
import remoteauth.RemoteAuthServiceFactory;
import events.EventBusFactory;
import eventbus.EventBus;
import adinfo.AdvertisingInfo;
import ccpa.RemoteCcpaHelper;
import appset.AppSetIdProvider;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Holds no state of its own. Its only member is the static newBuilder entry point, and the
 * abstract modifier keeps it from being instantiated directly.
 */
public abstract class AppComponentHolder {

  /**
   * Returns a fresh Builder on each call, so separate calls never share collected inputs. Every
   * with method on that builder must be called before build succeeds.
   */
  public static AppComponentRoot.ComponentBuilder newBuilder() {
    return new Builder();
  }

  /**
   * Collects the ten inputs the component needs through chained with methods. Each setter rejects
   * null at once with a NullPointerException, and calling a setter twice keeps the later value.
   * The method names come from the ComponentBuilder interface, so the argument type shows which
   * field is filled: for example, withImageModule fills deepLinkModule.
   */
  @SuppressWarnings("unchecked")
  private static final class Builder implements AppComponentRoot.ComponentBuilder {
    /**
     * Each of these fields stays null until its setter runs, and build refuses to proceed while
     * any of the ten is still null.
     */
    private ContextBridge contextBridge;

    private ComponentBase componentBase;

    private JsonConverters jsonConverters;

    private HttpClientFactory httpClientFactory;

    private FlagListener flagListener;

    private BuildConfigProvider buildConfigProvider;

    private EnvironmentSettings environmentSettings;

    /**
     * Set through withLocationModule. The component does not keep it as a field; it is only
     * wrapped as a provider for the ChartBeat screen tracker.
     */
    private ApiKeyProvider apiKeyRing;

    private DeepLinkModule deepLinkModule;

    private ProfileClient profileClient;

    /**
     * Stores the BuildConfigProvider. The component both returns it directly from
     * getBuildConfigProvider and feeds it to the mapping screen launcher, AppServiceKeys and
     * several trackers.
     */
    @Override
    public Builder withAnalyticsModule(BuildConfigProvider buildConfigProvider) {
      this.buildConfigProvider = Preconditions.checkNotNull(buildConfigProvider);
      return this;
    }

    /**
     * The ComponentBase stored here is not read at build time. The three provider classes at the
     * end of the component, and provideSwitchingJsonParser, query it each time they run.
     */
    @Override
    public Builder withInjectModule(ComponentBase componentBase) {
      this.componentBase = Preconditions.checkNotNull(componentBase);
      return this;
    }

    /**
     * The ContextBridge is the root of every Context the component hands out. ContextFactory,
     * ApplicationFactory and ServiceFactory all derive their results from it.
     */
    @Override
    public Builder withNetworkModule(ContextBridge contextBridge) {
      this.contextBridge = Preconditions.checkNotNull(contextBridge);
      return this;
    }

    /**
     * Stores the DeepLinkModule, which is later wrapped as an instance provider and passed to
     * ImageLoaderFactory to build the deep-link external handler.
     */
    @Override
    public Builder withImageModule(DeepLinkModule deepLinkModule) {
      this.deepLinkModule = Preconditions.checkNotNull(deepLinkModule);
      return this;
    }

    @Override
    public Builder withStorageModule(FlagListener flagListener) {
      this.flagListener = Preconditions.checkNotNull(flagListener);
      return this;
    }

    /**
     * EnvironmentSettings is kept as a field for getAppState and is also wrapped so that
     * FlagFactory can derive the cached debug-build flag.
     */
    @Override
    public Builder withFlagModule(EnvironmentSettings environmentSettings) {
      this.environmentSettings = Preconditions.checkNotNull(environmentSettings);
      return this;
    }

    @Override
    public Builder withLocationModule(ApiKeyProvider apiKeyRing) {
      this.apiKeyRing = Preconditions.checkNotNull(apiKeyRing);
      return this;
    }

    /**
     * The component does not store the HttpClientFactory. It is consumed only while initExtraGraph
     * builds the NameValue, OkHttpClient and OkHttpClient.Builder providers.
     */
    @Override
    public Builder withNetworkConfigModule(HttpClientFactory httpClientFactory) {
      this.httpClientFactory = Preconditions.checkNotNull(httpClientFactory);
      return this;
    }

    /**
     * The ProfileClient is returned as is by getProfileClient and is also wrapped for the
     * XfTrackerImpl and HeapTrackerImpl factories.
     */
    @Override
    public Builder withAuthModule(ProfileClient profileClient) {
      this.profileClient = Preconditions.checkNotNull(profileClient);
      return this;
    }

    /**
     * JsonConverters supplies the Gson and Moshi singletons. StoreFactory reuses it both for the
     * access token store and for getSettings2.
     */
    @Override
    public Builder withDataModule(JsonConverters jsonConverters) {
      this.jsonConverters = Preconditions.checkNotNull(jsonConverters);
      return this;
    }

    /**
     * Checks all ten inputs before creating anything and throws an IllegalStateException naming
     * the first missing type in the order below. For example, a builder missing both
     * DeepLinkModule and ProfileClient reports only DeepLinkModule. Only after every check passes
     * is the component constructed, and that construction wires the whole provider graph.
     */
    @Override
    public AppComponentRoot build() {
      Preconditions.checkBuilderRequirement(contextBridge, ContextBridge.class);
      Preconditions.checkBuilderRequirement(componentBase, ComponentBase.class);
      Preconditions.checkBuilderRequirement(jsonConverters, JsonConverters.class);
      Preconditions.checkBuilderRequirement(httpClientFactory, HttpClientFactory.class);
      Preconditions.checkBuilderRequirement(flagListener, FlagListener.class);
      Preconditions.checkBuilderRequirement(buildConfigProvider, BuildConfigProvider.class);
      Preconditions.checkBuilderRequirement(environmentSettings, EnvironmentSettings.class);
      Preconditions.checkBuilderRequirement(apiKeyRing, ApiKeyProvider.class);
      Preconditions.checkBuilderRequirement(deepLinkModule, DeepLinkModule.class);
      Preconditions.checkBuilderRequirement(profileClient, ProfileClient.class);
      // The argument order must match the ComponentImpl constructor, which takes httpClientFactory
      // first rather than following the order in which the checks run.
      return new ComponentImpl(httpClientFactory, contextBridge, jsonConverters, componentBase, flagListener, buildConfigProvider, environmentSettings, apiKeyRing, deepLinkModule, profileClient);
    }
  }

  /**
   * Owns every provider in the graph for the lifetime of one component, so two components built
   * from separate builders keep separate singletons. The fields fall into three groups: inputs
   * kept for direct return or later lookups, Provider fields filled during construction, and two
   * factory fields used to derive the parser factory providers. The Provider fields are raw types,
   * so each getter casts the result of get back to its declared type.
   */
  private static final class ComponentImpl implements AppComponentRoot {
    private final ComponentImpl componentImpl = this;

    private final ContextBridge contextBridge;

    private final BuildConfigProvider buildConfigProvider;

    private final JsonConverters jsonConverters;

    private final ComponentBase componentBase;

    private final DeepLinkModule deepLinkModule;

    private final EnvironmentSettings environmentSettings;

    private final ProfileClient profileClient;

    /**
     * Provider fields are assigned only inside initCoreGraph and initExtraGraph. A getter whose
     * provider is wrapped in DoubleCheck returns the same object on every call.
     */
    private Provider commonMappingAttributeHandlerProvider;

    private Provider appServiceKeysProvider;

    private Provider jobSchedulerProvider;

    private Provider eventsTrackerImplProvider;

    private Provider environmentProvider;

    private Provider cacheDirProvider;

    private Provider eventsTrackerProvider;

    private Provider telemetryTrackerProvider;

    private Provider nameValueProvider;

    private Provider adobeAnalyticsTrackerProvider;

    private Provider telemetryEventTrackerProvider;

    private Provider loggingInterceptorProvider;

    private Provider adobeEventTrackerProvider;

    private Provider heapTrackerImplProvider;

    private Provider okHttpClientProvider;

    private Provider sharedPreferencesProvider;

    private Provider heapEventTrackerProvider;

    private Provider okHttpClientBuilderProvider;

    private Provider adobeAnalyticsReportProviderImplProvider;

    private Provider xfEventTrackerProvider;

    private Provider converterFactoryProvider;

    private Provider adobeAnalyticsReportProvider;

    private Provider eventTrackerFilterImplProvider;

    private Provider callAdapterFactoryProvider;

    private Provider navigationProvider;

    private Provider eventTrackerFilterProvider;

    private Provider environmentSettingsProvider;

    private Provider compositeFoxEventTrackerImplProvider;

    private Provider debugBuildProvider;

    private Provider screenMappingParserFactoryProvider;

    private Provider analyticsTrackerProvider;

    private Provider screenLayoutFactoryProvider;

    private Provider segmentScreenMappingParserProvider;

    private Provider adobeScreenTrackerProvider;

    private Provider screenLayoutProviderProvider;

    private Provider appsFlyerScreenMappingParserProvider;

    private Provider segmentScreenTrackerProvider;

    private Provider retrofitProvider;

    private Provider adobeScreenMappingParserProvider;

    private Provider appsFlyerScreenTrackerProvider;

    private Provider billingClientProvider;

    private Provider telemetryScreenMappingParserProvider;

    private Provider telemetryScreenTrackerProvider;

    private Provider discoveryLoginViewModelProvider;

    private Provider chartBeatScreenMappingParserProvider;

    private Provider chartBeatAnalyticsTrackerProvider;

    private Provider consentStorageProvider;

    private Provider xfScreenMappingParserProvider;

    private Provider apiKeyProviderProvider;

    private Provider processorProvider;

    private Provider screenMapperImplProvider;

    private Provider chartBeatScreenTrackerProvider;

    private Provider consentStateStreamProvider;

    private Provider screenMapperProvider;

    private Provider xfScreenTrackerProvider;

    private Provider observableFlagProvider;

    private Provider roomDataBaseProvider;

    private Provider screenTrackerFilterImplProvider;

    private Provider handlerProvider;

    private Provider analyticsRecorderProvider;

    private Provider screenTrackerFilterProvider;

    private Provider reviewPromptStateProvider;

    private Provider coroutineDispatchersProvider;

    private Provider compositeFoxScreenTrackerImplProvider;

    private Provider reviewPromptPersistenceProvider;

    private Provider compositeReportProvider;

    private Provider activityTrackerProvider;

    private Provider toggleFactoryProvider;

    private Provider deepLinkModuleProvider;

    private Provider telemetryErrorTrackerProvider;

    private Provider dorraNexManagerProvider;

    private Provider deepLinkExternalHandlerProvider;

    private Provider errorTrackerFilterImplProvider;

    private Provider velsaVioProviderProvider;

    private Provider unifiedDeepLinkListenerProvider;

    private Provider errorTrackerFilterProvider;

    private Provider velsaVioErrorFactoryProvider;

    private Provider segmentAnalyticsTrackerProvider;

    private Provider compositeFoxErrorTrackerImplProvider;

    private Provider velsaVioErrorProvider;

    private Provider segmentEventTrackerProvider;

    private Provider exceptionRecorderProvider;

    private Provider serviceFactoryProvider;

    private Provider segmentAnalyticsReportProviderImplProvider;

    private Provider sharedPreferencesFactoryProvider;

    private Provider authRetryServiceFactoryProvider;

    private Provider segmentAnalyticsReportProvider;

    private Provider contextResourcesFactoryProvider;

    private Provider authRetryServiceProvider;

    private Provider segmentAnalyticsReportProvider2;

    private Provider stringProviderProvider;

    private Provider remoteAuthServiceProvider;

    private Provider appsFlyerDeeplinkListenerProvider;

    private Provider appConfigFactoryProvider;

    private Provider eventBusProvider;

    private Provider appsFlyerAnalyticsTrackerProvider;

    private Provider appConfigProvider;

    private Provider recaptchaProvider;

    private Provider xfTrackerProvider;

    private Provider schedulerProviderProvider;

    private Provider contextProvider;

    private Provider trackerFilterConfigsImplProvider;

    private Provider clockProvider;

    private Provider featureFlagReaderProvider;

    private Provider trackerFilterConfigsProvider;

    private Provider moshiProvider;

    private Provider mvpdStateProvider;

    private Provider foxAnalyticsTrackerFilterImplProvider;

    private Provider gsonServiceFactoryProvider;

    private Provider gsonProvider;

    private Provider foxAnalyticsTrackerFilterProvider;

    private Provider moshiFactoryProvider;

    private Provider applicationProvider;

    private Provider compositeFoxAnalyticsProviderImplProvider;

    private Provider preferenceStoreProvider;

    private Provider resourcesProvider;

    private Provider foxAnalyticsProvider;

    private Provider preferencesProvider;

    private Provider mappingFileProvider;

    private Provider advertisingInfoProvider;

    private Provider sessionManagerFactoryProvider;

    /**
     * Kept as a field because EventMappingParserImpl_Factory_Impl wraps it into the factory
     * provider shared by the four per-vendor event mapping parsers.
     */
    private EventMappingParserImpl_Factory eventMappingParserImplFactory;

    private Provider initialAccountProvider;

    private Provider configProviderProvider;

    private Provider eventMappingParserFactoryProvider;

    private Provider profileClientProvider;

    private Provider deviceIdProvider;

    private Provider segmentEventsMappingParserProvider;

    private Provider appSetIdFactoryProvider;

    private Provider appVersionProvider;

    private Provider appsFlyerEventsMappingParserProvider;

    private Provider appSetIdProvider;

    private Provider contextPreferencesProvider;

    private Provider adobeEventsMappingParserProvider;

    private Provider privacyHelperFactoryProvider;

    private Provider tripleFactoryProvider;

    private Provider telemetryEventsMappingParserProvider;

    private Provider remoteCcpaHelperProvider;

    private Provider storeProvider;

    private Provider buildConfigProviderProvider;

    private Provider xfAnalyticsReportProviderImplProvider;

    private Provider accessTokenStoreProvider;

    private Provider mappingScreenLauncherImplProvider;

    private Provider xfAnalyticsReportProvider;

    private Provider jwtAccessTokenProvider;

    private Provider mappingScreenLauncherProvider;

    private Provider reportTrackerFilterImplProvider;

    private Provider accessTokenInteractorProvider;

    private Provider mappingLogicProvider;

    private Provider reportTrackerFilterProvider;

    private Provider connectivityManagerProvider;

    private Provider commonMappingAttributeHandlerImplProvider;

    private Provider appsFlyerEventTrackerProvider;

    private Provider wifiManagerProvider;

    /**
     * Plays the same role for screens: its wrapper feeds the six per-vendor screen mapping
     * parsers.
     */
    private ScreenMappingParserImpl_Factory screenMappingParserImplFactory;

    /**
     * Stores seven of the inputs as fields, then builds the graph in two passes. initCoreGraph
     * must run first, because initExtraGraph reads providers it created, such as contextProvider,
     * gsonProvider, resourcesProvider and the analytics and activity trackers. Swapping the two
     * calls would pass null providers into the later factories.
     */
    private ComponentImpl(HttpClientFactory httpClientFactoryParam,
        ContextBridge contextBridgeParam, JsonConverters jsonConvertersParam,
        ComponentBase componentBaseParam, FlagListener flagListenerParam,
        BuildConfigProvider buildConfigProviderParam, EnvironmentSettings environmentSettingsParam,
        ApiKeyProvider apiKeyRingParam, DeepLinkModule deepLinkModuleParam,
        ProfileClient profileClientParam) {
      this.profileClient = profileClientParam;
      this.environmentSettings = environmentSettingsParam;
      this.contextBridge = contextBridgeParam;
      this.buildConfigProvider = buildConfigProviderParam;
      this.jsonConverters = jsonConvertersParam;
      this.componentBase = componentBaseParam;
      this.deepLinkModule = deepLinkModuleParam;
      initCoreGraph(httpClientFactoryParam, contextBridgeParam, jsonConvertersParam, componentBaseParam, flagListenerParam, buildConfigProviderParam, environmentSettingsParam, apiKeyRingParam, deepLinkModuleParam, profileClientParam);
      initExtraGraph(httpClientFactoryParam, contextBridgeParam, jsonConvertersParam, componentBaseParam, flagListenerParam, buildConfigProviderParam, environmentSettingsParam, apiKeyRingParam, deepLinkModuleParam, profileClientParam);
    }

    /**
     * Builds a new AndroidAccessibilityHelper from the bridge's context on every call. Nothing
     * caches it, so getPlayerFactory returns a distinct helper each time.
     */
    private AndroidAccessibilityHelper provideAccessibilityHelper() {
      return new AndroidAccessibilityHelper(ContextFactory.provideContext(contextBridge));
    }

    /**
     * Creates a new SwitchingJsonParser on each call. The Gson and Moshi service factories are
     * passed as providers rather than instances. The value from componentBase.getNavigator(), the
     * same one FeatureFlagReaderProvider returns, is fetched immediately, and a null result throws
     * a NullPointerException here.
     */
    private com.privoza.delta.common.SwitchingJsonParser provideSwitchingJsonParser() {
      return new SwitchingJsonParser(gsonServiceFactoryProvider, moshiFactoryProvider, Preconditions.checkNotNullFromComponent(componentBase.getNavigator()));
    }

    /**
     * Looks up package info through ProvidersModule from the bridge's context on every call. Its
     * only use is building the AppInfoProvider in getAppInfo.
     */
    private PackageInfo providePackageInfo() {
      return ProvidersModule.packageInfo(ContextFactory.provideContext(contextBridge));
    }

    /**
     * Wires the analytics side of the graph in dependency order. Mapping files and per-vendor
     * parsers come first, then per-vendor trackers, then filters that choose among trackers using
     * TrackerFilterConfigs, and last the composites exposed as AnalyticsTracker, ActivityTracker,
     * ExceptionRecorder, StateProvider and ConfigSetter. Each line may only use providers assigned
     * above it. The exceptions are the two DelegateFactory placeholders, which stand in until
     * setDelegate fills them. Nothing here calls get, so no tracker or file is created yet.
     */
    @SuppressWarnings("unchecked")
    private void initCoreGraph(HttpClientFactory httpClientFactoryParam,
        ContextBridge contextBridgeParam, JsonConverters jsonConvertersParam,
        ComponentBase componentBaseParam, FlagListener flagListenerParam,
        BuildConfigProvider buildConfigProviderParam, EnvironmentSettings environmentSettingsParam,
        ApiKeyProvider apiKeyRingParam, DeepLinkModule deepLinkModuleParam,
        ProfileClient profileClientParam) {
      // This provider is not wrapped in DoubleCheck or SingleCheck, so each get goes back to
      // ContextFactory. Many trackers and services below take it.
      this.contextProvider = ContextFactory.create(contextBridgeParam);
      // Re-reads the FeatureFlagReader from ComponentBase on every get. Many providers share it,
      // among them the Adobe, Segment and telemetry trackers, the tracker filter configs, the
      // privacy helper and the access token store.
      this.featureFlagReaderProvider = new FeatureFlagReaderProvider(componentBaseParam);
      this.mvpdStateProvider = MvpdStateProvider_Factory.create(featureFlagReaderProvider);
      // SingleCheck keeps one Gson for the component without the locking DoubleCheck uses, so
      // concurrent first requests are not serialized.
      this.gsonProvider = SingleCheck.provider(GsonFactory.create(jsonConvertersParam));
      // The Application is derived from both the bridge and the context provider. Resources,
      // shared preferences, system services and several string providers below all hang off it.
      this.applicationProvider = ApplicationFactory.create(contextBridgeParam, contextProvider);
      this.resourcesProvider = SingleCheck.provider(ResourcesFactory.create(applicationProvider));
      // One MappingFileImpl, built from Gson and Resources, backs both the event and the screen
      // parser factories. It is also the object getTrackerCache returns.
      this.mappingFileProvider = DoubleCheck.provider(MappingFileImpl_Factory.create(gsonProvider, resourcesProvider));
      this.eventMappingParserImplFactory = EventMappingParserImpl_Factory.create(mappingFileProvider);
      // Wraps the raw factory into the factory-provider form that the AnalyticsMappingModule
      // methods take. Each vendor event parser below is created through this one wrapper.
      this.eventMappingParserFactoryProvider = EventMappingParserImpl_Factory_Impl.create(eventMappingParserImplFactory);
      // There are four per-vendor event parsers (Segment, AppsFlyer, Adobe, telemetry). Each is
      // cached by DoubleCheck, so each vendor's parser is created at most once per component.
      this.segmentEventsMappingParserProvider = DoubleCheck.provider(AnalyticsMappingModule_ProvideSegmentEventsMappingParserFactory.create(eventMappingParserFactoryProvider));
      this.appsFlyerEventsMappingParserProvider = DoubleCheck.provider(AnalyticsMappingModule_ProvideAppsFlyerEventsMappingParserFactory.create(eventMappingParserFactoryProvider));
      this.adobeEventsMappingParserProvider = DoubleCheck.provider(AnalyticsMappingModule_ProvideAdobeEventsMappingParserFactory.create(eventMappingParserFactoryProvider));
      this.telemetryEventsMappingParserProvider = DoubleCheck.provider(AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory.create(eventMappingParserFactoryProvider));
      // Wraps the BuildConfigProvider already supplied to the builder. InstanceFactory returns
      // that same object on every get.
      this.buildConfigProviderProvider = InstanceFactory.create(buildConfigProviderParam);
      this.mappingScreenLauncherImplProvider = MappingScreenLauncherImpl_Factory.create(buildConfigProviderProvider, contextProvider, gsonProvider, featureFlagReaderProvider);
      // The launcher factory itself is unscoped. This DoubleCheck makes the events tracker, the
      // screen mapper and the composite event and screen trackers share one launcher.
      this.mappingScreenLauncherProvider = DoubleCheck.provider(mappingScreenLauncherImplProvider);
      this.mappingLogicProvider = DoubleCheck.provider(MappingLogicImpl_Factory.create());
      this.commonMappingAttributeHandlerImplProvider = CommonMappingAttributeHandlerImpl_Factory.create(mappingLogicProvider);
      // One attribute handler, over one MappingLogicImpl, is shared by the events tracker and the
      // screen mapper.
      this.commonMappingAttributeHandlerProvider = DoubleCheck.provider(commonMappingAttributeHandlerImplProvider);
      // The events tracker takes the four event parsers plus the launcher and the attribute
      // handler. Once cached, it feeds the Adobe, Segment, AppsFlyer and telemetry trackers.
      this.eventsTrackerImplProvider = EventsTrackerImpl_Factory.create(segmentEventsMappingParserProvider, appsFlyerEventsMappingParserProvider, adobeEventsMappingParserProvider, telemetryEventsMappingParserProvider, mappingScreenLauncherProvider, commonMappingAttributeHandlerProvider);
      this.eventsTrackerProvider = DoubleCheck.provider(eventsTrackerImplProvider);
      // The Adobe tracker also takes MvpdStateProvider, which itself reads the feature flag
      // reader.
      this.adobeAnalyticsTrackerProvider = DoubleCheck.provider(AdobeAnalyticsTrackerImpl_Factory.create(contextProvider, featureFlagReaderProvider, mvpdStateProvider, eventsTrackerProvider, gsonProvider));
      // The same cached Adobe tracker also serves as a screen tracker further down and is one of
      // the four trackers in the analytics filter.
      this.adobeEventTrackerProvider = DoubleCheck.provider(EventTrackerModule_ProvidesAdobeEventTrackerFactory.create(adobeAnalyticsTrackerProvider));
      // Shared preferences come from the Application and are cached once. The Adobe report
      // provider, both deep-link listeners, the privacy helper, the preference store, the consent
      // storage and the access token store all read this same provider.
      this.sharedPreferencesProvider = SingleCheck.provider(ApplicationPreferencesFactory.create(applicationProvider));
      // FavoritesModule and DeepLinkDataModule are created fresh as arguments for this factory
      // rather than taken from fields.
      this.adobeAnalyticsReportProviderImplProvider = AdobeAnalyticsReportProviderImpl_Factory.create(adobeEventTrackerProvider, FavoritesModule.create(), contextProvider, sharedPreferencesProvider, DeepLinkDataModule.create());
      this.adobeAnalyticsReportProvider = DoubleCheck.provider(adobeAnalyticsReportProviderImplProvider);
      // Like the flag reader, navigation is looked up from ComponentBase on each get. The Segment
      // tracker and AppServiceKeys consume it.
      this.navigationProvider = new NavigationProvider(componentBaseParam);
      this.screenMappingParserImplFactory = ScreenMappingParserImpl_Factory.create(mappingFileProvider);
      this.screenMappingParserFactoryProvider = ScreenMappingParserImpl_Factory_Impl.create(screenMappingParserImplFactory);
      // There are six per-vendor screen parsers, each cached, all created through the one screen
      // parser factory wrapper.
      this.segmentScreenMappingParserProvider = DoubleCheck.provider(AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory.create(screenMappingParserFactoryProvider));
      this.appsFlyerScreenMappingParserProvider = DoubleCheck.provider(AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory.create(screenMappingParserFactoryProvider));
      this.adobeScreenMappingParserProvider = DoubleCheck.provider(AnalyticsMappingModule_ProvideAdobeScreenMappingParserFactory.create(screenMappingParserFactoryProvider));
      this.telemetryScreenMappingParserProvider = DoubleCheck.provider(AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory.create(screenMappingParserFactoryProvider));
      this.chartBeatScreenMappingParserProvider = DoubleCheck.provider(AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory.create(screenMappingParserFactoryProvider));
      this.xfScreenMappingParserProvider = DoubleCheck.provider(AnalyticsMappingModule_ProvideXfScreenMappingParserFactory.create(screenMappingParserFactoryProvider));
      // The screen mapper combines the six screen parsers with the shared launcher and attribute
      // handler. Because it is cached, the Segment, AppsFlyer and ChartBeat trackers all use one
      // mapper.
      this.screenMapperImplProvider = ScreenMapperImpl_Factory.create(segmentScreenMappingParserProvider, appsFlyerScreenMappingParserProvider, adobeScreenMappingParserProvider, telemetryScreenMappingParserProvider, chartBeatScreenMappingParserProvider, xfScreenMappingParserProvider, mappingScreenLauncherProvider, commonMappingAttributeHandlerProvider);
      this.screenMapperProvider = DoubleCheck.provider(screenMapperImplProvider);
      this.roomDataBaseProvider = DoubleCheck.provider(RoomDataBaseProvider_Factory.create(contextProvider));
      // The analytics recorder writes through the Room database provider built just above. Both
      // are single cached instances, and the Segment and AppsFlyer trackers share the recorder.
      this.analyticsRecorderProvider = DoubleCheck.provider(AnalyticsRecorderImpl_Factory.create(gsonProvider, roomDataBaseProvider));
      // One CoroutineDispatchers object is shared by the Segment, AppsFlyer, Xf and Heap trackers,
      // AppConfig, the auth retry service and recaptcha. getCoroutineDispatchers also returns it.
      this.coroutineDispatchersProvider = DoubleCheck.provider(CoroutineDispatchersFactory.create());
      // Delegate providers break dependency cycles; their targets are set further down.
      this.compositeReportProvider = new DelegateFactory();
      this.deepLinkModuleProvider = InstanceFactory.create(deepLinkModuleParam);
      // The deep-link handler comes from ImageLoaderFactory applied to the DeepLinkModule. It is
      // cached, so both deep-link listeners and getImageLoader2 share it.
      this.deepLinkExternalHandlerProvider = DoubleCheck.provider(ImageLoaderFactory.create(deepLinkModuleProvider));
      // This listener provider is not cached itself. ObservableFlagSource.create() supplies a
      // fresh flag source argument here.
      this.unifiedDeepLinkListenerProvider = UnifiedDeepLinkListener_Factory.create(contextProvider, sharedPreferencesProvider, compositeReportProvider, ObservableFlagSource.create(), deepLinkExternalHandlerProvider);
      this.segmentAnalyticsTrackerProvider = DoubleCheck.provider(SegmentAnalyticsTrackerImpl_Factory.create(contextProvider, buildConfigProviderProvider, navigationProvider, featureFlagReaderProvider, eventsTrackerProvider, screenMapperProvider, analyticsRecorderProvider, gsonProvider, coroutineDispatchersProvider, unifiedDeepLinkListenerProvider));
      this.segmentEventTrackerProvider = DoubleCheck.provider(EventTrackerModule_ProvidesSegmentEventTrackerFactory.create(segmentAnalyticsTrackerProvider));
      this.segmentAnalyticsReportProviderImplProvider = SegmentAnalyticsReportProviderImpl_Factory.create(contextProvider, segmentEventTrackerProvider, DeepLinkDataModule.create(), FavoritesModule.create(), PurchaseSourceProvider_Factory.create());
      this.segmentAnalyticsReportProvider = DoubleCheck.provider(segmentAnalyticsReportProviderImplProvider);
      this.segmentAnalyticsReportProvider2 = DoubleCheck.provider(segmentAnalyticsReportProviderImplProvider);
      // Built from the same five kinds of inputs as the unified listener but by its own factory,
      // and consumed only by the AppsFlyer tracker.
      this.appsFlyerDeeplinkListenerProvider = AppsFlyerDeeplinkListener_Factory.create(contextProvider, sharedPreferencesProvider, compositeReportProvider, ObservableFlagSource.create(), deepLinkExternalHandlerProvider);
      this.appsFlyerAnalyticsTrackerProvider = DoubleCheck.provider(AppsFlyerAnalyticsTrackerImpl_Factory.create(contextProvider, buildConfigProviderProvider, eventsTrackerProvider, screenMapperProvider, analyticsRecorderProvider, gsonProvider, coroutineDispatchersProvider, appsFlyerDeeplinkListenerProvider));
      // This is the second placeholder. The Xf tracker needs initialAccountProvider, which goes
      // through foxAnalyticsProvider and the analytics filter back to the Xf tracker. The
      // analytics filter, the Xf report provider and the Xf event and screen trackers therefore
      // receive this placeholder.
      this.xfTrackerProvider = new DelegateFactory();
      this.trackerFilterConfigsImplProvider = TrackerFilterConfigsImpl_Factory.create(featureFlagReaderProvider);
      // TrackerFilterConfigs is built from feature flags and cached. The analytics, report, event,
      // screen and error filters all consult this one instance.
      this.trackerFilterConfigsProvider = DoubleCheck.provider(trackerFilterConfigsImplProvider);
      // The analytics filter receives the Adobe, Segment, AppsFlyer and Xf trackers. The composite
      // built on it becomes foxAnalyticsProvider, which getStateProvider returns.
      this.foxAnalyticsTrackerFilterImplProvider = FoxAnalyticsTrackerFilter_Factory.create(adobeAnalyticsTrackerProvider, segmentAnalyticsTrackerProvider, appsFlyerAnalyticsTrackerProvider, xfTrackerProvider, trackerFilterConfigsProvider);
      this.foxAnalyticsTrackerFilterProvider = DoubleCheck.provider(foxAnalyticsTrackerFilterImplProvider);
      this.compositeFoxAnalyticsProviderImplProvider = CompositeFoxAnalyticsProviderImpl_Factory.create(foxAnalyticsTrackerFilterProvider);
      this.foxAnalyticsProvider = DoubleCheck.provider(FoxAnalyticsProviderModule_BindCompositeFoxAnalyticsProviderImplFactory.create(compositeFoxAnalyticsProviderImplProvider));
      this.advertisingInfoProvider = DoubleCheck.provider(AdvertisingModule.create(contextProvider, featureFlagReaderProvider));
      // The initial account provider combines the analytics provider with advertising info. The Xf
      // and Heap trackers share it.
      this.initialAccountProvider = DoubleCheck.provider(InitialAccountProviderImpl_Factory.create(foxAnalyticsProvider, advertisingInfoProvider));
      this.profileClientProvider = InstanceFactory.create(profileClientParam);
      // The app set ID provider is built by ConfigPreferencesFactory from the Application. It is
      // cached for the Xf and Heap trackers and for getFileStore.
      this.appSetIdFactoryProvider = ConfigPreferencesFactory.create(applicationProvider);
      this.appSetIdProvider = DoubleCheck.provider(appSetIdFactoryProvider);
      this.privacyHelperFactoryProvider = PrivacyHelperFactory.create(sharedPreferencesProvider, featureFlagReaderProvider);
      // RemoteCcpaHelper comes from PrivacyHelperFactory using shared preferences and flags. It is
      // cached, so the Xf tracker and getRemoteCcpaHelper share it.
      this.remoteCcpaHelperProvider = DoubleCheck.provider(privacyHelperFactoryProvider);
      this.xfAnalyticsReportProviderImplProvider = XfAnalyticsReportProviderImpl_Factory.create(xfTrackerProvider);
      this.xfAnalyticsReportProvider = DoubleCheck.provider(xfAnalyticsReportProviderImplProvider);
      // Fills the Xf placeholder now that every dependency of XfTrackerImpl exists. A
      // DelegateFactory accepts setDelegate only once, and calling get on it beforehand throws. No
      // get happens during construction, so the order here is enough.
      DelegateFactory.setDelegate(xfTrackerProvider, DoubleCheck.provider(XfTrackerImpl_Factory.create(initialAccountProvider, coroutineDispatchersProvider, profileClientProvider, appSetIdProvider, remoteCcpaHelperProvider)));
      // The report filter takes the Adobe report provider, the two Segment report providers and
      // the Xf report provider, together with the shared filter configs.
      this.reportTrackerFilterImplProvider = ReportTrackerFilter_Factory.create(adobeAnalyticsReportProvider, segmentAnalyticsReportProvider, segmentAnalyticsReportProvider2, xfAnalyticsReportProvider, trackerFilterConfigsProvider);
      this.reportTrackerFilterProvider = DoubleCheck.provider(reportTrackerFilterImplProvider);
      // Closes the first cycle: compositeReportProvider now delegates to a cached
      // CompositeReportProviderImpl over the report filter. getConfigSetter returns that same
      // object.
      DelegateFactory.setDelegate(compositeReportProvider, DoubleCheck.provider(CompositeReportProviderImpl_Factory.create(reportTrackerFilterProvider)));
      this.appsFlyerEventTrackerProvider = DoubleCheck.provider(EventTrackerModule_ProvidesAppsFlyerEventTrackerFactory.create(appsFlyerAnalyticsTrackerProvider));
      // The fully qualified name is needed because the import of app.di.ApplicationFactory already
      // claims the simple name ApplicationFactory. This factory builds AppServiceKeys from the
      // Application, the build config and navigation.
      this.appServiceKeysProvider = DoubleCheck.provider(com.privoza.delta.common.ApplicationFactory.create(applicationProvider, buildConfigProviderProvider, navigationProvider));
      // Reads componentBase.getPlaybackTracker() on each get. The telemetry tracker is its only
      // consumer.
      this.environmentProvider = new EnvironmentProvider(componentBaseParam);
      // One telemetry tracker feeds three wrappers, for event, screen and error tracking, and each
      // wrapper also takes the build config.
      this.telemetryTrackerProvider = DoubleCheck.provider(TelemetryTrackerImpl_Factory.create(applicationProvider, appServiceKeysProvider, environmentProvider, featureFlagReaderProvider, VelsaVioVerbosityMapper_Factory.create(), eventsTrackerProvider));
      this.telemetryEventTrackerProvider = DoubleCheck.provider(EventTrackerModule_ProvidesTelemetryTrackerFactory.create(telemetryTrackerProvider, buildConfigProviderProvider));
      // heapTrackerImplProvider is not cached itself. Its only consumer is the cached Heap event
      // tracker on the next line.
      this.heapTrackerImplProvider = HeapTrackerImpl_Factory.create(initialAccountProvider, coroutineDispatchersProvider, profileClientProvider, appSetIdProvider, contextProvider, appServiceKeysProvider);
      this.heapEventTrackerProvider = DoubleCheck.provider(EventTrackerModule_ProvidesHeapEventTrackerFactory.create(heapTrackerImplProvider));
      this.xfEventTrackerProvider = DoubleCheck.provider(EventTrackerModule_ProvidesXfTrackerFactory.create(xfTrackerProvider));
      // The event filter chooses among six event trackers (Adobe, Segment, AppsFlyer, telemetry,
      // Heap, Xf) using the shared configs. Its composite, built together with the launcher, is
      // the AnalyticsTracker that getAnalyticsTracker returns and AppConfig receives.
      this.eventTrackerFilterImplProvider = EventTrackerFilter_Factory.create(adobeEventTrackerProvider, segmentEventTrackerProvider, appsFlyerEventTrackerProvider, telemetryEventTrackerProvider, heapEventTrackerProvider, xfEventTrackerProvider, trackerFilterConfigsProvider);
      this.eventTrackerFilterProvider = DoubleCheck.provider(eventTrackerFilterImplProvider);
      this.compositeFoxEventTrackerImplProvider = CompositeFoxEventTrackerImpl_Factory.create(eventTrackerFilterProvider, mappingScreenLauncherProvider);
      this.analyticsTrackerProvider = DoubleCheck.provider(EventTrackerModule_ProvidesCompositeEventTrackerFactory.create(compositeFoxEventTrackerImplProvider));
      // The screen trackers reuse the cached vendor trackers from above, so the Adobe, Segment,
      // AppsFlyer and Xf objects that serve events also serve screens.
      this.adobeScreenTrackerProvider = DoubleCheck.provider(FoxScreenTrackerModule_ProvideAdobeFoxScreenTrackerImplFactory.create(adobeAnalyticsTrackerProvider));
      this.segmentScreenTrackerProvider = DoubleCheck.provider(FoxScreenTrackerModule_ProvideSegmentFoxScreenTrackerImplFactory.create(segmentAnalyticsTrackerProvider));
      this.appsFlyerScreenTrackerProvider = DoubleCheck.provider(FoxScreenTrackerModule_ProvideAppsFlyerFoxScreenTrackerImplFactory.create(appsFlyerAnalyticsTrackerProvider));
      this.telemetryScreenTrackerProvider = DoubleCheck.provider(FoxScreenTrackerModule_ProvidesTelemetryTrackerFactory.create(telemetryTrackerProvider, buildConfigProviderProvider));
      // ChartBeat appears only on the screen side. Its tracker factory is unscoped and is wrapped
      // by the cached ChartBeat screen tracker, which also takes the API key provider.
      this.chartBeatAnalyticsTrackerProvider = ChartBeatAnalyticsTrackerImpl_Factory.create(appServiceKeysProvider, buildConfigProviderProvider, contextProvider, gsonProvider, screenMapperProvider);
      this.apiKeyProviderProvider = InstanceFactory.create(apiKeyRingParam);
      this.chartBeatScreenTrackerProvider = DoubleCheck.provider(FoxScreenTrackerModule_ProvideChartBeatFoxScreenTrackerImplFactory.create(chartBeatAnalyticsTrackerProvider, apiKeyProviderProvider));
      this.xfScreenTrackerProvider = DoubleCheck.provider(FoxScreenTrackerModule_ProvideXfFoxScreenTrackerImplFactory.create(xfTrackerProvider));
      // The screen filter mirrors the event filter, with ChartBeat in place of Heap. Its composite
      // becomes the ActivityTracker.
      this.screenTrackerFilterImplProvider = ScreenTrackerFilter_Factory.create(adobeScreenTrackerProvider, segmentScreenTrackerProvider, appsFlyerScreenTrackerProvider, telemetryScreenTrackerProvider, chartBeatScreenTrackerProvider, xfScreenTrackerProvider, trackerFilterConfigsProvider);
      this.screenTrackerFilterProvider = DoubleCheck.provider(screenTrackerFilterImplProvider);
      this.compositeFoxScreenTrackerImplProvider = CompositeFoxScreenTrackerImpl_Factory.create(screenTrackerFilterProvider, mappingScreenLauncherProvider);
      this.activityTrackerProvider = DoubleCheck.provider(FoxScreenTrackerModule_ProvideCompositeFoxScreenTrackerImplFactory.create(compositeFoxScreenTrackerImplProvider));
      // Error tracking goes only through the telemetry tracker: one error tracker behind a filter
      // and a composite, exposed as ExceptionRecorder.
      this.telemetryErrorTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideTelemetryErrorTrackerFactory.create(telemetryTrackerProvider, buildConfigProviderProvider));
      this.errorTrackerFilterImplProvider = ErrorTrackerFilter_Factory.create(telemetryErrorTrackerProvider, trackerFilterConfigsProvider);
      this.errorTrackerFilterProvider = DoubleCheck.provider(errorTrackerFilterImplProvider);
      this.compositeFoxErrorTrackerImplProvider = CompositeFoxErrorTrackerImpl_Factory.create(errorTrackerFilterProvider);
      this.exceptionRecorderProvider = DoubleCheck.provider(AnalyticsModule_ProvideErrorTrackerFactory.create(compositeFoxErrorTrackerImplProvider));
    }

    /**
     * Wires the non-analytics services: string resources and AppConfig, JSON helpers, preference
     * stores, device and version strings, access tokens, networking, consent, review prompts and
     * several platform services. It relies on providers set by initCoreGraph, including
     * contextProvider, applicationProvider, resourcesProvider, gsonProvider,
     * sharedPreferencesProvider, featureFlagReaderProvider, coroutineDispatchersProvider and the
     * analytics and activity trackers.
     */
    @SuppressWarnings("unchecked")
    private void initExtraGraph(HttpClientFactory httpClientFactoryParam,
        ContextBridge contextBridgeParam, JsonConverters jsonConvertersParam,
        ComponentBase componentBaseParam, FlagListener flagListenerParam,
        BuildConfigProvider buildConfigProviderParam, EnvironmentSettings environmentSettingsParam,
        ApiKeyProvider apiKeyRingParam, DeepLinkModule deepLinkModuleParam,
        ProfileClient profileClientParam) {
      // This is a different, uncached provider from the Application-based
      // sharedPreferencesProvider, and it is built from the context. The string provider below is
      // its only consumer.
      this.sharedPreferencesFactoryProvider = SharedPreferencesFactory.create(contextProvider);
      this.contextResourcesFactoryProvider = ContextResourcesFactory.create(contextProvider, sharedPreferencesFactoryProvider, resourcesProvider);
      // The string provider is cached once. AppConfig and getEnvironment share it.
      this.stringProviderProvider = SingleCheck.provider(contextResourcesFactoryProvider);
      // AppConfig needs the analytics and activity trackers built in initCoreGraph, which is one
      // reason this pass must run second.
      this.appConfigFactoryProvider = AppConfigFactory.create(stringProviderProvider, analyticsTrackerProvider, activityTrackerProvider, coroutineDispatchersProvider);
      this.appConfigProvider = DoubleCheck.provider(appConfigFactoryProvider);
      this.schedulerProviderProvider = SingleCheck.provider(CacheProviderFactory.create());
      this.clockProvider = SingleCheck.provider(ConfigRepository.create());
      // This unqualified MoshiFactory names a class in this package, since it is not imported. The
      // com.privoza.delta.common MoshiFactory two lines down is named in full to wrap the cached
      // Moshi as a service factory.
      this.moshiProvider = SingleCheck.provider(MoshiFactory.create(jsonConvertersParam));
      // The Gson and Moshi service factory providers are unscoped. The triple factory and
      // provideSwitchingJsonParser both receive them.
      this.gsonServiceFactoryProvider = GsonServiceFactory.create(gsonProvider);
      this.moshiFactoryProvider = com.privoza.delta.common.MoshiFactory.create(moshiProvider);
      // PreferenceStore is built over the shared preferences and cached. getSecureStore returns
      // it, and the review prompt state and getAbTestingService also use it.
      this.preferenceStoreProvider = SingleCheck.provider(PreferenceStoreFactory.create(sharedPreferencesProvider));
      // A separate preferences object from PreferencesFactory backs the session manager factory,
      // whose cached result is what getConfigProvider returns.
      this.preferencesProvider = SingleCheck.provider(PreferencesFactory.create(applicationProvider));
      this.sessionManagerFactoryProvider = SessionManagerFactory.create(preferencesProvider);
      this.configProviderProvider = DoubleCheck.provider(sessionManagerFactoryProvider);
      // The device ID and the app version come from separate factories that take the same three
      // inputs. Each string is cached after its first computation.
      this.deviceIdProvider = SingleCheck.provider(ApiKeyFactory.create(applicationProvider, featureFlagReaderProvider, configProviderProvider));
      this.appVersionProvider = SingleCheck.provider(SecretFactory.create(applicationProvider, featureFlagReaderProvider, configProviderProvider));
      this.contextPreferencesProvider = ContextPreferencesFactory.create(contextProvider);
      // The triple factory combines the Gson and Moshi service factories with the flag reader.
      // StoreFactory then builds a store from it and JsonConverters for the access token store.
      this.tripleFactoryProvider = TripleFactory.create(gsonServiceFactoryProvider, moshiFactoryProvider, featureFlagReaderProvider);
      this.storeProvider = StoreFactory.create(jsonConvertersParam, tripleFactoryProvider);
      // Access tokens flow from this store to JwtAccessTokenFactory and then to AccessTokenModule.
      // getAuthenticator returns the cached interactor, and getSessionStore2 pairs the interactor
      // with this store.
      this.accessTokenStoreProvider = SingleCheck.provider(SessionStoreFactory.create(featureFlagReaderProvider, sharedPreferencesProvider, contextPreferencesProvider, storeProvider));
      this.jwtAccessTokenProvider = SingleCheck.provider(JwtAccessTokenFactory.create(accessTokenStoreProvider));
      this.accessTokenInteractorProvider = DoubleCheck.provider(AccessTokenModule.create(jwtAccessTokenProvider));
      // The connectivity manager, Wi-Fi manager and job scheduler are each obtained from the
      // Application once and cached.
      this.connectivityManagerProvider = SingleCheck.provider(ConnectivityManagerFactory.create(applicationProvider));
      this.wifiManagerProvider = SingleCheck.provider(WifiManagerFactory.create(applicationProvider));
      this.jobSchedulerProvider = SingleCheck.provider(JobSchedulerFactory.create(applicationProvider));
      this.cacheDirProvider = SingleCheck.provider(CacheDirFactory.create(applicationProvider));
      // NameValue and both HTTP client providers draw on the HttpClientFactory input. The client
      // and the builder come from separate factories, and each is cached separately.
      this.nameValueProvider = DoubleCheck.provider(NameValue.create(httpClientFactoryParam));
      // The logging interceptor takes its level from LogLevelFactory and is cached, so the client
      // and the builder receive the same interceptor provider.
      this.loggingInterceptorProvider = SingleCheck.provider(LoggingInterceptorFactory.create(LogLevelFactory.create()));
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(httpClientFactoryParam, nameValueProvider, contextProvider, loggingInterceptorProvider));
      this.okHttpClientBuilderProvider = DoubleCheck.provider(ClickInfo.create(httpClientFactoryParam, nameValueProvider, contextProvider, loggingInterceptorProvider));
      // The converter factory receives Gson, Moshi and the flag reader. Retrofit and
      // getConverterFactory share this one cached instance.
      this.converterFactoryProvider = SingleCheck.provider(ConverterFactoryFactory.create(gsonProvider, moshiProvider, featureFlagReaderProvider));
      this.callAdapterFactoryProvider = SingleCheck.provider(CallAdapterFactory.create());
      // Wraps EnvironmentSettings so that FlagFactory can derive the Boolean that isDebugBuild
      // unboxes.
      this.environmentSettingsProvider = InstanceFactory.create(environmentSettingsParam);
      this.debugBuildProvider = SingleCheck.provider(FlagFactory.create(environmentSettingsProvider));
      this.screenLayoutFactoryProvider = ScreenLayoutFactory.create(resourcesProvider);
      this.screenLayoutProviderProvider = SingleCheck.provider(screenLayoutFactoryProvider);
      // Retrofit is built from the same cached OkHttpClient provider that getOkHttpClient reads,
      // plus the cached converter and call adapter factories.
      this.retrofitProvider = SingleCheck.provider(RetrofitFactory.create(okHttpClientProvider, converterFactoryProvider, callAdapterFactoryProvider));
      this.billingClientProvider = DoubleCheck.provider(BillingClientFactory.create());
      this.discoveryLoginViewModelProvider = DoubleCheck.provider(DiscoveryLoginViewModelFactory.create());
      // Consent is wired as a chain: storage over shared preferences and the Clock2 provider, a
      // processor over the storage, and a state stream over the processor.
      this.consentStorageProvider = SingleCheck.provider(ConsentStorageFactory.create(sharedPreferencesProvider, clockProvider));
      this.processorProvider = SingleCheck.provider(ProcessorFactory.create(consentStorageProvider));
      this.consentStateStreamProvider = DoubleCheck.provider(ConsentStateStreamFactory.create(processorProvider));
      this.observableFlagProvider = DoubleCheck.provider(ObjectFactory.create());
      this.handlerProvider = SingleCheck.provider(HandlerFactory.create());
      // The review prompt state is unscoped. It reaches callers only through the cached
      // ReviewPromptManagerFactory result, which is the ReviewPromptPersistence.
      this.reviewPromptStateProvider = ReviewPromptStateFactory2.create(preferenceStoreProvider);
      this.reviewPromptPersistenceProvider = DoubleCheck.provider(ReviewPromptManagerFactory.create(reviewPromptStateProvider));
      // ToggleFactory builds the DorraNexManager from the context, and getNetworkMonitor returns
      // the cached instance.
      this.toggleFactoryProvider = ToggleFactory.create(contextProvider);
      this.dorraNexManagerProvider = DoubleCheck.provider(toggleFactoryProvider);
      this.velsaVioProviderProvider = SingleCheck.provider(VelsaVioModule.create());
      // The error provider chain is not cached. Each VelsaVioResponseMapper gets its own lazy
      // wrapper over it in getDeepLinkResolver.
      this.velsaVioErrorFactoryProvider = FoxKitErrorFactory.create(FoxKitErrorSource.create());
      this.velsaVioErrorProvider = FoxKitErrorModule.create(velsaVioErrorFactoryProvider);
      // serviceFactoryProvider is built from the same bridge and context inputs that
      // getFeatureToggle passes to ServiceFactory.provideService directly.
      this.serviceFactoryProvider = ServiceFactory.create(contextBridgeParam, contextProvider);
      // The auth retry service combines the service provider with the shared dispatchers.
      // SingleCheck caches it, and getStorage2 returns it.
      this.authRetryServiceFactoryProvider = AuthRetryServiceFactory.create(serviceFactoryProvider, coroutineDispatchersProvider);
      this.authRetryServiceProvider = SingleCheck.provider(authRetryServiceFactoryProvider);
      // The remote auth service shares the component's Gson and the cached OkHttpClient, so it
      // uses the same interceptors as Retrofit's client.
      this.remoteAuthServiceProvider = DoubleCheck.provider(RemoteAuthServiceFactory.create(contextProvider, gsonProvider, okHttpClientProvider));
      this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create());
      // Recaptcha needs the context and the dispatchers and is cached once per component.
      this.recaptchaProvider = DoubleCheck.provider(RecaptchaFactory.create(contextProvider, coroutineDispatchersProvider));
    }

    /**
     * Returns the builder input directly, without going through a provider.
     */
    @Override
    public BuildConfigProvider getBuildConfigProvider() {
      return buildConfigProvider;
    }

    /**
     * Returns the cached DorraNexManager built by ToggleFactory. The first call creates it.
     */
    @Override
    public DorraNexManager getNetworkMonitor() {
      return (DorraNexManager) dorraNexManagerProvider.get();
    }

    /**
     * Returns the single MappingFileImpl that backs every mapping parser, cast to TrackerCache. If
     * no parser has been built yet, this call can be the one that creates it.
     */
    @Override
    public TrackerCache getTrackerCache() {
      return (TrackerCache) mappingFileProvider.get();
    }

    /**
     * Returns the DiscoveryLoginViewModel from DiscoveryLoginViewModelFactory, built at most once
     * per component.
     */
    @Override
    public DiscoveryLoginViewModel getNavigator2() {
      return (DiscoveryLoginViewModel) discoveryLoginViewModelProvider.get();
    }

    @Override
    public CallAdapter.Factory getCallAdapterFactory() {
      return (CallAdapter.Factory) callAdapterFactoryProvider.get();
    }

    /**
     * The version string is computed on the first call and reused afterward.
     */
    @Override
    public String getAppVersion() {
      return (String) appVersionProvider.get();
    }

    /**
     * Builds a new ReviewPromptInteractor on each call, but both of its parts are shared: the
     * cached persistence and the cached preference store.
     */
    @Override
    public ReviewPromptInteractor getAbTestingService() {
      return new ReviewPromptInteractor((ReviewPromptPersistence) reviewPromptPersistenceProvider.get(), (PreferenceStore) preferenceStoreProvider.get());
    }

    @Override
    public ReviewPromptPersistence getReviewPromptPersistence() {
      return (ReviewPromptPersistence) reviewPromptPersistenceProvider.get();
    }

    /**
     * Returns the Application-based shared preferences that the report providers, listeners and
     * stores also read.
     */
    @Override
    public SharedPreferences getPreferences() {
      return (SharedPreferences) sharedPreferencesProvider.get();
    }

    /**
     * Builds a new ConsentPolicy on each call over the shared stream and storage. The first call
     * triggers building the storage, processor and stream.
     */
    @Override
    public ConsentPolicy getSessionManager() {
      return new ConsentPolicy((ConsentStateStream) consentStateStreamProvider.get(), (ConsentStorage) consentStorageProvider.get());
    }

    @Override
    public DeepLinkExternalHandler getImageLoader2() {
      return (DeepLinkExternalHandler) deepLinkExternalHandlerProvider.get();
    }

    /**
     * Returns the cached result of SessionManagerFactory, which is also an input to the device ID
     * and app version providers.
     */
    @Override
    public ConfigProvider getConfigProvider() {
      return (ConfigProvider) configProviderProvider.get();
    }

    /**
     * Returns the cached composite analytics provider over the analytics filter, the same instance
     * the initial account provider uses.
     */
    @Override
    public StateProvider getStateProvider() {
      return (StateProvider) foxAnalyticsProvider.get();
    }

    /**
     * Builds a new converter on each call from JsonConverters and a freshly created
     * SwitchingJsonParser, so callers never share one. ComponentBase must return a non-null flag
     * reader, or this throws.
     */
    @Override
    public JsonConverter getSettings2() {
      return StoreFactory.provideStore(jsonConverters, provideSwitchingJsonParser());
    }

    /**
     * Returns the single Gson also used by mapping files, trackers, the converter factory and the
     * remote auth service.
     */
    @Override
    public Gson getGson() {
      return (Gson) gsonProvider.get();
    }

    /**
     * Builds a new AppInfoProvider on each call from the context and a fresh PackageInfo lookup.
     */
    @Override
    public AppInfoProvider getAppInfo() {
      return FavoritesViewModel.create(ContextFactory.provideContext(contextBridge), providePackageInfo());
    }

    /**
     * Returns the Boolean derived once from EnvironmentSettings, unboxed to a primitive.
     */
    @Override
    public boolean isDebugBuild() {
      return (Boolean) debugBuildProvider.get();
    }

    @Override
    public FoxRecaptcha getRecaptcha() {
      return (FoxRecaptcha) recaptchaProvider.get();
    }

    /**
     * Not cached: each call asks NotificationManagerFactory for a manager built from the bridge's
     * context.
     */
    @Override
    public NotificationManagerCompat getNotificationManager() {
      return NotificationManagerFactory.provideNotificationManager(ContextFactory.provideContext(contextBridge));
    }

    /**
     * Returns the cached client, the same one behind Retrofit and the remote auth service.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
      return (OkHttpClient) okHttpClientProvider.get();
    }

    @Override
    public RemoteAuthService getPinger() {
      return (RemoteAuthService) remoteAuthServiceProvider.get();
    }

    /**
     * The device ID is computed on the first call and reused afterward.
     */
    @Override
    public String getDeviceId() {
      return (String) deviceIdProvider.get();
    }

    @Override
    public AuthRetryService getStorage2() {
      return (AuthRetryService) authRetryServiceProvider.get();
    }

    @Override
    public VelsaVioProvider getFeatureFlags2Provider() {
      return (VelsaVioProvider) velsaVioProviderProvider.get();
    }

    /**
     * Each call creates a new mapper with its own lazy handle. The error value is built the first
     * time that mapper uses it and is then reused by that mapper only.
     */
    @Override
    public VelsaVioResponseMapper getDeepLinkResolver() {
      return new VelsaVioResponseMapper(DoubleCheck.lazy(velsaVioErrorProvider));
    }

    /**
     * Returns the cached AccessTokenInteractor, which getSessionStore2 also hands out inside each
     * AccessTokenService.
     */
    @Override
    public AccessTokenInteractor getAuthenticator() {
      return (AccessTokenInteractor) accessTokenInteractorProvider.get();
    }

    /**
     * Returns the cached ObservableFlag from ObjectFactory.
     */
    @Override
    public ObservableFlag getClock() {
      return (ObservableFlag) observableFlagProvider.get();
    }

    /**
     * Returns the cached advertising info that also feeds the initial account provider.
     */
    @Override
    public AdvertisingInfo getSearchRepository2() {
      return (AdvertisingInfo) advertisingInfoProvider.get();
    }

    @Override
    public WifiManager getWifiManager() {
      return (WifiManager) wifiManagerProvider.get();
    }

    /**
     * Returns the dispatchers object shared across trackers, AppConfig, auth retry and recaptcha.
     */
    @Override
    public CoroutineDispatchers getCoroutineDispatchers() {
      return (CoroutineDispatchers) coroutineDispatchersProvider.get();
    }

    /**
     * Not cached: each call builds the InternetConnectionState from the context through
     * LocationProviderFactory.
     */
    @Override
    public InternetConnectionState getLocationProvider2() {
      return LocationProviderFactory.provideLocationProvider(ContextFactory.provideContext(contextBridge));
    }

    /**
     * Returns the cached builder, which is a separate object from the cached OkHttpClient.
     */
    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder() {
      return (OkHttpClient.Builder) okHttpClientBuilderProvider.get();
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
      return (ConnectivityManager) connectivityManagerProvider.get();
    }

    /**
     * Constructs a new DeepLinkDataProvider with no arguments on every call, without touching
     * graph state.
     */
    @Override
    public DeepLinkDataProvider getCrashReporter() {
      return new DeepLinkDataProvider();
    }

    @Override
    public EventBus getEventBus() {
      return (EventBus) eventBusProvider.get();
    }

    /**
     * Returns the stored builder input, the same object the Xf and Heap tracker factories receive
     * through profileClientProvider.
     */
    @Override
    public ProfileClient getProfileClient() {
      return profileClient;
    }

    /**
     * Returns the cached helper that the Xf tracker also uses.
     */
    @Override
    public RemoteCcpaHelper getRemoteCcpaHelper() {
      return (RemoteCcpaHelper) remoteCcpaHelperProvider.get();
    }

    /**
     * Calls ApplicationFactory directly rather than applicationProvider, using the same bridge and
     * context inputs that provider was created from.
     */
    @Override
    public Application getApplication() {
      return ApplicationFactory.provideApplication(contextBridge, ContextFactory.provideContext(contextBridge));
    }

    /**
     * Returns the cached composite event tracker over the event filter.
     */
    @Override
    public AnalyticsTracker getAnalyticsTracker() {
      return (AnalyticsTracker) analyticsTrackerProvider.get();
    }

    @Override
    public PreferenceStore getSecureStore() {
      return (PreferenceStore) preferenceStoreProvider.get();
    }

    /**
     * Returns the cached Retrofit instance. The first call creates the OkHttpClient, converter
     * factory and call adapter factory as needed.
     */
    @Override
    public Retrofit getRetrofit() {
      return (Retrofit) retrofitProvider.get();
    }

    @Override
    public JobScheduler2 getImageCache2() {
      return (JobScheduler2) jobSchedulerProvider.get();
    }

    /**
     * Returns the cached AppServiceKeys also used by the telemetry, Heap and ChartBeat trackers.
     */
    @Override
    public AppServiceKeys getDeviceInfo() {
      return (AppServiceKeys) appServiceKeysProvider.get();
    }

    /**
     * Returns the object behind the compositeReportProvider placeholder. Its delegate was set
     * during construction, so this yields the cached CompositeReportProviderImpl.
     */
    @Override
    public ConfigSetter getConfigSetter() {
      return (ConfigSetter) compositeReportProvider.get();
    }

    @Override
    public SchedulerProvider getCache() {
      return (SchedulerProvider) schedulerProviderProvider.get();
    }

    @Override
    public AppSetIdProvider getFileStore() {
      return (AppSetIdProvider) appSetIdProvider.get();
    }

    /**
     * Returns a new AndroidAccessibilityHelper on each call.
     */
    @Override
    public AccessibilityHelper getPlayerFactory() {
      return provideAccessibilityHelper();
    }

    /**
     * Returns the cached composite screen tracker over the screen filter.
     */
    @Override
    public ActivityTracker getActivityTracker() {
      return (ActivityTracker) activityTrackerProvider.get();
    }

    /**
     * Returns the cached Clock2 from ConfigRepository, the same one consent storage uses.
     */
    @Override
    public Clock2 getScheduler() {
      return (Clock2) clockProvider.get();
    }

    /**
     * Returns the cached AppConfig. The first call can build the string provider and both
     * composite trackers.
     */
    @Override
    public AppConfig getBillingClient2() {
      return (AppConfig) appConfigProvider.get();
    }

    @Override
    public ScreenLayoutProvider getSubscriptionRepository() {
      return (ScreenLayoutProvider) screenLayoutProviderProvider.get();
    }

    /**
     * Builds a new AccessTokenService on each call, joining the shared interactor and the shared
     * token store.
     */
    @Override
    public AccessTokenService getSessionStore2() {
      return new AccessTokenService((AccessTokenInteractor) accessTokenInteractorProvider.get(), (AccessTokenStore) accessTokenStoreProvider.get());
    }

    /**
     * Returns the cached string provider built from the context, the uncached preferences provider
     * and the resources.
     */
    @Override
    public StringProvider getEnvironment() {
      return (StringProvider) stringProviderProvider.get();
    }

    @Override
    public Converter.Factory getConverterFactory() {
      return (Converter.Factory) converterFactoryProvider.get();
    }

    /**
     * Not cached: each call asks ServiceFactory for an ActionHandler built from the bridge and its
     * context.
     */
    @Override
    public ActionHandler getFeatureToggle() {
      return ServiceFactory.provideService(contextBridge, ContextFactory.provideContext(contextBridge));
    }

    @Override
    public Resources getResources() {
      return (Resources) resourcesProvider.get();
    }

    /**
     * Returns the EnvironmentSettings input as stored.
     */
    @Override
    public EnvironmentSettings getAppState() {
      return environmentSettings;
    }

    /**
     * Returns the cached composite error tracker, which reports only through telemetry.
     */
    @Override
    public ExceptionRecorder getExceptionRecorder() {
      return (ExceptionRecorder) exceptionRecorderProvider.get();
    }

    /**
     * Fetches the context from the bridge on each call instead of going through contextProvider.
     */
    @Override
    public Context getAppContext() {
      return ContextFactory.provideContext(contextBridge);
    }

    /**
     * Resolves the FeatureFlagReader on each get by calling componentBase.getNavigator(). Nothing
     * is cached here, and a null return throws a NullPointerException through
     * checkNotNullFromComponent.
     */
    private static final class FeatureFlagReaderProvider implements Provider {
      private final ComponentBase componentBase;

      FeatureFlagReaderProvider(ComponentBase componentBase) {
        this.componentBase = componentBase;
      }

      @Override
      public FeatureFlagReader get() {
        return Preconditions.checkNotNullFromComponent(componentBase.getNavigator());
      }
    }

    /**
     * Follows the same pattern for Navigation, read from componentBase.getNavigation() on every
     * get. The Segment tracker and AppServiceKeys consume it.
     */
    private static final class NavigationProvider implements Provider {
      private final ComponentBase componentBase;

      NavigationProvider(ComponentBase componentBase) {
        this.componentBase = componentBase;
      }

      @Override
      public Navigation get() {
        return Preconditions.checkNotNullFromComponent(componentBase.getNavigation());
      }
    }

    /**
     * Follows the same pattern for Environment2, read from componentBase.getPlaybackTracker() on
     * every get. Only the telemetry tracker consumes it.
     */
    private static final class EnvironmentProvider implements Provider {
      private final ComponentBase componentBase;

      EnvironmentProvider(ComponentBase componentBase) {
        this.componentBase = componentBase;
      }

      @Override
      public Environment2 get() {
        return Preconditions.checkNotNullFromComponent(componentBase.getPlaybackTracker());
      }
    }
  }
}
