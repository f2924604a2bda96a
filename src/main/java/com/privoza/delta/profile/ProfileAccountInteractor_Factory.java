/*
 * Dagger Factory for ProfileAccountInteractor. It holds six providers, one for each constructor
 * argument. Each get() call asks every provider for a value and passes the results in a fixed
 * order to newInstance, which calls the constructor. Whether those values are new or shared
 * depends on the provider bindings. create builds the factory from providers, and newInstance lets
 * code that already holds the values build the interactor directly.
 */
package com.privoza.delta.profile;

import android.app.Application;

import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileAccountInteractor_Factory implements Factory<ProfileAccountInteractor> {
  /**
   * Supplies the account state the interactor starts from.
   */
  private final Provider<ProfileAccount> initialAccountStateProvider;

  /**
   * Provider of a plain String; it is passed as the deviceId constructor argument, so the binding
   * behind it decides which string is used.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<VelsaVioProfileApiRxWrapper> profileApiProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<Application> contextProvider;

  public ProfileAccountInteractor_Factory(
      Provider<ProfileAccount> initialAccountStateProvider,
      Provider<String> deviceIdProvider,
      Provider<VelsaVioProfileApiRxWrapper> profileApiProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<Application> contextProvider) {
    this.initialAccountStateProvider = initialAccountStateProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.profileApiProvider = profileApiProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileAccountInteractor get() {
    return newInstance(
        initialAccountStateProvider.get(),
        deviceIdProvider.get(),
        profileApiProvider.get(),
        accessTokenInteractorProvider.get(),
        videoBookmarkManagerProvider.get(),
        contextProvider.get());
  }

  public static ProfileAccountInteractor_Factory create(
      Provider<ProfileAccount> initialAccountStateProvider,
      Provider<String> deviceIdProvider,
      Provider<VelsaVioProfileApiRxWrapper> profileApiProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<Application> contextProvider) {
    return new ProfileAccountInteractor_Factory(
        initialAccountStateProvider,
        deviceIdProvider,
        profileApiProvider,
        accessTokenInteractorProvider,
        videoBookmarkManagerProvider,
        contextProvider);
  }

  /**
   * Passes its arguments to the constructor in the same order they are received; swapping two
   * arguments here would change what the interactor gets.
   */
  public static ProfileAccountInteractor newInstance(
      ProfileAccount initialAccountState,
      String deviceId,
      VelsaVioProfileApiRxWrapper profileApi,
      AccessTokenInteractor accessTokenInteractor,
      VideoBookmarkManager videoBookmarkManager,
      Application context) {
    return new ProfileAccountInteractor(
        initialAccountState,
        deviceId,
        profileApi,
        accessTokenInteractor,
        videoBookmarkManager,
        context);
  }
}
