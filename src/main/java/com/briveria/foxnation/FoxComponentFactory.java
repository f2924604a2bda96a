/*
 * Builds a dependency graph for the launch, onboarding and welcome screens from two inputs: an
 * AppComponent that supplies app-wide objects, and a NetworkModule. builder() hands out a
 * BuilderImpl, and both of its setters must be called before build(), which creates one
 * FoxComponentImpl. That constructor runs initialize() once. initialize() turns each AppComponent
 * accessor into a small Provider adapter, chains the adapters into feature factories, and wraps
 * some of them in DoubleCheck so that one instance is kept per component. The four public inject
 * methods then read those providers, or call the AppComponent directly, to set each screen's
 * members.
 */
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
import config.mapping.ConfigRepository;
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
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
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
import com.privoza.delta.common.scheduler.SchedulerProvider;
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
 * Holds only static members and nested classes, so builder() is the single entry point; being
 * abstract, the outer class cannot be instantiated.
 */
public abstract class FoxComponentFactory {

    /**
     * Each call returns a fresh BuilderImpl, so builders share no state. Callers must set both the
     * AppComponent and the NetworkModule on it before build().
     */
    public static FoxNationComponent.FoxNationComponentBuilder builder() {
        return new FoxComponentFactory.BuilderImpl();
    }

    /**
     * Collects the two external inputs in mutable fields. Setters may be called in any order and
     * more than once, and the last value wins. build() may also be called repeatedly, and each
     * call reads the current field values.
     */
    private static final class BuilderImpl implements FoxNationComponent.FoxNationComponentBuilder {

        /**
         * The NetworkModule given to setNetworkModule. It stays null until that setter runs, and
         * build() rejects it while null.
         */
        private NetworkModule module;

        /**
         * The AppComponent given to setAppModule; every adapter provider in the built component
         * reads from it.
         */
        private AppComponent injector;

        private BuilderImpl() {
        }

        @java.lang.Override
        public FoxNationComponent build() {
            // The stored module and injector are both passed to Preconditions.checkBuilderRequirement along with their class
            // before the component is created.
            dagger.internal.Preconditions.checkBuilderRequirement(module, NetworkModule.class);
            // If either field is still null, checkBuilderRequirement throws IllegalStateException,
            // so no component is ever created with a partial graph.
            dagger.internal.Preconditions.checkBuilderRequirement(injector, AppComponent.class);
            // LoginModule and BriridorDelegateFactory are created here, so every built component
            // gets its own instances. Callers supply only the injector and the network module.
            return new FoxComponentImpl(new LoginModule(), new BriridorDelegateFactory(), injector, module);
        }

        /**
         * A null argument fails here with NullPointerException, before build() is reached, so the
         * stack trace points at the caller that passed it.
         */
        @java.lang.Override
        public FoxComponentFactory.BuilderImpl setAppModule(AppComponent injector) {
            // The argument goes through Preconditions.checkNotNull before being stored. The setter returns this so
            // calls can be chained.
            this.injector = (AppComponent) dagger.internal.Preconditions.checkNotNull(injector);
            return this;
        }

