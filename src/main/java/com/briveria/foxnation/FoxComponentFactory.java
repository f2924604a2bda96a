package com.briveria.foxnation;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.t_2;
import androidx.lifecycle.z0_2;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.AppServiceKeys;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter_Factory;
import com.privoza.delta.d2c.onboarding.login.D2cLoginFlow;
import com.privoza.delta.inject.AppComponent;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivityMembersInjector;
import com.privoza.delta.recaptcha.FoxRecaptcha;
import com.briveria.foxnation.activity.LaunchActivity;
import com.briveria.foxnation.activity.LaunchActivity_MembersInjector;
import com.briveria.foxnation.activity.LaunchViewIapConnectionDelegate;
import com.briveria.foxnation.activity.LaunchViewIapConnectionDelegate_Factory;
import com.briveria.foxnation.eventhandler.MvpdLoginScreenEventHandler;
import com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity;
import com.google.common.collect.ImmutableSet;
import com.galdetor.welcome.screen.WelcomeScreenActivity;

import java.util.Set;

import account.AccountManager;
import ads.AdsConfig;
import ads.AdsManager;
import analytics.AnalyticsEvents;
import app.di7.AppConfig;
import app.resources13.AuthManager;
import app.account.AuthService;
import bindings.AccountBindingFactory;
import bindings.PresenterBindingFactory;
import bindings.ServerConfigBindingFactory;
import bindings.SessionBindingFactory;
import bindings.SettingsBindingFactory;
import bindings.UserBindingFactory;
import captcha.RecaptchaHelper;
import config.mapping.DcgConfigRepository;
import config.ServerConfig;
import consentdefaults.ConsentDefaultsFactory;
import cookies.CookieStore;
import app.content2.D2CScreenRepository;
import app.content2.DataManager;
import app.deeplink.DeepLinkResolver;
import devicestate.DeviceStateFactory;
import login2.DiscoveryLoginViewModel;
import dispatch.EventDispatcher;
import entitlement.EntitlementCheckerFactory;
import app.error2.ErrorMessageProvider;
import app.errormetrics.ErrorMetricsEvent;
import app.flags.FeatureFlagReader;
import flow.EntitlementFlowFactory;
import flow.MvpdFlowFactory;
import flow.RegCodeFlowFactory;
import form.FormFactory;
import app.callback.HomeScreenCategoriesCache;
import iap.IapEvents;
import iap.IapInteractor;
import iapdelegate.IapConnectionDelegateFactory;
import images.ImageLoader;
import app.launch2.LaunchStateProvider;
import app.analytics3.ActivityLifecycleObserver;
import lifecycle.ActivityLifecycleObserverFactory;
import mapper.LazyProfileMapperFactory;
import mapper.ProfileMapperFactory;
import metrics.OnboardingState;
import telemetry.PageLoadTimer;
import app.zenralix.auth.MvpdSelectionViewModel;
import mvpd.MvpdSelectionViewModel_Factory;
import mvpdlogin.LoginModule;
import mvpdlogin.LoginModule_ProvideEventHandlerFactory;
import mvpdselection.MvpdSelectionFactory;
import navigation.Router;
import network.connectivity.InternetConnectionState;
import networking.NetworkModule;
import onboarding.OnboardingInjector;
import payment.PaymentFlowFactory;
import payment.PaymentPresenterFactory;
import app.briridor.BriridorDelegateFactory;
import briridor.BriridorDelegateFactory_ProvideObserverFactory;
import presenter.PresenterParams;
import presenter.PresenterParams_Factory;
import profile.ConsentClient;
import profile.ProfileAccountInteractor;
import repository.AccountRepositoryFactory;
import repository.ConfigRepositoryFactory;
import repository.SettingsRepositoryFactory;
import result.ResultHandlerFactory;
import result.ResultMapperFactory;
import app.coroutine.SchedulerProvider;
import serverconfig.ServerConfigDataFactory;
import session.SessionManager;
import sessionhandler.SessionHandlerFactory;
import settings.AppSettings;
import signin.SignInViewModel;
import signin.SignInViewModel_Factory;
import statemachine.ConsentStateMachineFactory;
import statemachine.StateMachineFactory;
import time.Clock;
import tracking.AnalyticsTracker;
import tracking.ConnectivityMonitor;
import tracking.NetworkStateMonitor;
import tvprovider.TvProviderRepository;
import usecase.ProfileUseCaseFactory;
import app.viewmodel3.LoginRegCodeViewModel;
import viewmodel.LoginRegCodeViewModel_Factory;
import app.viewmodel3.OnHoldViewModel;
import viewmodel.OnHoldViewModel_Factory;
import app.viewmodel3.WelcomeViewModel;
import viewmodel.WelcomeViewModel_Factory;
import viewmodels.ViewModelMapFactory;
import app.welcome.WelcomeFragment;
import welcome.WelcomeFragment_MembersInjector;
import welcomenavigation.WelcomeNavigatorFactory;
import welcomescreen.WelcomeScreenActivity_MembersInjector;

/**
 * Entry point for building the feature component. All wiring happens in the nested implementation;
 * this type only hands out builders.
 */
public abstract class FoxComponentFactory {

    /**
     * Returns a fresh builder on each call, so separate components never share builder state.
     */
    public static FoxNationComponent.FoxNationComponentBuilder builder() {
        return new FoxComponentFactory.BuilderImpl();
    }

    /**
     * Both setAppModule and setNetworkModule are meant to be called before build(). Calling a
     * setter again replaces the stored value.
     */
    private static final class BuilderImpl implements FoxNationComponent.FoxNationComponentBuilder {

        private NetworkModule module;

        private AppComponent injector;

        private BuilderImpl() {
        }

