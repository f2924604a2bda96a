/*
 * Supplies OptOutFragment instances whose only dependency is the Provider for the fragment's
 * LifecycleObserver set, handed over without being called. This defers the lookup so the fragment
 * resolves observers on its own schedule; the FragmentScope and ForFragment metadata match
 * WelmeTecFragment_Factory, though this fragment takes no telemetry dependency.
 */
package com.privoza.delta.legal.optout;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
public final class OptOutFragment_Factory implements Factory<OptOutFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  public OptOutFragment_Factory(Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
  }

  @Override
  public OptOutFragment get() {
    // get() is not called on the Provider here, so an empty or failing observer set only shows up
    // when the fragment queries it.
    return newInstance(lifecycleObserversProvider);
  }

  public static OptOutFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new OptOutFragment_Factory(lifecycleObserversProvider);
  }

  public static OptOutFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new OptOutFragment(lifecycleObserversProvider);
  }
}
