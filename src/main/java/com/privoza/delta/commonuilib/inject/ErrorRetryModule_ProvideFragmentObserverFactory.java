/*
 * Dagger factory that turns an ErrorRetryViewDelegate into the LifecycleObserver for a fragment
 * through ErrorRetryModule.provideFragmentObserver. Every get() asks the provider for a delegate
 * and passes it with the module to the static method, which throws if the module gives back null.
 */
package com.privoza.delta.commonuilib.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorRetryModule_ProvideFragmentObserverFactory implements Factory {
  private final ErrorRetryModule module;

  /**
   * Untyped provider whose result get() casts to ErrorRetryViewDelegate; any other type raises a
   * ClassCastException.
   */
  private final Provider fragmentObserverProvider;

  public ErrorRetryModule_ProvideFragmentObserverFactory(ErrorRetryModule module,
      Provider fragmentObserverProvider) {
    this.module = module;
    this.fragmentObserverProvider = fragmentObserverProvider;
  }

  public static ErrorRetryModule_ProvideFragmentObserverFactory create(ErrorRetryModule module,
      Provider fragmentObserverProvider) {
    return new ErrorRetryModule_ProvideFragmentObserverFactory(module, fragmentObserverProvider);
  }

  public static LifecycleObserver provideFragmentObserver(ErrorRetryModule instance,
      ErrorRetryViewDelegate fragmentObserver) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentObserver(fragmentObserver));
  }

  @Override
  public LifecycleObserver get() {
    return provideFragmentObserver(module, (ErrorRetryViewDelegate) fragmentObserverProvider.get());
  }
}
