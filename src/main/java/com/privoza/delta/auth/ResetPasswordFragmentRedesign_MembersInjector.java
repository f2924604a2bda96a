/*
 * Dagger-generated members injector that sets the profileRepository field on an already existing
 * ResetPasswordFragmentRedesign instead of constructing the fragment. injectMembers resolves the
 * repository provider and delegates to the static injectProfileRepository, which writes the field
 * directly.
 */
package com.privoza.delta.auth;

import com.privoza.delta.datamanager.repository.profile.ProfileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordFragmentRedesign_MembersInjector implements MembersInjector<ResetPasswordFragmentRedesign> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ResetPasswordFragmentRedesign_MembersInjector(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<ResetPasswordFragmentRedesign> create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ResetPasswordFragmentRedesign_MembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragmentRedesign instance) {
    // The provider is resolved on each injection, so injecting twice can assign a different
    // repository if the binding is unscoped.
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.auth.ResetPasswordFragmentRedesign.profileRepository")
  public static void injectProfileRepository(ResetPasswordFragmentRedesign instance,
      ProfileRepository profileRepository) {
    // This is a direct field write, so the field must be visible from this package and not
    // private.
    instance.profileRepository = profileRepository;
  }
}
