/*
 * Wires the authentication dependency graph. Builder collects five parent components, and build
 * checks that each was set before creating an AuthComponentImpl, whose constructor stores the
 * parents and then builds all providers in initialize. Small adapter providers fetch one object
 * from a parent on every get. DoubleCheck keeps a single AuthManager, its holder and
 * TorleRioFacade per component, and SingleCheck caches the event handler and playability selector.
 * Getters and inject methods read those providers or the parents directly, so one component hands
 * the same AuthManager to every view and to the facade.
 */
package auth.injection;

import android.content.SharedPreferences;
import app.activation.ActivationConfirmDialog;
import app.activation.ActivationInjector;
import app.activation.OnboardingProviderFragment;
import app.activation.OnboardingProviderInjector;
import app.activation.TorleRioExpiredFragment;
import app.activation.TorleRioExpiredInjector;
import app.activation.ProviderDetailFragment;
import app.activation.ProviderDetailFragmentInjector;
import app.activation.ProviderListFragment;
import app.activation.ProviderListFragmentInjector;
import app.analytics6.ActivityTracker;
import app.analytics6.AnalyticsTracker;
import app.di4.AppGraph;
import app.epg.items.Clock2;
import app.error2.ErrorMessageProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.playability.PlayabilitySourceFactory;
import app.resources13.AuthManager;
import authflow.AuthFlowFactory;
import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.authentication.view.AuthAwareLogoViewInjector;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.inject.ComponentBase;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import concurrency.AuthStateHolderFactory;
import concurrency.ErrorSlateFragment;
import concurrency.ErrorSlateFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import torlerio.TorleRioFacadeFactory;

