/*
 * Supplies a LifecycleObserver from a ForgotPasswordViewDelegate, like the Companion variant. The
 * difference is that this class calls the static ForgotPasswordFragmentModule.provideAs directly,
 * not through Companion. A null result is rejected.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class ForgotPasswordFragmentModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<ForgotPasswordViewDelegate> delegateProvider;

  public ForgotPasswordFragmentModule_ProvideAsFactory(
      Provider<ForgotPasswordViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static ForgotPasswordFragmentModule_ProvideAsFactory create(
      Provider<ForgotPasswordViewDelegate> delegateProvider) {
    return new ForgotPasswordFragmentModule_ProvideAsFactory(delegateProvider);
  }

  /**
   * Throws a NullPointerException rather than returning null if the module yields no observer.
   */
  public static LifecycleObserver provideAs(ForgotPasswordViewDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordFragmentModule.provideAs(delegate));
  }
}
