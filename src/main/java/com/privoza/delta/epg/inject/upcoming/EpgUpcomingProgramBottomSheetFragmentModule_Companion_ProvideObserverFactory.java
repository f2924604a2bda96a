/*
 * Binds a LifecycleObserver that the bottom-sheet module's companion builds from an
 * EpgUpcomingProgramViewDelegate. get() fetches the delegate from its provider and hands it to
 * provideObserver, which wraps the companion call in a null check.
 */
package com.privoza.delta.epg.inject.upcoming;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Because of the ForFragment qualifier, a consumer gets this observer only by asking for the
 * ForFragment-qualified LifecycleObserver, not a plain one.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<EpgUpcomingProgramViewDelegate> delegateProvider;

  public EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideObserverFactory(
      Provider<EpgUpcomingProgramViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideObserver(delegateProvider.get());
  }

  public static EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideObserverFactory create(
      Provider<EpgUpcomingProgramViewDelegate> delegateProvider) {
    return new EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideObserverFactory(delegateProvider);
  }

  // A null return from the companion method causes a NullPointerException here, when the observer
  // is provided, rather than later where it is used.
  public static LifecycleObserver provideObserver(EpgUpcomingProgramViewDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramBottomSheetFragmentModule.Companion.provideObserver(delegate));
  }
}
