/*
 * Exposes the MpfVideoMetricsFacade as the LifecycleObserver bound under the ForFragment qualifier
 * by resolving the facade and passing it to the module's
 * provideMpfVideoMetricsFacadeLifecycleObserver. Which facade instance arrives depends on the
 * binding behind facadeProvider, since this class calls it on every get().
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

/**
 * Qualified with ForFragment, like the other LifecycleObserver bindings in this module; the
 * binding itself has no scope.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<MpfVideoMetricsFacade> facadeProvider;

  public MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory(MpfWatchModule module,
      Provider<MpfVideoMetricsFacade> facadeProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The facade comes from facadeProvider on every call. Sharing one facade between its observer
    // role and other users depends on that provider returning the same instance.
    return provideMpfVideoMetricsFacadeLifecycleObserver(module, facadeProvider.get());
  }

  public static MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory create(
      MpfWatchModule module, Provider<MpfVideoMetricsFacade> facadeProvider) {
    return new MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory(module, facadeProvider);
  }

  public static LifecycleObserver provideMpfVideoMetricsFacadeLifecycleObserver(
      MpfWatchModule instance, MpfVideoMetricsFacade facade) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMpfVideoMetricsFacadeLifecycleObserver(facade));
  }
}
