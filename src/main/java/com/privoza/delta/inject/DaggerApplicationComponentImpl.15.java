package com.privoza.delta.inject;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.about.AboutAdapter_Factory;
import com.privoza.delta.about.AboutFragment;
import com.privoza.delta.about.AboutFragment_MembersInjector;
import com.privoza.delta.about.AboutViewDelegate;
import com.privoza.delta.about.AboutViewDelegate_Factory;
import com.privoza.delta.about.AboutViewModel;
import com.privoza.delta.about.AboutViewModel_Factory_Factory;
import com.privoza.delta.about.inject.AboutComponent;
import com.privoza.delta.about.inject.AboutModule_ProvideAsFactory;
import com.privoza.delta.about.inject.AboutModule_ProvidesAboutViewModelFactory;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.inject.ActivityNode_Factory;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideActivityObserverFactory;
import com.privoza.delta.launch.AppLaunchFinishDestination;
import com.privoza.delta.launch.inject.AppLaunchActivityComponent;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvideAppLaunchViewModelFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvideObserverFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvidesFinishDestinationFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvidesShowSplashFactory;
import com.privoza.delta.launch.ui.AppLaunchViewDelegate;
import com.privoza.delta.launch.ui.AppLaunchViewDelegate_Factory;
import com.privoza.delta.launch.ui.AppLaunchViewModel;
import com.privoza.delta.launch.ui.AppLaunchViewModel_Factory;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerApplicationComponentImpl {

    private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
        private final AnalyticsComponent analyticsComponent;

        private final CommonComponent commonComponent;

        private static final class GetAdIdProviderProvider implements Provider<AdIdProvider> {
            private final AnalyticsComponent analyticsComponent;

            GetAdIdProviderProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public AdIdProvider get() {
                // The value is fetched from the analytics component on every get, with no caching
                // here. A null result throws instead of being passed into the graph.
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdIdProvider());
            }
        }

        private static final class GetAdobePrivacyPolicyProvider implements Provider<AdobePrivacyPolicy> {
            private final AnalyticsComponent analyticsComponent;

            GetAdobePrivacyPolicyProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public AdobePrivacyPolicy get() {
                // Same rule as the other parent-component bridges: fetched on each get, and null
                // is rejected.
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyPolicy());
            }
        }

        private static final class GetAdobePrivacyInteractorProvider implements Provider<AdobePrivacyInteractor> {
            private final AnalyticsComponent analyticsComponent;

            GetAdobePrivacyInteractorProvider(AnalyticsComponent analyticsComponent) {
                this.analyticsComponent = analyticsComponent;
            }

            @Override
            public AdobePrivacyInteractor get() {
                return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyInteractor());
            }
        }

        private static final class GetAccessTokenStoragePolicyProvider implements Provider<AccessTokenStoragePolicy> {
            private final CommonComponent commonComponent;

            GetAccessTokenStoragePolicyProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public AccessTokenStoragePolicy get() {
                // This forwards each get to the common component, which decides whether the
                // instance is shared. A null result throws.
                return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenStoragePolicy());
            }
        }

        private static final class GetAccessTokenKeyInterceptorProvider implements Provider<JwtAccessTokenKeyInterceptor> {
            private final CommonComponent commonComponent;

            GetAccessTokenKeyInterceptorProvider(CommonComponent commonComponent) {
                this.commonComponent = commonComponent;
            }

            @Override
            public JwtAccessTokenKeyInterceptor get() {
                return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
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
    }

    private static final class AppLaunchActivityComponentImpl implements AppLaunchActivityComponent {
        private final ApplicationComponentImplImpl applicationComponentImplImpl;

        private final AppLaunchActivityComponentImpl appLaunchActivityComponentImpl = this;

        private Provider<ActivityNode> activityNodeProvider;

        private Provider<AppLaunchViewDelegate> appLaunchViewDelegateProvider;

        private Provider<AppLaunchViewModel> appLaunchViewModelProvider;

        private Provider<AppCompatActivity> arg1Provider;

        private Provider<AppLaunchViewModel> provideAppLaunchViewModelProvider;

        private Provider<AppLaunchFinishDestination> providesFinishDestinationProvider;

        private Provider<Boolean> providesShowSplashProvider;

        private final ErrorRetryModule errorRetryModule;

        private final AppCompatActivity arg1;

        private AppLaunchActivityComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
                ErrorRetryModule errorRetryModule, AppCompatActivity arg1) {
            this.applicationComponentImplImpl = applicationComponentImplImpl;
            this.errorRetryModule = errorRetryModule;
            this.arg1 = arg1;
            // initialize reads applicationComponentImplImpl when it wires the view model and
            // delegate providers, so that field must be assigned before this call.
            initialize(errorRetryModule, arg1);
        }

        @SuppressWarnings("unchecked")
        private void initialize(ErrorRetryModule errorRetryModuleParam, AppCompatActivity activityParam) {
            // InstanceFactory wraps the activity passed to create. The factory has already
            // rejected a null activity, so this provider never hands out null.
            this.arg1Provider = InstanceFactory.create(activityParam);
            providesShowSplashProvider = AppLaunchActivityModule_ProvidesShowSplashFactory.create(this.arg1Provider);
            // The raw Provider cast bridges a type mismatch with the factory parameter. This is
            // why initialize suppresses unchecked warnings.
            this.appLaunchViewModelProvider = AppLaunchViewModel_Factory.create((Provider) applicationComponentImplImpl.appLaunchRepositoryProvider, providesShowSplashProvider, applicationComponentImplImpl.getDcgConfigRepositoryProvider);
            // DoubleCheck caches the first view model, so getAppLaunchViewModel, the launch
            // delegate, the error retry delegate and the error metrics delegate all share one
            // instance for the life of this component.
            this.provideAppLaunchViewModelProvider = DoubleCheck.provider(AppLaunchActivityModule_ProvideAppLaunchViewModelFactory.create(this.arg1Provider, this.appLaunchViewModelProvider));
            this.activityNodeProvider = ActivityNode_Factory.create(this.arg1Provider);
            this.providesFinishDestinationProvider = AppLaunchActivityModule_ProvidesFinishDestinationFactory.create(this.arg1Provider);
            // The delegate is cached too, so repeated calls to provideObserver wrap the same
            // delegate instance. The activity node and finish destination providers behind it are
            // unscoped, but they are only read when this cached delegate is first built.
            this.appLaunchViewDelegateProvider = DoubleCheck.provider(AppLaunchViewDelegate_Factory.create((Provider) this.activityNodeProvider, this.provideAppLaunchViewModelProvider, this.providesFinishDestinationProvider, applicationComponentImplImpl.getSchedulerProvider));
        }

        @Override
        public AppLaunchViewModel getAppLaunchViewModel() {
            return provideAppLaunchViewModelProvider.get();
        }

        @Override
        public Set<LifecycleObserver> getLifecycleObservers() {
            // Each call builds a new set. The launch observer always wraps the cached delegate,
            // but the error retry and error metrics delegates are built fresh on every call. The
            // set holds exactly three observers in this order. Calling it twice yields different
            // observer objects for the last two.
            return ImmutableSet.<LifecycleObserver>of(provideObserver(), provideActivityObserver(),
                    provideActivityObserver$com_privoza_delta_analytics());
        }

        private LifecycleObserver provideObserver() {
            return AppLaunchActivityModule_ProvideObserverFactory.provideObserver(appLaunchViewDelegateProvider.get());
        }

        private ActivityNode activityNode() {
            // A new node is built on each call, separate from the one inside the cached launch
            // delegate. Both wrap the same activity.
            return new ActivityNode(arg1);
        }

        private ErrorRetryViewDelegate errorRetryViewDelegate() {
            // The view container id is read from the module on each build. It is not cached here.
            return new ErrorRetryViewDelegate(activityNode(), provideAppLaunchViewModelProvider.get(),
                    Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()),
                    errorRetryModule.provideViewContainerId());
        }

        private LifecycleObserver provideActivityObserver() {
            return ErrorRetryModule_ProvideActivityObserverFactory.provideActivityObserver(errorRetryModule, errorRetryViewDelegate());
        }

        private ErrorMetricsReporterViewDelegate errorMetricsReporterViewDelegate() {
            // Each component getter is checked for null on every build. A null from the common or
            // analytics component throws here, not at construction.
            return new ErrorMetricsReporterViewDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()),
                    provideAppLaunchViewModelProvider.get(),
                    Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getErrorMetricsEvent()),
                    Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
        }

        private LifecycleObserver provideActivityObserver$com_privoza_delta_analytics() {
            return ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory.provideActivityObserver$com_privoza_delta_analytics(errorMetricsReporterViewDelegate());
        }
    }

    private static final class AppLaunchActivityComponentFactory implements AppLaunchActivityComponent.Factory {
        private final ApplicationComponentImplImpl applicationComponentImplImpl;

        private AppLaunchActivityComponentFactory(ApplicationComponentImplImpl applicationComponentImplImpl) {
            this.applicationComponentImplImpl = applicationComponentImplImpl;
        }

        @Override
        public AppLaunchActivityComponent create(ErrorRetryModule errorRetryModuleParam, AppCompatActivity activityParam) {
            // Both arguments are checked up front, so a null module or activity throws before any
            // component state exists.
            Preconditions.checkNotNull(errorRetryModuleParam);
            Preconditions.checkNotNull(activityParam);
            return new AppLaunchActivityComponentImpl(applicationComponentImplImpl, errorRetryModuleParam, activityParam);
        }
    }

    private static final class AboutComponentImpl implements AboutComponent {
        private final ApplicationComponentImplImpl applicationComponentImplImpl;

        private final AboutComponentImpl aboutComponentImpl = this;

        private Provider<AboutFragment> fragmentProvider;

        private Provider<AboutViewModel.Factory> factoryProvider;

        private Provider<AboutViewModel> providesAboutViewModelProvider;

        private Provider<AboutViewDelegate> aboutViewDelegateProvider;

        private AboutComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl, AboutFragment fragmentParam) {
            this.applicationComponentImplImpl = applicationComponentImplImpl;
            // initialize reads applicationComponentImplImpl for the config and scheduler
            // providers, so that field must be set first.
            initialize(fragmentParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(AboutFragment fragmentParam) {
            this.fragmentProvider = InstanceFactory.create(fragmentParam);
            // The view model factory is cached, so every About view model from this component is
            // made by one factory.
            this.factoryProvider = DoubleCheck.provider(AboutViewModel_Factory_Factory.create(applicationComponentImplImpl.getDcgConfigRepositoryProvider));
            // This provider is unscoped, but it is only read through the cached view delegate
            // below, so in practice one view model is resolved per component.
            this.providesAboutViewModelProvider = AboutModule_ProvidesAboutViewModelFactory.create((Provider) this.fragmentProvider, factoryProvider);
            // A new adapter factory is passed here, and it is only used when the cached delegate
            // is first built.
            this.aboutViewDelegateProvider = DoubleCheck.provider(AboutViewDelegate_Factory.create((Provider) this.fragmentProvider, providesAboutViewModelProvider, applicationComponentImplImpl.getSchedulerProvider, AboutAdapter_Factory.create()));
        }

        @Override
        public Set<LifecycleObserver> getLifecycleObservers() {
            // The set holds a single observer, and it always wraps the same cached view delegate.
            return ImmutableSet.<LifecycleObserver>of(provideAs());
        }

        @CanIgnoreReturnValue
        private AboutFragment injectAboutFragment(AboutFragment instance) {
            // Only the settings metrics event is injected into the fragment. A null from the
            // analytics component throws before the field is set.
            AboutFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getSettingsMetricsEvent()));
            return instance;
        }

        private LifecycleObserver provideAs() {
            return AboutModule_ProvideAsFactory.provideAs(aboutViewDelegateProvider.get());
        }

        @Override
        public void inject(AboutFragment aboutFragment) {
            // The returned fragment is ignored. Injection works in place on the passed instance.
            injectAboutFragment(aboutFragment);
        }
    }

    private static final class AboutComponentFactory implements AboutComponent.Factory {
        private final ApplicationComponentImplImpl applicationComponentImplImpl;

        private AboutComponentFactory(ApplicationComponentImplImpl applicationComponentImplImpl) {
            this.applicationComponentImplImpl = applicationComponentImplImpl;
        }

        @Override
        public AboutComponent create(AboutFragment fragmentParam) {
            // A null fragment throws here, before any provider is wired.
            Preconditions.checkNotNull(fragmentParam);
            return new AboutComponentImpl(applicationComponentImplImpl, fragmentParam);
        }
    }
}
