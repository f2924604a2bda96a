/*
 * Builds the onboarding dependency graph from nine parent components and uses it to fill the
 * fields of onboarding screens and the IapActivity. The builder collects each parent and rejects
 * null, and build refuses to continue until all nine are present. The implementation stores the
 * parents and creates its Provider fields once, in initialize, during construction. Most values
 * are fetched from a parent getter at each injection, while D2CScreenRepository and
 * OnboardingAnalytics sit behind DoubleCheck providers, so each component instance builds one of
 * each and shares it with every screen it injects. Public inject methods hand the target to a
 * private helper that sets it field by field through static injector classes.
 */
package app.component2;

import com.privoza.delta.common.accessibility.AccessibilityHelper;
import app.account.AuthService;
import activities.IapActivityInjector;
import analytics.Analytics;
import android.content.SharedPreferences;
import app.AppComponent;
import auth.injection.AuthSubcomponent;
import app.resources13.AuthManager;
import billing.IapComponent;
import checkout.PaymentPresenterFactory;
import app.epg.items.Clock2;
import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.d2c.activity.IapActivity;
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.PaymentScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.PlanSelectionScreenEventHandler;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordViewDelegate_MembersInjector;
import com.privoza.delta.d2c.onboarding.login.ScreenFactory;
import com.privoza.delta.d2c.onboarding.login.SignInFragment2;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegateFactory;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegateFactory;
import com.privoza.delta.recaptcha.FoxRecaptcha;
import config.mapping.ConfigSource;
import config.mapping.ConfigRepository;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import device.GetDeviceFamilyNameUseCase;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import app.error2.ErrorMessageProvider;
import gender.FieldInjector;
import gender.SubscriptionFragment;
import helpers.AccountHelper;
import helpers.SignUpOptionScreenEventHandler;
import helpers.UserLookup;
import iap.IapConnectionManager;
import iap.IapInteractor;
import app.iap6.IapConfigurer;
import javax.inject.Provider;
import managers.DataManager;
import mapping.SubscriptionMapper;
import app.analytics.segment.CompositeProfileMetricsReporter;
import app.analytics.segment.UserProfileMetricsFacade;
import network.NetworkComponent;
import app.callbacks4.PaymentFragment;
import app.callbacks4.ViewFieldInjector;
import plans.PlanPresenterFactory;
import profile.ProfileAccountInteractor;
import profile.ProfileAuthService;
import app.profile.ProfileRepository;
import purchase.PurchaseAnalytics;
import app.content2.D2CScreenRepository;
import screens.LinearCreative;
import signup.BaseView;
import signup.BaseViewInjector;
import signup.EmailPasswordFieldInjector;
import app.plans.selection.EmailPasswordFragment;
import signup.PlanSelectionFieldInjector;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment;
import app.subscriber.name.FieldBinder;
import app.subscriber.name.SubscriberNameFragment;
import subscription2.SubscriptionStatusProvider;
import tasks.TaskScheduler;
import telemetry.TelemetryProvider;
import di.providers.FragmentTimeTracker;
import di.providers.OnboardingAnalytics;
import di.providers.ProviderFactory;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import app.analytics6.ActivityTracker;
import app.analytics6.AnalyticsTracker;

public abstract class DaggerOnboardingComponent {

    /**
     * Returns a new builder on each call, so builders share nothing. Each build call makes a
     * separate implementation with its own scoped instances.
     */
    public static ScopedOnboardingComponent.Builder builder() {
        return new DaggerOnboardingBuilder();
    }

    /**
     * Holds the nine parents until build. Setters may be called in any order, and calling one
     * setter again replaces the value it stored before.
     */
    private static final class DaggerOnboardingBuilder implements ScopedOnboardingComponent.Builder {
        /**
         * Each field is null until its setter runs. The field names follow the setter names, not
         * the stored types: networkModule holds the AuthSubcomponent and userModule the
         * NetworkComponent, so match parents by type when wiring.
         */
        private AppComponent appModule;
        private core.AppComponent coreModule;
        private navigation.AppComponent navigationModule;
        private IapComponent apiModule;
        private NetworkComponent userModule;
        private storage.AppGraph storageModule;
        private data.AppGraph dataModule;
        private AuthSubcomponent networkModule;
        private ScreenFactory loginModule;

