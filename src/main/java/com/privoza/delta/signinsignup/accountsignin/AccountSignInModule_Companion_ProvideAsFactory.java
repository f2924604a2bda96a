/*
 * Exposes an AccountSignInViewDelegate as a LifecycleObserver by passing it through the companion
 * provideAs method of AccountSignInModule. Each get call resolves a delegate and converts it.
 */
package com.privoza.delta.signinsignup.accountsignin;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountSignInModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<AccountSignInViewDelegate> delegateProvider;

  public AccountSignInModule_Companion_ProvideAsFactory(
      Provider<AccountSignInViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static AccountSignInModule_Companion_ProvideAsFactory create(
      Provider<AccountSignInViewDelegate> delegateProvider) {
    return new AccountSignInModule_Companion_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(AccountSignInViewDelegate delegate) {
    // checkNotNullFromProvides rejects a null result with NullPointerException, so the converted
    // observer is never null.
    return Preconditions.checkNotNullFromProvides(AccountSignInModule.Companion.provideAs(delegate));
  }
}
