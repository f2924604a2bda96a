/*
 * Supplies a SignInViewModel built by SignInSignUpModule.Companion.provideSignInViewModel from two
 * inputs, an AppCompatActivity and a SignInViewModel.Factory, each taken from its own provider.
 * The constructor stores both providers without resolving them. Every get() call resolves them
 * again, activity first and then factory, and calls the module method again.
 */
package com.privoza.delta.auth.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.auth.SignInViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignInSignUpModule_Companion_ProvideSignInViewModelFactory implements Factory<SignInViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SignInViewModel.Factory> factoryProvider;

  public SignInSignUpModule_Companion_ProvideSignInViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignInViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SignInViewModel get() {
    return provideSignInViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static SignInSignUpModule_Companion_ProvideSignInViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignInViewModel.Factory> factoryProvider) {
    return new SignInSignUpModule_Companion_ProvideSignInViewModelFactory(activityProvider, factoryProvider);
  }

  /**
   * Both arguments go straight to the Companion method. Only its result is checked: a null return
   * throws a NullPointerException here, so callers always get a non-null SignInViewModel.
   */
  public static SignInViewModel provideSignInViewModel(AppCompatActivity activity,
      SignInViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(SignInSignUpModule.Companion.provideSignInViewModel(activity, factory));
  }
}
