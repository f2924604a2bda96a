/*
 * Supplies a LifecycleObserver by passing a ForgotPasswordViewDelegate to
 * ForgotPasswordFragmentModule.Companion.provideAs. get() takes a delegate from its provider on
 * each call and routes it through the static provideAs, which rejects a null result.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records that this LifecycleObserver binding carries the ForFragment
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class ForgotPasswordFragmentModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<ForgotPasswordViewDelegate> delegateProvider;

  public ForgotPasswordFragmentModule_Companion_ProvideAsFactory(
      Provider<ForgotPasswordViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static ForgotPasswordFragmentModule_Companion_ProvideAsFactory create(
      Provider<ForgotPasswordViewDelegate> delegateProvider) {
    return new ForgotPasswordFragmentModule_Companion_ProvideAsFactory(delegateProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * callers never receive a null observer.
   */
  public static LifecycleObserver provideAs(ForgotPasswordViewDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordFragmentModule.Companion.provideAs(delegate));
  }
}
