/*
 * Populates eight fields of an existing PasswordCreationFragment: config and screen repositories,
 * the profile repository, user-state and profile-account interactors, a DalreRoHelper, and two
 * screen event handlers. Each dependency arrives as a provider, which is held from construction
 * and queried once per injectMembers call. The results are written straight into the fragment's
 * fields in a fixed sequence. The static inject methods can set any single field with a ready
 * value, and injectMembers routes every provider result through them.
 */
package com.privoza.delta.d2c.onboarding.profile;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PasswordCreationFragment_MembersInjector implements MembersInjector<PasswordCreationFragment> {
  /**
   * All eight provider fields are final and set only in the constructor, so one injector draws
   * from the same sources for its whole life.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserStateInteractor> userStateInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  /**
   * The two event handler providers are separate, so the password handler and the sign-up option
   * handler are fetched and stored independently. Neither handler is derived from the other.
   */
  private final Provider<PasswordCreationScreenEventHandler> passwordCreationScreenEventHandlerProvider;

  private final Provider<SignUpOptionScreenEventHandler> signUpOptionScreenEventHandlerProvider;

  /**
   * Each parameter has its own Provider type, so passing two of them in the wrong order fails to
   * compile rather than wiring the wrong dependency.
   */
  public PasswordCreationFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<PasswordCreationScreenEventHandler> passwordCreationScreenEventHandlerProvider,
      Provider<SignUpOptionScreenEventHandler> signUpOptionScreenEventHandlerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userStateInteractorProvider = userStateInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
    this.passwordCreationScreenEventHandlerProvider = passwordCreationScreenEventHandlerProvider;
    this.signUpOptionScreenEventHandlerProvider = signUpOptionScreenEventHandlerProvider;
  }

  /**
   * Does the same work as the constructor but returns the MembersInjector interface, so callers
   * need not name this concrete class.
   */
  public static MembersInjector<PasswordCreationFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<PasswordCreationScreenEventHandler> passwordCreationScreenEventHandlerProvider,
      Provider<SignUpOptionScreenEventHandler> signUpOptionScreenEventHandlerProvider) {
    return new PasswordCreationFragment_MembersInjector(dcgConfigRepositoryProvider, d2CScreenRepositoryProvider, profileRepositoryProvider, userStateInteractorProvider, profileAccountInteractorProvider, dalreRoHelperProvider, passwordCreationScreenEventHandlerProvider, signUpOptionScreenEventHandlerProvider);
  }

  /**
   * Queries each provider exactly once, in declaration order. A failure from any get stops the
   * sequence and leaves that field and all later ones untouched. For example, if
   * profileRepositoryProvider.get throws, the config and screen repository fields are already
   * written, but the profile repository, both interactors, the helper and both handlers stay
   * unset.
   */
  @Override
  public void injectMembers(PasswordCreationFragment instance) {
    // The fragment is never null-checked. A null instance fails with a NullPointerException at
    // this first field write, before any later provider is queried.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectUserStateInteractor(instance, userStateInteractorProvider.get());
    injectProfileAccountInteractor(instance, profileAccountInteractorProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
    injectPasswordCreationScreenEventHandler(instance, passwordCreationScreenEventHandlerProvider.get());
    // The last field to be written, so a fragment whose signUpOptionScreenEventHandler is set has
    // had all eight fields assigned in this pass.
    injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandlerProvider.get());
  }

  /**
   * The InjectedFieldSignature value names the fragment field this method writes. Each inject
   * method below pairs one annotation with one assignment.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(PasswordCreationFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    // Overwrites any earlier value without reading it first, so calling this after injectMembers
    // replaces the repository that injectMembers set.
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(PasswordCreationFragment instance,
      D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment.profileRepository")
  public static void injectProfileRepository(PasswordCreationFragment instance,
      ProfileRepository profileRepository) {
    // No validation happens. A null profile repository is stored as null, and nothing here reports
    // it.
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment.userStateInteractor")
  public static void injectUserStateInteractor(PasswordCreationFragment instance,
      UserStateInteractor userStateInteractor) {
    instance.userStateInteractor = userStateInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment.profileAccountInteractor")
  public static void injectProfileAccountInteractor(PasswordCreationFragment instance,
      ProfileAccountInteractor profileAccountInteractor) {
    // Independent of the other setters. Calling only this one leaves the other seven fields at
    // whatever the fragment already held.
    instance.profileAccountInteractor = profileAccountInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment.dalreRoHelper")
  public static void injectDalreRoHelper(PasswordCreationFragment instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment.passwordCreationScreenEventHandler")
  public static void injectPasswordCreationScreenEventHandler(PasswordCreationFragment instance,
      PasswordCreationScreenEventHandler passwordCreationScreenEventHandler) {
    // Sets only the password screen handler. The sign-up option handler has its own setter and is
    // never filled as a side effect of this one.
    instance.passwordCreationScreenEventHandler = passwordCreationScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment.signUpOptionScreenEventHandler")
  public static void injectSignUpOptionScreenEventHandler(PasswordCreationFragment instance,
      SignUpOptionScreenEventHandler signUpOptionScreenEventHandler) {
    instance.signUpOptionScreenEventHandler = signUpOptionScreenEventHandler;
  }
}
