/*
 * Fills the injectable fields of an existing MainActivity instance. The constructor and create()
 * store twenty-six providers, one for each field. injectMembers then calls get() on every provider
 * in a fixed order and hands each value to a matching static inject method, which writes it
 * straight into the activity's field. Because the fields are assigned directly, they must stay
 * visible to this package. Values are fetched again on every injectMembers call, and whether that
 * yields fresh objects depends on how each provider is scoped.
 */
package com.privoza.delta.main;

import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.HomeScreenInstrumentation;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.auth.SignUpViewModel;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.ForActivity;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.epg.inject.EpgComponent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.main.bottomNavigation.BottomNavigationHandler;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource;
import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import java.util.Set;

import javax.inject.Provider;

@QualifierMetadata(
    "com.privoza.delta.common.inject.ForActivity"
)
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Each field holds a Provider rather than a value, so nothing is resolved until injectMembers
  // runs. The twenty-six fields map one-to-one, in the same order, onto the activity fields set
  // below.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StoreConfigurationAdapter> storeConfigAdapterProvider;

  // Provides a Single wrapping the ProfileManager. The activity receives the Single itself and
  // obtains the manager only by subscribing to it.
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<StartupMetricsFacade> startupMetricsFacadeProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  // Supplies the whole set bound under the ForActivity qualifier as a single value. Its contents
  // are decided by whatever bindings contribute to that key.
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<Bus> busProvider;

  private final Provider<RelayingFoxPlayerEventSource> foxPlayerEventSourceProvider;

  private final Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  private final Provider<MpfFoxClientProperties> mpfFoxClientPropertiesProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<FragmentFactory> fragmentFactoryProvider;

  // Provides a builder, not a built component, so the activity decides when, and with what inputs,
  // the EpgComponent is created.
  private final Provider<EpgComponent.Builder> epgComponentBuilderProvider;

  // Despite its name, this field is a Provider of StringProvider. Calling get() on it yields the
  // StringProvider that is assigned to the activity.
  private final Provider<StringProvider> stringProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  // Likewise a Provider of SchedulerProvider, not a SchedulerProvider itself. Its get() result is
  // what injectSchedulerProvider stores.
  private final Provider<SchedulerProvider> schedulerProvider;

  // The sign-in and sign-up view models come from separate providers and are written into two
  // independent fields.
  private final Provider<SignInViewModel> signInViewModelProvider;

  private final Provider<SignUpViewModel> signUpViewModelProvider;

  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  private final Provider<HomeScreenInstrumentation> homeScreenInstrumentationProvider;

  private final Provider<BottomNavigationHandler> bottomNavigationHandlerProvider;

  // Only stores its arguments. No provider is called or checked for null here, so a null provider
  // surfaces as a NullPointerException on the first injectMembers call.
  public MainActivity_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StoreConfigurationAdapter> storeConfigAdapterProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<StartupMetricsFacade> startupMetricsFacadeProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider, Provider<Bus> busProvider,
      Provider<RelayingFoxPlayerEventSource> foxPlayerEventSourceProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<MpfFoxClientProperties> mpfFoxClientPropertiesProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<FragmentFactory> fragmentFactoryProvider,
      Provider<EpgComponent.Builder> epgComponentBuilderProvider,
      Provider<StringProvider> stringProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> signUpViewModelProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<HomeScreenInstrumentation> homeScreenInstrumentationProvider,
      Provider<BottomNavigationHandler> bottomNavigationHandlerProvider) {
    // The providers are final and kept for the injector's whole lifetime, so one injector can
    // serve several MainActivity instances, each injectMembers call fetching its own values.
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.storeConfigAdapterProvider = storeConfigAdapterProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.startupMetricsFacadeProvider = startupMetricsFacadeProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.lifecycleObserversProvider = lifecycleObserversProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.busProvider = busProvider;
    this.foxPlayerEventSourceProvider = foxPlayerEventSourceProvider;
    this.discoveryFullscreenInteractorProvider = discoveryFullscreenInteractorProvider;
    this.mpfFoxClientPropertiesProvider = mpfFoxClientPropertiesProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.epgComponentBuilderProvider = epgComponentBuilderProvider;
    this.stringProvider = stringProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.schedulerProvider = schedulerProvider;
    this.signInViewModelProvider = signInViewModelProvider;
    this.signUpViewModelProvider = signUpViewModelProvider;
    this.homeAnalyticsProvider = homeAnalyticsProvider;
    this.homeScreenInstrumentationProvider = homeScreenInstrumentationProvider;
    this.bottomNavigationHandlerProvider = bottomNavigationHandlerProvider;
  }

  // Arguments are passed positionally in the constructor's order. Each of the twenty-six provider
  // types appears only once, so a swapped pair fails to compile rather than injecting the wrong
  // value. The return type is the MembersInjector interface, so callers need not refer to this
  // class.
  public static MembersInjector<MainActivity> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StoreConfigurationAdapter> storeConfigAdapterProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<StartupMetricsFacade> startupMetricsFacadeProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider, Provider<Bus> busProvider,
      Provider<RelayingFoxPlayerEventSource> foxPlayerEventSourceProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<MpfFoxClientProperties> mpfFoxClientPropertiesProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<FragmentFactory> fragmentFactoryProvider,
      Provider<EpgComponent.Builder> epgComponentBuilderProvider,
      Provider<StringProvider> stringProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> signUpViewModelProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<HomeScreenInstrumentation> homeScreenInstrumentationProvider,
      Provider<BottomNavigationHandler> bottomNavigationHandlerProvider) {
    return new MainActivity_MembersInjector(dcgConfigRepositoryProvider, storeConfigAdapterProvider, profileManagerProvider, authManagerProvider, torleRioFacadeProvider, startupMetricsFacadeProvider, favoritesRepositoryProvider, playerRepositoryProvider, lifecycleObserversProvider, ccpaRepositoryProvider, busProvider, foxPlayerEventSourceProvider, discoveryFullscreenInteractorProvider, mpfFoxClientPropertiesProvider, mainViewModelProvider, fragmentFactoryProvider, epgComponentBuilderProvider, stringProvider, featureFlagReaderProvider, frontDoorPluginProvider, schedulerProvider, signInViewModelProvider, signUpViewModelProvider, homeAnalyticsProvider, homeScreenInstrumentationProvider, bottomNavigationHandlerProvider);
  }

  // Each provider's get() is called exactly once per invocation, and its result is written before
  // the next provider is asked. If one provider throws, the fields earlier in the sequence are
  // already set and the later ones keep their previous values. No value is checked for null, so a
  // provider returning null leaves that field null.
  @Override
  public void injectMembers(MainActivity instance) {
    // Nothing in this method makes a later field depend on an earlier one, so the order matters
    // only when a provider throws.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectStoreConfigAdapter(instance, storeConfigAdapterProvider.get());
    // Only the Single is stored; nothing here subscribes to it.
    injectProfileManager(instance, profileManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectTorleRioFacade(instance, torleRioFacadeProvider.get());
    injectStartupMetricsFacade(instance, startupMetricsFacadeProvider.get());
    injectFavoritesRepository(instance, favoritesRepositoryProvider.get());
    injectPlayerRepository(instance, playerRepositoryProvider.get());
    // The ForActivity qualifier on injectLifecycleObservers marks which Set binding this is. An
    // unqualified Set of LifecycleObserver would be a different key and would not be used here.
    injectLifecycleObservers(instance, lifecycleObserversProvider.get());
    injectCcpaRepository(instance, ccpaRepositoryProvider.get());
    injectBus(instance, busProvider.get());
    injectFoxPlayerEventSource(instance, foxPlayerEventSourceProvider.get());
    injectDiscoveryFullscreenInteractor(instance, discoveryFullscreenInteractorProvider.get());
    injectMpfFoxClientProperties(instance, mpfFoxClientPropertiesProvider.get());
    // The activity gets a MainViewModel instance directly here, separate from the
    // MainViewModel.Factory binding that MainViewModel_Factory_Factory supplies.
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectEpgComponentBuilder(instance, epgComponentBuilderProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectSignInViewModel(instance, signInViewModelProvider.get());
    injectSignUpViewModel(instance, signUpViewModelProvider.get());
    injectHomeAnalytics(instance, homeAnalyticsProvider.get());
    injectHomeScreenInstrumentation(instance, homeScreenInstrumentationProvider.get());
    // This is the last value written, so once this line returns, all twenty-six fields have been
    // assigned.
    injectBottomNavigationHandler(instance, bottomNavigationHandlerProvider.get());
  }

  // Each static inject method writes one field with no checks and can be called on its own, for
  // example to set a single dependency without running the whole injectMembers sequence. The
  // InjectedFieldSignature names the exact field written.
  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.dcgConfigRepository")
  public static void injectDcgConfigRepository(MainActivity instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.storeConfigAdapter")
  public static void injectStoreConfigAdapter(MainActivity instance,
      StoreConfigurationAdapter storeConfigAdapter) {
    instance.storeConfigAdapter = storeConfigAdapter;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.profileManager")
  public static void injectProfileManager(MainActivity instance,
      Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.authManager")
  public static void injectAuthManager(MainActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.torleRioFacade")
  public static void injectTorleRioFacade(MainActivity instance,
      TorleRioFacade torleRioFacade) {
    instance.torleRioFacade = torleRioFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.startupMetricsFacade")
  public static void injectStartupMetricsFacade(MainActivity instance,
      StartupMetricsFacade startupMetricsFacade) {
    instance.startupMetricsFacade = startupMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.favoritesRepository")
  public static void injectFavoritesRepository(MainActivity instance,
      FavoritesRepository favoritesRepository) {
    instance.favoritesRepository = favoritesRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.playerRepository")
  public static void injectPlayerRepository(MainActivity instance,
      PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  @ForActivity
  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.lifecycleObservers")
  public static void injectLifecycleObservers(MainActivity instance,
      Set<LifecycleObserver> lifecycleObservers) {
    // Stores whatever Set the caller passes, with no filtering or copying in this method.
    instance.lifecycleObservers = lifecycleObservers;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.ccpaRepository")
  public static void injectCcpaRepository(MainActivity instance,
      CcpaRepository ccpaRepository) {
    instance.ccpaRepository = ccpaRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.bus")
  public static void injectBus(MainActivity instance, Bus bus) {
    // The Bus is only stored; registering the activity as a subscriber is not part of injection.
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.foxPlayerEventSource")
  public static void injectFoxPlayerEventSource(MainActivity instance,
      RelayingFoxPlayerEventSource foxPlayerEventSource) {
    instance.foxPlayerEventSource = foxPlayerEventSource;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.discoveryFullscreenInteractor")
  public static void injectDiscoveryFullscreenInteractor(MainActivity instance,
      DiscoveryFullscreenInteractor discoveryFullscreenInteractor) {
    instance.discoveryFullscreenInteractor = discoveryFullscreenInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.mpfFoxClientProperties")
  public static void injectMpfFoxClientProperties(MainActivity instance,
      MpfFoxClientProperties mpfFoxClientProperties) {
    instance.mpfFoxClientProperties = mpfFoxClientProperties;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.mainViewModel")
  public static void injectMainViewModel(MainActivity instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.fragmentFactory")
  public static void injectFragmentFactory(MainActivity instance, FragmentFactory fragmentFactory) {
    // Assigning this field does not install the factory into the activity's FragmentManager. That
    // takes a separate setFragmentFactory call.
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.epgComponentBuilder")
  public static void injectEpgComponentBuilder(MainActivity instance,
      EpgComponent.Builder epgComponentBuilder) {
    // Stores the builder unused; no EpgComponent exists until the activity calls build on it.
    instance.epgComponentBuilder = epgComponentBuilder;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.stringProvider")
  public static void injectStringProvider(MainActivity instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.featureFlagReader")
  public static void injectFeatureFlagReader(MainActivity instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.frontDoorPlugin")
  public static void injectFrontDoorPlugin(MainActivity instance,
      FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.schedulerProvider")
  public static void injectSchedulerProvider(MainActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.signInViewModel")
  public static void injectSignInViewModel(MainActivity instance,
      SignInViewModel signInViewModel) {
    instance.signInViewModel = signInViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.signUpViewModel")
  public static void injectSignUpViewModel(MainActivity instance,
      SignUpViewModel signUpViewModel) {
    instance.signUpViewModel = signUpViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.homeAnalytics")
  public static void injectHomeAnalytics(MainActivity instance, HomeAnalytics homeAnalytics) {
    instance.homeAnalytics = homeAnalytics;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.homeScreenInstrumentation")
  public static void injectHomeScreenInstrumentation(MainActivity instance,
      HomeScreenInstrumentation homeScreenInstrumentation) {
    instance.homeScreenInstrumentation = homeScreenInstrumentation;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.bottomNavigationHandler")
  public static void injectBottomNavigationHandler(MainActivity instance,
      BottomNavigationHandler bottomNavigationHandler) {
    instance.bottomNavigationHandler = bottomNavigationHandler;
  }
}
