/*
 * Supplies a ForFragment-qualified LifecycleObserver from an OptOutViewDelegate, in the same way
 * as the companion variant. Here, though, provideAs calls the static OptOutModule.provideAs
 * directly rather than a method on OptOutModule.Companion. The delegate provider is stored at
 * construction and only read on each get().
 */
package com.privoza.delta.legal.optout.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.legal.optout.OptOutViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptOutModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<OptOutViewDelegate> delegateProvider;

  public OptOutModule_ProvideAsFactory(Provider<OptOutViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static OptOutModule_ProvideAsFactory create(Provider<OptOutViewDelegate> delegateProvider) {
    return new OptOutModule_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(OptOutViewDelegate delegate) {
    // Throws a NullPointerException if OptOutModule.provideAs returns null, so callers of get()
    // never receive null from this method.
    return Preconditions.checkNotNullFromProvides(OptOutModule.provideAs(delegate));
  }
}
