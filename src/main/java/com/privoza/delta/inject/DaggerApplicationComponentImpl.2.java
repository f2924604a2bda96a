package com.privoza.delta.inject;
import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideFragmentObserverFactory;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignUpScreenEventHandler;
import com.privoza.delta.facebook.FacebookLoginApiErrorListener;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.facebook.FacebookManagerListener;
import com.privoza.delta.fragment.EmailSignUpFragment;
import com.privoza.delta.fragment.EmailSignUpFragment_MembersInjector;
import com.privoza.delta.fragment.viewmodel.EmailSignUpComponent;
import com.privoza.delta.fragment.viewmodel.EmailSignUpModule_Companion_ProvideFacebookManagerFactory;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment_MembersInjector;
import com.privoza.delta.home.foundation.view.fragment.HomeFragment;
import com.privoza.delta.home.foundation.view.fragment.HomeFragment_MembersInjector;
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteDelegate;
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteDelegate_Factory;
import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel;
import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel_Factory_Factory;
import com.privoza.delta.home.inject.HomeCategoryFragmentComponent;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideContentCacheIdFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideContentUrlFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideIsChannelFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideSectionIndexFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideSectionNameFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory;
import com.privoza.delta.home.inject.HomeFragmentComponent;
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
  private static final class HomeFragmentComponentImpl implements HomeFragmentComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private Provider<ReviewPromptPresenter> reviewPromptPresenterProvider;

    private HomeFragmentComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
        ErrorRetryModule errorRetryModuleParam, HomeFragment homeFragmentParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectHomeViewModel(instance, homeViewModel());
      HomeFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getTelemetryProvider()));
      HomeFragment_MembersInjector.injectReviewPromptPresenter(instance, reviewPromptPresenterProvider.get());
      HomeFragment_MembersInjector.injectReviewPromptInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getReviewPromptInteractor()));
      HomeFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.cMSComponent.getFeatureFlagReader()));
      HomeFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getNavigationMetricsFacade()));
      HomeFragment_MembersInjector.injectMaxLifecycleHelper(instance, maxLifecycleHelper());
      HomeFragment_MembersInjector.injectHomeRedesignABTestManager(instance, applicationComponentImplImpl.bindHomeRedesignABTestManagerProvider.get());
      return instance;
    }
  }

  private static final class HomeFragmentComponentFactory implements HomeFragmentComponent.Factory {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private HomeFragmentComponentFactory(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public HomeFragmentComponent create(ErrorRetryModule errorRetryModule,
        HomeFragment homeFragment) {
      Preconditions.checkNotNull(errorRetryModule);
      Preconditions.checkNotNull(homeFragment);
      return new HomeFragmentComponentImpl(applicationComponentImplImpl, errorRetryModule, homeFragment);
    }
  }

  private static final class HomeCategoryFragmentComponentImpl implements HomeCategoryFragmentComponent {
    private final HomeCategoryFragment fragment;

    private final ErrorRetryModule errorRetryModule;

    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private final HomeCategoryFragmentComponentImpl homeCategoryFragmentComponentImpl = this;

    private Provider<HomeCategoryFragment> fragmentProvider;

    private Provider<String> provideContentCacheIdProvider;

    private Provider<String> provideContentUrlProvider;

    private Provider<Boolean> provideIsChannelProvider;

    private Provider<Integer> provideSectionIndexProvider;

    private Provider<String> provideSectionNameProvider;

    private Provider<SeriesFavoriteDelegate> seriesFavoriteDelegateProvider;

    private Provider<HomeCategoryViewModel.Factory> factoryProvider;

    /**
     * Fields are assigned before initialize() runs, because the helper methods and providers read
     * fragment and errorRetryModule.
     */
    private HomeCategoryFragmentComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
        ErrorRetryModule errorRetryModuleParam, HomeCategoryFragment fragmentParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      this.fragment = fragmentParam;
      this.errorRetryModule = errorRetryModuleParam;
      initialize(errorRetryModuleParam, fragmentParam);

    }

    /**
     * A new FragmentNode is made per call, so every observer and the injected viewTreeNode each
     * hold their own node around the same fragment.
     */
    private FragmentNode fragmentNode() {
      return new FragmentNode(fragment);
    }

    private LifecycleObserver provideAutoPlayLifecycleObserver() {
      return HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory.provideAutoPlayLifecycleObserver(fragmentNode());
    }

    private LifecycleObserver provideTalkBackStateViewDelegate() {
      // checkNotNullFromComponent throws NullPointerException if the parent component hands back
      // null. A missing dependency therefore fails here rather than inside the observer.
      return HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory.provideTalkBackStateViewDelegate(fragmentNode(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getAccessibilityHelper()));
    }

    /**
     * This is called anew by field injection, by errorRetryViewDelegate() and by
     * errorMetricsReporterViewDelegate(), each time passing the same scoped factory from
     * factoryProvider. That factory is what lets these callers share state.
     */
    private HomeCategoryViewModel homeCategoryViewModel() {
      return HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory.providesHomeCategoryViewModel(fragment, factoryProvider.get());
    }

    private ErrorRetryViewDelegate errorRetryViewDelegate() {
      // The container id is taken from the module on each call, so it always reflects the module
      // passed to the factory.
      return new ErrorRetryViewDelegate(fragmentNode(), homeCategoryViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()), errorRetryModule.provideViewContainerId());
    }

    /**
     * The error-retry delegate built here is distinct from the one the metrics observer gets, but
     * both reach the view model through the same scoped factory.
     */
    private LifecycleObserver provideFragmentObserver() {
      return ErrorRetryModule_ProvideFragmentObserverFactory.provideFragmentObserver(errorRetryModule, errorRetryViewDelegate());
    }

    private ErrorMetricsReporterViewDelegate errorMetricsReporterViewDelegate() {
      return new ErrorMetricsReporterViewDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()), homeCategoryViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getErrorMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
    }

    private LifecycleObserver provideFragmentObserver$com_privoza_delta_analytics() {
      return ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory.provideFragmentObserver$com_privoza_delta_analytics(errorMetricsReporterViewDelegate());
    }

    private SeriesFavoriteDelegate seriesFavoriteDelegate() {
      return new SeriesFavoriteDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.dataManagerComponent.getProfileRepository()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getApplicationContext()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()));
    }

    private DateFormatter dateFormatter() {
      return new DateFormatter(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getDateProvider()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
    }

    private HomeAnalytics homeAnalytics() {
      // DoubleCheck.lazy defers the telemetry provider until HomeAnalytics first calls get(). It
      // then returns that same instance on every later call on this Lazy.
      return new HomeAnalytics(DoubleCheck.lazy(applicationComponentImplImpl.getTelemetryProvider));
    }

    private void initialize(final ErrorRetryModule errorRetryModuleParam,
        final HomeCategoryFragment fragmentParam) {
      // InstanceFactory.create rejects null. The factory method checks the fragment before this
      // point, so the five fragment-argument providers below always read from a non-null fragment.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // These providers are not cached, so each factory build re-reads its value from the fragment
      // at that moment.
      this.provideContentCacheIdProvider = HomeCategoryFragmentModule_ProvideContentCacheIdFactory.create(fragmentProvider);
      this.provideContentUrlProvider = HomeCategoryFragmentModule_ProvideContentUrlFactory.create(fragmentProvider);
      this.provideIsChannelProvider = HomeCategoryFragmentModule_ProvideIsChannelFactory.create(fragmentProvider);
      this.provideSectionIndexProvider = HomeCategoryFragmentModule_ProvideSectionIndexFactory.create(fragmentProvider);
      this.provideSectionNameProvider = HomeCategoryFragmentModule_ProvideSectionNameFactory.create(fragmentProvider);
      // This provider is not scoped. Each get() builds a new SeriesFavoriteDelegate, separate from
      // the one seriesFavoriteDelegate() puts into the lifecycle-observer set.
      this.seriesFavoriteDelegateProvider = SeriesFavoriteDelegate_Factory.create(applicationComponentImplImpl.getProfileRepositoryProvider, applicationComponentImplImpl.getApplicationContextProvider, applicationComponentImplImpl.getSchedulerProvider);
      // DoubleCheck makes this the only scoped binding here: one HomeCategoryViewModel.Factory per
      // component instance, built on the first get() and reused afterwards. Every other provider
      // in this component builds a new object on each get(). Wrapping the factory means all
      // view-model lookups for this fragment share the same factory.
      this.factoryProvider = DoubleCheck.provider(HomeCategoryViewModel_Factory_Factory.create(applicationComponentImplImpl.bindHomeScreenRepositoryProvider, applicationComponentImplImpl.getSchedulerProvider, provideContentCacheIdProvider, provideContentUrlProvider, provideIsChannelProvider, provideSectionIndexProvider, provideSectionNameProvider, applicationComponentImplImpl.getVideoBookmarkManagerProvider, seriesFavoriteDelegateProvider, applicationComponentImplImpl.getSectionLandingMetricsReporterProvider, applicationComponentImplImpl.optimizelyABHelperProvider, applicationComponentImplImpl.homeScreenCategoriesCacheProvider, applicationComponentImplImpl.getAuthManagerProvider, applicationComponentImplImpl.getTelemetryStartUpTimeTrackerProvider, applicationComponentImplImpl.getCoroutineDispatcherProvider, applicationComponentImplImpl.bindsHomeScreenDataCollectorProvider, applicationComponentImplImpl.getFeatureFlagReaderProvider, applicationComponentImplImpl.getScheduledJobManagerProvider, applicationComponentImplImpl.getNavigationMetricsFacadeProvider, applicationComponentImplImpl.getPlayabilityStateSelectorProvider));
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Each call builds a fresh set of observers with fresh delegates; nothing is cached between
      // calls. ImmutableSet.of throws NullPointerException if any element is null, and drops
      // elements that are equal to an earlier one. Iteration follows the argument order.
      return ImmutableSet.<LifecycleObserver>of(provideAutoPlayLifecycleObserver(), provideTalkBackStateViewDelegate(), provideFragmentObserver(), provideFragmentObserver$com_privoza_delta_analytics(), seriesFavoriteDelegate());
    }

    @Override
    public void inject(HomeCategoryFragment fragment) {
      injectHomeCategoryFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HomeCategoryFragment injectHomeCategoryFragment(HomeCategoryFragment instance) {
      // Each call builds a new view model wrapper from the shared scoped factory.
      HomeCategoryFragment_MembersInjector.injectHomeCategoryViewModel(instance, homeCategoryViewModel());
      HomeCategoryFragment_MembersInjector.injectTorleRioFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.authenticationComponent.getTorleRioFacade()));
      HomeCategoryFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getNavigationMetricsFacade()));
      HomeCategoryFragment_MembersInjector.injectStartupMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getStartupMetricsFacade()));
      HomeCategoryFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
      HomeCategoryFragment_MembersInjector.injectDateFormatter(instance, dateFormatter());
      HomeCategoryFragment_MembersInjector.injectStreamMediaAdapter(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.videoPlayerComponent.getStreamMediaAdapter()));
      // The A/B helper and the redesign test manager come from application-level providers rather
      // than component getters, so whatever caching they have is decided there.
      HomeCategoryFragment_MembersInjector.injectAbHelper(instance, applicationComponentImplImpl.optimizelyABHelperProvider.get());
      HomeCategoryFragment_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()));
      HomeCategoryFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.cMSComponent.getFeatureFlagReader()));
      HomeCategoryFragment_MembersInjector.injectDorraNexManager(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getDorraNexManager()));
      HomeCategoryFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.configComponent.getDcgConfigRepository()));
      HomeCategoryFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.videoPlayerComponent.getVideoSessionInteractor()));
      HomeCategoryFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getFrontDoorPlugin()));
      HomeCategoryFragment_MembersInjector.injectAccessibilityHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getAccessibilityHelper()));
      HomeCategoryFragment_MembersInjector.injectRemindersInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.profileComponent.getProfileRemindersInteractor()));
      HomeCategoryFragment_MembersInjector.injectViewTreeNode(instance, fragmentNode());
      HomeCategoryFragment_MembersInjector.injectHomeRedesignABTestManager(instance, applicationComponentImplImpl.bindHomeRedesignABTestManagerProvider.get());
      HomeCategoryFragment_MembersInjector.injectBannerMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getBannerMetricsFacade()));
      // HomeAnalytics gets a lazy telemetry handle, so injecting it does not force the telemetry
      // provider to be created.
      HomeCategoryFragment_MembersInjector.injectHomeAnalytics(instance, homeAnalytics());
      return instance;
    }
  }

  private static final class HomeCategoryFragmentComponentFactory implements HomeCategoryFragmentComponent.Factory {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private HomeCategoryFragmentComponentFactory(
        ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    /**
     * Both arguments are required; null fails here with NullPointerException before any component
     * state exists.
     */
    @Override
    public HomeCategoryFragmentComponent create(ErrorRetryModule errorRetryModule,
        HomeCategoryFragment fragment) {
      Preconditions.checkNotNull(errorRetryModule);
      Preconditions.checkNotNull(fragment);
      return new HomeCategoryFragmentComponentImpl(applicationComponentImplImpl, errorRetryModule, fragment);
    }
  }

  private static final class EmailSignUpComponentImpl implements EmailSignUpComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private final EmailSignUpComponentImpl emailSignUpComponentImpl = this;

    private final FacebookManagerListener facebookManagerListener;

    private final FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignUpComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
        FacebookManagerListener facebookManagerListenerParam,
        FacebookLoginApiErrorListener facebookLoginApiErrorListenerParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;


      this.facebookManagerListener = facebookManagerListenerParam;
      this.facebookLoginApiErrorListener = facebookLoginApiErrorListenerParam;

    }

    /**
     * A new FacebookManager is built per call, bound to the listeners supplied to the builder.
     * Those listeners are stored as given.
     */
    private FacebookManager facebookManager() {
      return EmailSignUpModule_Companion_ProvideFacebookManagerFactory.provideFacebookManager(facebookManagerListener, facebookLoginApiErrorListener, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.authenticationComponent.getGraphRequestClient()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getJsonParser()));
    }

    /**
     * Sign-up and sign-in handlers are separate objects that share the same user profile metrics
     * event source.
     */
    private EmailSignUpScreenEventHandler emailSignUpScreenEventHandler() {
      return new EmailSignUpScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    private EmailSignInScreenEventHandler emailSignInScreenEventHandler() {
      return new EmailSignInScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public void inject(EmailSignUpFragment fragment) {
      injectEmailSignUpFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EmailSignUpFragment injectEmailSignUpFragment(EmailSignUpFragment instance) {
      EmailSignUpFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.configComponent.getDcgConfigRepository()));
      EmailSignUpFragment_MembersInjector.injectMFacebookManager(instance, facebookManager());
      EmailSignUpFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
      EmailSignUpFragment_MembersInjector.injectEmailSignUpScreenEventHandler(instance, emailSignUpScreenEventHandler());
      EmailSignUpFragment_MembersInjector.injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandler());
      EmailSignUpFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.cMSComponent.getFeatureFlagReader()));
      EmailSignUpFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getErrorMetricsEvent()));
      EmailSignUpFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getTelemetryProvider()));
      return instance;
    }
  }

  /**
   * The listeners stay null until their setters run. Each setter rejects null at once and returns
   * this so calls can be chained.
   */
  private static final class EmailSignUpComponentBuilder implements EmailSignUpComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private FacebookManagerListener facebookManagerListener;

    private FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignUpComponentBuilder(
        ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public EmailSignUpComponentBuilder facebookManagerListener(
        FacebookManagerListener facebookManagerListener) {
      // A null listener throws NullPointerException here rather than later in the Facebook flow.
      this.facebookManagerListener = Preconditions.checkNotNull(facebookManagerListener);
      return this;
    }

    @Override
    public EmailSignUpComponentBuilder facebookLoginApiErrorListener(
        FacebookLoginApiErrorListener facebookLoginApiErrorListener) {
      this.facebookLoginApiErrorListener = Preconditions.checkNotNull(facebookLoginApiErrorListener);
      return this;
    }

  }
}
