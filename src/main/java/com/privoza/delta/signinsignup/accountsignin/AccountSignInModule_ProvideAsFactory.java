/*
 * Does the same conversion of AccountSignInViewDelegate to LifecycleObserver as the companion
 * variant, but calls provideAs on AccountSignInModule itself rather than on its Companion object.
 */
package com.privoza.delta.signinsignup.accountsignin;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountSignInModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<AccountSignInViewDelegate> delegateProvider;

  public AccountSignInModule_ProvideAsFactory(
      Provider<AccountSignInViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static AccountSignInModule_ProvideAsFactory create(
      Provider<AccountSignInViewDelegate> delegateProvider) {
    return new AccountSignInModule_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(AccountSignInViewDelegate delegate) {
    // The NullPointerException from checkNotNullFromProvides stops a null observer at the point of
    // provision.
    return Preconditions.checkNotNullFromProvides(AccountSignInModule.provideAs(delegate));
  }
}
