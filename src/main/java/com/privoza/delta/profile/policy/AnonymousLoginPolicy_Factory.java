/*
 * Creates AnonymousLoginPolicy objects from four collaborators: the access-token interactor, the
 * profile account interactor, the app-launch interactor and a date provider. get() resolves all
 * four eagerly, in that order, and passes them to newInstance, which invokes the constructor;
 * newInstance can also be called with instances already at hand. No scope or qualifier is
 * recorded, so each get() produces a separate policy built from whatever the providers return at
 * that moment.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AnonymousLoginPolicy_Factory implements Factory<AnonymousLoginPolicy> {
  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  /**
   * This field lacks the Provider suffix that the other fields use, but like them it holds a
   * Provider<DateProvider>.
   */
  private final Provider<DateProvider> dateProvider;

  public AnonymousLoginPolicy_Factory(Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<DateProvider> dateProvider) {
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public AnonymousLoginPolicy get() {
    // Unlike the Lazy-based policy factories, this one resolves every dependency up front, so a
    // failure in any provider surfaces when the policy is built and not on first use.
    return newInstance(accessTokenInteractorProvider.get(), profileInteractorProvider.get(), appLaunchInteractorProvider.get(), dateProvider.get());
  }

  public static AnonymousLoginPolicy_Factory create(
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<DateProvider> dateProvider) {
    return new AnonymousLoginPolicy_Factory(accessTokenInteractorProvider, profileInteractorProvider, appLaunchInteractorProvider, dateProvider);
  }

  public static AnonymousLoginPolicy newInstance(AccessTokenInteractor accessTokenInteractor,
      ProfileAccountInteractor profileInteractor, AppLaunchInteractor appLaunchInteractor,
      DateProvider dateProvider) {
    return new AnonymousLoginPolicy(accessTokenInteractor, profileInteractor, appLaunchInteractor, dateProvider);
  }
}