        @java.lang.Override
        public FoxNationComponent build() {
            // The stored module and injector are both passed to nt0.h_2.a along with their class
            // before the component is created.
            nt0.h_2.a(module, NetworkModule.class);
            nt0.h_2.a(injector, AppComponent.class);
            // LoginModule and BriridorDelegateFactory are created here, so every built component
            // gets its own instances. Callers supply only the injector and the network module.
            return new FoxComponentImpl(new LoginModule(), new BriridorDelegateFactory(), injector, module);
        }

        @java.lang.Override
        public FoxComponentFactory.BuilderImpl setAppModule(AppComponent injector) {
            // The argument goes through nt0.h_2.b before being stored. The setter returns this so
            // calls can be chained.
            this.injector = (AppComponent) nt0.h_2.b(injector);
            return this;
        }

        @java.lang.Override
        public FoxComponentFactory.BuilderImpl setNetworkModule(NetworkModule module) {
            this.module = (NetworkModule) nt0.h_2.b(module);
            return this;
        }
    }

    /**
     * Holds every provider for the feature. Each ow0.a_2 field is assigned exactly once, in
     * initialize(), and is read afterwards by the fill and create methods.
     */
    private static final class FoxComponentImpl implements FoxNationComponent {

        /**
         * Reference to this component instance, kept as its own field.
         */
        private final FoxComponentFactory.FoxComponentImpl self = this;

        /**
         * Read directly by the fill methods to look up app-level objects at injection time, not
         * through the providers built in initialize().
         */
        private final AppComponent injector;

        private final NetworkModule module;

        /**
         * Many provider field names do not match what they supply. Go by the factory or provider
         * class assigned in initialize() when tracing a dependency.
         */
        private ow0.a_2 accountProvider;

        private ow0.a_2 module2;

        private ow0.a_2 accountBindingProvider;

        private ow0.a_2 sessionServiceProvider;

        private ow0.a_2 configProvider;

        private ow0.a_2 resourcesProvider;

        private ow0.a_2 preferencesProvider;

        private ow0.a_2 serverConfigProvider;

        private ow0.a_2 profileServiceProvider;

        private ow0.a_2 serverConfigDataProvider;

        private ow0.a_2 serverConfigBindingProvider;

        private ow0.a_2 connectionProvider;

        private ow0.a_2 contextProvider;

        private ow0.a_2 appSettingsProvider;

        private ow0.a_2 analyticsEventProvider;

        private ow0.a_2 deviceStateFactory;

        private ow0.a_2 deviceStateProvider;

        private ow0.a_2 coroutineProvider;

        private ow0.a_2 eventDispatcherProvider;

        private ow0.a_2 deviceInfoProvider;

        private ow0.a_2 dispatcherSet;

        private ow0.a_2 appProvider;

        private ow0.a_2 clockProvider;

        private ow0.a_2 dateFormatter;

        private ow0.a_2 settingsProvider;

        private ow0.a_2 experimentsProvider;

        private ow0.a_2 presenterParamsProvider;

        private ow0.a_2 viewModelFactory;

        private ow0.a_2 settingsRepositoryProvider;

        private ow0.a_2 viewStateProvider;

        private ow0.a_2 userManagerProvider;

        private ow0.a_2 analyticsProvider;

        private ow0.a_2 resultMapperProvider;

        private ow0.a_2 resultHandler;

        private ow0.a_2 presenterMembers;

        private ow0.a_2 userBindingProvider;

        private ow0.a_2 networkStateProvider;

        private ow0.a_2 connectivityProvider;

        private ow0.a_2 stateMachineFactory;

        private ow0.a_2 lazyStateMachine;

        private ow0.a_2 recaptchaProvider;

        private ow0.a_2 applicationProvider;

        private ow0.a_2 sessionProvider;

        private ow0.a_2 sessionBindingProvider;

        private ow0.a_2 dispatcherProvider;

        private ow0.a_2 viewModelsProvider;

        private ow0.a_2 profileUseCaseProvider;

        private ow0.a_2 mapperProvider;

        private ow0.a_2 presenterFactoryProvider;

        private ow0.a_2 connectionStateMachineFactory;

        private ow0.a_2 lazyConsent;

        private ow0.a_2 entitlementCheckerProvider;

        private ow0.a_2 flowFactory;

        private ow0.a_2 flowProvider;

        private ow0.a_2 formProvider;

        private ow0.a_2 adsConfigProvider;

        private ow0.a_2 paymentFlowProvider;

        private ow0.a_2 imageProvider;

        private ow0.a_2 tvProviderRepositoryProvider;

        private ow0.a_2 consentClient;

        private ow0.a_2 mvpdSelectionProvider;

        private ow0.a_2 mvpdFlowProvider;

        private ow0.a_2 sessionHandler;

        private ow0.a_2 mapperFactory;

        private ow0.a_2 onboardingProvider;

        private ow0.a_2 regCodeFlowProvider;

        private ow0.a_2 multibindingProvider;

        private ow0.a_2 mapBindingProvider;

        private ow0.a_2 providerMap;

        private ow0.a_2 viewModelFactoryProvider;

        private ow0.a_2 mapProvider;

        private ow0.a_2 routerProvider;

        private ow0.a_2 eventProvider;

        private ow0.a_2 lifecycleProvider;

        private ow0.a_2 moduleInstance;

        private ow0.a_2 d2cLoginProvider;

        private ow0.a_2 authFlowProvider;

        private ow0.a_2 onboardingStateProvider;

        private ow0.a_2 userProfileProvider;

        /**
         * Typed as the concrete factory rather than ow0.a_2, because it is handed straight to
         * LaunchViewIapConnectionDelegate_Factory.create.
         */
        private IapConnectionDelegateFactory iapConnectionDelegate;

        private ow0.a_2 iapDelegateProvider;

        private ow0.a_2 appComponentProvider;

