/*
 * Contributes the WelmeTecViewDelegate as a LifecycleObserver under the ForFragment qualifier, the
 * same qualifier recorded on the fragment factories that take a Provider of a LifecycleObserver
 * set. Each get() resolves the delegate and passes it to WelmeTecModule.Companion.provideAs. No
 * scope is recorded for this contribution, so whether repeated calls yield the same observer rests
 * on how the delegate binding is scoped.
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

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
public final class WelmeTecModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<WelmeTecViewDelegate> viewDelegateProvider;

  public WelmeTecModule_Companion_ProvideAsFactory(
      Provider<WelmeTecViewDelegate> viewDelegateProvider) {
    this.viewDelegateProvider = viewDelegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(viewDelegateProvider.get());
  }

  public static WelmeTecModule_Companion_ProvideAsFactory create(
      Provider<WelmeTecViewDelegate> viewDelegateProvider) {
    return new WelmeTecModule_Companion_ProvideAsFactory(viewDelegateProvider);
  }

  public static LifecycleObserver provideAs(WelmeTecViewDelegate viewDelegate) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null observer.
    return Preconditions.checkNotNullFromProvides(WelmeTecModule.Companion.provideAs(viewDelegate));
  }
}
