/*
 * Exposes an EpgVideoLoadingViewDelegate as a ForFragment LifecycleObserver by calling
 * EpgFragmentModule.provideObserver directly.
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
public final class EpgFragmentModule_ProvideObserverFactory implements Factory<LifecycleObserver> {
  /**
   * Resolved anew on every get(); this class keeps no observer.
   */
  private final Provider<EpgVideoLoadingViewDelegate> delegateProvider;

  public EpgFragmentModule_ProvideObserverFactory(
      Provider<EpgVideoLoadingViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Each call fetches a delegate and passes it through the module method.
    return provideObserver(delegateProvider.get());
  }

  public static EpgFragmentModule_ProvideObserverFactory create(
      Provider<EpgVideoLoadingViewDelegate> delegateProvider) {
    return new EpgFragmentModule_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(EpgVideoLoadingViewDelegate delegate) {
    // Throws a NullPointerException if the module returns null instead of an observer.
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.provideObserver(delegate));
  }
}