        private ow0.a_2 welcomeViewProvider2;

        /**
         * The final fields are assigned before initialize() runs. initialize() itself uses only
         * its parameters, not these fields.
         */
        private FoxComponentImpl(final LoginModule loginModuleParam,
                                 final BriridorDelegateFactory briridorDelegateFactoryParam,
                                 final AppComponent injectorParam, final NetworkModule moduleParam) {
            this.injector = injectorParam;
            this.module = moduleParam;
            initialize(loginModuleParam, briridorDelegateFactoryParam, injectorParam, moduleParam);
        }

        /**
         * Builds a new RecaptchaHelper on every call. Each injected WelcomeScreenActivity
         * therefore gets its own helper around the recaptcha supplier.
         */
        private RecaptchaHelper provideRecaptchaHelper() {
            return new RecaptchaHelper(nt0.d_2.b(recaptchaProvider));
        }

        // Wires every provider in dependency order; later providers reuse the earlier ones.
        private void initialize(final LoginModule loginModuleParam,
                                final BriridorDelegateFactory briridorDelegateFactoryParam,
                                final AppComponent injectorParam, final NetworkModule moduleParam) {
            // Order matters throughout this method. Each create() call receives the current value
            // of the fields it depends on. If a line is moved above the assignment of a field it
            // reads, that factory captures null.
            this.accountProvider = new AccountProvider(injectorParam);
            // The account repository is built on the account provider, and the account binding on
            // the repository. All three must stay in this order.
            this.module2 = AccountRepositoryFactory.create(accountProvider);
            this.accountBindingProvider = AccountBindingFactory.create(module2);
            this.sessionServiceProvider = new SessionServiceProvider(injectorParam);
            this.configProvider = new ConfigProvider(injectorParam);
            this.resourcesProvider = new ResourcesProvider(injectorParam);
            this.preferencesProvider = new PreferencesProvider(injectorParam);
            this.serverConfigProvider = new ServerConfigProvider(injectorParam);
            this.profileServiceProvider = new ProfileServiceProvider(injectorParam);
            // Combines the ServerConfig supplier with the IapInteractor supplier that is held in
            // profileServiceProvider.
            this.serverConfigDataProvider = ServerConfigDataFactory.create(serverConfigProvider, profileServiceProvider);
            this.serverConfigBindingProvider = ServerConfigBindingFactory.create(serverConfigDataProvider);
            this.connectionProvider = new ConnectionProvider(injectorParam);
            this.contextProvider = new ContextProvider(injectorParam);
            this.appSettingsProvider = new AppSettingsProvider(injectorParam);
            this.analyticsEventProvider = new AnalyticsEventProvider(injectorParam);
            // The device-state factory reads five app-level suppliers. connectionProvider here
            // yields an AnalyticsTracker.
            this.deviceStateFactory = DeviceStateFactory.create(resourcesProvider, connectionProvider, contextProvider, appSettingsProvider, analyticsEventProvider);
            // Consumers receive deviceStateProvider, the wrapped form, rather than the raw
            // factory.
            this.deviceStateProvider = nt0.d_2.d(deviceStateFactory);
            this.coroutineProvider = new CoroutineProvider2(injectorParam);
            this.eventDispatcherProvider = new EventDispatcherProvider(injectorParam);
            this.deviceInfoProvider = new DeviceInfoProvider(injectorParam);
            // Despite its name, this field holds the WelcomeViewModel factory. It is registered
            // under WelcomeViewModel.class in providerMap below.
            this.dispatcherSet = WelcomeViewModel_Factory.create(accountBindingProvider, sessionServiceProvider, configProvider, resourcesProvider, preferencesProvider, serverConfigBindingProvider, deviceStateProvider, coroutineProvider, eventDispatcherProvider, deviceInfoProvider);
            this.appProvider = new AuthProvider(injectorParam);
            this.clockProvider = new ClockProvider(injectorParam);
            // The date formatter is built from the Clock and StringProvider suppliers.
            this.dateFormatter = DateFormatter_Factory.create(clockProvider, deviceInfoProvider);
            this.settingsProvider = new SettingsProvider(injectorParam);
            this.experimentsProvider = new ExperimentsProvider(injectorParam);
            // Must take the same four suppliers, in the same order, as createPresenterParams().
            // The factory and the direct construction would otherwise produce differently wired
            // objects.
            this.presenterParamsProvider = PresenterParams_Factory.create(experimentsProvider, settingsProvider, sessionServiceProvider, serverConfigProvider);
            // Holds the PaymentPresenterFactory product. The settings repository, the payment flow
            // and MVPD selection all reuse this one field.
            this.viewModelFactory = PaymentPresenterFactory.create(presenterParamsProvider, settingsProvider);
            this.settingsRepositoryProvider = SettingsRepositoryFactory.create(settingsProvider, viewModelFactory);
            this.viewStateProvider = SettingsBindingFactory.create(settingsRepositoryProvider);
            this.userManagerProvider = new UserManagerProvider(injectorParam);
            this.analyticsProvider = new AnalyticsProvider(injectorParam);
            this.resultMapperProvider = ResultMapperFactory.create(analyticsProvider);
            this.resultHandler = ResultHandlerFactory.create(resultMapperProvider);
            // Built from the DcgConfigRepository supplier and the result handler chain: analytics,
            // then result mapper, then result handler.
            this.presenterMembers = ConfigRepositoryFactory.create(userManagerProvider, resultHandler);
            this.userBindingProvider = UserBindingFactory.create(presenterMembers);
            this.networkStateProvider = new NetworkStateProvider(injectorParam);
            this.connectivityProvider = new ConnectivityProvider(injectorParam);
            this.stateMachineFactory = StateMachineFactory.create(networkStateProvider, connectionProvider, connectivityProvider);
            // The state machine is wrapped once here, and the SignInViewModel factory receives
            // only the wrapped form.
            this.lazyStateMachine = nt0.d_2.d(stateMachineFactory);
            this.recaptchaProvider = new RecaptchaProvider(injectorParam);
            this.applicationProvider = new ApplicationProvider(injectorParam);
            this.sessionProvider = new SessionProvider(injectorParam);
            this.sessionBindingProvider = SessionBindingFactory.create(sessionProvider);
            this.dispatcherProvider = new DispatcherProvider(injectorParam);
            // The eleven arguments must match the SignInViewModel_Factory.create parameter order.
            // Several suppliers share types with others, so a swap may still compile.
            this.viewModelsProvider = SignInViewModel_Factory.create(appProvider, dateFormatter, viewStateProvider, userBindingProvider, lazyStateMachine, coroutineProvider, recaptchaProvider, applicationProvider, sessionBindingProvider, dispatcherProvider, appSettingsProvider);
            this.profileUseCaseProvider = ProfileUseCaseFactory.create(analyticsProvider, settingsProvider, userManagerProvider, sessionServiceProvider);
            this.mapperProvider = ProfileMapperFactory.create(profileUseCaseProvider);
            this.presenterFactoryProvider = PresenterBindingFactory.create(presenterMembers);
            // A new ConsentDefaultsFactory is created inline. No other provider in this component
            // reuses it.
            this.connectionStateMachineFactory = ConsentStateMachineFactory.create(connectionProvider, ConsentDefaultsFactory.create());
            this.lazyConsent = nt0.d_2.d(connectionStateMachineFactory);
            this.entitlementCheckerProvider = EntitlementCheckerFactory.create(analyticsProvider, sessionServiceProvider, connectionProvider, appSettingsProvider);
            this.flowFactory = EntitlementFlowFactory.create(entitlementCheckerProvider);
            // The field is named flowProvider but supplies the CookieStore. Only formProvider
            // consumes it.
            this.flowProvider = new CookieProvider(injectorParam);
            this.formProvider = FormFactory.create(flowProvider, analyticsProvider);
            this.adsConfigProvider = new AdsConfigProvider(injectorParam);
            this.paymentFlowProvider = PaymentFlowFactory.create(viewModelFactory, sessionServiceProvider, adsConfigProvider);
            this.imageProvider = new ImageProvider(injectorParam);
            this.tvProviderRepositoryProvider = new TvProviderRepositoryProvider(injectorParam);
            this.consentClient = new ConsentClientProvider(injectorParam);
            // MVPD selection depends on fifteen earlier providers. Every one must be assigned
            // above this line.
            this.mvpdSelectionProvider = MvpdSelectionFactory.create(clockProvider, entitlementCheckerProvider, contextProvider, eventDispatcherProvider, formProvider, viewModelFactory, paymentFlowProvider, imageProvider, connectionProvider, tvProviderRepositoryProvider, preferencesProvider, consentClient, adsConfigProvider, sessionServiceProvider, analyticsProvider);
            // The MVPD flow, the session handler and the reg-code flow all derive from the same
            // mvpdSelectionProvider.
            this.mvpdFlowProvider = MvpdFlowFactory.create(mvpdSelectionProvider);
            this.sessionHandler = SessionHandlerFactory.create(mvpdSelectionProvider);
            this.mapperFactory = LazyProfileMapperFactory.create(profileUseCaseProvider);
            // Same nine suppliers, in the same order, as createViewModelParams(). Keep the two in
            // step.
            this.onboardingProvider = MvpdSelectionViewModel_Factory.create(mapperProvider, presenterFactoryProvider, eventDispatcherProvider, coroutineProvider, lazyConsent, flowFactory, mvpdFlowProvider, sessionHandler, mapperFactory);
            this.regCodeFlowProvider = RegCodeFlowFactory.create(mvpdSelectionProvider);
            this.multibindingProvider = LoginRegCodeViewModel_Factory.create(regCodeFlowProvider);
            this.mapBindingProvider = OnHoldViewModel_Factory.create(applicationProvider);
            // Capacity 5 matches the five d(...) entries, each keyed by its ViewModel class.
            // Adding a view model means adding an entry and raising the count.
            this.providerMap = nt0.g_2.b(5).d(WelcomeViewModel.class, dispatcherSet).d(SignInViewModel.class, viewModelsProvider).d(MvpdSelectionViewModel.class, onboardingProvider).d(LoginRegCodeViewModel.class, multibindingProvider).d(OnHoldViewModel.class, mapBindingProvider).b();
            this.viewModelFactoryProvider = new ViewModelFactoryProvider(injectorParam);
            // Combines the class-keyed map with the app-level view model factory. The result is
            // what WelcomeScreenActivity receives as its z0_2.b_2.
            this.mapProvider = nt0.d_2.c(ViewModelMapFactory.create(providerMap, viewModelFactoryProvider));
            this.routerProvider = new RouterProvider(injectorParam);
            this.eventProvider = new EventProvider(injectorParam);
            this.lifecycleProvider = nt0.d_2.d(WelcomeNavigatorFactory.create());
            // The network module instance is wrapped so it can be injected through the same
            // supplier path as the others.
            this.moduleInstance = nt0.f_2.a(moduleParam);
            this.d2cLoginProvider = new D2cLoginProvider(injectorParam);
            // This event handler is shared by LaunchActivity and WelcomeFragment, both of which
            // read it through authFlowProvider.get().
            this.authFlowProvider = nt0.d_2.c(LoginModule_ProvideEventHandlerFactory.create(loginModuleParam, analyticsEventProvider));
            this.onboardingStateProvider = new OnboardingStateProvider(injectorParam);
            // The lifecycle observer depends on context, onboarding state and coroutine
            // dispatchers. LaunchActivity receives it via injectDeviceInfo.
            this.userProfileProvider = nt0.d_2.c(ActivityLifecycleObserverFactory.create(contextProvider, onboardingStateProvider, coroutineProvider));
            this.iapConnectionDelegate = IapConnectionDelegateFactory.create(eventProvider);
            this.iapDelegateProvider = LaunchViewIapConnectionDelegate_Factory.create(iapConnectionDelegate);
            // The injector itself is wrapped here so the Briridor observer factory can receive it
            // as a supplier.
            this.appComponentProvider = nt0.f_2.a(injectorParam);
            // Must come after appComponentProvider. The result backs getModules().
            this.welcomeViewProvider2 = nt0.d_2.c(BriridorDelegateFactory_ProvideObserverFactory.create(briridorDelegateFactoryParam, appComponentProvider));
        }

