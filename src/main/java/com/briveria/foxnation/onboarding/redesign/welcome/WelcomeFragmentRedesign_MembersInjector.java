/*
 * Sets three fields of a WelcomeFragmentRedesign from Dagger providers. The providers are captured
 * at construction, either directly or through create. Each injectMembers call then asks every
 * provider for a value and hands it to the matching static inject method, which only assigns the
 * field. The static methods are public, so any one field can also be set on its own without
 * touching the others.
 */
package com.briveria.foxnation.onboarding.redesign.welcome;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository;
import com.privoza.delta.network.dalrero.DalreRoHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WelcomeFragmentRedesign_MembersInjector implements MembersInjector<WelcomeFragmentRedesign> {
  // Stored without being called. A value is requested from it only inside injectMembers, once per
  // call.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<WelcomeScreenRepository> welcomeScreenRepositoryProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  public WelcomeFragmentRedesign_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<WelcomeScreenRepository> welcomeScreenRepositoryProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.welcomeScreenRepositoryProvider = welcomeScreenRepositoryProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
  }

  // Static factory that does the same as the constructor. It keeps the three providers unresolved
  // until injectMembers runs.
  public static MembersInjector<WelcomeFragmentRedesign> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<WelcomeScreenRepository> welcomeScreenRepositoryProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider) {
    return new WelcomeFragmentRedesign_MembersInjector(dcgConfigRepositoryProvider, welcomeScreenRepositoryProvider, dalreRoHelperProvider);
  }

  // Values are fetched in declaration order. If a provider throws, the fields assigned before it
  // stay set and the later ones remain unassigned. Whether the fragment gets a shared or a fresh
  // object depends on each provider's binding, not on this class.
  @Override
  public void injectMembers(WelcomeFragmentRedesign instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectWelcomeScreenRepository(instance, welcomeScreenRepositoryProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
  }

  // Plain assignment with no null check, so a null argument is stored as is. The target field must
  // be visible from this package for the assignment to compile.
  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.welcome.WelcomeFragmentRedesign.dcgConfigRepository")
  public static void injectDcgConfigRepository(WelcomeFragmentRedesign instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.welcome.WelcomeFragmentRedesign.welcomeScreenRepository")
  public static void injectWelcomeScreenRepository(WelcomeFragmentRedesign instance,
      WelcomeScreenRepository welcomeScreenRepository) {
    instance.welcomeScreenRepository = welcomeScreenRepository;
  }

  @InjectedFieldSignature("com.briveria.foxnation.onboarding.redesign.welcome.WelcomeFragmentRedesign.dalreRoHelper")
  public static void injectDalreRoHelper(WelcomeFragmentRedesign instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }
}
