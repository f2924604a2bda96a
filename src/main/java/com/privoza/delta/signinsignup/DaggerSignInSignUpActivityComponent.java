/*
 * Wires the object graph for the sign-in/sign-up activity. It turns an ApplicationComponent, a
 * GoogleSignInActivityComponent, the activity and its saved-state Bundle into view models, view
 * delegates, lifecycle observers and a FragmentFactory. A Builder collects the four inputs and
 * rejects null or missing ones; the constructor then runs initialize, which chains Provider
 * objects so that a dependency is only created when something calls get. The outer component hands
 * itself to six nested builder classes, and each builds a per-fragment component that reads the
 * outer component's provider fields directly. Inside those fragment components, DelegateFactory
 * breaks the loop between a fragment and the observers that need it, and DoubleCheck keeps one
 * fragment and one view delegate per fragment component.
 */
package com.privoza.delta.signinsignup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.model.PageSource;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.auth.GoogleSignInAuthType;
import com.privoza.delta.auth.GoogleSignUpFragment;
import com.privoza.delta.auth.GoogleSignUpFragment_Factory;
import com.privoza.delta.auth.GoogleSignUpViewDelegate;
import com.privoza.delta.auth.GoogleSignUpViewDelegate_Factory;
import com.privoza.delta.auth.GoogleSignUpViewModel;
import com.privoza.delta.auth.GoogleSignUpViewModel_Factory;
import com.privoza.delta.auth.SignInFragment;
import com.privoza.delta.auth.SignInFragment_Factory;
import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.auth.SignInViewModel_Factory_Factory;
import com.privoza.delta.auth.SignUpViewModel;
import com.privoza.delta.auth.SignUpViewModel_Factory_Factory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideActivationCodeFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideSourceScreenFactory;
import com.privoza.delta.auth.inject.SignInFragmentComponent;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.common.inject.CustomFragmentFactory;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.inject.FragmentNode_Factory;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler_Factory;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInComponent;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInFragment;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInFragment_Factory;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInModule_Companion_ProvideAccountSignInModelFactory;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInModule_ProvideAsFactory;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInViewDelegate;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInViewDelegate_Factory;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInViewModel;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInViewModel_Factory_Factory;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragment;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentComponent;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentModule_Companion_ProvideAccountUpsellModelFactory;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentModule_ProvideAsFactory;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentViewDelegate;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentViewDelegate_Factory;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentViewModel;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentViewModel_Factory_Factory;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragment_Factory;
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordComponent;
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordFragment;
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordFragment_Factory;
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordModule_Companion_ProvideAsFactory;
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordViewDelegate;
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordViewDelegate_Factory;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragment;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentComponent;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentModule_ProvideAsFactory;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentModule_ProvidesProfileEventHandlerFactory;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentModule_ProvidesSetupPasswordViewModelFactory;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentViewDelegate;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentViewDelegate_Factory;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragment_Factory;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordViewModel;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordViewModel_Factory_Factory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The concrete SignInSignUpActivityComponent, which serves requests in two ways. The public
 * methods build objects directly from applicationComponent and activity on each call. The provider
 * fields set up in initialize serve the nested fragment components, which read them as shared
 * inputs. Only factoryProvider and factoryProvider2 are memoized at this level. Apart from those
 * two factories and the wrapped activity and Bundle, every get or method call here builds or
 * fetches its result again.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSignInSignUpActivityComponent implements SignInSignUpActivityComponent {
  // Adapter provider: every get asks applicationComponent.getStringProvider() again and throws
  // NullPointerException if that returns null. Whether the instance is shared is up to the
  // application component.
  private Provider<StringProvider> getStringProvider;

  // Wraps the one activity passed to the builder, so every get returns that same instance. The
  // module methods for view models, the page source and the account models take it as their first
  // argument.
  private Provider<AppCompatActivity> activityProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

  private Provider<DiscoveryLoginStatusInteractor> getDiscoveryLoginStatusInteractorProvider;

  private Provider<D2CScreenRepository> getD2CScreenRepositoryProvider;

  // Wraps the Bundle from the builder. Its only reader here is factoryProvider3, which passes it
  // on to SignInSignUpActivityViewModel.Factory.
  private Provider<Bundle> savedInstanceStateProvider;

  private Provider<ProfileRepository> getProfileRepositoryProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

  // DoubleCheck makes this one SignInViewModel.Factory for the life of this component. The first
  // get builds it from four application-level providers, and later gets return the same object, so
  // provideSignInViewModelProvider and signInViewModel() hand the module the same factory.
  private Provider<SignInViewModel.Factory> factoryProvider;

  // Same memoization for SignUpViewModel.Factory, which is built from the profile repository,
  // DcgConfigRepository, scheduler and JSON parser providers. provideSignUpViewModelProvider and
  // signUpViewModel() share it.
  private Provider<SignUpViewModel.Factory> factoryProvider2;

  // Fragment provider stored under the AccountUpsellFragment class name in
  // mapOfStringAndProviderOfFragment. bindAsProvider2 to bindAsProvider4 play the same role for
  // the AccountSignIn, ConsolidatedForgotPassword and SetupPassword fragments. None of them is
  // memoized here, so the bind factory's work runs again on every get.
  private Provider<Fragment> bindAsProvider;

  // Supplies a new AccountUpsellFragmentComponentBuilder on every get. The three other builder
  // providers below follow the same pattern for their fragment types.
  private Provider<AccountUpsellFragmentComponent.Builder> getAccountUpsellFragmentBuilderProvider;

  private Provider<Fragment> bindAsProvider2;

  private Provider<AccountSignInComponent.Builder> getAccountSignInFragmentBuilderProvider;

  private Provider<Fragment> bindAsProvider3;

  private Provider<ConsolidatedForgotPasswordComponent.Builder> getForgotPasswordFragmentBuilderProvider;

  private Provider<Fragment> bindAsProvider4;

  private Provider<SetupPasswordFragmentComponent.Builder> getSetupPasswordFragmentBuilderProvider;

  // Not memoized: each get calls the module's provideSignInViewModel with the activity and the
  // memoized factory. The upsell, setup password, Google sign-up and sign-in fragment components
  // all read this field.
  private Provider<SignInViewModel> provideSignInViewModelProvider;

  // Unlike the two factories above, this one is not wrapped in DoubleCheck, so each get builds a
  // new SignInSignUpActivityViewModel.Factory from six providers. getViewModel() does not use it;
  // it builds its own factory through signInSignUpActivityViewModelFactory().
  private Provider<SignInSignUpActivityViewModel.Factory> factoryProvider3;

  // Read by the AccountUpsell, SetupPassword, AccountSignIn and ConsolidatedForgotPassword
  // fragment components. Each get calls the module with the activity and a freshly built factory
  // from factoryProvider3.
  private Provider<SignInSignUpActivityViewModel> providesSignInSignUpActivityViewModelProvider;

  // Comes from googleSignInActivityComponent rather than applicationComponent. Only the fragment
  // components read it, not the outer component's own methods.
  private Provider<GoogleSignInInteractor> getGoogleSignInInteractorProvider;

  private Provider<SignUpViewModel> provideSignUpViewModelProvider;

  private Provider<PageSource> providePageSourceProvider;

  // Each get constructs a new ConsolidatedAccountEventHandler from the metrics event, login-status
  // interactor and page source providers. The SetupPassword and AccountSignIn view model factories
  // take it.
  private Provider<ConsolidatedAccountEventHandler> consolidatedAccountEventHandlerProvider;

  // Read only by the SetupPassword view delegate factory.
  private Provider<ErrorMetricsEvent> getErrorMetricsEventProvider;

  // Second provider drawn from googleSignInActivityComponent. Only the GoogleSignUp view model
  // factory reads it.
  private Provider<GoogleOneTapSignInInteractor> getGoogleOneTapSignInInteractorProvider;

  // Self reference handed to every nested builder, so fragment components can read this
  // component's private provider fields. As a final field with an initializer, it is set before
  // the constructor body and initialize run.
  private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent = this;

  // Kept for the direct construction paths, such as consolidatedAccountEventHandler and
  // signInSignUpActivityViewModelFactory. Those call its getters on every use instead of going
  // through the provider fields.
  private final ApplicationComponent applicationComponent;

  private final AppCompatActivity activity;

  // Kept so signInSignUpActivityViewModelFactory can pass the same Bundle to every factory it
  // builds.
  private final Bundle savedInstanceState;

  // Only Builder.build calls this, after checking that all four arguments are present.
  // googleSignInActivityComponent is not stored in a field; only the two adapter providers created
  // from it in initialize hold a reference to it.
  private DaggerSignInSignUpActivityComponent(ApplicationComponent applicationComponentParam,
      GoogleSignInActivityComponent googleSignInActivityComponentParam,
      AppCompatActivity activityParam, Bundle savedInstanceStateParam) {
    this.activity = activityParam;
    this.applicationComponent = applicationComponentParam;
    this.savedInstanceState = savedInstanceStateParam;

    initialize(applicationComponentParam, googleSignInActivityComponentParam, activityParam, savedInstanceStateParam);
  }

  // Returns a new empty Builder on each call. Callers must set all four inputs before build(), or
  // build() throws.
  public static SignInSignUpActivityComponent.Builder builder() {
    return new DaggerSignInSignUpActivityComponent.Builder();
  }

  // Each create call captures the current value of the provider fields passed to it, so a field
  // must be assigned before any line that passes it on. For example, factoryProvider is set before
  // provideSignInViewModelProvider is created; swapping those two lines would hand the module
  // factory a null provider. This method itself calls no get, so wiring the graph creates none of
  // the dependencies.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationComponent applicationComponentParam,
      final GoogleSignInActivityComponent googleSignInActivityComponentParam,
      final AppCompatActivity activityParam, final Bundle savedInstanceStateParam) {
    // Application-level dependencies are wrapped in adapter providers that ask
    // applicationComponent on each get, keeping this component free of its own copies.
    this.getStringProvider = new com_privoza_delta_inject_ApplicationComponent_getStringProvider(applicationComponentParam);
    // InstanceFactory hands back the same activity object on every get.
    this.activityProvider = InstanceFactory.create(activityParam);
    this.getDcgConfigRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepositoryProvider(applicationComponentParam);
    this.getProfileAccountInteractorProvider = new com_privoza_delta_inject_ApplicationComponent_getProfileAccountInteractorProvider(applicationComponentParam);
    this.getDiscoveryLoginStatusInteractorProvider = new com_privoza_delta_inject_ApplicationComponent_getDiscoveryLoginStatusInteractorProvider(applicationComponentParam);
    this.getD2CScreenRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getD2CScreenRepositoryProvider(applicationComponentParam);
    this.savedInstanceStateProvider = InstanceFactory.create(savedInstanceStateParam);
    this.getProfileRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getProfileRepositoryProvider(applicationComponentParam);
    this.getSchedulerProvider = new com_privoza_delta_inject_ApplicationComponent_getSchedulerProviderProvider(applicationComponentParam);
    this.getJsonParserProvider = new com_privoza_delta_inject_ApplicationComponent_getJsonParserProvider(applicationComponentParam);
    this.getUserProfileMetricsEventProvider = new com_privoza_delta_inject_ApplicationComponent_getUserProfileMetricsEventProvider(applicationComponentParam);
    // The four inputs are passed as providers, so they are only requested when the memoized
    // factory is first built.
    this.factoryProvider = DoubleCheck.provider(SignInViewModel_Factory_Factory.create(getProfileRepositoryProvider, getSchedulerProvider, getJsonParserProvider, getUserProfileMetricsEventProvider));
    this.factoryProvider2 = DoubleCheck.provider(SignUpViewModel_Factory_Factory.create(getProfileRepositoryProvider, getDcgConfigRepositoryProvider, getSchedulerProvider, getJsonParserProvider));
    // Anonymous provider that returns a new builder tied to this component on each get, so every
    // get yields an independent builder. The three blocks below for the account sign-in,
    // forgot-password and setup-password builders have the same shape.
    this.getAccountUpsellFragmentBuilderProvider = new Provider<AccountUpsellFragmentComponent.Builder>() {
      @Override
      public AccountUpsellFragmentComponent.Builder get() {
        return new AccountUpsellFragmentComponentBuilder(signInSignUpActivityComponent);
      }
    };
    // The fragment map uses these bind providers, not the builder providers themselves.
    this.bindAsProvider = AccountUpsellFragmentBuilderModule_Companion_BindAsFactory.create(getAccountUpsellFragmentBuilderProvider);
    this.getAccountSignInFragmentBuilderProvider = new Provider<AccountSignInComponent.Builder>() {
      @Override
      public AccountSignInComponent.Builder get() {
        return new AccountSignInComponentBuilder(signInSignUpActivityComponent);
      }
    };
    this.bindAsProvider2 = AccountSignInFragmentBuilderModule_Companion_BindAsFactory.create(getAccountSignInFragmentBuilderProvider);
    this.getForgotPasswordFragmentBuilderProvider = new Provider<ConsolidatedForgotPasswordComponent.Builder>() {
      @Override
      public ConsolidatedForgotPasswordComponent.Builder get() {
        return new ConsolidatedForgotPasswordComponentBuilder(signInSignUpActivityComponent);
      }
    };
    this.bindAsProvider3 = ConsolidatedForgotPasswordFragmentBuilderModule_Companion_BindAsFactory.create(getForgotPasswordFragmentBuilderProvider);
    this.getSetupPasswordFragmentBuilderProvider = new Provider<SetupPasswordFragmentComponent.Builder>() {
      @Override
      public SetupPasswordFragmentComponent.Builder get() {
        return new SetupPasswordFragmentComponentBuilder(signInSignUpActivityComponent);
      }
    };
    this.bindAsProvider4 = SetupPasswordFragmentBuilderModule_Companion_BindAsFactory.create(getSetupPasswordFragmentBuilderProvider);
    // Each module factory here takes activityProvider plus a factory provider and calls its module
    // method on every get; none of them is memoized.
    this.provideSignInViewModelProvider = SignInSignUpActivityModule_Companion_ProvideSignInViewModelFactory.create(activityProvider, factoryProvider);
    this.factoryProvider3 = SignInSignUpActivityViewModel_Factory_Factory.create(getProfileAccountInteractorProvider, getDiscoveryLoginStatusInteractorProvider, getSchedulerProvider, getD2CScreenRepositoryProvider, getStringProvider, savedInstanceStateProvider);
    this.providesSignInSignUpActivityViewModelProvider = SignInSignUpActivityModule_Companion_ProvidesSignInSignUpActivityViewModelFactory.create(activityProvider, factoryProvider3);
    this.getGoogleSignInInteractorProvider = new com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleSignInInteractorProvider(googleSignInActivityComponentParam);
    this.provideSignUpViewModelProvider = SignInSignUpActivityModule_Companion_ProvideSignUpViewModelFactory.create(activityProvider, factoryProvider2);
    // Page source is derived from the activity on each get. It must be assigned before the next
    // line, which passes it into the event handler factory.
    this.providePageSourceProvider = SignInSignUpActivityModule_Companion_ProvidePageSourceFactory.create(activityProvider);
    this.consolidatedAccountEventHandlerProvider = ConsolidatedAccountEventHandler_Factory.create(getUserProfileMetricsEventProvider, getDiscoveryLoginStatusInteractorProvider, providePageSourceProvider);
    // The error-metrics and one-tap providers come last because no other provider in initialize
    // takes them; only fragment components read them.
    this.getErrorMetricsEventProvider = new com_privoza_delta_inject_ApplicationComponent_getErrorMetricsEventProvider(applicationComponentParam);
    this.getGoogleOneTapSignInInteractorProvider = new com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleOneTapSignInInteractorProvider(googleSignInActivityComponentParam);
  }

  // Returns a new builder on each call. Each build() then makes a new fragment component with its
  // own memoized fragment and view delegate, so two calls do not share a fragment.
  @Override
  public AccountUpsellFragmentComponent.Builder getAccountUpsellFragmentBuilder() {
    return new AccountUpsellFragmentComponentBuilder(signInSignUpActivityComponent);
  }

  @Override
  public SetupPasswordFragmentComponent.Builder getSetupPasswordFragmentBuilder() {
    return new SetupPasswordFragmentComponentBuilder(signInSignUpActivityComponent);
  }

  // The GoogleSignUp and SignIn fragment builders are reachable only through these two methods; no
  // map entry or builder provider field points at them.
  @Override
  public GoogleSignUpFragmentComponent.Builder getGoogleSignUpFragmentBuilder() {
    return new GoogleSignUpFragmentComponentBuilder(signInSignUpActivityComponent);
  }

  @Override
  public SignInFragmentComponent.Builder getSignInFragmentBuilder() {
    return new SignInFragmentComponentBuilder(signInSignUpActivityComponent);
  }

  @Override
  public AccountSignInComponent.Builder getAccountSignInFragmentBuilder() {
    return new AccountSignInComponentBuilder(signInSignUpActivityComponent);
  }

  @Override
  public ConsolidatedForgotPasswordComponent.Builder getForgotPasswordFragmentBuilder() {
    return new ConsolidatedForgotPasswordComponentBuilder(signInSignUpActivityComponent);
  }

  // Builds a new handler on each call straight from applicationComponent, bypassing
  // consolidatedAccountEventHandlerProvider. A null from either getter throws NullPointerException
  // from checkNotNullFromComponent, and getPageSource() runs again for each handler.
  private ConsolidatedAccountEventHandler consolidatedAccountEventHandler() {
    return new ConsolidatedAccountEventHandler(Preconditions.checkNotNullFromComponent(applicationComponent.getUserProfileMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponent.getDiscoveryLoginStatusInteractor()), getPageSource());
  }

  // Passes the application-level metrics event to the module method. This runs once per activity
  // view delegate built.
  private OnboardingProfileScreenEventHandler onboardingProfileScreenEventHandler() {
    return SignInSignUpActivityModule_Companion_ProvideOnboardingProfileScreenEventHandlerFactory.provideOnboardingProfileScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponent.getUserProfileMetricsEvent()));
  }

  // Goes through the memoized factoryProvider, so this path and provideSignInViewModelProvider
  // pass the same Factory object to the module.
  private SignInViewModel signInViewModel() {
    return SignInSignUpActivityModule_Companion_ProvideSignInViewModelFactory.provideSignInViewModel(activity, factoryProvider.get());
  }

  // Same as signInViewModel, but with the memoized sign-up factory in factoryProvider2.
  private SignUpViewModel signUpViewModel() {
    return SignInSignUpActivityModule_Companion_ProvideSignUpViewModelFactory.provideSignUpViewModel(activity, factoryProvider2.get());
  }

  // Builds the activity view delegate from eleven positional arguments that must match its
  // constructor's order. It receives four fresh fragment builders, this component itself and a
  // view model from getViewModel(). As a result, each call produces a new delegate with its own
  // builders.
  private SignInSignUpActivityViewDelegate signInSignUpActivityViewDelegate() {
    return new SignInSignUpActivityViewDelegate(activity, getViewModel(), new AccountUpsellFragmentComponentBuilder(signInSignUpActivityComponent), new SetupPasswordFragmentComponentBuilder(signInSignUpActivityComponent), new AccountSignInComponentBuilder(signInSignUpActivityComponent), new ConsolidatedForgotPasswordComponentBuilder(signInSignUpActivityComponent), consolidatedAccountEventHandler(), signInSignUpActivityComponent, onboardingProfileScreenEventHandler(), signInViewModel(), signUpViewModel());
  }

  // Routes the delegate through the module method so it comes back typed as a LifecycleObserver
  // for the observer set.
  private LifecycleObserver provideSignInSignUpActivityViewDelegate() {
    return SignInSignUpActivityModule_Companion_ProvideSignInSignUpActivityViewDelegateFactory.provideSignInSignUpActivityViewDelegate(signInSignUpActivityViewDelegate());
  }

  // The back-stack delegate gets its own getViewModel() result, requested separately from the one
  // passed to the activity view delegate.
  private SignInSignUpBackStackViewDelegate signInSignUpBackStackViewDelegate() {
    return new SignInSignUpBackStackViewDelegate(activity, getViewModel());
  }

  // Returns a new two-element set on each call: the activity view delegate first, then the
  // back-stack delegate. Guava's ImmutableSet keeps that insertion order when iterated. Both
  // delegates are built fresh, so two calls yield different observer instances.
  @Override
  public Set<LifecycleObserver> getLifecycleObservers() {
    return ImmutableSet.<LifecycleObserver>of(provideSignInSignUpActivityViewDelegate(), signInSignUpBackStackViewDelegate());
  }

  // Builds a new CustomFragmentFactory over a newly built map on each call.
  @Override
  public FragmentFactory getFragmentFactory() {
    return customFragmentFactory();
  }

  // Four entries keyed by fully qualified class names, the same string form
  // FragmentFactory.instantiate receives. GoogleSignUpFragment and SignInFragment have no entry.
  // ImmutableMap.of throws IllegalArgumentException on a duplicate key, so two entries with the
  // same class name would fail each time this runs.
  private Map<String, Provider<Fragment>> mapOfStringAndProviderOfFragment() {
    return ImmutableMap.<String, Provider<Fragment>>of("com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragment", bindAsProvider, "com.privoza.delta.signinsignup.accountsignin.AccountSignInFragment", bindAsProvider2, "com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordFragment", bindAsProvider3, "com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragment", bindAsProvider4);
  }

  private CustomFragmentFactory customFragmentFactory() {
    return new CustomFragmentFactory(mapOfStringAndProviderOfFragment());
  }

  // Computed from the activity on each call. consolidatedAccountEventHandler() calls it for every
  // handler it builds.
  @Override
  public PageSource getPageSource() {
    return SignInSignUpActivityModule_Companion_ProvidePageSourceFactory.providePageSource(activity);
  }

  // Builds a new SignInSignUpActivityViewModel.Factory on every call and passes it with the
  // activity to the module method. Whether the returned view model is shared across calls is
  // decided by that module method.
  @Override
  public SignInSignUpActivityViewModel getViewModel() {
    return SignInSignUpActivityModule_Companion_ProvidesSignInSignUpActivityViewModelFactory.providesSignInSignUpActivityViewModel(activity, signInSignUpActivityViewModelFactory());
  }

  // Five application-level dependencies plus the saved Bundle, in the constructor's positional
  // order. Any null from applicationComponent stops construction with NullPointerException.
  private SignInSignUpActivityViewModel.Factory signInSignUpActivityViewModelFactory() {
    return new SignInSignUpActivityViewModel.Factory(Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor()), Preconditions.checkNotNullFromComponent(applicationComponent.getDiscoveryLoginStatusInteractor()), Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(applicationComponent.getD2CScreenRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()), savedInstanceState);
  }

  // Collects the four inputs. Setters can be called in any order, and a repeated call replaces the
  // earlier value.
  private static final class Builder implements SignInSignUpActivityComponent.Builder {
    private ApplicationComponent applicationComponent;

    private AppCompatActivity activity;

    private Bundle savedInstanceState;

    private GoogleSignInActivityComponent googleSignInActivityComponent;

    private Builder() {
    }

    @Override
    public DaggerSignInSignUpActivityComponent.Builder activity(AppCompatActivity activityParam) {
      // A null activity throws NullPointerException right here rather than at build().
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public DaggerSignInSignUpActivityComponent.Builder savedInstanceState(
        Bundle bundle) {
      // The Bundle must be non-null, so callers have to supply one even when there is no saved
      // state to restore.
      this.savedInstanceState = Preconditions.checkNotNull(bundle);
      return this;
    }

    @Override
    public DaggerSignInSignUpActivityComponent.Builder applicationComponent(
        ApplicationComponent componentParam) {
      this.applicationComponent = Preconditions.checkNotNull(componentParam);
      return this;
    }

    @Override
    public DaggerSignInSignUpActivityComponent.Builder googleSignInActivityComponent(
        GoogleSignInActivityComponent componentParam) {
      this.googleSignInActivityComponent = Preconditions.checkNotNull(componentParam);
      return this;
    }

    @Override
    public SignInSignUpActivityComponent build() {
      // The checks run in this order, so with several inputs missing the exception names the first
      // one. For example, a builder with only the bundle set reports AppCompatActivity.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(savedInstanceState, Bundle.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInActivityComponent, GoogleSignInActivityComponent.class);
      // The argument order differs from the setter order: application component, Google sign-in
      // component, activity, then bundle.
      return new DaggerSignInSignUpActivityComponent(applicationComponent, googleSignInActivityComponent, activity, savedInstanceState);
    }
  }

  // Adapter from ApplicationComponent.getStringProvider to Provider. It holds no cache, and the
  // same shape repeats for each application-level type below.
  private static final class com_privoza_delta_inject_ApplicationComponent_getStringProvider implements Provider<StringProvider> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getStringProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider());
    }
  }

  // Feeds factoryProvider2 only.
  private static final class com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepositoryProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DcgConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository());
    }
  }

  // Read by factoryProvider3 and by the SetupPassword, GoogleSignUp and AccountSignIn fragment
  // components.
  private static final class com_privoza_delta_inject_ApplicationComponent_getProfileAccountInteractorProvider implements Provider<ProfileAccountInteractor> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getProfileAccountInteractorProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProfileAccountInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor());
    }
  }

  // Read by factoryProvider3, consolidatedAccountEventHandlerProvider and the SetupPassword view
  // model factory.
  private static final class com_privoza_delta_inject_ApplicationComponent_getDiscoveryLoginStatusInteractorProvider implements Provider<DiscoveryLoginStatusInteractor> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getDiscoveryLoginStatusInteractorProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DiscoveryLoginStatusInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDiscoveryLoginStatusInteractor());
    }
  }

  // Feeds factoryProvider3 only; getViewModel() fetches the repository directly instead.
  private static final class com_privoza_delta_inject_ApplicationComponent_getD2CScreenRepositoryProvider implements Provider<D2CScreenRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getD2CScreenRepositoryProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public D2CScreenRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getD2CScreenRepository());
    }
  }

  // Feeds both memoized view model factories.
  private static final class com_privoza_delta_inject_ApplicationComponent_getProfileRepositoryProvider implements Provider<ProfileRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getProfileRepositoryProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProfileRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository());
    }
  }

  // Shared by both memoized factories, by factoryProvider3 and by the upsell, setup password and
  // account sign-in fragment components.
  private static final class com_privoza_delta_inject_ApplicationComponent_getSchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getSchedulerProviderProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
    }
  }

  // Feeds both memoized factories and the SetupPassword view model factory.
  private static final class com_privoza_delta_inject_ApplicationComponent_getJsonParserProvider implements Provider<JsonParser> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getJsonParserProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public JsonParser get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getJsonParser());
    }
  }

  // Feeds the sign-in factory, the consolidated event handler and the setup password, Google
  // sign-up and sign-in fragment components.
  private static final class com_privoza_delta_inject_ApplicationComponent_getUserProfileMetricsEventProvider implements Provider<UserProfileMetricsEvent> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getUserProfileMetricsEventProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserProfileMetricsEvent get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getUserProfileMetricsEvent());
    }
  }

  // Adapter over the second parent component. A null interactor throws NullPointerException at get
  // time, not when this component is built.
  private static final class com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleSignInInteractorProvider implements Provider<GoogleSignInInteractor> {
    private final GoogleSignInActivityComponent googleSignInActivityComponent;

    com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleSignInInteractorProvider(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      this.googleSignInActivityComponent = googleSignInActivityComponent;
    }

    @Override
    public GoogleSignInInteractor get() {
      return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleSignInInteractor());
    }
  }

  // Adapter for ErrorMetricsEvent; like the others, it asks applicationComponent again on each
  // get.
  private static final class com_privoza_delta_inject_ApplicationComponent_getErrorMetricsEventProvider implements Provider<ErrorMetricsEvent> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getErrorMetricsEventProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ErrorMetricsEvent get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getErrorMetricsEvent());
    }
  }

  // Adapter for the one-tap interactor from googleSignInActivityComponent, with the same null
  // check at get time.
  private static final class com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleOneTapSignInInteractorProvider implements Provider<GoogleOneTapSignInInteractor> {
    private final GoogleSignInActivityComponent googleSignInActivityComponent;

    com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleOneTapSignInInteractorProvider(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      this.googleSignInActivityComponent = googleSignInActivityComponent;
    }

    @Override
    public GoogleOneTapSignInInteractor get() {
      return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleOneTapSignInInteractor());
    }
  }

  // Builder with no inputs of its own: build() needs only the outer component and creates a new
  // AccountUpsellFragmentComponentImpl on each call.
  private static final class AccountUpsellFragmentComponentBuilder implements AccountUpsellFragmentComponent.Builder {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private AccountUpsellFragmentComponentBuilder(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;
    }

    @Override
    public AccountUpsellFragmentComponent build() {
      return new AccountUpsellFragmentComponentImpl(signInSignUpActivityComponent);
    }
  }

  // Per-fragment graph for the account upsell screen. It holds one memoized fragment and one
  // memoized view delegate per instance; its other providers rebuild on each get.
  private static final class AccountUpsellFragmentComponentImpl implements AccountUpsellFragmentComponent {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private Provider<AccountUpsellFragmentViewModel.Factory> factoryProvider;

    private Provider<AccountUpsellFragmentViewModel> provideAccountUpsellModelProvider;

    private Provider<AccountUpsellFragmentViewDelegate> accountUpsellFragmentViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    /**
     * Set of observers the fragment is constructed with; it holds the single LifecycleObserver
     * produced from the view delegate.
     */
    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<AccountUpsellFragment> accountUpsellFragmentProvider;

    private AccountUpsellFragmentComponentImpl(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The fragment provider starts as an empty DelegateFactory because the view delegate needs a
      // fragment provider while the fragment needs the observer set built from that delegate.
      // Later lines receive this placeholder, and setDelegate at the end fills it in. A get before
      // that throws IllegalStateException.
      this.accountUpsellFragmentProvider = new DelegateFactory<AccountUpsellFragment>();
      // The view model factory draws on the Google sign-in interactor, strings and the outer
      // SignInViewModel provider, and is not memoized.
      this.factoryProvider = AccountUpsellFragmentViewModel_Factory_Factory.create(signInSignUpActivityComponent.getGoogleSignInInteractorProvider, signInSignUpActivityComponent.getStringProvider, signInSignUpActivityComponent.provideSignInViewModelProvider);
      // The upsell view model is requested with the activity provider, not the fragment
      // placeholder.
      this.provideAccountUpsellModelProvider = AccountUpsellFragmentModule_Companion_ProvideAccountUpsellModelFactory.create(signInSignUpActivityComponent.activityProvider, factoryProvider);
      // The raw cast lets the typed fragment placeholder be passed where the factory's parameter
      // has a different generic type. DoubleCheck makes one delegate per fragment component, which
      // getLifecycleObservers and the fragment's observer set share.
      this.accountUpsellFragmentViewDelegateProvider = DoubleCheck.provider(AccountUpsellFragmentViewDelegate_Factory.create((Provider) accountUpsellFragmentProvider, signInSignUpActivityComponent.provideSignInViewModelProvider, signInSignUpActivityComponent.providesSignInSignUpActivityViewModelProvider, signInSignUpActivityComponent.getStringProvider, signInSignUpActivityComponent.getSchedulerProvider, provideAccountUpsellModelProvider, signInSignUpActivityComponent.getGoogleSignInInteractorProvider));
      this.provideAsProvider = AccountUpsellFragmentModule_ProvideAsFactory.create(accountUpsellFragmentViewDelegateProvider);
      // builder(1, 0) sizes the set for one individual provider and no collection providers, so
      // each get builds a one-element set.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();
      // Last step: wraps the real fragment factory in DoubleCheck and installs it into the
      // placeholder. After this, getFragment and the view delegate see the same fragment.
      DelegateFactory.setDelegate(accountUpsellFragmentProvider, DoubleCheck.provider(AccountUpsellFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider, provideAccountUpsellModelProvider)));
    }

    /**
     * The first call creates the fragment; later calls on the same component return that instance.
     */
    @Override
    public AccountUpsellFragment getFragment() {
      return accountUpsellFragmentProvider.get();
    }

    /**
     * Passes the same memoized view delegate to provideAs as the fragment's observer set does, so
     * both refer to one delegate.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }

    private LifecycleObserver provideAs() {
      return AccountUpsellFragmentModule_ProvideAsFactory.provideAs(accountUpsellFragmentViewDelegateProvider.get());
    }
  }

  // Like the upsell builder: no inputs, and a new SetupPasswordFragmentComponentImpl on each
  // build().
  private static final class SetupPasswordFragmentComponentBuilder implements SetupPasswordFragmentComponent.Builder {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private SetupPasswordFragmentComponentBuilder(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;
    }

    @Override
    public SetupPasswordFragmentComponent build() {
      return new SetupPasswordFragmentComponentImpl(signInSignUpActivityComponent);
    }
  }

  // Per-fragment graph for setup password. Unlike the upsell graph, its view model is resolved
  // through the fragment rather than the activity.
  private static final class SetupPasswordFragmentComponentImpl implements SetupPasswordFragmentComponent {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private Provider<SetupPasswordViewModel.Factory> factoryProvider;

    private Provider<ProfileEventHandler> providesProfileEventHandlerProvider;

    private Provider<SetupPasswordViewModel> providesSetupPasswordViewModelProvider;

    private Provider<SetupPasswordFragmentViewDelegate> setupPasswordFragmentViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<SetupPasswordFragment> setupPasswordFragmentProvider;

    private SetupPasswordFragmentComponentImpl(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Placeholder for the same fragment-to-observer loop. Here both the view model provider and
      // the view delegate receive it.
      this.setupPasswordFragmentProvider = new DelegateFactory<SetupPasswordFragment>();
      // Eight inputs from the outer component, including both the sign-in and sign-up view model
      // providers and the consolidated event handler; the factory is rebuilt on each get.
      this.factoryProvider = SetupPasswordViewModel_Factory_Factory.create(signInSignUpActivityComponent.getProfileAccountInteractorProvider, signInSignUpActivityComponent.providesSignInSignUpActivityViewModelProvider, signInSignUpActivityComponent.provideSignInViewModelProvider, signInSignUpActivityComponent.provideSignUpViewModelProvider, signInSignUpActivityComponent.getJsonParserProvider, signInSignUpActivityComponent.getSchedulerProvider, signInSignUpActivityComponent.consolidatedAccountEventHandlerProvider, signInSignUpActivityComponent.getDiscoveryLoginStatusInteractorProvider);
      // Receives the fragment placeholder rather than the activity provider. As a result, a get on
      // it can only succeed after setDelegate below has run.
      this.providesSetupPasswordViewModelProvider = SetupPasswordFragmentModule_ProvidesSetupPasswordViewModelFactory.create((Provider) setupPasswordFragmentProvider, factoryProvider);
      // Creates a new ProfileEventHandler on each get, built from the metrics event provider.
      this.providesProfileEventHandlerProvider = SetupPasswordFragmentModule_ProvidesProfileEventHandlerFactory.create(signInSignUpActivityComponent.getUserProfileMetricsEventProvider);
      // One memoized delegate per fragment component, built from eight providers, including the
      // error metrics event and the page source.
      this.setupPasswordFragmentViewDelegateProvider = DoubleCheck.provider(SetupPasswordFragmentViewDelegate_Factory.create((Provider) setupPasswordFragmentProvider, signInSignUpActivityComponent.providesSignInSignUpActivityViewModelProvider, providesSetupPasswordViewModelProvider, signInSignUpActivityComponent.getGoogleSignInInteractorProvider, providesProfileEventHandlerProvider, signInSignUpActivityComponent.getErrorMetricsEventProvider, signInSignUpActivityComponent.getStringProvider, signInSignUpActivityComponent.providePageSourceProvider));
      this.provideAsProvider = SetupPasswordFragmentModule_ProvideAsFactory.create(setupPasswordFragmentViewDelegateProvider);
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();
      // The fragment factory takes only the observer set. Once installed, the view model provider
      // above can resolve its fragment.
      DelegateFactory.setDelegate(setupPasswordFragmentProvider, DoubleCheck.provider(SetupPasswordFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public SetupPasswordFragment getFragment() {
      return setupPasswordFragmentProvider.get();
    }

    /**
     * Passes the same memoized delegate to provideAs as the fragment's observer set does.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }

    private LifecycleObserver provideAs() {
      return SetupPasswordFragmentModule_ProvideAsFactory.provideAs(setupPasswordFragmentViewDelegateProvider.get());
    }
  }

  // Builder with no inputs; each build() creates a new GoogleSignUpFragmentComponentImpl.
  private static final class GoogleSignUpFragmentComponentBuilder implements GoogleSignUpFragmentComponent.Builder {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private GoogleSignUpFragmentComponentBuilder(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;
    }

    @Override
    public GoogleSignUpFragmentComponent build() {
      return new GoogleSignUpFragmentComponentImpl(signInSignUpActivityComponent);
    }
  }

  // Google sign-up graph. Besides the view model and delegate, it derives a FragmentNode and three
  // values from the fragment itself.
  private static final class GoogleSignUpFragmentComponentImpl implements GoogleSignUpFragmentComponent {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private Provider<GoogleSignUpFragment> googleSignUpFragmentProvider;

    private Provider<FragmentNode> fragmentNodeProvider;

    private Provider<ProfileEventHandler> profileEventHandlerProvider;

    private Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider;

    private Provider<GoogleSignInAuthType> provideGoogleSignInAuthTypeProvider;

    private Provider<String> provideSourceScreenProvider;

    private Provider<String> provideActivationCodeProvider;

    private Provider<GoogleSignUpViewDelegate> googleSignUpViewDelegateProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private GoogleSignUpFragmentComponentImpl(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Placeholder for the fragment. Four providers below receive it before setDelegate installs
      // the real factory.
      this.googleSignUpFragmentProvider = new DelegateFactory<GoogleSignUpFragment>();
      // FragmentNode wraps the fragment provider; the view delegate receives this node rather than
      // the fragment provider.
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) googleSignUpFragmentProvider);
      this.profileEventHandlerProvider = ProfileEventHandler_Factory.create(signInSignUpActivityComponent.getUserProfileMetricsEventProvider);
      // The view model draws on both Google sign-in interactors and the profile account
      // interactor; it is not memoized.
      this.googleSignUpViewModelProvider = GoogleSignUpViewModel_Factory.create(signInSignUpActivityComponent.getGoogleSignInInteractorProvider, signInSignUpActivityComponent.getGoogleOneTapSignInInteractorProvider, signInSignUpActivityComponent.getProfileAccountInteractorProvider);
      // Auth type, source screen and activation code are all read from the fragment, so none can
      // be resolved before setDelegate has run.
      this.provideGoogleSignInAuthTypeProvider = GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideSourceScreenProvider = GoogleSignUpFragmentModule_ProvideSourceScreenFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideActivationCodeProvider = GoogleSignUpFragmentModule_ProvideActivationCodeFactory.create((Provider) googleSignUpFragmentProvider);
      // One memoized delegate per component, built from nine providers that mix outer,
      // fragment-derived and local ones.
      this.googleSignUpViewDelegateProvider = DoubleCheck.provider(GoogleSignUpViewDelegate_Factory.create((Provider) fragmentNodeProvider, profileEventHandlerProvider, signInSignUpActivityComponent.getUserProfileMetricsEventProvider, signInSignUpActivityComponent.provideSignInViewModelProvider, signInSignUpActivityComponent.provideSignUpViewModelProvider, googleSignUpViewModelProvider, provideGoogleSignInAuthTypeProvider, provideSourceScreenProvider, provideActivationCodeProvider));
      // The delegate goes into the set directly, without a provideAs step; it is itself a
      // LifecycleObserver, as addProvider requires.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(googleSignUpViewDelegateProvider).build();
      // Installs the memoized fragment factory, which takes only the observer set, into the
      // placeholder.
      DelegateFactory.setDelegate(googleSignUpFragmentProvider, DoubleCheck.provider(GoogleSignUpFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public GoogleSignUpFragment getFragment() {
      return googleSignUpFragmentProvider.get();
    }

    /**
     * Returns the memoized delegate directly, the same object held in the fragment's observer set.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(googleSignUpViewDelegateProvider.get());
    }
  }

  // Builder with no inputs; each build() creates a new SignInFragmentComponentImpl.
  private static final class SignInFragmentComponentBuilder implements SignInFragmentComponent.Builder {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private SignInFragmentComponentBuilder(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;
    }

    @Override
    public SignInFragmentComponent build() {
      return new SignInFragmentComponentImpl(signInSignUpActivityComponent);
    }
  }

  // Smallest graph: no observer set and no placeholder. SignInFragment's inputs (sign-in view
  // model, metrics event and Google sign-in interactor) all come from the outer component, so no
  // loop forms.
  private static final class SignInFragmentComponentImpl implements SignInFragmentComponent {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private Provider<SignInFragment> signInFragmentProvider;

    private SignInFragmentComponentImpl(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Memoized, so getFragment returns one fragment per component instance.
      this.signInFragmentProvider = DoubleCheck.provider(SignInFragment_Factory.create(signInSignUpActivityComponent.provideSignInViewModelProvider, signInSignUpActivityComponent.getUserProfileMetricsEventProvider, signInSignUpActivityComponent.getGoogleSignInInteractorProvider));
    }

    @Override
    public SignInFragment getFragment() {
      return signInFragmentProvider.get();
    }
  }

  // Builder with no inputs; each build() creates a new AccountSignInComponentImpl.
  private static final class AccountSignInComponentBuilder implements AccountSignInComponent.Builder {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private AccountSignInComponentBuilder(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;
    }

    @Override
    public AccountSignInComponent build() {
      return new AccountSignInComponentImpl(signInSignUpActivityComponent);
    }
  }

  // Per-fragment graph for account sign-in, with the same placeholder, delegate and one-element
  // observer set shape as the upsell graph.
  private static final class AccountSignInComponentImpl implements AccountSignInComponent {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private Provider<AccountSignInViewModel.Factory> factoryProvider;

    private Provider<AccountSignInViewModel> provideAccountSignInModelProvider;

    private Provider<AccountSignInViewDelegate> accountSignInViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<AccountSignInFragment> accountSignInFragmentProvider;

    private AccountSignInComponentImpl(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Placeholder for the fragment-to-observer loop. Only the view delegate receives it here.
      this.accountSignInFragmentProvider = new DelegateFactory<AccountSignInFragment>();
      // Five inputs from the outer component, including the activity view model and the
      // consolidated event handler; the factory is not memoized.
      this.factoryProvider = AccountSignInViewModel_Factory_Factory.create(signInSignUpActivityComponent.providesSignInSignUpActivityViewModelProvider, signInSignUpActivityComponent.getProfileAccountInteractorProvider, signInSignUpActivityComponent.getSchedulerProvider, signInSignUpActivityComponent.getStringProvider, signInSignUpActivityComponent.consolidatedAccountEventHandlerProvider);
      // The account sign-in model is requested with the activity provider, not the fragment.
      this.provideAccountSignInModelProvider = AccountSignInModule_Companion_ProvideAccountSignInModelFactory.create(signInSignUpActivityComponent.activityProvider, factoryProvider);
      // One memoized delegate per component, shared by the fragment's observer set and
      // getLifecycleObservers.
      this.accountSignInViewDelegateProvider = DoubleCheck.provider(AccountSignInViewDelegate_Factory.create((Provider) accountSignInFragmentProvider, signInSignUpActivityComponent.providesSignInSignUpActivityViewModelProvider, signInSignUpActivityComponent.getSchedulerProvider, signInSignUpActivityComponent.getStringProvider, provideAccountSignInModelProvider));
      this.provideAsProvider = AccountSignInModule_ProvideAsFactory.create(accountSignInViewDelegateProvider);
      // One individual provider, no collection providers: each get yields a one-element set.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();
      // Installs the memoized fragment factory into the placeholder; after this, get on the
      // placeholder stops throwing.
      DelegateFactory.setDelegate(accountSignInFragmentProvider, DoubleCheck.provider(AccountSignInFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public AccountSignInFragment getFragment() {
      return accountSignInFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Passes the same memoized delegate to provideAs as the fragment's observer set does.
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }

    private LifecycleObserver provideAs() {
      return AccountSignInModule_ProvideAsFactory.provideAs(accountSignInViewDelegateProvider.get());
    }
  }

  // Builder with no inputs; each build() creates a new ConsolidatedForgotPasswordComponentImpl.
  private static final class ConsolidatedForgotPasswordComponentBuilder implements ConsolidatedForgotPasswordComponent.Builder {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private ConsolidatedForgotPasswordComponentBuilder(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;
    }

    @Override
    public ConsolidatedForgotPasswordComponent build() {
      return new ConsolidatedForgotPasswordComponentImpl(signInSignUpActivityComponent);
    }
  }

  // Forgot-password graph, which has no view model of its own. Its delegate needs only the
  // fragment and the outer activity view model provider.
  private static final class ConsolidatedForgotPasswordComponentImpl implements ConsolidatedForgotPasswordComponent {
    private final DaggerSignInSignUpActivityComponent signInSignUpActivityComponent;

    private Provider<ConsolidatedForgotPasswordViewDelegate> consolidatedForgotPasswordViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<ConsolidatedForgotPasswordFragment> consolidatedForgotPasswordFragmentProvider;

    private ConsolidatedForgotPasswordComponentImpl(
        DaggerSignInSignUpActivityComponent signInSignUpActivityComponentParam) {
      this.signInSignUpActivityComponent = signInSignUpActivityComponentParam;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Placeholder that the view delegate receives before the real fragment factory exists.
      this.consolidatedForgotPasswordFragmentProvider = new DelegateFactory<ConsolidatedForgotPasswordFragment>();
      // Memoized delegate from the fragment placeholder and the activity view model provider.
      this.consolidatedForgotPasswordViewDelegateProvider = DoubleCheck.provider(ConsolidatedForgotPasswordViewDelegate_Factory.create((Provider) consolidatedForgotPasswordFragmentProvider, signInSignUpActivityComponent.providesSignInSignUpActivityViewModelProvider));
      this.provideAsProvider = ConsolidatedForgotPasswordModule_Companion_ProvideAsFactory.create(consolidatedForgotPasswordViewDelegateProvider);
      // The set holds the single observer produced from that delegate.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();
      // Installs the memoized fragment factory, completing the loop between fragment and delegate.
      DelegateFactory.setDelegate(consolidatedForgotPasswordFragmentProvider, DoubleCheck.provider(ConsolidatedForgotPasswordFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public ConsolidatedForgotPasswordFragment getFragment() {
      // Returns the one fragment held by this component instance.
      return consolidatedForgotPasswordFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Passes the same memoized delegate to provideAs as the fragment's observer set does.
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }

    private LifecycleObserver provideAs() {
      return ConsolidatedForgotPasswordModule_Companion_ProvideAsFactory.provideAs(consolidatedForgotPasswordViewDelegateProvider.get());
    }
  }
}