        /**
         * Fills the onboarding-base members first, then the LaunchActivity-specific ones. Values
         * are fetched from the injector at the moment of injection.
         */
        private LaunchActivity fillLaunchActivity(final LaunchActivity instance) {
            OnboardingActivityMembersInjector.injectConfigRepository(instance, (DcgConfigRepository) nt0.h_2.d(injector.dcgConfigRepository()));
            OnboardingActivityMembersInjector.injectAppController(instance, (PageLoadTimer) nt0.h_2.d(injector.pageLoadTimer()));
            OnboardingActivityMembersInjector.injectFavoritesService(instance, (lv0.v_2) nt0.h_2.d(injector.favoritesService()));
            OnboardingActivityMembersInjector.injectRemindersService(instance, (lv0.v_2) nt0.h_2.d(injector.remindersService()));
            OnboardingActivityMembersInjector.injectDeepLinkRouter(instance, (DeepLinkResolver) nt0.h_2.d(injector.deepLinkResolver()));
            OnboardingActivityMembersInjector.injectProfileSettings(instance, (DataManager) nt0.h_2.d(injector.dataManager()));
            OnboardingActivityMembersInjector.injectSessionManager(instance, (AuthManager) nt0.h_2.d(injector.authManager()));
            OnboardingActivityMembersInjector.injectLifecycleObserver(instance, (dt0.b_2) nt0.h_2.d(injector.lifecycleObserver()));
            OnboardingActivityMembersInjector.injectDataManager(instance, (StringProvider) nt0.h_2.d(injector.stringProvider()));
            OnboardingActivityMembersInjector.injectFeatureFlags(instance, (FeatureFlagReader) nt0.h_2.d(injector.featureFlagReader()));
            LaunchActivity_MembersInjector.injectNavigation(instance, (DcgConfigRepository) nt0.h_2.d(injector.dcgConfigRepository()));
            LaunchActivity_MembersInjector.injectSessionStore(instance, (D2CScreenRepository) nt0.h_2.d(injector.d2cScreenRepository()));
            LaunchActivity_MembersInjector.injectUserManager(instance, (AuthService) nt0.h_2.d(injector.authService()));
            // Receives a newly constructed PresenterParams, not a shared instance.
            LaunchActivity_MembersInjector.injectOnboardingState(instance, createPresenterParams());
            LaunchActivity_MembersInjector.injectImageLoader(instance, (ProfileAccountInteractor) nt0.h_2.d(injector.profileAccountInteractor()));
            LaunchActivity_MembersInjector.injectAuthService(instance, (AuthManager) nt0.h_2.d(injector.authManager()));
            LaunchActivity_MembersInjector.injectDeepLinkRouter(instance, (ErrorMessageProvider) nt0.h_2.d(injector.errorMessageProvider()));
            // Same handler object that WelcomeFragment receives, taken from authFlowProvider.
            LaunchActivity_MembersInjector.injectMvpdLoginEventHandler(instance, (MvpdLoginScreenEventHandler) authFlowProvider.get());
            LaunchActivity_MembersInjector.injectPushManager(instance, (FeatureFlagReader) nt0.h_2.d(injector.featureFlagReader()));
            LaunchActivity_MembersInjector.injectBillingClient(instance, (IapInteractor) nt0.h_2.d(injector.iapInteractor()));
            LaunchActivity_MembersInjector.injectRemoteConfig(instance, (ErrorMetricsEvent) nt0.h_2.d(injector.errorMetricsEvent()));
            LaunchActivity_MembersInjector.injectSubscriptionManager(instance, (SchedulerProvider) nt0.h_2.d(injector.schedulerProvider()));
            LaunchActivity_MembersInjector.injectLogger(instance, (AppServiceKeys) nt0.h_2.d(injector.appServiceKeys()));
            // This slot receives the ActivityLifecycleObserver from userProfileProvider.
            LaunchActivity_MembersInjector.injectDeviceInfo(instance, (ActivityLifecycleObserver) userProfileProvider.get());
            LaunchActivity_MembersInjector.injectAdsManager(instance, (AdsManager) nt0.h_2.d(injector.adsManager()));
            // The cast matches what LaunchViewIapConnectionDelegate_Factory produces, built on the
            // IapEvents-backed delegate factory.
            LaunchActivity_MembersInjector.injectIapDelegateFactory(instance, (LaunchViewIapConnectionDelegate.Factory) iapDelegateProvider.get());
            return instance;
        }

