/*
 * Wires the configuration feature's objects from two parent components: a CommonComponent that
 * supplies the application, context, Gson, JSON parser, HTTP client and build config, and a
 * CMSComponent that supplies the feature flag reader, writer and build flavor. The builder
 * collects both parents. The component turns each parent getter into a Provider, and initialize()
 * chains factories from those providers into the config service, repositories, feature-flag
 * initializer and IAP objects. The two repositories, the flag initializer and both IAP objects are
 * created lazily once through DoubleCheck and then shared. The config manager, persistence and
 * service are built fresh on every request.
 */
package com.privoza.delta.configuration.inject;

import android.app.Application;
import android.content.Context;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.ConfigService;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.DcgConfigManagerImpl;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagSource;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagSource_Factory;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.initialiser.FoxIapSDKInitializer;
import com.privoza.delta.configuration.initialiser.FoxIapSDKInitializer_Factory;
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer;
import com.privoza.delta.configuration.initialiser.di.VelsaVioSDKInitializersModule_BindFoxIAPApiInterfaceFactory;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.ConfigPersistence;
import com.privoza.delta.configuration.repository.DcgConfigPersistence;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.DcgConfigRepository_Factory;
import com.privoza.delta.configuration.repository.DalvoLioRepository;
import com.privoza.delta.configuration.repository.DalvoLioRepositoryImpl;
import com.privoza.delta.configuration.repository.DalvoLioRepositoryImpl_Factory;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.CMSComponent;
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class DaggerConfigComponentImpl {
  /**
   * Each call returns a fresh, empty builder, so nothing is shared between components built from
   * different builders.
   */
  public static ConfigComponentImpl.Builder builder() {
    return new Builder();
  }

  /**
   * The outer class holds no state and cannot be instantiated; only the static builder() entry
   * point is used.
   */
  private DaggerConfigComponentImpl() {}

  /**
   * Collects the two parent components. The setters may be called in any order, and calling one
   * again replaces its value before build().
   */
  private static final class Builder implements ConfigComponentImpl.Builder {
    private CommonComponent commonComponent;

    private CMSComponent cmsComponent;

    @Override
    public Builder commonComponent(CommonComponent commonComponent) {
      // Rejects null at once with a NullPointerException, so a missing parent is reported where it
      // was passed rather than at first use.
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    @Override
    public Builder cmsComponent(CMSComponent cmsComponent) {
      this.cmsComponent = Preconditions.checkNotNull(cmsComponent);
      return this;
    }

    @Override
    public ConfigComponentImpl build() {
      // Both parents are required, and build() fails with an IllegalStateException naming the
      // class if either setter was never called. Each build() creates a separate component with
      // its own singletons.
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(cmsComponent, CMSComponent.class);
      return new ConfigComponentImplImpl(commonComponent, cmsComponent);
    }
  }

  /**
   * Scoped objects live in the DoubleCheck providers held here, so they are single instances per
   * component, not per process.
   */
  private static final class ConfigComponentImplImpl implements ConfigComponentImpl {
    /**
     * Only the common parent is kept; the CMS parent is reached solely through the providers
     * captured in initialize().
     */
    private final CommonComponent commonComponent;

    private final ConfigComponentImplImpl configComponentImplImpl = this;

    private Provider<Context> getApplicationContextProvider;

    private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<BuildConfigProvider> getBuildConfigProvider;

    /**
     * A config-specific client binding built from BuildConfigProvider. It is separate from
     * getOkHttpClientProvider, which forwards to the common parent's client.
     */
    private Provider<OkHttpClient> provideConfigOkHttpClientProvider;

    private Provider<ConfigService> provideConfigServiceProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    /**
     * Wrapped in DoubleCheck: the first get() builds the repository and later calls return that
     * instance. Locking ensures that concurrent first calls still yield one object.
     */
    private Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

    private Provider<DalvoLioRepositoryImpl> dalvoLioRepositoryImplProvider;

    private Provider<FeatureFlagWriter> getFeatureFlagWriterProvider;

    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    private Provider<ConfigFeatureFlagSource> configFeatureFlagSourceProvider;

    private Provider<ConfigFeatureFlagsInitializer> bindConfigFeatureFlagsWriterProvider;

    private Provider<Application> getApplicationProvider;

    private Provider<BuildFlavor> getBuildFlavorProvider;

    private Provider<VelsaVioIapApiCoroutineInterface> bindFoxIAPApiInterfaceProvider;

    private Provider<FoxIapSDKInitializer> foxIapSDKInitializerProvider;

    /**
     * Unscoped: each get() asks the module for a Single built from the one shared repository.
     */
    private Provider<Single<DcgConfig>> provideDcgConfigProvider;

    private ConfigComponentImplImpl(CommonComponent commonComponentParam,
        CMSComponent cmsComponentParam) {
      this.commonComponent = commonComponentParam;
      // Must run before any accessor is used, because those accessors read the provider fields it
      // fills.
      initialize(commonComponentParam, cmsComponentParam);
    }

    /**
     * Built anew on every call from the application context, the shared DalvoLio repository and a
     * freshly assembled ConfigService. Two calls therefore give two managers over the same
     * repository.
     */
    private DcgConfigManagerImpl dcgConfigManagerImpl() {
      return new DcgConfigManagerImpl(Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext()), dalvoLioRepositoryImplProvider.get(), getConfigService());
    }

    /**
     * A new instance on each call, needing only the context and JSON parser, so persistence
     * objects are never shared.
     */
    private DcgConfigPersistence dcgConfigPersistence() {
      return new DcgConfigPersistence(Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext()), Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser()));
    }

    /**
     * Creates a config client through the module's static method on each call, bypassing
     * provideConfigOkHttpClientProvider. It is used only by getConfigService().
     */
    private OkHttpClient namedOkHttpClient() {
      return ConfigModule_ProvideConfigOkHttpClientFactory.provideConfigOkHttpClient(Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
    }

    /**
     * Order matters because each factory captures the provider fields passed to it when it is
     * created, so every field must be assigned before a later line hands it on. For example,
     * moving the ConfigService line above the config client line would pass null into the service
     * factory, and the first get() would fail.
     */
    private void initialize(final CommonComponent commonComponentParam,
        final CMSComponent cmsComponentParam) {
      this.getApplicationContextProvider = new GetApplicationContextProvider(commonComponentParam);
      this.getFrontDoorPluginProvider = new GetFrontDoorPluginProvider(commonComponentParam);
      this.getGsonProvider = new GetGsonProvider(commonComponentParam);
      this.getBuildConfigProvider = new GetBuildConfigProviderProvider(commonComponentParam);
      this.provideConfigOkHttpClientProvider = ConfigModule_ProvideConfigOkHttpClientFactory.create(getBuildConfigProvider);
      this.provideConfigServiceProvider = ConfigModule_ProvideConfigServiceFactory.create(getGsonProvider, getFrontDoorPluginProvider, provideConfigOkHttpClientProvider);
      this.getJsonParserProvider = new GetJsonParserProvider(commonComponentParam);
      this.getOkHttpClientProvider = new GetOkHttpClientProvider(commonComponentParam);
      // The repository receives both HTTP bindings: the config client indirectly through
      // ConfigService, and the common client directly. Because the repository is scoped, the
      // unscoped ConfigService provider is resolved only when the repository is first built.
      this.dcgConfigRepositoryProvider = DoubleCheck.provider(DcgConfigRepository_Factory.create(getApplicationContextProvider, getFrontDoorPluginProvider, provideConfigServiceProvider, getJsonParserProvider, getOkHttpClientProvider));
      // Takes the scoped repository provider, so this repository and getDcgConfigRepository() work
      // with the same DcgConfigRepository.
      this.dalvoLioRepositoryImplProvider = DoubleCheck.provider(DalvoLioRepositoryImpl_Factory.create(dcgConfigRepositoryProvider, getOkHttpClientProvider, getJsonParserProvider, getApplicationContextProvider));
      this.getFeatureFlagWriterProvider = new GetFeatureFlagWriterProvider(cmsComponentParam);
      this.getFeatureFlagReaderProvider = new GetFeatureFlagReaderProvider(cmsComponentParam);
      this.configFeatureFlagSourceProvider = ConfigFeatureFlagSource_Factory.create(getFeatureFlagWriterProvider, getFeatureFlagReaderProvider);
      // ConfigFeatureFlagSource is exposed as ConfigFeatureFlagsInitializer, and the raw Provider
      // cast bridges the two generic types. The DoubleCheck wrap makes the unscoped source factory
      // yield one shared instance per component.
      this.bindConfigFeatureFlagsWriterProvider = DoubleCheck.provider((Provider) configFeatureFlagSourceProvider);
      this.getApplicationProvider = new GetApplicationProvider(commonComponentParam);
      this.getBuildFlavorProvider = new GetBuildFlavorProvider(cmsComponentParam);
      // Scoped, so the VelsaVio IAP interface is built once from the Application and build flavor.
      // foxIapSDKInitializerProvider below and getVelsaVioIapInterface() both get that same
      // instance.
      this.bindFoxIAPApiInterfaceProvider = DoubleCheck.provider(VelsaVioSDKInitializersModule_BindFoxIAPApiInterfaceFactory.create(getApplicationProvider, getBuildFlavorProvider));
      // The raw cast passes the scoped IAP interface provider where the factory expects its own
      // provider type. The initializer is scoped too, so its constructor runs once.
      this.foxIapSDKInitializerProvider = DoubleCheck.provider(FoxIapSDKInitializer_Factory.create(getApplicationProvider, (Provider) bindFoxIAPApiInterfaceProvider, getBuildFlavorProvider));
      // Shares dcgConfigRepositoryProvider, so every Single handed out by getConfigProvider() is
      // built from the one repository instance.
      this.provideDcgConfigProvider = ConfigModule_ProvideDcgConfigFactory.create(dcgConfigRepositoryProvider);
    }

    @Override
    public DcgConfigManager getDcgConfigManager() {
      return dcgConfigManagerImpl();
    }

    @Override
    public DcgConfigRepository getDcgConfigRepository() {
      return dcgConfigRepositoryProvider.get();
    }

    @Override
    public DalvoLioRepository getDalvoLioRepository() {
      return dalvoLioRepositoryImplProvider.get();
    }

    /**
     * Resolves the scoped repository, building it on first use, and calls the module method
     * directly, just as one get() on getConfigProvider() does.
     */
    @Override
    public Single<DcgConfig> getDcgConfig() {
      return ConfigModule_ProvideDcgConfigFactory.provideDcgConfig(dcgConfigRepositoryProvider.get());
    }

    @Override
    public ConfigPersistence getConfigPersistence() {
      return dcgConfigPersistence();
    }

    /**
     * Returns the same instance on every call, backed by the flag source set up in initialize().
     */
    @Override
    public ConfigFeatureFlagsInitializer getConfigFeatureFlagsInitializer() {
      return bindConfigFeatureFlagsWriterProvider.get();
    }

    /**
     * Declared as the VelsaVioSDKInitializer interface but backed by the scoped
     * FoxIapSDKInitializer, so all callers receive one object.
     */
    @Override
    public VelsaVioSDKInitializer getFoxIapSDKInitializer() {
      return foxIapSDKInitializerProvider.get();
    }

    @Override
    public VelsaVioIapApiCoroutineInterface getVelsaVioIapInterface() {
      return bindFoxIAPApiInterfaceProvider.get();
    }

    /**
     * Returns the provider itself rather than a value, so callers can defer building the Single
     * and ask for a new one on each get().
     */
    @Override
    public Provider<Single<DcgConfig>> getConfigProvider() {
      return provideDcgConfigProvider;
    }

    /**
     * Public, and also used by getDcgConfigManager(). Each call builds a new ConfigService with a
     * new config client from namedOkHttpClient(). It throws NullPointerException if the common
     * parent returns a null Gson or FrontDoorPlugin.
     */
    @Override
    public ConfigService getConfigService() {
      return ConfigModule_ProvideConfigServiceFactory.provideConfigService(Preconditions.checkNotNullFromComponent(commonComponent.getGson()), Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()), namedOkHttpClient());
    }

    /**
     * Adapts a parent getter and caches nothing. Each get() calls the parent again and null-checks
     * the result, failing with NullPointerException rather than injecting null.
     */
    private static final class GetApplicationContextProvider implements Provider<Context> {
      private final CommonComponent commonComponent;

      GetApplicationContextProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext());
      }
    }

    private static final class GetFrontDoorPluginProvider implements Provider<FrontDoorPlugin> {
      private final CommonComponent commonComponent;

      GetFrontDoorPluginProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public FrontDoorPlugin get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final CommonComponent commonComponent;

      GetGsonProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getGson());
      }
    }

    private static final class GetBuildConfigProviderProvider implements Provider<BuildConfigProvider> {
      private final CommonComponent commonComponent;

      GetBuildConfigProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public BuildConfigProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
      }
    }

    private static final class GetJsonParserProvider implements Provider<JsonParser> {
      private final CommonComponent commonComponent;

      GetJsonParserProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public JsonParser get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
      }
    }

    private static final class GetOkHttpClientProvider implements Provider<OkHttpClient> {
      private final CommonComponent commonComponent;

      GetOkHttpClientProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
      }
    }

    /**
     * Reads from the CMS parent rather than the common one. Like the other adapters, it forwards
     * and null-checks on every get().
     */
    private static final class GetFeatureFlagWriterProvider implements Provider<FeatureFlagWriter> {
      private final CMSComponent cmsComponent;

      GetFeatureFlagWriterProvider(CMSComponent cmsComponent) {
        this.cmsComponent = cmsComponent;
      }

      @Override
      public FeatureFlagWriter get() {
        return Preconditions.checkNotNullFromComponent(cmsComponent.getFeatureFlagWriter());
      }
    }

    private static final class GetFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
      private final CMSComponent cmsComponent;

      GetFeatureFlagReaderProvider(CMSComponent cmsComponent) {
        this.cmsComponent = cmsComponent;
      }

      @Override
      public FeatureFlagReader get() {
        return Preconditions.checkNotNullFromComponent(cmsComponent.getFeatureFlagReader());
      }
    }

    /**
     * Supplies the Application itself, apart from the Context binding above; only the two IAP
     * bindings consume it.
     */
    private static final class GetApplicationProvider implements Provider<Application> {
      private final CommonComponent commonComponent;

      GetApplicationProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
      }
    }

    /**
     * Both IAP bindings consume the build flavor. Because they are scoped, each sees the flavor
     * returned when it was first built.
     */
    private static final class GetBuildFlavorProvider implements Provider<BuildFlavor> {
      private final CMSComponent cmsComponent;

      GetBuildFlavorProvider(CMSComponent cmsComponent) {
        this.cmsComponent = cmsComponent;
      }

      @Override
      public BuildFlavor get() {
        return Preconditions.checkNotNullFromComponent(cmsComponent.getBuildFlavor());
      }
    }
  }
}
