/*
 * Produces the AccountSignInViewModel from the current AppCompatActivity and an
 * AccountSignInViewModel.Factory, which AccountSignInViewModel_Factory_Factory builds from the
 * shared sign-in dependencies. Both inputs are resolved on every get call and passed to the
 * companion provideAccountSignInModel method, whose result must not be null.
 */
package com.privoza.delta.signinsignup.accountsignin;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountSignInModule_Companion_ProvideAccountSignInModelFactory implements Factory<AccountSignInViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<AccountSignInViewModel.Factory> factoryProvider;

  public AccountSignInModule_Companion_ProvideAccountSignInModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<AccountSignInViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AccountSignInViewModel get() {
    // Both providers are resolved anew on every call, and nothing is cached in this class.
    return provideAccountSignInModel(activityProvider.get(), factoryProvider.get());
  }

  public static AccountSignInModule_Companion_ProvideAccountSignInModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<AccountSignInViewModel.Factory> factoryProvider) {
    return new AccountSignInModule_Companion_ProvideAccountSignInModelFactory(activityProvider, factoryProvider);
  }

  public static AccountSignInViewModel provideAccountSignInModel(AppCompatActivity activity,
      AccountSignInViewModel.Factory factory) {
    // A null from provideAccountSignInModel makes checkNotNullFromProvides throw
    // NullPointerException here, rather than handing null to whoever requests an
    // AccountSignInViewModel.
    return Preconditions.checkNotNullFromProvides(AccountSignInModule.Companion.provideAccountSignInModel(activity, factory));
  }
}