        /**
         * Onboarding activity injection. PresenterParams is constructed fresh here as well.
         */
        private NationOnboardingActivity fillOnboardingActivity(final NationOnboardingActivity instance) {
            OnboardingInjector.injectConfigRepository(instance, (DcgConfigRepository) nt0.h_2.d(injector.dcgConfigRepository()));
            OnboardingInjector.injectScreenRepository(instance, (D2CScreenRepository) nt0.h_2.d(injector.d2cScreenRepository()));
            OnboardingInjector.injectPresenterParams(instance, createPresenterParams());
            OnboardingInjector.injectAuthManager(instance, (AuthManager) nt0.h_2.d(injector.authManager()));
            OnboardingInjector.injectErrorMessageProvider(instance, (ErrorMessageProvider) nt0.h_2.d(injector.errorMessageProvider()));
            OnboardingInjector.injectPageLoadTimer(instance, (PageLoadTimer) nt0.h_2.d(injector.pageLoadTimer()));
            OnboardingInjector.injectIapInteractor(instance, (IapInteractor) nt0.h_2.d(injector.iapInteractor()));
            OnboardingInjector.injectErrorMetricsEvent(instance, (ErrorMetricsEvent) nt0.h_2.d(injector.errorMetricsEvent()));
            return instance;
        }

