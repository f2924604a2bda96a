/*
 * Dagger factory that turns an ErrorRetryViewDelegate into the LifecycleObserver for an activity
 * by passing it to ErrorRetryModule.provideActivityObserver. get() takes a delegate from the
 * provider on each call and hands it, with the module, to the static method, which throws if the
 * module returns null.
 */
package com.privoza.delta.commonuilib.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorRetryModule_ProvideActivityObserverFactory implements Factory {
  private final ErrorRetryModule module;

  /**
   * Untyped provider; get() casts what it returns to ErrorRetryViewDelegate, so any other type
   * fails with a ClassCastException.
   */
  private final Provider activityObserverProvider;

  public ErrorRetryModule_ProvideActivityObserverFactory(ErrorRetryModule module,
      Provider activityObserverProvider) {
    this.module = module;
    this.activityObserverProvider = activityObserverProvider;
  }

  public static ErrorRetryModule_ProvideActivityObserverFactory create(ErrorRetryModule module,
      Provider activityObserverProvider) {
    return new ErrorRetryModule_ProvideActivityObserverFactory(module, activityObserverProvider);
  }

  public static LifecycleObserver provideActivityObserver(ErrorRetryModule instance,
      ErrorRetryViewDelegate activityObserver) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityObserver(activityObserver));
  }

  @Override
  public LifecycleObserver get() {
    return provideActivityObserver(module, (ErrorRetryViewDelegate) activityObserverProvider.get());
  }
}
