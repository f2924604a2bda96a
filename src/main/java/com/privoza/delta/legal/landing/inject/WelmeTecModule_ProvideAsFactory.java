/*
 * Turns a resolved WelmeTecViewDelegate into a LifecycleObserver bound under ForFragment. Each
 * get() looks up the delegate through its Provider, so the delegate binding's own FragmentScope,
 * not this factory, decides whether repeated calls wrap the same delegate instance.
 */
package com.privoza.delta.legal.landing.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.legal.landing.WelmeTecViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Same contribution as the Companion variant, but it calls WelmeTecModule.provideAs statically
 * rather than through Companion.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
public final class WelmeTecModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<WelmeTecViewDelegate> viewDelegateProvider;

  public WelmeTecModule_ProvideAsFactory(
      Provider<WelmeTecViewDelegate> viewDelegateProvider) {
    this.viewDelegateProvider = viewDelegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate is resolved before provideAs runs, so a failure while building the delegate
    // surfaces here rather than inside the module method.
    return provideAs(viewDelegateProvider.get());
  }

  public static WelmeTecModule_ProvideAsFactory create(
      Provider<WelmeTecViewDelegate> viewDelegateProvider) {
    return new WelmeTecModule_ProvideAsFactory(viewDelegateProvider);
  }

  public static LifecycleObserver provideAs(WelmeTecViewDelegate viewDelegate) {
    // A null from the module method is rejected with a NullPointerException before it can reach
    // any consumer.
    return Preconditions.checkNotNullFromProvides(WelmeTecModule.provideAs(viewDelegate));
  }
}
