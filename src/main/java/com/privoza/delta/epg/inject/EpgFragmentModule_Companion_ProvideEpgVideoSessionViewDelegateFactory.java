/*
 * Exposes an EpgVideoSessionViewDelegate as a LifecycleObserver under the ForFragment qualifier,
 * delegating to the companion object of EpgFragmentModule.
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
 * Carries the ForFragment qualifier, so only injection points asking for a ForFragment
 * LifecycleObserver are served by this factory.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class EpgFragmentModule_Companion_ProvideEpgVideoSessionViewDelegateFactory implements Factory<LifecycleObserver> {
  private final Provider<EpgVideoSessionViewDelegate> delegateProvider;

  public EpgFragmentModule_Companion_ProvideEpgVideoSessionViewDelegateFactory(
      Provider<EpgVideoSessionViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate provider is read on every call; this factory stores no observer of its own.
    return provideEpgVideoSessionViewDelegate(delegateProvider.get());
  }

  public static EpgFragmentModule_Companion_ProvideEpgVideoSessionViewDelegateFactory create(
      Provider<EpgVideoSessionViewDelegate> delegateProvider) {
    return new EpgFragmentModule_Companion_ProvideEpgVideoSessionViewDelegateFactory(delegateProvider);
  }

  public static LifecycleObserver provideEpgVideoSessionViewDelegate(
      EpgVideoSessionViewDelegate delegate) {
    // The module result is null-checked, and a null raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.Companion.provideEpgVideoSessionViewDelegate(delegate));
  }
}
