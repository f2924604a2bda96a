/*
 * Provides a LifecycleObserver qualified with ForFragment by passing the
 * EpgUpcomingProgramViewDelegate from its provider to the bottom-sheet module's static
 * provideObserver. The result is null-checked before it is returned.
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
 * Only requests for the ForFragment-qualified LifecycleObserver reach this factory.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramBottomSheetFragmentModule_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<EpgUpcomingProgramViewDelegate> delegateProvider;

  public EpgUpcomingProgramBottomSheetFragmentModule_ProvideObserverFactory(
      Provider<EpgUpcomingProgramViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate is fetched from its provider on every call, so the observer wraps whatever
    // instance that provider's binding gives out at that moment.
    return provideObserver(delegateProvider.get());
  }

  public static EpgUpcomingProgramBottomSheetFragmentModule_ProvideObserverFactory create(
      Provider<EpgUpcomingProgramViewDelegate> delegateProvider) {
    return new EpgUpcomingProgramBottomSheetFragmentModule_ProvideObserverFactory(delegateProvider);
  }

  // Throws a NullPointerException if the module's provideObserver returns null.
  public static LifecycleObserver provideObserver(EpgUpcomingProgramViewDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramBottomSheetFragmentModule.provideObserver(delegate));
  }
}
