/*
 * Sets the d2CScreenRepository field of an existing ExistingEmailFragment. It does so either
 * through injectMembers, which asks the stored provider, or through the static
 * injectD2CScreenRepository with a repository the caller already holds. The fragment must be
 * created elsewhere first; this class only writes into it.
 */
package com.privoza.delta.d2c.onboarding.profile;

import com.privoza.delta.datamanager.D2CScreenRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ExistingEmailFragment_MembersInjector implements MembersInjector<ExistingEmailFragment> {
  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  public ExistingEmailFragment_MembersInjector(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
  }

  public static MembersInjector<ExistingEmailFragment> create(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    return new ExistingEmailFragment_MembersInjector(d2CScreenRepositoryProvider);
  }

  @Override
  public void injectMembers(ExistingEmailFragment instance) {
    // Each call queries the provider again, so injecting the same fragment twice replaces the
    // field with whatever the provider returns the second time.
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(ExistingEmailFragment instance,
      D2CScreenRepository d2CScreenRepository) {
    // Stores the reference as given, including null, and does nothing to the fragment's other
    // state.
    instance.d2CScreenRepository = d2CScreenRepository;
  }
}
