/*
 * Binds a LifecycleObserver that the dialog module's companion creates from an
 * EpgUpcomingProgramViewDelegate. get() pulls the delegate from its provider and passes it to
 * provideObserver, which null-checks the companion's result.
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
 * Because of the ForFragment qualifier, only a request for the ForFragment-qualified
 * LifecycleObserver is served by this factory.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramDialogFragmentModule_Companion_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<EpgUpcomingProgramViewDelegate> delegateProvider;

  public EpgUpcomingProgramDialogFragmentModule_Companion_ProvideObserverFactory(
      Provider<EpgUpcomingProgramViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideObserver(delegateProvider.get());
  }

  public static EpgUpcomingProgramDialogFragmentModule_Companion_ProvideObserverFactory create(
      Provider<EpgUpcomingProgramViewDelegate> delegateProvider) {
    return new EpgUpcomingProgramDialogFragmentModule_Companion_ProvideObserverFactory(delegateProvider);
  }

  // If the companion returns null, this throws a NullPointerException when the observer is
  // provided, not later where it is used.
  public static LifecycleObserver provideObserver(EpgUpcomingProgramViewDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramDialogFragmentModule.Companion.provideObserver(delegate));
  }
}
