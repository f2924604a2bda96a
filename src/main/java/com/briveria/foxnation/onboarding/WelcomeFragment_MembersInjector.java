/*
 * Fills the injectable fields of an existing WelcomeFragment. The constructor and create store
 * twelve providers, one per field; injectMembers calls each provider's get() once and writes the
 * result into the matching field through a static inject method. Those static methods take the
 * fragment and an already obtained value, so a caller can set one field without building this
 * injector. Because the writes are plain field assignments from this package, the fields on
 * WelcomeFragment must stay non-private, non-final and named as in the annotations.
 */
package com.briveria.foxnation.onboarding;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.home.HomeScreenCategoriesCache;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.briveria.foxnation.eventhandler.MvpdLoginScreenEventHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  /**
   * Each provider field pairs with exactly one WelcomeFragment field and one inject method; adding
   * a dependency means adding it to the fields, the constructor, create, injectMembers and a new
   * static method together.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<WelcomeScreenRepository> welcomeScreenRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  private final Provider<MvpdLoginScreenEventHandler> mvpdLoginEventHandlerProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private final Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  private final Provider<ABHelper> abHelperProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  /**
   * Parameters arrive in the same order as the fields and as the calls in injectMembers; since all
   * twelve types differ, a reordered argument at a call site fails to compile rather than silently
   * swapping dependencies.
   */
  public WelcomeFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<WelcomeScreenRepository> welcomeScreenRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<MvpdLoginScreenEventHandler> mvpdLoginEventHandlerProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<ABHelper> abHelperProvider, Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    // Only the providers are stored; no get() runs here, so constructing the injector creates none
    // of the dependencies.
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.welcomeScreenRepositoryProvider = welcomeScreenRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
    this.mvpdLoginEventHandlerProvider = mvpdLoginEventHandlerProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.telemetryStartUpTimeTrackerProvider = telemetryStartUpTimeTrackerProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.abHelperProvider = abHelperProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.homeScreenCategoriesCacheProvider = homeScreenCategoriesCacheProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
   * this class.
   */
  public static MembersInjector<WelcomeFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<WelcomeScreenRepository> welcomeScreenRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<MvpdLoginScreenEventHandler> mvpdLoginEventHandlerProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<ABHelper> abHelperProvider, Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    // Passes the providers positionally to the constructor with no checks, so a null provider is
    // only noticed when injectMembers calls get() on it.
    return new WelcomeFragment_MembersInjector(dcgConfigRepositoryProvider, welcomeScreenRepositoryProvider, authManagerProvider, dalreRoHelperProvider, mvpdLoginEventHandlerProvider, discoveryLoginStatusInteractorProvider, telemetryStartUpTimeTrackerProvider, appLaunchInteractorProvider, abHelperProvider, featureFlagReaderProvider, homeScreenCategoriesCacheProvider, errorMetricsEventProvider);
  }

  /**
   * Fields are set one at a time in this fixed order, and each provider's get() runs right before
   * its own field is written. If a provider throws, the fields before it are already set and the
   * ones after it keep their old values.
   */
  @Override
  public void injectMembers(WelcomeFragment instance) {
    // The argument is evaluated before the assignment inside injectDcgConfigRepository, so with a
    // null fragment this provider is still queried and then the write throws NullPointerException.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectWelcomeScreenRepository(instance, welcomeScreenRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
    // The handler comes from mvpdLoginEventHandlerProvider; if that provider is backed by one of
    // the factories that call new on every get(), each fragment gets its own handler.
    injectMvpdLoginEventHandler(instance, mvpdLoginEventHandlerProvider.get());
    injectDiscoveryLoginStatusInteractor(instance, discoveryLoginStatusInteractorProvider.get());
    injectTelemetryStartUpTimeTracker(instance, telemetryStartUpTimeTrackerProvider.get());
    injectAppLaunchInteractor(instance, appLaunchInteractorProvider.get());
    injectAbHelper(instance, abHelperProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectHomeScreenCategoriesCache(instance, homeScreenCategoriesCacheProvider.get());
    // Values are stored exactly as the providers return them; nothing here checks for null, and
    // calling injectMembers again on the same fragment overwrites every field with newly fetched
    // values.
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
  }

  /**
   * Each static inject method is a bare field write; the annotation records the fully qualified
   * field it targets, so renaming that field on WelcomeFragment requires changing both the
   * annotation string and the assignment.
   */
  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(WelcomeFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.welcomeScreenRepository")
  public static void injectWelcomeScreenRepository(WelcomeFragment instance,
      WelcomeScreenRepository welcomeScreenRepository) {
    instance.welcomeScreenRepository = welcomeScreenRepository;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.authManager")
  public static void injectAuthManager(WelcomeFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.dalreRoHelper")
  public static void injectDalreRoHelper(WelcomeFragment instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.mvpdLoginEventHandler")
  public static void injectMvpdLoginEventHandler(WelcomeFragment instance,
      MvpdLoginScreenEventHandler mvpdLoginEventHandler) {
    instance.mvpdLoginEventHandler = mvpdLoginEventHandler;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.discoveryLoginStatusInteractor")
  public static void injectDiscoveryLoginStatusInteractor(WelcomeFragment instance,
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor) {
    instance.discoveryLoginStatusInteractor = discoveryLoginStatusInteractor;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.telemetryStartUpTimeTracker")
  public static void injectTelemetryStartUpTimeTracker(WelcomeFragment instance,
      TelemetryStartUpTimeTracker telemetryStartUpTimeTracker) {
    instance.telemetryStartUpTimeTracker = telemetryStartUpTimeTracker;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.appLaunchInteractor")
  public static void injectAppLaunchInteractor(WelcomeFragment instance,
      AppLaunchInteractor appLaunchInteractor) {
    instance.appLaunchInteractor = appLaunchInteractor;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.abHelper")
  public static void injectAbHelper(WelcomeFragment instance, ABHelper abHelper) {
    instance.abHelper = abHelper;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.featureFlagReader")
  public static void injectFeatureFlagReader(WelcomeFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.homeScreenCategoriesCache")
  public static void injectHomeScreenCategoriesCache(WelcomeFragment instance,
      HomeScreenCategoriesCache homeScreenCategoriesCache) {
    instance.homeScreenCategoriesCache = homeScreenCategoriesCache;
  }

  /**
   * Last field written, so a failure in any earlier provider leaves this one at its previous
   * value.
   */
  @InjectedFieldSignature("com.briveria.foxnation.onboarding.WelcomeFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(WelcomeFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }
}
