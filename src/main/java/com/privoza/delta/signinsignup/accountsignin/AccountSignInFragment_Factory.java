/*
 * Builds an AccountSignInFragment and hands it the provider of the LifecycleObserver set rather
 * than a resolved set.
 */
package com.privoza.delta.signinsignup.accountsignin;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountSignInFragment_Factory implements Factory<AccountSignInFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  public AccountSignInFragment_Factory(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
  }

  @Override
  public AccountSignInFragment get() {
    // The provider itself is passed, not the result of lifecycleObserversProvider.get(). No
    // observer set is resolved here, only when the fragment calls get on it, and each call builds
    // a new fragment.
    return newInstance(lifecycleObserversProvider);
  }

  public static AccountSignInFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new AccountSignInFragment_Factory(lifecycleObserversProvider);
  }

  public static AccountSignInFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new AccountSignInFragment(lifecycleObserversProvider);
  }
}
