/*
 * Builds the onboarding dependency graph by hand in Dagger style. A builder collects the activity
 * and the app component, and the component implementation then wires providers for services,
 * view-model factories and per-fragment builders. Service providers fetch each object from the app
 * component on request, while the factories and builders are memoized through provider wrappers. A
 * fragment factory maps fragment class names to builder providers, and each builder creates a
 * subcomponent whose createFragment assembles a sign-in, sign-up, profile or favorites fragment.
 */
package app.onboarding2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentFactory;

import app.account.AuthService;
import app.analytics.segment.UserProfileMetricsFacade;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.di6.MapHolder;
import app.onboarding4.CallToAction;
import app.onboarding4.FavoritesFragmentInjector;
import app.onboarding4.FavoritesOnboardingTracker;
import app.onboarding4.NonLinearAds;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment;
import app.onboarding4.PlayerEventListener;
import app.ui.factories.CreateProfileFactories;
import dagger.internal.DoubleCheck;
import app.ui.factories.LoginFactories;
import app.ui.factories.SignInFragmentInjector;
import app.ui.factories.SignUpFragmentInjector;
import dagger.internal.SingleCheck;

import com.privoza.delta.auth.SignInFragment;
import com.privoza.delta.auth.SignUpFragment;
import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.inject.AppComponent;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment;
import com.privoza.delta.recaptcha.FoxRecaptcha;
import com.google.common.collect.ImmutableMap;

import config.mapping.ConfigRepository;

import java.util.Map;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import onboarding2.CreateProfileFactoryProvider;
import onboarding2.CreateProfileViewModel;
import onboarding2.CtaBinding;
import onboarding2.ProfileLoginFactoryProvider;
import onboarding2.ProfileLoginViewModel;

import javax.inject.Provider;

import pw.MapFactory;
import pw.ProfileFragmentInjector;

import telemetry.TelemetryProvider;

@SuppressWarnings({"nullness", "unused"})
public abstract class OnboardingComponents {

