/*
 * Produces ScheduledJobManagerImpl objects for Dagger by taking a WorkManager from the held
 * provider each time get() runs and handing it to the constructor through newInstance. With no
 * scope or qualifier recorded, each get() returns a distinct manager; whether those managers share
 * one WorkManager depends on that provider's binding.
 */
package com.privoza.delta.common.scheduledjobs;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduledJobManagerImpl_Factory implements Factory<ScheduledJobManagerImpl> {
  private final Provider<WorkManager> workManagerProvider;

  public ScheduledJobManagerImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ScheduledJobManagerImpl get() {
    return newInstance(workManagerProvider.get());
  }

  public static ScheduledJobManagerImpl_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new ScheduledJobManagerImpl_Factory(workManagerProvider);
  }

  public static ScheduledJobManagerImpl newInstance(WorkManager workManager) {
    return new ScheduledJobManagerImpl(workManager);
  }
}
