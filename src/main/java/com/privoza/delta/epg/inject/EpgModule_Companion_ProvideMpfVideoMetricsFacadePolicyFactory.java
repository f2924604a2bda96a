/*
 * Exposes the video metrics facade as a LifecycleObserver by passing it to EpgModule.Companion's
 * policy method on each get. The facade comes from its own provider, so the observer is bound to
 * whichever facade that provider yields.
 */
package com.privoza.delta.epg.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EpgModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<MpfVideoMetricsFacade> facadeProvider;

  public EpgModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory(
      Provider<MpfVideoMetricsFacade> facadeProvider) {
    this.facadeProvider = facadeProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideMpfVideoMetricsFacadePolicy(facadeProvider.get());
  }

  public static EpgModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory create(
      Provider<MpfVideoMetricsFacade> facadeProvider) {
    return new EpgModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory(facadeProvider);
  }

  public static LifecycleObserver provideMpfVideoMetricsFacadePolicy(MpfVideoMetricsFacade facade) {
    // The observer must be non-null; a null result throws NullPointerException here.
    return Preconditions.checkNotNull(EpgModule.Companion.provideMpfVideoMetricsFacadePolicy(facade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
