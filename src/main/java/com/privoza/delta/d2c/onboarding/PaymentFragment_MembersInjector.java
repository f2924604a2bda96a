/*
 * Fills ten fields of an existing PaymentFragment, using Dagger providers captured when the
 * injector is built. Each injectMembers call asks every provider for a value with get() and passes
 * it to a matching static setter that writes one field directly. The static setters can also be
 * called on their own to set a single field. Whether get() hands back a shared object or a new one
 * depends on how each provider is bound, not on this class.
 */
package com.privoza.delta.d2c.onboarding;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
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
 * Implements Dagger's MembersInjector, so it only sets fields on a fragment that already exists
 * and never constructs one.
 */
@DaggerGenerated
@QualifierMetadata
public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  /**
   * Each provider is kept for the injector's lifetime and is queried again on every injectMembers
   * call; this class caches none of the values it receives.
   */
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserStateInteractor> userStateInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<IapInteractor> iapInteractorProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  /**
   * The fragment receives a factory for PaymentViewIapConnectionDelegate rather than a ready
   * delegate, so it can build delegates itself later.
   */
  private final Provider<PaymentViewIapConnectionDelegate.Factory> paymentViewIapConnectionDelegateFactoryProvider;

  /**
   * Stores the providers without calling get(), so no dependency is resolved until injectMembers
   * runs.
   */
  public PaymentFragment_MembersInjector(Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<AuthManager> authManagerProvider, Provider<IapInteractor> iapInteractorProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<PaymentViewIapConnectionDelegate.Factory> paymentViewIapConnectionDelegateFactoryProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userStateInteractorProvider = userStateInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
    this.authManagerProvider = authManagerProvider;
    this.iapInteractorProvider = iapInteractorProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.paymentViewIapConnectionDelegateFactoryProvider = paymentViewIapConnectionDelegateFactoryProvider;
  }

  /**
   * Forwards the same ten providers, in the same order, to the constructor. Every parameter has a
   * distinct type, so passing the arguments out of order fails to compile.
   */
  public static MembersInjector<PaymentFragment> create(
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<AuthManager> authManagerProvider, Provider<IapInteractor> iapInteractorProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<PaymentViewIapConnectionDelegate.Factory> paymentViewIapConnectionDelegateFactoryProvider) {
    return new PaymentFragment_MembersInjector(dcgConfigManagerProvider, d2CScreenRepositoryProvider, profileRepositoryProvider, userStateInteractorProvider, profileAccountInteractorProvider, dalreRoHelperProvider, authManagerProvider, iapInteractorProvider, errorMetricsEventProvider, paymentViewIapConnectionDelegateFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    injectDcgConfigManager(instance, dcgConfigManagerProvider.get());
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectUserStateInteractor(instance, userStateInteractorProvider.get());
    injectProfileAccountInteractor(instance, profileAccountInteractorProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectIapInteractor(instance, iapInteractorProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectPaymentViewIapConnectionDelegateFactory(instance, paymentViewIapConnectionDelegateFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so PaymentFragment's field must be visible from this package. The
   * annotation names the exact field written, and a null argument is stored as is.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.PaymentFragment.dcgConfigManager")
  public static void injectDcgConfigManager(PaymentFragment instance,
      DcgConfigManager dcgConfigManager) {
    instance.dcgConfigManager = dcgConfigManager;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.PaymentFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(PaymentFragment instance,
      D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.PaymentFragment.profileRepository")
  public static void injectProfileRepository(PaymentFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.PaymentFragment.userStateInteractor")
  public static void injectUserStateInteractor(PaymentFragment instance,
      UserStateInteractor userStateInteractor) {
    instance.userStateInteractor = userStateInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.PaymentFragment.profileAccountInteractor")
  public static void injectProfileAccountInteractor(PaymentFragment instance,
      ProfileAccountInteractor profileAccountInteractor) {
    instance.profileAccountInteractor = profileAccountInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.PaymentFragment.dalreRoHelper")
  public static void injectDalreRoHelper(PaymentFragment instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.PaymentFragment.authManager")
  public static void injectAuthManager(PaymentFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * The target field is spelled IapInteractor with a capital I, and the annotation string matches
   * that spelling. Renaming the field means changing both the annotation string and this
   * assignment.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.PaymentFragment.IapInteractor")
  public static void injectIapInteractor(PaymentFragment instance, IapInteractor IapInteractor) {
    instance.IapInteractor = IapInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.PaymentFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(PaymentFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  /**
   * This is the last field filled by injectMembers, so it is the first to be left unset if any
   * earlier provider throws.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.PaymentFragment.paymentViewIapConnectionDelegateFactory")
  public static void injectPaymentViewIapConnectionDelegateFactory(PaymentFragment instance,
      PaymentViewIapConnectionDelegate.Factory paymentViewIapConnectionDelegateFactory) {
    instance.paymentViewIapConnectionDelegateFactory = paymentViewIapConnectionDelegateFactory;
  }
}
