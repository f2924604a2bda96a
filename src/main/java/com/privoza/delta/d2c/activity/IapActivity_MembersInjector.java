/*
 * Fills nine dependency fields of an IapActivity after the object exists, using Dagger field
 * injection. The constructor or create stores one provider per field; injectMembers then resolves
 * each provider once, from the config manager through to the onboarding instrumentation, and
 * writes the result through a static inject method. Those static methods assign the field
 * directly, so the IapActivity fields must be visible from this package, and each can also be
 * called on its own to set a single field. No value is checked or cached here.
 */
package com.privoza.delta.d2c.activity;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.d2c.eventhandler.IapEventHandler;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The empty qualifier metadata records that none of the injected fields carries a qualifier.
 */
@DaggerGenerated
@QualifierMetadata
public final class IapActivity_MembersInjector implements MembersInjector<IapActivity> {
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  private final Provider<D2CScreenRepository> d2cScreenRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserStateInteractor> userStateInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  private final Provider<IapEventHandler> eventHandlerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<OnBoardingInstrumentation> onBoardingInstrumentationProvider;

  /**
   * Stores the nine providers without calling them; nothing is resolved until injectMembers runs.
   */
  public IapActivity_MembersInjector(Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<D2CScreenRepository> d2cScreenRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<IapEventHandler> eventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<OnBoardingInstrumentation> onBoardingInstrumentationProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.d2cScreenRepositoryProvider = d2cScreenRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userStateInteractorProvider = userStateInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.onBoardingInstrumentationProvider = onBoardingInstrumentationProvider;
  }

  /**
   * Returns the MembersInjector interface type so callers depend only on it; otherwise the same as
   * the constructor.
   */
  public static MembersInjector<IapActivity> create(
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<D2CScreenRepository> d2cScreenRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<IapEventHandler> eventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<OnBoardingInstrumentation> onBoardingInstrumentationProvider) {
    return new IapActivity_MembersInjector(dcgConfigManagerProvider, d2cScreenRepositoryProvider, profileRepositoryProvider, userStateInteractorProvider, profileAccountInteractorProvider, dalreRoHelperProvider, eventHandlerProvider, errorMetricsEventProvider, onBoardingInstrumentationProvider);
  }

  /**
   * Each call asks every provider again and overwrites the fields, so injecting the same activity
   * twice replaces earlier values with what the providers return now. Fields are written in this
   * order; if a provider throws, the fields before it are already set and those after keep their
   * previous values.
   */
  @Override
  public void injectMembers(IapActivity instance) {
    injectDcgConfigManager(instance, dcgConfigManagerProvider.get());
    injectD2cScreenRepository(instance, d2cScreenRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectUserStateInteractor(instance, userStateInteractorProvider.get());
    injectProfileAccountInteractor(instance, profileAccountInteractorProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
    injectEventHandler(instance, eventHandlerProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectOnBoardingInstrumentation(instance, onBoardingInstrumentationProvider.get());
  }

  /**
   * The annotation names the target field by its fully qualified path; the method assigns without
   * a null check, so passing null clears the field.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.dcgConfigManager")
  public static void injectDcgConfigManager(IapActivity instance,
      DcgConfigManager dcgConfigManager) {
    instance.dcgConfigManager = dcgConfigManager;
  }

  /**
   * Direct assignment of the screen repository field, with no null check.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.d2cScreenRepository")
  public static void injectD2cScreenRepository(IapActivity instance,
      D2CScreenRepository d2cScreenRepository) {
    instance.d2cScreenRepository = d2cScreenRepository;
  }

  /**
   * Sets the profile repository field; a later call replaces the earlier value.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.profileRepository")
  public static void injectProfileRepository(IapActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  /**
   * Sets the user-state interactor field the same direct way.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.userStateInteractor")
  public static void injectUserStateInteractor(IapActivity instance,
      UserStateInteractor userStateInteractor) {
    instance.userStateInteractor = userStateInteractor;
  }

  /**
   * Sets the profile account interactor field; the field must not be private, since it is written
   * from this class.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.profileAccountInteractor")
  public static void injectProfileAccountInteractor(IapActivity instance,
      ProfileAccountInteractor profileAccountInteractor) {
    instance.profileAccountInteractor = profileAccountInteractor;
  }

  /**
   * Sets the DalreRoHelper field directly.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.dalreRoHelper")
  public static void injectDalreRoHelper(IapActivity instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }

  /**
   * Sets the event handler field; the annotation ties this method to IapActivity.eventHandler.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.eventHandler")
  public static void injectEventHandler(IapActivity instance, IapEventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  /**
   * Sets the error metrics field; null is stored as given.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.errorMetricsEvent")
  public static void injectErrorMetricsEvent(IapActivity instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  /**
   * Sets the last field in the injectMembers sequence, so it is written only if every earlier
   * provider succeeded.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.onBoardingInstrumentation")
  public static void injectOnBoardingInstrumentation(IapActivity instance,
      OnBoardingInstrumentation onBoardingInstrumentation) {
    instance.onBoardingInstrumentation = onBoardingInstrumentation;
  }
}
