/*
 * Exposes SetupPasswordFragmentViewDelegate as a LifecycleObserver by calling the static provideAs
 * on SetupPasswordFragmentModule itself rather than on its companion.
 */
package com.privoza.delta.signinsignup.setuppassword;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SetupPasswordFragmentModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<SetupPasswordFragmentViewDelegate> viewDelegateProvider;

  public SetupPasswordFragmentModule_ProvideAsFactory(
      Provider<SetupPasswordFragmentViewDelegate> viewDelegateProvider) {
    this.viewDelegateProvider = viewDelegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate provider is resolved on every get() call.
    return provideAs(viewDelegateProvider.get());
  }

  public static SetupPasswordFragmentModule_ProvideAsFactory create(
      Provider<SetupPasswordFragmentViewDelegate> viewDelegateProvider) {
    return new SetupPasswordFragmentModule_ProvideAsFactory(viewDelegateProvider);
  }

  public static LifecycleObserver provideAs(SetupPasswordFragmentViewDelegate viewDelegate) {
    // checkNotNullFromProvides throws a NullPointerException if provideAs returns null, so this
    // observer binding never yields null.
    return Preconditions.checkNotNullFromProvides(SetupPasswordFragmentModule.provideAs(viewDelegate));
  }
}
