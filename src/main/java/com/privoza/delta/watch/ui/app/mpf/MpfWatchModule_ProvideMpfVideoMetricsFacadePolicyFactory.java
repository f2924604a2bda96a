/*
 * Supplies a LifecycleObserver under the ForFragment qualifier. get() pulls an
 * MpfVideoMetricsFacade from facadeProvider and passes it to
 * MpfWatchModule.provideMpfVideoMetricsFacadePolicy. The instance path and the static helper go
 * through the same null check. No scope is recorded, so each get() asks the module for a new
 * observer.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
public final class MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<MpfVideoMetricsFacade> facadeProvider;

  public MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory(MpfWatchModule module,
      Provider<MpfVideoMetricsFacade> facadeProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public LifecycleObserver get() {
    // facadeProvider.get() runs on every call, so whether the facade is shared or new each time
    // depends only on the provider passed to the constructor.
    return provideMpfVideoMetricsFacadePolicy(module, facadeProvider.get());
  }

  public static MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory create(
      MpfWatchModule module, Provider<MpfVideoMetricsFacade> facadeProvider) {
    return new MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory(module, facadeProvider);
  }

  public static LifecycleObserver provideMpfVideoMetricsFacadePolicy(MpfWatchModule instance,
      MpfVideoMetricsFacade facade) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null observer never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMpfVideoMetricsFacadePolicy(facade));
  }
}
