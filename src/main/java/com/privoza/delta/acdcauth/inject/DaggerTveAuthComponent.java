/*
 * Wires the authentication dependency graph from three parent components (config, common, CMS)
 * into a top-level component, plus a child component created through getAcdcAuthComponentBuilder.
 * Each parent getter is wrapped in a small Provider, and module factories consume those providers.
 * DoubleCheck or SingleCheck then decides whether a factory runs once or on every request. The
 * child must be built from an existing top-level instance because its initialize reads the
 * parent's provider fields directly. Calling getRepo pulls the whole chain on demand: remote
 * repository, Retrofit, interceptors, AcdcApi and config values, each created only when first
 * asked for.
 */
package com.privoza.delta.acdcauth.inject;

import android.app.Application;

import com.privoza.delta.acdcauth.authentication.AcdcRemoteRepository;
import com.privoza.delta.acdcauth.authentication.AcdcRemoteRepository_Factory;
import com.privoza.delta.acdcauth.authentication.AcdcRepository;
import com.privoza.delta.acdcauth.authentication.VelsaVioAuthApiRxWrapper;
import com.privoza.delta.acdcauth.authentication.VelsaVioAuthApiRxWrapper_Factory;
import com.privoza.delta.acdcauth.authentication.network.AcdcApiService;
import com.privoza.delta.acdcauth.data.AcdcApi;
import com.privoza.delta.acdcauth.data.AcdcApiEndpoints;
import com.privoza.delta.acdcauth.data.AcdcAuth;
import com.privoza.delta.acdcauth.data.AuthNetwork;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.ApiKeyProvider;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.MvpdSubscription;
import com.privoza.delta.configuration.models.TempPreflightDegradation;
import com.privoza.delta.configuration.models.torlerio.TorleRio;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.CMSComponent;
import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.HashMap;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Cannot be instantiated; the only entry point is the static builder(), which hands back a
 * top-level component implementation behind the TveAuthComponent interface.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTveAuthComponent {
  private DaggerTveAuthComponent() {
  }

  // Returns a fresh Builder each call, so two callers never share half-filled state.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the three parent components; every one is mandatory and there are no defaults.
  // Calling a setter twice keeps the last value.
  public static final class Builder {
    private ConfigComponent configComponent;

    private CommonComponent commonComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    public Builder configComponent(ConfigComponent configComponent) {
      // Rejects null at the moment of setting, so a missing parent shows up at the call site
      // rather than later inside build.
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * Each checkBuilderRequirement throws if that component was never set. Every successful build
     * creates a separate graph with its own cached singletons, so building twice yields two
     * unrelated VelsaVio interfaces and wrappers.
     */
    public TveAuthComponent build() {
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new TveAuthComponentImpl(configComponent, commonComponent, cMSComponent);
    }
  }

  // Holds the parent-level providers; they are assigned once in initialize and afterwards only
  // read, both here and by child components.
  private static final class TveAuthComponentImpl implements TveAuthComponent {
    /**
     * Self reference handed to each child builder so children can read this instance's provider
     * fields.
     */
    private final TveAuthComponentImpl tveAuthComponentImpl = this;

    /**
     * The Get*Provider fields have no caching wrapper: every get() calls through to the parent
     * component's getter again.
     */
    private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    private Provider<Application> getApplicationProvider;

    private Provider<VelsaVioAuthApiInterface> provideVelsaVioAuthApiInterfaceProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<BuildFlavor> getBuildFlavorProvider;

    private Provider<VelsaVioAuthApiRxWrapper> velsaVioAuthApiRxWrapperProvider;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    private Provider<String> getDeviceIdProvider;

    private Provider<JwtAccessTokenKeyInterceptor> getAccessTokenKeyInterceptorProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<DateProvider> getDateProvider;

    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    private TveAuthComponentImpl(ConfigComponent configComponentParam,
        CommonComponent commonComponentParam, CMSComponent cMSComponentParam) {

      // All provider fields are filled before the constructor returns, so no public method can see
      // a null provider.
      initialize(configComponentParam, commonComponentParam, cMSComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConfigComponent configComponentParam,
        final CommonComponent commonComponentParam, final CMSComponent cMSComponentParam) {
      // Order matters where one provider feeds another: getApplicationProvider must be assigned
      // before the VelsaVio interface factory and the wrapper factory receive it, otherwise they
      // would capture null.
      this.getAccessTokenInteractorProvider = new GetAccessTokenInteractorProvider(commonComponentParam);
      this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(configComponentParam);
      this.getApplicationProvider = new GetApplicationProvider(commonComponentParam);
      // DoubleCheck makes the VelsaVio API interface a thread-safe singleton for this component's
      // lifetime.
      this.provideVelsaVioAuthApiInterfaceProvider = DoubleCheck.provider(TveAuthModule_ProvideVelsaVioAuthApiInterfaceFactory.create(getApplicationProvider));
      this.getSchedulerProvider = new GetSchedulerProviderProvider(commonComponentParam);
      this.getBuildFlavorProvider = new GetBuildFlavorProvider(cMSComponentParam);
      // The wrapper combines config repository, VelsaVio interface, application, schedulers and
      // build flavor. SingleCheck caches the first result without locking, so concurrent first
      // calls may create more than one wrapper before one is cached.
      this.velsaVioAuthApiRxWrapperProvider = SingleCheck.provider(VelsaVioAuthApiRxWrapper_Factory.create(getDcgConfigRepositoryProvider, provideVelsaVioAuthApiInterfaceProvider, getApplicationProvider, getSchedulerProvider, getBuildFlavorProvider));
      // These remaining parent providers are not used at this level; they are stored only for
      // child components to pick up in their own initialize.
      this.getOkHttpClientProvider = new GetOkHttpClientProvider(commonComponentParam);
      this.getDeviceIdProvider = new GetDeviceIdProvider(commonComponentParam);
      this.getAccessTokenKeyInterceptorProvider = new GetAccessTokenKeyInterceptorProvider(commonComponentParam);
      this.getJsonParserProvider = new GetJsonParserProvider(commonComponentParam);
      this.getDateProvider = new GetDateProviderProvider(commonComponentParam);
      this.getFeatureFlagReaderProvider = new GetFeatureFlagReaderProvider(cMSComponentParam);
    }

    @Override
    public AuthTokenUpdatePolicy getAuthTokenUpdatePolicy() {
      // Builds a new policy on every call. DoubleCheck.lazy defers fetching the interactor and
      // wrapper until the policy first calls get on each Lazy, then memoizes it; the wrapper
      // behind it is the component-wide cached one, so all policies share it.
      return new AuthTokenUpdatePolicy(DoubleCheck.lazy(getAccessTokenInteractorProvider), DoubleCheck.lazy(velsaVioAuthApiRxWrapperProvider));
    }

    @Override
    public AcdcAuthComponent.Builder getAcdcAuthComponentBuilder() {
      // A new builder per call; each child built from it gets its own scoped instances but shares
      // this parent's.
      return new AcdcAuthComponentBuilder(tveAuthComponentImpl);
    }

    /**
     * Child builder: configAuthModule and configUpsellPromoModule must be supplied, while the
     * network interceptor, API and repo modules fall back to no-argument instances when omitted.
     */
    private static final class AcdcAuthComponentBuilder implements AcdcAuthComponent.Builder {
      private final TveAuthComponentImpl tveAuthComponentImpl;

      private NetworkInterceptorModule networkInterceptorModule;

      private ConfigAuthModule configAuthModule;

      private ConfigUpsellPromoModule configUpsellPromoModule;

      private AcdcApiModule acdcApiModule;

      private AcdcRepoModule acdcRepoModule;

      private AcdcAuthComponentBuilder(TveAuthComponentImpl tveAuthComponentImpl) {
        this.tveAuthComponentImpl = tveAuthComponentImpl;
      }

      @Override
      public AcdcAuthComponentBuilder networkInterceptorModule(
          NetworkInterceptorModule networkInterceptorModule) {
        this.networkInterceptorModule = Preconditions.checkNotNull(networkInterceptorModule);
        return this;
      }

      @Override
      public AcdcAuthComponentBuilder configAuthModule(ConfigAuthModule configAuthModule) {
        this.configAuthModule = Preconditions.checkNotNull(configAuthModule);
        return this;
      }

      @Override
      public AcdcAuthComponentBuilder configUpsellPromoModule(
          ConfigUpsellPromoModule configUpsellPromoModule) {
        this.configUpsellPromoModule = Preconditions.checkNotNull(configUpsellPromoModule);
        return this;
      }

      @Override
      public AcdcAuthComponentBuilder acdcApiModule(AcdcApiModule acdcApiModule) {
        this.acdcApiModule = Preconditions.checkNotNull(acdcApiModule);
        return this;
      }

      @Override
      public AcdcAuthComponentBuilder acdcRepoModule(AcdcRepoModule acdcRepoModule) {
        this.acdcRepoModule = Preconditions.checkNotNull(acdcRepoModule);
        return this;
      }

      @Override
      public AcdcAuthComponent build() {
        // Default module only when the caller did not supply one; a supplied module is never
        // replaced.
        if (networkInterceptorModule == null) {
          this.networkInterceptorModule = new NetworkInterceptorModule();
        }
        // These two modules have no default, so build throws if either is missing. Defaults
        // assigned just above stay on the builder even when this check fails.
        Preconditions.checkBuilderRequirement(configAuthModule, ConfigAuthModule.class);
        Preconditions.checkBuilderRequirement(configUpsellPromoModule, ConfigUpsellPromoModule.class);
        if (acdcApiModule == null) {
          this.acdcApiModule = new AcdcApiModule();
        }
        if (acdcRepoModule == null) {
          this.acdcRepoModule = new AcdcRepoModule();
        }
        // The parent reference is what lets the child reuse the Application, device id, OkHttp
        // client, JSON parser and other parent bindings.
        return new AcdcAuthComponentImpl(tveAuthComponentImpl, networkInterceptorModule, configAuthModule, configUpsellPromoModule, acdcApiModule, acdcRepoModule);
      }
    }

    /**
     * Child component: one instance per build, and its DoubleCheck and SingleCheck providers cache
     * per instance, not globally.
     */
    private static final class AcdcAuthComponentImpl implements AcdcAuthComponent {
      private final AcdcAuthComponentImpl acdcAuthComponentImpl = this;

      /**
       * Read directly in initialize to borrow the parent's provider fields.
       */
      private final TveAuthComponentImpl tveAuthComponentImpl;

      /**
       * Kept as a field, unlike the other modules, because getRepo calls into this module on every
       * request after initialization.
       */
      private final AcdcRepoModule acdcRepoModule;

      private Provider<String> provideDeviceModelProvider;

      private Provider<String> provideDeviceOsNameProvider;

      private Provider<Api> provideConfigAuthApiProvider;

      private Provider<String> provideAuthBaseUrlProvider;

      private Provider<ApiKeyProvider> provideApiKeyProvider;

      private Provider<String> provideAuthApiKeyProvider;

      private Provider<HashMap<String, AuthNetwork>> provideAcdcNetworksProvider;

      private Provider<HashMap<String, AuthNetwork>> providePremiumPackagesProvider;

      private Provider<String> provideRequestorIdProvider;

      private Provider<TorleRio> provideTorleRioProvider;

      private Provider<String> provideSuccessUrlProvider;

      private Provider<String> provideSuccessUriProvider;

      private Provider<TempPreflightDegradation> provideTempPreflightDegradationProvider;

      private Provider<AcdcAuth> provideAcdcAuthProvider;

      private Provider<String> provideUpsellPromoPackageProvider;

      private Provider<AcdcApiEndpoints> provideAcdcApiEndPointProvider;

      private Provider<AcdcApi> provideAcdcApiProvider;

      private Provider<Long> provideDefaultServerTimeoutProvider;

      private Provider<ApiKeyInterceptor> provideApiKeyInterceptorProvider;

      private Provider<DeviceParametersInterceptor> provideDeviceParameterInterceptorProvider;

      private Provider<Retrofit> provideRetrofitProvider;

      private Provider<AcdcApiService> provideAcdcApiServiceProvider;

      private Provider<MvpdSubscription> provideRequiredMvpdNetworksProvider;

      private Provider<AcdcRemoteRepository> acdcRemoteRepositoryProvider;

      private AcdcAuthComponentImpl(TveAuthComponentImpl tveAuthComponentImpl,
          NetworkInterceptorModule networkInterceptorModule, ConfigAuthModule configAuthModule,
          ConfigUpsellPromoModule configUpsellPromoModule, AcdcApiModule acdcApiModule,
          AcdcRepoModule acdcRepoModuleParam) {
        this.tveAuthComponentImpl = tveAuthComponentImpl;
        this.acdcRepoModule = acdcRepoModuleParam;

        initialize(networkInterceptorModule, configAuthModule, configUpsellPromoModule, acdcApiModule, acdcRepoModuleParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final NetworkInterceptorModule networkInterceptorModule,
          final ConfigAuthModule configAuthModule,
          final ConfigUpsellPromoModule configUpsellPromoModule,
          final AcdcApiModule acdcApiModule, final AcdcRepoModule acdcRepoModuleParam) {
        // Each line may use only providers assigned above it: for example
        // provideConfigAuthApiProvider must precede the base URL, API key and endpoint providers,
        // or their factories would capture null.
        this.provideDeviceModelProvider = SingleCheck.provider(AcdcApiModule_ProvideDeviceModelFactory.create(acdcApiModule));
        this.provideDeviceOsNameProvider = SingleCheck.provider(AcdcApiModule_ProvideDeviceOsNameFactory.create(acdcApiModule));
        this.provideConfigAuthApiProvider = SingleCheck.provider(ConfigAuthModule_ProvideConfigAuthApiFactory.create(configAuthModule));
        this.provideAuthBaseUrlProvider = SingleCheck.provider(AcdcApiModule_ProvideAuthBaseUrlFactory.create(acdcApiModule, provideConfigAuthApiProvider));
        this.provideApiKeyProvider = SingleCheck.provider(ConfigAuthModule_ProvideApiKeyProviderFactory.create(configAuthModule, tveAuthComponentImpl.getApplicationProvider));
        // The auth API key comes from two inputs: the config Api and an ApiKeyProvider built with
        // the parent's Application.
        this.provideAuthApiKeyProvider = SingleCheck.provider(AcdcApiModule_ProvideAuthApiKeyFactory.create(acdcApiModule, provideConfigAuthApiProvider, provideApiKeyProvider));
        // Both network maps are DoubleCheck, so every consumer within this child receives the same
        // HashMap instance.
        this.provideAcdcNetworksProvider = DoubleCheck.provider(ConfigAuthModule_ProvideAcdcNetworksFactory.create(configAuthModule));
        this.providePremiumPackagesProvider = DoubleCheck.provider(ConfigAuthModule_ProvidePremiumPackagesFactory.create(configAuthModule));
        this.provideRequestorIdProvider = SingleCheck.provider(ConfigAuthModule_ProvideRequestorIdFactory.create(configAuthModule));
        this.provideTorleRioProvider = SingleCheck.provider(ConfigAuthModule_ProvideTorleRioFactory.create(configAuthModule));
        this.provideSuccessUrlProvider = SingleCheck.provider(ConfigAuthModule_ProvideSuccessUrlFactory.create(configAuthModule));
        this.provideSuccessUriProvider = SingleCheck.provider(ConfigAuthModule_ProvideSuccessUriFactory.create(configAuthModule));
        this.provideTempPreflightDegradationProvider = SingleCheck.provider(ConfigAuthModule_ProvideTempPreflightDegradationFactory.create(configAuthModule));
        // AcdcAuth is assembled from seven config-derived values, the two network maps among them,
        // all resolved on first get.
        this.provideAcdcAuthProvider = DoubleCheck.provider(AcdcApiModule_ProvideAcdcAuthFactory.create(acdcApiModule, provideAcdcNetworksProvider, providePremiumPackagesProvider, provideRequestorIdProvider, provideTorleRioProvider, provideSuccessUrlProvider, provideSuccessUriProvider, provideTempPreflightDegradationProvider));
        this.provideUpsellPromoPackageProvider = DoubleCheck.provider(ConfigUpsellPromoModule_ProvideUpsellPromoPackageFactory.create(configUpsellPromoModule));
        this.provideAcdcApiEndPointProvider = DoubleCheck.provider(AcdcApiModule_ProvideAcdcApiEndPointFactory.create(acdcApiModule, provideConfigAuthApiProvider, provideUpsellPromoPackageProvider));
        // AcdcApi is the hub: it combines the parent's device id with device model, OS name, base
        // URL, API key, AcdcAuth and endpoints. Both interceptors and Retrofit depend on it, so it
        // is created when either is first requested.
        this.provideAcdcApiProvider = DoubleCheck.provider(AcdcApiModule_ProvideAcdcApiFactory.create(acdcApiModule, tveAuthComponentImpl.getDeviceIdProvider, provideDeviceModelProvider, provideDeviceOsNameProvider, provideAuthBaseUrlProvider, provideAuthApiKeyProvider, provideAcdcAuthProvider, provideAcdcApiEndPointProvider));
        this.provideDefaultServerTimeoutProvider = SingleCheck.provider(ConfigAuthModule_ProvideDefaultServerTimeoutFactory.create(configAuthModule));
        // The API key and device parameter interceptors both read from the single cached AcdcApi
        // instance.
        this.provideApiKeyInterceptorProvider = DoubleCheck.provider(NetworkInterceptorModule_ProvideApiKeyInterceptorFactory.create(networkInterceptorModule, provideAcdcApiProvider));
        this.provideDeviceParameterInterceptorProvider = DoubleCheck.provider(NetworkInterceptorModule_ProvideDeviceParameterInterceptorFactory.create(networkInterceptorModule, provideAcdcApiProvider));
        // Retrofit is built from the parent's OkHttpClient and JWT interceptor plus the local
        // AcdcApi, timeout and two interceptors; DoubleCheck caches one per child.
        this.provideRetrofitProvider = DoubleCheck.provider(AcdcRepoModule_ProvideRetrofitFactory.create(acdcRepoModuleParam, tveAuthComponentImpl.getOkHttpClientProvider, provideAcdcApiProvider, provideDefaultServerTimeoutProvider, tveAuthComponentImpl.getAccessTokenKeyInterceptorProvider, provideApiKeyInterceptorProvider, provideDeviceParameterInterceptorProvider));
        // No caching wrapper: the module's provide method runs on every get, and only the Retrofit
        // it reads from is cached.
        this.provideAcdcApiServiceProvider = AcdcRepoModule_ProvideAcdcApiServiceFactory.create(acdcRepoModuleParam, provideRetrofitProvider);
        this.provideRequiredMvpdNetworksProvider = SingleCheck.provider(ConfigAuthModule_ProvideRequiredMvpdNetworksFactory.create(configAuthModule));
        // The repository mixes subcomponent bindings with parent ones; the VelsaVio wrapper it
        // receives is shared across all subcomponents of this parent.
        this.acdcRemoteRepositoryProvider = DoubleCheck.provider(AcdcRemoteRepository_Factory.create(provideAcdcApiServiceProvider, provideAcdcApiProvider, tveAuthComponentImpl.velsaVioAuthApiRxWrapperProvider, provideRequiredMvpdNetworksProvider, tveAuthComponentImpl.getAccessTokenInteractorProvider, tveAuthComponentImpl.getJsonParserProvider, tveAuthComponentImpl.getDateProvider, tveAuthComponentImpl.getFeatureFlagReaderProvider));
      }

      @Override
      public AcdcRepository getRepo() {
        // First call creates and caches the remote repository; the module method still runs on
        // every call, and its result is not cached here.
        return AcdcRepoModule_ProvideAcdcRepositoryFactory.provideAcdcRepository(acdcRepoModule, acdcRemoteRepositoryProvider.get());
      }
    }

    /**
     * Adapter from a parent getter to Provider. checkNotNullFromComponent throws if the parent
     * returns null, and every get repeats the parent call.
     */
    private static final class GetAccessTokenInteractorProvider implements Provider<AccessTokenInteractor> {
      private final CommonComponent commonComponent;

      GetAccessTokenInteractorProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public AccessTokenInteractor get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
      }
    }

    private static final class GetDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
      private final ConfigComponent configComponent;

      GetDcgConfigRepositoryProvider(ConfigComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public DcgConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
      }
    }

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

    private static final class GetSchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final CommonComponent commonComponent;

      GetSchedulerProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
      }
    }

    private static final class GetBuildFlavorProvider implements Provider<BuildFlavor> {
      private final CMSComponent cMSComponent;

      GetBuildFlavorProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public BuildFlavor get() {
        return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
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
     * Typed only as Provider<String>, so it is told apart from the child's several String
     * providers by field name alone; swapping fields in initialize would not fail to compile.
     */
    private static final class GetDeviceIdProvider implements Provider<String> {
      private final CommonComponent commonComponent;

      GetDeviceIdProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId());
      }
    }

    /**
     * Supplies the JWT interceptor that the child adds to Retrofit alongside its own API key and
     * device parameter interceptors.
     */
    private static final class GetAccessTokenKeyInterceptorProvider implements Provider<JwtAccessTokenKeyInterceptor> {
      private final CommonComponent commonComponent;

      GetAccessTokenKeyInterceptorProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public JwtAccessTokenKeyInterceptor get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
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

    private static final class GetDateProviderProvider implements Provider<DateProvider> {
      private final CommonComponent commonComponent;

      GetDateProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public DateProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider());
      }
    }

    private static final class GetFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
      private final CMSComponent cMSComponent;

      GetFeatureFlagReaderProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public FeatureFlagReader get() {
        // Feature flags reach the child's remote repository through this provider, the last parent
        // binding that repository receives.
        return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
      }
    }
  }
}
