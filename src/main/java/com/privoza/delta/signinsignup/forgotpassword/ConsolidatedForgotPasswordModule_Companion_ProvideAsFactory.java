/*
 * Contributes a LifecycleObserver by resolving ConsolidatedForgotPasswordViewDelegate and handing
 * it to the module companion's provideAs. Whatever that method returns is the value this factory
 * yields.
 */
package com.privoza.delta.signinsignup.forgotpassword;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConsolidatedForgotPasswordModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<ConsolidatedForgotPasswordViewDelegate> viewDelegateProvider;

  public ConsolidatedForgotPasswordModule_Companion_ProvideAsFactory(
      Provider<ConsolidatedForgotPasswordViewDelegate> viewDelegateProvider) {
    this.viewDelegateProvider = viewDelegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(viewDelegateProvider.get());
  }

  public static ConsolidatedForgotPasswordModule_Companion_ProvideAsFactory create(
      Provider<ConsolidatedForgotPasswordViewDelegate> viewDelegateProvider) {
    return new ConsolidatedForgotPasswordModule_Companion_ProvideAsFactory(viewDelegateProvider);
  }

  public static LifecycleObserver provideAs(ConsolidatedForgotPasswordViewDelegate viewDelegate) {
    // A null result from provideAs makes checkNotNullFromProvides throw a NullPointerException,
    // which keeps null away from whatever injection point or collection consumes this observer.
    return Preconditions.checkNotNullFromProvides(ConsolidatedForgotPasswordModule.Companion.provideAs(viewDelegate));
  }
}
