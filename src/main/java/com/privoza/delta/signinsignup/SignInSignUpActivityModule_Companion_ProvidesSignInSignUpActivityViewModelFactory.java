/*
 * Dagger factory for SignInSignUpActivityViewModel, which the companion module method builds from
 * the host AppCompatActivity and a SignInSignUpActivityViewModel.Factory. get reads both providers
 * on every call and forwards them to the static provides method. create is how the graph wires in
 * the two providers.
 */
package com.privoza.delta.signinsignup;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SignInSignUpActivityModule_Companion_ProvidesSignInSignUpActivityViewModelFactory implements Factory<SignInSignUpActivityViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  /**
   * SignInSignUpActivityViewModel_Factory_Factory in this package builds values of this type from
   * interactors, schedulers, strings and a saved-state Bundle.
   */
  private final Provider<SignInSignUpActivityViewModel.Factory> factoryProvider;

  public SignInSignUpActivityModule_Companion_ProvidesSignInSignUpActivityViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignInSignUpActivityViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SignInSignUpActivityViewModel get() {
    return providesSignInSignUpActivityViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static SignInSignUpActivityModule_Companion_ProvidesSignInSignUpActivityViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignInSignUpActivityViewModel.Factory> factoryProvider) {
    return new SignInSignUpActivityModule_Companion_ProvidesSignInSignUpActivityViewModelFactory(activityProvider, factoryProvider);
  }

  public static SignInSignUpActivityViewModel providesSignInSignUpActivityViewModel(
      AppCompatActivity activity, SignInSignUpActivityViewModel.Factory factory) {
    // A null from the module method is turned into a NullPointerException before it reaches
    // injection sites.
    return Preconditions.checkNotNullFromProvides(SignInSignUpActivityModule.Companion.providesSignInSignUpActivityViewModel(activity, factory));
  }
}
