/*
 * Exposes an EpgVideoLoadingViewDelegate as a ForFragment LifecycleObserver by delegating to
 * EpgFragmentModule's companion object.
 */
package com.privoza.delta.epg.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.epg.EpgVideoLoadingViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class EpgFragmentModule_Companion_ProvideObserverFactory implements Factory<LifecycleObserver> {
  /**
   * Read again on every get(), with no caching in this class.
   */
  private final Provider<EpgVideoLoadingViewDelegate> delegateProvider;

  public EpgFragmentModule_Companion_ProvideObserverFactory(
      Provider<EpgVideoLoadingViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Each call resolves a delegate and asks the module for an observer again.
    return provideObserver(delegateProvider.get());
  }

  public static EpgFragmentModule_Companion_ProvideObserverFactory create(
      Provider<EpgVideoLoadingViewDelegate> delegateProvider) {
    return new EpgFragmentModule_Companion_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(EpgVideoLoadingViewDelegate delegate) {
    // Guards against a null module result by throwing a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.Companion.provideObserver(delegate));
  }
}
