/*
 * Wires a PersonalisedHomeScreenDataCollectorDelegate from a CoroutineDispatcherProvider and a
 * ScheduledJobManager. The constructor or create stores the two providers. get resolves them in
 * field order and passes the values to newInstance, which calls the delegate's constructor.
 * Nothing is cached here, so each get yields a separate delegate.
 */
package com.privoza.delta.home.datacollection;

import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalisedHomeScreenDataCollectorDelegate_Factory implements Factory<PersonalisedHomeScreenDataCollectorDelegate> {
  // This field holds a Provider of CoroutineDispatcherProvider. Its get returns the dispatcher
  // source that the delegate receives, not a dispatcher.
  private final Provider<CoroutineDispatcherProvider> dispatcherProvider;

  private final Provider<ScheduledJobManager> scheduledJobManagerProvider;

  public PersonalisedHomeScreenDataCollectorDelegate_Factory(
      Provider<CoroutineDispatcherProvider> dispatcherProvider,
      Provider<ScheduledJobManager> scheduledJobManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.scheduledJobManagerProvider = scheduledJobManagerProvider;
  }

  @Override
  public PersonalisedHomeScreenDataCollectorDelegate get() {
    // The dispatcher source is resolved before the job manager. If the first provider throws, the
    // second is never asked.
    return newInstance(dispatcherProvider.get(), scheduledJobManagerProvider.get());
  }

  public static PersonalisedHomeScreenDataCollectorDelegate_Factory create(
      Provider<CoroutineDispatcherProvider> dispatcherProvider,
      Provider<ScheduledJobManager> scheduledJobManagerProvider) {
    return new PersonalisedHomeScreenDataCollectorDelegate_Factory(dispatcherProvider, scheduledJobManagerProvider);
  }

  // The argument order, dispatcher source then job manager, matches the delegate constructor. The
  // two are distinct types, so passing them in the wrong order fails to compile.
  public static PersonalisedHomeScreenDataCollectorDelegate newInstance(
      CoroutineDispatcherProvider dispatcherProvider, ScheduledJobManager scheduledJobManager) {
    return new PersonalisedHomeScreenDataCollectorDelegate(dispatcherProvider, scheduledJobManager);
  }
}
