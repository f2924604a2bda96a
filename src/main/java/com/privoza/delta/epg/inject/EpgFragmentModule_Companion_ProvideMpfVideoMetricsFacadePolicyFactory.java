/*
 * Adapts an MpfVideoMetricsFacade into a LifecycleObserver, qualified with ForFragment, through
 * the companion object of EpgFragmentModule.
 */
package com.privoza.delta.epg.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory implements Factory<LifecycleObserver> {
  /**
   * Supplies the facade on each get(); whether repeated calls share one facade depends on how this
   * provider is scoped.
   */
  private final Provider<MpfVideoMetricsFacade> facadeProvider;

  public EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory(
      Provider<MpfVideoMetricsFacade> facadeProvider) {
    this.facadeProvider = facadeProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The facade is fetched first and passed straight to the module method that wraps it as an
    // observer.
    return provideMpfVideoMetricsFacadePolicy(facadeProvider.get());
  }

  public static EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory create(
      Provider<MpfVideoMetricsFacade> facadeProvider) {
    return new EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory(facadeProvider);
  }

  public static LifecycleObserver provideMpfVideoMetricsFacadePolicy(MpfVideoMetricsFacade facade) {
    // A null observer from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.Companion.provideMpfVideoMetricsFacadePolicy(facade));
  }
}
