/*
 * Fills the d2CScreenRepository field of a ForgotPasswordFragment. injectMembers asks the stored
 * provider for a repository and passes it to the static injectD2CScreenRepository, which writes
 * the field directly. The fragment must already exist, and the field stays unset until
 * injectMembers runs.
 */
package com.privoza.delta.d2c.onboarding.login;

import com.privoza.delta.datamanager.D2CScreenRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  /**
   * Queried once per injectMembers call, so whether fragments share one repository depends on how
   * this provider is bound.
   */
  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    return new ForgotPasswordFragment_MembersInjector(d2CScreenRepositoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(ForgotPasswordFragment instance,
      D2CScreenRepository d2CScreenRepository) {
    // Direct assignment means the field cannot be private in ForgotPasswordFragment; the
    // annotation above records which field this method fills.
    instance.d2CScreenRepository = d2CScreenRepository;
  }
}
