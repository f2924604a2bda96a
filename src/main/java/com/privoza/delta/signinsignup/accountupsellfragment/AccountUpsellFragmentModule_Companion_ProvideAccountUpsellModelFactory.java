/*
 * Produces the AccountUpsellFragmentViewModel from the current AppCompatActivity and an
 * AccountUpsellFragmentViewModel.Factory. AccountUpsellFragmentViewModel_Factory_Factory builds
 * that factory from the Google sign-in interactor, the string provider and SignInViewModel. Each
 * get call resolves both inputs and hands them to the companion provideAccountUpsellModel method.
 */
package com.privoza.delta.signinsignup.accountupsellfragment;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountUpsellFragmentModule_Companion_ProvideAccountUpsellModelFactory implements Factory<AccountUpsellFragmentViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<AccountUpsellFragmentViewModel.Factory> factoryProvider;

  public AccountUpsellFragmentModule_Companion_ProvideAccountUpsellModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<AccountUpsellFragmentViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AccountUpsellFragmentViewModel get() {
    // Both providers are resolved on every call, and nothing is cached here.
    return provideAccountUpsellModel(activityProvider.get(), factoryProvider.get());
  }

  public static AccountUpsellFragmentModule_Companion_ProvideAccountUpsellModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<AccountUpsellFragmentViewModel.Factory> factoryProvider) {
    return new AccountUpsellFragmentModule_Companion_ProvideAccountUpsellModelFactory(activityProvider, factoryProvider);
  }

  public static AccountUpsellFragmentViewModel provideAccountUpsellModel(AppCompatActivity activity,
      AccountUpsellFragmentViewModel.Factory factory) {
    // checkNotNullFromProvides turns a null from provideAccountUpsellModel into a
    // NullPointerException. A consumer such as AccountUpsellFragmentViewDelegate_Factory therefore
    // never gets a null view model from this binding.
    return Preconditions.checkNotNullFromProvides(AccountUpsellFragmentModule.Companion.provideAccountUpsellModel(activity, factory));
  }
}