        /**
         * Null is rejected at once. The stored module later reaches the component both as a plain
         * field and wrapped in an InstanceFactory for the welcome screen.
         */
        @java.lang.Override
        public FoxComponentFactory.BuilderImpl setNetworkModule(NetworkModule module) {
            this.module = (NetworkModule) dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Holds every provider for the feature. Each javax.inject.Provider field is assigned exactly once, in
     * initialize(), and is read afterwards by the fill and create methods.
     */
    private static final class FoxComponentImpl implements FoxNationComponent {

        private final FoxComponentFactory.FoxComponentImpl self = this;

        /**
         * Kept so the fill methods can call AppComponent accessors directly for values that have
         * no Provider field. Each such call happens on every injection, not once per component.
         */
        private final AppComponent injector;

        private final NetworkModule module;

        /**
         * Adapter over accountManager(); AccountRepositoryFactory is its only consumer.
         */
        private javax.inject.Provider accountProvider;

        /**
         * Output of AccountRepositoryFactory, read only by AccountBindingFactory to form
         * accountBindingProvider.
         */
        private javax.inject.Provider module2;

        private javax.inject.Provider accountBindingProvider;

        /**
         * Yields ProfileAccountInteractor. It is passed to the welcome, presenter-params, profile
         * use case, entitlement, payment flow and MVPD selection factories, and also to
         * createPresenterParams.
         */
        private javax.inject.Provider sessionServiceProvider;

        /**
         * Yields InternetConnectionState, and only the WelcomeViewModel factory consumes it.
         */
        private javax.inject.Provider configProvider;

        private javax.inject.Provider resourcesProvider;

        private javax.inject.Provider preferencesProvider;

        private javax.inject.Provider serverConfigProvider;

        /**
         * Yields IapInteractor. It is paired with serverConfigProvider in ServerConfigDataFactory,
         * its only consumer.
         */
        private javax.inject.Provider profileServiceProvider;

        private javax.inject.Provider serverConfigDataProvider;

        private javax.inject.Provider serverConfigBindingProvider;

        /**
         * Yields AnalyticsTracker. It feeds device state, both state machines, the entitlement
         * checker and MVPD selection.
         */
        private javax.inject.Provider connectionProvider;

        private javax.inject.Provider contextProvider;

        private javax.inject.Provider appSettingsProvider;

        private javax.inject.Provider analyticsEventProvider;

        /**
         * Unscoped device-state factory built from five adapters. It is kept only so
         * deviceStateProvider can wrap it; nothing else reads it.
         */
        private javax.inject.Provider deviceStateFactory;

        /**
         * DoubleCheck around deviceStateFactory: the first get() builds the device state, and
         * every later get() on this component returns that same object.
         */
        private javax.inject.Provider deviceStateProvider;

        private javax.inject.Provider coroutineProvider;

        private javax.inject.Provider eventDispatcherProvider;

        private javax.inject.Provider deviceInfoProvider;

        /**
         * Factory for WelcomeViewModel; it becomes the WelcomeViewModel entry of providerMap.
         */
        private javax.inject.Provider dispatcherSet;

        /**
         * Yields JsonConverter and is the first argument of the SignInViewModel factory.
         */
        private javax.inject.Provider appProvider;

        private javax.inject.Provider clockProvider;

        /**
         * DateFormatter factory over the Clock and StringProvider adapters; only the
         * SignInViewModel factory uses it.
         */
        private javax.inject.Provider dateFormatter;

        /**
         * Yields D2CScreenRepository. It is used by presenter params, the payment presenter, the
         * settings repository and the profile use case.
         */
        private javax.inject.Provider settingsProvider;

        /**
         * Yields AuthService. It is the first PresenterParams input, both in its factory and in
         * createPresenterParams.
         */
        private javax.inject.Provider experimentsProvider;

        /**
         * PresenterParams factory whose one consumer is PaymentPresenterFactory. The screen
         * injections build PresenterParams separately through createPresenterParams.
         */
        private javax.inject.Provider presenterParamsProvider;

        /**
         * Output of PaymentPresenterFactory, shared by the settings repository, payment flow and
         * MVPD selection factories.
         */
        private javax.inject.Provider viewModelFactory;

        private javax.inject.Provider settingsRepositoryProvider;

        private javax.inject.Provider viewStateProvider;

        /**
         * Yields ConfigRepository; used by ConfigRepositoryFactory and the profile use case.
         */
        private javax.inject.Provider userManagerProvider;

        /**
         * Yields AuthManager. It heads the result mapper chain and is also handed lazily to the
         * welcome activity's injectAuthManager.
         */
        private javax.inject.Provider analyticsProvider;

        private javax.inject.Provider resultMapperProvider;

        private javax.inject.Provider resultHandler;

        /**
         * Output of ConfigRepositoryFactory; UserBindingFactory and PresenterBindingFactory are
         * both built on it.
         */
        private javax.inject.Provider presenterMembers;

        private javax.inject.Provider userBindingProvider;

        private javax.inject.Provider networkStateProvider;

        private javax.inject.Provider connectivityProvider;

        private javax.inject.Provider stateMachineFactory;

        /**
         * Cached state machine from StateMachineFactory. The SignInViewModel factory is its only
         * reader and always receives the cached instance.
         */
        private javax.inject.Provider lazyStateMachine;

        private javax.inject.Provider recaptchaProvider;

        private javax.inject.Provider applicationProvider;

        private javax.inject.Provider sessionProvider;

        private javax.inject.Provider sessionBindingProvider;

        private javax.inject.Provider dispatcherProvider;

        /**
         * SignInViewModel factory, registered under SignInViewModel.class in providerMap.
         */
        private javax.inject.Provider viewModelsProvider;

        private javax.inject.Provider profileUseCaseProvider;

        private javax.inject.Provider mapperProvider;

        private javax.inject.Provider presenterFactoryProvider;

        private javax.inject.Provider connectionStateMachineFactory;

        /**
         * Cached consent state machine. It is shared by the map-built and the directly built
         * MvpdSelectionViewModel, so both see one instance per component.
         */
        private javax.inject.Provider lazyConsent;

        private javax.inject.Provider entitlementCheckerProvider;

        private javax.inject.Provider flowFactory;

        /**
         * Yields CookieStore; FormFactory is its only consumer.
         */
        private javax.inject.Provider flowProvider;

        private javax.inject.Provider formProvider;

        private javax.inject.Provider adsConfigProvider;

        private javax.inject.Provider paymentFlowProvider;

        private javax.inject.Provider imageProvider;

        private javax.inject.Provider tvProviderRepositoryProvider;

        private javax.inject.Provider consentClient;

        /**
         * Unscoped MVPD selection factory fed by fifteen providers. The MVPD flow, session handler
         * and registration-code flow factories each take it as input.
         */
        private javax.inject.Provider mvpdSelectionProvider;

        private javax.inject.Provider mvpdFlowProvider;

        private javax.inject.Provider sessionHandler;

        private javax.inject.Provider mapperFactory;

        /**
         * MvpdSelectionViewModel factory, registered in providerMap under
         * MvpdSelectionViewModel.class.
         */
        private javax.inject.Provider onboardingProvider;

        private javax.inject.Provider regCodeFlowProvider;

        /**
         * LoginRegCodeViewModel factory, built on the registration-code flow.
         */
        private javax.inject.Provider multibindingProvider;

        /**
         * OnHoldViewModel factory, which needs only the Application adapter.
         */
        private javax.inject.Provider mapBindingProvider;

        /**
         * Map from five view-model classes to their factories. It is not cached itself;
         * mapProvider wraps it.
         */
        private javax.inject.Provider providerMap;

        private javax.inject.Provider viewModelFactoryProvider;

        /**
         * Cached result of ViewModelMapFactory. The welcome activity receives it eagerly as its
         * view-model factory, so every welcome activity filled by one component gets the same
         * object.
         */
        private javax.inject.Provider mapProvider;

        private javax.inject.Provider routerProvider;

        private javax.inject.Provider eventProvider;

        /**
         * Cached welcome navigator with no inputs, handed lazily to the welcome activity.
         */
        private javax.inject.Provider lifecycleProvider;

        /**
         * Returns the exact NetworkModule passed to build(), on every get().
         */
        private javax.inject.Provider moduleInstance;

        private javax.inject.Provider d2cLoginProvider;

        /**
         * Cached MvpdLoginScreenEventHandler from LoginModule. The launch activity and the welcome
         * fragment filled by one component share this instance.
         */
        private javax.inject.Provider authFlowProvider;

        private javax.inject.Provider onboardingStateProvider;

        /**
         * Cached ActivityLifecycleObserver built from the Context, OnboardingState and
         * CoroutineDispatchers adapters; it is injected into the launch activity.
         */
        private javax.inject.Provider userProfileProvider;

        /**
         * Typed as the concrete factory rather than javax.inject.Provider, because it is handed straight to
         * LaunchViewIapConnectionDelegate_Factory.create.
         */
        private IapConnectionDelegateFactory iapConnectionDelegate;

        /**
         * Unscoped provider of LaunchViewIapConnectionDelegate.Factory. Each launch activity
         * injection calls get() on it once.
         */
        private javax.inject.Provider iapDelegateProvider;

        /**
         * Returns the same AppComponent on every get(); only the observer factory behind
         * welcomeViewProvider2 reads it.
         */
        private javax.inject.Provider appComponentProvider;

        /**
         * Cached observer returned by getModules(), built once per component from the
         * BriridorDelegateFactory made in build().
         */
        private javax.inject.Provider welcomeViewProvider2;

        /**
         * The constructor must run initialize() so that every provider field is set before any
         * inject method or getModules() can be called. initialize() reads only its parameters, not
         * the two fields assigned just above it.
         */
        private FoxComponentImpl(final LoginModule loginModuleParam,
                                 final BriridorDelegateFactory briridorDelegateFactoryParam,
                                 final AppComponent injectorParam, final NetworkModule moduleParam) {
            this.injector = injectorParam;
            this.module = moduleParam;
            initialize(loginModuleParam, briridorDelegateFactoryParam, injectorParam, moduleParam);
        }

        /**
         * Builds a new RecaptchaHelper on each call. The Lazy defers asking the AppComponent for
         * FoxRecaptcha until the helper first needs it, then keeps that value for this helper
         * only.
         */
        private RecaptchaHelper provideRecaptchaHelper() {
            return new RecaptchaHelper(dagger.internal.DoubleCheck.lazy(recaptchaProvider));
        }

        // Wires every provider in dependency order; later providers reuse the earlier ones.
        private void initialize(final LoginModule loginModuleParam,
                                final BriridorDelegateFactory briridorDelegateFactoryParam,
                                final AppComponent injectorParam, final NetworkModule moduleParam) {
            // Each assignment may only read fields set above it. Moving a line earlier would hand
            // a still-null field to a factory's create call.
            this.accountProvider = new AccountProvider(injectorParam);
            this.module2 = AccountRepositoryFactory.create(accountProvider);
            this.accountBindingProvider = AccountBindingFactory.create(module2);
            this.sessionServiceProvider = new SessionServiceProvider(injectorParam);
            this.configProvider = new ConfigProvider(injectorParam);
            this.resourcesProvider = new ResourcesProvider(injectorParam);
            this.preferencesProvider = new PreferencesProvider(injectorParam);
            this.serverConfigProvider = new ServerConfigProvider(injectorParam);
            this.profileServiceProvider = new ProfileServiceProvider(injectorParam);
            this.serverConfigDataProvider = ServerConfigDataFactory.create(serverConfigProvider, profileServiceProvider);
            this.serverConfigBindingProvider = ServerConfigBindingFactory.create(serverConfigDataProvider);
            this.connectionProvider = new ConnectionProvider(injectorParam);
            this.contextProvider = new ContextProvider(injectorParam);
            this.appSettingsProvider = new AppSettingsProvider(injectorParam);
            this.analyticsEventProvider = new AnalyticsEventProvider(injectorParam);
            // The five inputs go in positional order: Resources, AnalyticsTracker, Context,
            // AppSettings, AnalyticsEvents.
            this.deviceStateFactory = DeviceStateFactory.create(resourcesProvider, connectionProvider, contextProvider, appSettingsProvider, analyticsEventProvider);
            this.deviceStateProvider = dagger.internal.DoubleCheck.provider(deviceStateFactory);
            this.coroutineProvider = new CoroutineProvider2(injectorParam);
            this.eventDispatcherProvider = new EventDispatcherProvider(injectorParam);
            this.deviceInfoProvider = new DeviceInfoProvider(injectorParam);
            // Ten providers in constructor order. The cached deviceStateProvider is passed here,
            // not deviceStateFactory, so every WelcomeViewModel from this component shares one
            // device state.
            this.dispatcherSet = WelcomeViewModel_Factory.create(accountBindingProvider, sessionServiceProvider, configProvider, resourcesProvider, preferencesProvider, serverConfigBindingProvider, deviceStateProvider, coroutineProvider, eventDispatcherProvider, deviceInfoProvider);
            this.appProvider = new AuthProvider(injectorParam);
            this.clockProvider = new ClockProvider(injectorParam);
            this.dateFormatter = DateFormatter_Factory.create(clockProvider, deviceInfoProvider);
            this.settingsProvider = new SettingsProvider(injectorParam);
            this.experimentsProvider = new ExperimentsProvider(injectorParam);
            // Inputs in order: AuthService, D2CScreenRepository, ProfileAccountInteractor,
            // ServerConfig. createPresenterParams passes the same four, lazily, in the same order.
            this.presenterParamsProvider = PresenterParams_Factory.create(experimentsProvider, settingsProvider, sessionServiceProvider, serverConfigProvider);
            this.viewModelFactory = PaymentPresenterFactory.create(presenterParamsProvider, settingsProvider);
            // Settings chain: D2CScreenRepository and the payment presenter feed the settings
            // repository, and SettingsBindingFactory wraps that into viewStateProvider for the
            // SignInViewModel factory.
            this.settingsRepositoryProvider = SettingsRepositoryFactory.create(settingsProvider, viewModelFactory);
            this.viewStateProvider = SettingsBindingFactory.create(settingsRepositoryProvider);
            this.userManagerProvider = new UserManagerProvider(injectorParam);
            this.analyticsProvider = new AnalyticsProvider(injectorParam);
            this.resultMapperProvider = ResultMapperFactory.create(analyticsProvider);
            this.resultHandler = ResultHandlerFactory.create(resultMapperProvider);
            // Built from the ConfigRepository supplier and the result handler chain: analytics,
            // then result mapper, then result handler.
            this.presenterMembers = ConfigRepositoryFactory.create(userManagerProvider, resultHandler);
            this.userBindingProvider = UserBindingFactory.create(presenterMembers);
            this.networkStateProvider = new NetworkStateProvider(injectorParam);
            this.connectivityProvider = new ConnectivityProvider(injectorParam);
            this.stateMachineFactory = StateMachineFactory.create(networkStateProvider, connectionProvider, connectivityProvider);
            // Cached so that every SignInViewModel created through this component receives the
            // same state machine.
            this.lazyStateMachine = dagger.internal.DoubleCheck.provider(stateMachineFactory);
            this.recaptchaProvider = new RecaptchaProvider(injectorParam);
            this.applicationProvider = new ApplicationProvider(injectorParam);
            this.sessionProvider = new SessionProvider(injectorParam);
            // SessionManager wrapped by SessionBindingFactory; only the SignInViewModel factory
            // uses it.
            this.sessionBindingProvider = SessionBindingFactory.create(sessionProvider);
            this.dispatcherProvider = new DispatcherProvider(injectorParam);
            // Eleven inputs in constructor order, starting with the JsonConverter adapter.
            // recaptchaProvider is passed as a plain Provider here, while provideRecaptchaHelper
            // wraps it in a Lazy.
            this.viewModelsProvider = SignInViewModel_Factory.create(appProvider, dateFormatter, viewStateProvider, userBindingProvider, lazyStateMachine, coroutineProvider, recaptchaProvider, applicationProvider, sessionBindingProvider, dispatcherProvider, appSettingsProvider);
            this.profileUseCaseProvider = ProfileUseCaseFactory.create(analyticsProvider, settingsProvider, userManagerProvider, sessionServiceProvider);
            // profileUseCaseProvider feeds two mappers, ProfileMapperFactory here and
            // LazyProfileMapperFactory further down, and both reach MvpdSelectionViewModel.
            this.mapperProvider = ProfileMapperFactory.create(profileUseCaseProvider);
            this.presenterFactoryProvider = PresenterBindingFactory.create(presenterMembers);
            // ConsentDefaultsFactory.create() takes no inputs; its result is the consent machine's
            // second input, after the AnalyticsTracker adapter.
            this.connectionStateMachineFactory = ConsentStateMachineFactory.create(connectionProvider, ConsentDefaultsFactory.create());
            this.lazyConsent = dagger.internal.DoubleCheck.provider(connectionStateMachineFactory);
            // The entitlement checker feeds EntitlementFlowFactory and is also passed directly to
            // the MVPD selection factory.
            this.entitlementCheckerProvider = EntitlementCheckerFactory.create(analyticsProvider, sessionServiceProvider, connectionProvider, appSettingsProvider);
            this.flowFactory = EntitlementFlowFactory.create(entitlementCheckerProvider);
            this.flowProvider = new CookieProvider(injectorParam);
            this.formProvider = FormFactory.create(flowProvider, analyticsProvider);
            this.adsConfigProvider = new AdsConfigProvider(injectorParam);
            this.paymentFlowProvider = PaymentFlowFactory.create(viewModelFactory, sessionServiceProvider, adsConfigProvider);
            this.imageProvider = new ImageProvider(injectorParam);
            this.tvProviderRepositoryProvider = new TvProviderRepositoryProvider(injectorParam);
            this.consentClient = new ConsentClientProvider(injectorParam);
            // Fifteen inputs in constructor order. This component keeps no single instance of the
            // result; any caching is left to MvpdSelectionFactory itself.
            this.mvpdSelectionProvider = MvpdSelectionFactory.create(clockProvider, entitlementCheckerProvider, contextProvider, eventDispatcherProvider, formProvider, viewModelFactory, paymentFlowProvider, imageProvider, connectionProvider, tvProviderRepositoryProvider, preferencesProvider, consentClient, adsConfigProvider, sessionServiceProvider, analyticsProvider);
            this.mvpdFlowProvider = MvpdFlowFactory.create(mvpdSelectionProvider);
            this.sessionHandler = SessionHandlerFactory.create(mvpdSelectionProvider);
            this.mapperFactory = LazyProfileMapperFactory.create(profileUseCaseProvider);
            // Nine inputs. createViewModelParams passes the same nine, each wrapped in a Lazy, so
            // a change here has to be mirrored there.
            this.onboardingProvider = MvpdSelectionViewModel_Factory.create(mapperProvider, presenterFactoryProvider, eventDispatcherProvider, coroutineProvider, lazyConsent, flowFactory, mvpdFlowProvider, sessionHandler, mapperFactory);
            this.regCodeFlowProvider = RegCodeFlowFactory.create(mvpdSelectionProvider);
            this.multibindingProvider = LoginRegCodeViewModel_Factory.create(regCodeFlowProvider);
            this.mapBindingProvider = OnHoldViewModel_Factory.create(applicationProvider);
            // Five put calls, matching the size given to builder, each keyed by a view-model class
            // and valued by that class's factory.
            this.providerMap = dagger.internal.MapProviderFactory.builder(5).put(WelcomeViewModel.class, dispatcherSet).put(SignInViewModel.class, viewModelsProvider).put(MvpdSelectionViewModel.class, onboardingProvider).put(LoginRegCodeViewModel.class, multibindingProvider).put(OnHoldViewModel.class, mapBindingProvider).build();
            this.viewModelFactoryProvider = new ViewModelFactoryProvider(injectorParam);
            // The class-to-factory map and the AppComponent's view-model factory are combined once
            // and cached, so the welcome activity's view-model factory is one object per
            // component.
            this.mapProvider = dagger.internal.DoubleCheck.provider(ViewModelMapFactory.create(providerMap, viewModelFactoryProvider));
            this.routerProvider = new RouterProvider(injectorParam);
            this.eventProvider = new EventProvider(injectorParam);
            // Takes no inputs; caching keeps a single welcome navigator per component.
            this.lifecycleProvider = dagger.internal.DoubleCheck.provider(WelcomeNavigatorFactory.create());
            // InstanceFactory rejects null, though the builder has already checked this module;
            // get() hands back that same object.
            this.moduleInstance = dagger.internal.InstanceFactory.create(moduleParam);
            this.d2cLoginProvider = new D2cLoginProvider(injectorParam);
            // The LoginModule made in build() supplies the handler, fed by the AnalyticsEvents
            // adapter; DoubleCheck keeps one handler per component.
            this.authFlowProvider = dagger.internal.DoubleCheck.provider(LoginModule_ProvideEventHandlerFactory.create(loginModuleParam, analyticsEventProvider));
            this.onboardingStateProvider = new OnboardingStateProvider(injectorParam);
            // Cached so that repeated launch activity injections on one component receive the same
            // observer.
            this.userProfileProvider = dagger.internal.DoubleCheck.provider(ActivityLifecycleObserverFactory.create(contextProvider, onboardingStateProvider, coroutineProvider));
            // Takes the IapEvents adapter. eventProvider is also given lazily to the welcome
            // activity, so both paths read the same AppComponent accessor.
            this.iapConnectionDelegate = IapConnectionDelegateFactory.create(eventProvider);
            this.iapDelegateProvider = LaunchViewIapConnectionDelegate_Factory.create(iapConnectionDelegate);
            // The injector itself is wrapped here so the Briridor observer factory can receive it
            // as a supplier.
            this.appComponentProvider = dagger.internal.InstanceFactory.create(injectorParam);
            // Cached, so getModules() returns a set holding the same observer object on every
            // call.
            this.welcomeViewProvider2 = dagger.internal.DoubleCheck.provider(BriridorDelegateFactory_ProvideObserverFactory.create(briridorDelegateFactoryParam, appComponentProvider));
        }

        /**
         * Sets the launch activity's members in two groups: OnboardingActivityMembersInjector
         * first, then LaunchActivity_MembersInjector. Most values come straight from AppComponent
         * accessors, called anew on each injection. If one returns null, checkNotNullFromComponent
         * throws NullPointerException, and members set before it stay set. Several injector method
         * names differ from the type they receive, so go by the cast.
         */
        private LaunchActivity fillLaunchActivity(final LaunchActivity instance) {
            OnboardingActivityMembersInjector.injectConfigRepository(instance, (ConfigRepository) dagger.internal.Preconditions.checkNotNullFromComponent(injector.dcgConfigRepository()));
            OnboardingActivityMembersInjector.injectAppController(instance, (PageLoadTimer) dagger.internal.Preconditions.checkNotNullFromComponent(injector.pageLoadTimer()));
            OnboardingActivityMembersInjector.injectFavoritesService(instance, (io.reactivex.Single) dagger.internal.Preconditions.checkNotNullFromComponent(injector.favoritesService()));
            OnboardingActivityMembersInjector.injectRemindersService(instance, (io.reactivex.Single) dagger.internal.Preconditions.checkNotNullFromComponent(injector.remindersService()));
            OnboardingActivityMembersInjector.injectDeepLinkRouter(instance, (DeepLinkResolver) dagger.internal.Preconditions.checkNotNullFromComponent(injector.deepLinkResolver()));
            // injectProfileSettings receives DataManager, injectSessionManager receives
            // AuthManager, and injectDataManager receives StringProvider.
            OnboardingActivityMembersInjector.injectProfileSettings(instance, (DataManager) dagger.internal.Preconditions.checkNotNullFromComponent(injector.dataManager()));
            OnboardingActivityMembersInjector.injectSessionManager(instance, (AuthManager) dagger.internal.Preconditions.checkNotNullFromComponent(injector.authManager()));
            OnboardingActivityMembersInjector.injectLifecycleObserver(instance, (dt0.b_2) dagger.internal.Preconditions.checkNotNullFromComponent(injector.lifecycleObserver()));
            OnboardingActivityMembersInjector.injectDataManager(instance, (StringProvider) dagger.internal.Preconditions.checkNotNullFromComponent(injector.stringProvider()));
            OnboardingActivityMembersInjector.injectFeatureFlags(instance, (FeatureFlagReader) dagger.internal.Preconditions.checkNotNullFromComponent(injector.featureFlagReader()));
            // injectNavigation gets a ConfigRepository from the same accessor used for
            // injectConfigRepository above, called a second time.
            LaunchActivity_MembersInjector.injectNavigation(instance, (ConfigRepository) dagger.internal.Preconditions.checkNotNullFromComponent(injector.dcgConfigRepository()));
            LaunchActivity_MembersInjector.injectSessionStore(instance, (D2CScreenRepository) dagger.internal.Preconditions.checkNotNullFromComponent(injector.d2cScreenRepository()));
            LaunchActivity_MembersInjector.injectUserManager(instance, (AuthService) dagger.internal.Preconditions.checkNotNullFromComponent(injector.authService()));
            // A new PresenterParams per injection, built with four Lazy inputs so that none is
            // fetched until the activity uses it.
            LaunchActivity_MembersInjector.injectOnboardingState(instance, createPresenterParams());
            // injectImageLoader receives ProfileAccountInteractor, and injectDeepLinkRouter two
            // lines down receives ErrorMessageProvider.
            LaunchActivity_MembersInjector.injectImageLoader(instance, (ProfileAccountInteractor) dagger.internal.Preconditions.checkNotNullFromComponent(injector.profileAccountInteractor()));
            LaunchActivity_MembersInjector.injectAuthService(instance, (AuthManager) dagger.internal.Preconditions.checkNotNullFromComponent(injector.authManager()));
            LaunchActivity_MembersInjector.injectDeepLinkRouter(instance, (ErrorMessageProvider) dagger.internal.Preconditions.checkNotNullFromComponent(injector.errorMessageProvider()));
            // Comes from the cached handler, the same object the welcome fragment gets from this
            // component.
            LaunchActivity_MembersInjector.injectMvpdLoginEventHandler(instance, (MvpdLoginScreenEventHandler) authFlowProvider.get());
            // injectPushManager, injectRemoteConfig, injectSubscriptionManager and injectLogger
            // receive, in turn, FeatureFlagReader, ErrorMetricsEvent, SchedulerProvider and
            // AppServiceKeys.
            LaunchActivity_MembersInjector.injectPushManager(instance, (FeatureFlagReader) dagger.internal.Preconditions.checkNotNullFromComponent(injector.featureFlagReader()));
            LaunchActivity_MembersInjector.injectBillingClient(instance, (IapInteractor) dagger.internal.Preconditions.checkNotNullFromComponent(injector.iapInteractor()));
            LaunchActivity_MembersInjector.injectRemoteConfig(instance, (ErrorMetricsEvent) dagger.internal.Preconditions.checkNotNullFromComponent(injector.errorMetricsEvent()));
            LaunchActivity_MembersInjector.injectSubscriptionManager(instance, (SchedulerProvider) dagger.internal.Preconditions.checkNotNullFromComponent(injector.schedulerProvider()));
            LaunchActivity_MembersInjector.injectLogger(instance, (AppServiceKeys) dagger.internal.Preconditions.checkNotNullFromComponent(injector.appServiceKeys()));
            // injectDeviceInfo receives the cached ActivityLifecycleObserver.
            LaunchActivity_MembersInjector.injectDeviceInfo(instance, (ActivityLifecycleObserver) userProfileProvider.get());
            LaunchActivity_MembersInjector.injectAdsManager(instance, (AdsManager) dagger.internal.Preconditions.checkNotNullFromComponent(injector.adsManager()));
            // get() is called once per injection; this component keeps no shared delegate factory.
            LaunchActivity_MembersInjector.injectIapDelegateFactory(instance, (LaunchViewIapConnectionDelegate.Factory) iapDelegateProvider.get());
            return instance;
        }

        /**
         * Sets eight members of the onboarding activity. Seven are read straight from AppComponent
         * accessors on this call, and the presenter params are freshly built with Lazy inputs. A
         * null from any accessor throws NullPointerException and leaves earlier members set.
         */
        private NationOnboardingActivity fillOnboardingActivity(final NationOnboardingActivity instance) {
            OnboardingInjector.injectConfigRepository(instance, (ConfigRepository) dagger.internal.Preconditions.checkNotNullFromComponent(injector.dcgConfigRepository()));
            OnboardingInjector.injectScreenRepository(instance, (D2CScreenRepository) dagger.internal.Preconditions.checkNotNullFromComponent(injector.d2cScreenRepository()));
            OnboardingInjector.injectPresenterParams(instance, createPresenterParams());
            OnboardingInjector.injectAuthManager(instance, (AuthManager) dagger.internal.Preconditions.checkNotNullFromComponent(injector.authManager()));
            OnboardingInjector.injectErrorMessageProvider(instance, (ErrorMessageProvider) dagger.internal.Preconditions.checkNotNullFromComponent(injector.errorMessageProvider()));
            OnboardingInjector.injectPageLoadTimer(instance, (PageLoadTimer) dagger.internal.Preconditions.checkNotNullFromComponent(injector.pageLoadTimer()));
            OnboardingInjector.injectIapInteractor(instance, (IapInteractor) dagger.internal.Preconditions.checkNotNullFromComponent(injector.iapInteractor()));
            OnboardingInjector.injectErrorMetricsEvent(instance, (ErrorMetricsEvent) dagger.internal.Preconditions.checkNotNullFromComponent(injector.errorMetricsEvent()));
            return instance;
        }

        /**
         * Fills the welcome fragment. Besides per-call AppComponent values, it receives the cached
         * MVPD login handler shared with the launch activity, and the AppSettings adapter itself.
         */
        private WelcomeFragment fillLoginMembers(final WelcomeFragment instance) {
            WelcomeFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) dagger.internal.Preconditions.checkNotNullFromComponent(injector.dcgConfigRepository()));
            WelcomeFragment_MembersInjector.injectAccountManager(instance, (AccountManager) dagger.internal.Preconditions.checkNotNullFromComponent(injector.accountManager()));
            WelcomeFragment_MembersInjector.injectAuthManager(instance, (AuthManager) dagger.internal.Preconditions.checkNotNullFromComponent(injector.authManager()));
            WelcomeFragment_MembersInjector.injectErrorMessageProvider(instance, (ErrorMessageProvider) dagger.internal.Preconditions.checkNotNullFromComponent(injector.errorMessageProvider()));
            WelcomeFragment_MembersInjector.injectMvpdLoginScreenEventHandler(instance, (MvpdLoginScreenEventHandler) authFlowProvider.get());
            WelcomeFragment_MembersInjector.injectDiscoveryLoginViewModel(instance, (DiscoveryLoginViewModel) dagger.internal.Preconditions.checkNotNullFromComponent(injector.discoveryLoginViewModel()));
            WelcomeFragment_MembersInjector.injectPageLoadTimer(instance, (PageLoadTimer) dagger.internal.Preconditions.checkNotNullFromComponent(injector.pageLoadTimer()));
            WelcomeFragment_MembersInjector.injectLaunchStateProvider(instance, (LaunchStateProvider) dagger.internal.Preconditions.checkNotNullFromComponent(injector.launchStateProvider()));
            WelcomeFragment_MembersInjector.injectFeatureFlagReader(instance, (FeatureFlagReader) dagger.internal.Preconditions.checkNotNullFromComponent(injector.featureFlagReader()));
            WelcomeFragment_MembersInjector.injectIapInteractor(instance, (IapInteractor) dagger.internal.Preconditions.checkNotNullFromComponent(injector.iapInteractor()));
            WelcomeFragment_MembersInjector.injectHomeScreenCategoriesCache(instance, (HomeScreenCategoriesCache) dagger.internal.Preconditions.checkNotNullFromComponent(injector.homeScreenCategoriesCache()));
            WelcomeFragment_MembersInjector.injectErrorMetricsEvent(instance, (ErrorMetricsEvent) dagger.internal.Preconditions.checkNotNullFromComponent(injector.errorMetricsEvent()));
            // Passes the Provider, not a value: each get() by the fragment calls the AppComponent
            // accessor again, with no caching here.
            WelcomeFragment_MembersInjector.injectAppSettingsProvider(instance, appSettingsProvider);
            WelcomeFragment_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) dagger.internal.Preconditions.checkNotNullFromComponent(injector.schedulerProvider()));
            WelcomeFragment_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) dagger.internal.Preconditions.checkNotNullFromComponent(injector.sharedPreferences()));
            WelcomeFragment_MembersInjector.injectFavoritesService(instance, (io.reactivex.Single) dagger.internal.Preconditions.checkNotNullFromComponent(injector.favoritesService()));
            return instance;
        }

        /**
         * Fills the welcome screen activity. The view-model factory is fetched now, and most other
         * members are handed over as fresh Lazy wrappers that defer the lookup until first use and
         * keep the result for this activity. AppConfig, CoroutineDispatchers, StringProvider and
         * AnalyticsTracker are read eagerly from the AppComponent.
         */
        private WelcomeScreenActivity fillWelcomeActivity(final WelcomeScreenActivity instance) {
            // The cached map factory's result is cast to z0_2.b_2; any other type fails here with
            // ClassCastException.
            WelcomeScreenActivity_MembersInjector.injectViewModelFactory(instance, (z0_2.b_2) mapProvider.get());
            WelcomeScreenActivity_MembersInjector.injectRouter(instance, dagger.internal.DoubleCheck.lazy(routerProvider));
            WelcomeScreenActivity_MembersInjector.injectIapEvents(instance, dagger.internal.DoubleCheck.lazy(eventProvider));
            // This Lazy sits over a cached provider, so every activity ends up with the
            // component's one navigator.
            WelcomeScreenActivity_MembersInjector.injectWelcomeNavigator(instance, dagger.internal.DoubleCheck.lazy(lifecycleProvider));
            WelcomeScreenActivity_MembersInjector.injectSharedPreferences(instance, dagger.internal.DoubleCheck.lazy(preferencesProvider));
            WelcomeScreenActivity_MembersInjector.injectNetworkModule(instance, dagger.internal.DoubleCheck.lazy(moduleInstance));
            // injectAuthManager receives the AuthManager adapter, and injectFeatureFlagReader two
            // lines down receives the adapter that yields FeatureFlagReader.
            WelcomeScreenActivity_MembersInjector.injectAuthManager(instance, dagger.internal.DoubleCheck.lazy(analyticsProvider));
            WelcomeScreenActivity_MembersInjector.injectD2cLoginFlow(instance, dagger.internal.DoubleCheck.lazy(d2cLoginProvider));
            WelcomeScreenActivity_MembersInjector.injectFeatureFlagReader(instance, dagger.internal.DoubleCheck.lazy(eventDispatcherProvider));
            WelcomeScreenActivity_MembersInjector.injectAppConfig(instance, (AppConfig) dagger.internal.Preconditions.checkNotNullFromComponent(injector.appConfig()));
            // A new RecaptchaHelper per activity, each with its own Lazy FoxRecaptcha lookup.
            WelcomeScreenActivity_MembersInjector.injectRecaptchaHelper(instance, provideRecaptchaHelper());
            WelcomeScreenActivity_MembersInjector.injectCoroutineDispatchers(instance, (CoroutineDispatchers) dagger.internal.Preconditions.checkNotNullFromComponent(injector.coroutineDispatchers()));
            WelcomeScreenActivity_MembersInjector.injectStringProvider(instance, (StringProvider) dagger.internal.Preconditions.checkNotNullFromComponent(injector.stringProvider()));
            // A separate MvpdSelectionViewModel built directly with Lazy inputs, distinct from any
            // the providerMap factory creates for the same class.
            WelcomeScreenActivity_MembersInjector.injectMvpdSelectionViewModel(instance, createViewModelParams());
            WelcomeScreenActivity_MembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(injector.analyticsTracker()));
            return instance;
        }

        /**
         * Builds a new MvpdSelectionViewModel per call, with nine Lazy inputs in the same order as
         * the factory registered in providerMap. Wrapping lazyConsent, which is already cached,
         * still yields the component-wide consent machine. The other eight are unscoped, so each
         * Lazy fetches its own value on first get() and keeps it.
         */
        private MvpdSelectionViewModel createViewModelParams() {
            return new MvpdSelectionViewModel(dagger.internal.DoubleCheck.lazy(mapperProvider), dagger.internal.DoubleCheck.lazy(presenterFactoryProvider), dagger.internal.DoubleCheck.lazy(eventDispatcherProvider), dagger.internal.DoubleCheck.lazy(coroutineProvider), dagger.internal.DoubleCheck.lazy(lazyConsent), dagger.internal.DoubleCheck.lazy(flowFactory),
                    dagger.internal.DoubleCheck.lazy(mvpdFlowProvider), dagger.internal.DoubleCheck.lazy(sessionHandler), dagger.internal.DoubleCheck.lazy(mapperFactory));
        }

        /**
         * New PresenterParams per call, with AuthService, D2CScreenRepository,
         * ProfileAccountInteractor and ServerConfig in that order, each behind its own Lazy. The
         * launch and onboarding injections use it.
         */
        private PresenterParams createPresenterParams() {
            return new PresenterParams(dagger.internal.DoubleCheck.lazy(experimentsProvider), dagger.internal.DoubleCheck.lazy(settingsProvider), dagger.internal.DoubleCheck.lazy(sessionServiceProvider), dagger.internal.DoubleCheck.lazy(serverConfigProvider));
        }

        /**
         * Returns a one-element ImmutableSet holding the cached observer cast to t_2, so repeated
         * calls yield equal sets around the same object. Guava's ImmutableSet rejects a null
         * element.
         */
        @java.lang.Override
        public Set getModules() {
            return ImmutableSet.of((t_2) welcomeViewProvider2.get());
        }

        /**
         * Each public inject method only forwards to its fill method and drops the returned
         * instance, which is the argument itself.
         */
        @java.lang.Override
        public void injectOnboarding(final NationOnboardingActivity nationOnboardingActivity) {
            fillOnboardingActivity(nationOnboardingActivity);
        }

        /**
         * injectSession is the entry point that fills a WelcomeFragment.
         */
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
         * Every adapter below has this shape: it keeps the AppComponent and calls one accessor on
         * each get(), without caching. checkNotNullFromComponent throws NullPointerException if
         * the accessor returns null. Where caching is wanted, it comes from the DoubleCheck
         * wrappers in initialize().
         */
        private static final class AccountProvider implements javax.inject.Provider {
            private final AppComponent injector;

            AccountProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AccountManager get() {
                return (AccountManager) dagger.internal.Preconditions.checkNotNullFromComponent(injector.accountManager());
            }
        }

        /**
         * Returns ProfileAccountInteractor. Seven places read this one adapter, including
         * createPresenterParams.
         */
        private static final class SessionServiceProvider implements javax.inject.Provider {
            private final AppComponent injector;

            SessionServiceProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public ProfileAccountInteractor get() {
                return (ProfileAccountInteractor) dagger.internal.Preconditions.checkNotNullFromComponent(injector.profileAccountInteractor());
            }
        }

        /**
         * Returns InternetConnectionState; only the WelcomeViewModel factory reads it.
         */
        private static final class ConfigProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ConfigProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public InternetConnectionState get() {
                return (InternetConnectionState) dagger.internal.Preconditions.checkNotNullFromComponent(injector.internetConnectionState());
            }
        }

        /**
         * Returns Resources. It is one of the five device-state inputs and is also given to the
         * WelcomeViewModel factory.
         */
        private static final class ResourcesProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ResourcesProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public Resources get() {
                return (Resources) dagger.internal.Preconditions.checkNotNullFromComponent(injector.resources());
            }
        }

        /**
         * Returns SharedPreferences. The WelcomeViewModel and MVPD selection factories read it,
         * and the welcome activity reads it through a Lazy.
         */
        private static final class PreferencesProvider implements javax.inject.Provider {
            private final AppComponent injector;

            PreferencesProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public SharedPreferences get() {
                return (SharedPreferences) dagger.internal.Preconditions.checkNotNullFromComponent(injector.sharedPreferences());
            }
        }

        /**
         * Returns ServerConfig. It feeds ServerConfigDataFactory and is the fourth PresenterParams
         * input.
         */
        private static final class ServerConfigProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ServerConfigProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public ServerConfig get() {
                return (ServerConfig) dagger.internal.Preconditions.checkNotNullFromComponent(injector.serverConfig());
            }
        }

        /**
         * Returns IapInteractor as ServerConfigDataFactory's second input.
         */
        private static final class ProfileServiceProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ProfileServiceProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public IapInteractor get() {
                return (IapInteractor) dagger.internal.Preconditions.checkNotNullFromComponent(injector.iapInteractor());
            }
        }

        /**
         * Returns AnalyticsTracker; the connectionProvider field holds this adapter.
         */
        private static final class ConnectionProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ConnectionProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AnalyticsTracker get() {
                return (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(injector.analyticsTracker());
            }
        }

        /**
         * Returns the Context; device state, MVPD selection and the activity lifecycle observer
         * use it.
         */
        private static final class ContextProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ContextProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public Context get() {
                return (Context) dagger.internal.Preconditions.checkNotNullFromComponent(injector.context());
            }
        }

        /**
         * Returns AppSettings. Three factories read it, and the welcome fragment receives this
         * adapter itself and calls it directly.
         */
        private static final class AppSettingsProvider implements javax.inject.Provider {
            private final AppComponent injector;

            AppSettingsProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AppSettings get() {
                return (AppSettings) dagger.internal.Preconditions.checkNotNullFromComponent(injector.appSettings());
            }
        }

        /**
         * Returns AnalyticsEvents; device state and the LoginModule event handler use it.
         */
        private static final class AnalyticsEventProvider implements javax.inject.Provider {
            private final AppComponent injector;

            AnalyticsEventProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AnalyticsEvents get() {
                return (AnalyticsEvents) dagger.internal.Preconditions.checkNotNullFromComponent(injector.analyticsEvents());
            }
        }

        /**
         * Returns CoroutineDispatchers, shared by the welcome, sign-in and MVPD selection view
         * models and the lifecycle observer.
         */
        private static final class CoroutineProvider2 implements javax.inject.Provider {
            private final AppComponent injector;

            CoroutineProvider2(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public CoroutineDispatchers get() {
                return (CoroutineDispatchers) dagger.internal.Preconditions.checkNotNullFromComponent(injector.coroutineDispatchers());
            }
        }

        /**
         * Returns FeatureFlagReader. The eventDispatcherProvider field holds it, and the welcome
         * activity's injectFeatureFlagReader gets it lazily.
         */
        private static final class EventDispatcherProvider implements javax.inject.Provider {
            private final AppComponent injector;

            EventDispatcherProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public FeatureFlagReader get() {
                return (FeatureFlagReader) dagger.internal.Preconditions.checkNotNullFromComponent(injector.featureFlagReader());
            }
        }

        /**
         * Returns StringProvider; the WelcomeViewModel and DateFormatter factories read it.
         */
        private static final class DeviceInfoProvider implements javax.inject.Provider {
            private final AppComponent injector;

            DeviceInfoProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public StringProvider get() {
                return (StringProvider) dagger.internal.Preconditions.checkNotNullFromComponent(injector.stringProvider());
            }
        }

        /**
         * Returns JsonConverter, held in appProvider for the SignInViewModel factory.
         */
        private static final class AuthProvider implements javax.inject.Provider {
            private final AppComponent injector;

            AuthProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public JsonConverter get() {
                return (JsonConverter) dagger.internal.Preconditions.checkNotNullFromComponent(injector.jsonConverter());
            }
        }

        /**
         * Returns Clock; DateFormatter and MVPD selection read it.
         */
        private static final class ClockProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ClockProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public Clock get() {
                return (Clock) dagger.internal.Preconditions.checkNotNullFromComponent(injector.clock());
            }
        }

        /**
         * Returns D2CScreenRepository, held in the settingsProvider field.
         */
        private static final class SettingsProvider implements javax.inject.Provider {
            private final AppComponent injector;

            SettingsProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public D2CScreenRepository get() {
                return (D2CScreenRepository) dagger.internal.Preconditions.checkNotNullFromComponent(injector.d2cScreenRepository());
            }
        }

        /**
         * Returns AuthService, held in the experimentsProvider field.
         */
        private static final class ExperimentsProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ExperimentsProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AuthService get() {
                return (AuthService) dagger.internal.Preconditions.checkNotNullFromComponent(injector.authService());
            }
        }

        /**
         * Supplies the ConfigRepository.
         */
        private static final class UserManagerProvider implements javax.inject.Provider {
            private final AppComponent injector;

            UserManagerProvider(final AppComponent injector) {
                this.injector = injector;
            }

            /**
             * ConfigRepositoryFactory and ProfileUseCaseFactory read this; neither is cached by
             * this component.
             */
            @java.lang.Override
            public ConfigRepository get() {
                return (ConfigRepository) dagger.internal.Preconditions.checkNotNullFromComponent(injector.dcgConfigRepository());
            }
        }

        /**
         * Returns AuthManager, held in analyticsProvider, which has six readers in this component.
         */
        private static final class AnalyticsProvider implements javax.inject.Provider {
            private final AppComponent injector;

            AnalyticsProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AuthManager get() {
                return (AuthManager) dagger.internal.Preconditions.checkNotNullFromComponent(injector.authManager());
            }
        }

        /**
         * Returns NetworkStateMonitor, the first input of StateMachineFactory.
         */
        private static final class NetworkStateProvider implements javax.inject.Provider {
            private final AppComponent injector;

            NetworkStateProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public NetworkStateMonitor get() {
                return (NetworkStateMonitor) dagger.internal.Preconditions.checkNotNullFromComponent(injector.networkStateMonitor());
            }
        }

        /**
         * Returns ConnectivityMonitor, the third input of StateMachineFactory.
         */
        private static final class ConnectivityProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ConnectivityProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public ConnectivityMonitor get() {
                return (ConnectivityMonitor) dagger.internal.Preconditions.checkNotNullFromComponent(injector.connectivityMonitor());
            }
        }

        /**
         * Returns FoxRecaptcha. It goes as a plain Provider to the SignInViewModel factory and
         * lazily to each RecaptchaHelper.
         */
        private static final class RecaptchaProvider implements javax.inject.Provider {
            private final AppComponent injector;

            RecaptchaProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public FoxRecaptcha get() {
                return (FoxRecaptcha) dagger.internal.Preconditions.checkNotNullFromComponent(injector.foxRecaptcha());
            }
        }

        /**
         * Returns the Application; the SignInViewModel and OnHoldViewModel factories read it.
         */
        private static final class ApplicationProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ApplicationProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public Application get() {
                return (Application) dagger.internal.Preconditions.checkNotNullFromComponent(injector.application());
            }
        }

        /**
         * Returns SessionManager for SessionBindingFactory.
         */
        private static final class SessionProvider implements javax.inject.Provider {
            private final AppComponent injector;

            SessionProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public SessionManager get() {
                return (SessionManager) dagger.internal.Preconditions.checkNotNullFromComponent(injector.sessionManager());
            }
        }

        /**
         * Returns EventDispatcher, the tenth SignInViewModel input.
         */
        private static final class DispatcherProvider implements javax.inject.Provider {
            private final AppComponent injector;

            DispatcherProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public EventDispatcher get() {
                return (EventDispatcher) dagger.internal.Preconditions.checkNotNullFromComponent(injector.eventDispatcher());
            }
        }

        /**
         * Returns CookieStore. The flowProvider field holds it, and FormFactory reads it.
         */
        private static final class CookieProvider implements javax.inject.Provider {
            private final AppComponent injector;

            CookieProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public CookieStore get() {
                return (CookieStore) dagger.internal.Preconditions.checkNotNullFromComponent(injector.cookieStore());
            }
        }

        /**
         * Returns AdsConfig; the payment flow and MVPD selection factories read it.
         */
        private static final class AdsConfigProvider implements javax.inject.Provider {
            private final AppComponent injector;

            AdsConfigProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public AdsConfig get() {
                return (AdsConfig) dagger.internal.Preconditions.checkNotNullFromComponent(injector.adsConfig());
            }
        }

        /**
         * Returns ImageLoader for MVPD selection.
         */
        private static final class ImageProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ImageProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public ImageLoader get() {
                return (ImageLoader) dagger.internal.Preconditions.checkNotNullFromComponent(injector.imageLoader());
            }
        }

        /**
         * Returns TvProviderRepository for MVPD selection.
         */
        private static final class TvProviderRepositoryProvider implements javax.inject.Provider {
            private final AppComponent injector;

            TvProviderRepositoryProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public TvProviderRepository get() {
                return (TvProviderRepository) dagger.internal.Preconditions.checkNotNullFromComponent(injector.tvProviderRepository());
            }
        }

        /**
         * Returns ConsentClient for MVPD selection, separate from the consent state machine.
         */
        private static final class ConsentClientProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ConsentClientProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public ConsentClient get() {
                return (ConsentClient) dagger.internal.Preconditions.checkNotNullFromComponent(injector.consentClient());
            }
        }

        /**
         * Returns the AppComponent's view-model factory, typed z0_2.b_2, which ViewModelMapFactory
         * combines with providerMap.
         */
        private static final class ViewModelFactoryProvider implements javax.inject.Provider {
            private final AppComponent injector;

            ViewModelFactoryProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public z0_2.b_2 get() {
                return (z0_2.b_2) dagger.internal.Preconditions.checkNotNullFromComponent(injector.viewModelFactory());
            }
        }

        /**
         * Returns Router. Only the welcome activity reads it, through a Lazy, so the accessor is
         * not called until first use.
         */
        private static final class RouterProvider implements javax.inject.Provider {
            private final AppComponent injector;

            RouterProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public Router get() {
                return (Router) dagger.internal.Preconditions.checkNotNullFromComponent(injector.router());
            }
        }

        /**
         * Returns IapEvents; it feeds IapConnectionDelegateFactory and the welcome activity's
         * Lazy.
         */
        private static final class EventProvider implements javax.inject.Provider {
            private final AppComponent injector;

            EventProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public IapEvents get() {
                return (IapEvents) dagger.internal.Preconditions.checkNotNullFromComponent(injector.iapEvents());
            }
        }

        /**
         * Returns D2cLoginFlow, read only lazily by the welcome activity.
         */
        private static final class D2cLoginProvider implements javax.inject.Provider {
            private final AppComponent injector;

            D2cLoginProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public D2cLoginFlow get() {
                return (D2cLoginFlow) dagger.internal.Preconditions.checkNotNullFromComponent(injector.d2cLoginFlow());
            }
        }

        /**
         * Returns OnboardingState for the cached activity lifecycle observer.
         */
        private static final class OnboardingStateProvider implements javax.inject.Provider {
            private final AppComponent injector;

            OnboardingStateProvider(final AppComponent injector) {
                this.injector = injector;
            }

            @java.lang.Override
            public OnboardingState get() {
                return (OnboardingState) dagger.internal.Preconditions.checkNotNullFromComponent(injector.onboardingState());
            }
        }
    }
}
