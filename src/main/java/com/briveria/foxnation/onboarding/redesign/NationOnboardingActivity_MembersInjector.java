/*
 * Fills eight dependency fields of a NationOnboardingActivity with values taken from javax.inject
 * Providers. The providers are handed in once, through the constructor or the static create
 * factory, and kept in final fields. injectMembers then calls get() on each provider in a fixed
 * order and passes each result to a static setter that assigns it straight onto the activity. The
 * setters write the activity's fields directly, so those fields must be visible from this package,
 * and none of them hold a value until injectMembers has run.
 */
package com.briveria.foxnation.onboarding.redesign;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.network.dalrero.DalreRoHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NationOnboardingActivity_MembersInjector implements MembersInjector<NationOnboardingActivity> {
  /**
   * The eight provider fields are assigned only in the constructor, so one injector keeps the same
   * bindings for its whole life and can be reused for any number of activities.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<UserStateInteractor> userStateInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  private final Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

  private final Provider<IapInteractor> iapInteractorProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  /**
   * The arguments are positional and the same as in create. Each has a distinct type, so passing
   * them in the wrong order fails to compile rather than wiring the wrong dependency.
   */
  public NationOnboardingActivity_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<IapInteractor> iapInteractorProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.userStateInteractorProvider = userStateInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
    this.telemetryStartUpTimeTrackerProvider = telemetryStartUpTimeTrackerProvider;
    this.iapInteractorProvider = iapInteractorProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  /**
   * Only forwards to the constructor. No provider is asked for a value here, so nothing is built
   * until injectMembers runs.
   */
  public static MembersInjector<NationOnboardingActivity> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<IapInteractor> iapInteractorProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new NationOnboardingActivity_MembersInjector(dcgConfigRepositoryProvider, d2CScreenRepositoryProvider, userStateInteractorProvider, authManagerProvider, dalreRoHelperProvider, telemetryStartUpTimeTrackerProvider, iapInteractorProvider, errorMetricsEventProvider);
  }

  @Override
  public void injectMembers(NationOnboardingActivity instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    injectUserStateInteractor(instance, userStateInteractorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
    injectTelemetryStartUpTimeTracker(instance, telemetryStartUpTimeTrackerProvider.get());
    injectIapInteractor(instance, iapInteractorProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
  }

  /**
   * The annotation string names the target field by its fully qualified name. It must match the
   * field the method body assigns.
   */
  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity.dcgConfigRepository")
  public static void injectDcgConfigRepository(NationOnboardingActivity instance,
      DcgConfigRepository dcgConfigRepository) {
    // A plain assignment with no null check, so a null returned by the provider is stored as it
    // is.
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity.d2CScreenRepository")
  public static void injectD2CScreenRepository(NationOnboardingActivity instance,
      D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity.userStateInteractor")
  public static void injectUserStateInteractor(NationOnboardingActivity instance,
      UserStateInteractor userStateInteractor) {
    instance.userStateInteractor = userStateInteractor;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity.authManager")
  public static void injectAuthManager(NationOnboardingActivity instance, AuthManager authManager) {
    // Like every setter here, this is static and touches only the one field. A caller can set a
    // single dependency without building an injector or any other provider.
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity.dalreRoHelper")
  public static void injectDalreRoHelper(NationOnboardingActivity instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity.telemetryStartUpTimeTracker")
  public static void injectTelemetryStartUpTimeTracker(NationOnboardingActivity instance,
      TelemetryStartUpTimeTracker telemetryStartUpTimeTracker) {
    instance.telemetryStartUpTimeTracker = telemetryStartUpTimeTracker;
  }

  /**
   * The field and the parameter are both spelled IapInteractor with a capital I. The signature
   * string keeps that spelling so it matches the field being written.
   */
  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity.IapInteractor")
  public static void injectIapInteractor(NationOnboardingActivity instance,
      IapInteractor IapInteractor) {
    instance.IapInteractor = IapInteractor;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity.errorMetricsEvent")
  public static void injectErrorMetricsEvent(NationOnboardingActivity instance,
      ErrorMetricsEvent errorMetricsEvent) {
    // The last setter that injectMembers calls. The error metrics field is therefore the final one
    // filled, after all the other seven.
    instance.errorMetricsEvent = errorMetricsEvent;
  }
}
