/*
 * Creates ConsolidatedForgotPasswordFragment with a provider of the lifecycle-observer set rather
 * than the set itself.
 */
package com.privoza.delta.signinsignup.forgotpassword;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class ConsolidatedForgotPasswordFragment_Factory implements Factory<ConsolidatedForgotPasswordFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  public ConsolidatedForgotPasswordFragment_Factory(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
  }

  @Override
  public ConsolidatedForgotPasswordFragment get() {
    // The provider is passed through without calling get(), so no observer is built while the
    // fragment is constructed. Each call still returns a new fragment.
    return newInstance(lifecycleObserversProvider);
  }

  public static ConsolidatedForgotPasswordFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new ConsolidatedForgotPasswordFragment_Factory(lifecycleObserversProvider);
  }

  public static ConsolidatedForgotPasswordFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new ConsolidatedForgotPasswordFragment(lifecycleObserversProvider);
  }
}
