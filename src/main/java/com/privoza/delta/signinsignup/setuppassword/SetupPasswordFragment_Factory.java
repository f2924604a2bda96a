/*
 * Creates SetupPasswordFragment and gives it a provider of the lifecycle-observer set rather than
 * the set itself.
 */
package com.privoza.delta.signinsignup.setuppassword;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class SetupPasswordFragment_Factory implements Factory<SetupPasswordFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  public SetupPasswordFragment_Factory(Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
  }

  @Override
  public SetupPasswordFragment get() {
    // The provider is not resolved here, so the observers are built only when the fragment asks
    // for them. Each call returns a new fragment.
    return newInstance(lifecycleObserversProvider);
  }

  public static SetupPasswordFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new SetupPasswordFragment_Factory(lifecycleObserversProvider);
  }

  public static SetupPasswordFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new SetupPasswordFragment(lifecycleObserversProvider);
  }
}
