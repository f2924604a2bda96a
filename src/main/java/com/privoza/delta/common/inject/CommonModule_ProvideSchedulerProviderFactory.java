/*
 * Supplies the SchedulerProvider binding from an argument-free module method, through a single
 * stateless factory created lazily.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider();
  }

  public static CommonModule_ProvideSchedulerProviderFactory create() {
    // Returns the holder's instance, with no allocation per call.
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider provideSchedulerProvider() {
    // Each call invokes the module again. Any reuse of the SchedulerProvider comes from the
    // component honouring dagger.Reusable, not from this code.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideSchedulerProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideSchedulerProviderFactory INSTANCE = new CommonModule_ProvideSchedulerProviderFactory();
  }
}
