/*
 * Builds AccountUpsellFragment instances for Dagger. get() resolves the view model from its
 * provider at call time but passes the lifecycle-observer set provider through unresolved, so the
 * fragment itself decides when that set is built. create() wraps the two providers in a factory,
 * and newInstance() is the direct constructor path that get() uses and that callers outside Dagger
 * can use too.
 */
package com.privoza.delta.signinsignup.accountupsellfragment;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountUpsellFragment_Factory implements Factory<AccountUpsellFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  private final Provider<AccountUpsellFragmentViewModel> accountUpsellFragmentViewModelProvider;

  public AccountUpsellFragment_Factory(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<AccountUpsellFragmentViewModel> accountUpsellFragmentViewModelProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
    this.accountUpsellFragmentViewModelProvider = accountUpsellFragmentViewModelProvider;
  }

  @Override
  public AccountUpsellFragment get() {
    // Only the view model is resolved here, and every call constructs a new fragment; the observer
    // set is left for the fragment to fetch through its provider later.
    return newInstance(lifecycleObserversProvider, accountUpsellFragmentViewModelProvider.get());
  }

  public static AccountUpsellFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<AccountUpsellFragmentViewModel> accountUpsellFragmentViewModelProvider) {
    return new AccountUpsellFragment_Factory(lifecycleObserversProvider, accountUpsellFragmentViewModelProvider);
  }

  public static AccountUpsellFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      AccountUpsellFragmentViewModel accountUpsellFragmentViewModel) {
    return new AccountUpsellFragment(lifecycleObserversProvider, accountUpsellFragmentViewModel);
  }
}
