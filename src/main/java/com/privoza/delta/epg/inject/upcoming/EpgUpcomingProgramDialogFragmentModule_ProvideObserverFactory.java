/*
 * Provides the ForFragment-qualified LifecycleObserver by passing the
 * EpgUpcomingProgramViewDelegate from its provider to the dialog module's static provideObserver.
 * The result is null-checked before it is returned.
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
public final class EpgUpcomingProgramDialogFragmentModule_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<EpgUpcomingProgramViewDelegate> delegateProvider;

  public EpgUpcomingProgramDialogFragmentModule_ProvideObserverFactory(
      Provider<EpgUpcomingProgramViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate is fetched on every call, so the observer wraps whatever instance the delegate
    // provider returns at that moment.
    return provideObserver(delegateProvider.get());
  }

  public static EpgUpcomingProgramDialogFragmentModule_ProvideObserverFactory create(
      Provider<EpgUpcomingProgramViewDelegate> delegateProvider) {
    return new EpgUpcomingProgramDialogFragmentModule_ProvideObserverFactory(delegateProvider);
  }

  // Throws a NullPointerException if the module's provideObserver returns null.
  public static LifecycleObserver provideObserver(EpgUpcomingProgramViewDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramDialogFragmentModule.provideObserver(delegate));
  }
}
