package com.privoza.delta.inject;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate;
import com.privoza.delta.analytics.reporter.reviewprompt.ReviewPromptMetricsFacade_Factory;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter_Factory;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideFragmentObserverFactory;
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl;
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl_Factory;
import com.privoza.delta.home.foundation.view.fragment.HomeFragment;
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel;
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel_Factory_Factory;
import com.privoza.delta.home.foundation.viewmodel.NavHeader;
import com.privoza.delta.home.inject.HomeFragmentComponent;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvideReviewPromptObserverFactory;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvidesHomeViewModelFactory;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvidesScreenOverrideFactory;
import com.privoza.delta.home.previews.PreviewsComponent;
import com.privoza.delta.home.previews.PreviewsConfiguration;
import com.privoza.delta.home.previews.PreviewsModule;
import com.privoza.delta.home.previews.PreviewsModule_ProvidePlaybackInitDataLoaderFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvidePreviewsPresenterFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvidePreviewsViewModelFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvideVideoLoaderFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvideViewModelFactoryFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvideViewModelProviderFactory;
import com.privoza.delta.home.previews.PreviewsViewDelegate;
import com.privoza.delta.home.previews.PreviewsViewModel;
import com.privoza.delta.legal.landing.WelmeTecAdapter;
import com.privoza.delta.legal.landing.WelmeTecAdapter_Factory;
import com.privoza.delta.legal.landing.WelmeTecFragment;
import com.privoza.delta.legal.landing.WelmeTecFragment_Factory;
import com.privoza.delta.legal.landing.WelmeTecViewDelegate;
import com.privoza.delta.legal.landing.WelmeTecViewDelegate_Factory;
import com.privoza.delta.legal.landing.WelmeTecViewModel;
import com.privoza.delta.legal.landing.WelmeTecViewModel_Factory;
import com.privoza.delta.legal.landing.inject.WelmeTecComponent;
import com.privoza.delta.legal.landing.inject.WelmeTecModule_ProvideAsFactory;
import com.privoza.delta.legal.optout.OptOutAdapter;
import com.privoza.delta.legal.optout.OptOutAdapter_Factory;
import com.privoza.delta.legal.optout.OptOutFragment;
import com.privoza.delta.legal.optout.OptOutFragment_Factory;
import com.privoza.delta.legal.optout.OptOutViewDelegate;
import com.privoza.delta.legal.optout.OptOutViewDelegate_Factory;
import com.privoza.delta.legal.optout.OptOutViewModel;
import com.privoza.delta.legal.optout.OptOutViewModel_Factory;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.legal.optout.inject.OptOutModule_ProvideAsFactory;
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter;
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository;
import com.privoza.delta.utilities.ShareHelper;
import com.privoza.delta.utilities.ShareHelper_Factory;
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader;
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper;
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader;
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader_Factory;
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the subcomponent implementations for the previews, opt-out, legal landing and home
 * screens. Each subcomponent reads shared dependencies through the ApplicationComponentImplImpl
 * reference it is given, so every instance below lives within that parent's graph.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerApplicationComponentImpl {
  // No instances; the only entry point is builder().
  private DaggerApplicationComponentImpl() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Builds the previews screen graph for one fragment and one configuration. Nothing here is
  // cached except the loader provider, so each call to getLifecycleObservers() builds a fresh
  // presenter, view delegate, view-model factory and loader chain.
  private static final class PreviewsComponentImpl implements PreviewsComponent {
    private final PreviewsConfiguration configuration;

    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    /**
     * Self-reference kept so nested factories can reach this component; nothing in the shown code
     * reads it.
     */
    private final PreviewsComponentImpl previewsComponentImpl = this;

    private Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoaderProvider;

    /**
     * The configuration is stored before initialize() runs, and initialize() sets the module and
     * fragment. Every accessor below depends on those three fields, so none may be called from the
     * constructor before initialize() returns.
     */
    private PreviewsComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
        PreviewsModule previewsModuleParam, Fragment fragmentParam,
        PreviewsConfiguration configurationParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      this.configuration = configurationParam;
      initialize(previewsModuleParam, fragmentParam, configurationParam);
    }

    private PreviewsModule previewsModule;

    private Fragment fragment;

    private PlaybackInitDataLoader playbackInitDataLoader() {
      // The application comes from the common component. checkNotNullFromComponent fails fast if
      // that component returns null, instead of passing null into the loader.
      return PreviewsModule_ProvidePlaybackInitDataLoaderFactory.providePlaybackInitDataLoader(previewsModule, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getApplication()));
    }

    private DetailScreenConfigurationAdapter detailScreenConfigurationAdapter() {
      // A new adapter is created on every call, which is once per viewModelProviderFactory() call.
      return new DetailScreenConfigurationAdapter(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
    }

    private ViewModelProvider.Factory viewModelProviderFactory() {
      // The argument order must match the module method's parameter order exactly. Several
      // arguments share types, so a reordering could still compile and pass values to the wrong
      // parameters.
      return PreviewsModule_ProvideViewModelFactoryFactory.provideViewModelFactory(previewsModule, configuration, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.profileComponent.getProfileRemindersInteractor()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.profileComponent.getProfileFavoritesInteractor()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getNotificationManager()), playbackInitDataLoader(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.dataManagerComponent.getProfileRepository()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.configComponent.getDcgConfigRepository()), detailScreenConfigurationAdapter(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getPreviewMetricsFacade()));
    }

    private ViewModelProvider viewModelProvider() {
      // The provider is scoped to the stored fragment. The fragment's ViewModel store decides
      // whether an existing view model is reused, even though the factory passed here is new each
      // time.
      return PreviewsModule_ProvideViewModelProviderFactory.provideViewModelProvider(previewsModule, fragment, viewModelProviderFactory());
    }

    private PreviewsViewModel previewsViewModel() {
      // The view model is obtained through the fragment-scoped ViewModelProvider, not constructed
      // directly.
      return PreviewsModule_ProvidePreviewsViewModelFactory.providePreviewsViewModel(previewsModule, viewModelProvider());
    }

    private VideoLoader videoLoader() {
      // Passes the provider rather than an instance, so the loader can create a
      // FirstEpisodeOfSeriesLoader lazily, possibly more than once.
      return PreviewsModule_ProvideVideoLoaderFactory.provideVideoLoader(previewsModule, firstEpisodeOfSeriesLoaderProvider);
    }

    private PreviewsViewDelegate previewsViewDelegate() {
      // Each dependency is resolved at call time. The scheduler, feature flag reader and video
      // session interactor come from sibling components and are null-checked here.
      return new PreviewsViewDelegate(fragment, previewsViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.cMSComponent.getFeatureFlagReader()), videoLoader(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.videoPlayerComponent.getVideoSessionInteractor()));
    }

    private LifecycleObserver providePreviewsPresenter() {
      // The presenter is the only lifecycle observer this component contributes.
      return PreviewsModule_ProvidePreviewsPresenterFactory.providePreviewsPresenter(previewsModule, previewsViewDelegate());
    }

    private void initialize(final PreviewsModule previewsModuleParam,
        final Fragment fragmentParam, final PreviewsConfiguration configurationParam) {
      this.previewsModule = previewsModuleParam;
      this.fragment = fragmentParam;
      // The network manager provider is captured once. Loaders created later all read from that
      // same provider.
      this.firstEpisodeOfSeriesLoaderProvider = FirstEpisodeOfSeriesLoader_Factory.create(applicationComponentImplImpl.getNetworkManagerProvider);
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Returns a one-element set that is rebuilt on each call. Callers that register observers
      // should call this once per lifecycle, or they will register duplicate presenters.
      return ImmutableSet.<LifecycleObserver>of(providePreviewsPresenter());
    }
  }

  // Both fragment and configuration must be set before build(). Setters reject null at once, and
  // build() rejects any value that was never set.
  private static final class PreviewsComponentBuilder implements PreviewsComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private Fragment fragment;

    private PreviewsConfiguration configuration;

    private PreviewsComponentBuilder(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public PreviewsComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public PreviewsComponentBuilder configuration(PreviewsConfiguration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public PreviewsComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(configuration, PreviewsConfiguration.class);
      // A new PreviewsModule is created for every component, so module state is never shared
      // between fragments.
      return new PreviewsComponentImpl(applicationComponentImplImpl, new PreviewsModule(), fragment, configuration);
    }
  }

  // Opt-out screen graph. The fragment, view model and view delegate are each memoized per
  // component instance through DoubleCheck.
  private static final class OptOutComponentImpl implements OptOutComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    /**
     * Self-reference; nothing in the shown code reads it.
     */
    private final OptOutComponentImpl optOutComponentImpl = this;

    private Provider<OptOutViewModel> optOutViewModelProvider;

    private Provider<OptOutAdapter> optOutAdapterProvider;

    private Provider<OptOutViewDelegate> optOutViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<OptOutFragment> optOutFragmentProvider;

    private OptOutComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      initialize();
    }

    /**
     * Uses the memoized delegate, so repeated calls wrap the same OptOutViewDelegate.
     */
    private LifecycleObserver provideAs() {
      return OptOutModule_ProvideAsFactory.provideAs(optOutViewDelegateProvider.get());
    }

    /**
     * Order matters here. The fragment provider must exist as an empty DelegateFactory first,
     * because the view delegate needs the fragment and the fragment needs the observer set built
     * from that delegate. The cycle is closed by setDelegate at the end. Calling
     * optOutFragmentProvider.get() before that line would throw.
     */
    private void initialize() {
      this.optOutFragmentProvider = new DelegateFactory<>();
      this.optOutViewModelProvider = DoubleCheck.provider(OptOutViewModel_Factory.create(applicationComponentImplImpl.getDcgConfigRepositoryProvider, applicationComponentImplImpl.getAppsFlyerPrivacyInteractorProvider, applicationComponentImplImpl.getLocalyticsPrivacyInteractorProvider, applicationComponentImplImpl.getAdobePrivacyInteractorProvider));
      this.optOutAdapterProvider = OptOutAdapter_Factory.create(optOutViewModelProvider);
      // The raw Provider cast lets the DelegateFactory for OptOutFragment stand in for the
      // delegate's fragment parameter type.
      this.optOutViewDelegateProvider = DoubleCheck.provider(OptOutViewDelegate_Factory.create((Provider) optOutFragmentProvider, optOutViewModelProvider, applicationComponentImplImpl.getSchedulerProvider, optOutAdapterProvider, applicationComponentImplImpl.getSettingsMetricsEventProvider));
      this.provideAsProvider = OptOutModule_ProvideAsFactory.create(optOutViewDelegateProvider);
      // builder(1, 0) reserves one individual provider and zero collection providers. Adding
      // another observer here requires raising the first count.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();
      // DoubleCheck makes the fragment a single instance per component, so getFragment() returns
      // the same object every time.
      DelegateFactory.setDelegate(optOutFragmentProvider, DoubleCheck.provider(OptOutFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public OptOutFragment getFragment() {
      return optOutFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Builds a new set each call. Its single element is the same memoized delegate seen by the
      // fragment's injected set.
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  // No inputs are required; every dependency comes from the parent component.
  private static final class OptOutComponentBuilder implements OptOutComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private OptOutComponentBuilder(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public OptOutComponent build() {
      return new OptOutComponentImpl(applicationComponentImplImpl);
    }
  }

  // Legal landing graph. It follows the same cyclic pattern as the opt-out component: the fragment
  // depends on the observer set, which depends on the delegate, which depends on the fragment.
  private static final class WelmeTecComponentImpl implements WelmeTecComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    /**
     * Self-reference; nothing in the shown code reads it.
     */
    private final WelmeTecComponentImpl welmeTecComponentImpl = this;

    private Provider<WelmeTecViewModel> welmeTecViewModelProvider;

    private Provider<WelmeTecAdapter> welmeTecAdapterProvider;

    private Provider<WelmeTecViewDelegate> welmeTecViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<WelmeTecFragment> welmeTecFragmentProvider;

    private WelmeTecComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      initialize();
    }

    private LifecycleObserver provideAs() {
      return WelmeTecModule_ProvideAsFactory.provideAs(welmeTecViewDelegateProvider.get());
    }

    /**
     * The DelegateFactory placeholder must be created before any provider that captures it.
     * setDelegate must run last and only once, and the fragment provider cannot be used until
     * then.
     */
    private void initialize() {
      this.welmeTecFragmentProvider = new DelegateFactory<>();
      this.welmeTecViewModelProvider = DoubleCheck.provider(WelmeTecViewModel_Factory.create(applicationComponentImplImpl.getDcgConfigRepositoryProvider));
      this.welmeTecAdapterProvider = WelmeTecAdapter_Factory.create(welmeTecViewModelProvider);
      // The delegate receives the opt-out builder provider, so it can create OptOutComponent
      // instances on demand, each with its own memoized graph.
      this.welmeTecViewDelegateProvider = DoubleCheck.provider(WelmeTecViewDelegate_Factory.create((Provider) welmeTecFragmentProvider, welmeTecViewModelProvider, applicationComponentImplImpl.getSchedulerProvider, welmeTecAdapterProvider, applicationComponentImplImpl.getOptOutComponentBuilderProvider, applicationComponentImplImpl.getSettingsMetricsEventProvider));
      this.provideAsProvider = WelmeTecModule_ProvideAsFactory.create(welmeTecViewDelegateProvider);
      // One individual provider and no collection providers, matching the single addProvider call.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();
      DelegateFactory.setDelegate(welmeTecFragmentProvider, DoubleCheck.provider(WelmeTecFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider, applicationComponentImplImpl.getTelemetryProvider)));
    }

    @Override
    public WelmeTecFragment getFragment() {
      return welmeTecFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  // No inputs are required; every dependency comes from the parent component.
  private static final class WelmeTecComponentBuilder implements WelmeTecComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private WelmeTecComponentBuilder(ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public WelmeTecComponent build() {
      return new WelmeTecComponentImpl(applicationComponentImplImpl);
    }
  }

  // Home screen graph, bound to one HomeFragment instance. Only the review prompt presenter and
  // the HomeViewModel.Factory are memoized. The view models, delegates and helpers below are
  // rebuilt on each call.
  private static final class HomeFragmentComponentImpl implements HomeFragmentComponent {
    private final ErrorRetryModule errorRetryModule;

    private final HomeFragment fragment;

    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    /**
     * Self-reference; nothing in the shown code reads it.
     */
    private final HomeFragmentComponentImpl homeFragmentComponentImpl = this;

    private Provider<ShareHelper> shareHelperProvider;

    private Provider<HomeFragment> fragmentProvider;

    private Provider<InteractiveMvpdLogoRepository> provideInteractiveMvpdLogoRepositoryProvider;

    private Provider<NavHeader> providesScreenOverrideProvider;

    private Provider<HomeViewModel.Factory> factoryProvider;

    private Provider<ReviewPromptEventHandlerImpl> reviewPromptEventHandlerImplProvider;

    private Provider<ReviewPromptPresenter> reviewPromptPresenterProvider;

    private HomeFragmentComponentImpl(ApplicationComponentImplImpl applicationComponentImplImpl,
        ErrorRetryModule errorRetryModuleParam, HomeFragment fragmentParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      this.errorRetryModule = errorRetryModuleParam;
      this.fragment = fragmentParam;
      initialize(errorRetryModuleParam, fragmentParam);
    }

    /**
     * The presenter is memoized, so every observer set shares the same ReviewPromptPresenter.
     */
    private LifecycleObserver provideReviewPromptObserver() {
      return HomeFragmentModule_ProvideReviewPromptObserverFactory.provideReviewPromptObserver(reviewPromptPresenterProvider.get());
    }

    private FragmentNode fragmentNode() {
      return new FragmentNode(fragment);
    }

    /**
     * Obtained through the fragment with a shared factory. Both error delegates call this, so any
     * sharing between them depends on the fragment's ViewModel store.
     */
    private HomeViewModel homeViewModel() {
      return HomeFragmentModule_ProvidesHomeViewModelFactory.providesHomeViewModel(fragment, factoryProvider.get());
    }

    private ErrorRetryViewDelegate errorRetryViewDelegate() {
      // The container id comes from the module instance passed in at construction.
      return new ErrorRetryViewDelegate(fragmentNode(), homeViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()), errorRetryModule.provideViewContainerId());
    }

    private LifecycleObserver provideFragmentObserver() {
      return ErrorRetryModule_ProvideFragmentObserverFactory.provideFragmentObserver(errorRetryModule, errorRetryViewDelegate());
    }

    private ErrorMetricsReporterViewDelegate errorMetricsReporterViewDelegate() {
      return new ErrorMetricsReporterViewDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getSchedulerProvider()), homeViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getErrorMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
    }

    private LifecycleObserver provideFragmentObserver$com_privoza_delta_analytics() {
      return ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory.provideFragmentObserver$com_privoza_delta_analytics(errorMetricsReporterViewDelegate());
    }

    /**
     * Nothing in the shown code calls this helper.
     */
    private MaxLifecycleHelper maxLifecycleHelper() {
      return new MaxLifecycleHelper(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.videoPlayerComponent.getVideoSessionInteractor()));
    }

    private void initialize(final ErrorRetryModule errorRetryModuleParam,
        final HomeFragment fragmentParam) {
      // The event handler is not memoized. Only the presenter wrapping it is a single instance, so
      // the presenter holds one handler for its lifetime.
      this.reviewPromptEventHandlerImplProvider = ReviewPromptEventHandlerImpl_Factory.create(ReviewPromptMetricsFacade_Factory.create());
      this.shareHelperProvider = ShareHelper_Factory.create(applicationComponentImplImpl.getApplicationContextProvider, applicationComponentImplImpl.getAppInfoProvider);
      this.reviewPromptPresenterProvider = DoubleCheck.provider(ReviewPromptPresenter_Factory.create(applicationComponentImplImpl.getReviewPromptInteractorProvider, applicationComponentImplImpl.getDcgConfigRepositoryProvider, applicationComponentImplImpl.getStringProvider, applicationComponentImplImpl.getSchedulerProvider, reviewPromptEventHandlerImplProvider, applicationComponentImplImpl.getFrontDoorPluginProvider, applicationComponentImplImpl.getFeatureFlagReaderProvider, shareHelperProvider));
      // The fragment is wrapped as a fixed instance, so every dependent receives the same
      // HomeFragment passed to the constructor.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.provideInteractiveMvpdLogoRepositoryProvider = HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory.create(fragmentProvider, applicationComponentImplImpl.getFeatureFlagReaderProvider);
      // The raw cast adapts the HomeFragment provider to the parameter type the screen-override
      // factory expects.
      this.providesScreenOverrideProvider = HomeFragmentModule_ProvidesScreenOverrideFactory.create((Provider) fragmentProvider);
      this.factoryProvider = DoubleCheck.provider(HomeViewModel_Factory_Factory.create(applicationComponentImplImpl.bindHomeScreenRepositoryProvider, applicationComponentImplImpl.getSchedulerProvider, applicationComponentImplImpl.getAuthManagerProvider, provideInteractiveMvpdLogoRepositoryProvider, applicationComponentImplImpl.getAccessTokenInteractorProvider, applicationComponentImplImpl.homeScreenCategoriesCacheProvider, applicationComponentImplImpl.getTelemetryStartUpTimeTrackerProvider, applicationComponentImplImpl.getDcgConfigManagerProvider, providesScreenOverrideProvider));
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Rebuilds all three observers except the shared review presenter. The set is immutable, and
      // ImmutableSet iterates in the order given here.
      return ImmutableSet.<LifecycleObserver>of(provideReviewPromptObserver(), provideFragmentObserver(), provideFragmentObserver$com_privoza_delta_analytics());
    }
  }
}
