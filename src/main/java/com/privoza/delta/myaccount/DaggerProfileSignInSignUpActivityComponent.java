/*
 * Assembles the objects for a sign-in and sign-up screen hosted in one activity. Shared services
 * come from an application-level component, and Google sign-in interactors come from a Google
 * sign-in activity component. A builder collects the activity and both parent components, then
 * creates the activity-level implementation, which wires its providers once in its constructor and
 * then hands out view models, a fragment factory and per-fragment builders. Each fragment-level
 * implementation keeps a reference to that activity-level object and reads its provider fields
 * directly, so those fields must be assigned before any fragment component is built. The Google
 * sign-up fragment graph contains a dependency cycle that is closed by a delegate provider set at
 * the end of its wiring.
 */
package com.privoza.delta.myaccount;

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
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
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
 * Holds only the static builder() method and the nested implementations; every nested class is
 * private, so callers reach them only through the ProfileSignInSignUpActivityComponent interfaces.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerProfileSignInSignUpActivityComponent {
  // Private so no instance of this outer type exists; graphs are made only through builder().
  private DaggerProfileSignInSignUpActivityComponent() {
  }

  // Returns a fresh builder on each call, so separate activities never share builder state.
  public static ProfileSignInSignUpActivityComponent.Builder builder() {
    return new Builder();
  }

  // Collects the three inputs the activity graph needs; a setter may be called again, and the last
  // non-null value wins.
  private static final class Builder implements ProfileSignInSignUpActivityComponent.Builder {
    private AppCompatActivity activity;

    private ApplicationComponent applicationComponent;

    private GoogleSignInActivityComponent googleSignInActivityComponent;

    @Override
    public Builder activity(AppCompatActivity activity) {
      // Rejects null at once with a NullPointerException, so a missing value surfaces at the
      // setter rather than later inside a provider.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * The application-level providers below (profile repository, schedulers, JSON parser, metrics
     * event, config repository, account interactor) read from this component on every get() rather
     * than copying values at build time.
     */
    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Source of both Google sign-in interactors; the sign-up and onboarding fragment components
     * also call it directly instead of going through a provider.
     */
    @Override
    public Builder googleSignInActivityComponent(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      this.googleSignInActivityComponent = Preconditions.checkNotNull(googleSignInActivityComponent);
      return this;
    }

    @Override
    public ProfileSignInSignUpActivityComponent build() {
      // Each check throws an IllegalStateException naming the missing type when its setter was
      // never called, so build() fails before any wiring happens.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInActivityComponent, GoogleSignInActivityComponent.class);
      // The constructor's argument order differs from the setter order: applicationComponent comes
      // first and activity last.
      return new ProfileSignInSignUpActivityComponentImpl(applicationComponent, googleSignInActivityComponent, activity);
    }
  }

  // Only the two view-model factory providers are wrapped in DoubleCheck here, so one instance of
  // each is kept for the life of this component and shared by every view-model request made
  // through it.
  private static final class ProfileSignInSignUpActivityComponentImpl implements ProfileSignInSignUpActivityComponent {
    /**
     * Kept as a field, beyond the provider wrappers, because the sign-up and onboarding fragment
     * components call getGoogleSignInInteractor on it directly.
     */
    private final GoogleSignInActivityComponent googleSignInActivityComponent;

    /**
     * Passed together with a cached factory to the module provide methods in getSignInViewModel
     * and getSignUpViewModel.
     */
    private final AppCompatActivity activity;

    /**
     * Self-reference captured by the anonymous builder providers in initialize and handed to every
     * fragment builder, giving nested components access to this object's provider fields.
     */
    private final ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl = this;

    private Provider<GoogleSignInInteractor> getGoogleSignInInteractorProvider;

    private Provider<SignUpFragmentComponent.Builder> getSignUpFragmentComponentBuilderProvider;

    /**
     * In the fragment map, bindAsProvider pairs with SignInFragment and bindAsProvider2 with
     * SignUpFragment, built from the sign-in and sign-up builder providers respectively.
     */
    private Provider<Fragment> bindAsProvider;

    private Provider<SignInFragmentComponent.Builder> getSignInFragmentComponentBuilderProvider;

    private Provider<Fragment> bindAsProvider2;

    private Provider<OnboardingProfileFragmentComponent.Builder> getOnboardingProfileFragmentBuilderProvider;

    private Provider<Fragment> bindAsProvider3;

    private Provider<GoogleSignUpFragmentComponent.Builder> getGoogleSignUpFragmentBuilderProvider;

    private Provider<Fragment> bindAsProvider4;

    private Provider<ProfileRepository> getProfileRepositoryProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

    /**
     * Holds the shared SignInViewModel.Factory; the first get() creates it through DoubleCheck,
     * and later calls return that same object.
     */
    private Provider<SignInViewModel.Factory> factoryProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    /**
     * Cached the same way as factoryProvider, for SignUpViewModel.Factory, which additionally
     * takes the config repository instead of the metrics event.
     */
    private Provider<SignUpViewModel.Factory> factoryProvider2;

    private Provider<SignInViewModel> provideSignInViewModelProvider;

    private Provider<SignUpViewModel> provideSignUpViewModelProvider;

    private Provider<GoogleOneTapSignInInteractor> getGoogleOneTapSignInInteractorProvider;

    private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

    /**
     * Wraps the fixed activity instance so it can be passed where a Provider is expected; get()
     * returns that same activity every time.
     */
    private Provider<AppCompatActivity> activityProvider;

    /**
     * Stores the two values that methods read directly, then wires the providers; the application
     * component is not kept as a field and lives only inside the GetXxx providers.
     */
    private ProfileSignInSignUpActivityComponentImpl(ApplicationComponent applicationComponent,
        GoogleSignInActivityComponent googleSignInActivityComponentParam,
        AppCompatActivity activityParam) {
      this.googleSignInActivityComponent = googleSignInActivityComponentParam;
      this.activity = activityParam;
      initialize(applicationComponent, googleSignInActivityComponentParam, activityParam);

    }

    /**
     * Keys are the fully qualified class names of the four fragments, so this map has no entry for
     * any other name. A new immutable map is built on each call, though its values are the same
     * provider fields.
     */
    private Map<String, Provider<Fragment>> mapOfStringAndProviderOfFragment() {
      return ImmutableMap.<String, Provider<Fragment>>of("com.privoza.delta.auth.SignInFragment", bindAsProvider, "com.privoza.delta.auth.SignUpFragment", bindAsProvider2, "com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment", bindAsProvider3, "com.privoza.delta.auth.GoogleSignUpFragment", bindAsProvider4);
    }

    /**
     * Builds a new CustomFragmentFactory on each call; nothing here caches it, so repeated
     * getFragmentFactory calls give distinct factory objects over the same providers.
     */
    private CustomFragmentFactory customFragmentFactory() {
      return new CustomFragmentFactory(mapOfStringAndProviderOfFragment());
    }

    /**
     * Assignment order matters: each create call receives the current value of a field, and a
     * field read before its assignment is still null, so reordering would pass null into that
     * call. Builder providers therefore come before the bindAs factories that wrap them, and the
     * application and activity providers come before the factories and view-model providers that
     * take them.
     */
    private void initialize(final ApplicationComponent applicationComponent,
        final GoogleSignInActivityComponent googleSignInActivityComponentParam,
        final AppCompatActivity activityParam) {
      this.getGoogleSignInInteractorProvider = new GetGoogleSignInInteractorProvider(googleSignInActivityComponentParam);
      // Each get() on this provider returns a new builder bound to this component, so every
      // builder obtained here starts a separate fragment component.
      this.getSignUpFragmentComponentBuilderProvider = new Provider<SignUpFragmentComponent.Builder>() {
        @Override
        public SignUpFragmentComponent.Builder get() {
          return new SignUpFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl);
        }
      };
      this.bindAsProvider2 = SignUpFragmentBuilderModule_Companion_BindAsFactory.create(getSignUpFragmentComponentBuilderProvider);
      this.getSignInFragmentComponentBuilderProvider = new Provider<SignInFragmentComponent.Builder>() {
        @Override
        public SignInFragmentComponent.Builder get() {
          return new SignInFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl);
        }
      };
      this.bindAsProvider = SignInFragmentBuilderModule_Companion_BindAsFactory.create(getSignInFragmentComponentBuilderProvider);
      this.getOnboardingProfileFragmentBuilderProvider = new Provider<OnboardingProfileFragmentComponent.Builder>() {
        @Override
        public OnboardingProfileFragmentComponent.Builder get() {
          return new OnboardingProfileFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl);
        }
      };
      this.bindAsProvider3 = OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory.create(getOnboardingProfileFragmentBuilderProvider);
      this.getGoogleSignUpFragmentBuilderProvider = new Provider<GoogleSignUpFragmentComponent.Builder>() {
        @Override
        public GoogleSignUpFragmentComponent.Builder get() {
          return new GoogleSignUpFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl);
        }
      };
      this.bindAsProvider4 = GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory.create(getGoogleSignUpFragmentBuilderProvider);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(applicationComponent);
      this.getSchedulerProvider = new GetSchedulerProviderProvider(applicationComponent);
      this.getJsonParserProvider = new GetJsonParserProvider(applicationComponent);
      this.getUserProfileMetricsEventProvider = new GetUserProfileMetricsEventProvider(applicationComponent);
      // The view-model providers below reuse these two cached factories, so every sign-in view
      // model requested in this activity is built from one factory instance.
      this.factoryProvider = DoubleCheck.provider(SignInViewModel_Factory_Factory.create(getProfileRepositoryProvider, getSchedulerProvider, getJsonParserProvider, getUserProfileMetricsEventProvider));
      this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(applicationComponent);
      this.factoryProvider2 = DoubleCheck.provider(SignUpViewModel_Factory_Factory.create(getProfileRepositoryProvider, getDcgConfigRepositoryProvider, getSchedulerProvider, getJsonParserProvider));
      this.activityProvider = InstanceFactory.create(activityParam);
      // Not scoped: each get() calls the module's provide method again with the activity and the
      // cached factory, the same call getSignInViewModel makes directly.
      this.provideSignInViewModelProvider = SignInSignUpModule_Companion_ProvideSignInViewModelFactory.create(activityProvider, factoryProvider);
      this.provideSignUpViewModelProvider = SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.create(activityProvider, factoryProvider2);
      // Read only by the Google sign-up fragment's view-model provider, as is the account
      // interactor provider on the next line.
      this.getGoogleOneTapSignInInteractorProvider = new GetGoogleOneTapSignInInteractorProvider(googleSignInActivityComponentParam);
      this.getProfileAccountInteractorProvider = new GetProfileAccountInteractorProvider(applicationComponent);
    }

    @Override
    public FragmentFactory getFragmentFactory() {
      return customFragmentFactory();
    }

    @Override
    public SignInFragmentComponent.Builder getSignInFragmentComponentBuilder() {
      // Creates the builder directly rather than through
      // getSignInFragmentComponentBuilderProvider; both paths yield an equivalent new builder
      // bound to this component.
      return new SignInFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl);
    }

    @Override
    public SignUpFragmentComponent.Builder getSignUpFragmentComponentBuilder() {
      return new SignUpFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl);
    }

    @Override
    public OnboardingProfileFragmentComponent.Builder getOnboardingProfileFragmentBuilder() {
      return new OnboardingProfileFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl);
    }

    @Override
    public GoogleSignUpFragmentComponent.Builder getGoogleSignUpFragmentBuilder() {
      return new GoogleSignUpFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl);
    }

    @Override
    public SignInViewModel getSignInViewModel() {
      // Calls the module's provide method directly with the stored activity and the single cached
      // factory; whether the same view model comes back across calls is decided by that method.
      return SignInSignUpModule_Companion_ProvideSignInViewModelFactory.provideSignInViewModel(activity, factoryProvider.get());
    }

    @Override
    public SignUpViewModel getSignUpViewModel() {
      return SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.provideSignUpViewModel(activity, factoryProvider2.get());
    }

    /**
     * Adapts a parent-component getter to a Provider; get() asks the Google sign-in component
     * again on each call and keeps no copy.
     */
    private static final class GetGoogleSignInInteractorProvider implements Provider<GoogleSignInInteractor> {
      private final GoogleSignInActivityComponent googleSignInActivityComponent;

      GetGoogleSignInInteractorProvider(GoogleSignInActivityComponent googleSignInActivityComponent) {
        this.googleSignInActivityComponent = googleSignInActivityComponent;
      }

      @Override
      public GoogleSignInInteractor get() {
        // Throws a NullPointerException if the parent component returns null, so a missing binding
        // fails at the point of use.
        return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleSignInInteractor());
      }
    }

    /**
     * Same adapter pattern over the application component: no caching, and null results are
     * rejected. The profile repository feeds both view-model factories.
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
     * Scheduler provider source, passed to both view-model factories.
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
     * JSON parser source, passed to both view-model factories.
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
     * Metrics event source shared by the sign-in factory, SignInFragment, ProfileEventHandler and
     * the Google sign-up view delegate.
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
     * Config repository source, used only by the sign-up view-model factory.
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
     * Account interactor source, used only by the Google sign-up view model.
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

    /**
     * One-tap interactor source from the Google sign-in component, used only by the Google sign-up
     * view model.
     */
    private static final class GetGoogleOneTapSignInInteractorProvider implements Provider<GoogleOneTapSignInInteractor> {
      private final GoogleSignInActivityComponent googleSignInActivityComponent;

      GetGoogleOneTapSignInInteractorProvider(GoogleSignInActivityComponent googleSignInActivityComponent) {
        this.googleSignInActivityComponent = googleSignInActivityComponent;
      }

      @Override
      public GoogleOneTapSignInInteractor get() {
        return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleOneTapSignInInteractor());
      }
    }
  }

  // Takes no inputs of its own; build() creates a fragment component over the shared activity
  // graph, and each call creates a separate one.
  private static final class SignInFragmentComponentBuilder implements SignInFragmentComponent.Builder {
    private final ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl;

    private SignInFragmentComponentBuilder(ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl) {
      this.profileSignInSignUpActivityComponentImpl = profileSignInSignUpActivityComponentImpl;

    }

    @Override
    public SignInFragmentComponent build() {
      return new SignInFragmentComponentImpl(profileSignInSignUpActivityComponentImpl);
    }
  }

  // Holds one SignInFragment per instance: the provider is DoubleCheck-wrapped, so repeated
  // getFragment calls on one component return the same fragment, while a new component gives a new
  // one.
  private static final class SignInFragmentComponentImpl implements SignInFragmentComponent {
    private final ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl;

    private final SignInFragmentComponentImpl signInFragmentComponentImpl = this;

    private Provider<SignInFragment> signInFragmentProvider;

    private SignInFragmentComponentImpl(ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl) {
      this.profileSignInSignUpActivityComponentImpl = profileSignInSignUpActivityComponentImpl;

      initialize();

    }

    private void initialize() {
      // Built from the activity graph's unscoped sign-in view-model provider, the metrics event
      // provider and the Google interactor provider, all of which the parent assigned in its
      // constructor.
      this.signInFragmentProvider = DoubleCheck.provider(SignInFragment_Factory.create(profileSignInSignUpActivityComponentImpl.provideSignInViewModelProvider, profileSignInSignUpActivityComponentImpl.getUserProfileMetricsEventProvider, profileSignInSignUpActivityComponentImpl.getGoogleSignInInteractorProvider));
    }

    @Override
    public SignInFragment getFragment() {
      return signInFragmentProvider.get();
    }
  }

  private static final class SignUpFragmentComponentBuilder implements SignUpFragmentComponent.Builder {
    private final ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl;

    private SignUpFragmentComponentBuilder(ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl) {
      this.profileSignInSignUpActivityComponentImpl = profileSignInSignUpActivityComponentImpl;

    }

    @Override
    public SignUpFragmentComponent build() {
      return new SignUpFragmentComponentImpl(profileSignInSignUpActivityComponentImpl);
    }
  }

  // Keeps no providers, so getFragment assembles a new SignUpFragment on every call.
  private static final class SignUpFragmentComponentImpl implements SignUpFragmentComponent {
    private final ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl;

    private final SignUpFragmentComponentImpl signUpFragmentComponentImpl = this;

    private SignUpFragmentComponentImpl(ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl) {
      this.profileSignInSignUpActivityComponentImpl = profileSignInSignUpActivityComponentImpl;


    }

    @Override
    public SignUpFragment getFragment() {
      // Each call obtains a sign-in and a sign-up view model through the activity graph and
      // creates a new sign-in builder for nested use. It reads the Google interactor straight from
      // the parent component, throwing a NullPointerException if that returns null.
      return new SignUpFragment(profileSignInSignUpActivityComponentImpl.getSignInViewModel(), profileSignInSignUpActivityComponentImpl.getSignUpViewModel(), new SignInFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl), Preconditions.checkNotNullFromComponent(profileSignInSignUpActivityComponentImpl.googleSignInActivityComponent.getGoogleSignInInteractor()));
    }
  }

  private static final class OnboardingProfileFragmentComponentBuilder implements OnboardingProfileFragmentComponent.Builder {
    private final ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl;

    private OnboardingProfileFragmentComponentBuilder(ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl) {
      this.profileSignInSignUpActivityComponentImpl = profileSignInSignUpActivityComponentImpl;

    }

    @Override
    public OnboardingProfileFragmentComponent build() {
      return new OnboardingProfileFragmentComponentImpl(profileSignInSignUpActivityComponentImpl);
    }
  }

  // Like the sign-up component, this keeps no providers and creates a new fragment on every
  // getFragment call.
  private static final class OnboardingProfileFragmentComponentImpl implements OnboardingProfileFragmentComponent {
    private final ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl;

    private final OnboardingProfileFragmentComponentImpl onboardingProfileFragmentComponentImpl = this;

    private OnboardingProfileFragmentComponentImpl(ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl) {
      this.profileSignInSignUpActivityComponentImpl = profileSignInSignUpActivityComponentImpl;


    }

    @Override
    public OnboardingProfileFragment getFragment() {
      // The onboarding fragment gets only the sign-in view model, plus new builders for both the
      // sign-in and sign-up fragment components and the Google interactor read directly from the
      // parent.
      return new OnboardingProfileFragment(profileSignInSignUpActivityComponentImpl.getSignInViewModel(), new SignInFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl), new SignUpFragmentComponentBuilder(profileSignInSignUpActivityComponentImpl), Preconditions.checkNotNullFromComponent(profileSignInSignUpActivityComponentImpl.googleSignInActivityComponent.getGoogleSignInInteractor()));
    }
  }

  private static final class GoogleSignUpFragmentComponentBuilder implements GoogleSignUpFragmentComponent.Builder {
    private final ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl;

    private GoogleSignUpFragmentComponentBuilder(ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl) {
      this.profileSignInSignUpActivityComponentImpl = profileSignInSignUpActivityComponentImpl;

    }

    @Override
    public GoogleSignUpFragmentComponent build() {
      return new GoogleSignUpFragmentComponentImpl(profileSignInSignUpActivityComponentImpl);
    }
  }

  // Graph for the Google sign-up fragment, in which the fragment, its lifecycle observers and a
  // view delegate depend on each other. The fragment and the delegate are each
  // DoubleCheck-wrapped, so one component yields one fragment and one delegate.
  private static final class GoogleSignUpFragmentComponentImpl implements GoogleSignUpFragmentComponent {
    private final ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl;

    private final GoogleSignUpFragmentComponentImpl googleSignUpFragmentComponentImpl = this;

    /**
     * Wraps the fragment provider, which at this point is still an unset DelegateFactory.
     */
    private Provider<FragmentNode> fragmentNodeProvider;

    private Provider<GoogleSignUpFragment> googleSignUpFragmentProvider;

    private Provider<ProfileEventHandler> profileEventHandlerProvider;

    private Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider;

    /**
     * These three providers are created from the fragment provider, so they also depend on the
     * delegate being set at the end of initialize.
     */
    private Provider<GoogleSignInAuthType> provideGoogleSignInAuthTypeProvider;

    private Provider<String> provideSourceScreenProvider;

    private Provider<String> provideActivationCodeProvider;

    private Provider<GoogleSignUpViewDelegate> googleSignUpViewDelegateProvider;

    /**
     * A set built from exactly one provider, the view delegate; it is the only input used to
     * construct the fragment.
     */
    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private GoogleSignUpFragmentComponentImpl(ProfileSignInSignUpActivityComponentImpl profileSignInSignUpActivityComponentImpl) {
      this.profileSignInSignUpActivityComponentImpl = profileSignInSignUpActivityComponentImpl;

      initialize();

    }

    /**
     * Wiring forms a loop: fragment, then observer set, then view delegate, then the fragment node
     * and fragment-derived values, then back to the fragment. A get() on the DelegateFactory
     * before setDelegate runs throws an IllegalStateException, so no provider may be resolved
     * inside this method.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // The fragment provider is a placeholder until its delegate is set below, because the fragment depends on its own observers.
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) (googleSignUpFragmentProvider = new DelegateFactory<>()));
      // ProfileEventHandler needs only the metrics event provider from the activity graph.
      this.profileEventHandlerProvider = ProfileEventHandler_Factory.create(profileSignInSignUpActivityComponentImpl.getUserProfileMetricsEventProvider);
      this.googleSignUpViewModelProvider = GoogleSignUpViewModel_Factory.create(profileSignInSignUpActivityComponentImpl.getGoogleSignInInteractorProvider, profileSignInSignUpActivityComponentImpl.getGoogleOneTapSignInInteractorProvider, profileSignInSignUpActivityComponentImpl.getProfileAccountInteractorProvider);
      this.provideGoogleSignInAuthTypeProvider = GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideSourceScreenProvider = GoogleSignUpFragmentModule_ProvideSourceScreenFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideActivationCodeProvider = GoogleSignUpFragmentModule_ProvideActivationCodeFactory.create((Provider) googleSignUpFragmentProvider);
      // DoubleCheck keeps one delegate per component, so the set given to the fragment and the set
      // returned by getLifecycleObservers hold the same object.
      this.googleSignUpViewDelegateProvider = DoubleCheck.provider(GoogleSignUpViewDelegate_Factory.create((Provider) fragmentNodeProvider, profileEventHandlerProvider, profileSignInSignUpActivityComponentImpl.getUserProfileMetricsEventProvider, profileSignInSignUpActivityComponentImpl.provideSignInViewModelProvider, profileSignInSignUpActivityComponentImpl.provideSignUpViewModelProvider, googleSignUpViewModelProvider, provideGoogleSignInAuthTypeProvider, provideSourceScreenProvider, provideActivationCodeProvider));
      // builder(1, 0) sizes the set for one single-element provider and no collection providers,
      // matching the single addProvider call.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(googleSignUpViewDelegateProvider).build();
      // Closes the loop and must stay last, after every provider that references
      // googleSignUpFragmentProvider exists; setDelegate throws an IllegalStateException if a
      // delegate was already set.
      DelegateFactory.setDelegate(googleSignUpFragmentProvider, DoubleCheck.provider(GoogleSignUpFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public GoogleSignUpFragment getFragment() {
      // Returns the same fragment on every call for this component, because the delegate set above
      // is DoubleCheck-wrapped.
      return googleSignUpFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Builds a new immutable set on each call, but its single element is the cached delegate, so
      // it matches the observer set the fragment received.
      return ImmutableSet.<LifecycleObserver>of(googleSignUpViewDelegateProvider.get());
    }
  }
}
