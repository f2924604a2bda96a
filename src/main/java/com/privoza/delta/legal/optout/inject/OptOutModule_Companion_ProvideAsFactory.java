/*
 * Supplies the LifecycleObserver bound under the ForFragment qualifier, built from an
 * OptOutViewDelegate. Each get() requests a delegate from the stored provider and passes it to the
 * static provideAs, which calls OptOutModule.Companion.provideAs. Nothing is cached here, so every
 * get() repeats both steps.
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
public final class OptOutModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<OptOutViewDelegate> delegateProvider;

  public OptOutModule_Companion_ProvideAsFactory(Provider<OptOutViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static OptOutModule_Companion_ProvideAsFactory create(
      Provider<OptOutViewDelegate> delegateProvider) {
    return new OptOutModule_Companion_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(OptOutViewDelegate delegate) {
    // A null return from the companion method becomes a NullPointerException here instead of being
    // handed to whatever requested the observer.
    return Preconditions.checkNotNullFromProvides(OptOutModule.Companion.provideAs(delegate));
  }
}
