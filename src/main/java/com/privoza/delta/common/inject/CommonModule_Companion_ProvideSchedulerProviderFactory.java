/*
 * Exposes the SchedulerProvider returned by CommonModule.Companion.provideSchedulerProvider. That
 * method takes no arguments, so this factory has no state, and a single shared instance is handed
 * out by create().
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
public final class CommonModule_Companion_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider();
  }

  public static CommonModule_Companion_ProvideSchedulerProviderFactory create() {
    // The holder class is initialized by the JVM once, on first access, so this factory is built
    // at most once.
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider provideSchedulerProvider() {
    // A null module result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideSchedulerProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_Companion_ProvideSchedulerProviderFactory INSTANCE = new CommonModule_Companion_ProvideSchedulerProviderFactory();
  }
}
