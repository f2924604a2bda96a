/*
 * Creates a ForgotPasswordFragment and hands it the provider of its LifecycleObserver set, not a
 * resolved set. The fragment therefore decides when, and how many times, to call get() on that
 * provider.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

/**
 * get() keeps no instance of its own, so any reuse implied by FragmentScope has to come from
 * whatever wraps this factory.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class ForgotPasswordFragment_Factory implements Factory<ForgotPasswordFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  public ForgotPasswordFragment_Factory(Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
  }

  @Override
  public ForgotPasswordFragment get() {
    // Passes the provider itself, without calling get(), so building the fragment never triggers
    // creation of the observer set.
    return newInstance(lifecycleObserversProvider);
  }

  public static ForgotPasswordFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new ForgotPasswordFragment_Factory(lifecycleObserversProvider);
  }

  public static ForgotPasswordFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new ForgotPasswordFragment(lifecycleObserversProvider);
  }
}
