/*
 * Wires three prebuilt components into an AppGraph. Builder collects a CoreComponent, a
 * StorageComponent and an app.network2.AppComponent, and build hands them to AppComponentImpl,
 * whose initialize links them into a chain of javax.inject providers. Small nested providers pull
 * single objects out of the components, rejecting null, and module-level factories such as
 * CoreServiceProvider combine those into services. Every accessor except getJsonAdapterFactory
 * reads through a SingleCheck or DoubleCheck wrapper, so it returns the object cached on its first
 * call; getJsonAdapterFactory builds a new object each time.
 */
package app.di4;

import android.app.Application;
import android.content.Context;

import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.model.shared.item.converters.moshi.AbstractItemJsonAdapterFactory;
import com.squareup.moshi.JsonAdapter;

import config.mapping.ConfigRepository;

import core.CoreComponent;

import network.Network2;
import app.network3.ProfileManager;
import app.network3.UserAgentProvider2;
import network.UserAgentProviderFactory;

import app.error2.ErrorMessageProvider;
import app.error2.ErrorMessageProviderFactory;

import io.reactivex.Single;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import storage.StorageComponent;

/**
 * 通过 {@link Builder} 构建 {@link AppComponent} 实例。
 */
public abstract class AppComponentFactory {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters may be called in any order, and again to replace a value, but build fails until all
     * three components are set.
     */
    public static final class Builder {

        private CoreComponent appModule;

        private StorageComponent storageModule;

        private app.network2.AppComponent configModule;

        public Builder appModule(CoreComponent appModule) {
            // Preconditions.checkNotNull throws NullPointerException immediately, so a null
            // component fails at the setter rather than later inside a provider's get.
            this.appModule = (CoreComponent) Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder storageModule(StorageComponent storageModule) {
            this.storageModule = (StorageComponent) Preconditions.checkNotNull(storageModule);
            return this;
        }

        public Builder configModule(app.network2.AppComponent configModule) {
            this.configModule = (app.network2.AppComponent) Preconditions.checkNotNull(configModule);
            return this;
        }

        private Builder() {
        }

        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class of the first
            // unset component, checked in the order core, storage, config.
            Preconditions.checkBuilderRequirement(appModule, CoreComponent.class);
            Preconditions.checkBuilderRequirement(storageModule, StorageComponent.class);
            Preconditions.checkBuilderRequirement(configModule, app.network2.AppComponent.class);
            // Each build creates a separate AppComponentImpl, so cached services are shared within
            // one built graph, not across builds.
            return new AppComponentImpl(appModule, storageModule, configModule);
        }
    }

    /**
     * Provider fields are raw types, so each accessor casts the provider's result to its declared
     * return type.
     */
    private static final class AppComponentImpl implements AppComponent {

        private Provider applicationProvider;

        private Provider configProvider;

        /**
         * Holds the nested SchedulerProvider, which reads configModule.getAdapter; it is passed
         * unwrapped to every AbstractItemJsonAdapterFactory, so each get asks the config component
         * again.
         */
        private Provider jsonFactoryProvider;

        private Provider schedulerProvider;

        private Provider downloadManagerProvider;

        private Provider imagesHelperProvider;

        private Provider contentProvider;

        private Provider contextProvider;

        private Provider preferencesProvider;

        private Provider dataProvider;

        private Provider searchProvider;

        private Provider searchService;

        private Provider feedProvider;

        private Provider feedRepositoryProvider;

        private Provider taskSchedulerProvider;

        private Provider vastParserProvider;

        private final AppComponentImpl component = this;

        private AppComponentImpl(CoreComponent appModule, StorageComponent storageModule, app.network2.AppComponent configModule) {
            // All providers are assigned before the constructor returns, so accessors work as soon
            // as build hands the object out.
            this.initialize(appModule, storageModule, configModule);
        }

        private AbstractItemJsonAdapterFactory createJsonAdapterFactory() {
            // A new factory on each call; it receives the provider itself rather than a resolved
            // value.
            return new AbstractItemJsonAdapterFactory(this.jsonFactoryProvider);
        }

