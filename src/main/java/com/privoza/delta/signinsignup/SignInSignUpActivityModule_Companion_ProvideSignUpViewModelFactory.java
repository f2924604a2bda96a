/*
 * Dagger factory for SignUpViewModel. get fetches the host activity and a SignUpViewModel.Factory,
 * then lets the companion module method build the view model from that pair. Both providers are
 * read on every get, and the static provideSignUpViewModel serves callers that already hold both
 * values.
 */
package com.privoza.delta.signinsignup;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.auth.SignUpViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SignInSignUpActivityModule_Companion_ProvideSignUpViewModelFactory implements Factory<SignUpViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SignUpViewModel.Factory> factoryProvider;

  public SignInSignUpActivityModule_Companion_ProvideSignUpViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignUpViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Java evaluates arguments left to right, so the activity is obtained before the view-model
    // factory.
    return provideSignUpViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static SignInSignUpActivityModule_Companion_ProvideSignUpViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignUpViewModel.Factory> factoryProvider) {
    return new SignInSignUpActivityModule_Companion_ProvideSignUpViewModelFactory(activityProvider, factoryProvider);
  }

  public static SignUpViewModel provideSignUpViewModel(AppCompatActivity activity,
      SignUpViewModel.Factory factory) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SignInSignUpActivityModule.Companion.provideSignUpViewModel(activity, factory));
  }
}
