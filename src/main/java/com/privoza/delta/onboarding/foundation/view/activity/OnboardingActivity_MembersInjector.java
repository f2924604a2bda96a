/*
 * Fills the injectable fields of an OnboardingActivity from twelve javax.inject Providers,
 * implementing Dagger's MembersInjector contract. The constructor, or the static create factory,
 * stores one Provider per dependency. injectMembers then calls get() once on each Provider and
 * passes the result to a matching public static inject method, which writes it straight into the
 * activity's field. Because those static methods are public, other Dagger code can set a single
 * field without building this object. Nothing is cached here, so every injectMembers call asks
 * each Provider again, and the binding's scope decides whether an object is fresh or shared.
 */
package com.privoza.delta.onboarding.foundation.view.activity;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  /**
   * Each Provider field is final and set once in the constructor. The object holds no other state,
   * so one instance can inject any number of activities.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  private final Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

  /**
   * The binding is a Single<ProfileManager>, not a ProfileManager, and the same holds for the
   * network manager below. The activity receives the Single itself and must subscribe to it to
   * obtain the manager.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DeepLinkNavigationProvider> deepLinkNavigationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AppUpdateInteractor> appUpdateInteractorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Parameters must stay in the same order as in create, which forwards them positionally.
   */
  public OnboardingActivity_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DeepLinkNavigationProvider> deepLinkNavigationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<Bus> busProvider,
      Provider<StringProvider> stringProvider,
      Provider<AppUpdateInteractor> appUpdateInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.telemetryStartUpTimeTrackerProvider = telemetryStartUpTimeTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.deepLinkNavigationProvider = deepLinkNavigationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.busProvider = busProvider;
    this.stringProvider = stringProvider;
    this.appUpdateInteractorProvider = appUpdateInteractorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  /**
   * Static factory that only forwards its twelve arguments, in order, to the constructor.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DeepLinkNavigationProvider> deepLinkNavigationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<Bus> busProvider,
      Provider<StringProvider> stringProvider,
      Provider<AppUpdateInteractor> appUpdateInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new OnboardingActivity_MembersInjector(dcgConfigRepositoryProvider, appLaunchInteractorProvider, telemetryStartUpTimeTrackerProvider, profileManagerProvider, networkManagerProvider, deepLinkNavigationProvider, dataManagerProvider, authManagerProvider, busProvider, stringProvider, appUpdateInteractorProvider, featureFlagReaderProvider);
  }

  /**
   * Runs the twelve assignments in a fixed order. If a Provider throws, injection stops partway
   * and the later fields keep their defaults (null). No null check is made, so a Provider that
   * returns null leaves that field null.
   */
  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectAppLaunchInteractor(instance, appLaunchInteractorProvider.get());
    injectTelemetryStartUpTimeTracker(instance, telemetryStartUpTimeTrackerProvider.get());
    // This line does not subscribe to the Single it gets, so injection does not wait for a profile
    // manager to load.
    injectProfileManager(instance, profileManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDeepLinkNavigationProvider(instance, deepLinkNavigationProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectAppUpdateInteractor(instance, appUpdateInteractorProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.dcgConfigRepository")
  public static void injectDcgConfigRepository(OnboardingActivity instance,
      DcgConfigRepository dcgConfigRepository) {
    // This direct assignment, like each one below, needs the target field in OnboardingActivity to
    // be non-private. That class shares this package, so making any of those fields private stops
    // this class from compiling.
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.appLaunchInteractor")
  public static void injectAppLaunchInteractor(OnboardingActivity instance,
      AppLaunchInteractor appLaunchInteractor) {
    instance.appLaunchInteractor = appLaunchInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.telemetryStartUpTimeTracker")
  public static void injectTelemetryStartUpTimeTracker(OnboardingActivity instance,
      TelemetryStartUpTimeTracker telemetryStartUpTimeTracker) {
    instance.telemetryStartUpTimeTracker = telemetryStartUpTimeTracker;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.profileManager")
  public static void injectProfileManager(OnboardingActivity instance,
      Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.networkManager")
  public static void injectNetworkManager(OnboardingActivity instance,
      Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.deepLinkNavigationProvider")
  public static void injectDeepLinkNavigationProvider(OnboardingActivity instance,
      DeepLinkNavigationProvider deepLinkNavigationProvider) {
    instance.deepLinkNavigationProvider = deepLinkNavigationProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.dataManager")
  public static void injectDataManager(OnboardingActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.authManager")
  public static void injectAuthManager(OnboardingActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Only the Bus instance is stored. Nothing here registers the activity on it.
   */
  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.bus")
  public static void injectBus(OnboardingActivity instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.stringProvider")
  public static void injectStringProvider(OnboardingActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.appUpdateInteractor")
  public static void injectAppUpdateInteractor(OnboardingActivity instance,
      AppUpdateInteractor appUpdateInteractor) {
    instance.appUpdateInteractor = appUpdateInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.featureFlagReader")
  public static void injectFeatureFlagReader(OnboardingActivity instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }
}