        /**
         * Order matters: each create call copies the current field value, so a provider must be
         * assigned before any line that passes it on; moving the contextProvider line below
         * preferencesProvider would give PreferencesProvider a null provider that fails on its
         * first get.
         */
        private void initialize(CoreComponent appModule, StorageComponent storageModule, app.network2.AppComponent configModule) {
            this.applicationProvider = new ApplicationProvider(appModule);
            this.configProvider = new ConfigProvider(configModule);
            this.jsonFactoryProvider = new SchedulerProvider(configModule);
            // SingleCheck stores the first result without locking, so concurrent first calls may
            // each run CoreServiceProvider, while later calls see one stored value.
            this.schedulerProvider = SingleCheck.provider(CoreServiceProvider.create(this.applicationProvider));
            this.downloadManagerProvider = SingleCheck.provider(DownloadManagerProvider.create(this.applicationProvider, this.configProvider));
            // DoubleCheck.provider locks, so only one ImagesHelper is ever built.
            this.imagesHelperProvider = DoubleCheck.provider(ImagesHelperProvider.create());
            this.taskSchedulerProvider = SingleCheck.provider(TaskSchedulerProvider.create(this.applicationProvider));
            this.vastParserProvider = SingleCheck.provider(VastParserProvider.create(this.applicationProvider));
            // ContentProvider2, ContextProvider and DataProvider cache nothing; each get calls the
            // CoreComponent getter again, and caching comes only from the wrappers of the
            // providers that consume them.
            this.contentProvider = new ContentProvider2(appModule);
            this.contextProvider = new ContextProvider(appModule);
            this.preferencesProvider = SingleCheck.provider(PreferencesProvider.create(this.contextProvider));
            this.dataProvider = new DataProvider(appModule);
            // The unscoped provider is kept, and only its DoubleCheck.provider wrapper is used by
            // getSearchService.
            this.searchProvider = ErrorMessageProviderFactory.create(this.contentProvider, this.preferencesProvider, this.dataProvider);
            this.searchService = DoubleCheck.provider(this.searchProvider);
            this.feedProvider = UserAgentProviderFactory.create(this.contextProvider);
            this.feedRepositoryProvider = DoubleCheck.provider(this.feedProvider);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public ProfileManager getVastParser() {
            return (ProfileManager) this.vastParserProvider.get();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public UserAgentProvider2 getFeedRepository2() {
            return (UserAgentProvider2) this.feedRepositoryProvider.get();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public ErrorMessageProvider getSearchService() {
            return (ErrorMessageProvider) this.searchService.get();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Single getJobScheduler() {
            // Returns the Single that CoreServiceProvider built from the Application, the same
            // instance on repeat calls once cached.
            return (Single) this.schedulerProvider.get();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Network2 getDownloadManager2() {
            return (Network2) this.downloadManagerProvider.get();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Single getTaskScheduler() {
            // Comes from TaskSchedulerProvider, a Single cached separately from the one
            // getJobScheduler returns.
            return (Single) this.taskSchedulerProvider.get();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public ImagesHelper getImagesHelper() {
            return (ImagesHelper) this.imagesHelperProvider.get();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public JsonAdapter.Factory getJsonAdapterFactory() {
            // Not cached: each call returns a new AbstractItemJsonAdapterFactory sharing the same
            // jsonFactoryProvider.
            return createJsonAdapterFactory();
        }

        /**
         * checkNotNullFromComponent throws NullPointerException when getApplication returns null,
         * so downstream factories never receive a null Application.
         */
        private static final class ApplicationProvider implements Provider {

            private final CoreComponent module;

            ApplicationProvider(CoreComponent appModule) {
                this.module = appModule;
            }

            @Override
            public Application get() {
                return (Application) Preconditions.checkNotNullFromComponent(this.module.getApplication());
            }
        }

        /**
         * Supplies getSettings as the ConfigRepository input to DownloadManagerProvider, with the
         * same null check.
         */
        private static final class ConfigProvider implements Provider {

            private final app.network2.AppComponent configModule;

            ConfigProvider(app.network2.AppComponent configModule) {
                this.configModule = configModule;
            }

            @Override
            public ConfigRepository get() {
                return (ConfigRepository) Preconditions.checkNotNullFromComponent(this.configModule.getSettings());
            }
        }

        /**
         * Supplies the app Context to PreferencesProvider and UserAgentProviderFactory.
         */
        private static final class ContextProvider implements Provider {

            private final CoreComponent module;

            ContextProvider(CoreComponent appModule) {
                this.module = appModule;
            }

            @Override
            public Context get() {
                return (Context) Preconditions.checkNotNullFromComponent(this.module.getAppContext());
            }
        }

        /**
         * Supplies getSettings2 as the JsonConverter input to ErrorMessageProviderFactory.
         */
        private static final class DataProvider implements Provider {

            private final CoreComponent module;

            DataProvider(CoreComponent appModule) {
                this.module = appModule;
            }

            @Override
            public JsonConverter get() {
                return (JsonConverter) Preconditions.checkNotNullFromComponent(this.module.getSettings2());
            }
        }

        /**
         * Supplies getEnvironment as the StringProvider input to ErrorMessageProviderFactory.
         */
        private static final class ContentProvider2 implements Provider {

            private final CoreComponent module;

            ContentProvider2(CoreComponent appModule) {
                this.module = appModule;
            }

            @Override
            public StringProvider get() {
                return (StringProvider) Preconditions.checkNotNullFromComponent(this.module.getEnvironment());
            }
        }

        /**
         * Reads getAdapter from the config component; initialize stores this as
         * jsonFactoryProvider, not as a source for either scheduler accessor.
         */
        private static final class SchedulerProvider implements Provider {

            private final app.network2.AppComponent configModule;

            SchedulerProvider(app.network2.AppComponent configModule) {
                this.configModule = configModule;
            }

            @Override
            public Single get() {
                return (Single) Preconditions.checkNotNullFromComponent(this.configModule.getAdapter());
            }
        }
    }
}
