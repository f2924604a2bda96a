/*
 * Dagger-generated factory that builds a GoogleSignUpFragment from a provider of the
 * LifecycleObserver set.
 */
package com.privoza.delta.auth;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleSignUpFragment_Factory implements Factory<GoogleSignUpFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserverProvider;

  public GoogleSignUpFragment_Factory(
      Provider<Set<LifecycleObserver>> lifecycleObserverProvider) {
    this.lifecycleObserverProvider = lifecycleObserverProvider;
  }

  @Override
  public GoogleSignUpFragment get() {
    // The Provider itself is passed, not its value, so the fragment decides when the set of
    // observers is resolved and can call get on it later or more than once.
    return newInstance(lifecycleObserverProvider);
  }

  public static GoogleSignUpFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserverProvider) {
    return new GoogleSignUpFragment_Factory(lifecycleObserverProvider);
  }

  // Takes the Provider type too, matching the fragment constructor, so callers must supply a
  // Provider rather than a ready Set.
  public static GoogleSignUpFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObserverProvider) {
    return new GoogleSignUpFragment(lifecycleObserverProvider);
  }
}