        /**
         * Most members come from the injector. appSettingsProvider is passed as the provider
         * itself rather than a resolved value.
         */
        private WelcomeFragment fillLoginMembers(final WelcomeFragment instance) {
            WelcomeFragment_MembersInjector.injectConfigRepository(instance, (DcgConfigRepository) nt0.h_2.d(injector.dcgConfigRepository()));
            WelcomeFragment_MembersInjector.injectAccountManager(instance, (AccountManager) nt0.h_2.d(injector.accountManager()));
            WelcomeFragment_MembersInjector.injectAuthManager(instance, (AuthManager) nt0.h_2.d(injector.authManager()));
            WelcomeFragment_MembersInjector.injectErrorMessageProvider(instance, (ErrorMessageProvider) nt0.h_2.d(injector.errorMessageProvider()));
            WelcomeFragment_MembersInjector.injectMvpdLoginScreenEventHandler(instance, (MvpdLoginScreenEventHandler) authFlowProvider.get());
            WelcomeFragment_MembersInjector.injectDiscoveryLoginViewModel(instance, (DiscoveryLoginViewModel) nt0.h_2.d(injector.discoveryLoginViewModel()));
            WelcomeFragment_MembersInjector.injectPageLoadTimer(instance, (PageLoadTimer) nt0.h_2.d(injector.pageLoadTimer()));
            WelcomeFragment_MembersInjector.injectLaunchStateProvider(instance, (LaunchStateProvider) nt0.h_2.d(injector.launchStateProvider()));
            WelcomeFragment_MembersInjector.injectFeatureFlagReader(instance, (FeatureFlagReader) nt0.h_2.d(injector.featureFlagReader()));
            WelcomeFragment_MembersInjector.injectIapInteractor(instance, (IapInteractor) nt0.h_2.d(injector.iapInteractor()));
            WelcomeFragment_MembersInjector.injectHomeScreenCategoriesCache(instance, (HomeScreenCategoriesCache) nt0.h_2.d(injector.homeScreenCategoriesCache()));
            WelcomeFragment_MembersInjector.injectErrorMetricsEvent(instance, (ErrorMetricsEvent) nt0.h_2.d(injector.errorMetricsEvent()));
            WelcomeFragment_MembersInjector.injectAppSettingsProvider(instance, appSettingsProvider);
            WelcomeFragment_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) nt0.h_2.d(injector.schedulerProvider()));
            WelcomeFragment_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) nt0.h_2.d(injector.sharedPreferences()));
            WelcomeFragment_MembersInjector.injectFavoritesService(instance, (lv0.v_2) nt0.h_2.d(injector.favoritesService()));
            return instance;
        }

        /**
         * Mixes three sources: values resolved from component providers, values read directly from
         * the injector, and objects constructed per call.
         */
        private WelcomeScreenActivity fillWelcomeActivity(final WelcomeScreenActivity instance) {
            // The map-backed factory from mapProvider, cast to the lifecycle view model factory
            // type.
            WelcomeScreenActivity_MembersInjector.injectViewModelFactory(instance, (z0_2.b_2) mapProvider.get());
            WelcomeScreenActivity_MembersInjector.injectRouter(instance, nt0.d_2.b(routerProvider));
            WelcomeScreenActivity_MembersInjector.injectIapEvents(instance, nt0.d_2.b(eventProvider));
            WelcomeScreenActivity_MembersInjector.injectWelcomeNavigator(instance, nt0.d_2.b(lifecycleProvider));
            WelcomeScreenActivity_MembersInjector.injectSharedPreferences(instance, nt0.d_2.b(preferencesProvider));
            WelcomeScreenActivity_MembersInjector.injectNetworkModule(instance, nt0.d_2.b(moduleInstance));
            // Slot named for the auth manager. analyticsProvider supplies an AuthManager.
            WelcomeScreenActivity_MembersInjector.injectAuthManager(instance, nt0.d_2.b(analyticsProvider));
            WelcomeScreenActivity_MembersInjector.injectD2cLoginFlow(instance, nt0.d_2.b(d2cLoginProvider));
            // Slot named for the feature flag reader. eventDispatcherProvider supplies a
            // FeatureFlagReader.
            WelcomeScreenActivity_MembersInjector.injectFeatureFlagReader(instance, nt0.d_2.b(eventDispatcherProvider));
            WelcomeScreenActivity_MembersInjector.injectAppConfig(instance, (AppConfig) nt0.h_2.d(injector.appConfig()));
            WelcomeScreenActivity_MembersInjector.injectRecaptchaHelper(instance, provideRecaptchaHelper());
            WelcomeScreenActivity_MembersInjector.injectCoroutineDispatchers(instance, (CoroutineDispatchers) nt0.h_2.d(injector.coroutineDispatchers()));
            WelcomeScreenActivity_MembersInjector.injectStringProvider(instance, (StringProvider) nt0.h_2.d(injector.stringProvider()));
            // Receives a directly built MvpdSelectionViewModel. This is separate from the one the
            // map-backed factory would create.
            WelcomeScreenActivity_MembersInjector.injectMvpdSelectionViewModel(instance, createViewModelParams());
            WelcomeScreenActivity_MembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) nt0.h_2.d(injector.analyticsTracker()));
            return instance;
        }

        /**
         * Constructs the view model from the same nine suppliers registered for it in providerMap.
         * Each call yields a new instance.
         */
        private MvpdSelectionViewModel createViewModelParams() {
            return new MvpdSelectionViewModel(nt0.d_2.b(mapperProvider), nt0.d_2.b(presenterFactoryProvider), nt0.d_2.b(eventDispatcherProvider), nt0.d_2.b(coroutineProvider), nt0.d_2.b(lazyConsent), nt0.d_2.b(flowFactory),
                    nt0.d_2.b(mvpdFlowProvider), nt0.d_2.b(sessionHandler), nt0.d_2.b(mapperFactory));
        }

        /**
         * Each call builds a new PresenterParams from the AuthService, D2CScreenRepository,
         * ProfileAccountInteractor and ServerConfig suppliers.
         */
        private PresenterParams createPresenterParams() {
            return new PresenterParams(nt0.d_2.b(experimentsProvider), nt0.d_2.b(settingsProvider), nt0.d_2.b(sessionServiceProvider), nt0.d_2.b(serverConfigProvider));
        }

        @java.lang.Override
        public Set getModules() {
            // Always a one-element immutable set holding whatever welcomeViewProvider2 yields.
            return ImmutableSet.of((t_2) welcomeViewProvider2.get());
        }

        @java.lang.Override
        public void injectOnboarding(final NationOnboardingActivity nationOnboardingActivity) {
            fillOnboardingActivity(nationOnboardingActivity);
        }

        @java.lang.Override
        public void injectSession(final WelcomeFragment welcomeFragment) {
            fillLoginMembers(welcomeFragment);
        }

        @java.lang.Override
        public void injectLaunchActivity(final LaunchActivity launchActivity) {
            fillLaunchActivity(launchActivity);
        }

        @java.lang.Override
        public void injectWelcomeActivity(final WelcomeScreenActivity welcomeScreenActivity) {
            fillWelcomeActivity(welcomeScreenActivity);
        }

        /**
         * Each nested provider below re-reads its value from the injector on every get(). None of
         * them stores the result.
         */
        private static final class AccountProvider implements ow0.a_2 {
            private final AppComponent injector;

            AccountProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AccountManager get() {
                return (AccountManager) nt0.h_2.d(injector.accountManager());
            }
        }

        private static final class SessionServiceProvider implements ow0.a_2 {
            private final AppComponent injector;

            SessionServiceProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public ProfileAccountInteractor get() {
                return (ProfileAccountInteractor) nt0.h_2.d(injector.profileAccountInteractor());
            }
        }

        /**
         * Supplies InternetConnectionState, not config.
         */
        private static final class ConfigProvider implements ow0.a_2 {
            private final AppComponent injector;

            ConfigProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public InternetConnectionState get() {
                return (InternetConnectionState) nt0.h_2.d(injector.internetConnectionState());
            }
        }

        private static final class ResourcesProvider implements ow0.a_2 {
            private final AppComponent injector;

            ResourcesProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public Resources get() {
                return (Resources) nt0.h_2.d(injector.resources());
            }
        }

        private static final class PreferencesProvider implements ow0.a_2 {
            private final AppComponent injector;

            PreferencesProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public SharedPreferences get() {
                return (SharedPreferences) nt0.h_2.d(injector.sharedPreferences());
            }
        }

        private static final class ServerConfigProvider implements ow0.a_2 {
            private final AppComponent injector;

            ServerConfigProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public ServerConfig get() {
                return (ServerConfig) nt0.h_2.d(injector.serverConfig());
            }
        }

        /**
         * Supplies the IapInteractor.
         */
        private static final class ProfileServiceProvider implements ow0.a_2 {
            private final AppComponent injector;

            ProfileServiceProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public IapInteractor get() {
                return (IapInteractor) nt0.h_2.d(injector.iapInteractor());
            }
        }

        /**
         * Supplies the AnalyticsTracker.
         */
        private static final class ConnectionProvider implements ow0.a_2 {
            private final AppComponent injector;

            ConnectionProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AnalyticsTracker get() {
                return (AnalyticsTracker) nt0.h_2.d(injector.analyticsTracker());
            }
        }

        private static final class ContextProvider implements ow0.a_2 {
            private final AppComponent injector;

            ContextProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public Context get() {
                return (Context) nt0.h_2.d(injector.context());
            }
        }

        private static final class AppSettingsProvider implements ow0.a_2 {
            private final AppComponent injector;

            AppSettingsProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AppSettings get() {
                return (AppSettings) nt0.h_2.d(injector.appSettings());
            }
        }

        private static final class AnalyticsEventProvider implements ow0.a_2 {
            private final AppComponent injector;

            AnalyticsEventProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AnalyticsEvents get() {
                return (AnalyticsEvents) nt0.h_2.d(injector.analyticsEvents());
            }
        }

        private static final class CoroutineProvider2 implements ow0.a_2 {
            private final AppComponent injector;

            CoroutineProvider2(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public CoroutineDispatchers get() {
                return (CoroutineDispatchers) nt0.h_2.d(injector.coroutineDispatchers());
            }
        }

        /**
         * Supplies the FeatureFlagReader.
         */
        private static final class EventDispatcherProvider implements ow0.a_2 {
            private final AppComponent injector;

            EventDispatcherProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public FeatureFlagReader get() {
                return (FeatureFlagReader) nt0.h_2.d(injector.featureFlagReader());
            }
        }

        /**
         * Supplies the StringProvider.
         */
        private static final class DeviceInfoProvider implements ow0.a_2 {
            private final AppComponent injector;

            DeviceInfoProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public StringProvider get() {
                return (StringProvider) nt0.h_2.d(injector.stringProvider());
            }
        }

        /**
         * Supplies the JsonConverter.
         */
        private static final class AuthProvider implements ow0.a_2 {
            private final AppComponent injector;

            AuthProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public JsonConverter get() {
                return (JsonConverter) nt0.h_2.d(injector.jsonConverter());
            }
        }

        private static final class ClockProvider implements ow0.a_2 {
            private final AppComponent injector;

            ClockProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public Clock get() {
                return (Clock) nt0.h_2.d(injector.clock());
            }
        }

        /**
         * Supplies the D2CScreenRepository.
         */
        private static final class SettingsProvider implements ow0.a_2 {
            private final AppComponent injector;

            SettingsProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public D2CScreenRepository get() {
                return (D2CScreenRepository) nt0.h_2.d(injector.d2cScreenRepository());
            }
        }

        /**
         * Supplies the AuthService.
         */
        private static final class ExperimentsProvider implements ow0.a_2 {
            private final AppComponent injector;

            ExperimentsProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AuthService get() {
                return (AuthService) nt0.h_2.d(injector.authService());
            }
        }

        /**
         * Supplies the DcgConfigRepository.
         */
        private static final class UserManagerProvider implements ow0.a_2 {
            private final AppComponent injector;

            UserManagerProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public DcgConfigRepository get() {
                return (DcgConfigRepository) nt0.h_2.d(injector.dcgConfigRepository());
            }
        }

        /**
         * Supplies the AuthManager.
         */
        private static final class AnalyticsProvider implements ow0.a_2 {
            private final AppComponent injector;

            AnalyticsProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AuthManager get() {
                return (AuthManager) nt0.h_2.d(injector.authManager());
            }
        }

        private static final class NetworkStateProvider implements ow0.a_2 {
            private final AppComponent injector;

            NetworkStateProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public NetworkStateMonitor get() {
                return (NetworkStateMonitor) nt0.h_2.d(injector.networkStateMonitor());
            }
        }

        private static final class ConnectivityProvider implements ow0.a_2 {
            private final AppComponent injector;

            ConnectivityProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public ConnectivityMonitor get() {
                return (ConnectivityMonitor) nt0.h_2.d(injector.connectivityMonitor());
            }
        }

        private static final class RecaptchaProvider implements ow0.a_2 {
            private final AppComponent injector;

            RecaptchaProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public FoxRecaptcha get() {
                return (FoxRecaptcha) nt0.h_2.d(injector.foxRecaptcha());
            }
        }

        private static final class ApplicationProvider implements ow0.a_2 {
            private final AppComponent injector;

            ApplicationProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public Application get() {
                return (Application) nt0.h_2.d(injector.application());
            }
        }

        private static final class SessionProvider implements ow0.a_2 {
            private final AppComponent injector;

            SessionProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public SessionManager get() {
                return (SessionManager) nt0.h_2.d(injector.sessionManager());
            }
        }

        private static final class DispatcherProvider implements ow0.a_2 {
            private final AppComponent injector;

            DispatcherProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public EventDispatcher get() {
                return (EventDispatcher) nt0.h_2.d(injector.eventDispatcher());
            }
        }

        /**
         * Supplies the CookieStore.
         */
        private static final class CookieProvider implements ow0.a_2 {
            private final AppComponent injector;

            CookieProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public CookieStore get() {
                return (CookieStore) nt0.h_2.d(injector.cookieStore());
            }
        }

        private static final class AdsConfigProvider implements ow0.a_2 {
            private final AppComponent injector;

            AdsConfigProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AdsConfig get() {
                return (AdsConfig) nt0.h_2.d(injector.adsConfig());
            }
        }

        private static final class ImageProvider implements ow0.a_2 {
            private final AppComponent injector;

            ImageProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public ImageLoader get() {
                return (ImageLoader) nt0.h_2.d(injector.imageLoader());
            }
        }

        private static final class TvProviderRepositoryProvider implements ow0.a_2 {
            private final AppComponent injector;

            TvProviderRepositoryProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public TvProviderRepository get() {
                return (TvProviderRepository) nt0.h_2.d(injector.tvProviderRepository());
            }
        }

        private static final class ConsentClientProvider implements ow0.a_2 {
            private final AppComponent injector;

            ConsentClientProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public ConsentClient get() {
                return (ConsentClient) nt0.h_2.d(injector.consentClient());
            }
        }

        private static final class ViewModelFactoryProvider implements ow0.a_2 {
            private final AppComponent injector;

            ViewModelFactoryProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public z0_2.b_2 get() {
                return (z0_2.b_2) nt0.h_2.d(injector.viewModelFactory());
            }
        }

        private static final class RouterProvider implements ow0.a_2 {
            private final AppComponent injector;

            RouterProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public Router get() {
                return (Router) nt0.h_2.d(injector.router());
            }
        }

        private static final class EventProvider implements ow0.a_2 {
            private final AppComponent injector;

            EventProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public IapEvents get() {
                return (IapEvents) nt0.h_2.d(injector.iapEvents());
            }
        }

        private static final class D2cLoginProvider implements ow0.a_2 {
            private final AppComponent injector;

            D2cLoginProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public D2cLoginFlow get() {
                return (D2cLoginFlow) nt0.h_2.d(injector.d2cLoginFlow());
            }
        }

        private static final class OnboardingStateProvider implements ow0.a_2 {
            private final AppComponent injector;

            OnboardingStateProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public OnboardingState get() {
                return (OnboardingState) nt0.h_2.d(injector.onboardingState());
            }
        }
    }
}
