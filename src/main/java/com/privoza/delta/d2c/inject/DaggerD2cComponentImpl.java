/*
 * Wires the onboarding, payment and subscription screens to services held by eight other
 * dependency-injection components, using Dagger's runtime helpers. A caller gives every upstream
 * component to the Builder, and build() checks them and creates one component instance; its
 * constructor wraps the upstream getters in providers. Only two providers are wrapped in
 * DoubleCheck: the D2C screen repository and the onboarding analytics. Every inject method and
 * getD2CScreenRepository therefore hand out those same two objects. All other values are either
 * fetched from an upstream component at the moment of injection or built fresh, such as the
 * user-state interactor and the per-screen event handlers.
 */
package com.privoza.delta.d2c.inject;

import android.content.SharedPreferences;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.inapppurchase.InAppPurchaseMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.DalvoLioRepository;
import com.privoza.delta.d2c.activity.IapActivity;
import com.privoza.delta.d2c.activity.IapActivity_MembersInjector;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics_Factory;
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.d2c.eventhandler.IapEventHandler;
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.NameScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.PlanSelectionScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler;
import com.privoza.delta.d2c.onboarding.PaymentFragment;
import com.privoza.delta.d2c.onboarding.PaymentFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment;
import com.privoza.delta.d2c.onboarding.login.LoginFragment;
import com.privoza.delta.d2c.onboarding.login.LoginFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment;
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment;
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment;
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment;
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment;
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment_MembersInjector;
import com.privoza.delta.d2c.settings.MySubscriptionFragment;
import com.privoza.delta.d2c.settings.MySubscriptionFragment_MembersInjector;
import com.privoza.delta.datamanager.D2CScreenApiRepository;
import com.privoza.delta.datamanager.D2CScreenApiRepository_Factory;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.iap.HasSubscriptionStatusMapper_Factory;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileService;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Holds no state of its own. Callers reach the component only through builder(), and what they get
 * back is typed as the D2cComponentImpl interface, so the implementing class stays private.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerD2cComponentImpl {
  private DaggerD2cComponentImpl() {
  }

  // Returns a new, empty Builder on each call. Nothing is shared between builders, so each built
  // component has its own cached repository and analytics.
  public static Builder builder() {
    return new Builder();
  }

  // Implements D2cComponentImpl by delegating to the upstream components in its final fields and
  // to the providers set up in initialize(). The provider fields are assigned once, during
  // construction, and are not changed afterwards, so one instance serves many injections.
  private static final class D2cComponentImplImpl implements D2cComponentImpl {
    private final D2cComponentImplImpl d2cComponentImplImpl = this;

    /**
     * This field and the next ten, up to the SDK initializer provider, are used only by the
     * repository factory in initialize(). The inject methods never read them; they call the
     * upstream components directly.
     */
    private Provider<SharedPreferences> getSharedPreferencesProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    private Provider<DalvoLioRepository> getDalvoLioRepositoryProvider;

    private Provider<AuthManager> getAuthManagerProvider;

    private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

    private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

    private Provider<IapInteractor> getIapInteractorProvider;

    /**
     * Holds a Single<ProfileManager>, not a ProfileManager. The repository receives the reactive
     * wrapper itself, and this provider never subscribes to it.
     */
    private Provider<Single<ProfileManager>> getProfileManagerProvider;

    private Provider<ProfileService> getProfileServiceProvider;

    private Provider<VelsaVioSDKInitializer> getFoxIapSDKInitializerProvider;

    /**
     * Cached with DoubleCheck, so the first get() builds the repository and every later get()
     * returns that same object. This holds whether the repository is reached through an inject
     * method, userStateInteractor() or getD2CScreenRepository().
     */
    private Provider<D2CScreenApiRepository> d2CScreenApiRepositoryProvider;

    /**
     * Feeds only the onboarding analytics factory. PlanSelectionFragment asks the analytics
     * component for its telemetry provider directly instead.
     */
    private Provider<TelemetryProvider> getTelemetryProvider;

    /**
     * Also cached with DoubleCheck, so every OnBoardingInstrumentation built by this component
     * wraps one shared OnBoardingAnalytics.
     */
    private Provider<OnBoardingAnalytics> onBoardingAnalyticsProvider;

    /**
     * Shared by both connection-delegate factories below; each get() asks the IAP component
     * afresh.
     */
    private Provider<IapConnectionManager> getIapConnectionManagerProvider;

    /**
     * Kept as the concrete factory type because the interface-typed provider in the next field is
     * created from it.
     */
    private PaymentViewIapConnectionDelegate_Factory paymentViewIapConnectionDelegateProvider;

    /**
     * The PaymentViewIapConnectionDelegate.Factory that PaymentFragment receives. The fragment
     * gets this factory, not a ready delegate, so any delegate is made later from it rather than
     * during injection.
     */
    private Provider<PaymentViewIapConnectionDelegate.Factory> paymentViewFactoryProvider;

    private PlansSelectionIapConnectionDelegate_Factory plansSelectionIapConnectionDelegateProvider;

    /**
     * Plan-selection counterpart of the payment factory provider; only injectPlanSelectionFragment
     * reads it.
     */
    private Provider<PlansSelectionIapConnectionDelegate.Factory> plansSelectionFactoryProvider;

    /**
     * The upstream components are kept so the inject methods can call their getters each time a
     * screen is injected, without going through provider wrappers.
     */
    private final DataManagerComponent dataManagerComponent;

    private final CommonComponent commonComponent;

    private final ConfigComponent configComponent;

    private final ProfileComponent profileComponent;

    private final NetworkComponent networkComponent;

    private final AnalyticsComponent analyticsComponent;

    private final AuthenticationComponent authenticationComponent;

    private final IapComponent iapComponent;

    /**
     * Stores the upstream components before calling initialize(), which receives the same
     * parameter values. The inject methods later read the stored fields, so both paths refer to
     * the same objects. Null checks happen in the Builder, not here.
     */
    private D2cComponentImplImpl(CommonComponent commonComponentParam,
        ConfigComponent configComponentParam, NetworkComponent networkComponentParam,
        DataManagerComponent dataManagerComponentParam, ProfileComponent profileComponentParam,
        AnalyticsComponent analyticsComponentParam,
        AuthenticationComponent authenticationComponentParam,
        IapComponent iapComponentParam) {
      this.dataManagerComponent = dataManagerComponentParam;
      this.commonComponent = commonComponentParam;
      this.configComponent = configComponentParam;
      this.profileComponent = profileComponentParam;
      this.networkComponent = networkComponentParam;
      this.analyticsComponent = analyticsComponentParam;
      this.authenticationComponent = authenticationComponentParam;
      this.iapComponent = iapComponentParam;
      // Runs last, so by the time the constructor returns every provider field is set and any
      // inject method may be called.
      initialize(commonComponentParam, configComponentParam, networkComponentParam, dataManagerComponentParam, profileComponentParam, analyticsComponentParam, authenticationComponentParam, iapComponentParam);

    }

    /**
     * Builds a new UserStateInteractor on each call, but its screen repository comes from the
     * cached provider. For example, injecting an IapActivity and then a PaymentFragment from one
     * component yields two interactors wrapping the same repository object. The profile repository
     * and profile-account interactor are whatever the upstream components return at each call.
     */
    private UserStateInteractor userStateInteractor() {
      // checkNotNullFromComponent throws a NullPointerException if an upstream getter returns
      // null. A faulty upstream component therefore fails here, during injection, rather than
      // later inside the screen.
      return new UserStateInteractor(Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()), d2CScreenApiRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    }

    /**
     * This and the four handler builders after it differ only in the handler type. Each makes a
     * new handler around the analytics component's user-profile metrics event, fetched at that
     * moment.
     */
    private IapEventHandler iapEventHandler() {
      return new IapEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    /**
     * Each call makes a new instrumentation object, but all of them share the single cached
     * OnBoardingAnalytics. The first call is what triggers building it from the telemetry
     * provider.
     */
    private OnBoardingInstrumentation onBoardingInstrumentation() {
      return new OnBoardingInstrumentation(onBoardingAnalyticsProvider.get());
    }

    private LoginScreenEventHandler loginScreenEventHandler() {
      return new LoginScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private PasswordCreationScreenEventHandler passwordCreationScreenEventHandler() {
      return new PasswordCreationScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private SignUpOptionScreenEventHandler signUpOptionScreenEventHandler() {
      return new SignUpOptionScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private NameScreenEventHandler nameScreenEventHandler() {
      return new NameScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    /**
     * The facade is built with its default reporters, as PaymentFragment builds its payment
     * handler's. The tracker is the analytics component's mapping-pipeline event tracker, asked
     * for only when the handler calls get().
     */
    private PlanSelectionScreenEventHandler planSelectionScreenEventHandler() {
      // Because the lambda defers the upstream call, a null tracker from the analytics component
      // throws at the handler's get(), not when PlanSelectionFragment is injected. Each call of
      // this method also makes a new facade.
      return new PlanSelectionScreenEventHandler(new InAppPurchaseMetricsFacade(), () -> Preconditions.checkNotNullFromComponent(analyticsComponent.getFoxEventTracker()));
    }

    /**
     * Order matters: each wrapper provider is assigned before any factory that takes it, because
     * the factories receive the provider objects as arguments when created. Moving a factory above
     * the provider it takes would pass it a null reference. The wrapper providers only store a
     * component reference, and DoubleCheck defers the first build until its get() is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CommonComponent commonComponentParam,
        final ConfigComponent configComponentParam, final NetworkComponent networkComponentParam,
        final DataManagerComponent dataManagerComponentParam,
        final ProfileComponent profileComponentParam,
        final AnalyticsComponent analyticsComponentParam,
        final AuthenticationComponent authenticationComponentParam,
        final IapComponent iapComponentParam) {
      this.getSharedPreferencesProvider = new GetSharedPreferencesProvider(commonComponentParam);
      this.getJsonParserProvider = new GetJsonParserProvider(commonComponentParam);
      this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(configComponentParam);
      this.getDalvoLioRepositoryProvider = new GetDalvoLioRepositoryProvider(configComponentParam);
      this.getAuthManagerProvider = new GetAuthManagerProvider(authenticationComponentParam);
      this.getAccessTokenInteractorProvider = new GetAccessTokenInteractorProvider(commonComponentParam);
      this.getProfileAccountInteractorProvider = new GetProfileAccountInteractorProvider(profileComponentParam);
      this.getIapInteractorProvider = new GetIapInteractorProvider(iapComponentParam);
      this.getProfileManagerProvider = new GetProfileManagerProvider(networkComponentParam);
      this.getProfileServiceProvider = new GetProfileServiceProvider(profileComponentParam);
      this.getFoxIapSDKInitializerProvider = new GetFoxIapSDKInitializerProvider(configComponentParam);
      // The subscription-status mapper factory is created with no arguments, so the mapper takes
      // nothing from this component. The whole repository factory is wrapped in DoubleCheck,
      // giving one repository per component.
      this.d2CScreenApiRepositoryProvider = DoubleCheck.provider(D2CScreenApiRepository_Factory.create(getDcgConfigRepositoryProvider, getDalvoLioRepositoryProvider, getAuthManagerProvider, getProfileManagerProvider, getProfileServiceProvider, getProfileAccountInteractorProvider, getSharedPreferencesProvider, getJsonParserProvider, getIapInteractorProvider, HasSubscriptionStatusMapper_Factory.create(), getAccessTokenInteractorProvider, getFoxIapSDKInitializerProvider));
      this.getTelemetryProvider = new GetTelemetryProviderProvider(analyticsComponentParam);
      // Wrapped in DoubleCheck like the repository, so one OnBoardingAnalytics serves every
      // instrumentation object from this component.
      this.onBoardingAnalyticsProvider = DoubleCheck.provider(OnBoardingAnalytics_Factory.create(getTelemetryProvider));
      this.getIapConnectionManagerProvider = new GetIapConnectionManagerProvider(iapComponentParam);
      // The plain delegate factory is never handed to a screen. The next step wraps it in the
      // Factory_Impl that implements PaymentViewIapConnectionDelegate.Factory.
      this.paymentViewIapConnectionDelegateProvider = PaymentViewIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);
      this.paymentViewFactoryProvider = PaymentViewIapConnectionDelegate_Factory_Impl.create(paymentViewIapConnectionDelegateProvider);
      // Same two-step setup as the payment delegate, sharing the same connection-manager provider,
      // so both delegate types obtain their IapConnectionManager from the IAP component the same
      // way.
      this.plansSelectionIapConnectionDelegateProvider = PlansSelectionIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);
      this.plansSelectionFactoryProvider = PlansSelectionIapConnectionDelegate_Factory_Impl.create(plansSelectionIapConnectionDelegateProvider);
    }

    /**
     * Exposes the cached repository under its D2CScreenRepository interface. Callers outside the
     * injected screens receive the same object those screens hold.
     */
    @Override
    public D2CScreenRepository getD2CScreenRepository() {
      return d2CScreenApiRepositoryProvider.get();
    }

    /**
     * Each public inject overload forwards to a private helper that sets the screen's fields. The
     * helper returns the instance, but the overloads discard that value.
     */
    @Override
    public void inject(IapActivity iapActivity) {
      injectIapActivity(iapActivity);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(ForgotPasswordFragment forgotPasswordFragment) {
    }

    @Override
    public void inject(PasswordCreationFragment passwordCreationFragment) {
      injectPasswordCreationFragment(passwordCreationFragment);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
      injectPaymentFragment(paymentFragment);
    }

    @Override
    public void inject(ExistingEmailFragment existingEmailFragment) {
      injectExistingEmailFragment(existingEmailFragment);
    }

    @Override
    public void inject(SignUpOptionFragment signUpOptionFragment) {
      injectSignUpOptionFragment(signUpOptionFragment);
    }

    @Override
    public void inject(NameUserFragment nameUserFragment) {
      injectNameUserFragment(nameUserFragment);
    }

    @Override
    public void inject(MySubscriptionFragment mySubscriptionFragment) {
      injectMySubscriptionFragment(mySubscriptionFragment);
    }

    @Override
    public void inject(PlanSelectionFragment planSelectionFragment) {
      injectPlanSelectionFragment(planSelectionFragment);
    }

    @Override
    public void inject(BirthdateEntryFragment birthdateEntryFragment) {
      injectBirthdateEntryFragment(birthdateEntryFragment);
    }

    /**
     * Sets nine fields on the activity. The screen repository field and the repository inside the
     * new UserStateInteractor are the same cached object. The profile repository and
     * profile-account interactor are fetched twice, once for the field and once inside
     * userStateInteractor().
     */
    @CanIgnoreReturnValue
    private IapActivity injectIapActivity(IapActivity instance) {
      IapActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
      IapActivity_MembersInjector.injectD2cScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
      IapActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      IapActivity_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
      IapActivity_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
      IapActivity_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      IapActivity_MembersInjector.injectEventHandler(instance, iapEventHandler());
      IapActivity_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      IapActivity_MembersInjector.injectOnBoardingInstrumentation(instance, onBoardingInstrumentation());
      return instance;
    }

    /**
     * Login gets the config repository, not the config manager used by the IAP activity and the
     * payment and plan-selection screens, plus a fresh login event handler.
     */
    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      LoginFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
      LoginFragment_MembersInjector.injectLoginScreenEventHandler(instance, loginScreenEventHandler());
      LoginFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      return instance;
    }

    /**
     * Receives two new event handlers, one for password creation and one for sign-up options, each
     * built with its own call to the user-profile metrics getter. It also gets a
     * UserStateInteractor that shares the cached repository with the fragment's own repository
     * field.
     */
    @CanIgnoreReturnValue
    private PasswordCreationFragment injectPasswordCreationFragment(
        PasswordCreationFragment instance) {
      PasswordCreationFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      PasswordCreationFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
      PasswordCreationFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      PasswordCreationFragment_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
      PasswordCreationFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
      PasswordCreationFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      PasswordCreationFragment_MembersInjector.injectPasswordCreationScreenEventHandler(instance, passwordCreationScreenEventHandler());
      PasswordCreationFragment_MembersInjector.injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandler());
      return instance;
    }

    /**
     * Needs ten values. The auth manager and IAP interactor are taken straight from their
     * components here, separate from the wrapper providers the repository factory uses. The last
     * value is the interface-typed delegate factory.
     */
    @CanIgnoreReturnValue
    private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
      PaymentFragment_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
      PaymentFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
      PaymentFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      PaymentFragment_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
      PaymentFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
      PaymentFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      PaymentFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      PaymentFragment_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor()));
      PaymentFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      PaymentFragment_MembersInjector.injectPaymentViewIapConnectionDelegateFactory(instance, paymentViewFactoryProvider.get());
      return instance;
    }

    /**
     * Only the cached screen repository is set.
     */
    @CanIgnoreReturnValue
    private ExistingEmailFragment injectExistingEmailFragment(ExistingEmailFragment instance) {
      ExistingEmailFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
      return instance;
    }

    /**
     * The field set through injectEventMetricsEvent is filled from the analytics component's
     * getErrorMetricsEvent, the same source the IAP activity and the login and payment screens use
     * for their error metrics field.
     */
    @CanIgnoreReturnValue
    private SignUpOptionFragment injectSignUpOptionFragment(SignUpOptionFragment instance) {
      SignUpOptionFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
      SignUpOptionFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      SignUpOptionFragment_MembersInjector.injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandler());
      SignUpOptionFragment_MembersInjector.injectEventMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      return instance;
    }

    /**
     * Gets the shared repository, the common component's string provider and a new name-screen
     * handler.
     */
    @CanIgnoreReturnValue
    private NameUserFragment injectNameUserFragment(NameUserFragment instance) {
      NameUserFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
      NameUserFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      NameUserFragment_MembersInjector.injectNameEventHandler(instance, nameScreenEventHandler());
      return instance;
    }

    /**
     * Uses no event handler and no UserStateInteractor. Besides the shared repository, it takes
     * profile, network, string, scheduler and auth values straight from the upstream components at
     * injection time.
     */
    @CanIgnoreReturnValue
    private MySubscriptionFragment injectMySubscriptionFragment(MySubscriptionFragment instance) {
      MySubscriptionFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
      MySubscriptionFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      MySubscriptionFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      MySubscriptionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      MySubscriptionFragment_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
      MySubscriptionFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
      return instance;
    }

    /**
     * Receives no screen repository. It is the only inject helper that reads the telemetry
     * provider from the analytics component directly rather than through this component's
     * telemetry wrapper.
     */
    @CanIgnoreReturnValue
    private PlanSelectionFragment injectPlanSelectionFragment(PlanSelectionFragment instance) {
      PlanSelectionFragment_MembersInjector.injectPlanSelectionScreenEventHandler(instance, planSelectionScreenEventHandler());
      PlanSelectionFragment_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
      PlanSelectionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      PlanSelectionFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      PlanSelectionFragment_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor()));
      PlanSelectionFragment_MembersInjector.injectAccessibilityHelper(instance, Preconditions.checkNotNullFromComponent(commonComponent.getAccessibilityHelper()));
      PlanSelectionFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      // The plan-selection delegate factory shares its connection-manager provider with the
      // payment delegate factory.
      PlanSelectionFragment_MembersInjector.injectPlanSelectionIapConnectionDelegateFactory(instance, plansSelectionFactoryProvider.get());
      return instance;
    }

    /**
     * Needs only the date and string providers from the common component; no other screen here
     * receives the date provider.
     */
    @CanIgnoreReturnValue
    private BirthdateEntryFragment injectBirthdateEntryFragment(BirthdateEntryFragment instance) {
      BirthdateEntryFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
      BirthdateEntryFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    /**
     * Adapts a component getter to the Provider interface. This class and the twelve like it below
     * each store one upstream component and call its getter on every get(), caching nothing
     * themselves. Any sharing comes from DoubleCheck around the repository and analytics.
     */
    private static final class GetSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final CommonComponent commonComponent;

      GetSharedPreferencesProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SharedPreferences get() {
        // Throws a NullPointerException if the common component returns null, so a missing value
        // fails when this get() runs rather than when the component is built.
        return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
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

    private static final class GetDalvoLioRepositoryProvider implements Provider<DalvoLioRepository> {
      private final ConfigComponent configComponent;

      GetDalvoLioRepositoryProvider(ConfigComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public DalvoLioRepository get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getDalvoLioRepository());
      }
    }

    private static final class GetAuthManagerProvider implements Provider<AuthManager> {
      private final AuthenticationComponent authenticationComponent;

      GetAuthManagerProvider(AuthenticationComponent authenticationComponent) {
        this.authenticationComponent = authenticationComponent;
      }

      @Override
      public AuthManager get() {
        return Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager());
      }
    }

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

    private static final class GetProfileAccountInteractorProvider implements Provider<ProfileAccountInteractor> {
      private final ProfileComponent profileComponent;

      GetProfileAccountInteractorProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public ProfileAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor());
      }
    }

    private static final class GetIapInteractorProvider implements Provider<IapInteractor> {
      private final IapComponent iapComponent;

      GetIapInteractorProvider(IapComponent iapComponent) {
        this.iapComponent = iapComponent;
      }

      @Override
      public IapInteractor get() {
        return Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor());
      }
    }

    private static final class GetProfileManagerProvider implements Provider<Single<ProfileManager>> {
      private final NetworkComponent networkComponent;

      GetProfileManagerProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Single<ProfileManager> get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager());
      }
    }

    private static final class GetProfileServiceProvider implements Provider<ProfileService> {
      private final ProfileComponent profileComponent;

      GetProfileServiceProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public ProfileService get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileService());
      }
    }

    /**
     * The provider class name and the VelsaVioSDKInitializer type differ, but both match the getter
     * that is called here.
     */
    private static final class GetFoxIapSDKInitializerProvider implements Provider<VelsaVioSDKInitializer> {
      private final ConfigComponent configComponent;

      GetFoxIapSDKInitializerProvider(ConfigComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public VelsaVioSDKInitializer get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getFoxIapSDKInitializer());
      }
    }

    /**
     * Its only consumer is the onboarding analytics factory, which sits behind DoubleCheck.
     */
    private static final class GetTelemetryProviderProvider implements Provider<TelemetryProvider> {
      private final AnalyticsComponent analyticsComponent;

      GetTelemetryProviderProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public TelemetryProvider get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider());
      }
    }

    /**
     * Shared by both delegate factories. Each get() asks the IAP component again, so whether both
     * delegate types receive one manager depends on that component.
     */
    private static final class GetIapConnectionManagerProvider implements Provider<IapConnectionManager> {
      private final IapComponent iapComponent;

      GetIapConnectionManagerProvider(IapComponent iapComponent) {
        this.iapComponent = iapComponent;
      }

      @Override
      public IapConnectionManager get() {
        return Preconditions.checkNotNullFromComponent(iapComponent.getIapConnectionManager());
      }
    }
  }

  // Collects the eight upstream components; every one is required, and setting one twice keeps the
  // last value. build() does not reset the builder, so a second build() gives another component
  // with the same upstream components but its own cached repository and analytics.
  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private NetworkComponent networkComponent;

    private DataManagerComponent dataManagerComponent;

    private ProfileComponent profileComponent;

    private AnalyticsComponent analyticsComponent;

    private AuthenticationComponent authenticationComponent;

    private IapComponent iapComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with a NullPointerException and returns this for chaining.
     */
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = Preconditions.checkNotNull(dataManagerComponent);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponent) {
      this.profileComponent = Preconditions.checkNotNull(profileComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder authenticationComponent(AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
      return this;
    }

    public Builder iapComponent(IapComponent iapComponent) {
      this.iapComponent = Preconditions.checkNotNull(iapComponent);
      return this;
    }

    /**
     * Checks the components in a fixed order and throws IllegalStateException, naming the class of
     * the first one missing. For example, a builder given everything but the IAP component passes
     * seven checks and fails at the last.
     */
    public D2cComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(iapComponent, IapComponent.class);
      // The argument order matches the constructor, not the order the fields are declared. The
      // constructor stores each argument by name, so field order has no effect.
      return new D2cComponentImplImpl(commonComponent, configComponent, networkComponent, dataManagerComponent, profileComponent, analyticsComponent, authenticationComponent, iapComponent);
    }
  }
}
