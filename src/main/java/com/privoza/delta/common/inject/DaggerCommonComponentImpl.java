/*
 * Builds and wires the shared object graph for the common layer. A Builder collects seven required
 * inputs, then CommonComponentImplImpl turns them into javax.inject Providers in initialize() and
 * answers each CommonComponentImpl getter from those providers. Providers wrapped in DoubleCheck
 * hand out one instance per component, with locked creation. Those wrapped in SingleCheck cache
 * their first value without locking, and the rest create a new object on every call. The
 * constructor runs initialize() before any getter can be reached, and some getters build their
 * value directly from the held modules instead of going through a provider.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.core.app.NotificationManagerCompat;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.CompositeParser;
import com.privoza.delta.common.CompositeParser_Factory;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.DiscoveryFullscreenInteractor_Factory;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.GsonParser;
import com.privoza.delta.common.GsonParser_Factory;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.KeyRing_Factory;
import com.privoza.delta.common.MoshiParser;
import com.privoza.delta.common.MoshiParser_Factory;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.StringProviderImpl;
import com.privoza.delta.common.StringProviderImpl_Factory;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.accessibility.AccessibilityHelperImpl;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor_Factory;
import com.privoza.delta.common.appreviewprompt.ReviewPromptModule_ProvideReviewPromptStateFactory;
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy;
import com.privoza.delta.common.appreviewprompt.ReviewPromptState;
import com.privoza.delta.common.consent.ConsentInteractor;
import com.privoza.delta.common.consent.ConsentInteractor_Factory;
import com.privoza.delta.common.consent.ConsentPersistenceDelegate;
import com.privoza.delta.common.consent.ConsentPersistenceDelegate_Factory;
import com.privoza.delta.common.consent.ConsentState;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor_Factory;
import com.privoza.delta.common.iap.interactors.IapReceiptInteractor;
import com.privoza.delta.common.iap.interactors.IapReceiptInteractor_Factory;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenInteractor_Factory;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.jwt.JwtAccessToken;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor_Factory;
import com.privoza.delta.common.jwt.TokenStorage;
import com.privoza.delta.common.zennonex.ZennonexHelperImpl;
import com.privoza.delta.common.zennonex.ZennonexHelperImpl_Factory;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.common.dorranex.DorraNexManager;
import com.privoza.delta.common.dorranex.DorraNexManagerImpl;
import com.privoza.delta.common.dorranex.DorraNexManagerImpl_Factory;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactory;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactoryImpl;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactoryImpl_Factory;
import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.inject.module.ContextModule;
import com.privoza.delta.inject.module.ContextModule_ProvidesApplicationContextFactory;
import com.privoza.delta.inject.module.ContextModule_ProvidesApplicationFactory;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCommonComponentImpl {
  // Private, so the only way to get a component is builder() followed by build().
  private DaggerCommonComponentImpl() {
  }

  // Each call returns a new Builder. Every build() makes a separate component whose cached
  // singletons are not shared with any other component, so two components built from the same
  // inputs still hold two KeyRings, two OkHttpClients and so on.
  public static CommonComponentImpl.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CommonComponentImpl.Builder {
    /**
     * All seven fields start null, and build() relies on that to detect a setter that was never
     * called; none of the inputs has a default.
     */
    private ContextModule contextModule;

    private CMSComponent cMSComponent;

    private JsonParserModule jsonParserModule;

    private OkHttpModule okHttpModule;

    private FeatureFlagInitializer featureFlagInitializer;

    private BuildConfigProvider buildConfigProvider;

    private FrontDoorPlugin frontDoorPlugin;

    /**
     * Each setter throws NullPointerException at once on null through Preconditions.checkNotNull
     * and returns this for chaining. A repeated call simply replaces the earlier value, so the
     * last one set wins.
     */
    @Override
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    @Override
    public Builder cmsComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    @Override
    public Builder jsonParserModule(JsonParserModule jsonParserModule) {
      this.jsonParserModule = Preconditions.checkNotNull(jsonParserModule);
      return this;
    }

    @Override
    public Builder okHttpModule(OkHttpModule okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    @Override
    public Builder featureFlagInitializer(FeatureFlagInitializer featureFlagInitializer) {
      this.featureFlagInitializer = Preconditions.checkNotNull(featureFlagInitializer);
      return this;
    }

    @Override
    public Builder buildConfigProvider(BuildConfigProvider buildConfigProvider) {
      this.buildConfigProvider = Preconditions.checkNotNull(buildConfigProvider);
      return this;
    }

    @Override
    public Builder frontDoorPlugin(FrontDoorPlugin frontDoorPlugin) {
      this.frontDoorPlugin = Preconditions.checkNotNull(frontDoorPlugin);
      return this;
    }

    /**
     * Checks the inputs in the order listed and throws IllegalStateException for the first one
     * still unset. For example, if both okHttpModule and frontDoorPlugin are unset, the exception
     * names OkHttpModule, because that check comes first and stops the method.
     */
    @Override
    public CommonComponentImpl build() {
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      Preconditions.checkBuilderRequirement(jsonParserModule, JsonParserModule.class);
      Preconditions.checkBuilderRequirement(okHttpModule, OkHttpModule.class);
      Preconditions.checkBuilderRequirement(featureFlagInitializer, FeatureFlagInitializer.class);
      Preconditions.checkBuilderRequirement(buildConfigProvider, BuildConfigProvider.class);
      Preconditions.checkBuilderRequirement(frontDoorPlugin, FrontDoorPlugin.class);
      // The constructor takes okHttpModule first, unlike the Builder's field order, so argument
      // positions matter when this call is edited.
      return new CommonComponentImplImpl(okHttpModule, contextModule, jsonParserModule, cMSComponent, featureFlagInitializer, buildConfigProvider, frontDoorPlugin);
    }
  }

  // Fields hold providers created once in initialize(). Getters either call get() on one of them,
  // which returns a cached or a new object depending on its wrapper, or assemble a value on the
  // spot.
  private static final class CommonComponentImplImpl implements CommonComponentImpl {
    private final CommonComponentImplImpl commonComponentImplImpl = this;

    /**
     * Shared by the key-value cache, token storage, consent persistence and the zennonex helper,
     * so once created all of them receive the same SharedPreferences object from this provider.
     */
    private Provider<SharedPreferences> provideSharedPrefsProvider;

    private Provider<Application> providesApplicationProvider;

    private Provider<Context> providesApplicationContextProvider;

    private Provider<SharedPreferences> provideExternalStringsPrefsProvider;

    private Provider<Resources> provideAndroidResourceProvider;

    private Provider<StringProviderImpl> stringProviderImplProvider;

    private Provider<StringProvider> bindStringProvider;

    private Provider<SchedulerProvider> provideSchedulerProvider;

    private Provider<DateProvider> provideDateProvider;

    private Provider<BuildConfigProvider> buildConfigInstanceProvider;

    private Provider<KeyRing> keyRingProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<GsonParser> gsonParserProvider;

    private Provider<MoshiParser> moshiParserProvider;

    private Provider<CompositeParser> compositeParserProvider;

    private Provider<JsonParser> provideJsonParserProvider;

    private Provider<KeyValueCache> provideKeyValueCacheProvider;

    /**
     * Not cached: every get() asks cMSComponent again through GetFeatureFlagReaderProvider.
     */
    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    /**
     * Backs both device-id providers, so the two ids are built from the same session preferences
     * object.
     */
    private Provider<SharedPreferences> provideAppSessionDataPersistence$com_privoza_delta_commonProvider;

    private Provider<String> provideDeviceId$com_privoza_delta_commonProvider;

    private Provider<String> provideDeviceIdUUID$com_privoza_delta_commonProvider;

    private Provider<SharedPreferences> provideSecureSharedPrefsProvider;

    private Provider<JwtAccessToken> provideJwtInitialStateProvider;

    private Provider<TokenStorage> provideTokenStorageProvider;

    private Provider<AccessTokenInteractor> accessTokenInteractorProvider;

    private Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<WifiManager> provideWifiManagerProvider;

    private Provider<ScheduledJobManager> provideScheduleJobManagerProvider;

    private Provider<File> provideAppCacheProvider;

    private Provider<Cache> provideOkHttpCacheProvider;

    private Provider<HttpLoggingInterceptor> providesHttpLoggingInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * DoubleCheck makes this one OkHttpClient.Builder object shared by every caller of
     * getOkHttpClientBuilder().
     */
    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<CoroutineDispatcherProvider> provideCoroutineDispatchProvider;

    private Provider<Converter.Factory> provideRetrofitConverterFactoryProvider;

    private Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

    private Provider<FrontDoorPlugin> frontDoorPluginProvider;

    private Provider<Boolean> providesIsD2CProvider;

    private Provider<DeviceDisplayProfileFactoryImpl> deviceDisplayProfileFactoryImplProvider;

    private Provider<DeviceDisplayProfileFactory> bindDeviceDisplayProfileFactoryProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<IapReceiptInteractor> iapReceiptInteractorProvider;

    private Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

    private Provider<ConsentPersistenceDelegate> consentPersistenceDelegateProvider;

    private Provider<ConsentState> provideConsentInitialStateProvider;

    private Provider<ConsentInteractor> consentInteractorProvider;

    private Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

    private Provider<Handler> provideHandlerProvider;

    private Provider<ReviewPromptState> provideReviewPromptStateProvider;

    private Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

    private Provider<DorraNexManagerImpl> dorraNexManagerImplProvider;

    private Provider<DorraNexManager> bindDorraNexManagerProvider;

    private Provider<ZennonexHelperImpl> zennonexHelperImplProvider;

    private Provider<RemoteCCPAHelper> bindZennonexHelperProvider;

    /**
     * Kept directly because several getters call module factory methods with these objects instead
     * of going through a provider.
     */
    private final FrontDoorPlugin frontDoorPlugin;

    private final ContextModule contextModule;

    private final BuildConfigProvider buildConfigProvider;

    private final JsonParserModule jsonParserModule;

    private final CMSComponent cMSComponent;

    /**
     * Stores the inputs that the direct-construction getters need, then runs initialize(). As a
     * result every provider field is set before the constructor returns, and so before any getter
     * can run.
     */
    private CommonComponentImplImpl(OkHttpModule okHttpModuleParam,
        ContextModule contextModuleParam, JsonParserModule jsonParserModuleParam,
        CMSComponent cMSComponentParam, FeatureFlagInitializer featureFlagInitializerParam,
        BuildConfigProvider buildConfigProviderParam, FrontDoorPlugin frontDoorPluginParam) {
      this.frontDoorPlugin = frontDoorPluginParam;
      this.contextModule = contextModuleParam;
      this.buildConfigProvider = buildConfigProviderParam;
      this.jsonParserModule = jsonParserModuleParam;
      this.cMSComponent = cMSComponentParam;
      initialize(okHttpModuleParam, contextModuleParam, jsonParserModuleParam, cMSComponentParam, featureFlagInitializerParam, buildConfigProviderParam, frontDoorPluginParam);

    }

    /**
     * Builds a new CompositeParser per call. It receives the Gson and Moshi parser providers
     * rather than parser instances, plus a feature flag reader fetched right now, which throws
     * NullPointerException if cMSComponent returns null.
     */
    private CompositeParser compositeParser() {
      return new CompositeParser(gsonParserProvider, moshiParserProvider, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    }

    /**
     * Fetches PackageInfo anew on each call from the application context; only getAppInfo() uses
     * it.
     */
    private PackageInfo packageInfo() {
      return CommonModule.providesPackageInfo(ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule));
    }

    /**
     * A new AccessibilityHelperImpl on every call; nothing caches it.
     */
    private AccessibilityHelperImpl accessibilityHelperImpl() {
      return new AccessibilityHelperImpl(ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule));
    }

    /**
     * Order matters here. Each factory's create() captures the provider objects passed to it, so a
     * field used as an argument must be assigned on an earlier line, or the factory would hold
     * null and fail on its first get(). For example, getFeatureFlagReaderProvider is set before
     * the device-id, token storage, converter and zennonex providers that take it. The assignment
     * order differs from the field declaration order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final OkHttpModule okHttpModuleParam,
        final ContextModule contextModuleParam, final JsonParserModule jsonParserModuleParam,
        final CMSComponent cMSComponentParam, final FeatureFlagInitializer featureFlagInitializerParam,
        final BuildConfigProvider buildConfigProviderParam, final FrontDoorPlugin frontDoorPluginParam) {
      // Neither context provider caches anything; each get() asks contextModule again, and the
      // application provider goes through the context provider first.
      this.providesApplicationContextProvider = ContextModule_ProvidesApplicationContextFactory.create(contextModuleParam);
      this.providesApplicationProvider = ContextModule_ProvidesApplicationFactory.create(contextModuleParam, providesApplicationContextProvider);
      // SingleCheck stores the first result and returns it afterwards, but it does not lock, so
      // two threads racing on the very first get() may each build one instance.
      this.provideSharedPrefsProvider = SingleCheck.provider(CommonModule_ProvideSharedPrefsFactory.create(providesApplicationProvider));
      this.provideExternalStringsPrefsProvider = CommonModule_ProvideExternalStringsPrefsFactory.create(providesApplicationContextProvider);
      this.provideAndroidResourceProvider = SingleCheck.provider(CommonModule_ProvideAndroidResourceFactory.create(providesApplicationProvider));
      this.stringProviderImplProvider = StringProviderImpl_Factory.create(providesApplicationContextProvider, provideExternalStringsPrefsProvider, provideAndroidResourceProvider);
      // The raw cast lets a Provider of StringProviderImpl stand in for a Provider of
      // StringProvider, since Provider generics are invariant. The cache lives in this wrapper
      // only, so the unwrapped stringProviderImplProvider still creates a new instance on each
      // get().
      this.bindStringProvider = SingleCheck.provider((Provider) stringProviderImplProvider);
      this.provideSchedulerProvider = SingleCheck.provider(CommonModule_ProvideSchedulerProviderFactory.create());
      this.provideDateProvider = SingleCheck.provider(CommonModule_ProvideDateProviderFactory.create());
      // Wraps the builder input, already checked non-null, so it can be passed where a Provider is
      // expected; get() always returns that same object.
      this.buildConfigInstanceProvider = InstanceFactory.create(buildConfigProviderParam);
      // DoubleCheck locks on first creation, so at most one KeyRing is made per component even
      // when threads call getKeyRing() at the same time.
      this.keyRingProvider = DoubleCheck.provider(KeyRing_Factory.create(providesApplicationProvider, buildConfigInstanceProvider));
      this.provideGsonProvider = SingleCheck.provider(JsonParserModule_ProvideGsonFactory.create(jsonParserModuleParam));
      this.provideMoshiProvider = SingleCheck.provider(JsonParserModule_ProvideMoshiFactory.create(jsonParserModuleParam));
      // Unscoped, so each get() gives a new GsonParser, yet all of them wrap the one cached Gson.
      // MoshiParser likewise shares the cached Moshi.
      this.gsonParserProvider = GsonParser_Factory.create(provideGsonProvider);
      this.moshiParserProvider = MoshiParser_Factory.create(provideMoshiProvider);
      this.provideKeyValueCacheProvider = SingleCheck.provider(CommonModule_ProvideKeyValueCacheFactory.create(provideSharedPrefsProvider));
      this.getFeatureFlagReaderProvider = new GetFeatureFlagReaderProvider(cMSComponentParam);
      this.provideAppSessionDataPersistence$com_privoza_delta_commonProvider = SingleCheck.provider(CommonModule_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory.create(providesApplicationProvider));
      // Both device-id providers take the same three inputs and cache their result. The first
      // getDeviceId() or getDeviceIdUUID() call therefore fixes that value for the life of the
      // component.
      this.provideDeviceId$com_privoza_delta_commonProvider = SingleCheck.provider(CommonModule_ProvideDeviceId$com_privoza_delta_commonFactory.create(providesApplicationProvider, getFeatureFlagReaderProvider, provideAppSessionDataPersistence$com_privoza_delta_commonProvider));
      this.provideDeviceIdUUID$com_privoza_delta_commonProvider = SingleCheck.provider(CommonModule_ProvideDeviceIdUUID$com_privoza_delta_commonFactory.create(providesApplicationProvider, getFeatureFlagReaderProvider, provideAppSessionDataPersistence$com_privoza_delta_commonProvider));
      // Not cached here. Its only consumer in this graph is the cached TokenStorage provider.
      this.provideSecureSharedPrefsProvider = CommonModule_ProvideSecureSharedPrefsFactory.create(providesApplicationContextProvider);
      // This provider path and getJsonParser() both end in JsonParserModule.provideJsonParser over
      // a CompositeParser. Neither is cached, so the parser reaching token storage is whichever
      // one existed when TokenStorage was first built.
      this.compositeParserProvider = CompositeParser_Factory.create(gsonParserProvider, moshiParserProvider, getFeatureFlagReaderProvider);
      this.provideJsonParserProvider = JsonParserModule_ProvideJsonParserFactory.create(jsonParserModuleParam, compositeParserProvider);
      // This line starts the token chain. The cached TokenStorage yields the initial
      // JwtAccessToken, also cached, which seeds the single AccessTokenInteractor, which in turn
      // feeds the interceptor. Because the initial state is cached, it reflects storage as it
      // stood at the first request, not at later calls.
      this.provideTokenStorageProvider = SingleCheck.provider(AccessTokenModule_ProvideTokenStorageFactory.create(getFeatureFlagReaderProvider, provideSharedPrefsProvider, provideSecureSharedPrefsProvider, provideJsonParserProvider));
      this.provideJwtInitialStateProvider = SingleCheck.provider(AccessTokenModule_ProvideInitialStateFactory.create(provideTokenStorageProvider));
      this.accessTokenInteractorProvider = DoubleCheck.provider(AccessTokenInteractor_Factory.create(provideJwtInitialStateProvider));
      // The interceptor is built around the DoubleCheck interactor, so any interceptor instance
      // works against the same token state as getAccessTokenInteractor().
      this.jwtAccessTokenKeyInterceptorProvider = SingleCheck.provider(JwtAccessTokenKeyInterceptor_Factory.create(accessTokenInteractorProvider));
      this.provideConnectivityManagerProvider = SingleCheck.provider(CommonModule_ProvideConnectivityManagerFactory.create(providesApplicationProvider));
      this.provideWifiManagerProvider = SingleCheck.provider(CommonModule_ProvideWifiManagerFactory.create(providesApplicationProvider));
      this.provideScheduleJobManagerProvider = SingleCheck.provider(CommonModule_ProvideScheduleJobManagerFactory.create(providesApplicationProvider));
      this.provideAppCacheProvider = SingleCheck.provider(CommonModule_ProvideAppCacheFactory.create(providesApplicationProvider));
      // The OkHttp Cache is created once and handed to both the client provider and the builder
      // provider, so both use one cache object.
      this.provideOkHttpCacheProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpCacheFactory.create(okHttpModuleParam));
      // The logging level factory is unscoped, but it is only read when the cached interceptor is
      // first created.
      this.providesHttpLoggingInterceptorProvider = SingleCheck.provider(OkHttpModule_ProvidesHttpLoggingInterceptorFactory.create(OkHttpModule_ProvideHttpLoggingLevelFactory.create()));
      this.provideOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpClientFactory.create(okHttpModuleParam, provideOkHttpCacheProvider, providesHttpLoggingInterceptorProvider));
      // This builder is its own object, made from the same cache and interceptor as the client
      // above. Changing it never alters the OkHttpClient returned by getOkHttpClient().
      this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpClientBuilderFactory.create(okHttpModuleParam, provideOkHttpCacheProvider, providesHttpLoggingInterceptorProvider));
      this.provideCoroutineDispatchProvider = DoubleCheck.provider(CommonModule_ProvideCoroutineDispatchProviderFactory.create());
      // Built from the cached Gson, the cached Moshi and the feature flag reader. Once cached, the
      // same converter factory is returned even if the flags read through cMSComponent change
      // later.
      this.provideRetrofitConverterFactoryProvider = SingleCheck.provider(JsonParserModule_ProvideRetrofitConverterFactoryFactory.create(provideGsonProvider, provideMoshiProvider, getFeatureFlagReaderProvider));
      this.provideCallAdapterFactoryProvider = SingleCheck.provider(CommonModule_ProvideCallAdapterFactoryFactory.create());
      this.frontDoorPluginProvider = InstanceFactory.create(frontDoorPluginParam);
      // Derived from the FrontDoorPlugin instance on first use and then cached, so isD2CApp()
      // keeps that first answer.
      this.providesIsD2CProvider = SingleCheck.provider(CommonModule_ProvidesIsD2CFactory.create(frontDoorPluginProvider));
      this.deviceDisplayProfileFactoryImplProvider = DeviceDisplayProfileFactoryImpl_Factory.create(provideAndroidResourceProvider);
      this.bindDeviceDisplayProfileFactoryProvider = SingleCheck.provider((Provider) deviceDisplayProfileFactoryImplProvider);
      // Retrofit uses the single OkHttpClient, not the builder from getOkHttpClientBuilder(), so
      // settings added to that builder have no effect on this Retrofit.
      this.providesRetrofitProvider = SingleCheck.provider(RetrofitModule_ProvidesRetrofitFactory.create(provideOkHttpClientProvider, provideRetrofitConverterFactoryProvider, provideCallAdapterFactoryProvider));
      // Both of these interactors take no inputs; DoubleCheck gives one instance of each per
      // component.
      this.iapReceiptInteractorProvider = DoubleCheck.provider(IapReceiptInteractor_Factory.create());
      this.discoveryLoginStatusInteractorProvider = DoubleCheck.provider(DiscoveryLoginStatusInteractor_Factory.create());
      // This line starts the consent chain. The cached persistence delegate, made from shared
      // prefs and the date provider, supplies the initial ConsentState, which seeds the single
      // ConsentInteractor. getConsentStoragePolicy() later pairs that interactor with this same
      // delegate.
      this.consentPersistenceDelegateProvider = SingleCheck.provider(ConsentPersistenceDelegate_Factory.create(provideSharedPrefsProvider, provideDateProvider));
      this.provideConsentInitialStateProvider = SingleCheck.provider(ConsentModule_ProvideInitialStateFactory.create((Provider) consentPersistenceDelegateProvider));
      this.consentInteractorProvider = DoubleCheck.provider(ConsentInteractor_Factory.create(provideConsentInitialStateProvider));
      this.discoveryFullscreenInteractorProvider = DoubleCheck.provider(DiscoveryFullscreenInteractor_Factory.create());
      this.provideHandlerProvider = SingleCheck.provider(CommonModule_ProvideHandlerFactory.create());
      // Unscoped, but its only consumer is the DoubleCheck interactor below, so in this graph the
      // review prompt state is built from the key-value cache once.
      this.provideReviewPromptStateProvider = ReviewPromptModule_ProvideReviewPromptStateFactory.create(provideKeyValueCacheProvider);
      this.reviewPromptInteractorProvider = DoubleCheck.provider(ReviewPromptInteractor_Factory.create(provideReviewPromptStateProvider));
      this.dorraNexManagerImplProvider = DorraNexManagerImpl_Factory.create(providesApplicationContextProvider);
      // Only the bound DorraNexManager is single. Injecting DorraNexManagerImpl directly
      // would give a new instance every time.
      this.bindDorraNexManagerProvider = DoubleCheck.provider((Provider) dorraNexManagerImplProvider);
      // Unscoped and built from shared prefs plus the feature flag reader; caching happens only in
      // the bound provider below.
      this.zennonexHelperImplProvider = ZennonexHelperImpl_Factory.create(provideSharedPrefsProvider, getFeatureFlagReaderProvider);
      // RemoteCCPAHelper is bound to the single ZennonexHelperImpl instance.
      this.bindZennonexHelperProvider = DoubleCheck.provider((Provider) zennonexHelperImplProvider);
    }

    @Override
    public FrontDoorPlugin getFrontDoorPlugin() {
      // Returns the very object passed to the Builder, with no wrapping.
      return frontDoorPlugin;
    }

    /**
     * Not cached: asks contextModule for the context and then for the Application on every call.
     */
    @Override
    public Application getApplication() {
      return ContextModule_ProvidesApplicationFactory.providesApplication(contextModule, ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule));
    }

    @Override
    public Context getApplicationContext() {
      return ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule);
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      return provideSharedPrefsProvider.get();
    }

    /**
     * Builds the external-strings prefs on each call, apart from the uncached provider that
     * StringProviderImpl receives.
     */
    @Override
    public SharedPreferences getExternalStringsSharedPreferences() {
      return CommonModule_ProvideExternalStringsPrefsFactory.provideExternalStringsPrefs(ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule));
    }

    /**
     * The cached StringProviderImpl, seen through the StringProvider interface.
     */
    @Override
    public StringProvider getStringProvider() {
      return bindStringProvider.get();
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return provideSchedulerProvider.get();
    }

    @Override
    public DateProvider getDateProvider() {
      return provideDateProvider.get();
    }

    @Override
    public BuildConfigProvider getBuildConfigProvider() {
      return buildConfigProvider;
    }

    @Override
    public KeyRing getKeyRing() {
      return keyRingProvider.get();
    }

    @Override
    public Gson getGson() {
      return provideGsonProvider.get();
    }

    @Override
    public Moshi getMoshi() {
      return provideMoshiProvider.get();
    }

    /**
     * Builds a new CompositeParser and parser on each call. The feature flag reader is fetched on
     * the spot, so a null reader from cMSComponent surfaces here as a NullPointerException.
     */
    @Override
    public JsonParser getJsonParser() {
      return JsonParserModule_ProvideJsonParserFactory.provideJsonParser(jsonParserModule, compositeParser());
    }

    @Override
    public Resources getAndroidResources() {
      return provideAndroidResourceProvider.get();
    }

    @Override
    public KeyValueCache getKeyValueCache() {
      return provideKeyValueCacheProvider.get();
    }

    @Override
    public String getDeviceId() {
      return provideDeviceId$com_privoza_delta_commonProvider.get();
    }

    @Override
    public String getDeviceIdUUID() {
      return provideDeviceIdUUID$com_privoza_delta_commonProvider.get();
    }

    @Override
    public AccessTokenInteractor getAccessTokenInteractor() {
      return accessTokenInteractorProvider.get();
    }

    /**
     * A new policy object every call, but each one wraps the single AccessTokenInteractor and the
     * cached TokenStorage. Two calls therefore give two policies acting on the same token state.
     */
    @Override
    public AccessTokenStoragePolicy getAccessTokenStoragePolicy() {
      return new AccessTokenStoragePolicy(accessTokenInteractorProvider.get(), provideTokenStorageProvider.get());
    }

    @Override
    public JwtAccessTokenKeyInterceptor getAccessTokenKeyInterceptor() {
      return jwtAccessTokenKeyInterceptorProvider.get();
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
      return provideConnectivityManagerProvider.get();
    }

    @Override
    public WifiManager getWifiManager() {
      return provideWifiManagerProvider.get();
    }

    @Override
    public ScheduledJobManager getScheduledJobManager() {
      return provideScheduleJobManagerProvider.get();
    }

    @Override
    public File getAppCacheDir() {
      // Cached after the first call, so callers share one File object for the cache directory.
      return provideAppCacheProvider.get();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
      return provideOkHttpClientProvider.get();
    }

    /**
     * DoubleCheck returns the same mutable OkHttpClient.Builder to every caller, so settings one
     * caller adds are still present for the next caller.
     */
    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder() {
      return provideOkHttpClientBuilderProvider.get();
    }

    @Override
    public CoroutineDispatcherProvider getCoroutineDispatcherProvider() {
      return provideCoroutineDispatchProvider.get();
    }

    /**
     * A new NotificationManagerCompat on each call, made from the application context.
     */
    @Override
    public NotificationManagerCompat getNotificationManager() {
      return CommonModule_ProvideNotificationManagerFactory.provideNotificationManager(ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule));
    }

    @Override
    public Converter.Factory getRetrofitConverterFactory() {
      return provideRetrofitConverterFactoryProvider.get();
    }

    @Override
    public CallAdapter.Factory getRetrofitCallAdapterFactory() {
      return provideCallAdapterFactoryProvider.get();
    }

    /**
     * Unboxes the cached Boolean from providesIsD2CProvider.
     */
    @Override
    public boolean isD2CApp() {
      return providesIsD2CProvider.get();
    }

    @Override
    public DeviceDisplayProfileFactory getDisplayProfileFactory() {
      return bindDeviceDisplayProfileFactoryProvider.get();
    }

    @Override
    public Retrofit getRetrofit() {
      // The cached Retrofit, built around the single OkHttpClient, the converter factory and the
      // call adapter factory.
      return providesRetrofitProvider.get();
    }

    @Override
    public IapReceiptInteractor getIapReceiptInteractor() {
      return iapReceiptInteractorProvider.get();
    }

    @Override
    public DiscoveryLoginStatusInteractor getDiscoveryLoginStatusInteractor() {
      return discoveryLoginStatusInteractorProvider.get();
    }

    @Override
    public ConsentInteractor getConsentInteractor() {
      return consentInteractorProvider.get();
    }

    @Override
    public DiscoveryFullscreenInteractor getDiscoveryFullscreenInteractor() {
      return discoveryFullscreenInteractorProvider.get();
    }

    /**
     * Same pattern as getAccessTokenStoragePolicy(): a fresh policy that shares the single
     * ConsentInteractor and the cached persistence delegate.
     */
    @Override
    public ConsentStoragePolicy getConsentStoragePolicy() {
      return new ConsentStoragePolicy(consentInteractorProvider.get(), consentPersistenceDelegateProvider.get());
    }

    @Override
    public Handler getHandler() {
      return provideHandlerProvider.get();
    }

    @Override
    public ReviewPromptInteractor getReviewPromptInteractor() {
      return reviewPromptInteractorProvider.get();
    }

    /**
     * A fresh policy on each call, over the single ReviewPromptInteractor and the cached
     * KeyValueCache.
     */
    @Override
    public ReviewPromptSharedPreferencesPolicy getReviewPromptSharedPreferencesPolicy() {
      return new ReviewPromptSharedPreferencesPolicy(reviewPromptInteractorProvider.get(), provideKeyValueCacheProvider.get());
    }

    /**
     * Recomputes AppInfo on every call from the context and a freshly fetched PackageInfo; nothing
     * on this path is cached.
     */
    @Override
    public AppInfo getAppInfo() {
      return CommonModule_ProvidesAppInfoFactory.providesAppInfo(ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule), packageInfo());
    }

    @Override
    public DorraNexManager getDorraNexManager() {
      return bindDorraNexManagerProvider.get();
    }

    @Override
    public AccessibilityHelper getAccessibilityHelper() {
      return accessibilityHelperImpl();
    }

    /**
     * Returns the cached ZennonexHelperImpl typed as RemoteCCPAHelper; the raw cast in
     * initialize() makes that binding possible.
     */
    @Override
    public RemoteCCPAHelper getRemoteCCPAHelper() {
      return bindZennonexHelperProvider.get();
    }

    /**
     * Adapts cMSComponent to a Provider without caching. Each get() calls getFeatureFlagReader()
     * again and throws NullPointerException if it returns null, so every consumer gets whatever
     * reader cMSComponent hands out at that moment.
     */
    private static final class GetFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
      private final CMSComponent cMSComponent;

      GetFeatureFlagReaderProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public FeatureFlagReader get() {
        return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
      }
    }
  }
}