    // Returns a fresh builder on each call. setActivity and setAppComponent must both be called,
    // in either order, before build.
    public static OnboardingComponent.OnboardingComponentBuilder builder() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements OnboardingComponent.OnboardingComponentBuilder {
        /**
         * Both fields stay null until their setter runs, and build checks that each one was set.
         */
        private AppCompatActivity activity;
        private AppComponent appComponent;

        @Override
        public ComponentBuilder setActivity(AppCompatActivity eWidAppCompatActivity) {
            // Preconditions.checkNotNull rejects null at once with a NullPointerException, so a
            // missing activity fails here rather than inside a later provider.
            this.activity = (AppCompatActivity) Preconditions.checkNotNull(eWidAppCompatActivity);
            return this;
        }

        @Override
        public ComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public OnboardingComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when a setter
            // was skipped. Only after both checks does construction, and with it all provider
            // wiring, run.
            Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new OnboardingComponentImpl(appComponent, activity);
        }
    }

    // Handed out through the favorites provider. Each build call returns a new CallToAction
    // implementation tied to the same component.
    private static final class LoginInjectorBuilder implements
            CallToAction.Builder {
        private final OnboardingComponentImpl component;

        private LoginInjectorBuilder(OnboardingComponentImpl component) {
            this.component = component;
        }

        @Override
        public CallToAction build() {
            return new LoginInjectorImpl(component);
        }
    }

    // Creates the onboarding favorites fragment and fills its dependencies from the app component.
    // Nothing is cached, so every createFragment call runs the full injection again.
    private static final class LoginInjectorImpl implements
            CallToAction {
        private final OnboardingComponentImpl component;
        private final LoginInjectorImpl self = this;

        private LoginInjectorImpl(OnboardingComponentImpl component) {
            this.component = component;
        }

        private OnboardingFavoritesFragment injectMembers(OnboardingFavoritesFragment instance) {
            // Each dependency is read from the app component at injection time.
            // checkNotNullFromComponent throws NullPointerException if the app component returned
            // null, so a null service stops injection before the fragment is returned.
            FavoritesFragmentInjector.injectStringProvider(instance, (StringProvider) Preconditions.checkNotNullFromComponent(component.appComponent.getStringProvider()));
            FavoritesFragmentInjector.injectTelemetryProvider(instance, (TelemetryProvider) Preconditions.checkNotNullFromComponent(component.appComponent.getTelemetryProvider()));
            FavoritesFragmentInjector.injectEnvironmentSettings(instance, (EnvironmentSettings) Preconditions.checkNotNullFromComponent(component.appComponent.getEnvironmentSettings()));
            // The tracker is built per injection rather than shared, so every injected fragment
            // gets its own tracker instance.
            FavoritesFragmentInjector.injectFavoritesTracker(instance, createHelper());
            return instance;
        }

        private FavoritesOnboardingTracker createHelper() {
            // Reads EnvironmentSettings from the app component a second time, separately from the
            // value injected into the fragment just before.
            return new FavoritesOnboardingTracker((EnvironmentSettings) Preconditions.checkNotNullFromComponent(component.appComponent.getEnvironmentSettings()), (UserProfileMetricsFacade) Preconditions.checkNotNullFromComponent(component.appComponent.getUserProfileMetricsFacade()));
        }

        @Override
        public OnboardingFavoritesFragment createFragment() {
            // Injection completes before the fragment is returned, so callers receive it with all
            // four members set.
            return injectMembers(PlayerEventListener.create());
        }
    }

    private static final class OnboardingProfileBuilder implements
            ProfileFragmentInjector.Builder {
        private final OnboardingComponentImpl component;

        private OnboardingProfileBuilder(OnboardingComponentImpl component) {
            this.component = component;
        }

        @Override
        public ProfileFragmentInjector build() {
            return new OnboardingProfileSubcomponent(component);
        }
    }

    private static final class OnboardingProfileSubcomponent implements
            ProfileFragmentInjector {
        private final OnboardingComponentImpl component;
        private final OnboardingProfileSubcomponent self = this;

        private OnboardingProfileSubcomponent(OnboardingComponentImpl component) {
            this.component = component;
        }

        @Override
        public OnboardingProfileFragment createFragment() {
            // Each call constructs a new profile fragment. It passes a login view model from the
            // component and a new sign-in builder, so the fragment can create sign-in
            // subcomponents itself.
            return new OnboardingProfileFragment(component.getLoginComponent(), new SignInFragmentBuilder(component));
        }
    }

    private static final class SignInFragmentBuilder implements
            SignInFragmentInjector.Builder {
        private final OnboardingComponentImpl component;

        private SignInFragmentBuilder(OnboardingComponentImpl component) {
            this.component = component;
        }

        @Override
        public SignInFragmentInjector build() {
            return new SignInFragmentSubcomponent(component);
        }
    }

    // Holds one memoized sign-in provider per subcomponent. Repeated createFragment calls on the
    // same instance return the same SignInFragment, while a new subcomponent from
    // SignInFragmentBuilder yields a new one.
    private static final class SignInFragmentSubcomponent implements
            SignInFragmentInjector {
        private final OnboardingComponentImpl component;
        private final SignInFragmentSubcomponent self = this;
        private Provider signInProvider;

        private SignInFragmentSubcomponent(OnboardingComponentImpl component) {
            this.component = component;
            // Runs during construction because createFragment dereferences signInProvider and
            // would throw NullPointerException if it were still null.
            injectSignIn();
        }

        @SuppressWarnings("unchecked")
        private void injectSignIn() {
            // Wraps the CtaBinding factory in DoubleCheck so it runs at most once per
            // subcomponent. It reads the parent's loginActivityProvider and analyticsProvider,
            // which the parent's initialize must already have set.
            signInProvider = dagger.internal.DoubleCheck.provider(CtaBinding.create(component.loginActivityProvider, component.analyticsProvider));
        }

        @Override
        public SignInFragment createFragment() {
            return (SignInFragment)signInProvider.get();
        }
    }

    private static final class SignUpFragmentBuilder implements
            SignUpFragmentInjector.Builder {
        private final OnboardingComponentImpl component;

        private SignUpFragmentBuilder(OnboardingComponentImpl component) {
            this.component = component;
        }

        @Override
        public SignUpFragmentInjector build() {
            return new SignUpFragmentSubcomponent(component);
        }
    }

    private static final class SignUpFragmentSubcomponent implements
            SignUpFragmentInjector {
        private final SignUpFragmentSubcomponent self = this;
        private final OnboardingComponentImpl component;

        private SignUpFragmentSubcomponent(OnboardingComponentImpl component) {
            this.component = component;
        }

        @Override
        public SignUpFragment createFragment() {
            // Each call creates a new sign-up fragment with login and session view models from the
            // component, plus a fresh sign-in builder; nothing is cached here.
            return new SignUpFragment(component.getLoginComponent(), component.getSessionComponent(), new SignInFragmentBuilder(component));
        }
    }

    // Keeps the activity, the app component and the providers built once in initialize. Every
    // subcomponent and builder holds a reference back to this instance to reach them.
    private static final class OnboardingComponentImpl implements
            OnboardingComponent {
        private final AppCompatActivity activity;
        private final AppComponent appComponent;
        /**
         * The anonymous Provider classes in initialize use self because inside them this refers to
         * the Provider, not to the component.
         */
        private final OnboardingComponentImpl self = this;
        private Provider loginBuilderProvider;
        private Provider analyticsProvider;
        private Provider authServiceProvider;
        private Provider deviceInfoProvider;
        private Provider favoritesBuilderFactory;
        private Provider favoritesBuilderProvider;
        private Provider loginActivityProvider;
        private Provider recaptchaProvider;
        private Provider appConfigProvider;
        private Provider activityProvider;
        private Provider sessionBuilderProvider;
        private Provider featureFlagsProvider;
        private Provider profileBuilderFactory;
        private Provider profileBuilderProvider;
        private Provider signInBuilderFactory;
        private Provider signInBuilderProvider;
        private Provider signUpBuilderFactory;
        private Provider signUpBuilderProvider;

        private OnboardingComponentImpl(AppComponent appComponent, AppCompatActivity activity) {
            this.activity = activity;
            this.appComponent = appComponent;
            initialize(appComponent, activity);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppComponent appComponent, final AppCompatActivity activity) {
            // SingleCheck caches the first builder it creates without locking, so concurrent first
            // calls may create more than one, while later calls reuse the cached value.
            this.signInBuilderProvider = SingleCheck.provider(this.signInBuilderFactory = new Provider() {
                @Override
                public SignInFragmentInjector.Builder get() {
                    return new SignInFragmentBuilder(self);
                }
            });
            // DoubleCheck memoizes under a lock, so at most one sign-up builder exists for this
            // component.
            this.signUpBuilderProvider = DoubleCheck.provider(this.signUpBuilderFactory = new Provider() {
                @Override
                public SignUpFragmentInjector.Builder get() {
                    return new SignUpFragmentBuilder(self);
                }
            });
            // The raw factory is kept in its own field alongside the wrapped provider that the
            // fragment map uses.
            this.profileBuilderProvider = MapFactory.provider(this.profileBuilderFactory = new Provider() {
                @Override
                public ProfileFragmentInjector.Builder get() {
                    return new OnboardingProfileBuilder(self);
                }
            });
            this.favoritesBuilderProvider = NonLinearAds.provider(this.favoritesBuilderFactory = new Provider() {
                @Override
                public CallToAction.Builder get() {
                    return new LoginInjectorBuilder(self);
                }
            });
            // Order matters here. These four service providers must exist before
            // loginBuilderProvider is created a few lines below, because create receives whatever
            // the fields hold at the moment of the call.
            this.authServiceProvider = new AuthServiceProvider(appComponent);
            this.featureFlagsProvider = new FeatureFlagsProvider(appComponent);
            this.appConfigProvider = new AppConfigProvider(appComponent);
            this.analyticsProvider = new AnalyticsProvider(appComponent);
            // Wrapped in DoubleCheck, so getLoginComponent receives the same login factory object
            // on every call.
            this.loginBuilderProvider = dagger.internal.DoubleCheck.provider(ProfileLoginFactoryProvider.create(authServiceProvider, featureFlagsProvider, appConfigProvider, analyticsProvider));
            this.deviceInfoProvider = new DeviceInfoProvider(appComponent);
            this.recaptchaProvider = new RecaptchaProvider(appComponent);
            // Reuses the auth, feature-flag and app-config providers from above and adds the
            // device-info and recaptcha providers, so all five must be created before this line.
            this.sessionBuilderProvider = dagger.internal.DoubleCheck.provider(CreateProfileFactoryProvider.create(authServiceProvider, deviceInfoProvider, featureFlagsProvider, appConfigProvider, recaptchaProvider));
            // Wraps the activity as a constant provider. It must exist before
            // loginActivityProvider, which also needs loginBuilderProvider, so this pair comes
            // last.
            this.activityProvider = InstanceFactory.create(activity);
            this.loginActivityProvider = LoginFactories.createActivityProvider(activityProvider, loginBuilderProvider);
        }

        private FragmentFactory createFragmentFactory() {
            // A new map and a new factory are built on every call, but the providers inside them
            // are the component's shared memoized ones.
            return new MapHolder(fragmentClassMap());
        }

        // Keys are the fragment class names the factory resolves.
        private Map fragmentClassMap() {
            // ImmutableMap.of throws on null values or duplicate keys. All four providers must
            // therefore already be set by initialize, and the four class names must stay distinct.
            return ImmutableMap.of("com.privoza.delta.auth.SignInFragment", signInBuilderProvider, "com.privoza.delta.auth.SignUpFragment", signUpBuilderProvider, "com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment", profileBuilderProvider, "com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment", favoritesBuilderProvider);
        }

        @Override
        public ProfileLoginViewModel getLoginComponent() {
            // Passes the activity together with the single memoized factory, so every call uses
            // the same factory instance.
            return LoginFactories.createLoginViewModel(activity, (ProfileLoginViewModel.ProfileLoginViewModelFactory) loginBuilderProvider.get());
        }

        @Override
        public CreateProfileViewModel getSessionComponent() {
            // Follows the same pattern as the login view model, using the memoized session factory
            // from sessionBuilderProvider.
            return CreateProfileFactories.createViewModel(activity, (CreateProfileViewModel.CreateProfileViewModelFactory) sessionBuilderProvider.get());
        }

        @Override
        public ProfileFragmentInjector.Builder getProfileBuilder() {
            // Returns a new builder directly each time, not through profileBuilderProvider, so it
            // shares no cached instance with the fragment factory map.
            return new OnboardingProfileBuilder(self);
        }

        @Override
        public FragmentFactory getFragmentFactory() {
            return createFragmentFactory();
        }

        /**
         * Fetches AuthService from the app component on every get call, without caching.
         * checkNotNullFromComponent turns a null result into a NullPointerException, and the
         * providers below follow the same pattern.
         */
        private static final class AuthServiceProvider implements
                Provider {
            private final AppComponent appComponent;

            AuthServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @SuppressWarnings("unused")
            @Override
            public AuthService get() {
                return (AuthService) Preconditions.checkNotNullFromComponent(appComponent.getAuthService());
            }
        }

        /**
         * get returns the app component's SchedulerProvider, which the login and session factories
         * receive in this provider's argument position.
         */
        private static final class FeatureFlagsProvider implements
                Provider {
            private final AppComponent appComponent;

            FeatureFlagsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @SuppressWarnings("unused")
            @Override
            public SchedulerProvider get() {
                return (SchedulerProvider) Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
            }
        }

        /**
         * get returns the app component's JsonConverter, which is passed to both the login and
         * session factories.
         */
        private static final class AppConfigProvider implements
                Provider {
            private final AppComponent appComponent;

            AppConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @SuppressWarnings("unused")
            @Override
            public JsonConverter get() {
                return (JsonConverter) Preconditions.checkNotNullFromComponent(appComponent.getJsonConverter());
            }
        }

        /**
         * Also passed to the sign-in binding, so the login factory and sign-in fragments draw
         * UserProfileMetricsFacade from the same source.
         */
        private static final class AnalyticsProvider implements
                Provider {
            private final AppComponent appComponent;

            AnalyticsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @SuppressWarnings("unused")
            @Override
            public UserProfileMetricsFacade get() {
                return (UserProfileMetricsFacade) Preconditions.checkNotNullFromComponent(appComponent.getUserProfileMetricsFacade());
            }
        }

        /**
         * get returns the app component's ConfigRepository, which only the session factory uses.
         */
        private static final class DeviceInfoProvider implements
                Provider {
            private final AppComponent appComponent;

            DeviceInfoProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @SuppressWarnings("unused")
            @Override
            public ConfigRepository get() {
                return (ConfigRepository) Preconditions.checkNotNullFromComponent(appComponent.getConfigRepository());
            }
        }

        /**
         * Supplies FoxRecaptcha to the session factory, its only consumer here.
         */
        private static final class RecaptchaProvider implements
                Provider {
            private final AppComponent appComponent;

            RecaptchaProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @SuppressWarnings("unused")
            @Override
            public FoxRecaptcha get() {
                return (FoxRecaptcha) Preconditions.checkNotNullFromComponent(appComponent.getFoxRecaptcha());
            }
        }
    }
}
