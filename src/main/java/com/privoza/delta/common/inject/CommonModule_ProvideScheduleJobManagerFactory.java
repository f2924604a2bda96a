/*
 * Supplies the ScheduledJobManager binding: get() obtains the Application from contextProvider and
 * passes it to CommonModule.provideScheduleJobManager, whose non-null result is returned.
 */
package com.privoza.delta.common.inject;

import android.app.Application;

import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideScheduleJobManagerFactory implements Factory<ScheduledJobManager> {
  // Typed Provider<Application>, so the component must hold an Application binding; a Context
  // binding alone cannot satisfy it.
  private final Provider<Application> contextProvider;

  public CommonModule_ProvideScheduleJobManagerFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduledJobManager get() {
    return provideScheduleJobManager(contextProvider.get());
  }

  public static CommonModule_ProvideScheduleJobManagerFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_ProvideScheduleJobManagerFactory(contextProvider);
  }

  public static ScheduledJobManager provideScheduleJobManager(Application context) {
    // The static form lets a component call the module without building this factory; both paths
    // share the same null check.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideScheduleJobManager(context));
  }
}