public abstract class DaggerAuthComponent {
    /**
     * Each call gives a fresh Builder with nothing set; build succeeds only after all five setters
     * have run.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the parents until build; each field stays null until its setter runs, and a later call
     * to the same setter replaces the earlier value.
     */
    public static final class Builder {
        private app.network2.AppComponent sessionModule;
        private AppGraph configModule;
        private app.di6.AppComponent appComponent;
        private app.component.AppComponent networkModule;
        private ComponentBase injector;

        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException here, so a null parent fails at the setter
         * instead of at build.
         */
        public Builder networkModule(app.component.AppComponent networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException for the first unset parent, checked
         * in the order shown; each successful call yields a new graph with its own scoped
         * providers.
         */
        public AuthComponent build() {
            Preconditions.checkBuilderRequirement(this.sessionModule, app.network2.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.configModule, AppGraph.class);
            Preconditions.checkBuilderRequirement(this.appComponent, app.di6.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.networkModule, app.component.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.injector, ComponentBase.class);
            return new AuthComponentImpl(this.sessionModule, this.configModule, this.appComponent, this.networkModule, this.injector);
        }

        /**
         * Same null rule as the other setters; this parent supplies the feature-flag reader
         * through getNavigator.
         */
        public Builder injector(ComponentBase injector) {
            this.injector = Preconditions.checkNotNull(injector);
            return this;
        }

        /**
         * The parent most adapters and inject helpers draw from: device id, HTTP client,
         * preferences, trackers, dispatchers, environment and cache.
         */
        public Builder appComponent(app.di6.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Supplies getSettings, which every inject helper except the error-slate one reads.
         */
        public Builder sessionModule(app.network2.AppComponent sessionModule) {
            this.sessionModule = Preconditions.checkNotNull(sessionModule);
            return this;
        }

        /**
         * Read only by ProfileProvider; the component does not keep it after construction.
         */
        public Builder configModule(AppGraph configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }
    }

    /**
     * Holds one graph instance. Provider fields are assigned only in initialize, and because they
     * are raw Providers, each get result is cast to the expected type where it is used.
     */
    private static final class AuthComponentImpl implements AuthComponent {

        private Provider eventHandlerProvider;
        private Provider authStateProvider;
        private Provider authStateHolderProvider;
        private Provider deviceIdProvider;
        private Provider okHttpClientProvider;
        private Provider sessionStoreProvider;
        private Provider sharedPreferencesProvider;
        private Provider authRepositoryProvider;
        private Provider booleanFlagProvider;
        private Provider profileProvider;
        private Provider featureFlagReaderProvider;
        private Provider playabilitySourceProvider;
        private Provider playabilityStateSelectorProvider;
        private Provider featureConfigProvider;
        private Provider coroutineDispatcherProvider;
        private Provider networkStateProvider;
        /**
         * Parents are kept so the inject helpers and getAuthFlowFactory can query them at call
         * time; configModule needs no field because only ProfileProvider reads it.
         */
        private final app.di6.AppComponent appComponent;
        private final app.component.AppComponent networkModule;
        private final app.network2.AppComponent sessionModule;
        private final ComponentBase injector;

        private final AuthComponentImpl component;

        /**
         * Builds providers in dependency order: a provider must be assigned before it is passed to
         * a factory or wrapper, or that consumer would capture null. Adapters only store their
         * parent, so no parent method runs here.
         */
        private void initialize(final app.network2.AppComponent sessionModule, final AppGraph configModule, final app.di6.AppComponent appComponent, final app.component.AppComponent networkModule, final ComponentBase injector) {
            // authStateProvider is assigned inside the argument list so one DoubleCheck-wrapped
            // AuthStateFactory feeds the holder, the facade and the playability source;
            // DoubleCheck locks and caches, so provideAuthState runs at most once per component
            // even with concurrent first gets.
            this.authStateHolderProvider = DoubleCheck.provider(AuthStateHolderFactory.create(this.authStateProvider = DoubleCheck.provider(AuthStateFactory.getInstance())));
            this.deviceIdProvider = new DeviceIdProvider(appComponent);
            this.okHttpClientProvider = new OkHttpClientProvider(appComponent);
            this.sessionStoreProvider = new SessionStoreProvider(appComponent);
            this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponent);
            this.featureFlagReaderProvider = new FeatureFlagReaderProvider(injector);
            // Scoped facade built from six providers on its first get; every later get returns
            // that same object.
            this.authRepositoryProvider = DoubleCheck.provider(TorleRioFacadeFactory.create(this.deviceIdProvider, this.authStateProvider, this.okHttpClientProvider, this.sessionStoreProvider, this.sharedPreferencesProvider, this.featureFlagReaderProvider));
            this.booleanFlagProvider = new BooleanFlagProvider(appComponent);
            this.profileProvider = new ProfileProvider(configModule);
            // SingleCheck caches without locking, so concurrent first calls may each build a
            // handler, but once a value is stored every later call returns it.
            this.eventHandlerProvider = SingleCheck.provider(ProviderListScreenEventHandlerFactory.create(this.booleanFlagProvider, this.profileProvider));
            // Left unscoped here; the next line caches its product, which
            // getPlayabilityStateSelector casts to PlayabilityStateSelector.
            this.playabilitySourceProvider = PlayabilitySourceFactory.create(this.featureFlagReaderProvider, this.authStateProvider, this.authRepositoryProvider);
            this.playabilityStateSelectorProvider = SingleCheck.provider(this.playabilitySourceProvider);
            // These three stay unscoped; injectProviderListFragment wraps each in a fresh
            // DoubleCheck.lazy per injection.
            this.featureConfigProvider = new FeatureConfigProvider(appComponent);
            this.networkStateProvider = new NetworkStateProvider(appComponent);
            this.coroutineDispatcherProvider = new CoroutineDispatcherProvider(appComponent);
        }

        /**
         * Resolves each value when called. Parent getters go through checkNotNullFromComponent,
         * which throws NullPointerException on a null result, and the AuthManager comes from the
         * scoped provider. The flag argument uses injector.getNavigator, the same source
         * FeatureFlagReaderProvider reads.
         */
        private ActivationConfirmDialog injectActivering(ActivationConfirmDialog instance) {
            ActivationInjector.injectStrings(instance, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()));
            ActivationInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(sessionModule.getSettings()));
            ActivationInjector.injectPreAuthHelper(instance, (AuthManager) authStateProvider.get());
            ActivationInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(injector.getNavigator()));
            return instance;
        }


        /**
         * Sets the base logo view's fields first, then the auth-aware ones. AuthManager is the
         * scoped instance, while settings, flag reader and cache are fetched from the parents
         * again for each view.
         */
        private AuthAwareNetworkAndMvpdLogoView injectAuthAwareNetworkAndMvpdLogoView(AuthAwareNetworkAndMvpdLogoView instance) {
            NetworkAndMvpdLogoView_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(sessionModule.getSettings()));
            NetworkAndMvpdLogoView_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(injector.getNavigator()));
            AuthAwareLogoViewInjector.setAuthManager(instance, (AuthManager) authStateProvider.get());
            AuthAwareLogoViewInjector.setMvpdManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getCache()));
            return instance;
        }

        /**
         * Needs only the environment strings, so this is the one helper that touches neither
         * sessionModule nor AuthManager.
         */
        private ErrorSlateFragment injectErrorSlateFragment(ErrorSlateFragment instance) {
            ErrorSlateFragmentInjector.injectStrings(instance, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()));
            return instance;
        }

        /**
         * Receives settings and environment but no AuthManager, so this injection never calls
         * authStateProvider.
         */
        private OnboardingProviderFragment injectOnboardingProviderFragment(OnboardingProviderFragment instance) {
            OnboardingProviderInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(sessionModule.getSettings()));
            OnboardingProviderInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()));
            return instance;
        }

        /**
         * Needs only the sessionModule settings.
         */
        private TorleRioExpiredFragment injectTorleRioExpiredFragment(TorleRioExpiredFragment instance) {
            TorleRioExpiredInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(sessionModule.getSettings()));
            return instance;
        }

        /**
         * Handler and AuthManager come from cached providers, so they are the same objects
         * getEventHandler and getAuthState return; tracker and resources are fetched from
         * networkModule right away. The last three are each wrapped in a new DoubleCheck.lazy per
         * call. The parent is not asked until the fragment first calls get, and that Lazy keeps
         * the value afterwards, so two fragments each fetch their own.
         */
        private ProviderListFragment injectProviderListFragment(ProviderListFragment instance) {
            ProviderListFragmentInjector.injectEventHandler(instance, (ProviderListScreenEventHandler) eventHandlerProvider.get());
            ProviderListFragmentInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(networkModule.getNotificationStore()));
            ProviderListFragmentInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(sessionModule.getSettings()));
            ProviderListFragmentInjector.injectSettings(instance, (AuthManager) authStateProvider.get());
            ProviderListFragmentInjector.injectResources(instance, Preconditions.checkNotNullFromComponent(networkModule.getPlaybackService()));
            ProviderListFragmentInjector.injectCoordinator(instance, DoubleCheck.lazy(featureConfigProvider));
            ProviderListFragmentInjector.injectRouter(instance, DoubleCheck.lazy(networkStateProvider));
            ProviderListFragmentInjector.injectNavigator(instance, DoubleCheck.lazy(coroutineDispatcherProvider));
            return instance;
        }

        /**
         * Reached only through injectProviderView; it gets settings from sessionModule and the
         * shared AuthManager.
         */
        private ProviderDetailFragment injectProviderDetailFragment(ProviderDetailFragment instance) {
            ProviderDetailFragmentInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(sessionModule.getSettings()));
            ProviderDetailFragmentInjector.injectSettings(instance, (AuthManager) authStateProvider.get());
            return instance;
        }

        /**
         * This adapter and those like it cache nothing: every get calls the parent again, and
         * checkNotNullFromComponent throws NullPointerException if the parent returns null.
         */
        private static final class DeviceIdProvider implements Provider {
            private final app.di6.AppComponent component;

            DeviceIdProvider(app.di6.AppComponent component) {
                this.component = component;
            }

            @Override
            public String get() {
                return Preconditions.checkNotNullFromComponent(component.getDeviceId());
            }
        }

        private static final class OkHttpClientProvider implements Provider {
            private final app.di6.AppComponent component;

            OkHttpClientProvider(app.di6.AppComponent component) {
                this.component = component;
            }

            @Override
            public OkHttpClient get() {
                return Preconditions.checkNotNullFromComponent(component.getOkHttpClient());
            }
        }

        private static final class SessionStoreProvider implements Provider {
            private final app.di6.AppComponent component;

            SessionStoreProvider(app.di6.AppComponent component) {
                this.component = component;
            }

            /**
             * The parent's getScheduler result is handed out as the Clock2 that
             * TorleRioFacadeFactory receives as its fourth input.
             */
            @Override
            public Clock2 get() {
                return Preconditions.checkNotNullFromComponent(component.getScheduler());
            }
        }

        private static final class SharedPreferencesProvider implements Provider {
            private final app.di6.AppComponent component;

            SharedPreferencesProvider(app.di6.AppComponent component) {
                this.component = component;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(component.getPreferences());
            }
        }

        /**
         * Reads from injector rather than appComponent; its getNavigator result becomes the
         * FeatureFlagReader passed to the facade and the playability source.
         */
        private static final class FeatureFlagReaderProvider implements Provider {
            private final ComponentBase injector;

            FeatureFlagReaderProvider(ComponentBase injector) {
                this.injector = injector;
            }

            @Override
            public FeatureFlagReader get() {
                return Preconditions.checkNotNullFromComponent(injector.getNavigator());
            }
        }

        private static final class BooleanFlagProvider implements Provider {
            private final app.di6.AppComponent component;

            BooleanFlagProvider(app.di6.AppComponent component) {
                this.component = component;
            }

            /**
             * The only adapter without a null check; the isDebugBuild value becomes the event
             * handler's enabled flag.
             */
            @Override
            public Boolean get() {
                return component.isDebugBuild();
            }
        }

        /**
         * The only adapter backed by configModule; its getSearchService result is handed out as
         * the event handler's ErrorMessageProvider.
         */
        private static final class ProfileProvider implements Provider {
            private final AppGraph dependencies;

            ProfileProvider(AppGraph dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ErrorMessageProvider get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSearchService());
            }
        }

        /**
         * Used only through the Lazy given to ProviderListFragment, so getActivityTracker runs
         * only when the fragment first asks.
         */
        private static final class FeatureConfigProvider implements Provider {
            private final app.di6.AppComponent component;

            FeatureConfigProvider(app.di6.AppComponent component) {
                this.component = component;
            }

            @Override
            public ActivityTracker get() {
                return Preconditions.checkNotNullFromComponent(component.getActivityTracker());
            }
        }

        /**
         * Same lazy-only use as FeatureConfigProvider, here for getAnalyticsTracker.
         */
        private static final class NetworkStateProvider implements Provider {
            private final app.di6.AppComponent component;

            NetworkStateProvider(app.di6.AppComponent component) {
                this.component = component;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(component.getAnalyticsTracker());
            }
        }

        /**
         * Also used only lazily, for getCoroutineDispatchers.
         */
        private static final class CoroutineDispatcherProvider implements Provider {
            private final app.di6.AppComponent component;

            CoroutineDispatcherProvider(app.di6.AppComponent component) {
                this.component = component;
            }

            @Override
            public CoroutineDispatchers get() {
                return Preconditions.checkNotNullFromComponent(component.getCoroutineDispatchers());
            }
        }

        /**
         * Returns the SingleCheck-cached handler, the same one injected into ProviderListFragment.
         */
        @Override
        public ProviderListScreenEventHandler getEventHandler() {
            return (ProviderListScreenEventHandler) eventHandlerProvider.get();
        }

        /**
         * The DoubleCheck instance shared with the facade, the playability source and every helper
         * that injects an AuthManager.
         */
        @Override
        public AuthManager getAuthState() {
            return (AuthManager) authStateProvider.get();
        }

        /**
         * Unscoped: every call builds a new AuthFlowFactory from appComponent.getSettings2.
         */
        @Override
        public AuthFlowFactory getAuthFlowFactory() {
            return new AuthFlowFactory(Preconditions.checkNotNullFromComponent(appComponent.getSettings2()));
        }

        /**
         * The public inject methods only delegate to the private helpers and ignore the returned
         * value, which is the same object that was passed in.
         */
        @Override
        public void injectFlow(ErrorSlateFragment errorSlateFragment) {
            injectErrorSlateFragment(errorSlateFragment);
        }

        @Override
        public void injectSignInView(ProviderListFragment providerListFragment) {
            injectProviderListFragment(providerListFragment);
        }

        @Override
        public void injectProviderView(ProviderDetailFragment providerDetailFragment) {
            injectProviderDetailFragment(providerDetailFragment);
        }

        /**
         * The first call builds the scoped facade; later calls return the same object.
         */
        @Override
        public TorleRioFacade getAuthRepository() {
            return (TorleRioFacade) authRepositoryProvider.get();
        }

        @Override
        public void injectFragment(OnboardingProviderFragment onboardingProviderFragment) {
            injectOnboardingProviderFragment(onboardingProviderFragment);
        }

        @Override
        public void injectLoginView(TorleRioExpiredFragment torleRioExpiredFragment) {
            injectTorleRioExpiredFragment(torleRioExpiredFragment);
        }

        @Override
        public void injectActivityView(ActivationConfirmDialog instance) {
            injectActivering(instance);
        }

        @Override
        public void injectNetworkLogoView(AuthAwareNetworkAndMvpdLogoView instance) {
            injectAuthAwareNetworkAndMvpdLogoView(instance);
        }

        /**
         * Cached by SingleCheck over PlayabilitySourceFactory; the cast throws ClassCastException
         * if that factory's product is not a PlayabilityStateSelector.
         */
        @Override
        public PlayabilityStateSelector getPlayabilityStateSelector() {
            return (PlayabilityStateSelector) playabilityStateSelectorProvider.get();
        }

        /**
         * Parents are stored before initialize runs, and initialize reads its parameters rather
         * than these fields. Calling initialize again would replace every provider and discard the
         * cached AuthManager and facade.
         */
        private AuthComponentImpl(app.network2.AppComponent sessionModule, AppGraph configModule, app.di6.AppComponent appComponent, app.component.AppComponent networkModule, ComponentBase injector) {
            this.component = this;
            this.appComponent = appComponent;
            this.networkModule = networkModule;
            this.sessionModule = sessionModule;
            this.injector = injector;
            initialize(sessionModule, configModule, appComponent, networkModule, injector);
        }

    }
}
