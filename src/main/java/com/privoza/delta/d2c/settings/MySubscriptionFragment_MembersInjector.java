/*
 * Supplies the six dependencies a MySubscriptionFragment needs: screen and profile repositories, a
 * DalreRoHelper, strings, a SchedulerProvider and an AuthManager. The injector holds one Provider
 * per dependency, and injectMembers walks them in a fixed order, calling get() on each and
 * assigning the result through a static per-field method. Those static methods are the only place
 * here where each field is written. A renamed or retyped fragment field must therefore be changed
 * here and in its InjectedFieldSignature string together.
 */
package com.privoza.delta.d2c.settings;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.network.dalrero.DalreRoHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MySubscriptionFragment_MembersInjector implements MembersInjector<MySubscriptionFragment> {
  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  /**
   * Like the others, this is kept for the injector's lifetime and asked again on every
   * injectMembers call.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Parameter order here matches create and the order of the fields; create only forwards its six
   * arguments to this constructor.
   */
  public MySubscriptionFragment_MembersInjector(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<AuthManager> authManagerProvider) {
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<MySubscriptionFragment> create(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<AuthManager> authManagerProvider) {
    return new MySubscriptionFragment_MembersInjector(d2CScreenRepositoryProvider, profileRepositoryProvider, dalreRoHelperProvider, stringProvider, schedulerProvider, authManagerProvider);
  }

  /**
   * There are six get() calls per injection, one per provider, in the order the fields are
   * declared above. A provider that throws stops the rest: if the stringProvider call fails, the
   * fragment's stringProvider, schedulerProvider and authManager stay untouched.
   */
  @Override
  public void injectMembers(MySubscriptionFragment instance) {
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
    injectStringProvider(instance, stringProvider.get());
    // The fragment's field shares the name schedulerProvider with this injector's field, but here
    // it receives the SchedulerProvider value returned by get(), not the Provider wrapper.
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(MySubscriptionFragment instance,
      D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.profileRepository")
  public static void injectProfileRepository(MySubscriptionFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.dalreRoHelper")
  public static void injectDalreRoHelper(MySubscriptionFragment instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.stringProvider")
  public static void injectStringProvider(MySubscriptionFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.schedulerProvider")
  public static void injectSchedulerProvider(MySubscriptionFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  /**
   * As with the other inject methods, there is no null check: a null authManager is stored as is,
   * and a null instance throws NullPointerException.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.authManager")
  public static void injectAuthManager(MySubscriptionFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
