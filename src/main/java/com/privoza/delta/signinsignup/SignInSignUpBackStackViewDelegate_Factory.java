/*
 * Dagger factory for SignInSignUpBackStackViewDelegate, which needs only the host activity and the
 * SignInSignUpActivityViewModel. SignInSignUpBackStackViewDelegate_LifecycleAdapter later calls
 * that delegate's setupBackStackListener on ON_CREATE.
 */
package com.privoza.delta.signinsignup;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SignInSignUpBackStackViewDelegate_Factory implements Factory<SignInSignUpBackStackViewDelegate> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider;

  public SignInSignUpBackStackViewDelegate_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider) {
    this.activityProvider = activityProvider;
    this.signInSignUpActivityViewModelProvider = signInSignUpActivityViewModelProvider;
  }

  @Override
  public SignInSignUpBackStackViewDelegate get() {
    // Both providers are resolved on every call, so each get returns a new delegate.
    return newInstance(activityProvider.get(), signInSignUpActivityViewModelProvider.get());
  }

  public static SignInSignUpBackStackViewDelegate_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider) {
    return new SignInSignUpBackStackViewDelegate_Factory(activityProvider, signInSignUpActivityViewModelProvider);
  }

  public static SignInSignUpBackStackViewDelegate newInstance(AppCompatActivity activity,
      SignInSignUpActivityViewModel signInSignUpActivityViewModel) {
    // Passes both values straight to the delegate constructor, with no null checks.
    return new SignInSignUpBackStackViewDelegate(activity, signInSignUpActivityViewModel);
  }
}
