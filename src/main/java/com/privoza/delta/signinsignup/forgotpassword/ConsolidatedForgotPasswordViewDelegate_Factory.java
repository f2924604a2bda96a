/*
 * Constructs ConsolidatedForgotPasswordViewDelegate from two dependencies, the current Fragment
 * and the shared SignInSignUpActivityViewModel, each pulled from its provider when get() runs.
 * create() wires the two providers in, while newInstance() skips the providers and calls the
 * constructor directly.
 */
package com.privoza.delta.signinsignup.forgotpassword;

import androidx.fragment.app.Fragment;

import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ConsolidatedForgotPasswordViewDelegate_Factory implements Factory<ConsolidatedForgotPasswordViewDelegate> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider;

  public ConsolidatedForgotPasswordViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider) {
    this.fragmentProvider = fragmentProvider;
    this.signInSignUpActivityViewModelProvider = signInSignUpActivityViewModelProvider;
  }

  @Override
  public ConsolidatedForgotPasswordViewDelegate get() {
    // Java evaluates the arguments left to right, so the fragment is resolved before the activity
    // view model. A new delegate is built on every call.
    return newInstance(fragmentProvider.get(), signInSignUpActivityViewModelProvider.get());
  }

  public static ConsolidatedForgotPasswordViewDelegate_Factory create(
      Provider<Fragment> fragmentProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider) {
    return new ConsolidatedForgotPasswordViewDelegate_Factory(fragmentProvider, signInSignUpActivityViewModelProvider);
  }

  public static ConsolidatedForgotPasswordViewDelegate newInstance(Fragment fragment,
      SignInSignUpActivityViewModel signInSignUpActivityViewModel) {
    return new ConsolidatedForgotPasswordViewDelegate(fragment, signInSignUpActivityViewModel);
  }
}
