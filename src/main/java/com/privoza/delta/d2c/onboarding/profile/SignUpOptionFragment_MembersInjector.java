/*
 * Fills the dependency fields of a SignUpOptionFragment from four providers held by this injector.
 * The constructor or create stores the providers once. Each injectMembers call then asks every
 * provider for a value with get() and hands it to a static inject method that assigns one fragment
 * field. The static methods can also be called alone, with a value already in hand, to set a
 * single field.
 */
package com.privoza.delta.d2c.onboarding.profile;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.network.dalrero.DalreRoHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SignUpOptionFragment_MembersInjector implements MembersInjector<SignUpOptionFragment> {
  /**
   * Supplies the fragment's d2CScreenRepository; it is read again on every injectMembers call, not
   * once at construction.
   */
  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  private final Provider<SignUpOptionScreenEventHandler> signUpOptionScreenEventHandlerProvider;

  private final Provider<ErrorMetricsEvent> eventMetricsEventProvider;

  public SignUpOptionFragment_MembersInjector(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<SignUpOptionScreenEventHandler> signUpOptionScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> eventMetricsEventProvider) {
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
    this.signUpOptionScreenEventHandlerProvider = signUpOptionScreenEventHandlerProvider;
    this.eventMetricsEventProvider = eventMetricsEventProvider;
  }

  public static MembersInjector<SignUpOptionFragment> create(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<SignUpOptionScreenEventHandler> signUpOptionScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> eventMetricsEventProvider) {
    return new SignUpOptionFragment_MembersInjector(d2CScreenRepositoryProvider, dalreRoHelperProvider, signUpOptionScreenEventHandlerProvider, eventMetricsEventProvider);
  }

  /**
   * The order is fixed: repository, helper, event handler, then error metrics. If one provider's
   * get() throws, the fields set before it keep their new values and the rest keep whatever they
   * held before.
   */
  @Override
  public void injectMembers(SignUpOptionFragment instance) {
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
    injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandlerProvider.get());
    injectEventMetricsEvent(instance, eventMetricsEventProvider.get());
  }

  /**
   * Assigns straight to the fragment field, so that field must stay visible to this package; if
   * the field is renamed, the annotation string must name the same field.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(SignUpOptionFragment instance,
      D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment.dalreRoHelper")
  public static void injectDalreRoHelper(SignUpOptionFragment instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment.signUpOptionScreenEventHandler")
  public static void injectSignUpOptionScreenEventHandler(SignUpOptionFragment instance,
      SignUpOptionScreenEventHandler signUpOptionScreenEventHandler) {
    instance.signUpOptionScreenEventHandler = signUpOptionScreenEventHandler;
  }

  /**
   * The field eventMetricsEvent receives an ErrorMetricsEvent. A null instance fails here with a
   * NullPointerException, as it does in every inject method.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment.eventMetricsEvent")
  public static void injectEventMetricsEvent(SignUpOptionFragment instance,
      ErrorMetricsEvent eventMetricsEvent) {
    instance.eventMetricsEvent = eventMetricsEvent;
  }
}
