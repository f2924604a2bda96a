/*
 * Wires the app's object graph: a builder takes a collection.ui.AppComponent module and a
 * ComponentBase, then AppComponentImpl sets up a chain of providers once in initialize. Small
 * inner providers read values from the two modules on each get, factories combine them, and
 * DoubleCheck wraps those that must exist once per component. Public accessors either read a
 * cached provider or, for the data manager and config service, build new objects on every call.
 */
package app.network2;

import android.app.Application;
import android.content.Context;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.configuration.ConfigService;
import com.privoza.delta.inject.ComponentBase;
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiInterfaceCoroutine;
import com.google.gson.Gson;

import analytics.AnalyticsTracker;
import com.privoza.delta.build.BuildConfigProvider;
import config.ConfigMappingFactory;
import config.mapping.ConfigSource;
import config.mapping.ConfigRepository;
import config.FallbackImage;
import config.OnboardingViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import events.EventBus;
import app.featureflags.FeatureFlagApplier;
import featureflags.FeatureFlagApplierFactory;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import flagwriter.FeatureFlagWriter;
import iap.IapModule;
import dalvolio.DalvoLioProvider;
import app.config5.DalvoLioRepository;
import app.iap6.IapConfigurer;
import iapconfigurer.IapConfigurerFactory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public abstract class DaggerAppComponent {
    /**
     * Both with* methods must be called before build.
     */
    public static AppSubcomponent.Builder builder(){
        return new BuilderImpl();
    }

    /**
     * Holds the two modules until build. The setters return this, so calls can chain in any order.
     */
    private static final class BuilderImpl implements AppSubcomponent.Builder {

        private collection.ui.AppComponent appModule;
        private ComponentBase injectModule;

        @Override
        public AppSubcomponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class if its
            // setter was never called.
            Preconditions.checkBuilderRequirement(appModule, collection.ui.AppComponent.class);
            Preconditions.checkBuilderRequirement(injectModule, ComponentBase.class);
            return new AppComponentImpl(appModule, injectModule);
        }

        @Override
        public BuilderImpl withInjectModule(ComponentBase injectModule) {
            // Null is rejected at once with NullPointerException, so build only ever sees fields
            // that are non-null or unset.
            this.injectModule = Preconditions.checkNotNull(injectModule);
            return this;
        }

        @Override
        public BuilderImpl withAppModule(collection.ui.AppComponent appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Holds every provider for one component instance. Cached providers give one object per
     * AppComponentImpl, not one per process.
     */
    private static final class AppComponentImpl implements AppSubcomponent {
        private final AppComponentImpl self = this;

        /**
         * Used by the accessors that bypass the providers, createDataManager, createHttpClient and
         * getConfigService. initialize reads the constructor parameter instead.
         */
        private final collection.ui.AppComponent module;

        private Provider contextProvider;

        private Provider httpConfigProvider;

        private Provider commonProvider;

        private Provider gsonProvider;

        /**
         * Not cached: each get asks NetworkModule for a client. Only configServiceProvider reads
         * it, and that provider in turn feeds only the FallbackImage factory behind
         * adapterProvider.
         */
        private Provider okHttpClientFactory;

        private Provider configServiceProvider;

        private Provider utilProvider;

        private Provider okHttpProvider;

        private Provider dispatcherProvider;

        private Provider configProvider;

        private Provider clientProvider;

        /**
         * Not cached on its own. It is read only through profileProvider, which keeps its first
         * result.
         */
        private Provider repositoryProvider;

        private Provider profileProvider;

        /**
         * The cached ConfigRepository. Storage, analytics, cacheProvider, getSettings and
         * getAdapter all share this one instance.
         */
        private Provider adapterProvider;

        private Provider storageProvider;

        private Provider analyticsProvider;

        private Provider applicationProvider;

        private Provider eventsProvider;

        private Provider iapProvider;

        private Provider playbackProvider;

        private Provider cacheProvider;

        /**
         * Builds a new DalvoLioRepository on each call. It pairs the cached storage with a
         * ConfigService that getConfigService also builds anew, so two calls give two repositories
         * and two config-service requests.
         */
        private DalvoLioRepository createDataManager() {
            DalvoLioRepository result =
                    new DalvoLioRepository(
                            Preconditions.checkNotNullFromComponent(module.getAppContext()),
                            (ConfigSource) storageProvider.get(),
                            getConfigService());
            return result;
        }

        /**
         * Order matters here. Each factory captures the provider fields passed to it, so a field
         * used before it is assigned is captured as null and fails with NullPointerException on
         * the first get. Module-backed providers come first, then the HTTP and config services,
         * the feature flags, the cached adapter, and last the objects that depend on it.
         */
        private void initialize(final collection.ui.AppComponent module, final ComponentBase injectModule) {
            this.contextProvider = new ContextProvider(module);
            this.httpConfigProvider = new HttpConfigProvider(module);
            this.commonProvider = new CommonProvider(module);
            this.gsonProvider = new GsonProvider(module);
            this.okHttpClientFactory =
                    OkHttpClientFactory.create(contextProvider, httpConfigProvider);
            this.configServiceProvider =
                    ConfigServiceFactory.create(gsonProvider, commonProvider, okHttpClientFactory);
            this.utilProvider = new UtilProvider(module);
            this.okHttpProvider = new OkHttpProvider(module);
            this.dispatcherProvider = new DispatcherProvider(module);
            this.configProvider = new ConfigProvider(injectModule);
            this.clientProvider = new ClientProvider(injectModule);
            // Both the reader and the writer come from injectModule, through getNavigator and
            // getPlayer.
            this.repositoryProvider =
                    FeatureFlagApplierFactory.create(configProvider, clientProvider);
            // DoubleCheck keeps the first applier, so featureFlagApplier returns the same instance
            // every time.
            this.profileProvider = DoubleCheck.provider(repositoryProvider);
            // Seven inputs feed FallbackImage. Its result is the object cast to ConfigRepository
            // in getSettings and getAdapter.
            this.adapterProvider =
                    DoubleCheck.provider(
                            FallbackImage.create(
                                    contextProvider,
                                    commonProvider,
                                    configServiceProvider,
                                    utilProvider,
                                    okHttpProvider,
                                    dispatcherProvider,
                                    profileProvider));
            // Captures the cached adapter, so it must follow adapterProvider. It yields the
            // ConfigSource returned by getStorage and passed into createDataManager.
            this.storageProvider =
                    DoubleCheck.provider(
                            OnboardingViewModel.create(
                                    adapterProvider, okHttpProvider, utilProvider, contextProvider));
            // Analytics is derived only from the cached adapter and is itself cached.
            this.analyticsProvider = DoubleCheck.provider(ConfigMappingFactory.create(adapterProvider));
            this.applicationProvider = new ApplicationProvider(module);
            this.eventsProvider = new EventsProvider(module);
            // The IAP API and the configurer share one cached IAP instance. playbackProvider must
            // come after iapProvider because it captures it.
            this.iapProvider = DoubleCheck.provider(IapModule.create(applicationProvider, eventsProvider));
            this.playbackProvider = DoubleCheck.provider(IapConfigurerFactory.create(applicationProvider, iapProvider, eventsProvider));
            // Not cached, and it wraps the cached adapter, so each get calls provideAdapter again
            // on the same repository.
            this.cacheProvider = AdapterFactory.create(adapterProvider);
        }

        /**
         * Reads the context and the module's getAnalyticsTracker value (used as the
         * BuildConfigProvider) directly, not through contextProvider and httpConfigProvider. Each
         * call asks NetworkModule for a client.
         */
        private OkHttpClient createHttpClient() {
            Context context = Preconditions.checkNotNullFromComponent(module.getAppContext());
            BuildConfigProvider buildConfigProvider =
                    Preconditions.checkNotNullFromComponent(module.getAnalyticsTracker());
            return OkHttpClientFactory.provideOkHttpClient(context, buildConfigProvider);
        }

        @Override
        public IapConfigurer getPlaybackManager() {
            // DoubleCheck returns the same IapConfigurer for the life of this component.
            return (IapConfigurer) playbackProvider.get();
        }

        @Override
        public FeatureFlagApplier featureFlagApplier() {
            return (FeatureFlagApplier) profileProvider.get();
        }

        @Override
        public AnalyticsTracker getAnalytics() {
            return (AnalyticsTracker) analyticsProvider.get();
        }

        @Override
        public ConfigRepository getSettings() {
            return (ConfigRepository) adapterProvider.get();
        }

        @Override
        public DalvoLioProvider getDataManager() {
            // Not cached; see createDataManager.
            return createDataManager();
        }

        @Override
        public VelsaVioIapApiInterfaceCoroutine getIapApi() {
            return (VelsaVioIapApiInterfaceCoroutine) iapProvider.get();
        }

        @Override
        public ConfigSource getStorage() {
            return (ConfigSource) storageProvider.get();
        }

        @Override
        public io.reactivex.Single getAdapter() {
            // Makes the same calls as cacheProvider.get(): the cached repository passed through
            // AdapterFactory.provideAdapter.
            return AdapterFactory.provideAdapter((ConfigRepository) adapterProvider.get());
        }

        @Override
        public Provider getCacheProvider() {
            // Returns the provider itself so callers can ask for a Single later. Each get runs
            // provideAdapter again.
            return cacheProvider;
        }

        @Override
        public ConfigService getConfigService() {
            // Builds a ConfigService from module getters and a newly requested HTTP client on
            // every call. It does not go through configServiceProvider.
            return ConfigServiceFactory.provideConfigService(Preconditions.checkNotNullFromComponent(module.getGson()), Preconditions.checkNotNullFromComponent(module.getAppState()), createHttpClient());
        }

        /**
         * module must be stored before anything calls createDataManager, createHttpClient or
         * getConfigService.
         */
        private AppComponentImpl(collection.ui.AppComponent module, ComponentBase injectModule) {
            this.module = module;
            initialize(module, injectModule);
        }

        /**
         * Each module-backed provider reads its getter on every get and throws
         * NullPointerException if the module returns null. None of them caches.
         */
        private static final class ContextProvider implements Provider {
            private final collection.ui.AppComponent module;

            ContextProvider(collection.ui.AppComponent module) {
                this.module = module;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(module.getAppContext());
            }
        }

        private static final class HttpConfigProvider implements Provider {
            private final collection.ui.AppComponent module;

            HttpConfigProvider(collection.ui.AppComponent module) {
                this.module = module;
            }

            @Override
            public BuildConfigProvider get() {
                // Returns the module's getAnalyticsTracker result as the BuildConfigProvider that
                // OkHttpClientFactory needs.
                return Preconditions.checkNotNullFromComponent(module.getAnalyticsTracker());
            }
        }

        private static final class CommonProvider implements Provider {
            private final collection.ui.AppComponent module;

            CommonProvider(collection.ui.AppComponent module) {
                this.module = module;
            }

            @Override
            public EnvironmentSettings get() {
                return Preconditions.checkNotNullFromComponent(module.getAppState());
            }
        }

        private static final class GsonProvider implements Provider {
            private final collection.ui.AppComponent module;

            GsonProvider(collection.ui.AppComponent module) {
                this.module = module;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(module.getGson());
            }
        }

        private static final class UtilProvider implements Provider {
            private final collection.ui.AppComponent module;

            UtilProvider(collection.ui.AppComponent module) {
                this.module = module;
            }

            @Override
            public JsonConverter get() {
                // Supplies the module's getSettings2 value as the JsonConverter given to
                // FallbackImage and OnboardingViewModel.
                return Preconditions.checkNotNullFromComponent(module.getSettings2());
            }
        }

        private static final class OkHttpProvider implements Provider {
            private final collection.ui.AppComponent module;

            OkHttpProvider(collection.ui.AppComponent module) {
                this.module = module;
            }

            @Override
            public OkHttpClient get() {
                return Preconditions.checkNotNullFromComponent(module.getOkHttpClient());
            }
        }

        private static final class DispatcherProvider implements Provider {
            private final collection.ui.AppComponent module;

            DispatcherProvider(collection.ui.AppComponent module) {
                this.module = module;
            }

            @Override
            public CoroutineDispatchers get() {
                return Preconditions.checkNotNullFromComponent(module.getCoroutineDispatchers());
            }
        }

        private static final class ConfigProvider implements Provider {
            private final ComponentBase injectModule;

            ConfigProvider(ComponentBase injectModule) {
                this.injectModule = injectModule;
            }

            @Override
            public FeatureFlagWriter get() {
                // The injectModule's getPlayer result serves as the feature-flag writer.
                return Preconditions.checkNotNullFromComponent(injectModule.getPlayer());
            }
        }

        private static final class ClientProvider implements Provider {
            private final ComponentBase injectModule;

            ClientProvider(ComponentBase injectModule) {
                this.injectModule = injectModule;
            }

            @Override
            public FeatureFlagReader get() {
                // The injectModule's getNavigator result serves as the feature-flag reader.
                return Preconditions.checkNotNullFromComponent(injectModule.getNavigator());
            }
        }

        private static final class ApplicationProvider implements Provider {
            private final collection.ui.AppComponent module;

            ApplicationProvider(collection.ui.AppComponent module) {
                this.module = module;
            }

            @Override
            public Application get() {
                // Supplies the Application to IapModule and IapConfigurerFactory.
                return Preconditions.checkNotNullFromComponent(module.getApplication());
            }
        }

        private static final class EventsProvider implements Provider {
            private final collection.ui.AppComponent module;

            EventsProvider(collection.ui.AppComponent module) {
                this.module = module;
            }

            @Override
            public EventBus get() {
                // Supplies the event bus to both IAP factories, reading it from the module on each
                // get.
                return Preconditions.checkNotNullFromComponent(module.getEvents());
            }
        }
    }
}
