/*
 * Exposes an EpgChannelsViewDelegate as a LifecycleObserver by passing it through
 * EpgChannelsFragmentModule.provideObserver.
 */
package com.privoza.delta.epg.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.epg.channels.EpgChannelsViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ForFragment qualifier keeps this observer separate from unqualified LifecycleObserver
 * bindings; requesting it without the qualifier will not select this factory.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class EpgChannelsFragmentModule_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<EpgChannelsViewDelegate> delegateProvider;

  public EpgChannelsFragmentModule_ProvideObserverFactory(
      Provider<EpgChannelsViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate is resolved on every call, so repeated get() calls may observe different
    // delegates if its provider is unscoped.
    return provideObserver(delegateProvider.get());
  }

  public static EpgChannelsFragmentModule_ProvideObserverFactory create(
      Provider<EpgChannelsViewDelegate> delegateProvider) {
    return new EpgChannelsFragmentModule_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(EpgChannelsViewDelegate delegate) {
    // A null observer from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EpgChannelsFragmentModule.provideObserver(delegate));
  }
}
