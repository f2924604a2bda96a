/*
 * Creates a ScheduledJobManager by passing an Application from the stored provider to
 * CommonModule.Companion.provideScheduleJobManager. The Application is requested on every get(),
 * and the module method runs each time because nothing is stored here; any reuse under the
 * Reusable metadata happens elsewhere. A null result throws NullPointerException via
 * Preconditions.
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
public final class CommonModule_Companion_ProvideScheduleJobManagerFactory implements Factory<ScheduledJobManager> {
  private final Provider<Application> contextProvider;

  public CommonModule_Companion_ProvideScheduleJobManagerFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduledJobManager get() {
    // The Application is read lazily here, never in the constructor.
    return provideScheduleJobManager(contextProvider.get());
  }

  public static CommonModule_Companion_ProvideScheduleJobManagerFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_Companion_ProvideScheduleJobManagerFactory(contextProvider);
  }

  public static ScheduledJobManager provideScheduleJobManager(Application context) {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideScheduleJobManager(context));
  }
}
