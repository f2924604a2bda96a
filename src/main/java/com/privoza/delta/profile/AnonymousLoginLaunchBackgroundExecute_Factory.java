/*
 * Builds AnonymousLoginLaunchBackgroundExecute objects for Dagger from three providers: an
 * access-token interactor, a profile account interactor and a date provider. create() wraps the
 * providers in a factory. get() resolves all three at once and hands them to newInstance(), which
 * calls the constructor directly. The scope metadata is empty and the factory keeps no cache, so
 * each get() returns a new object.
 */
package com.privoza.delta.profile;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.jwt.AccessTokenInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnonymousLoginLaunchBackgroundExecute_Factory implements Factory<AnonymousLoginLaunchBackgroundExecute> {
  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<DateProvider> dateProvider;

  public AnonymousLoginLaunchBackgroundExecute_Factory(
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<DateProvider> dateProvider) {
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public AnonymousLoginLaunchBackgroundExecute get() {
    // Each provider is called here in constructor order. If one of them throws, the exception
    // propagates, the later providers are not called and no object is returned.
    return newInstance(accessTokenInteractorProvider.get(), profileInteractorProvider.get(), dateProvider.get());
  }

  public static AnonymousLoginLaunchBackgroundExecute_Factory create(
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<DateProvider> dateProvider) {
    return new AnonymousLoginLaunchBackgroundExecute_Factory(accessTokenInteractorProvider, profileInteractorProvider, dateProvider);
  }

  public static AnonymousLoginLaunchBackgroundExecute newInstance(
      AccessTokenInteractor accessTokenInteractor, ProfileAccountInteractor profileInteractor,
      DateProvider dateProvider) {
    return new AnonymousLoginLaunchBackgroundExecute(accessTokenInteractor, profileInteractor, dateProvider);
  }
}
