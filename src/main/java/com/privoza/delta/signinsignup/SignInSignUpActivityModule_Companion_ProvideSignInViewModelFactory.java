/*
 * Dagger factory for SignInViewModel. get fetches the host activity and a SignInViewModel.Factory,
 * then lets the companion module method build the view model from that pair. Both providers are
 * read on every get, and the static provideSignInViewModel serves callers that already hold both
 * values.
 */
package com.privoza.delta.signinsignup;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.auth.SignInViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SignInSignUpActivityModule_Companion_ProvideSignInViewModelFactory implements Factory<SignInViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SignInViewModel.Factory> factoryProvider;

  public SignInSignUpActivityModule_Companion_ProvideSignInViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignInViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SignInViewModel get() {
    // Java evaluates arguments left to right, so the activity is obtained before the view-model
    // factory.
    return provideSignInViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static SignInSignUpActivityModule_Companion_ProvideSignInViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignInViewModel.Factory> factoryProvider) {
    return new SignInSignUpActivityModule_Companion_ProvideSignInViewModelFactory(activityProvider, factoryProvider);
  }

  public static SignInViewModel provideSignInViewModel(AppCompatActivity activity,
      SignInViewModel.Factory factory) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SignInSignUpActivityModule.Companion.provideSignInViewModel(activity, factory));
  }
}
