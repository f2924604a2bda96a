/*
 * Produces the EndCardMetricsFacade from the module's no-argument provideEndCardMetricsFacade. No
 * other dependency is involved.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope metadata names FragmentScope, yet get() holds no cache and calls the module on every
 * invocation.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchModule_ProvideEndCardMetricsFacadeFactory implements Factory<EndCardMetricsFacade> {
  private final MpfWatchModule module;

  public MpfWatchModule_ProvideEndCardMetricsFacadeFactory(MpfWatchModule module) {
    this.module = module;
  }

  @Override
  public EndCardMetricsFacade get() {
    return provideEndCardMetricsFacade(module);
  }

  public static MpfWatchModule_ProvideEndCardMetricsFacadeFactory create(MpfWatchModule module) {
    return new MpfWatchModule_ProvideEndCardMetricsFacadeFactory(module);
  }

  public static EndCardMetricsFacade provideEndCardMetricsFacade(MpfWatchModule instance) {
    // Fails fast with a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEndCardMetricsFacade());
  }
}
