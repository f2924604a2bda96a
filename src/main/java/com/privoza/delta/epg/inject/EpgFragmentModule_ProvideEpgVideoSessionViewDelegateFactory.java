/*
 * Exposes an EpgVideoSessionViewDelegate as a ForFragment LifecycleObserver by calling
 * EpgFragmentModule.provideEpgVideoSessionViewDelegate directly rather than through a companion
 * object.
 */
package com.privoza.delta.epg.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.epg.EpgVideoSessionViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ForFragment qualifier recorded here separates this observer from unqualified
 * LifecycleObserver bindings.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory implements Factory<LifecycleObserver> {
  private final Provider<EpgVideoSessionViewDelegate> delegateProvider;

  public EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory(
      Provider<EpgVideoSessionViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate provider is queried on every call, with no caching in this class.
    return provideEpgVideoSessionViewDelegate(delegateProvider.get());
  }

  public static EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory create(
      Provider<EpgVideoSessionViewDelegate> delegateProvider) {
    return new EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory(delegateProvider);
  }

  public static LifecycleObserver provideEpgVideoSessionViewDelegate(
      EpgVideoSessionViewDelegate delegate) {
    // A null observer from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.provideEpgVideoSessionViewDelegate(delegate));
  }
}