        @Override // app.component2.ScopedOnboardingComponent.Builder
        public ScopedOnboardingComponent.Builder setAppModule(AppComponent appComponent) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null parent
            // fails at the setter rather than later during injection. Every setter below follows
            // the same pattern.
            this.appModule = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override // app.component2.ScopedOnboardingComponent.Builder
        public ScopedOnboardingComponent.Builder setCoreModule(core.AppComponent appComponent) {
            this.coreModule = (core.AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override // app.component2.ScopedOnboardingComponent.Builder
        public ScopedOnboardingComponent.Builder setUserModule(NetworkComponent networkComponent) {
            this.userModule = (NetworkComponent) Preconditions.checkNotNull(networkComponent);
            return this;
        }

        @Override // app.component2.ScopedOnboardingComponent.Builder
        public ScopedOnboardingComponent.Builder setStorageModule(storage.AppGraph appGraph) {
            this.storageModule = (storage.AppGraph) Preconditions.checkNotNull(appGraph);
            return this;
        }

        @Override // app.component2.ScopedOnboardingComponent.Builder
        public ScopedOnboardingComponent.Builder setDataModule(data.AppGraph appGraph) {
            this.dataModule = (data.AppGraph) Preconditions.checkNotNull(appGraph);
            return this;
        }

        @Override // app.component2.ScopedOnboardingComponent.Builder
        public ScopedOnboardingComponent.Builder setNavigationModule(navigation.AppComponent appComponent) {
            this.navigationModule = (navigation.AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override // app.component2.ScopedOnboardingComponent.Builder
        public ScopedOnboardingComponent.Builder setNetworkModule(AuthSubcomponent authSubcomponent) {
            this.networkModule = (AuthSubcomponent) Preconditions.checkNotNull(authSubcomponent);
            return this;
        }

        @Override // app.component2.ScopedOnboardingComponent.Builder
        public ScopedOnboardingComponent.Builder setApiModule(IapComponent iapComponent) {
            this.apiModule = (IapComponent) Preconditions.checkNotNull(iapComponent);
            return this;
        }

        @Override // app.component2.ScopedOnboardingComponent.Builder
        public ScopedOnboardingComponent.Builder setLoginModule(ScreenFactory screenFactory) {
            this.loginModule = (ScreenFactory) Preconditions.checkNotNull(screenFactory);
            return this;
        }

        @Override // app.component2.ScopedOnboardingComponent.Builder
        public ScopedOnboardingComponent build() {
            // Each check throws IllegalStateException naming the class when its setter was never
            // called. The checks run in this fixed order, so if several parents are missing, only
            // the first in this list is reported.
            Preconditions.checkBuilderRequirement(this.appModule, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.coreModule, core.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.dataModule, data.AppGraph.class);
            Preconditions.checkBuilderRequirement(this.userModule, NetworkComponent.class);
            Preconditions.checkBuilderRequirement(this.storageModule, storage.AppGraph.class);
            Preconditions.checkBuilderRequirement(this.navigationModule, navigation.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.networkModule, AuthSubcomponent.class);
            Preconditions.checkBuilderRequirement(this.apiModule, IapComponent.class);
            Preconditions.checkBuilderRequirement(this.loginModule, ScreenFactory.class);
            // The argument order must match the constructor's parameters (app, core, data,
            // network, storage, navigation, auth, iap, screen factory), not the field order.
            // Because data.AppGraph and storage.AppGraph are distinct types, swapping them does
            // not compile.
            return new OnboardingComponentImpl(this.appModule, this.coreModule, this.dataModule, this.userModule, this.storageModule, this.navigationModule, this.networkModule, this.apiModule, this.loginModule);
        }
    }

    /**
     * Final fields keep the parents for direct lookups at injection time. The non-final Provider
     * fields are filled by initialize inside the constructor and are not reassigned after it.
     */
    private static final class OnboardingComponentImpl implements ScopedOnboardingComponent {
        private final AppComponent appModule;
        private final IapComponent apiModule;
        private Provider<FoxRecaptcha> recaptchaProvider;
        /**
         * Several Provider fields carry names that differ from their types: this one supplies
         * Analytics, and telemetryProvider supplies AuthManager. Go by the declared type and the
         * adapter that initialize assigns.
         */
        private Provider<Analytics> schedulerProvider;
        private final navigation.AppComponent navigationModule;
        /**
         * These two hold providers of the connection-delegate factories that PaymentFragment and
         * PlanSelectionFragment receive at injection.
         */
        private Provider<PaymentViewIapConnectionDelegate.Factory> paymentDelegateProvider;
        private Provider<IapConnectionManager> paymentStateProvider;
        private Provider<AnalyticsTracker> planDelegateProvider;
        private Provider<PlansSelectionIapConnectionDelegate.Factory> plansDelegateProvider;
        private final ScreenFactory loginModule;
        private final storage.AppGraph storageModule;
        private final core.AppComponent coreModule;
        private PaymentPresenterFactory paymentPresenterFactory;
        private final NetworkComponent userModule;
        private final data.AppGraph dataModule;
        private Provider<D2CScreenRepository> sessionDataProvider;
        private Provider<OnboardingAnalytics> navigationHelperProvider;
        private PlanPresenterFactory planPresenterFactory;
        private Provider<TaskScheduler> sessionProvider;
        private final AuthSubcomponent networkModule;
        private Provider<AuthService> identityProvider;
        private Provider<ConfigRepository> settingsProvider;
        private Provider<ConfigSource> extraConfigProvider;
        private Provider<CoroutineDispatchers> coroutineDispatcherProvider;
        private Provider<IapInteractor> iapProvider;
        private Provider<AccessTokenInteractor> subBuilder;
        private Provider<ProfileAuthService> dataStoreProvider;
        private Provider<ProfileAccountInteractor> networkProvider;
        private Provider<ProfileRepository> cacheProvider;
        private Provider<JsonConverter> commonProvider;
        private Provider<AuthManager> telemetryProvider;
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<IapConfigurer> tokenProvider;
        private Provider<TelemetryProvider> navigationProvider;
        private final OnboardingComponentImpl self = this;

        /**
         * Each get fetches ConfigRepository from core.AppComponent.getSettings again and caches
         * nothing, so any caching must come from a DoubleCheck wrapper. checkNotNullFromComponent
         * throws NullPointerException if the parent returns null. Every adapter class below
         * follows this same fetch-and-check pattern.
         */
        private static final class ConfigProvider implements Provider<ConfigRepository> {
            private final core.AppComponent networkAppComponent;

            ConfigProvider(core.AppComponent networkAppComponent) {
                this.networkAppComponent = networkAppComponent;
            }

            @Override
            public ConfigRepository get() {
                return (ConfigRepository) Preconditions.checkNotNullFromComponent(this.networkAppComponent.getSettings());
            }
        }

        /**
         * Supplies ProfileRepository from the storage graph's getRepository. This differs from
         * NetworkProvider, which calls getProfileRepository on the same graph and returns a
         * ProfileAccountInteractor.
         */
        private static final class CacheProvider implements Provider<ProfileRepository> {
            private final storage.AppGraph profileAppGraph;

            CacheProvider(storage.AppGraph appGraph) {
                this.profileAppGraph = appGraph;
            }

            @Override
            public ProfileRepository get() {
                return (ProfileRepository) Preconditions.checkNotNullFromComponent(this.profileAppGraph.getRepository());
            }
        }

        /**
         * Supplies JsonConverter through getSettings2, the same getter that injectLoginFragment3
         * calls directly.
         */
        private static final class CommonProvider implements Provider<JsonConverter> {
            private final AppComponent appComponent;

            CommonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public JsonConverter get() {
                return (JsonConverter) Preconditions.checkNotNullFromComponent(this.appComponent.getSettings2());
            }
        }

        /**
         * Used in two places: as an input to the scoped screen repository, and wrapped in a Lazy
         * for EmailPasswordFragment.
         */
        private static final class CoroutineDispatcherProvider implements Provider<CoroutineDispatchers> {
            private final AppComponent appComponent;

            CoroutineDispatcherProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CoroutineDispatchers get() {
                return (CoroutineDispatchers) Preconditions.checkNotNullFromComponent(this.appComponent.getCoroutineDispatchers());
            }
        }

        /**
         * Supplies ProfileAuthService from the storage graph. This is a different type and source
         * from the AuthService that IdentityProvider takes from NetworkComponent.
         */
        private static final class DataStoreProvider implements Provider<ProfileAuthService> {
            private final storage.AppGraph profileAppGraph;

            DataStoreProvider(storage.AppGraph appGraph) {
                this.profileAppGraph = appGraph;
            }

            @Override
            public ProfileAuthService get() {
                return (ProfileAuthService) Preconditions.checkNotNullFromComponent(this.profileAppGraph.getAuthService());
            }
        }

        /**
         * Feeds IapInteractor only into the screen repository. The fragments read IapInteractor
         * straight from apiModule instead.
         */
        private static final class IapProvider implements Provider<IapInteractor> {
            private final IapComponent iapComponent;

            IapProvider(IapComponent iapComponent) {
                this.iapComponent = iapComponent;
            }

            @Override
            public IapInteractor get() {
                return (IapInteractor) Preconditions.checkNotNullFromComponent(this.iapComponent.getIapInteractor());
            }
        }

        /**
         * Supplies AuthService from NetworkComponent. In this class it is read only through the
         * Lazy that createRouter builds, so it is first fetched when a SubscriptionStatusProvider
         * asks for it.
         */
        private static final class IdentityProvider implements Provider<AuthService> {
            private final NetworkComponent networkComponent;

            IdentityProvider(NetworkComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public AuthService get() {
                return (AuthService) Preconditions.checkNotNullFromComponent(this.networkComponent.getAuthService());
            }
        }

        /**
         * Supplies TelemetryProvider through getPlaybackService. Its only use here is as the input
         * to ProviderFactory for the scoped OnboardingAnalytics.
         */
        private static final class NavigationProvider implements Provider<TelemetryProvider> {
            private final navigation.AppComponent componentAppComponent;

            NavigationProvider(navigation.AppComponent appComponent) {
                this.componentAppComponent = appComponent;
            }

            @Override
            public TelemetryProvider get() {
                return (TelemetryProvider) Preconditions.checkNotNullFromComponent(this.componentAppComponent.getPlaybackService());
            }
        }

        /**
         * Supplies ProfileAccountInteractor through the storage graph's getProfileRepository. It
         * is shared by the screen repository and the Lazy inside each SubscriptionStatusProvider.
         */
        private static final class NetworkProvider implements Provider<ProfileAccountInteractor> {
            private final storage.AppGraph profileAppGraph;

            NetworkProvider(storage.AppGraph appGraph) {
                this.profileAppGraph = appGraph;
            }

            @Override
            public ProfileAccountInteractor get() {
                return (ProfileAccountInteractor) Preconditions.checkNotNullFromComponent(this.profileAppGraph.getProfileRepository());
            }
        }

        /**
         * Supplies AccessTokenInteractor through getAuthenticator and is stored in the field
         * subBuilder.
         */
        private static final class PaymentPlanProvider implements Provider<AccessTokenInteractor> {
            private final AppComponent appComponent;

            PaymentPlanProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AccessTokenInteractor get() {
                return (AccessTokenInteractor) Preconditions.checkNotNullFromComponent(this.appComponent.getAuthenticator());
            }
        }

        /**
         * Supplies IapConnectionManager. It is the single input to both the payment and the plan
         * presenter factories created in initialize.
         */
        private static final class PaymentStateProvider implements Provider<IapConnectionManager> {
            private final IapComponent iapComponent;

            PaymentStateProvider(IapComponent iapComponent) {
                this.iapComponent = iapComponent;
            }

            @Override
            public IapConnectionManager get() {
                return (IapConnectionManager) Preconditions.checkNotNullFromComponent(this.iapComponent.getIapConnectionManager());
            }
        }

        /**
         * Supplies AnalyticsTracker. A plan selection event handler receives it only as a Lazy, so
         * it is first fetched when that handler calls get.
         */
        private static final class PlanDelegateProvider implements Provider<AnalyticsTracker> {
            private final AppComponent appComponent;

            PlanDelegateProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTracker get() {
                return (AnalyticsTracker) Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker());
            }
        }

        /**
         * Supplies FoxRecaptcha through getRecaptcha. EmailPasswordFragment receives it as a Lazy.
         */
        private static final class RecaptchaProvider implements Provider<FoxRecaptcha> {
            private final AppComponent appComponent;

            RecaptchaProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FoxRecaptcha get() {
                return (FoxRecaptcha) Preconditions.checkNotNullFromComponent(this.appComponent.getRecaptcha());
            }
        }

        /**
         * Supplies Analytics through core.AppComponent.getScheduler and is stored in the field
         * schedulerProvider.
         */
        private static final class AnalyticsProvider implements Provider<Analytics> {
            private final core.AppComponent coreModule;

            AnalyticsProvider(core.AppComponent appComponent) {
                this.coreModule = appComponent;
            }

            @Override
            public Analytics get() {
                return (Analytics) Preconditions.checkNotNullFromComponent(this.coreModule.getScheduler());
            }
        }

        /**
         * Supplies ConfigSource through core.AppComponent.getStorage. It feeds both the screen
         * repository and the Lazy in each SubscriptionStatusProvider.
         */
        private static final class SecondaryConfigProvider implements Provider<ConfigSource> {
            private final core.AppComponent networkAppComponent;

            SecondaryConfigProvider(core.AppComponent appComponent) {
                this.networkAppComponent = appComponent;
            }

            @Override
            public ConfigSource get() {
                return (ConfigSource) Preconditions.checkNotNullFromComponent(this.networkAppComponent.getStorage());
            }
        }

        /**
         * Supplies TaskScheduler from the data graph, used as an input to the screen repository.
         */
        private static final class SessionProvider implements Provider<TaskScheduler> {
            private final data.AppGraph appGraph;

            SessionProvider(data.AppGraph appGraph) {
                this.appGraph = appGraph;
            }

            @Override
            public TaskScheduler get() {
                return (TaskScheduler) Preconditions.checkNotNullFromComponent(this.appGraph.getTaskScheduler());
            }
        }

        /**
         * Supplies SharedPreferences from getPreferences, used as an input to the screen
         * repository.
         */
        private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AppComponent appComponent;

            SharedPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SharedPreferences get() {
                return (SharedPreferences) Preconditions.checkNotNullFromComponent(this.appComponent.getPreferences());
            }
        }

        /**
         * Supplies AuthManager from AuthSubcomponent.getAuthState and is stored in the field
         * telemetryProvider.
         */
        private static final class AuthManagerProvider implements Provider<AuthManager> {
            private final AuthSubcomponent authSubcomponent;

            AuthManagerProvider(AuthSubcomponent authSubcomponent) {
                this.authSubcomponent = authSubcomponent;
            }

            @Override
            public AuthManager get() {
                return (AuthManager) Preconditions.checkNotNullFromComponent(this.authSubcomponent.getAuthState());
            }
        }

        /**
         * Supplies IapConfigurer through getPlaybackManager and is stored in tokenProvider, the
         * last input to the screen repository.
         */
        private static final class TokenProvider implements Provider<IapConfigurer> {
            private final core.AppComponent networkAppComponent;

            TokenProvider(core.AppComponent appComponent) {
                this.networkAppComponent = appComponent;
            }

            @Override
            public IapConfigurer get() {
                return (IapConfigurer) Preconditions.checkNotNullFromComponent(this.networkAppComponent.getPlaybackManager());
            }
        }

        /**
         * Builds a new DateFormatter on each call, from the Clock2 that appModule.getScheduler
         * returns and the StringProvider from getEnvironment. Each SignInFragment2 injection
         * therefore gets its own formatter.
         */
        private DateFormatter createDateFormatter() {
            return new DateFormatter((Clock2) Preconditions.checkNotNullFromComponent(this.appModule.getScheduler()), (StringProvider) Preconditions.checkNotNullFromComponent(this.appModule.getEnvironment()));
        }

        /**
         * The Analytics value is not fetched here. DoubleCheck.lazy defers it until the use case
         * first calls get, then keeps it for that Lazy. Each call makes a new use case and a new
         * Lazy.
         */
        private GetDeviceFamilyNameUseCase createSchedulerHelper() {
            return new GetDeviceFamilyNameUseCase(DoubleCheck.lazy(this.schedulerProvider));
        }

        /**
         * Builds a new UserLookup per call from navigationModule.getAnalyticsSettings, cast to
         * UserProfileMetricsFacade.
         */
        private UserLookup createStorageHelper() {
            return new UserLookup((UserProfileMetricsFacade) Preconditions.checkNotNullFromComponent(this.navigationModule.getAnalyticsSettings()));
        }

        // Creates the providers backing the scoped and lazily resolved dependencies.
        private void initialize(AppComponent appComponent, core.AppComponent appComponent2, data.AppGraph appGraph, NetworkComponent networkComponent, storage.AppGraph appGraph2, navigation.AppComponent appComponent3, AuthSubcomponent authSubcomponent, IapComponent iapComponent, ScreenFactory screenFactory) {
            // The adapters come first because LinearCreative.create below takes them as arguments.
            // A Provider field read before it is assigned would pass null into the factory.
            this.settingsProvider = new ConfigProvider(appComponent2);
            this.extraConfigProvider = new SecondaryConfigProvider(appComponent2);
            this.telemetryProvider = new AuthManagerProvider(authSubcomponent);
            this.sessionProvider = new SessionProvider(appGraph);
            this.dataStoreProvider = new DataStoreProvider(appGraph2);
            this.networkProvider = new NetworkProvider(appGraph2);
            this.coroutineDispatcherProvider = new CoroutineDispatcherProvider(appComponent);
            this.cacheProvider = new CacheProvider(appGraph2);
            this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponent);
            this.commonProvider = new CommonProvider(appComponent);
            this.iapProvider = new IapProvider(iapComponent);
            this.subBuilder = new PaymentPlanProvider(appComponent);
            this.tokenProvider = new TokenProvider(appComponent2);
            // DoubleCheck.provider memoizes the result. The first get builds the
            // D2CScreenRepository through LinearCreative from the fourteen inputs listed here, and
            // later gets on this component return that same object. That is why getSession and
            // every injected screen see one repository. SubscriptionMapper.create takes nothing
            // from this component.
            this.sessionDataProvider = DoubleCheck.provider(LinearCreative.create(this.settingsProvider, this.extraConfigProvider, this.telemetryProvider, this.sessionProvider, this.dataStoreProvider, this.networkProvider, this.coroutineDispatcherProvider, this.cacheProvider, this.sharedPreferencesProvider, this.commonProvider, this.iapProvider, SubscriptionMapper.create(), this.subBuilder, this.tokenProvider));
            this.identityProvider = new IdentityProvider(networkComponent);
            // navigationProvider is assigned inside the argument, so the field and the memoized
            // OnboardingAnalytics provider are set in one step. The ProviderFactory result is then
            // created at most once per component.
            this.navigationHelperProvider = DoubleCheck.provider(ProviderFactory.create(this.navigationProvider = new NavigationProvider(appComponent3)));
            // This provider and the two adapters after it are read only when screens are injected,
            // so their position after the scoped providers does not matter.
            this.schedulerProvider = new AnalyticsProvider(appComponent2);
            this.recaptchaProvider = new RecaptchaProvider(appComponent);
            // This must be set before the next three lines, because both presenter factories are
            // created from it. Moving it lower would hand them null.
            this.paymentStateProvider = new PaymentStateProvider(iapComponent);
            // paymentPresenterFactory is stored in its field as it is passed on. This component
            // wraps the resulting Factory provider in no DoubleCheck, so it adds no caching of its
            // own.
            this.paymentDelegateProvider = PaymentViewIapConnectionDelegateFactory.provide(this.paymentPresenterFactory = PaymentPresenterFactory.create(this.paymentStateProvider));
            this.planDelegateProvider = new PlanDelegateProvider(appComponent);
            // Same wiring as the payment delegate: the plan presenter factory is built from the
            // same IapConnectionManager provider, and the result is kept without memoizing here.
            this.plansDelegateProvider = PlansSelectionIapConnectionDelegateFactory.provide(this.planPresenterFactory = PlanPresenterFactory.create(this.paymentStateProvider));
        }

        /**
         * Sets only Clock2 and StringProvider on the view, both read from appModule at call time.
         * Calling it again overwrites the earlier values.
         */
        private BaseView injectBaseView2(BaseView baseView) {
            BaseViewInjector.injectClock(baseView, (Clock2) Preconditions.checkNotNullFromComponent(this.appModule.getScheduler()));
            BaseViewInjector.injectStringProvider(baseView, (StringProvider) Preconditions.checkNotNullFromComponent(this.appModule.getEnvironment()));
            return baseView;
        }

        /**
         * Most IapActivity fields come from parent getters at call time, and the screen repository
         * is the component's shared instance. SubscriptionStatusProvider, UserLookup and
         * FragmentTimeTracker are built fresh for this call.
         */
        private IapActivity injectIapActivity2(IapActivity iapActivity) {
            IapActivityInjector.injectDataManager(iapActivity, (DataManager) Preconditions.checkNotNullFromComponent(this.coreModule.getDataManager()));
            // If no screen has touched the repository yet, this get constructs it and thereby
            // reads every adapter passed to LinearCreative. Later calls reuse it.
            IapActivityInjector.injectScreenRepository(iapActivity, this.sessionDataProvider.get());
            IapActivityInjector.injectAuthService(iapActivity, (AuthService) Preconditions.checkNotNullFromComponent(this.userModule.getAuthService()));
            // createRouter returns a new SubscriptionStatusProvider whose four inputs are Lazy, so
            // none of them is resolved during injection.
            IapActivityInjector.injectSubscriptionStatusProvider(iapActivity, createRouter());
            IapActivityInjector.injectProfileAccountInteractor(iapActivity, (ProfileAccountInteractor) Preconditions.checkNotNullFromComponent(this.storageModule.getProfileRepository()));
            // ErrorMessageProvider comes from dataModule.getSearchService. The subscription,
            // email-password, payment and plan screens use the same getter, so changing this
            // source affects all five.
            IapActivityInjector.injectErrorMessageProvider(iapActivity, (ErrorMessageProvider) Preconditions.checkNotNullFromComponent(this.dataModule.getSearchService()));
            IapActivityInjector.injectUserLookup(iapActivity, createStorageHelper());
            IapActivityInjector.injectErrorMetricsEvent(iapActivity, (ErrorMetricsEvent) Preconditions.checkNotNullFromComponent(this.navigationModule.getNotificationStore()));
            IapActivityInjector.injectTelemetryProvider(iapActivity, (TelemetryProvider) Preconditions.checkNotNullFromComponent(this.navigationModule.getPlaybackService()));
            // The tracker is new per call but wraps the one OnboardingAnalytics held by
            // navigationHelperProvider.
            IapActivityInjector.injectFragmentTimeTracker(iapActivity, createNavigationHelper());
            IapActivityInjector.injectActivityTracker(iapActivity, (ActivityTracker) Preconditions.checkNotNullFromComponent(this.appModule.getActivityTracker()));
            return iapActivity;
        }

        /**
         * Fills SignInFragment2 through ForgotPasswordViewDelegate_MembersInjector. The event
         * handler, date formatter and use case are new per call, and the repository is the shared
         * instance.
         */
        private SignInFragment2 injectLoginFragment3(SignInFragment2 signInFragment2) {
            ForgotPasswordViewDelegate_MembersInjector.injectNavigator(signInFragment2, (ConfigRepository) Preconditions.checkNotNullFromComponent(this.coreModule.getSettings()));
            ForgotPasswordViewDelegate_MembersInjector.injectAccountService(signInFragment2, this.sessionDataProvider.get());
            ForgotPasswordViewDelegate_MembersInjector.injectEventHandler(signInFragment2, createLoginEventHandler());
            ForgotPasswordViewDelegate_MembersInjector.injectTracker(signInFragment2, (ErrorMetricsEvent) Preconditions.checkNotNullFromComponent(this.navigationModule.getNotificationStore()));
            ForgotPasswordViewDelegate_MembersInjector.injectConfig(signInFragment2, (CompositeProfileMetricsReporter) Preconditions.checkNotNullFromComponent(this.navigationModule.getSessionStore()));
            ForgotPasswordViewDelegate_MembersInjector.injectCommon(signInFragment2, (JsonConverter) Preconditions.checkNotNullFromComponent(this.appModule.getSettings2()));
            ForgotPasswordViewDelegate_MembersInjector.injectDateFormatter(signInFragment2, createDateFormatter());
            // loginModule is the ScreenFactory passed to the builder, the same object that
            // getLoginDependencies returns.
            ForgotPasswordViewDelegate_MembersInjector.injectScreenFactory(signInFragment2, this.loginModule);
            // The injectStringProvider slot receives the GetDeviceFamilyNameUseCase built by
            // createSchedulerHelper.
            ForgotPasswordViewDelegate_MembersInjector.injectStringProvider(signInFragment2, createSchedulerHelper());
            return signInFragment2;
        }

        /**
         * Sets the subscription fragment's six fields. Only the screen repository is shared; the
         * other five are fetched from parents on each call.
         */
        private SubscriptionFragment injectFragment2(SubscriptionFragment subscriptionFragment) {
            FieldInjector.injectScreenRepository(subscriptionFragment, this.sessionDataProvider.get());
            FieldInjector.injectAuthService(subscriptionFragment, (AuthService) Preconditions.checkNotNullFromComponent(this.userModule.getAuthService()));
            FieldInjector.injectErrorMessageProvider(subscriptionFragment, (ErrorMessageProvider) Preconditions.checkNotNullFromComponent(this.dataModule.getSearchService()));
            FieldInjector.injectCommonService(subscriptionFragment, (StringProvider) Preconditions.checkNotNullFromComponent(this.appModule.getEnvironment()));
            // SchedulerProvider comes from appModule.getCache.
            FieldInjector.injectSchedulerProvider(subscriptionFragment, (SchedulerProvider) Preconditions.checkNotNullFromComponent(this.appModule.getCache()));
            FieldInjector.injectAuthManager(subscriptionFragment, (AuthManager) Preconditions.checkNotNullFromComponent(this.networkModule.getAuthState()));
            return subscriptionFragment;
        }

        /**
         * The primary handler is the shared repository, the common handler the StringProvider, and
         * the secondary handler a new AccountHelper for this fragment.
         */
        private SubscriberNameFragment injectDialog2(SubscriberNameFragment subscriberNameFragment) {
            FieldBinder.setPrimaryHandler(subscriberNameFragment, this.sessionDataProvider.get());
            FieldBinder.setCommonHandler(subscriberNameFragment, (StringProvider) Preconditions.checkNotNullFromComponent(this.appModule.getEnvironment()));
            FieldBinder.setSecondaryHandler(subscriberNameFragment, createAccountHelper());
            return subscriberNameFragment;
        }

        /**
         * The largest injection. CoroutineDispatchers and FoxRecaptcha arrive as new Lazy
         * wrappers, so appModule is queried only when the fragment first calls get, and each Lazy
         * keeps its own result for that fragment instance.
         */
        private EmailPasswordFragment injectView2(EmailPasswordFragment emailPasswordFragment) {
            EmailPasswordFieldInjector.setConfigRepository(emailPasswordFragment, (ConfigRepository) Preconditions.checkNotNullFromComponent(this.coreModule.getSettings()));
            EmailPasswordFieldInjector.setD2CScreenRepository(emailPasswordFragment, this.sessionDataProvider.get());
            EmailPasswordFieldInjector.setAuthService(emailPasswordFragment, (AuthService) Preconditions.checkNotNullFromComponent(this.userModule.getAuthService()));
            // Each injection gets its own SubscriptionStatusProvider, but its repository Lazy
            // resolves to the same memoized instance.
            EmailPasswordFieldInjector.setSubscriptionStatusProvider(emailPasswordFragment, createRouter());
            EmailPasswordFieldInjector.setProfileAccountInteractor(emailPasswordFragment, (ProfileAccountInteractor) Preconditions.checkNotNullFromComponent(this.storageModule.getProfileRepository()));
            EmailPasswordFieldInjector.setErrorMessageProvider(emailPasswordFragment, (ErrorMessageProvider) Preconditions.checkNotNullFromComponent(this.dataModule.getSearchService()));
            // The password creation handler and the sign-up option handler from
            // createBillingHelper are both new per call and share the same analytics facade
            // source.
            EmailPasswordFieldInjector.setEventHandler(emailPasswordFragment, createPasswordCreationEventHandler());
            EmailPasswordFieldInjector.setBillingHelper(emailPasswordFragment, createBillingHelper());
            EmailPasswordFieldInjector.setTelemetryProvider(emailPasswordFragment, (TelemetryProvider) Preconditions.checkNotNullFromComponent(this.navigationModule.getPlaybackService()));
            EmailPasswordFieldInjector.setCoroutineDispatcherProvider(emailPasswordFragment, DoubleCheck.lazy(this.coroutineDispatcherProvider));
            EmailPasswordFieldInjector.setRecaptcha(emailPasswordFragment, DoubleCheck.lazy(this.recaptchaProvider));
            EmailPasswordFieldInjector.setStringProvider(emailPasswordFragment, (StringProvider) Preconditions.checkNotNullFromComponent(this.appModule.getEnvironment()));
            return emailPasswordFragment;
        }

        /**
         * Fills PaymentFragment. The event handler and SubscriptionStatusProvider are new per
         * call; the navigator slot gets the shared repository.
         */
        private PaymentFragment injectFlow2(PaymentFragment paymentFragment) {
            ViewFieldInjector.setEventHandler(paymentFragment, createPaymentEventHandler());
            ViewFieldInjector.setRouter(paymentFragment, (DataManager) Preconditions.checkNotNullFromComponent(this.coreModule.getDataManager()));
            ViewFieldInjector.setNavigator(paymentFragment, this.sessionDataProvider.get());
            ViewFieldInjector.setDelegate(paymentFragment, (AuthService) Preconditions.checkNotNullFromComponent(this.userModule.getAuthService()));
            ViewFieldInjector.setRepository(paymentFragment, createRouter());
            ViewFieldInjector.setProvider(paymentFragment, (ProfileAccountInteractor) Preconditions.checkNotNullFromComponent(this.storageModule.getProfileRepository()));
            ViewFieldInjector.setLoader(paymentFragment, (ErrorMessageProvider) Preconditions.checkNotNullFromComponent(this.dataModule.getSearchService()));
            // The setAnalytics slot receives the AuthManager from networkModule.getAuthState, and
            // setFormatter receives the TelemetryProvider.
            ViewFieldInjector.setAnalytics(paymentFragment, (AuthManager) Preconditions.checkNotNullFromComponent(this.networkModule.getAuthState()));
            ViewFieldInjector.setController(paymentFragment, (IapInteractor) Preconditions.checkNotNullFromComponent(this.apiModule.getIapInteractor()));
            ViewFieldInjector.setTracker(paymentFragment, (ErrorMetricsEvent) Preconditions.checkNotNullFromComponent(this.navigationModule.getNotificationStore()));
            ViewFieldInjector.setFormatter(paymentFragment, (TelemetryProvider) Preconditions.checkNotNullFromComponent(this.navigationModule.getPlaybackService()));
            // The delegate factory comes from paymentDelegateProvider, set in initialize from the
            // payment presenter factory.
            ViewFieldInjector.setConnectionDelegate(paymentFragment, this.paymentDelegateProvider.get());
            return paymentFragment;
        }

        /**
         * Fills PlanSelectionFragment, whose connection delegate factory comes from
         * plansDelegateProvider.
         */
        private PlanSelectionFragment injectPlansView2(PlanSelectionFragment planSelectionFragment) {
            PlanSelectionFieldInjector.setEventHandler(planSelectionFragment, createPlanSelectionEventHandler());
            PlanSelectionFieldInjector.setDataManager(planSelectionFragment, (DataManager) Preconditions.checkNotNullFromComponent(this.coreModule.getDataManager()));
            PlanSelectionFieldInjector.setStringProvider(planSelectionFragment, (StringProvider) Preconditions.checkNotNullFromComponent(this.appModule.getEnvironment()));
            PlanSelectionFieldInjector.setErrorMessageProvider(planSelectionFragment, (ErrorMessageProvider) Preconditions.checkNotNullFromComponent(this.dataModule.getSearchService()));
            PlanSelectionFieldInjector.setIapInteractor(planSelectionFragment, (IapInteractor) Preconditions.checkNotNullFromComponent(this.apiModule.getIapInteractor()));
            // AccessibilityHelper comes from appModule.getPlayerFactory.
            PlanSelectionFieldInjector.setAccessibilityHelper(planSelectionFragment, (AccessibilityHelper) Preconditions.checkNotNullFromComponent(this.appModule.getPlayerFactory()));
            PlanSelectionFieldInjector.setTelemetryProvider(planSelectionFragment, (TelemetryProvider) Preconditions.checkNotNullFromComponent(this.navigationModule.getPlaybackService()));
            PlanSelectionFieldInjector.setConnectionDelegateFactory(planSelectionFragment, this.plansDelegateProvider.get());
            return planSelectionFragment;
        }

        /**
         * Each create method from here on builds a new object per call and caches nothing, so each
         * injected screen gets its own handler. The login, account, password creation and sign-up
         * option objects all take the facade from navigationModule.getAnalyticsSettings.
         */
        private LoginScreenEventHandler createLoginEventHandler() {
            return new LoginScreenEventHandler((UserProfileMetricsFacade) Preconditions.checkNotNullFromComponent(this.navigationModule.getAnalyticsSettings()));
        }

        private AccountHelper createAccountHelper() {
            return new AccountHelper((UserProfileMetricsFacade) Preconditions.checkNotNullFromComponent(this.navigationModule.getAnalyticsSettings()));
        }

        private FragmentTimeTracker createNavigationHelper() {
            return new FragmentTimeTracker(this.navigationHelperProvider.get());
        }

        private PasswordCreationScreenEventHandler createPasswordCreationEventHandler() {
            return new PasswordCreationScreenEventHandler((UserProfileMetricsFacade) Preconditions.checkNotNullFromComponent(this.navigationModule.getAnalyticsSettings()));
        }

        /**
         * The payment and plan selection handlers instead take PurchaseAnalytics from
         * navigationModule.getMediaStore.
         */
        private PaymentScreenEventHandler createPaymentEventHandler() {
            return new PaymentScreenEventHandler((PurchaseAnalytics) Preconditions.checkNotNullFromComponent(this.navigationModule.getMediaStore()));
        }

        private PlanSelectionScreenEventHandler createPlanSelectionEventHandler() {
            // The AnalyticsTracker is wrapped in a new Lazy per handler, so it is fetched only
            // when the handler first uses it.
            return new PlanSelectionScreenEventHandler((PurchaseAnalytics) Preconditions.checkNotNullFromComponent(this.navigationModule.getMediaStore()), DoubleCheck.lazy(this.planDelegateProvider));
        }

        private SignUpOptionScreenEventHandler createBillingHelper() {
            return new SignUpOptionScreenEventHandler((UserProfileMetricsFacade) Preconditions.checkNotNullFromComponent(this.navigationModule.getAnalyticsSettings()));
        }

        /**
         * Creates a new SubscriptionStatusProvider with four new Lazy wrappers. The repository
         * Lazy yields the shared instance because its provider is memoized. The other three fetch
         * from their parents on first get and keep that value only within their own Lazy.
         */
        private SubscriptionStatusProvider createRouter() {
            return new SubscriptionStatusProvider(DoubleCheck.lazy(this.identityProvider), DoubleCheck.lazy(this.sessionDataProvider), DoubleCheck.lazy(this.networkProvider), DoubleCheck.lazy(this.extraConfigProvider));
        }

        /**
         * Stores the parents, then calls initialize, which works from the parameters rather than
         * the fields. Every Provider field is set before the constructor returns, so an inject
         * method never sees an unset provider.
         */
        private OnboardingComponentImpl(AppComponent appComponent, core.AppComponent appComponent2, data.AppGraph appGraph, NetworkComponent networkComponent, storage.AppGraph appGraph2, navigation.AppComponent appComponent3, AuthSubcomponent authSubcomponent, IapComponent iapComponent, ScreenFactory screenFactory) {
            this.coreModule = appComponent2;
            this.userModule = networkComponent;
            this.storageModule = appGraph2;
            this.dataModule = appGraph;
            this.navigationModule = appComponent3;
            this.appModule = appComponent;
            this.loginModule = screenFactory;
            this.networkModule = authSubcomponent;
            this.apiModule = iapComponent;
            initialize(appComponent, appComponent2, appGraph, networkComponent, appGraph2, appComponent3, authSubcomponent, iapComponent, screenFactory);
        }

        /**
         * Each public method from here on passes the target to its private helper and discards the
         * returned reference. The object is filled in place.
         */
        @Override // app.component2.OnboardingComponent
        public void injectFragment(SubscriptionFragment subscriptionFragment) {
            injectFragment2(subscriptionFragment);
        }

        @Override // app.component2.OnboardingComponent
        public void injectFlow3(PaymentFragment paymentFragment) {
            injectFlow2(paymentFragment);
        }

        @Override // app.component2.OnboardingComponent
        public void injectLoginView(EmailPasswordFragment emailPasswordFragment) {
            injectView2(emailPasswordFragment);
        }

        @Override // app.component2.OnboardingComponent
        public void injectBaseView(BaseView baseView) {
            injectBaseView2(baseView);
        }

        /**
         * Returns the memoized repository, constructing it on the first call if no screen has done
         * so yet.
         */
        @Override // app.component2.OnboardingComponent
        public D2CScreenRepository getSession() {
            return this.sessionDataProvider.get();
        }

        @Override // app.component2.OnboardingComponent
        public void injectLoginFragment(SignInFragment2 signInFragment2) {
            injectLoginFragment3(signInFragment2);
        }

        @Override // app.component2.OnboardingComponent
        public void injectDialog(SubscriberNameFragment subscriberNameFragment) {
            injectDialog2(subscriberNameFragment);
        }

        @Override // app.component2.OnboardingComponent
        public void injectIapActivity(IapActivity iapActivity) {
            injectIapActivity2(iapActivity);
        }

        @Override // app.component2.OnboardingComponent
        public void injectPlansView(PlanSelectionFragment planSelectionFragment) {
            injectPlansView2(planSelectionFragment);
        }

        /**
         * Returns the ScreenFactory exactly as given to the builder; this class does not copy it.
         */
        @Override // app.component2.OnboardingComponent
        public ScreenFactory getLoginDependencies() {
            return this.loginModule;
        }
    }
}
