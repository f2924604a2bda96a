/*
 * Assembles the dependency graph for the discovery login activity and its two sign-in fragments. A
 * builder collects the activity and three parent components, refuses to build until all four are
 * set, and creates the component, whose initialize step wires every provider. The component
 * injects the activity's fields and supplies a fragment factory whose map sends each of two
 * fragment class names to a provider; each provider opens a new child component that reuses the
 * parent's providers. Most dependencies are fetched from the application or sign-in components on
 * every request, and DoubleCheck wrappers keep a few objects single per component.
 */
package com.briveria.foxnation.discovery.inject;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.LifecycleObserver;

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
import com.privoza.delta.auth.inject.GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideActivationCodeFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideSourceScreenFactory;
import com.privoza.delta.auth.inject.SignInFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.auth.inject.SignInFragmentComponent;
import com.privoza.delta.auth.inject.SignInSignUpModule_Companion_ProvideSignInViewModelFactory;
import com.privoza.delta.auth.inject.SignInSignUpModule_Companion_ProvideSignUpViewModelFactory;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.common.inject.CustomFragmentFactory;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.inject.FragmentNode_Factory;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler_Factory;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.briveria.foxnation.FoxNationComponent;
import com.briveria.foxnation.discovery.FoxNationDiscoveryLoginActivity;
import com.briveria.foxnation.discovery.FoxNationDiscoveryLoginActivity_MembersInjector;
import com.briveria.foxnation.discovery.FoxNationDiscoveryLoginViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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
 * Entry point to the graph: the only public member is builder(), so every component instance goes
 * through the null and completeness checks in Builder.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerFoxNationDiscoveryLoginComponent {
  // Private so the class cannot be instantiated; all access goes through the static builder().
  private DaggerFoxNationDiscoveryLoginComponent() {
  }

  // Each call returns a new, empty Builder; the setters can be chained in any order, and build()
  // comes last.
  public static FoxNationDiscoveryLoginComponent.Builder builder() {
    return new Builder();
  }

  // Holds the four required inputs until build(); calling a setter again overwrites the earlier
  // value.
  private static final class Builder implements FoxNationDiscoveryLoginComponent.Builder {
    private AppCompatActivity activity;

    private ApplicationComponent applicationComponent;

    private FoxNationComponent foxNationComponent;

    private GoogleSignInActivityComponent googleSignInActivityComponent;

    @Override
    public Builder activity(AppCompatActivity activity) {
      // checkNotNull throws NullPointerException here, so a null argument is reported where it is
      // passed rather than later, when a dependency is first requested.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder applicationComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder foxNationComponent(FoxNationComponent component) {
      this.foxNationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder googleSignInActivityComponent(GoogleSignInActivityComponent component) {
      this.googleSignInActivityComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public FoxNationDiscoveryLoginComponent build() {
      // Each requirement check throws IllegalStateException naming the type if its setter was
      // never called, so a missing input fails before any provider is wired.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(foxNationComponent, FoxNationComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInActivityComponent, GoogleSignInActivityComponent.class);
      // The constructor takes the inputs in a different order from the setters: application,
      // foxNation and sign-in components first, then the activity.
      return new FoxNationDiscoveryLoginComponentImpl(applicationComponent, foxNationComponent, googleSignInActivityComponent, activity);
    }
  }

  // Has no inputs of its own; every build() creates a separate sign-in child component tied to the
  // same parent, so each child keeps its own cached SignInFragment.
  private static final class SignInFragmentComponentBuilder implements SignInFragmentComponent.Builder {
    private final FoxNationDiscoveryLoginComponentImpl foxNationDiscoveryLoginComponentImpl;

    private SignInFragmentComponentBuilder(
        FoxNationDiscoveryLoginComponentImpl foxNationDiscoveryLoginComponentImpl) {
      this.foxNationDiscoveryLoginComponentImpl = foxNationDiscoveryLoginComponentImpl;
    }

    @Override
    public SignInFragmentComponent build() {
      return new SignInFragmentComponentImpl(foxNationDiscoveryLoginComponentImpl);
    }
  }

  // Same pattern as the sign-in builder: each build() yields a new sign-up child with its own
  // cached fragment, view delegate and observer set, all sharing the parent's providers.
  private static final class GoogleSignUpFragmentComponentBuilder implements GoogleSignUpFragmentComponent.Builder {
    private final FoxNationDiscoveryLoginComponentImpl foxNationDiscoveryLoginComponentImpl;

    private GoogleSignUpFragmentComponentBuilder(
        FoxNationDiscoveryLoginComponentImpl foxNationDiscoveryLoginComponentImpl) {
      this.foxNationDiscoveryLoginComponentImpl = foxNationDiscoveryLoginComponentImpl;
    }

    @Override
    public GoogleSignUpFragmentComponent build() {
      return new GoogleSignUpFragmentComponentImpl(foxNationDiscoveryLoginComponentImpl);
    }
  }

  // Parent component: the constructor runs initialize, which fills the provider fields in
  // dependency order, and the child components read those fields directly.
  private static final class FoxNationDiscoveryLoginComponentImpl implements FoxNationDiscoveryLoginComponent {
    /**
     * Self-reference handed to the anonymous providers and to child builders, so each builder they
     * create points at this parent instance.
     */
    private final FoxNationDiscoveryLoginComponentImpl foxNationDiscoveryLoginComponentImpl = this;

    private Provider<AppCompatActivity> activityProvider;

    private Provider<SignInFragmentComponent.Builder> getSignInFragmentComponentBuilderProvider;

    private Provider<Fragment> bindAsProvider;

    private Provider<GoogleSignUpFragmentComponent.Builder> getGoogleSignUpFragmentBuilderProvider;

    private Provider<Fragment> bindAsProvider2;

    private Provider<ProfileRepository> getProfileRepositoryProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

    private Provider<SignInViewModel.Factory> factoryProvider;

    private Provider<SignInViewModel> provideSignInViewModelProvider;

    private Provider<GoogleSignInInteractor> getGoogleSignInInteractorProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    private Provider<SignUpViewModel.Factory> factoryProvider2;

    private Provider<SignUpViewModel> provideSignUpViewModelProvider;

    private Provider<GoogleOneTapSignInInteractor> getGoogleOneTapSignInInteractorProvider;

    private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

    /**
     * Kept as a field because getSignInViewModel reads it directly, outside the provider chain.
     */
    private final AppCompatActivity activity;

    /**
     * Kept because the helper factories and activity injection ask it for objects on every call
     * rather than through cached providers.
     */
    private final ApplicationComponent applicationComponent;

    private FoxNationDiscoveryLoginComponentImpl(ApplicationComponent applicationComponent,
        FoxNationComponent foxNationComponent,
        GoogleSignInActivityComponent googleSignInActivityComponent, AppCompatActivity activity) {

      this.activity = activity;
      this.applicationComponent = applicationComponent;
      // Runs after both fields are assigned; the anonymous providers it creates read only the
      // self-reference field, which is set by its initializer before the constructor body.
      initialize(applicationComponent, foxNationComponent, googleSignInActivityComponent, activity);
    }

    /**
     * Keys are the full class names of the two fragments as string literals, so moving or renaming
     * either class needs the matching string changed here. A new map is built on each call.
     */
    private Map<String, Provider<Fragment>> mapOfStringAndProviderOfFragment() {
      return ImmutableMap.<String, Provider<Fragment>>of("com.privoza.delta.auth.SignInFragment", bindAsProvider, "com.privoza.delta.auth.GoogleSignUpFragment", bindAsProvider2);
    }

    /**
     * A new factory instance is built on every call, so getFragmentFactory and activity injection
     * get distinct factories that share the same two fragment providers.
     */
    private CustomFragmentFactory customFragmentFactory() {
      return new CustomFragmentFactory(mapOfStringAndProviderOfFragment());
    }

    /**
     * A new interactor is built on each call from three application objects;
     * checkNotNullFromComponent throws NullPointerException if the application component returns
     * null for any of them.
     */
    private UserStateInteractor userStateInteractor() {
      return new UserStateInteractor(Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getD2CScreenRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor()));
    }

    private FoxNationDiscoveryLoginViewModel.Factory foxNationDiscoveryLoginViewModelFactory() {
      // Builds a new factory per call. getProfileAccountInteractor is requested twice here, once
      // inside userStateInteractor and once directly, and each request goes back to the
      // application component.
      return new FoxNationDiscoveryLoginViewModel.Factory(userStateInteractor(), Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor()), Preconditions.checkNotNullFromComponent(applicationComponent.getDiscoveryLoginStatusInteractor()), Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider()));
    }

    /**
     * Order matters: each provider is created before the ones that take it, because factories
     * capture provider references when created. For example, the four application providers are
     * assigned before factoryProvider, and activityProvider before provideSignInViewModelProvider.
     * Moving a line up would capture a still-null field.
     */
    private void initialize(final ApplicationComponent applicationComponent,
        final FoxNationComponent foxNationComponent,
        final GoogleSignInActivityComponent googleSignInActivityComponent,
        final AppCompatActivity activity) {
      // Each get() returns a new builder, so every request for a sign-in fragment through the map
      // opens a fresh child component.
      this.getSignInFragmentComponentBuilderProvider = new Provider<SignInFragmentComponent.Builder>() {
        @Override
        public SignInFragmentComponent.Builder get() {
          return new SignInFragmentComponentBuilder(foxNationDiscoveryLoginComponentImpl);
        }
      };
      // Turns the builder provider into the Provider<Fragment> that the fragment map exposes under
      // the SignInFragment key.
      this.bindAsProvider = SignInFragmentBuilderModule_Companion_BindAsFactory.create(getSignInFragmentComponentBuilderProvider);
      this.getGoogleSignUpFragmentBuilderProvider = new Provider<GoogleSignUpFragmentComponent.Builder>() {
        @Override
        public GoogleSignUpFragmentComponent.Builder get() {
          return new GoogleSignUpFragmentComponentBuilder(foxNationDiscoveryLoginComponentImpl);
        }
      };
      // Counterpart for the sign-up fragment, stored under the GoogleSignUpFragment key.
      this.bindAsProvider2 = GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory.create(getGoogleSignUpFragmentBuilderProvider);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(applicationComponent);
      this.getSchedulerProvider = new GetSchedulerProviderProvider(applicationComponent);
      this.getJsonParserProvider = new GetJsonParserProvider(applicationComponent);
      this.getUserProfileMetricsEventProvider = new GetUserProfileMetricsEventProvider(applicationComponent);
      // DoubleCheck makes the SignInViewModel.Factory a single instance per parent component,
      // shared by getSignInViewModel and by every sign-in and sign-up child.
      this.factoryProvider = DoubleCheck.provider((Provider) SignInViewModel_Factory_Factory.create(getProfileRepositoryProvider, getSchedulerProvider, getJsonParserProvider, getUserProfileMetricsEventProvider));
      // Wraps the already-known activity as a provider so it can feed module factories;
      // InstanceFactory.create rejects null.
      this.activityProvider = InstanceFactory.create(activity);
      // Not wrapped in DoubleCheck: each get calls the module again with the activity and the
      // shared factory.
      this.provideSignInViewModelProvider = SignInSignUpModule_Companion_ProvideSignInViewModelFactory.create(activityProvider, factoryProvider);
      this.getGoogleSignInInteractorProvider = new GetGoogleSignInInteractorProvider(googleSignInActivityComponent);
      this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(applicationComponent);
      // Second cached factory, for SignUpViewModel; it uses the config repository but not the
      // metrics event, unlike the sign-in factory.
      this.factoryProvider2 = DoubleCheck.provider((Provider) SignUpViewModel_Factory_Factory.create(getProfileRepositoryProvider, getDcgConfigRepositoryProvider, getSchedulerProvider, getJsonParserProvider));
      this.provideSignUpViewModelProvider = SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.create(activityProvider, factoryProvider2);
      // This provider and the next one are read only by the sign-up child, to build
      // GoogleSignUpViewModel.
      this.getGoogleOneTapSignInInteractorProvider = new GetGoogleOneTapSignInInteractorProvider(googleSignInActivityComponent);
      this.getProfileAccountInteractorProvider = new GetProfileAccountInteractorProvider(applicationComponent);
    }

    @Override
    public FragmentFactory getFragmentFactory() {
      // Returns a new factory on every call; see customFragmentFactory.
      return customFragmentFactory();
    }

    @Override
    public SignInFragmentComponent.Builder getSignInFragmentComponentBuilder() {
      // Creates a builder directly rather than through the provider field; the effect is the same,
      // a new builder per call.
      return new SignInFragmentComponentBuilder(foxNationDiscoveryLoginComponentImpl);
    }

    @Override
    public GoogleSignUpFragmentComponent.Builder getGoogleSignUpFragmentBuilder() {
      return new GoogleSignUpFragmentComponentBuilder(foxNationDiscoveryLoginComponentImpl);
    }

    @Override
    public SignInViewModel getSignInViewModel() {
      // Calls the module method directly with the stored activity and the cached factory, the same
      // inputs that provideSignInViewModelProvider passes.
      return SignInSignUpModule_Companion_ProvideSignInViewModelFactory.provideSignInViewModel(activity, factoryProvider.get());
    }

    @Override
    public void inject(FoxNationDiscoveryLoginActivity activity) {
      injectFoxNationDiscoveryLoginActivity(activity);
    }

    /**
     * Sets nine members in the order listed. Any application getter that returns null makes
     * checkNotNullFromComponent throw, which leaves the members before it set and the ones after
     * it unset.
     */
    @CanIgnoreReturnValue
    private FoxNationDiscoveryLoginActivity injectFoxNationDiscoveryLoginActivity(
        FoxNationDiscoveryLoginActivity instance) {
      FoxNationDiscoveryLoginActivity_MembersInjector.injectJsonParser(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getJsonParser()));
      FoxNationDiscoveryLoginActivity_MembersInjector.injectUserProfileMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserProfileMetricsEvent()));
      FoxNationDiscoveryLoginActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider()));
      FoxNationDiscoveryLoginActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()));
      // Gets a newly built view model factory, and through it a new UserStateInteractor.
      FoxNationDiscoveryLoginActivity_MembersInjector.injectDiscoveryLoginViewModelFactory(instance, foxNationDiscoveryLoginViewModelFactory());
      FoxNationDiscoveryLoginActivity_MembersInjector.injectDiscoveryLoginStatusInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDiscoveryLoginStatusInteractor()));
      // The activity receives its own builder instance; each build() on it still opens a separate
      // child.
      FoxNationDiscoveryLoginActivity_MembersInjector.injectSignInFragmentComponentBuilder(instance, new SignInFragmentComponentBuilder(foxNationDiscoveryLoginComponentImpl));
      FoxNationDiscoveryLoginActivity_MembersInjector.injectSignInViewModel(instance, getSignInViewModel());
      // A different factory instance from the one getFragmentFactory returns, backed by the same
      // providers.
      FoxNationDiscoveryLoginActivity_MembersInjector.injectFragmentFactory(instance, customFragmentFactory());
      return instance;
    }

    /**
     * Adapter that asks the application component again on every get, with no caching; the other
     * Get*Provider classes below follow the same pattern and fail with NullPointerException on a
     * null result.
     */
    private static final class GetProfileRepositoryProvider implements Provider<ProfileRepository> {
      private final ApplicationComponent applicationComponent;

      GetProfileRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository());
      }
    }

    private static final class GetSchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final ApplicationComponent applicationComponent;

      GetSchedulerProviderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
      }
    }

    private static final class GetJsonParserProvider implements Provider<JsonParser> {
      private final ApplicationComponent applicationComponent;

      GetJsonParserProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public JsonParser get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getJsonParser());
      }
    }

    private static final class GetUserProfileMetricsEventProvider implements Provider<UserProfileMetricsEvent> {
      private final ApplicationComponent applicationComponent;

      GetUserProfileMetricsEventProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public UserProfileMetricsEvent get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getUserProfileMetricsEvent());
      }
    }

    /**
     * Reads from the sign-in activity component, not the application component, as does
     * GetGoogleOneTapSignInInteractorProvider.
     */
    private static final class GetGoogleSignInInteractorProvider implements Provider<GoogleSignInInteractor> {
      private final GoogleSignInActivityComponent googleSignInActivityComponent;

      GetGoogleSignInInteractorProvider(GoogleSignInActivityComponent googleSignInActivityComponent) {
        this.googleSignInActivityComponent = googleSignInActivityComponent;
      }

      @Override
      public GoogleSignInInteractor get() {
        return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleSignInInteractor());
      }
    }

    private static final class GetDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
      private final ApplicationComponent applicationComponent;

      GetDcgConfigRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DcgConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository());
      }
    }

    private static final class GetGoogleOneTapSignInInteractorProvider implements Provider<GoogleOneTapSignInInteractor> {
      private final GoogleSignInActivityComponent googleSignInActivityComponent;

      GetGoogleOneTapSignInInteractorProvider(
          GoogleSignInActivityComponent googleSignInActivityComponent) {
        this.googleSignInActivityComponent = googleSignInActivityComponent;
      }

      @Override
      public GoogleOneTapSignInInteractor get() {
        return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleOneTapSignInInteractor());
      }
    }

    private static final class GetProfileAccountInteractorProvider implements Provider<ProfileAccountInteractor> {
      private final ApplicationComponent applicationComponent;

      GetProfileAccountInteractorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ProfileAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor());
      }
    }
  }

  // Child component for the sign-in fragment; it has no providers of its own except the fragment
  // and draws its inputs from the parent's fields.
  private static final class SignInFragmentComponentImpl implements SignInFragmentComponent {
    private final SignInFragmentComponentImpl signInFragmentComponentImpl = this;

    private final FoxNationDiscoveryLoginComponentImpl foxNationDiscoveryLoginComponentImpl;

    private Provider<SignInFragment> signInFragmentProvider;

    private SignInFragmentComponentImpl(
        FoxNationDiscoveryLoginComponentImpl foxNationDiscoveryLoginComponentImpl) {

      this.foxNationDiscoveryLoginComponentImpl = foxNationDiscoveryLoginComponentImpl;
      initialize();
    }

    private void initialize() {
      // DoubleCheck makes getFragment return the same SignInFragment for the life of this child,
      // built from the parent's view model provider, metrics event provider and sign-in interactor
      // provider.
      this.signInFragmentProvider = DoubleCheck.provider((Provider) SignInFragment_Factory.create(foxNationDiscoveryLoginComponentImpl.provideSignInViewModelProvider, foxNationDiscoveryLoginComponentImpl.getUserProfileMetricsEventProvider, foxNationDiscoveryLoginComponentImpl.getGoogleSignInInteractorProvider));
    }

    @Override
    public SignInFragment getFragment() {
      return signInFragmentProvider.get();
    }
  }

  // Child component for the sign-up fragment, where the fragment and objects built from it depend
  // on each other.
  private static final class GoogleSignUpFragmentComponentImpl implements GoogleSignUpFragmentComponent {
    private final GoogleSignUpFragmentComponentImpl googleSignUpFragmentComponentImpl = this;

    private final FoxNationDiscoveryLoginComponentImpl foxNationDiscoveryLoginComponentImpl;

    private Provider<FragmentNode> fragmentNodeProvider;

    private Provider<GoogleSignUpViewDelegate> googleSignUpViewDelegateProvider;

    private Provider<GoogleSignUpFragment> googleSignUpFragmentProvider;

    private Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider;

    private Provider<ProfileEventHandler> profileEventHandlerProvider;

    private Provider<GoogleSignInAuthType> provideGoogleSignInAuthTypeProvider;

    private Provider<String> provideSourceScreenProvider;

    private Provider<String> provideActivationCodeProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private GoogleSignUpFragmentComponentImpl(
        FoxNationDiscoveryLoginComponentImpl foxNationDiscoveryLoginComponentImpl) {

      this.foxNationDiscoveryLoginComponentImpl = foxNationDiscoveryLoginComponentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Placeholder for a dependency cycle: the fragment node and three module providers need the
      // fragment, while the fragment needs the observer set built from the view delegate, which
      // needs those providers. They capture this placeholder now, and setDelegate fills it at the
      // end. A get on it before then throws IllegalStateException.
      this.googleSignUpFragmentProvider = new DelegateFactory<>();
      this.fragmentNodeProvider = FragmentNode_Factory.create(googleSignUpFragmentProvider);
      this.profileEventHandlerProvider = ProfileEventHandler_Factory.create(foxNationDiscoveryLoginComponentImpl.getUserProfileMetricsEventProvider);
      // Not cached: each get builds a new view model from the parent's sign-in, one-tap and
      // account providers.
      this.googleSignUpViewModelProvider = GoogleSignUpViewModel_Factory.create(foxNationDiscoveryLoginComponentImpl.getGoogleSignInInteractorProvider, foxNationDiscoveryLoginComponentImpl.getGoogleOneTapSignInInteractorProvider, foxNationDiscoveryLoginComponentImpl.getProfileAccountInteractorProvider);
      // This provider and the next two read their values from the fragment through the
      // placeholder, so they work only after the delegate is set.
      this.provideGoogleSignInAuthTypeProvider = GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory.create(googleSignUpFragmentProvider);
      this.provideSourceScreenProvider = GoogleSignUpFragmentModule_ProvideSourceScreenFactory.create(googleSignUpFragmentProvider);
      this.provideActivationCodeProvider = GoogleSignUpFragmentModule_ProvideActivationCodeFactory.create(googleSignUpFragmentProvider);
      // Cached, so the observer set and getLifecycleObservers hand out the same view delegate
      // within this child. It takes nine inputs mixing parent and child providers.
      this.googleSignUpViewDelegateProvider = DoubleCheck.provider((Provider) GoogleSignUpViewDelegate_Factory.create(fragmentNodeProvider, profileEventHandlerProvider, foxNationDiscoveryLoginComponentImpl.getUserProfileMetricsEventProvider, foxNationDiscoveryLoginComponentImpl.provideSignInViewModelProvider, foxNationDiscoveryLoginComponentImpl.provideSignUpViewModelProvider, googleSignUpViewModelProvider, provideGoogleSignInAuthTypeProvider, provideSourceScreenProvider, provideActivationCodeProvider));
      // The builder sizes are one single-element provider and zero collection providers, matching
      // the one addProvider call, so the set always holds just the view delegate.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(googleSignUpViewDelegateProvider).build();
      // Must stay the last step: it completes the cycle by giving the placeholder a cached
      // fragment provider. DelegateFactory rejects a second setDelegate.
      DelegateFactory.setDelegate(googleSignUpFragmentProvider, DoubleCheck.provider((Provider) GoogleSignUpFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Builds a new one-element immutable set on each call, but its element is the cached
      // delegate, the same object the fragment's injected set holds.
      return ImmutableSet.<LifecycleObserver>of(googleSignUpViewDelegateProvider.get());
    }

    @Override
    public GoogleSignUpFragment getFragment() {
      // Resolves through the placeholder to the cached provider, so repeated calls on this child
      // return the same fragment.
      return googleSignUpFragmentProvider.get();
    }
  }
}
