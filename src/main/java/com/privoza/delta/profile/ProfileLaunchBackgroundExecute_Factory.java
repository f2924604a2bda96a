/*
 * Builds ProfileLaunchBackgroundExecute for Dagger from a single provider of a
 * Single<ProfileManager>. get() fetches that Single eagerly and passes it to the constructor. The
 * scope metadata is empty, so each get() returns a new object.
 */
package com.privoza.delta.profile;

import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileLaunchBackgroundExecute_Factory implements Factory<ProfileLaunchBackgroundExecute> {
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  public ProfileLaunchBackgroundExecute_Factory(
      Provider<Single<ProfileManager>> profileManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public ProfileLaunchBackgroundExecute get() {
    // The factory never subscribes to the Single. It only obtains the Single and passes it on,
    // leaving the new object to consume what it emits.
    return newInstance(profileManagerProvider.get());
  }

  public static ProfileLaunchBackgroundExecute_Factory create(
      Provider<Single<ProfileManager>> profileManagerProvider) {
    return new ProfileLaunchBackgroundExecute_Factory(profileManagerProvider);
  }

  public static ProfileLaunchBackgroundExecute newInstance(
      Single<ProfileManager> profileManager) {
    return new ProfileLaunchBackgroundExecute(profileManager);
  }
}
