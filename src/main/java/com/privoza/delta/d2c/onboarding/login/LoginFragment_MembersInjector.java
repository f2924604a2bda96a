/*
 * Fills four fields of an existing LoginFragment: a DcgConfigRepository, a D2CScreenRepository, a
 * LoginScreenEventHandler and an ErrorMetricsEvent, each taken from a Dagger provider. The
 * constructor and create only store the providers. Each injectMembers call then resolves them in a
 * fixed order and passes each value to a static setter that writes the field directly. The setters
 * can also be used alone to set one field.
 */
package com.privoza.delta.d2c.onboarding.login;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler;
import com.privoza.delta.datamanager.D2CScreenRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * None of these providers is resolved until injectMembers runs, and each is asked again on every
   * call; no value is cached here.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<LoginScreenEventHandler> loginScreenEventHandlerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  /**
   * Stores the four providers in fields whose order matches the setter calls in injectMembers.
   */
  public LoginFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<LoginScreenEventHandler> loginScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.loginScreenEventHandlerProvider = loginScreenEventHandlerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  /**
   * Forwards the providers in the same order to the constructor. Because each type is distinct, a
   * swap fails to compile.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<LoginScreenEventHandler> loginScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new LoginFragment_MembersInjector(dcgConfigRepositoryProvider, d2CScreenRepositoryProvider, loginScreenEventHandlerProvider, errorMetricsEventProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    injectLoginScreenEventHandler(instance, loginScreenEventHandlerProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
  }

  /**
   * Writes the field directly, so LoginFragment's field must be visible from this package. A null
   * value is stored without any check.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.login.LoginFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(LoginFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.login.LoginFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(LoginFragment instance,
      D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  /**
   * The annotation string must name the exact field assigned below; renaming the field in
   * LoginFragment requires updating both.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.login.LoginFragment.loginScreenEventHandler")
  public static void injectLoginScreenEventHandler(LoginFragment instance,
      LoginScreenEventHandler loginScreenEventHandler) {
    instance.loginScreenEventHandler = loginScreenEventHandler;
  }

  /**
   * This is the last field written by injectMembers, so it is the first left unset if an earlier
   * provider fails.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.login.LoginFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(LoginFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }
}
