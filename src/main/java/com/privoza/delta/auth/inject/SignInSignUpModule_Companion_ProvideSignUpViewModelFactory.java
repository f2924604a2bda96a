/*
 * Supplies a SignUpViewModel from SignInSignUpModule.Companion.provideSignUpViewModel, giving it
 * an AppCompatActivity and a SignUpViewModel.Factory taken from the two stored providers. The
 * providers are kept unresolved until get(). Each get() then asks the activity provider before the
 * factory provider and calls the module method again with both results.
 */
package com.privoza.delta.auth.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.auth.SignUpViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignInSignUpModule_Companion_ProvideSignUpViewModelFactory implements Factory<SignUpViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SignUpViewModel.Factory> factoryProvider;

  public SignInSignUpModule_Companion_ProvideSignUpViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignUpViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    return provideSignUpViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static SignInSignUpModule_Companion_ProvideSignUpViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignUpViewModel.Factory> factoryProvider) {
    return new SignInSignUpModule_Companion_ProvideSignUpViewModelFactory(activityProvider, factoryProvider);
  }

  /**
   * Neither argument is checked on the way in. A null SignUpViewModel coming back from the
   * Companion method raises a NullPointerException here rather than being injected.
   */
  public static SignUpViewModel provideSignUpViewModel(AppCompatActivity activity,
      SignUpViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(SignInSignUpModule.Companion.provideSignUpViewModel(activity, factory));
  }
}
