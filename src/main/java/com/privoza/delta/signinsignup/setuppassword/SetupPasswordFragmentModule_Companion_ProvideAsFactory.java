/*
 * Exposes SetupPasswordFragmentViewDelegate as a LifecycleObserver through the module companion's
 * provideAs.
 */
package com.privoza.delta.signinsignup.setuppassword;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SetupPasswordFragmentModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<SetupPasswordFragmentViewDelegate> viewDelegateProvider;

  public SetupPasswordFragmentModule_Companion_ProvideAsFactory(
      Provider<SetupPasswordFragmentViewDelegate> viewDelegateProvider) {
    this.viewDelegateProvider = viewDelegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate is resolved again on each get() call, so whether the same delegate comes back
    // twice depends on how its provider is bound.
    return provideAs(viewDelegateProvider.get());
  }

  public static SetupPasswordFragmentModule_Companion_ProvideAsFactory create(
      Provider<SetupPasswordFragmentViewDelegate> viewDelegateProvider) {
    return new SetupPasswordFragmentModule_Companion_ProvideAsFactory(viewDelegateProvider);
  }

  public static LifecycleObserver provideAs(SetupPasswordFragmentViewDelegate viewDelegate) {
    // A null from provideAs triggers a NullPointerException here instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(SetupPasswordFragmentModule.Companion.provideAs(viewDelegate));
  }
}
