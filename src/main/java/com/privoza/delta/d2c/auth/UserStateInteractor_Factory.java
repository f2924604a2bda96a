/*
 * Assembles UserStateInteractor from three collaborators held as providers: a profile repository,
 * a screen repository and a profile account interactor. get() resolves all three and passes them
 * to newInstance, which calls the constructor directly. Callers that already hold the three
 * objects can call newInstance themselves and skip the providers.
 */
package com.privoza.delta.d2c.auth;

import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserStateInteractor_Factory implements Factory<UserStateInteractor> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<D2CScreenRepository> screenRepositoryProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  public UserStateInteractor_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<D2CScreenRepository> screenRepositoryProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.screenRepositoryProvider = screenRepositoryProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  @Override
  public UserStateInteractor get() {
    // Providers are queried left to right in constructor order. If any get() throws, the later
    // providers are not asked and no interactor is built.
    return newInstance(profileRepositoryProvider.get(), screenRepositoryProvider.get(), profileAccountInteractorProvider.get());
  }

  public static UserStateInteractor_Factory create(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<D2CScreenRepository> screenRepositoryProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new UserStateInteractor_Factory(profileRepositoryProvider, screenRepositoryProvider, profileAccountInteractorProvider);
  }

  /**
   * Argument order must match the UserStateInteractor constructor; create(), the factory
   * constructor and get() all keep that same order.
   */
  public static UserStateInteractor newInstance(ProfileRepository profileRepository, D2CScreenRepository screenRepository, ProfileAccountInteractor profileAccountInteractor) {
    return new UserStateInteractor(profileRepository, screenRepository, profileAccountInteractor);
  }
}
