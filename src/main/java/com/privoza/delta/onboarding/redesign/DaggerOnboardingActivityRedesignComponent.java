/*
 * Builds the dependency graph for the onboarding activity. A builder collects the activity, the
 * application component and the Google sign-in activity component, then creates the activity-level
 * component, whose providers pull shared services from those two parents. Five fragment
 * subcomponents (sign in, sign up, onboarding profile, onboarding favorites, Google sign up) each
 * come from a small builder that keeps only a reference back to the activity component, and they
 * read its providers and parents to construct their fragment. The activity component also hands
 * out a FragmentFactory backed by a map from fragment class names to providers, so creating a
 * fragment by class name runs through these subcomponents. Every provider must be assigned in
 * initialize before any fragment is requested, and the Google sign-up graph closes a dependency
 * cycle through a DelegateFactory.
 */
package com.privoza.delta.onboarding.redesign;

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
import com.privoza.delta.auth.SignUpFragment;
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
import com.privoza.delta.auth.inject.SignUpFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.auth.inject.SignUpFragmentComponent;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.common.inject.CustomFragmentFactory;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.inject.FragmentNode_Factory;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler_Factory;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesAnalyticsEventHandler;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragmentComponent;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment_Factory;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment_MembersInjector;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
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
 * Holds only the static entry point; the private constructor means builder() is the only way to
 * obtain a component.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerOnboardingActivityRedesignComponent {
  private DaggerOnboardingActivityRedesignComponent() {
  }

  // Each call returns a new, empty builder, so every activity built this way gets its own
  // component and its own memoized instances.
  public static OnboardingActivityRedesignComponent.Builder builder() {
    return new Builder();
  }

  // All three setters must be called before build. Each setter rejects null at once through
  // checkNotNull, which throws NullPointerException, while build reports a setter that was never
  // called by throwing IllegalStateException naming the missing type.
  private static final class Builder implements OnboardingActivityRedesignComponent.Builder {
    private AppCompatActivity activity;

    private ApplicationComponent applicationComponent;

    private GoogleSignInActivityComponent googleSignInActivityComponent;

    @Override
    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public Builder googleSignInActivityComponent(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      this.googleSignInActivityComponent = Preconditions.checkNotNull(googleSignInActivityComponent);
      return this;
    }

    @Override
    public OnboardingActivityRedesignComponent build() {
      // These checks run before construction, so a missing input fails here instead of surfacing
      // later when a provider first reads the null field.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInActivityComponent, GoogleSignInActivityComponent.class);
      // The constructor takes its arguments in a different order from the setters: application
      // component, sign-in component, then activity.
      return new OnboardingActivityRedesignComponentImpl(applicationComponent, googleSignInActivityComponent, activity);
    }
  }

  // Builds a sign-in fragment from three providers owned by the activity component. The fragment
  // provider is wrapped in DoubleCheck, so repeated getFragment calls on one subcomponent instance
  // return the same fragment, while each new subcomponent yields a new one.
  private static final class SignInFragmentComponentImpl implements SignInFragmentComponent {
    private final SignInFragmentComponentImpl signInFragmentComponentImpl = this;

    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl;

    private Provider<SignInFragment> signInFragmentProvider;

    private SignInFragmentComponentImpl(
        OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl) {

      this.onboardingActivityRedesignComponentImpl = onboardingActivityRedesignComponentImpl;

      initialize();

    }

    private void initialize()
          {
      // The view model provider goes through the activity and the memoized factory; the metrics
      // event and Google sign-in interactor providers ask the parent components again on each get.
      this.signInFragmentProvider = DoubleCheck.provider(SignInFragment_Factory.create(onboardingActivityRedesignComponentImpl.provideSignInViewModelProvider, onboardingActivityRedesignComponentImpl.getUserProfileMetricsEventProvider, onboardingActivityRedesignComponentImpl.getGoogleSignInInteractorProvider));
    }

    @Override
    public SignInFragment getFragment() {
      return signInFragmentProvider.get();
    }
  }

  // Keeps no state besides the parent, so each build creates a new subcomponent and therefore a
  // new memoized fragment provider.
  private static final class SignInFragmentComponentBuilder implements SignInFragmentComponent.Builder {
    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl;

    private SignInFragmentComponentBuilder(
        OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl) {
      this.onboardingActivityRedesignComponentImpl = onboardingActivityRedesignComponentImpl;
    }

    @Override
    public SignInFragmentComponent build() {
      return new SignInFragmentComponentImpl(onboardingActivityRedesignComponentImpl);
    }
  }

  // Holds no providers of its own; getFragment constructs a new SignUpFragment on every call.
  private static final class SignUpFragmentComponentImpl implements SignUpFragmentComponent {
    private final SignUpFragmentComponentImpl signUpFragmentComponentImpl = this;

    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl;

    private SignUpFragmentComponentImpl(
        OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl) {

      this.onboardingActivityRedesignComponentImpl = onboardingActivityRedesignComponentImpl;

    }

    @Override
    public SignUpFragment getFragment() {
      // Both view models come from the activity component's getters, which pass the stored
      // activity and the memoized factories. A new sign-in subcomponent builder is passed in so
      // the fragment can create sign-in subcomponents later, and checkNotNullFromComponent throws
      // if the sign-in component returns a null interactor.
      return new SignUpFragment(onboardingActivityRedesignComponentImpl.getSignInViewModel(), onboardingActivityRedesignComponentImpl.getSignUpViewModel(), new SignInFragmentComponentBuilder(onboardingActivityRedesignComponentImpl), Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponentImpl.googleSignInActivityComponent.getGoogleSignInInteractor()));
    }
  }

  private static final class SignUpFragmentComponentBuilder implements SignUpFragmentComponent.Builder {
    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl;

    private SignUpFragmentComponentBuilder(
        OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl) {
      this.onboardingActivityRedesignComponentImpl = onboardingActivityRedesignComponentImpl;
    }

    @Override
    public SignUpFragmentComponent build() {
      return new SignUpFragmentComponentImpl(onboardingActivityRedesignComponentImpl);
    }
  }

  // Like the sign-up subcomponent, it caches nothing; every getFragment call constructs a new
  // profile fragment.
  private static final class OnboardingProfileFragmentComponentImpl implements OnboardingProfileFragmentComponent {
    private final OnboardingProfileFragmentComponentImpl onboardingProfileFragmentComponentImpl = this;

    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl;

    private OnboardingProfileFragmentComponentImpl(
        OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl) {

      this.onboardingActivityRedesignComponentImpl = onboardingActivityRedesignComponentImpl;

    }

    @Override
    public OnboardingProfileFragment getFragment() {
      // Passes only the sign-in view model, plus builders for both the sign-in and sign-up
      // subcomponents and the Google sign-in interactor.
      return new OnboardingProfileFragment(onboardingActivityRedesignComponentImpl.getSignInViewModel(), new SignInFragmentComponentBuilder(onboardingActivityRedesignComponentImpl), new SignUpFragmentComponentBuilder(onboardingActivityRedesignComponentImpl), Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponentImpl.googleSignInActivityComponent.getGoogleSignInInteractor()));
    }
  }

  private static final class OnboardingProfileFragmentComponentBuilder implements OnboardingProfileFragmentComponent.Builder {
    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl;

    private OnboardingProfileFragmentComponentBuilder(
        OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl) {
      this.onboardingActivityRedesignComponentImpl = onboardingActivityRedesignComponentImpl;
    }

    @Override
    public OnboardingProfileFragmentComponent build() {
      return new OnboardingProfileFragmentComponentImpl(onboardingActivityRedesignComponentImpl);
    }
  }

  // Unlike the other subcomponents, this one fills the fragment's members after construction
  // instead of passing dependencies to its constructor.
  private static final class OnboardingFavoritesFragmentComponentImpl implements OnboardingFavoritesFragmentComponent {
    private final OnboardingFavoritesFragmentComponentImpl onboardingFavoritesFragmentComponentImpl = this;

    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl;

    private OnboardingFavoritesFragmentComponentImpl(
        OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl) {

      this.onboardingActivityRedesignComponentImpl = onboardingActivityRedesignComponentImpl;

    }

    @Override
    public OnboardingFavoritesFragment getFragment() {
      // The fragment is created through its no-argument factory method and only then receives its
      // dependencies; returning it without the injection step would leave those members unset.
      return injectOnboardingFavoritesFragment(OnboardingFavoritesFragment_Factory.newInstance());
    }

    /**
     * Builds a new analytics handler on each call from the application component's front-door
     * plugin and user profile metrics event, each checked for null.
     */
    private OnboardingFavoritesAnalyticsEventHandler onboardingFavoritesAnalyticsEventHandler() {
      return new OnboardingFavoritesAnalyticsEventHandler(Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponentImpl.applicationComponent.getFrontDoorPlugin()), Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponentImpl.applicationComponent.getUserProfileMetricsEvent()));
    }

    /**
     * Sets four members in order: string provider, telemetry provider, front-door plugin, then the
     * event handler. The first three are read from the application component at that moment and
     * null-checked. The same instance is returned so getFragment can chain the call.
     */
    @CanIgnoreReturnValue
    private OnboardingFavoritesFragment injectOnboardingFavoritesFragment(
        OnboardingFavoritesFragment instance) {
      OnboardingFavoritesFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponentImpl.applicationComponent.getStringProvider()));
      OnboardingFavoritesFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponentImpl.applicationComponent.getTelemetryProvider()));
      OnboardingFavoritesFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponentImpl.applicationComponent.getFrontDoorPlugin()));
      OnboardingFavoritesFragment_MembersInjector.injectOnboardingFavoritesScreenEventHandler(instance, onboardingFavoritesAnalyticsEventHandler());
      return instance;
    }
  }

  private static final class OnboardingFavoritesFragmentComponentBuilder implements OnboardingFavoritesFragmentComponent.Builder {
    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl;

    private OnboardingFavoritesFragmentComponentBuilder(
        OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl) {
      this.onboardingActivityRedesignComponentImpl = onboardingActivityRedesignComponentImpl;
    }

    @Override
    public OnboardingFavoritesFragmentComponent build() {
      return new OnboardingFavoritesFragmentComponentImpl(onboardingActivityRedesignComponentImpl);
    }
  }

  // The most involved graph here: the fragment needs a set of lifecycle observers, the set holds
  // the view delegate, and the delegate needs a fragment node plus three values read from the
  // fragment itself. That cycle leads back to the fragment, so the fragment provider starts empty
  // and is filled in at the end of initialize.
  private static final class GoogleSignUpFragmentComponentImpl implements GoogleSignUpFragmentComponent {
    private final GoogleSignUpFragmentComponentImpl googleSignUpFragmentComponentImpl = this;

    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl;

    /**
     * Wraps the fragment provider; it sees the same memoized fragment that getFragment returns.
     */
    private Provider<FragmentNode> fragmentNodeProvider;

    private Provider<GoogleSignUpFragment> googleSignUpFragmentProvider;

    private Provider<ProfileEventHandler> profileEventHandlerProvider;

    private Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider;

    /**
     * This and the next two providers derive their values from the fragment instance, so they
     * resolve only after the fragment provider has its delegate.
     */
    private Provider<GoogleSignInAuthType> provideGoogleSignInAuthTypeProvider;

    private Provider<String> provideSourceScreenProvider;

    private Provider<String> provideActivationCodeProvider;

    private Provider<GoogleSignUpViewDelegate> googleSignUpViewDelegateProvider;

    /**
     * Provides the fragment's observer set, which holds exactly one element, the view delegate.
     */
    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private GoogleSignUpFragmentComponentImpl(
        OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl) {

      this.onboardingActivityRedesignComponentImpl = onboardingActivityRedesignComponentImpl;

      initialize();

    }

    private void initialize()
      {
      // The fragment depends on its own view delegate, so its provider is bound later through a delegate.
      this.googleSignUpFragmentProvider = new DelegateFactory<>();
      // FragmentNode and the three module providers below only store the still-empty delegate;
      // calling get on it before setDelegate runs would throw IllegalStateException.
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) googleSignUpFragmentProvider);
      // Not wrapped in DoubleCheck here, so this component keeps no single ProfileEventHandler of
      // its own.
      this.profileEventHandlerProvider = ProfileEventHandler_Factory.create(onboardingActivityRedesignComponentImpl.getUserProfileMetricsEventProvider);
      // Combines the Google sign-in and one-tap interactors from the sign-in component with the
      // profile account interactor from the application component; not memoized at this level.
      this.googleSignUpViewModelProvider = GoogleSignUpViewModel_Factory.create(onboardingActivityRedesignComponentImpl.getGoogleSignInInteractorProvider, onboardingActivityRedesignComponentImpl.getGoogleOneTapSignInInteractorProvider, onboardingActivityRedesignComponentImpl.getProfileAccountInteractorProvider);
      this.provideGoogleSignInAuthTypeProvider = GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideSourceScreenProvider = GoogleSignUpFragmentModule_ProvideSourceScreenFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideActivationCodeProvider = GoogleSignUpFragmentModule_ProvideActivationCodeFactory.create((Provider) googleSignUpFragmentProvider);
      // Memoized, so the delegate placed in the fragment's observer set and the one returned by
      // getLifecycleObservers are the same object. It takes both activity-level view model
      // providers along with the fragment-derived values.
      this.googleSignUpViewDelegateProvider = DoubleCheck.provider(GoogleSignUpViewDelegate_Factory.create((Provider) fragmentNodeProvider, profileEventHandlerProvider, onboardingActivityRedesignComponentImpl.getUserProfileMetricsEventProvider, onboardingActivityRedesignComponentImpl.provideSignInViewModelProvider, onboardingActivityRedesignComponentImpl.provideSignUpViewModelProvider, googleSignUpViewModelProvider, provideGoogleSignInAuthTypeProvider, provideSourceScreenProvider, provideActivationCodeProvider));
      // builder(1, 0) declares one single-element provider and no collection providers, so the
      // resulting set always contains exactly the view delegate.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(googleSignUpViewDelegateProvider).build();
      // Closes the cycle. The fragment provider is memoized too, so the fragment node, the three
      // fragment-derived providers and getFragment all refer to one fragment per subcomponent.
      DelegateFactory.setDelegate(googleSignUpFragmentProvider, DoubleCheck.provider(GoogleSignUpFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public GoogleSignUpFragment getFragment() {
      return googleSignUpFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Builds a new one-element set on each call, but its element is the memoized delegate, the
      // same one the fragment receives.
      return ImmutableSet.<LifecycleObserver>of(googleSignUpViewDelegateProvider.get());
    }
  }

  private static final class GoogleSignUpFragmentComponentBuilder implements GoogleSignUpFragmentComponent.Builder {
    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl;

    private GoogleSignUpFragmentComponentBuilder(
        OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl) {
      this.onboardingActivityRedesignComponentImpl = onboardingActivityRedesignComponentImpl;
    }

    @Override
    public GoogleSignUpFragmentComponent build() {
      return new GoogleSignUpFragmentComponentImpl(onboardingActivityRedesignComponentImpl);
    }
  }

  // Activity-level component. It keeps the three builder inputs, wires providers over them in
  // initialize, and is passed to every subcomponent, which reads its fields and providers
  // directly.
  private static final class OnboardingActivityRedesignComponentImpl implements OnboardingActivityRedesignComponent {
    private final OnboardingActivityRedesignComponentImpl onboardingActivityRedesignComponentImpl = this;

    private final AppCompatActivity activity;

    private final GoogleSignInActivityComponent googleSignInActivityComponent;

    private final ApplicationComponent applicationComponent;

    /**
     * Each builder provider returns a new subcomponent builder on every get. The bindAs provider
     * paired with it turns that builder into a Fragment provider, which becomes a value in the
     * fragment factory map.
     */
    private Provider<SignInFragmentComponent.Builder> getSignInFragmentComponentBuilderProvider;

    private Provider<Fragment> bindAsProvider;

    private Provider<SignUpFragmentComponent.Builder> getSignUpFragmentComponentBuilderProvider;

    private Provider<Fragment> bindAsProvider2;

    private Provider<OnboardingProfileFragmentComponent.Builder> getOnboardingProfileFragmentBuilderProvider;

    private Provider<Fragment> bindAsProvider3;

    private Provider<OnboardingFavoritesFragmentComponent.Builder> getOnboardingFavoritesFragmentComponentBuilderProvider;

    private Provider<Fragment> bindAsProvider4;

    private Provider<GoogleSignUpFragmentComponent.Builder> getGoogleSignUpFragmentBuilderProvider;

    private Provider<Fragment> bindAsProvider5;

    /**
     * These adapters ask the application component each time they are called and hold no instance
     * themselves.
     */
    private Provider<ProfileRepository> getProfileRepositoryProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

    /**
     * Memoized, so one SignInViewModel.Factory serves this activity component, shared by
     * getSignInViewModel and provideSignInViewModelProvider.
     */
    private Provider<SignInViewModel.Factory> factoryProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    private Provider<SignUpViewModel.Factory> factoryProvider2;

    /**
     * Exposes the activity passed to the builder as a provider, so the view model module methods
     * can take it alongside a factory.
     */
    private Provider<AppCompatActivity> activityProvider;

    private Provider<SignInViewModel> provideSignInViewModelProvider;

    private Provider<GoogleSignInInteractor> getGoogleSignInInteractorProvider;

    private Provider<SignUpViewModel> provideSignUpViewModelProvider;

    private Provider<GoogleOneTapSignInInteractor> getGoogleOneTapSignInInteractorProvider;

    private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

    /**
     * Fields are assigned before initialize runs, because subcomponents created later read
     * googleSignInActivityComponent and applicationComponent directly from this instance.
     */
    private OnboardingActivityRedesignComponentImpl(ApplicationComponent applicationComponentParam,
        GoogleSignInActivityComponent googleSignInActivityComponentParam,
        AppCompatActivity activityParam) {
      this.activity = activityParam;
      this.googleSignInActivityComponent = googleSignInActivityComponentParam;
      this.applicationComponent = applicationComponentParam;
      initialize(applicationComponentParam, googleSignInActivityComponentParam, activityParam);

    }

    /**
     * Keys are the fully qualified class names of the five fragments, each paired with its bindAs
     * provider. ImmutableMap.of throws IllegalArgumentException on a duplicate key, so registering
     * a second fragment under an existing name would fail here.
     */
    private Map<String, Provider<Fragment>> mapOfStringAndProviderOfFragment(
        ) {
      return ImmutableMap.<String, Provider<Fragment>>of("com.privoza.delta.auth.SignInFragment", bindAsProvider, "com.privoza.delta.auth.SignUpFragment", bindAsProvider2, "com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment", bindAsProvider3, "com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment", bindAsProvider4, "com.privoza.delta.auth.GoogleSignUpFragment", bindAsProvider5);
    }

    /**
     * A new factory and a new map are built on every call, but the providers inside them are the
     * shared fields, so fragment creation still goes through the same wiring.
     */
    private CustomFragmentFactory customFragmentFactory() {
      return new CustomFragmentFactory(mapOfStringAndProviderOfFragment());
    }

    /**
     * Order matters: each provider is passed to later create calls as a value, so it must be
     * assigned first. For example, factoryProvider needs the profile repository, scheduler, JSON
     * parser and metrics providers assigned just above it, and provideSignInViewModelProvider
     * needs both activityProvider and factoryProvider. Moving a line above its inputs would pass
     * null into create.
     */
    private void initialize(final ApplicationComponent applicationComponentParam,
        final GoogleSignInActivityComponent googleSignInActivityComponentParam,
        final AppCompatActivity activityParam)
          {
      // The anonymous provider caches nothing; each get yields a new builder tied to this
      // component.
      this.getSignInFragmentComponentBuilderProvider = new Provider<SignInFragmentComponent.Builder>() {
        @Override
        public SignInFragmentComponent.Builder get() {
          return new SignInFragmentComponentBuilder(onboardingActivityRedesignComponentImpl);
        }
      };
      this.bindAsProvider = SignInFragmentBuilderModule_Companion_BindAsFactory.create(getSignInFragmentComponentBuilderProvider);
      this.getSignUpFragmentComponentBuilderProvider = new Provider<SignUpFragmentComponent.Builder>() {
        @Override
        public SignUpFragmentComponent.Builder get() {
          return new SignUpFragmentComponentBuilder(onboardingActivityRedesignComponentImpl);
        }
      };
      this.bindAsProvider2 = SignUpFragmentBuilderModule_Companion_BindAsFactory.create(getSignUpFragmentComponentBuilderProvider);
      this.getOnboardingProfileFragmentBuilderProvider = new Provider<OnboardingProfileFragmentComponent.Builder>() {
        @Override
        public OnboardingProfileFragmentComponent.Builder get() {
          return new OnboardingProfileFragmentComponentBuilder(onboardingActivityRedesignComponentImpl);
        }
      };
      this.bindAsProvider3 = OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory.create(getOnboardingProfileFragmentBuilderProvider);
      this.getOnboardingFavoritesFragmentComponentBuilderProvider = new Provider<OnboardingFavoritesFragmentComponent.Builder>() {
        @Override
        public OnboardingFavoritesFragmentComponent.Builder get() {
          return new OnboardingFavoritesFragmentComponentBuilder(onboardingActivityRedesignComponentImpl);
        }
      };
      this.bindAsProvider4 = OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory.create(getOnboardingFavoritesFragmentComponentBuilderProvider);
      this.getGoogleSignUpFragmentBuilderProvider = new Provider<GoogleSignUpFragmentComponent.Builder>() {
        @Override
        public GoogleSignUpFragmentComponent.Builder get() {
          return new GoogleSignUpFragmentComponentBuilder(onboardingActivityRedesignComponentImpl);
        }
      };
      this.bindAsProvider5 = GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory.create(getGoogleSignUpFragmentBuilderProvider);
      // These four application-level providers come before the two view model factories that
      // consume them.
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(applicationComponentParam);
      this.getSchedulerProvider = new GetSchedulerProviderProvider(applicationComponentParam);
      this.getJsonParserProvider = new GetJsonParserProvider(applicationComponentParam);
      this.getUserProfileMetricsEventProvider = new GetUserProfileMetricsEventProvider(applicationComponentParam);
      this.factoryProvider = DoubleCheck.provider(SignInViewModel_Factory_Factory.create(getProfileRepositoryProvider, getSchedulerProvider, getJsonParserProvider, getUserProfileMetricsEventProvider));
      this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(applicationComponentParam);
      // Same idea for sign-up, except this factory also takes the Dcg config repository and no
      // metrics event, and its arguments come in a different order from the sign-in factory's.
      this.factoryProvider2 = DoubleCheck.provider(SignUpViewModel_Factory_Factory.create(getProfileRepositoryProvider, getDcgConfigRepositoryProvider, getSchedulerProvider, getJsonParserProvider));
      // The builder has already rejected a null activity, so this wraps a non-null instance.
      this.activityProvider = InstanceFactory.<AppCompatActivity>create(activityParam);
      // Not memoized: each get calls the module again with the activity and the shared sign-in
      // factory.
      this.provideSignInViewModelProvider = SignInSignUpModule_Companion_ProvideSignInViewModelFactory.create(activityProvider, factoryProvider);
      // The Google sign-in and one-tap interactors come from the sign-in activity component, not
      // the application component.
      this.getGoogleSignInInteractorProvider = new GetGoogleSignInInteractorProvider(googleSignInActivityComponentParam);
      this.provideSignUpViewModelProvider = SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.create(activityProvider, factoryProvider2);
      this.getGoogleOneTapSignInInteractorProvider = new GetGoogleOneTapSignInInteractorProvider(googleSignInActivityComponentParam);
      this.getProfileAccountInteractorProvider = new GetProfileAccountInteractorProvider(applicationComponentParam);
    }

    /**
     * Callers receive a CustomFragmentFactory whose map sends each of the five fragment class
     * names to its subcomponent-backed provider.
     */
    @Override
    public FragmentFactory getFragmentFactory() {
      return customFragmentFactory();
    }

    /**
     * These builder getters construct builders directly instead of going through the builder
     * provider fields; both routes produce equivalent builders bound to this component.
     */
    @Override
    public SignInFragmentComponent.Builder getSignInFragmentComponentBuilder() {
      return new SignInFragmentComponentBuilder(onboardingActivityRedesignComponentImpl);
    }

    @Override
    public SignUpFragmentComponent.Builder getSignUpFragmentComponentBuilder() {
      return new SignUpFragmentComponentBuilder(onboardingActivityRedesignComponentImpl);
    }

    @Override
    public OnboardingFavoritesFragmentComponent.Builder getOnboardingFavoritesFragmentComponentBuilder(
        ) {
      return new OnboardingFavoritesFragmentComponentBuilder(onboardingActivityRedesignComponentImpl);
    }

    @Override
    public OnboardingProfileFragmentComponent.Builder getOnboardingProfileFragmentBuilder() {
      return new OnboardingProfileFragmentComponentBuilder(onboardingActivityRedesignComponentImpl);
    }

    @Override
    public GoogleSignUpFragmentComponent.Builder getGoogleSignUpFragmentBuilder() {
      return new GoogleSignUpFragmentComponentBuilder(onboardingActivityRedesignComponentImpl);
    }

    @Override
    public SignInViewModel getSignInViewModel() {
      // Calls the module method directly with the stored activity and the memoized factory, the
      // same inputs that provideSignInViewModelProvider uses.
      return SignInSignUpModule_Companion_ProvideSignInViewModelFactory.provideSignInViewModel(activity, factoryProvider.get());
    }

    @Override
    public SignUpViewModel getSignUpViewModel() {
      // Mirrors the sign-in getter with the memoized sign-up factory.
      return SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.provideSignUpViewModel(activity, factoryProvider2.get());
    }

    /**
     * Adapts one application component getter to a Provider. checkNotNullFromComponent throws
     * NullPointerException if the parent returns null, so a missing binding fails when it is first
     * requested.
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

    /**
     * Same adapter pattern for the scheduler provider; the instance is fetched again on every get.
     */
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

    /**
     * Same adapter pattern for the JSON parser used by both view model factories.
     */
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

    /**
     * Same adapter pattern for the metrics event, which is shared by the sign-in factory, sign-in
     * fragments and Google sign-up handlers.
     */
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
     * Same adapter pattern for the Dcg config repository, needed only by the sign-up factory.
     */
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

    /**
     * Reads from the Google sign-in activity component instead of the application component, but
     * uses the same null check.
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

    /**
     * Same adapter pattern for the one-tap interactor, read from the Google sign-in activity
     * component.
     */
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

    /**
     * Same adapter pattern for the profile account interactor, which only the Google sign-up view
     * model consumes.
     */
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
}
