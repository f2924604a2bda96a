package com.privoza.delta.inject;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptComponent;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptModule_ProvideAsFactory;
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptComponent;
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptModule_ProvideAsFactory;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewModel;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewModel_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptViewModel;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptViewModel_Factory;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepositoryInterface;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler_Factory;
import com.privoza.delta.facebook.FacebookLoginApiErrorListener;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.facebook.FacebookManagerListener;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.fragment.EmailSignInFragment;
import com.privoza.delta.fragment.EmailSignInFragment_MembersInjector;
import com.privoza.delta.fragment.viewmodel.EmailSignInComponent;
import com.privoza.delta.fragment.viewmodel.EmailSignInModule_Companion_ProvideFacebookManagerFactory;
import com.privoza.delta.fragment.viewmodel.EmailSignUpComponent;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector;
import com.privoza.delta.inject.api.FoxApiServiceModule;
import com.privoza.delta.launch.AppLaunchPolicy;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy;
import com.valroto.data.dcg.datasourceImpl.CacheSearchDataSourceImpl;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

/**
 * Generated application component: sub-component builders and implementations for the email
 * sign-in/sign-up and discovery prompt screens, the public application Builder, and the
 * application component's provider fields.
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
        FacebookManagerListener listener) {
      // Passing null fails here with a NullPointerException rather than later in build().
      this.facebookManagerListener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public EmailSignUpComponentBuilder facebookLoginApiErrorListener(
        FacebookLoginApiErrorListener listener) {
      this.facebookLoginApiErrorListener = Preconditions.checkNotNull(listener);
      return this;
    }

    /**
     * Both listeners are required. If either setter was never called, build() throws
     * IllegalStateException before the sub-component is created.
     */
    @Override
    public EmailSignUpComponent build() {
      Preconditions.checkBuilderRequirement(facebookManagerListener, FacebookManagerListener.class);
      Preconditions.checkBuilderRequirement(facebookLoginApiErrorListener, FacebookLoginApiErrorListener.class);
      return new EmailSignUpComponentImpl(applicationComponentImplImpl, facebookManagerListener, facebookLoginApiErrorListener);
    }
  }

  private static final class EmailSignInComponentBuilder implements EmailSignInComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private FacebookManagerListener facebookManagerListener;

    private FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignInComponentBuilder(
        ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public EmailSignInComponentBuilder facebookManagerListener(
        FacebookManagerListener listener) {
      this.facebookManagerListener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public EmailSignInComponentBuilder facebookLoginApiErrorListener(
        FacebookLoginApiErrorListener listener) {
      this.facebookLoginApiErrorListener = Preconditions.checkNotNull(listener);
      return this;
    }

    /**
     * Both listeners must be set before build(), or it throws IllegalStateException. The listeners
     * become part of every FacebookManager this sub-component creates.
     */
    @Override
    public EmailSignInComponent build() {
      Preconditions.checkBuilderRequirement(facebookManagerListener, FacebookManagerListener.class);
      Preconditions.checkBuilderRequirement(facebookLoginApiErrorListener, FacebookLoginApiErrorListener.class);
      return new EmailSignInComponentImpl(applicationComponentImplImpl, facebookManagerListener, facebookLoginApiErrorListener);
    }
  }

  private static final class EmailSignInComponentImpl implements EmailSignInComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    /**
     * A self-reference kept by the generated code style. Nothing in this class reads it.
     */
    private final EmailSignInComponentImpl emailSignInComponentImpl = this;

    private final FacebookManagerListener facebookManagerListener;

    private final FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignInComponentImpl(
        ApplicationComponentImplImpl applicationComponentImplImpl,
        FacebookManagerListener facebookManagerListenerParam,
        FacebookLoginApiErrorListener facebookLoginApiErrorListenerParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
      this.facebookManagerListener = facebookManagerListenerParam;
      this.facebookLoginApiErrorListener = facebookLoginApiErrorListenerParam;
    }

    /**
     * Not scoped. Each call creates a new FacebookManager from the two listeners given to the
     * builder and from the graph request client and JSON parser taken from the parent components.
     * checkNotNullFromComponent throws if a parent component returns null for a non-nullable
     * binding.
     */
    private FacebookManager facebookManager() {
      return EmailSignInModule_Companion_ProvideFacebookManagerFactory.provideFacebookManager(facebookManagerListener, facebookLoginApiErrorListener, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.authenticationComponent.getGraphRequestClient()), Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getJsonParser()));
    }

    /**
     * Unscoped: a new handler is made on every call.
     */
    private EmailSignInScreenEventHandler emailSignInScreenEventHandler() {
      return new EmailSignInScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public void inject(EmailSignInFragment fragment) {
      injectEmailSignInFragment(fragment);
    }

    /**
     * Injects the fragment's members in a fixed sequence. injectEmailSignInFragment calls
     * facebookManager() once, so each injected fragment gets its own manager. The values taken
     * from the parent components are fetched again on each injection.
     */
    @CanIgnoreReturnValue
    private EmailSignInFragment injectEmailSignInFragment(EmailSignInFragment instance) {
      EmailSignInFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.configComponent.getDcgConfigRepository()));
      EmailSignInFragment_MembersInjector.injectMFacebookManager(instance, facebookManager());
      EmailSignInFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.commonComponent.getStringProvider()));
      EmailSignInFragment_MembersInjector.injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandler());
      EmailSignInFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.cMSComponent.getFeatureFlagReader()));
      EmailSignInFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getErrorMetricsEvent()));
      EmailSignInFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImplImpl.analyticsComponent.getTelemetryProvider()));
      return instance;
    }
  }

  private static final class DiscoveryLoginPromptComponentBuilder implements DiscoveryLoginPromptComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private Fragment fragment;

    private DiscoveryLoginPromptComponentBuilder(
        ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public DiscoveryLoginPromptComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * The fragment is mandatory, since the presenter factory depends on it. If it is unset,
     * build() throws IllegalStateException.
     */
    @Override
    public DiscoveryLoginPromptComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DiscoveryLoginPromptComponentImpl(applicationComponentImplImpl, fragment);
    }
  }

  private static final class DiscoveryLoginPromptComponentImpl implements DiscoveryLoginPromptComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private final DiscoveryLoginPromptComponentImpl discoveryLoginPromptComponentImpl = this;

    private Provider<Fragment> fragmentProvider;

    private Provider<DiscoveryLoginPromptViewModel> discoveryLoginPromptViewModelProvider;

    private Provider<DiscoveryLoginPromptPresenter> discoveryLoginPromptPresenterProvider;

    private DiscoveryLoginPromptComponentImpl(
        ApplicationComponentImplImpl applicationComponentImplImpl,
        Fragment fragmentParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;

      initialize(fragmentParam);

    }

    /**
     * Not cached itself. Each call passes the cached presenter through the module's provideAs, so
     * the observer is backed by the same presenter every time.
     */
    private LifecycleObserver provideAs() {
      return DiscoveryLoginPromptModule_ProvideAsFactory.provideAs(discoveryLoginPromptPresenterProvider.get());
    }

    /**
     * Order matters. Each provider passed to a factory must already be assigned, or the factory
     * captures a null provider. So fragmentProvider and the view model provider come before the
     * presenter that uses both.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      // Wraps the caller's fragment as a provider. Every get() returns that exact fragment, which
      // binds this sub-component to one fragment's lifetime.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // DoubleCheck caches the view model, so every get() within this sub-component returns the
      // same instance. A new sub-component built for another fragment gets its own view model.
      this.discoveryLoginPromptViewModelProvider = DoubleCheck.provider(DiscoveryLoginPromptViewModel_Factory.create(applicationComponentImplImpl.getDiscoveryLoginStatusInteractorProvider, applicationComponentImplImpl.getProfileAccountInteractorProvider, applicationComponentImplImpl.userStateInteractorProvider, applicationComponentImplImpl.getFrontDoorPluginProvider, applicationComponentImplImpl.getDcgConfigRepositoryProvider));
      // The presenter is also cached per sub-component. getLoginPromptPresenter() and the
      // lifecycle observer returned by provideAs() therefore wrap the same presenter object.
      this.discoveryLoginPromptPresenterProvider = DoubleCheck.provider(DiscoveryLoginPromptPresenter_Factory.create(fragmentProvider, discoveryLoginPromptViewModelProvider, applicationComponentImplImpl.getStringProvider, applicationComponentImplImpl.getSchedulerProvider, applicationComponentImplImpl.discoveryLoginPromptEventHandlerProvider, applicationComponentImplImpl.getFrontDoorPluginProvider));
    }

    @Override
    public DiscoveryLoginPromptPresenter getLoginPromptPresenter() {
      return discoveryLoginPromptPresenterProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // A new single-element immutable set is built on every call. The set holds the observer
      // produced from the cached presenter.
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  private static final class DiscoveryConfirmationPromptComponentBuilder implements DiscoveryConfirmationPromptComponent.Builder {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private Fragment fragment;

    private DiscoveryConfirmationPromptComponentBuilder(
        ApplicationComponentImplImpl applicationComponentImplImpl) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;
    }

    @Override
    public DiscoveryConfirmationPromptComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * The fragment is mandatory, since the view delegate factory depends on it. If it is unset,
     * build() throws IllegalStateException.
     */
    @Override
    public DiscoveryConfirmationPromptComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DiscoveryConfirmationPromptComponentImpl(applicationComponentImplImpl, fragment);
    }
  }

  private static final class DiscoveryConfirmationPromptComponentImpl implements DiscoveryConfirmationPromptComponent {
    private final ApplicationComponentImplImpl applicationComponentImplImpl;

    private final DiscoveryConfirmationPromptComponentImpl discoveryConfirmationPromptComponentImpl = this;

    private Provider<Fragment> fragmentProvider;

    private Provider<DiscoveryConfirmationPromptViewModel> discoveryConfirmationPromptViewModelProvider;

    private Provider<DiscoveryConfirmationPromptEventHandler> discoveryConfirmationPromptEventHandlerProvider;

    private Provider<DiscoveryConfirmationPromptViewDelegate> discoveryConfirmationPromptViewDelegateProvider;

    private DiscoveryConfirmationPromptComponentImpl(
        ApplicationComponentImplImpl applicationComponentImplImpl,
        Fragment fragmentParam) {
      this.applicationComponentImplImpl = applicationComponentImplImpl;

      initialize(fragmentParam);

    }

    private LifecycleObserver provideAs() {
      return DiscoveryConfirmationPromptModule_ProvideAsFactory.provideAs(discoveryConfirmationPromptViewDelegateProvider.get());
    }

    /**
     * Same ordering rule as the login prompt. The fragment, view model and event handler providers
     * must be assigned before the view delegate factory captures them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      // Returns the exact fragment passed to the builder; no copy is made.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.discoveryConfirmationPromptViewModelProvider = DoubleCheck.provider(DiscoveryConfirmationPromptViewModel_Factory.create(applicationComponentImplImpl.getDcgConfigRepositoryProvider));
      // Not wrapped in DoubleCheck. Every injection through this provider creates a new event
      // handler, unlike the cached view model and delegate.
      this.discoveryConfirmationPromptEventHandlerProvider = DiscoveryConfirmationPromptEventHandler_Factory.create(applicationComponentImplImpl.getUserProfileMetricsEventProvider);
      // The delegate is cached per sub-component. getDiscoveryConfirmationPromptViewDelegate() and
      // the lifecycle observer therefore share one instance.
      this.discoveryConfirmationPromptViewDelegateProvider = DoubleCheck.provider(DiscoveryConfirmationPromptViewDelegate_Factory.create(fragmentProvider, discoveryConfirmationPromptViewModelProvider, applicationComponentImplImpl.getDiscoveryLoginStatusInteractorProvider, applicationComponentImplImpl.getStringProvider, applicationComponentImplImpl.getSchedulerProvider, discoveryConfirmationPromptEventHandlerProvider));
    }

    @Override
    public DiscoveryConfirmationPromptViewDelegate getDiscoveryConfirmationPromptViewDelegate() {
      return discoveryConfirmationPromptViewDelegateProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // A new single-element set is built on every call. Its observer comes from the cached view
      // delegate.
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  // Holds the application-level providers that the sub-components read, such as
  // getDcgConfigRepositoryProvider and getStringProvider. Those providers must be initialised
  // before any sub-component builder is used, because the sub-components capture them while they
  // are being constructed.
  private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
    private Provider<SegmentDownloadsMetricsProvider> bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider;

    private Provider<PersonalisedCollectionScreenDataCollector> bindsHomeScreenDataCollectorProvider;

    private Provider<CacheSearchDataSourceImpl> cacheSearchDataSourceImplProvider;

    private Provider<SearchScreenEventHandler> bindSearchScreenEventHandlerProvider;

    private Provider<AnonymousLoginPolicy> anonymousLoginPolicyProvider;

    private Provider<Policy> bindAnonymousLoginPolicyProvider;

    private Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider;

    private Provider<ChromecastVideoSessionPolicy> chromecastVideoSessionPolicyProvider;

    private Provider<AppLaunchPolicy> appLaunchPolicyProvider;

    private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

    private Provider<HomeRedesignABTestManager> bindHomeRedesignABTestManagerProvider;

    private Provider<ContentOverlayRepositoryInterface> bindContentOverlayRepositoryProvider;

    private Provider<HomeScreenRepository> bindHomeScreenRepositoryProvider;

    private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

    private Provider<CcpaTrackingDelegate> ccpaTrackingDelegateProvider;
  }

  // Public entry point for assembling the application component. Setters may be called in any
  // order and can overwrite earlier values; build() uses whatever was set last.
  public static final class Builder {
    private FoxApiServiceModule foxApiServiceModule;

    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private DataManagerComponent dataManagerComponent;

    private D2cComponent d2cComponent;

    private AnalyticsComponent analyticsComponent;

    private NetworkComponent networkComponent;

    private ProfileComponent profileComponent;

    private AuthenticationComponent authenticationComponent;

    private TveAuthComponent tveAuthComponent;

    private VideoPlayerComponent videoPlayerComponent;

    private FoxEpgComponent foxEpgComponent;

    private IapComponent iapComponent;

    private IapSdkProviderComponent iapSdkProviderComponent;

    private GoogleSignInApplicationComponent googleSignInApplicationComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    public Builder foxApiServiceModule(FoxApiServiceModule foxApiServiceModule) {
      this.foxApiServiceModule = Preconditions.checkNotNull(foxApiServiceModule);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = Preconditions.checkNotNull(dataManagerComponent);
      return this;
    }

    public Builder d2cComponent(D2cComponent d2cComponent) {
      this.d2cComponent = Preconditions.checkNotNull(d2cComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponent) {
      this.profileComponent = Preconditions.checkNotNull(profileComponent);
      return this;
    }

    public Builder authenticationComponent(AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
      return this;
    }

    public Builder tveAuthComponent(TveAuthComponent tveAuthComponent) {
      this.tveAuthComponent = Preconditions.checkNotNull(tveAuthComponent);
      return this;
    }

    public Builder videoPlayerComponent(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = Preconditions.checkNotNull(videoPlayerComponent);
      return this;
    }

    public Builder foxEpgComponent(FoxEpgComponent foxEpgComponent) {
      this.foxEpgComponent = Preconditions.checkNotNull(foxEpgComponent);
      return this;
    }

    public Builder iapComponent(IapComponent iapComponent) {
      this.iapComponent = Preconditions.checkNotNull(iapComponent);
      return this;
    }

    public Builder iapSdkProviderComponent(IapSdkProviderComponent iapSdkProviderComponent) {
      this.iapSdkProviderComponent = Preconditions.checkNotNull(iapSdkProviderComponent);
      return this;
    }

    public Builder googleSignInApplicationComponent(
        GoogleSignInApplicationComponent googleSignInApplicationComponent) {
      this.googleSignInApplicationComponent = Preconditions.checkNotNull(googleSignInApplicationComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * Builds the application component. Only foxApiServiceModule is optional: when unset, a new
     * default instance is created here. Every other dependency must have been set, or
     * checkBuilderRequirement throws IllegalStateException naming the missing class. Each setter
     * already rejects null with a NullPointerException, so a dependency can be missing only if its
     * setter was never called.
     */
    public ApplicationComponentImpl build() {
      // Only the module gets this default. The component dependencies have no fallback and are
      // checked below.
      if (foxApiServiceModule == null) {
        this.foxApiServiceModule = new FoxApiServiceModule();
      }
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      Preconditions.checkBuilderRequirement(d2cComponent, D2cComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(tveAuthComponent, TveAuthComponent.class);
      Preconditions.checkBuilderRequirement(videoPlayerComponent, VideoPlayerComponent.class);
      Preconditions.checkBuilderRequirement(foxEpgComponent, FoxEpgComponent.class);
      Preconditions.checkBuilderRequirement(iapComponent, IapComponent.class);
      Preconditions.checkBuilderRequirement(iapSdkProviderComponent, IapSdkProviderComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInApplicationComponent, GoogleSignInApplicationComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      // The argument order must match the ApplicationComponentImplImpl constructor parameter by
      // parameter. Several of these types are easy to swap by mistake, so check the order whenever
      // a dependency is added or removed.
      return new ApplicationComponentImplImpl(foxApiServiceModule, commonComponent, configComponent, dataManagerComponent, d2cComponent, analyticsComponent, networkComponent, profileComponent, authenticationComponent, tveAuthComponent, videoPlayerComponent, foxEpgComponent, iapComponent, iapSdkProviderComponent, googleSignInApplicationComponent, cMSComponent);
    }
  }
}
